/*
 * Fixes IResponse's type argument to CollectionBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.CollectionBody;

public class CollectionResponse extends IResponse<CollectionBody>
{
}
