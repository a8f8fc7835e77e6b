package com.fenvifen.frameworks.event;

/**
 * Posted for server errors that no single caller handles, with the header's code and text.
 */
public class NetErrorEvent {
    private final int code;
    private final String desc;

    public NetErrorEvent(int code, String desc) {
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
