/*
 * Fixes IResponse's type argument to BooksBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.BooksBody;

public class BooksResponse extends IResponse<BooksBody>
{
}
