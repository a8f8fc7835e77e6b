/*
 * Fixes IResponse's type argument to FilesBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.FilesBody;

public class FilesResponse extends IResponse<FilesBody>
{
}
