/*
 * Fixes IResponse's type argument to ReadBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.ReadBody;

public class ReadResponse extends IResponse<ReadBody>
{
}
