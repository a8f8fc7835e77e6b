package com.fenvifen.frameworks.event;

/**
 * Posted for server notices (forced update, maintenance) with the header's code and text.
 */
public class NoticeEvent {
    private final int code;
    private final String desc;

    public NoticeEvent(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
