/*
 * Fixes IResponse's type argument to MusicBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.MusicBody;

public class MusicResponse extends IResponse<MusicBody>
{
}
