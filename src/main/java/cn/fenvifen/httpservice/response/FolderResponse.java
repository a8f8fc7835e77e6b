/*
 * Fixes IResponse's type argument to FolderBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.FolderBody;

public class FolderResponse extends IResponse<FolderBody>
{
}
