package com.cyvotro.usb.util;

/**
 * A note that sounds while a key of the USB piano is held (the sheet-music screen keeps the set
 * of held tones).
 */
public class Tone {
}
