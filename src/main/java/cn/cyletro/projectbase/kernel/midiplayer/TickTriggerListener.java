package cn.cyletro.projectbase.kernel.midiplayer;

/**
 * 播放器监听器接口,需要该监听器的对象通过MidiPlayer的setMidiPlayerListener来设置
 */
public interface TickTriggerListener {

    /**
     * tick开始
     *
     * @param startTick     播放开始的TICK位置
     * @param firstOpenTick 第一个开笛子位置
     */
    void onStart(long startTick, long firstOpenTick);

    /**
     * 暂停
     */
    void onPause();

    /**
     * 繼續播放
     */
    void onResume();

    /**
     * tick推进
     *
     * @param fromTick 开始TICK
     * @param toTick   结束TICK
     */
    void onTick(long fromTick, long toTick);

    /**
     * 播放停止
     */
    void onStop();

    /**
     * 播放结束
     */
    void onCompleted();


    /**
     * 播放进度被改变
     *
     * @param toTick
     */
    void onSeek(long toTick);


}
