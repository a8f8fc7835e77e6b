/*
 * Listener for settings changes: boolean toggles for scoring and playback options, plus integer
 * choices for melody/accompany sync and staff background color.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelSetting {
    void onScorerEnable(boolean isEnable);

    void onPressKeyStartScoreEnable(boolean isEnable);

    void onBeatToneEnable(boolean isEnable);

    void onGoOnWithMatchEnable(boolean isEnable);

    void onMelodySyncAccompanyChange(int melodySyncAccompanyType);

    void onStaffBgChange(int staffBgColor);

    void onStaffClickable(boolean isClickable);
}
