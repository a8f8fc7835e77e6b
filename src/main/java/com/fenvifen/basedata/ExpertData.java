/*
 * Image, name and profile text for one expert; all three stay null until assigned.
 */
package com.fenvifen.basedata;

public class ExpertData {
    public String strImage;
    public String strName;
    public  String strProfile;
}
