/*
 * Stand-in for PermissionsDispatcher 2.x (permissions.dispatcher; not served at 2.x): the request
 * handed to a rationale dialog, which either goes on to ask or gives up.
 */
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
