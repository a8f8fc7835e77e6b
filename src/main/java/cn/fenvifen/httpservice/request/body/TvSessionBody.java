package cn.fenvifen.httpservice.request.body;

/**
 * The session id read from a TV's QR code.
 */
public class TvSessionBody {
    String sessionId;

    public TvSessionBody(String sessionId) {
        this.sessionId = sessionId;
    }
}
