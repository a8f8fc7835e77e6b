/*
 * Response body type with no fields or methods of its own.
 */
package cn.fenvifen.httpservice.response.body;

public class FansBody {
}
