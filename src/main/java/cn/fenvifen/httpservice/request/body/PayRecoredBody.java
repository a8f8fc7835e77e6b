/*
 * Adds no fields; the second constructor passes a Page straight to PageBody.
 */
package cn.fenvifen.httpservice.request.body;

public class PayRecoredBody extends PageBody {

    public PayRecoredBody() {
        
    }

    public PayRecoredBody(Page page) {
        super(page);
    }
}
