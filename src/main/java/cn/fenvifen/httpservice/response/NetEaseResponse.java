package cn.fenvifen.httpservice.response;

/**
 * Reply of the NetEase SMS server API; code 200 is success.
 */
public class NetEaseResponse {
    int code;
    String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
