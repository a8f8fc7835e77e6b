/*
 * Turns player lifecycle callbacks into PlayerStatusChangeEvent posts on the default EventBus, so
 * subscribers learn the player state without holding the player. Start and resume both post 2,
 * pause posts 3, stop 4, completion 5 and a seek to tick 0 posts 1. Prelude and tick callbacks
 * post nothing.
 */
package cn.cyletro.projectbase.listeners;

import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer;
import cn.cyletro.projectbase.notifyEvents.PlayerStatusChangeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventMidiPlayerListener implements EPianoPlayer.MidiPlayerListener {
  @Override
  public void onPrelude(int beat, int index) {
  }

  @Override
  public void onStart(long start, long end) {
    EventBus.getDefault().post(new PlayerStatusChangeEvent(2));
  }

  @Override
  public void onPause() {
    EventBus.getDefault().post(new PlayerStatusChangeEvent(3));
  }

  @Override
  public void onResume() {
    EventBus.getDefault().post(new PlayerStatusChangeEvent(2));
  }

  @Override
  public void onCompleted() {
    EventBus.getDefault().post(new PlayerStatusChangeEvent(5));
  }

  @Override
  public void onStop() {
    EventBus.getDefault().post(new PlayerStatusChangeEvent(4));
  }

  @Override
  public void onTick(long start, long end, List<Command> parts) {
  }

  @Override
  public void onSeek(long tick) {
    // Only a seek back to the very beginning counts as a status change; seeks to any other tick
    // post nothing.
    if (tick == 0)
      EventBus.getDefault().post(new PlayerStatusChangeEvent(1));
  }
}
