/*
 * Request body sent inside IRequest by AccoutRest.feedback, holding only content.
 */
package cn.fenvifen.httpservice.request.body;

public class FeedbackBody {
    String content;

    public FeedbackBody(String content) {
        this.content = content;
    }
}
