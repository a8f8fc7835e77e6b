/*
 * Fixes IResponse's type argument to BookBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.BookBody;

public class BookResponse extends IResponse<BookBody>
{
}
