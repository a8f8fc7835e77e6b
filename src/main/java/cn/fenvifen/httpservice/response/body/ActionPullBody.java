/*
 * Carries one package-private String field and declares no accessors or behavior.
 */
package cn.fenvifen.httpservice.response.body;

@SuppressWarnings("ALL")
public class ActionPullBody
{
	String dd ;

	
}
