/*
 * Fans every player callback out to a list of listeners, so one player can drive several views,
 * sounds and the scorer at once. Each callback walks the list in registration order and forwards
 * its arguments unchanged. An exception thrown by one listener stops the later ones from receiving
 * that callback.
 */
package cn.cyletro.projectbase.listeners;

import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer.MidiPlayerListener;

import com.altevan.basekit.LogKit;

import java.util.ArrayList;
import java.util.List;

public class MidiPlayerListenerBridge implements MidiPlayerListener {
  private List<MidiPlayerListener> outs = new ArrayList<>();


  public MidiPlayerListenerBridge(MidiPlayerListener... ins) {
    registerListener(ins);
  }

  /**
   * Replaces rather than appends: the list is cleared first, so a second call drops all earlier
   * listeners, and calling it with no arguments leaves none.
   */
  public void registerListener(MidiPlayerListener... ins) {
    outs.clear();
    for (MidiPlayerListener in : ins)
      outs.add(in);
  }


  @Override
  public void onPause() {
    for (MidiPlayerListener out : outs)
      out.onPause();
  }

  @Override
  public void onStart(long start, long end) {
    for (MidiPlayerListener out : outs)
      out.onStart(start, end);
  }

  @Override
  public void onResume() {
    for (MidiPlayerListener out : outs)
      out.onResume();
  }

  @Override
  public void onCompleted() {
    for (MidiPlayerListener out : outs)
      out.onCompleted();
  }

  @Override
  public void onStop() {
    for (MidiPlayerListener out : outs)
      out.onStop();
  }

  @Override
  public void onSeek(long tick) {
    for (MidiPlayerListener out : outs)
      out.onSeek(tick);
  }

  @Override
  public void onTick(long start, long end, List<Command> parts) {
    LogKit.v("SYNCCHECK, Bridge on Tick Range:" + start + "<->" + end);

    for (MidiPlayerListener out : outs)
      out.onTick(start, end, parts);
  }

  @Override
  public void onPrelude(int beat, int index) {

    for (MidiPlayerListener out : outs)
      out.onPrelude(beat, index);
  }

}
