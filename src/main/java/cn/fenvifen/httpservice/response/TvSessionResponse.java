/*
 * Fixes IResponse's type argument to TvSessionBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.TvSessionBody;

public class TvSessionResponse extends IResponse<TvSessionBody>
{
}
