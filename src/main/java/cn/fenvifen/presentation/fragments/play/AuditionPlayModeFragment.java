/*
 * Plays a short audition of a music piece when its button is tapped, and sends the buy button
 * either to purchase or to login. startAudition picks a source from the piece's files: a preview
 * MP3 URL is played straight away, while a MIDI file is first downloaded to external storage and
 * then played, with a 20 second timer to stop it. The playing flag and auditionTask together block
 * a second start while one is underway. stopAudition releases the player, clears the flag and
 * resets the icon, and is reached from playback completion, the timer and onDestroy.
 */
package cn.fenvifen.presentation.fragments.play;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.presentation.ActivityLauncher;
import cn.fenvifen.util.MediaPlayerUtils;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.fenvifen.presentation.activitys.LoginActivity;
import cn.cyletro.projectbase.download.EPianoFileDownloadListener;
import cn.cyletro.projectbase.download.FileDownloadManager;
import cn.cyletro.projectbase.download.FileDownloadManagerImpl;
import cn.cyletro.projectbase.storage.file.FileStorageManager;

import com.fenvifen.frameworks.PageContent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.altevan.basekit.util.CommonUtils;

import java.io.File;

import us.nonda.util.DirUtils;

public class AuditionPlayModeFragment extends PageContent implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    /**
     * Must be set through setMusic before the audition or buy button is used, because both paths
     * read it.
     */
    MusicBody music;
    @BindView(R.id.btnAudition)
    ImageView btnAudition;
    MediaPlayer player;
    FileDownloadManager downloadManager;
    /**
     * Set to true as soon as playback is requested and cleared only by stopAudition.
     */
    boolean playing;
    BaseDownloadTask auditionTask;
    /**
     * Set in onDestroy and checked by the download callback, which can finish after the fragment
     * is gone.
     */
    boolean destroyed;

    public void setMusic(MusicBody music) {
        this.music = music;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public int layout() {
        return R.layout.fragment_audition_play_mode;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned here, so startAudition relies on onActivityCreated having run.
        downloadManager = FileDownloadManagerImpl.getInstance();

    }


    private void startAudition() {
        // Downloaded MIDI files go into this directory, which is created if it is absent. Files
        // are named by music id, so auditioning the same piece again writes to the same path.
        String output = FileStorageManager.getInstance().getExternalDirPath()+"mid"+File.separatorChar;
        DirUtils.makeDirs(output);
        String url = "";
        int type = 0;// 1: download the midi first, 0: stream the url
        // Sources are tried in order: the MP3 preview, then mMid, then bMid. For example, a piece
        // with no MP3 preview but both MIDI files uses mMid with type 1.
        if (music.getFile().getaMp3Pre().isEntity()) {
            url = music.getFile().getaMp3Pre().getUrl();
            type = 0;
        } else if (music.getFile().getmMid().isEntity()) {
            url = music.getFile().getmMid().getUrl();
            type = 1;
        } else if (music.getFile().getbMid().isEntity()) {
            url = music.getFile().getbMid().getUrl();
            type = 1;
        }
        // None of the three sources gave a URL, so a toast is shown and the icon set in onClick is
        // reset, since nothing will play.
        if (TextUtils.isEmpty(url)) {
            CommonUtils.showToast(getActivity(), R.string.tip_not_audition);
            btnAudition.setImageResource(R.drawable.icon_bofang);
            return;
        }

        if (type != 0) {
            // completed runs when the download finishes. After destroy it returns early, so no
            // player is created.
            BaseDownloadTask task = downloadManager.start(url, output+music.getMusicId()+".mid", new EPianoFileDownloadListener() {
                @Override
                protected void completed(BaseDownloadTask task) {
                    if (destroyed)
                        return;
                    player = MediaPlayerUtils.createPlayer(AuditionPlayModeFragment.this);
                    MediaPlayerUtils.playUrl(player, task.getTargetFilePath());
                    playing = true;
                    // stop the downloaded audition after 20 seconds
                    new CountDownTimer(20 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            stopAudition();

                        }
                    }.start();
                }
            });
            // The task is tagged only when start returns one. A null task leaves auditionTask
            // null, so a later tap can try again.
            if (null != task)
                task.setTag(true);
            auditionTask = task;
        } else {
            // Streaming path: no download step is needed, and playing is set straight away.
            player = MediaPlayerUtils.createPlayer(this, this, this);
            MediaPlayerUtils.playUrl(player, url);
            playing = true;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAudition:
                // A tap starts an audition only when nothing is playing and no audition download
                // is running. For example, a tap during a MIDI download is ignored because
                // isRunning returns true.
                if (!playing && (null == auditionTask || !auditionTask.isRunning())) {
                    btnAudition.setImageResource(R.drawable.icon_bofang_ing);
                    startAudition();
                }
                break;
            case R.id.btnBuy:
                // Buying requires a logged-in user. Otherwise a toast is shown and the login
                // screen opens instead.
                if (!UserPrefs.isLogin()) {
                    CommonUtils.showToast(getActivity(), "需要登录");
                    CommonUtils.openActivity(getActivity(), LoginActivity.class);
                } else {
                    ActivityLauncher.openBuyMusic(getActivity(), music);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // player is null whenever nothing is playing, because stopAudition nulls it.
        if (null != player)
            player.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != player)
            player.pause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set first so that a download completing during teardown skips creating a
        // player. The download task is then paused and any player is released.
        destroyed = true;
        if (null != auditionTask)
            auditionTask.pause();
        stopAudition();
    }


    private void stopAudition() {
        // This can run more than once, for example from the timer after playback has already
        // completed. The null checks skip the release and the icon update when there is nothing
        // left to clear.
        if (null != player)
            MediaPlayerUtils.releasePlayer(player);
        player = null;
        playing = false;
        if (null != btnAudition)
            btnAudition.setImageResource(R.drawable.icon_bofang);
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the stream reports that it is prepared.
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The end of the audio resets the state, so the button can start a new audition.
        stopAudition();
    }
}
