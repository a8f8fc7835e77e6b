/*
 * Fixes IResponse's type argument to VideosBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.VideosBody;

public class VideosResponse extends IResponse<VideosBody>
{
}
