/*
 * Fixes IResponse's type argument to a list of MusicTagsBody entries, as one class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.MusicTagsBody;

import java.util.List;

public class MusicTagsResponse extends IResponse<List<MusicTagsBody>>
{
}
