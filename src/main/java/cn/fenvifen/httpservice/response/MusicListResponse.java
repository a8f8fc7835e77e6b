/*
 * Fixes IResponse's type argument to a list of MusicBody entries, as one class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.MusicBody;

import java.util.List;

public class MusicListResponse extends IResponse<List<MusicBody>>
{
}
