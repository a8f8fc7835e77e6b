/*
 * Fixes IResponse's type argument to a list of NewNewsBody entries, as one class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.NewNewsBody;

import java.util.List;

public class NewNewsResponse extends IResponse<List<NewNewsBody>>
{
}
