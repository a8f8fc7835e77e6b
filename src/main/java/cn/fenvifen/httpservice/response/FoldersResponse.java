/*
 * Fixes IResponse's type argument to a list of BookBody entries.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.BookBody;

import java.util.List;

public class FoldersResponse extends IResponse<List<BookBody>>
{
}
