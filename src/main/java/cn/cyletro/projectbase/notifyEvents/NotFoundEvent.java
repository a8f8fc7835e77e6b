package cn.cyletro.projectbase.notifyEvents;

/**
 * 没有找到资源的事件
 */
public class NotFoundEvent {
}
