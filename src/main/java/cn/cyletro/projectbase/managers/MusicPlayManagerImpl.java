/*
 * Implements IMusicPlayManager on top of an IMusicPlayerController. It owns the loaded EPianoFile
 * and the current scene, and maps each scene to a file mode whose files must exist on disk before
 * the controller receives that scene. switchScene either gives the scene to the controller at
 * once, or starts or reuses downloads. The shared fileDownloadListener then reports progress and
 * completes the switch if the finished download still belongs to the current music and scene.
 * Transport, hand, speed and volume calls go straight to the controller or its EPianoPlayer.
 * Favorite calls run their HTTP request on an io thread and report back on the main thread.
 */
package cn.cyletro.projectbase.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Pair;

import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.response.body.CollectionBody;
import cn.fenvifen.httpservice.response.body.MusicBody;
import cn.cyletro.projectbase.application.BaseApplication;
import cn.cyletro.projectbase.data.PlayScene;
import cn.cyletro.projectbase.download.EPianoFileDownloadListener;
import cn.cyletro.projectbase.download.FileDownloadManagerImpl;
import cn.cyletro.projectbase.interfaces.IMusicPlayerController;
import cn.cyletro.projectbase.kernel.EPianoFile;
import cn.cyletro.projectbase.kernel.exceptions.AccompanyException;
import cn.cyletro.projectbase.kernel.exceptions.FileParseException;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer;
import cn.cyletro.projectbase.notifyEvents.NotFoundEvent;

import com.fenvifen.frameworks.async.FileHeaderMasker;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.altevan.basekit.LogKit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import us.nonda.util.FileUtil;
import us.nonda.util.VideoFrameKit;

public class MusicPlayManagerImpl implements IMusicPlayManager {
    /**
     * Task tag keys. Each download records the music ID and scene it was started for, so that
     * listener callbacks can drop events from stale requests.
     */
    private static final int TAG_KEY_MUSIC_ID = 1;
    private static final int TAG_KEY_SCENE = 2;

    private IMusicPlayerController playerController;

    private EPianoFile pianoFile;
    /**
     * STAFF_ONLY and STAFF_PANEL map to the same mode, so they need the same files. A scene passed
     * to this class must be one of these six keys, because get on a missing key returns null and
     * unboxing it throws.
     */
    private Map<Integer, Integer> sceneModePair = new HashMap<>();
    /**
     * Global switch. Accompaniment counts as available only when this is set and the file also
     * allows it.
     */
    private boolean isSupportAccompany = true;

    private int curScene;

    /**
     * Music ID and scene to write into a running download's tags when switchScene reuses it.
     */
    private final Map<Integer, Pair<String, Integer>> reusedTaskTags = new HashMap<>();

    private OnSwitchSceneListener onSwitchSceneListener;
    private OnSwitchMusicListener onSwitchMusicListener;

    /**
     * Builder that returns the manager typed as the interface.
     */
    public static class Build {
        IMusicPlayerController playerController;


        public Build(IMusicPlayerController playerController) {
            this.playerController = playerController;
        }

        public IMusicPlayManager build() {
            return new MusicPlayManagerImpl(playerController);
        }
    }

    public MusicPlayManagerImpl(IMusicPlayerController playerController) {
        this.playerController = playerController;

        // scene 数据初始化 (scene -> file mode)
        sceneModePair.put(PlayScene.NONE, EPianoFile.MODE_NONE);
        sceneModePair.put(PlayScene.WATER_FALL, EPianoFile.MODE_WATER_FALL);
        sceneModePair.put(PlayScene.STAFF_ONLY, EPianoFile.MODE_STAFF);
        sceneModePair.put(PlayScene.STAFF_PANEL, EPianoFile.MODE_STAFF);
        sceneModePair.put(PlayScene.VIDEO, EPianoFile.MODE_VIDEO);
        sceneModePair.put(PlayScene.STAFF_PANEL_WATER_FALL, EPianoFile.MODE_STAFF_PANEL_WATER_FALL);

    }


