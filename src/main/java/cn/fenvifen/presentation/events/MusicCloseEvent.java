/*
 * Empty marker class: its type alone is the message, and it carries no data.
 */
package cn.fenvifen.presentation.events;

public class MusicCloseEvent {
}
