package cn.fenvifen.presentation.events;

/**
 * 更新用户信息
 */
public class UpdateUserEvent {
}
