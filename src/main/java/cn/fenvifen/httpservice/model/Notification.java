package cn.fenvifen.httpservice.model;

import com.altevan.viewbind.annotation.DataBind;

import java.io.Serializable;

/**
 * A system message. time is epoch milliseconds as text; alreadyRead is 1 once read.
 */
public class Notification implements Serializable {
    long id;
    @DataBind(name = "tvTitle")
    String title;
    @DataBind(name = "tvContent")
    String content;
    String time;
    int alreadyRead;

    public long getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public int getAlreadyRead() {
        return alreadyRead;
    }

    public void setAlreadyRead(int alreadyRead) {
        this.alreadyRead = alreadyRead;
    }
}
