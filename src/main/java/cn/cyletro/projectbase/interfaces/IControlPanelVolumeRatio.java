/*
 * Listener for float ratio changes of the tonic volume and the accompaniment volume.
 */
package cn.cyletro.projectbase.interfaces;

public interface IControlPanelVolumeRatio {
    void onTonicRatioChange(float ratio);

    void onAccompanyRatioChange(float ratio);
}
