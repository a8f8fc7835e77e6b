/*
 * Declares a tick-based player contract for a score: play, pause, resume, stop and seek, plus
 * speed, volume, an A–B loop range and a mode chosen from the three mode constants. Progress and
 * state changes flow back through the nested listener registered with setPlayListener.
 */
package cn.cyletro.projectbase.kernel.midiplayer;

import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.exceptions.AccompanyException;
import cn.cyletro.projectbase.kernel.exceptions.FileParseException;

import java.util.List;

public interface EPianoPlayer {

    /**
     * Values for setPlayMode and getPlayMode, each a distinct int.
     */
    int MODE_MIDI             = 0;
    int MODE_MIDI_ACCOMPANY   = 1;
    /**
     * In the implementation here, switching into this mode throws a RuntimeException.
     */
    int MODE_VIDEO            = 2;

    /**
     * 获得MIDI数据
     * @return
     */
    StaffCommandInfo getStaffMidiInfo();

    /**
     * 开始播放
     */
    void play();

    /**
     * 获得是否在播放中
     * @return
     */
    boolean isRunning();

    /**
     * 获得是否播放暂停
     * @return
     */
    boolean isPaused();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 重新开始播放
     */
    void resume();

    /**
     * 获得起始的tick
     * @return
     */
    long getStartTick();

    /**
     * 获得当前播放的tick
     * @return
     */
    float getCurrentTick();

    /**
     * 跳转到指定tick
     * @param tick
     */
    void seek(long tick);

    /**
     * 设置播放倍速
     * @param speedRatio
     */
    void setSpeedRatio(float speedRatio);

    /**
     * 获得当前播放速度
     * @return
     */
    float getSpeedRatio();

    /**
     * 恢复播放倍速
     */
    void restoreSpeedRatio();

    /**
     * 释放资源
     */
    void release();

    /**
     * 获得播放模式
     * @return
     */
    int  getPlayMode();

    /**
     * 设置播放模式，如标准件、伴奏等
     * @param playMode
     */
    boolean setPlayMode(int playMode) throws FileParseException, AccompanyException;

    /**
     * 设置伴奏播放音量
     * @param volume
     */
    void setAccompanyRatio(float volume);

    /**
     * 设置主音播放音量
     * @param volume
     */
    void setTonicRatio(float volume);

    /**
     * 设置当前A点（开始AB重播）
     * @param tick
     */
    void setLoopTickA(long tick);

    /**
     * 设置当前B点（结束AB重播）
     * @param tick
     */
    void setLoopTickB(long tick);

    /**
     * 取消AB重播
     */
    void cancelLoop();

    /**
     * True only when both A and B points are set and, in the implementation, B is not before A.
     */
    boolean loopPrepared();

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    void setPlayListener(MidiPlayerListener listener);


    // --------------------------------------------------
    // ~ Inner Class
    // --------------------------------------------------
    interface MidiPlayerListener {
        /**
         * Receives the tick range the player will run over.
         */
        void onStart(long fromTick, long endTick);

        /**
         * The commands are those due in ticks after fromTick up to and including toTick. In the
         * implementation the list is a shared buffer that is cleared on the next tick, so a
         * listener that keeps it must copy it.
         */
        void onTick(long fromTick, long toTick, List<Command> commands);

        /**
         * Count-in report: total is the number of beats in a section, and curPreludeBeats is the
         * zero-based beat index, sent once each time the index changes.
         */
        void onPrelude(int total, int curPreludeBeats);

        void onPause();

        void onResume();

        void onCompleted();

        void onStop();

        /**
         * Called with the tick the player jumped to.
         */
        void onSeek(long tick);
    }
}
