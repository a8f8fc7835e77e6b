package com.cyvotro;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Display and play settings of one score: hand (0 left, 1 right, 2 both, 3 none), the colours
 * the piano shades the two hands' keys with, and the switches of the settings dialog. A file's
 * own settings are stored as JSON under its checksum.
 */
public class MidiOptions {
	public boolean scrollVert;
	public int shade1Color = Color.rgb(210, 205, 220);
	public int shade2Color = Color.rgb(150, 200, 220);
	public boolean showPiano = true;
	public int HandType = 2;
	public boolean bFlagMe;
	public boolean bFlagSmartPlay;
	public boolean bFlagStep;
	public int iAccomVolumn = 50;

	/** Per track of the file: true when the player leaves it silent. */
	boolean[] mute;
	private final MidiFile midifile;

	public MidiOptions(MidiFile midifile) {
		this.midifile = midifile;
		mute = new boolean[midifile == null ? 0 : midifile.tracks.size()];
	}

	/** Chooses the hand that is heard: the left hand is the track with the lowest notes. */
	public void setHandType(int handType) {
		HandType = handType;
		int left = midifile.lowestTrack();
		int noteTracks = 0;
		for (int t = 0; t < mute.length; t++) {
			if (!midifile.notes.get(t).isEmpty()) noteTracks++;
		}
		for (int t = 0; t < mute.length; t++) {
			boolean isLeft = t == left;
			mute[t] = handType == 3 || (noteTracks > 1 && ((handType == 0 && !isLeft) || (handType == 1 && isLeft)));
		}
	}

	public String toJson() {
		try {
			JSONObject json = new JSONObject();
			json.put("scrollVert", scrollVert);
			json.put("shade1Color", shade1Color);
			json.put("shade2Color", shade2Color);
			json.put("showPiano", showPiano);
			json.put("HandType", HandType);
			json.put("bFlagMe", bFlagMe);
			json.put("bFlagSmartPlay", bFlagSmartPlay);
			json.put("bFlagStep", bFlagStep);
			json.put("iAccomVolumn", iAccomVolumn);
			return json.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/** The settings stored by toJson, or null for no (or unreadable) text. */
	public static MidiOptions fromJson(String text) {
		if (text == null) return null;
		try {
			JSONObject json = new JSONObject(text);
			MidiOptions options = new MidiOptions(null);
			options.scrollVert = json.optBoolean("scrollVert", options.scrollVert);
			options.shade1Color = json.optInt("shade1Color", options.shade1Color);
			options.shade2Color = json.optInt("shade2Color", options.shade2Color);
			options.showPiano = json.optBoolean("showPiano", options.showPiano);
			options.HandType = json.optInt("HandType", options.HandType);
			options.bFlagMe = json.optBoolean("bFlagMe", false);
			options.bFlagSmartPlay = json.optBoolean("bFlagSmartPlay", false);
			options.bFlagStep = json.optBoolean("bFlagStep", false);
			options.iAccomVolumn = json.optInt("iAccomVolumn", options.iAccomVolumn);
			return options;
		} catch (JSONException e) {
			return null;
		}
	}

	/** Takes over the settings saved for this file. */
	public void merge(MidiOptions saved) {
		scrollVert = saved.scrollVert;
		shade1Color = saved.shade1Color;
		shade2Color = saved.shade2Color;
		showPiano = saved.showPiano;
		HandType = saved.HandType;
		bFlagMe = saved.bFlagMe;
		bFlagSmartPlay = saved.bFlagSmartPlay;
		bFlagStep = saved.bFlagStep;
		iAccomVolumn = saved.iAccomVolumn;
	}
}
