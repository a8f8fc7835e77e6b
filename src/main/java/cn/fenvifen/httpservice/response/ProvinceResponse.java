/*
 * Fixes IResponse's type argument to ProvinceBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.ProvinceBody;

public class ProvinceResponse extends IResponse<ProvinceBody>
{
}
