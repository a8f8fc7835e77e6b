/*
 * Wraps one SharedPreferences instance behind typed getters and setters for player settings such
 * as delay correction, volume ratios, staff background, hand channel splitting and last update
 * time. init must run first, since the accessors pass the stored sharedPreferences to
 * PreferenceUtils and it stays null until then. Each getter supplies its own default when a key is
 * absent.
 */
package cn.cyletro.projectbase.storage.preference;

import android.content.Context;
import android.content.SharedPreferences;

import us.nonda.util.PreferenceUtils;

public class SharedPrefManager {

    public static final int VALUE_STAFF_BG_NONE = 0;
    private static final String KEY_LAST_UPDATE_VERSION_TIME = "KEY_LAST_UPDATE_VERSION_TIME";

    /**
     * 音符渲染的背景乐谱
     */
    public static final String KEY_STAFF_BG_COLOR = "KEY_STAFF_BG_COLOR";
    /**
     * 是否拆分手部通道
     */
    public static final String KEY_HAND_CHANNEL_SEPRATE = "KEY_HAND_CHANNEL_SEPRATE";

    /**
     * 延迟矫正
     */
    public static final String KEY_DELAY_CURRENT = "KEY_DELAY_CURRENT";

    /**
     * 音量比例---伴奏
     */
    public static final String KEY_VOLUME_RATIO_ACCOMPANY = "KEY_VOLUME_RATIO_ACCOMPANY";
    /**
     * 音量比例
     */
    public static final String KEY_VOLUME_RATIO_TONIC = "KEY_VOLUME_RATIO_TONIC";
    /**
     * 乐谱得分结果历史
     */
    public static final String KEY_SCORE_RESULT_HISTORY = "KEY_SCORE_RESULT_HISTORY";
    /**
     * 播放循环模式
     */
    public static final String KEY_PLAY_CIRCLE_MODE = "KEY_PLAY_CIRCLE_MODE";


    /**
     * Package-private and set only by init; getSharedPreferences exposes the same object so other
     * code can reach keys that have no accessor here.
     */
    SharedPreferences sharedPreferences;

    private SharedPrefManager() {
    }

    private static class LazyHolder {
        private static final SharedPrefManager INSTANCE = new SharedPrefManager();
    }

    public static SharedPrefManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void init(Context context) {
        sharedPreferences = PreferenceUtils.getPreferences(context);
    }

    public long getDelayCorrent() {
        return PreferenceUtils.getLongOrZero(sharedPreferences, KEY_DELAY_CURRENT);
    }

    public void setDelayCorrent(long time) {
        PreferenceUtils.putLong2(sharedPreferences, KEY_DELAY_CURRENT, time);
    }

    public float getAccompanyRatio() {
        // An unsaved ratio reads as 1f, and the same default applies to the tonic ratio below.
        return PreferenceUtils.getFloat(sharedPreferences, KEY_VOLUME_RATIO_ACCOMPANY, 1f);
    }

    public void setAccompanyRatio(float ratio) {
        PreferenceUtils.putFloat2(sharedPreferences, KEY_VOLUME_RATIO_ACCOMPANY, ratio);
    }

    public float getTonicRatio() {
        return PreferenceUtils.getFloat(sharedPreferences, KEY_VOLUME_RATIO_TONIC, 1f);
    }

    public void setTonicRatio(float ratio) {
        PreferenceUtils.putFloat2(sharedPreferences, KEY_VOLUME_RATIO_TONIC, ratio);
    }

    public long getLastUpdatVersionTime() {
        return PreferenceUtils.getLong(sharedPreferences, KEY_LAST_UPDATE_VERSION_TIME, 0L);
    }

    public void setLastUpdateVersionTime(long time) {
        PreferenceUtils.putLong2(sharedPreferences, KEY_LAST_UPDATE_VERSION_TIME, time);
    }

    /**
     * Passes ctx instead of the stored preferences, so this removal does not use the
     * sharedPreferences field.
     */
    public void removeScoreResultHistory(Context ctx) {
        PreferenceUtils.removePreference(ctx, KEY_SCORE_RESULT_HISTORY);
    }

    public String getScoreResultHistory() {
        // Returns null when no history has been stored, so callers must handle null.
        return PreferenceUtils.getString(sharedPreferences, KEY_SCORE_RESULT_HISTORY, null);
    }

    public void setStaffBgColor(int res) {
        PreferenceUtils.putInt2(sharedPreferences, KEY_STAFF_BG_COLOR, res);
    }

    public int getStaffBgColor() {
        // Reads as VALUE_STAFF_BG_NONE (0) when unset; the int given to setStaffBgColor is stored
        // as passed.
        return PreferenceUtils.getInt(sharedPreferences, KEY_STAFF_BG_COLOR, VALUE_STAFF_BG_NONE);
    }

    public void setChannelSeparate(boolean separate) {
        PreferenceUtils.putBoolean2(sharedPreferences, KEY_HAND_CHANNEL_SEPRATE, separate);
    }

    public boolean getChannelSeparate() {
        // Reads as false, meaning not separated, until setChannelSeparate has stored a value.
        return PreferenceUtils.getBoolean(sharedPreferences, KEY_HAND_CHANNEL_SEPRATE, false);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
