/*
 * Event carrying one integer scene value, set in the constructor and read by getScene.
 */
package cn.cyletro.projectbase.notifyEvents;

public class PlayerSceneChangeEvent {
    private int scene;

    public PlayerSceneChangeEvent(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }
}