    /**
     * Switching to NONE first hands the player a null file and closes any pending scene listener.
     * Then the new file is installed and the old scene is switched back in. Passing through NONE
     * is needed because switchScene does nothing when asked for the scene that is already current.
     * onFinish here means the file is installed and the switch has begun; data readiness arrives
     * later through the restored scene listener.
     */
    @Override
    public synchronized void setMusicBody(@NonNull final MusicBody musicBody, final boolean isNewSession, @NonNull final OnSwitchMusicListener callback) {
        LogKit.i(String.format("setMusicBody music ID: %s", musicBody.getMusicId()));
        onSwitchMusicListener = callback;
        onSwitchMusicListener.onStart(pianoFile == null ? "" : pianoFile.getMusicId(), musicBody.getMusicId());

        EPianoFile tmpPianoFile = new EPianoFile(musicBody);
        // The new file records accompaniment support only if the manager-wide flag is also on.
        tmpPianoFile.setAccompanySupport(isSupportAccompany && tmpPianoFile.isAccompanyEnable());

        // Scene 2 also needs video enabled on the new file.
        if (isSceneSupport(tmpPianoFile, this.curScene) && (this.curScene != PlayScene.VIDEO || tmpPianoFile.isVideoEnable())) {

            int oldScene = curScene;
            OnSwitchSceneListener oldOnSwitchSceneListener = this.onSwitchSceneListener;
            this.switchScene(PlayScene.NONE, null);
            this.pianoFile = tmpPianoFile;
            this.switchScene(oldScene, oldOnSwitchSceneListener);
            onSwitchMusicListener.onFinish(musicBody.getMusicId(), isNewSession, null);
        } else {
            onSwitchMusicListener.onFinish(musicBody.getMusicId(), isNewSession, new UnSupportSceneException(curScene));
        }
    }

    @Override
    public EPianoFile getPianoFile() {
        return pianoFile;
    }

    /**
     * For NONE the controller receives no file. The controller's return value becomes the result.
     */
    private boolean setPlayerScene(EPianoFile pianoFile, int scene) {
        LogKit.d(String.format("ALEX setPlayerScene musicId:%s, scene:%d", pianoFile.getMusicId(), scene));
        return playerController.setScene(scene == PlayScene.NONE ? null : pianoFile, scene);
    }

    @Override
    public int getScene() {
        return this.curScene;
    }

