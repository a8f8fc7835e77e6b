/*
 * Gates the dialog's Bluetooth discovery behind the two location permissions.
 * startDiscoveryWithCheck either starts discovery at once, gives the dialog a request object so it
 * can show a rationale, or asks for the permissions directly. The answer comes back through
 * onRequestPermissionsResult, which the dialog must forward, and it chooses between starting
 * discovery, a denied message and a never-ask message.
 */
package cn.cyletro.projectbase.presentation.dialogs;

import android.content.Context;

import d.a.a_2;
import d.a.b_2;

import java.lang.ref.WeakReference;

final class SoundChannelDialogPermissionsDispatcher
{
    private static final int REQUEST_STARTDISCOVERY = 0;

    /**
     * Both location permissions are always requested together under one request code.
     */
    private static final String[] PERMISSION_STARTDISCOVERY = new String[] { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION" };

    private SoundChannelDialogPermissionsDispatcher()
    {
    }

    static void startDiscoveryWithCheck(SoundChannelDialog target)
    {
        // b_2.a(Context, String[]) checks granted permissions; b_2.a(Activity, String[]) checks whether a rationale should be shown
        if (b_2.a((Context)target.getActivity(), PERMISSION_STARTDISCOVERY)) {
            target.startDiscovery();
        } else if (b_2.a(target.getActivity(), PERMISSION_STARTDISCOVERY)) {
            target.showRationaleForBluetooth(new StartDiscoveryPermissionRequest(target));
        } else {
            // Request code 0 is the only case onRequestPermissionsResult acts on.
            target.requestPermissions(PERMISSION_STARTDISCOVERY, 0);
        }
    }

    static void onRequestPermissionsResult(SoundChannelDialog target, int requestCode, int[] grantResults)
    {
        // Any request code other than 0 is ignored.
        switch (requestCode) {
            case 0:
                if ((b_2.a(target.getActivity()) < 23) && (!b_2.a((Context)target.getActivity(), PERMISSION_STARTDISCOVERY)))
                {
                    target.showDeniedForBluetooth();
                    return;
                }
                if (b_2.a(grantResults)) {
                    target.startDiscovery();
                } else if (!b_2.a(target.getActivity(), PERMISSION_STARTDISCOVERY)) {
                    target.showNeverAskForBluetooth();
                } else {
                    target.showDeniedForBluetooth();
                }
                break;
        }
    }

    /**
     * Lets the rationale UI resume or abandon the request later. It holds the dialog weakly, and
     * both callbacks do nothing once the dialog is gone.
     */
    private static final class StartDiscoveryPermissionRequest
            implements a_2
    {
        private final WeakReference<SoundChannelDialog> weakTarget;

        private StartDiscoveryPermissionRequest(SoundChannelDialog target)
        {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed()
        {
            SoundChannelDialog target = this.weakTarget.get();
            if (target == null) return;
            // Uses code 0 so the result reaches the case handled above.
            target.requestPermissions(SoundChannelDialogPermissionsDispatcher.PERMISSION_STARTDISCOVERY, 0);
        }

        @Override
        public void cancel()
        {
            SoundChannelDialog target = this.weakTarget.get();
            if (target == null) return;
            target.showDeniedForBluetooth();
        }
    }
}
