/*
 * Status and message of a logout result.
 */
package com.fenvifen.basedata;

public class LoginOutData {
    public int istatus = -1;
    public String strMsg = "";

    /**
     * An ordinary void method, not a constructor, so it runs only when called; it sets the same
     * values as the field initializers.
     */
    public void LoginOutData() {
        istatus = -1;
        strMsg = "";
    }
}
