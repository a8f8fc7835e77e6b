package com.cyvotro.usb.util;

/**
 * Sound output of the notes played on the USB piano (held by the sheet-music screen).
 */
public class SoundMaker {
}
