/*
 * One notice; its three flags are Boolean wrappers with no initializer, so they are null until
 * set.
 */
package com.fenvifen.basedata;

public class NoticeData {
    public String strfinishtime;
    public int iId;
    public String strcontent;
    public Boolean isRead;
    public String strtitle;
    public Boolean bRadio;
    public Boolean bSelect;
}
