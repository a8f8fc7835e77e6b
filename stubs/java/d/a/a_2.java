/*
 * Stand-in for PermissionsDispatcher 2.x's PermissionRequest under the renamed name d.a.a_2 (not
 * served) that SoundChannelDialogPermissionsDispatcher implements; it is the same contract as
 * permissions.dispatcher.PermissionRequest.
 */
package d.a;

import permissions.dispatcher.PermissionRequest;

public interface a_2 extends PermissionRequest {
}
