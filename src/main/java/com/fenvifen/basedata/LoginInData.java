package com.fenvifen.basedata;

public final class LoginInData {
    public int istatus;
    public String strSessionToken;
    public String strAccount;
    public String strMsg;
    public int iUserId;
    /**
     * A Boolean wrapper with no initializer: the constructor sets it to false, but if it is set
     * to null, unboxing it as boolean throws NullPointerException.
     */
    public Boolean iisProfessor;
    public String strheadurl;
    public String strArea;
    public String struserName;
    public String struserType;
    public String strLastLogintime;
    public int ilogintimes;
    public LoginInData() {
        LoginInData();
    }
    public void LoginInData() {
        istatus = -1;
        strSessionToken = "";
        strAccount = "";
        strMsg = "";
        iUserId = -1;
        iisProfessor = false;
        strheadurl = "";
        strArea = "";
        struserName = "";
        struserType = "";
        strLastLogintime = "";
        ilogintimes = 0;
    }
}
