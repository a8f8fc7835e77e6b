/*
 * Fixes IResponse's type argument to MusicsBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.MusicsBody;

public class MusicsResponse extends IResponse<MusicsBody>
{
}
