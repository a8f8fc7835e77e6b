/*
 * Fixes IResponse's type argument to a list of RecentPracticeBody entries, as one concrete class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.RecentPracticeBody;

import java.util.List;

public class RecentPracticeResponse extends IResponse<List<RecentPracticeBody>>
{
}
