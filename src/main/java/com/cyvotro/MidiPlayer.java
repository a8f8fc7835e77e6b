package com.cyvotro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.cyvotro.activity.SheetMusicActivity;
import com.cyvotro.dialog.DialogMoreSeeting;

import java.io.FileOutputStream;
import java.io.IOException;

import gogo.gogomusic.R;

/**
 * Control bar over the score: play/pause, restart, the learn (video) / exercise mode, the
 * accompaniment switch, scoring and the more-settings dialog. SetMidiFile writes the song's
 * playable MIDI, with the silenced hand left out, to the private file "playing.mid" that
 * SheetMusic plays.
 */
public class MidiPlayer extends LinearLayout implements View.OnClickListener {
	static final String TEMP_SOUND_FILE = "playing.mid";

	/** True while playing is scored: the score dialog follows the end or a pause. */
	public static boolean bFlagScore;
	/** Height of this bar; dialogs opened from it are placed below it. */
	public static int iMidiplayerHeight;
	public static RadioGroup radioGroupMode;
	public static LinearLayout linearLayoutAccomany;
	public static RadioButton radioButtonLearn;
	public static RadioButton radioButtonExercise;
	private static Drawable playImage;

	public ImageButton imageButtonPlay;
	public boolean bFlagAccompany;
	public MidiOptions options;
	private MidiFile midifile;
	private SheetMusic sheet;
	private final View moreSettingButton;

	public MidiPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.old_midiplayer, this);
		imageButtonPlay = (ImageButton) findViewById(R.id.midiplayerplay);
		moreSettingButton = findViewById(R.id.midiplayermoresetting);
		radioGroupMode = (RadioGroup) findViewById(R.id.midiplayermode);
		radioButtonLearn = (RadioButton) findViewById(R.id.midiplayerlearn);
		radioButtonExercise = (RadioButton) findViewById(R.id.midiplayerexercise);
		linearLayoutAccomany = (LinearLayout) findViewById(R.id.midiplayeraccompany);
		imageButtonPlay.setOnClickListener(this);
		findViewById(R.id.midiplayerrestart).setOnClickListener(this);
		moreSettingButton.setOnClickListener(this);
		radioButtonLearn.setOnClickListener(this);
		radioButtonExercise.setOnClickListener(this);
		((ToggleButton) findViewById(R.id.midiplayerscore)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				bFlagScore = checked;
			}
		});
		((ToggleButton) findViewById(R.id.midiplayeraccompanyswitch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				bFlagAccompany = checked;
				if (checked) {
					sheet.LoadAudioAccomany();
				}
			}
		});
		bFlagScore = false;
	}

	/** Loads the play button's picture that the bar shows while nothing plays. */
	public static void LoadImages(Context context) {
		playImage = context.getResources().getDrawable(R.drawable.play_midi_music_pressed);
		if (radioButtonExercise != null) {
			radioButtonExercise.setChecked(true);
		}
	}

	public void SetPiano(Piano piano) {
	}

	/** Takes the song and writes its playable MIDI (the hand chosen in options) to playing.mid. */
	public void SetMidiFile(MidiFile midifile, MidiOptions options, SheetMusic sheet) {
		this.midifile = midifile;
		this.options = options;
		this.sheet = sheet;
		FileOutputStream out = null;
		try {
			out = getContext().openFileOutput(TEMP_SOUND_FILE, Context.MODE_PRIVATE);
			midifile.write(out, options.mute);
			out.close();
			out = null;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (playImage != null) {
			imageButtonPlay.setImageDrawable(playImage);
		}
	}

	public int getHandtype() {
		return options.HandType;
	}

	public void setMoresettingGone() {
		moreSettingButton.setVisibility(View.GONE);
	}

	/** While a video is fetched the mode cannot be changed and nothing can be played. */
	public void changetoProgress() {
		imageButtonPlay.setEnabled(false);
		radioGroupMode.setEnabled(false);
		radioButtonLearn.setEnabled(false);
		radioButtonExercise.setEnabled(false);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		iMidiplayerHeight = h;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.midiplayerplay:
				sheet.playsong();
				if (SheetMusic.bAudioPlayFlag) {
					imageButtonPlay.setImageResource(R.drawable.video_pause_normal);
				}
				break;
			case R.id.midiplayerrestart:
				sheet.restartsong();
				break;
			case R.id.midiplayerlearn:
				imageButtonPlay.setEnabled(true);
				sheet.changetolearn();
				break;
			case R.id.midiplayerexercise:
				imageButtonPlay.setEnabled(true);
				sheet.changetoexercise();
				break;
			case R.id.midiplayermoresetting:
				DialogMoreSeeting dialog = new DialogMoreSeeting((SheetMusicActivity) getContext(), R.style.MyDialogMoresetting);
				Window win = dialog.getWindow();
				WindowManager.LayoutParams params = win.getAttributes();
				win.setGravity(Gravity.RIGHT | Gravity.TOP);
				params.y = iMidiplayerHeight;
				win.setAttributes(params);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				break;
			default:
				break;
		}
	}
}
