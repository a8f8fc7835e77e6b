/*
 * Result of uploading a play file: status, message, record id, user id and URL, with -1 for unset
 * ids and an empty URL.
 */
package com.fenvifen.basedata;

public class UploadPlayfileData {
    public int    istatus                               =       -1;
    public String strMsg                                =       "";
    public int    id                                    =       -1;
    public int    userId                                =       -1;
    public String url                                   =       "";
}
