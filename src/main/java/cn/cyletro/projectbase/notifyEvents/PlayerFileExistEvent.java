/*
 * Holds a single boolean fixed by the constructor and returned by isExist, with no id of the score
 * it refers to.
 */
package cn.cyletro.projectbase.notifyEvents;

/**
 * 乐谱是否存在的事件
 */
public class PlayerFileExistEvent {
    private boolean exist;

    public PlayerFileExistEvent(boolean exist) {
        this.exist = exist;
    }

    public boolean isExist() {
        return exist;
    }
}
