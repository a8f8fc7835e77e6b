package com.fenvifen.frameworks.event;

/**
 * Posted when the server reports that the session is no longer valid.
 */
public class ReloginEvent {
}
