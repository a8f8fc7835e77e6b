/*
 * Fixes IResponse's type argument to a list of TagBody entries.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.TagBody;

import java.util.List;

public class TagsResponse extends IResponse<List<TagBody>>
{
}
