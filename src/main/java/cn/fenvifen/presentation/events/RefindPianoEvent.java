package cn.fenvifen.presentation.events;

/**
 * 重新查找钢琴
 */
public class RefindPianoEvent {
}
