/*
 * Fixes IResponse's type argument to ScoreRecordUploadBody as one concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.ScoreRecordUploadBody;

public class ScoreRecordUploadResponse extends IResponse<ScoreRecordUploadBody>
{
}
