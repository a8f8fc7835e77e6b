/*
 * Central place for opening the app's screens: the music player through an Intent, the piano
 * remote-control pages as local web pages through WebLauncher, and the purchase screen with the
 * music passed as JSON.
 */
package cn.fenvifen.presentation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.fenvifen.R;
import cn.fenvifen.h5.launcher.WebLauncher;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.presentation.activitys.BuyMusicActivity;
import cn.fenvifen.presentation.activitys.MusicPlayerActivity;
import cn.fenvifen.presentation.remotecontrol.PianoDevice;
import cn.cyletro.projectbase.managers.MusicPlayListManager;
import cn.cyletro.projectbase.utils.TimeoutLoad;

import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.util.CommonUtils;

import us.nonda.util.UserUtils;

/**
 * 统筹activity的启动
 */
public final class ActivityLauncher {

    /**
     * 先经过midi是否初始化成功的判断，然后打开乐谱播放界面
     * @param musicBody 乐谱
     */
    public static void openMusicPlayer(Context context, MusicBody musicBody, boolean... isPlaying) {
        // The player opens only once TimeoutLoad reports loading finished; before that the user
        // gets a toast and nothing is started.
        if(!TimeoutLoad.isLoaded()) {
            String tip = context.getString(R.string.midi_initing);
            CommonUtils.showToast(context, tip);

        } else {
            // The music travels through the shared play-list manager, not through Intent extras,
            // so it must be set before startActivity.
            MusicPlayListManager.getInstance().set(musicBody);
            Intent intent = new Intent(context, MusicPlayerActivity.class);
            // SINGLE_TOP reuses a player that is already at the top of the task instead of
            // stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * 打开电子琴遥控页面
     */
    public static void openPianoRemote(Context context, PianoDevice pianoDevice) {
        String userName = UserUtils.getUserName(context);
        // The parameters sit after the "#" route, so they are not a real URL query; the name and
        // user name are Uri-encoded, while the ip is inserted as is.
        String url = String.format("file:///android_asset/www/remotecontrol/index.html#pages/pianoControl?ip=%s&pianoName=%s&pwd=%s&userName=%s",
                pianoDevice.getIp(), Uri.encode(pianoDevice.getName()), "pwd", Uri.encode(userName));
        WebLauncher.openWeb(context, "", url);
    }

    /**
     * 打开电子琴遥控的乐谱列表页面
     * @param bookId 乐谱id
     */
    public static void openMusicList(Context context, PianoDevice pianoDevice, String bookId) {
        String userName = UserUtils.getUserName(context);
        String url = String.format("file:///android_asset/www/remotecontrol/index.html#pages/musicList?ip=%s&pianoName=%s&pwd=%s&userName=%s&bookId=%s&isBookMusicList=true&",
                pianoDevice.getIp(), Uri.encode(pianoDevice.getName()), "pwd", Uri.encode(userName), bookId);
        WebLauncher.openWeb(context, "", url);
    }

    /**
     * 打开音乐服务购买
     * @param musicBody 乐谱
     */
    public static void openBuyMusic(Context context, MusicBody musicBody) {
        Bundle bundle = new Bundle();
        // The receiving activity gets the music as a JSON string under the key "data".
        bundle.putString("data", GsonUtils.getGson().toJson(musicBody));
        CommonUtils.openActivity(context, BuyMusicActivity.class, bundle);
    }
}
