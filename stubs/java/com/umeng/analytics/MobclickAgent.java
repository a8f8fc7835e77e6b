/*
 * Stand-in for Umeng analytics (com.umeng.analytics; the served 9.8.9 lacks
 * openActivityDurationTrack, and nothing may be reported to Umeng's servers here): events, pages,
 * sessions and sign-ins are written to the log instead of being sent.
 */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public final class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static boolean activityDurationTrack = true;

    private MobclickAgent() {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        UMConfigure.log("scenario " + type);
    }

    /** With false, pages are counted only through onPageStart/onPageEnd, not per activity. */
    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static void onEvent(Context context, String eventId, String label) {
        UMConfigure.log("event " + eventId + ": " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        UMConfigure.log("event " + eventId + ": " + attributes);
    }

    public static void onProfileSignIn(String userId) {
        UMConfigure.log("sign in " + userId);
    }

    public static void onProfileSignOff() {
        UMConfigure.log("sign off");
    }

    public static void onPageStart(String page) {
        UMConfigure.log("page start " + page);
    }

    public static void onPageEnd(String page) {
        UMConfigure.log("page end " + page);
    }

    public static void onResume(Context context) {
        if (activityDurationTrack) {
            UMConfigure.log("resume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (activityDurationTrack) {
            UMConfigure.log("pause " + context.getClass().getSimpleName());
        }
    }
}
