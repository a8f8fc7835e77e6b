package cn.fenvifen.httpservice;

import com.altevan.basekit.gson.GsonUtils;

/**
 * Request envelope {header, body}. Every call is POSTed as this JSON; the command travels in
 * header.cmd.
 */
public class IRequest<B> {

    Header header;
    B body;

    public IRequest() {
    }

    public IRequest(Header header, B body) {
        this.header = header;
        this.body = body;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public B getBody() {
        return body;
    }

    public void setBody(B body) {
        this.body = body;
    }

    public String toJSON() {
        return GsonUtils.getGson().toJson(this);
    }
}
