/*
 * Fixes IResponse's type argument to Integer for a plain numeric body.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;

public class IntResponse extends IResponse<Integer>
{
}