    /**
     * Returns false without changing state when the scene is already current. For an unsupported
     * scene it also posts NotFoundEvent first.
     */
    @Override
    public synchronized boolean switchScene(int scene, OnSwitchSceneListener callback) {
        if (curScene == scene) {
            return false;
        }
        if (!isSceneSupport(scene)) {
            EventBus.getDefault().post(new NotFoundEvent());
            return false;
        }

        // 通知前一场景状态变更
        if (onSwitchSceneListener != null && !isSceneDataReady(curScene))
            onSwitchSceneListener.onFinish(pianoFile.getMusicId(), curScene, false);

        // Called while curScene still holds the old scene.
        playerController.prepareSwitchScene(scene);

        // 保存当前场景
        this.curScene = scene;
        onSwitchSceneListener = callback;

        if (onSwitchSceneListener != null) {
            onSwitchSceneListener.onStart(pianoFile.getMusicId(), scene);
        }

        // When every file for the mode already exists, the switch finishes synchronously, and
        // onFinish runs before this method returns.
        if (isSceneDataReady(scene)) {
            setPlayerScene(pianoFile, scene);

            if (onSwitchSceneListener != null)
                onSwitchSceneListener.onFinish(pianoFile.getMusicId(), scene, true);

        } else {
            int fileMode = sceneModePair.get(scene);
            Map<String, String> fileMap = pianoFile.getPathUrlPairByModes(fileMode);
            Iterator<String> iterator = fileMap.keySet().iterator();
            while (iterator.hasNext()) {
                String filePath = iterator.next();
                String downloadUrl = fileMap.get(filePath);
                // Files already on disk are skipped. Each missing file either gets a new download
                // or joins one that is already running for the same URL and path.
                if (!FileUtil.isFileExists(filePath)) {
                    int downloadId = FileDownloadManagerImpl.getInstance().getDownloadId(downloadUrl, filePath);
                    boolean inProgressing = FileDownloadManagerImpl.getInstance().isInProgressing(downloadId, filePath);
                    if (!inProgressing) {
                        // A stale reuse entry for this ID is dropped so that it cannot overwrite
                        // the fresh task's tags.
                        reusedTaskTags.remove(downloadId);
                        BaseDownloadTask streamDownload = FileDownloadManagerImpl.getInstance().start(downloadUrl, filePath, fileDownloadListener);
                        streamDownload.setTag(TAG_KEY_MUSIC_ID, pianoFile.getMusicId());
                        streamDownload.setTag(TAG_KEY_SCENE, scene);
                    } else {
                        // A running task keeps the tags of whoever started it. The new music ID
                        // and scene are queued here and written onto the task by
                        // applyReusedTaskTags at its next progress or completion callback.
                        reusedTaskTags.put(downloadId, new Pair<>(pianoFile.getMusicId(), scene));
                        FileDownloadManagerImpl.getInstance().updateDownloadListener(downloadId, fileDownloadListener);
                        // Reports the current progress right away, because the next progress event
                        // may take a while to arrive.
                        long soFar = FileDownloadManagerImpl.getInstance().getSoFar(downloadId);
                        long total = FileDownloadManagerImpl.getInstance().getTotal(downloadId);
                        if (onSwitchSceneListener != null)
                            onSwitchSceneListener.onProgress(pianoFile.getMusicId(), scene, soFar, total);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Needs a loaded pianoFile. The scene counts as ready when the EPianoFile.STATUS_IS_FILE_EXIST
     * bit is set in its mode status.
     */
    @Override
    public boolean isSceneDataReady(int scene) {
        int modesStatus = pianoFile.getModesStatus(sceneModePair.get(scene));
        // bit 2: data ready
        return (modesStatus & EPianoFile.STATUS_IS_FILE_EXIST) > 0;
    }

    @Override
    public boolean isSceneSupport(int scene) {
        // Video needs the file's video flag in addition to the mode's support bit.
        if (scene == PlayScene.VIDEO && !pianoFile.isVideoEnable()) {
            return false;
        }
        return isSceneSupport(pianoFile, scene);
    }

    protected boolean isSceneSupport(EPianoFile tmpPianoFile, int scene) {
        int modesStatus = tmpPianoFile.getModesStatus(sceneModePair.get(scene));
        // bit 1: supported
        return (modesStatus & EPianoFile.STATUS_IS_SUPPORT) > 0;
    }

    @Override
    public void setAccompanySupport(boolean isSupportAccompany) {
        this.isSupportAccompany = isSupportAccompany;
    }

    @Override
    public boolean isAccompanySupport() {
        // Equivalent to isSupportAccompany && a file is loaded && that file allows accompaniment.
        return !isSupportAccompany ? false : (getPianoFile() == null ? false : getPianoFile().isAccompanyEnable());
    }

    @Override
    public boolean isAccompanyEnabled() {
        // Reads the live player mode rather than any stored flag.
        return !isSupportAccompany ? false : playerController.getEPianoPlayer().getPlayMode() == EPianoPlayer.MODE_MIDI_ACCOMPANY;
    }

    @Override
    public boolean setAccompanyEnable(boolean isEnable) {
        // Returns false when accompaniment is off globally, when the file has no accompaniment
        // file, or when either call in the try block throws FileParseException or
        // AccompanyException.
        if (!isSupportAccompany)
            return false;
        try {

            if (!pianoFile.hasAccompanyFile()) {
                return false;
            }

            playerController.getEPianoPlayer().setPlayMode(isEnable ? EPianoPlayer.MODE_MIDI_ACCOMPANY : EPianoPlayer.MODE_MIDI);
            return true;
        } catch (FileParseException e) {
        } catch (AccompanyException e) {
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        return playerController.getEPianoPlayer().isRunning() && !playerController.getEPianoPlayer().isPaused();
    }

    @Override
    public void play() {
        playerController.onControlPlay();
    }

    @Override
    public void pause() {
        playerController.onControlPause();
    }

    @Override
    public void stop() {
        playerController.onControlStop();
    }

    @Override
    public void seekToHead() {
        playerController.onControlSeekHead();
    }

    @Override
    public void setHandMode(int handMode) {
        playerController.setHandMode(handMode);
    }

    @Override
    public void setAccompanyRatio(float ratio) {
        playerController.getEPianoPlayer().setAccompanyRatio(ratio);
    }

    @Override
    public void setTonicRatio(float ratio) {
        playerController.getEPianoPlayer().setTonicRatio(ratio);
    }

    @Override
    public void setSpeedChange(float speedRatio) {
        playerController.getEPianoPlayer().setSpeedRatio(speedRatio);
    }

    @Override
    public void setSpeedRestoreDefault() {
        if (playerController.getEPianoPlayer() != null) {
            playerController.getEPianoPlayer().restoreSpeedRatio();
        }
    }

    @Override
    public boolean favoriteEnable(final Context context, final boolean isEnable, String musicId, final OnFavoriteListener callback) {
        // musicId is parsed with Integer.valueOf inside map, so a non-numeric ID, like any request
        // failure, reaches onError instead of being thrown to the caller.
        Observable.just(musicId).map(new Func1<String, String>() {
            @Override
            public String call(String musicId) {
                if (isEnable)
                    HttpService.getTvService(context).addCollection(0, Integer.valueOf(musicId));
                else
                    HttpService.getTvService(context).cancelCollection(0, Integer.valueOf(musicId));
                return musicId;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onError();
            }

            @Override
            public void onNext(String musicId) {
                callback.onFavorite(musicId, isEnable);
            }
        });
        return false;
    }

    @Override
    public boolean isFavoriteEnable(final Context context, String musicId, final OnFavoriteListener callback) {
        Observable.just(musicId).map(new Func1<String, Pair<String, Boolean>>() {
            @Override
            public Pair<String, Boolean> call(String musicId) {
                CollectionBody collectionBody = HttpService.getTvService(context).checkCollection(Integer.valueOf(musicId)).getBody();

                // Only the first entry of the returned book list is read. An empty list throws
                // inside map and reaches onError.
                return new Pair<>(musicId, collectionBody.getBookList().get(0).isCollection());

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Pair<String, Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onError();
            }

            @Override
            public void onNext(Pair<String, Boolean> musicId) {
                callback.onFavorite(musicId.first, musicId.second);
            }
        });
        return false;
    }

    /**
     * One listener serves every download this manager starts or reuses. Tags decide whether an
     * event still concerns the current request.
     */
    private EPianoFileDownloadListener fileDownloadListener = new EPianoFileDownloadListener() {

        @Override
        protected void started(BaseDownloadTask task) {
            LogKit.d(String.format("onStarted, path:%s, url:%s", task.getPath(), task.getUrl()));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            // Holds the same lock as switchScene and setMusicBody, so pianoFile and curScene
            // cannot change partway through this check.
            synchronized (MusicPlayManagerImpl.this) {
                // Applying any queued reuse tags first makes the reads below see the latest
                // request.
                applyReusedTaskTags(task);

                String musicId = (String) task.getTag(TAG_KEY_MUSIC_ID);
                LogKit.d(String.format("onCompleted, musicId:%s, path:%s, url:%s", musicId, task.getPath(), task.getUrl()));

                String targetFilePath = task.getTargetFilePath();
                // A downloaded 4k or 1080p video gets first-frame and last-frame preview images.
                if (targetFilePath.contains("_video_4k.mp4") || targetFilePath.contains("_video_1080p.mp4"))
                    generatePreviewFile(targetFilePath);

                // Downloaded JSON and HTML files go through FileHeaderMasker.maskHeader. Success
                // is only logged.
                if (targetFilePath.endsWith(".json") || targetFilePath.endsWith(".html"))
                    if (FileHeaderMasker.maskHeader(targetFilePath)) {
                        LogKit.d(String.format("加密成功[%s]", targetFilePath));
                    }

                int scene = (Integer) task.getTag(TAG_KEY_SCENE);
                // Completes the switch only once all files for the scene exist. If a scene needs
                // two files, the first completion finds the data not ready and does nothing, and
                // the second one sets the scene. onFinish follows only if the controller accepts
                // the scene.
                if (musicId.equals(pianoFile.getMusicId()) && scene == curScene && isSceneDataReady(curScene)) {
                    LogKit.e(String.format("ALEX musicId:%s, file:%s", musicId, task.getTargetFilePath()));
                    if (setPlayerScene(pianoFile, scene) && onSwitchSceneListener != null) {
                        onSwitchSceneListener.onFinish(musicId, scene, true);
                    }
                }

            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            applyReusedTaskTags(task);

            String musicId = (String) task.getTag(TAG_KEY_MUSIC_ID);
            LogKit.d(String.format("progress, musicId:%s, path:%s", musicId, task.getPath()));

            int scene = (Integer) task.getTag(TAG_KEY_SCENE);
            // Progress for a music or scene that is no longer current is dropped.
            if (musicId.equals(pianoFile.getMusicId()) && scene == curScene && onSwitchSceneListener != null) {
                onSwitchSceneListener.onProgress(musicId, scene, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            LogKit
                    .d(String.format("paused, musicId:%s, path:%s", (String) task.getTag(TAG_KEY_MUSIC_ID), task.getPath()));
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);

            LogKit.d(String.format("pending, musicId:%s, path:%s", (String) task.getTag(TAG_KEY_MUSIC_ID), task.getPath()));

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            LogKit
                    .w(String.format("error, musicId:%s, message:%s, path:%s", (String) task.getTag(TAG_KEY_MUSIC_ID), e
                            .getMessage(), task.getPath()));
            // An HTTP 404 posts the same NotFoundEvent that an unsupported scene does.
            if (e instanceof FileDownloadHttpException) {
                if (((FileDownloadHttpException) e).getCode() == 404) {
                    EventBus.getDefault().post(new NotFoundEvent());
                }
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);

            LogKit.w(String.format("warn, musicId:%s, path:%s", (String) task.getTag(TAG_KEY_MUSIC_ID), task.getPath()));

        }
    };

    /**
     * Removing the entry applies it only once, on whichever callback comes first.
     */
    private synchronized void applyReusedTaskTags(BaseDownloadTask task) {
        Pair<String, Integer> tags = reusedTaskTags.remove(task.getId());
        if (tags != null) {
            task.setTag(TAG_KEY_MUSIC_ID, tags.first);
            task.setTag(TAG_KEY_SCENE, tags.second);
        }
    }

    /**
     * Frame extraction reports through callbacks, and a null bitmap is skipped. The images are
     * saved beside the video with .head.png and .end.png appended to its path.
     */
    protected void generatePreviewFile(final String videoPath) {
        VideoFrameKit.extractFrame(BaseApplication.getContext(), videoPath, 0, new VideoFrameKit.FrameCallback() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (bitmap != null) {
                    VideoFrameKit.saveBitmap(videoPath + ".head.png", bitmap);
                    LogKit.v("generatePreviewFile head bitmap SAVED! and recycle bmp");
                }
            }
        });
        int endFrame = VideoFrameKit.getLastFrameIndex(videoPath);
        VideoFrameKit.extractFrame(BaseApplication.getContext(), videoPath, endFrame, new VideoFrameKit.FrameCallback() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (bitmap != null) {
                    VideoFrameKit.saveBitmap(videoPath + ".end.png", bitmap);
                    LogKit.v("generatePreviewFile end bitmap SAVED! and recycle bmp");
                }
            }
        });
    }
}
