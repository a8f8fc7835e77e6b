/*
 * Send result holding status, message, URL and a favorite id.
 */
package com.fenvifen.basedata;

public class SendData {
    public int istatus;// 0成功 2用户名已经存在 1失败
    public String strMsg;

    public String strUrl;
    // 用于给收藏房间 添加音乐后用这个id标记。
    public int ifavoriteId;

    /**
     * Delegates to SendSMSData, which sets all four fields to their defaults; calling that method
     * again later resets them the same way.
     */
    public SendData() {
        SendSMSData();
    }

    public void SendSMSData() {
        istatus = -1;
        strMsg = "";
        strUrl = "";
        ifavoriteId = -1;
    }
}
