/*
 * Moves the score cursor on a staff view to follow playback. Each tick range puts it at the bar
 * and position of the range's last note-on. Stop, completion or a seek to tick 0 or below send it
 * back to bar 0, position 0. Start, pause and resume leave it where it is.
 */
package cn.cyletro.projectbase.listeners;

import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer.MidiPlayerListener;
import cn.cyletro.projectbase.presentation.customviews.StaffPlayerView;

import java.util.List;

public class StaffMidiPlayerListener implements MidiPlayerListener {
    private StaffPlayerView staff;

    public StaffMidiPlayerListener(StaffPlayerView staff) {
        this.staff = staff;
    }


    @Override
    public void onPrelude(int beat, int index) {
        staff.getVisibility();
    }

    @Override
    public void onStart(long start, long end) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCompleted() {
        staff.putCursorTo(0, 0);
    }

    @Override
    public void onStop() {
        staff.putCursorTo(0, 0);
    }

    @Override
    public void onTick(long start, long end, List<Command> parts) {

        // the cursor follows the last note-on of this tick range
        for (int i = parts.size() - 1; i >= 0; --i) {
            Command part = parts.get(i);
            if (part.commandType == Command.COMMAND_TYPE_NOTE_ON) {
                staff.putCursorTo(part.bar, part.position);
                // Searching from the end and returning on the first hit skips earlier note-ons; a
                // range with no note-on leaves the cursor unmoved.
                return;
            }
        }


    }

    @Override
    public void onSeek(long tick) {
        if (tick <= 0)
            staff.putCursorTo(0, 0);
    }

    public void update() {
    }
}
