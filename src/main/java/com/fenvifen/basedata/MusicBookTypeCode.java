/*
 * A code and its description; both stay null until assigned.
 */
package com.fenvifen.basedata;

public class MusicBookTypeCode {
    public String strcode;
    public String strcodeDescZh;
}
