package cn.cyletro.projectbase.interfaces;

/**
 * Receives the scene type and index, and returns a boolean to the panel.
 */
public interface IControlPanelScene {
    /**
     * 场景切换事件监听
     * @param sceneIndex
     *      场景下标
     */
    boolean onSceneClick(int sceneType, int sceneIndex);
}
