/*
 * Deprecated plain data holder for a score's timing values, its commands grouped by tick, and
 * per-stand start times, end times and ending notes; every collection starts as null.
 */
package cn.cyletro.projectbase.kernel;

import java.util.List;
import java.util.Map;

/**
 * 乐谱信息
 */
@Deprecated
public class StaffInfo {

    public String beat;
    public int ticksPerBeat;
    public int beatPerMinuteForDisplay;
    public int microsecondPerBeat;

    // tick -> Command列表
    public Map<Long, List<Command>> staffCommands = null;

    // 键为standID
    public List<Long> standStartTimes = null;

    // 键为standID
    public Map<Integer, List<Note>> coreNotesEnd = null;
    public List<Integer> standEndTimes = null;
}
