/*
 * Fixes IResponse's type argument to ChannelsBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.ChannelsBody;

public class ChannelsResponse extends IResponse<ChannelsBody>
{
}
