package cn.fenvifen.presentation.events;

/**
 * 重新加载最新卷子或者我的练习
 */
public class ReloadRecentEvent {
}
