/*
 * Pairs a Header with a ScoreRecord, used directly as the body type, through IRequest; the empty
 * constructor relies on IRequest's no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.ScoreRecord;

/***
 * 上传记录请求
 */
public class ScoreRecordUploadRequest extends IRequest<ScoreRecord> {
    public ScoreRecordUploadRequest() {

    }

    public ScoreRecordUploadRequest(Header header, ScoreRecord body) {
        super(header, body);
    }
}
