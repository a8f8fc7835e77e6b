/*
 * Shows a full-screen settings dialog for the player controller bar, with three switches
 * (metronome, smart start, stepping), a color picker, a help row and a score history row.
 * setSettings must be called before the view is created, because onCreateView copies those values
 * into the switches and the picker. After that, switch and color changes are forwarded to the
 * SettingChangeListener when one is set. The help row opens a full-screen popup that closes when
 * tapped. The score history row opens ScoreHistoryActivity when the user is logged in, or shows a
 * toast otherwise.
 */
package cn.fenvifen.presentation.dialog;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.presentation.activitys.ScoreHistoryActivity;
import cn.fenvifen.presentation.customview.colorpicker.ColorCircle;
import cn.fenvifen.presentation.customview.colorpicker.ColorPicker;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.presentation.customviews.WiperSwitch;

import com.fenvifen.frameworks.widget.TitleBar;

public final class ControllerBarSettingDialog extends DialogFragment implements View.OnClickListener,
        ColorPicker.OnColorChangeListener, WiperSwitch.OnChangedListener {

	@Override
	public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
		if (settingListener != null) {
			this.settingListener.onSwitchChanged(wiperSwitch, checkState);
		}
	}

	@Override
	public boolean beforeStateChanged(WiperSwitch wiperSwitch, boolean checkState) {
		return true;
	}

	@Override
	public void onColorChanged(ColorCircle indicatorColor, ColorCircle changedColor) {
		if (settingListener != null) {
			settingListener.onColorsChanged(indicatorColor.getColor(), changedColor.getColor());
		}
	}
	
	/**
	 * Finds color by a linear search; a color that is not found falls back to index 0. For
	 * example, searching 7 in {3, 7, 9} gives 1, and searching 5 gives 0, the same result as a
	 * match in the first slot.
	 */
	private int indexOfColor(int color, int[] colors) {
		for (int i = 0; i < colors.length; i++) {
			if (colors[i]== color) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Set only through setSettings; if it is still null when the view is created, the picker is
	 * left unconfigured and no color listener is attached.
	 */
	private int[] colors;
	private int selectedColor;
	private boolean metronomeOn;
	private boolean smartStartOn;
	private boolean steppingOn;
	private SettingChangeListener settingListener;
	
	public void setSettings(boolean metronomeOn, boolean smartOn,boolean steppingOn,
			int[] colors, int selectedColor) {
		this.metronomeOn = metronomeOn;
		this.smartStartOn = smartOn;
		this.steppingOn = steppingOn;
		this.colors = colors;
		this.selectedColor = selectedColor;
	}

    @BindView(R.id.titleBar)
    protected TitleBar titleBar;
    @BindView(R.id.color_picker)
    protected ColorPicker colorPicker;
    @BindView(R.id.ws_metronome)
    protected WiperSwitch swicthMetronome;
    @BindView(R.id.ws_smartstart)
    protected WiperSwitch switchSmartStart;
    @BindView(R.id.ws_stepping)
    protected WiperSwitch swicthStepping;
    @BindView(R.id.ll_help)
    protected LinearLayout llHelp;
    @BindView(R.id.ll_score_history)
    protected LinearLayout llScoreHistory;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The black full-screen theme without a title bar makes the dialog cover the whole screen.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_music_player_setting, container);
		ButterKnife.bind(this, view);

		titleBar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The switches get their initial states before this dialog is registered as their
		// listener, so these calls cannot reach the setting listener through OnChanged.
		swicthMetronome.setChecked(metronomeOn);
		switchSmartStart.setChecked(smartStartOn);
		swicthStepping.setChecked(steppingOn);

		swicthMetronome.setOnChangedListener(this);
		switchSmartStart.setOnChangedListener(this);
		swicthStepping.setOnChangedListener(this);
		if (colors != null) {
			applyColors(colors, indexOfColor(selectedColor, colors));
		}

		llHelp.setOnClickListener(this);
		llScoreHistory.setOnClickListener(this);

		return view;
	}

	private void showHelpPopup(View anchor) {
		View popupView = LayoutInflater.from(getContext()).inflate(R.layout.help_popupwindow, null, false);
		// A width and height of -1 mean MATCH_PARENT, so the popup fills the screen; the final
		// true makes it focusable.
		final PopupWindow popup = new PopupWindow(popupView, -1, -1, true);
		popupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	private void applyColors(int[] colors, int selectedIndex) {
		colorPicker.setColors(colors, selectedIndex);
		colorPicker.setOnColorChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_help:
				showHelpPopup(v);
				break;
			case R.id.ll_score_history:
				if (UserPrefs.isLogin()){
					Intent intent = new Intent(getContext(), ScoreHistoryActivity.class);
					// The history screen is keyed by the music id held in the shared EPianoScorer
					// instance, read at the moment of the tap.
					intent.putExtra("SCORE_HISTORY_MUSIC_ID", EPianoScorer.getInstance().getScoreMusicId());
					startActivity(intent);
				} else {
					Toast.makeText(getContext(), getString(R.string.txt_alert_without_login), Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	  public void setOnSettingChangeListener(SettingChangeListener listener) {
		  this.settingListener = listener;
	  }

	  public interface SettingChangeListener {
		  /**
		   * onColorChanged passes the indicator circle's color first and the changed circle's
		   * color as finishedColor.
		   */
		  public void onColorsChanged(int indicatorColor, int finishedColor);
		  public void onSwitchChanged(WiperSwitch wiperSwitch, boolean checkState);
	  }
}
