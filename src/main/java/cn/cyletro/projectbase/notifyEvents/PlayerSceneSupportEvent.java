/*
 * Pairs an integer scene with a support flag so listeners know which scene the answer applies to;
 * both values come from the constructor.
 */
package cn.cyletro.projectbase.notifyEvents;

/**
 * 模式是否支持的事件
 */
public class PlayerSceneSupportEvent {
    private int scene;
    private boolean support;

    public PlayerSceneSupportEvent(int scene, boolean support) {
        this.scene = scene;
        this.support = support;
    }

    public int getScene() {
        return scene;
    }

    public boolean isSupport() {
        return support;
    }
}
