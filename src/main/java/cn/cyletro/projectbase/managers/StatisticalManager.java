/*
 * Sends user-action events to MobclickAgent through static helpers, each tied to a fixed event id
 * such as OpenNews or PlayMusic. Most of them pass one string label; playMusic and connectFind
 * send a map instead and add the time of sending.
 */
package cn.cyletro.projectbase.managers;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StatisticalManager {

    public static void openNews(Context context, String typeName){
        MobclickAgent.onEvent(context, "OpenNews", typeName);
    }

    public static void openOdeum(Context context, String channelName){
        MobclickAgent.onEvent(context, "OpenOdeum", channelName);
    }

    public static void openMusicInfo(Context context, String musicName){
        MobclickAgent.onEvent(context, "OpenMusic", musicName);
    }

    /**
     * The name is sent under the key musicId and the channel under type; currentTime is the epoch
     * time in milliseconds, turned into text by string concatenation.
     */
    public static void playMusic(Context context, String musicName, String channel){
        Map<String, String> map = new HashMap<String, String>();
        map.put("musicId", musicName);
        map.put("type", channel);
        map.put("currentTime", System.currentTimeMillis()+"");
        MobclickAgent.onEvent(context, "PlayMusic", map);
    }

    public static void findLogin(Context context, String loginName){
        MobclickAgent.onEvent(context, "FindPianoLogin", loginName);
    }

    /**
     * Uses the same map form as playMusic, with only deviceId and the time of sending.
     */
    public static void connectFind(Context context, String deviceId){
        Map<String, String> map = new HashMap<String, String>();
        map.put("deviceId", deviceId);
        map.put("currentTime", System.currentTimeMillis()+"");
        MobclickAgent.onEvent(context, "ConnectFindPiano", map);
    }

    public static void bluetoothBaby(Context context, String name){
        MobclickAgent.onEvent(context, "BluetoothBaby", name);
    }
}
