/*
 * Mirrors the notes being played onto an on-screen piano. Each tick's commands become a
 * key-to-colour map handed to the panel, and start, stop and completion release all keys. The map
 * is rebuilt every tick, so it carries only that range's changes, with a null colour marking a
 * release.
 */
package cn.cyletro.projectbase.listeners;

import android.graphics.Color;

import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer.MidiPlayerListener;
import cn.cyletro.projectbase.presentation.customviews.pianoview.PianoPanelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PianoPanelMidiPlayerListener implements MidiPlayerListener {
  private PianoPanelView pianoPanelView;
  private long startTick;
  /**
   * Scratch map from key (mValue1) to colour; cleared at the top of every onTick and on start,
   * stop and completion.
   */
  private Map<Integer, Integer> keys = new HashMap<>();

  public PianoPanelMidiPlayerListener(PianoPanelView pianoPanelView) {
    this.pianoPanelView = pianoPanelView;
  }


  @Override
  public void onPause() {
  }

  @Override
  public void onPrelude(int beat, int index) {
  }

  @Override
  public void onStart(long start, long end) {
    keys.clear();
    pianoPanelView.performAllKeyUp();
    // Remembered so that a later seek back to this exact start tick also clears the keyboard.
    startTick = start;
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onCompleted() {
    pianoPanelView.performAllKeyUp();
    keys.clear();
  }

  @Override
  public void onStop() {
    pianoPanelView.performAllKeyUp();
    keys.clear();
  }

  @Override
  public void onSeek(long tick) {
    // Keys are released only for a seek to tick 0 or to the tick playback started at; other seeks
    // keep the highlighted keys.
    if (tick == 0 || startTick == tick)
      pianoPanelView.performAllKeyUp();
  }


  @Override
  public void onTick(long start, long end, List<Command> parts) {
    keys.clear();
    for (Command part : parts) {
      // type 2 presses a key, type 0 releases it
      if (part.commandType == Command.COMMAND_TYPE_NOTE_ON) {
        if (part.handType == Command.HAND_TYPE_RIGHT) {
          // Right hand shows red; left hand and notes with no hand both show green.
          keys.put(part.mValue1, Color.RED);
        }
        if (part.handType == Command.HAND_TYPE_LEFT) {
          keys.put(part.mValue1, Color.GREEN);
        }
        if (part.handType == Command.HAND_TYPE_NONE) {
          keys.put(part.mValue1, Color.GREEN);
        }
      }
      // Checked after note-on, so if the same key gets a note-on and then a note-off in one range,
      // it ends as null; the opposite order ends with the colour.
      if (part.commandType == Command.COMMAND_TYPE_NOTE_OFF) {
        keys.put(part.mValue1, null);
      }
    }
    pianoPanelView.perfomCommands(keys);
  }
}
