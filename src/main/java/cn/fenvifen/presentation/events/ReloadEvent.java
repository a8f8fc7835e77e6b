package cn.fenvifen.presentation.events;

/**
 * 重新加载网络资源
 */
public class ReloadEvent {
}
