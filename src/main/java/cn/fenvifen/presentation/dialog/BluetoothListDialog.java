/*
 * Configures the inherited sound-channel dialog with its own outer layout from inflateLayout and a
 * per-item layout through setSubLayout.
 */
package cn.fenvifen.presentation.dialog;

import cn.fenvifen.R;
import cn.cyletro.projectbase.presentation.dialogs.SoundChannelDialog;

public class BluetoothListDialog extends  SoundChannelDialog {

	public BluetoothListDialog() {
		setSubLayout(R.layout.popup_window_bluetoothlist_item);
	}

	@Override
	public int inflateLayout() {
		return R.layout.popup_window_bluetoothlist;
	}
}
