/*
 * Checks the server for a different app version, asks the user whether to download it, then
 * fetches the package and posts its progress as VersionEvents on EventBus; a second path downloads
 * a package behind a progress dialog. checkVersion builds one RxJava chain. The request runs on
 * the IO scheduler and its answer is filtered. A dialog on the main thread turns the user's choice
 * into an item, and a file check may skip the download. The subscriber then starts the download
 * through FileDownloadManagerImpl, or leaves it alone. The time of the last usable answer is kept
 * in SharedPrefManager and gates the next check when lastClick is set. One shared instance is
 * reached through getInstance.
 */
package cn.cyletro.projectbase.managers;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.response.GetAppResponse;
import cn.fenvifen.httpservice.response.body.GetAppBody;
import cn.cyletro.projectbase.R;
import cn.cyletro.projectbase.application.BaseApplication;
import cn.cyletro.projectbase.download.EPianoFileDownloadListener;
import cn.cyletro.projectbase.download.FileDownloadManagerImpl;
import cn.cyletro.projectbase.presentation.customviews.flowerdialog.ACProgressFlower;
import cn.cyletro.projectbase.presentation.eventbus.VersionEvent;
import cn.cyletro.projectbase.storage.file.FileStorageManager;
import cn.cyletro.projectbase.storage.preference.SharedPrefManager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.altevan.basekit.LogKit;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import us.nonda.util.c;
import us.nonda.util.e;

/**
 * 版本检查
 */
public class VersionUpdateManager {


    /**
     * Returns true exactly when BaseApplication reports isDebug() as false.
     */
    public boolean isFirimMode() {
        return !BaseApplication.getInstance().isDebug();
    }

    private VersionUpdateManager() {
    }

    public static VersionUpdateManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when LazyHolder is first loaded, which is on the first
     * getInstance call, and JVM class initialisation makes that happen once even across threads.
     */
    private static class LazyHolder {
        private static final VersionUpdateManager INSTANCE = new VersionUpdateManager();
    }


    public void init(Application application) {

    }


    /**
     * Callbacks around one checkVersion run: onStart fires just before the chain is built, and
     * onFinish fires when the chain completes or errors, or when setup throws. Neither fires when
     * the 24-hour rule skips the check.
     */
    public interface OnCheckFinishListener {
        void onStart();

        void onFinish();
    }

    /**
     * @param versionName  VERSION_NAME
     */
    public void checkVersion(final Activity activity, boolean lastClick, final boolean isShowLatest, final String versionName) {
        // Same check without start or finish callbacks.
        checkVersion(activity, lastClick, isShowLatest, versionName, null);
    }

    /**
     * @param lastClick    为 true 时24小时内不再执行检查
     * @param isShowLatest //显示已是最新
     * @param versionName  VERSION_NAME
     */
    public void checkVersion(final Activity activity, boolean lastClick, final boolean isShowLatest, final String versionName, final OnCheckFinishListener checkFinish) {
        // Building the chain sits inside this try, so a failure during setup still reports
        // onFinish; for example, getExternalFilesDir can return null when external storage is
        // unavailable.
        try {
            long lastTime = SharedPrefManager.getInstance().getLastUpdatVersionTime();
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. With lastClick true and the last answer stored
            // 23 hours ago, the call returns here; at 24 hours and one minute it goes on. With
            // lastClick false, the stored time is ignored.
            if (lastClick && (System.currentTimeMillis() - lastTime) <= 24 * 60 * 60 * 1000) {
                return;
            } else {
                if (null != checkFinish) checkFinish.onStart();

                // Package files are named by the server's md5 value inside the app's external
                // Downloads directory; the file check and the subscriber build the same path from
                // this prefix.
                final String externalPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;

                Observable.just(activity).subscribeOn(Schedulers.io())
                        .flatMap(new Func1<Activity, Observable<GetAppResponse>>() {
                            @Override
                            public Observable<GetAppResponse> call(Activity s) {
                                // Runs the blocking request on the IO thread chosen by
                                // subscribeOn; an exception here becomes a null item through
                                // onErrorReturn below.
                                return Observable.just(HttpService.getAppService(s).checkVersionUpdate(versionName));
                            }
                        })
                        .filter(new Func1<GetAppResponse, Boolean>() {
                            @Override
                            public Boolean call(final GetAppResponse getAppResponse) {
                                // An answer that failed or lacks a body, app or url ends the chain
                                // here without an item, so no dialog shows and only onFinish
                                // follows.
                                if (getAppResponse == null || !getAppResponse.isSuccess())
                                    return false;
                                if (getAppResponse.getBody() == null || getAppResponse.getBody().app == null || getAppResponse.getBody().app.url == null)
                                    return false;
                                // The time is stored only for a usable answer, so a failed request
                                // does not hold back the next check under the 24-hour rule.
                                SharedPrefManager.getInstance().setLastUpdateVersionTime(System.currentTimeMillis());
                                // Any difference from versionName counts as an update, not only a
                                // higher version; a null server version against a non-null
                                // versionName also counts as different.
                                boolean isLatestVersion = TextUtils.equals(getAppResponse.getBody().app.version, versionName);
                                if (isLatestVersion && isShowLatest) {
                                    // This filter runs on the IO scheduler, where no looper is: the toast goes to the UI thread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity.getApplicationContext(), R.string.base_is_latest, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                return !isLatestVersion;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<GetAppResponse, Observable<GetAppResponse>>() {
                            @Override
                            public Observable<GetAppResponse> call(final GetAppResponse s) {
                                // Wraps the dialog in an Observable so the user's choice becomes
                                // the stream: Download emits the response and Later unsubscribes.
                                return Observable.create(new Observable.OnSubscribe<GetAppResponse>() {
                                    @Override
                                    public void call(final Subscriber<? super GetAppResponse> subscriber) {
                                        // A compulsory value of 1 makes the dialog non-cancelable
                                        // and leaves out the Later button; any other value, such
                                        // as 0 or 2, allows both.
                                        final boolean finalCanCancel = s.getBody().app.compulsory== 1 ? false: true;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(s.getBody().app.desc).
                                                        setCancelable(finalCanCancel).
                                                setTitle(R.string.base_new_version).setPositiveButton(R.string.base_download, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The unsubscribe check keeps an item from being
                                                        // pushed into a chain that was already dropped.
                                                        if (subscriber != null && !subscriber.isUnsubscribed()) {
                                                            subscriber.onNext(s);
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                });
                                        if (finalCanCancel) {
                                            builder.setNegativeButton(R.string.base_later, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (subscriber != null) {
                                                        subscriber.unsubscribe();
                                                    }
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                        // Download, later or back: each closes the dialog, which ends this step so the check finishes.
                                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                subscriber.onCompleted();
                                            }
                                        });
                                        builder.show();
                                    }
                                });
                            }
                        })
                        .filter(new Func1<GetAppResponse, Boolean>() {
                            @Override
                            public Boolean call(GetAppResponse s) {
                                // Drops the item when a file with the expected name exists and the
                                // value returned by e.f equals the server's md5. A missing file, a
                                // mismatch or a read failure (md5 left null) lets the download go
                                // ahead.
                                boolean result = true;
                                String apkPath = externalPath + s.getBody().app.url.md5 + ".apk";
                                File f = new File(apkPath);
                                if (f.exists()) {
                                    String md5 = null;
                                    try {
                                        md5 = e.f(apkPath);
                                    } catch (IOException | NoSuchAlgorithmException e1) {
                                        e1.printStackTrace();
                                    }
                                    if (TextUtils.equals(md5, s.getBody().app.url.md5)) { //md5核对一致，直接进行安装

                                        // e.a receives the existing file only while the activity
                                        // is alive; when the values match, the download is skipped
                                        // either way.
                                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                                            e.a(activity.getApplicationContext(), f);
                                        }

                                        result = false;
                                    }
                                }
                                return result;
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, GetAppResponse>() {
                            // Any upstream error becomes a single null item followed by
                            // completion, so the subscriber below must check for null, and
                            // onFinish then comes from the completion callback.
                            @Override
                            public GetAppResponse call(Throwable throwable) {
                                return null;
                            }
                        })
                        .subscribe(new Action1<GetAppResponse>() {
                            @Override
                            public void call(GetAppResponse getAppResponse) {
                                if (null == getAppResponse) {
                                    return;
                                }
                                final String apkPath = externalPath + getAppResponse.getBody().app.url.md5 + ".apk";

                                // The id is looked up from the URL and path, so a repeated check
                                // finds the same task and the in-progress test below can avoid
                                // starting a second download.
                                int downloadId = FileDownloadManagerImpl.getInstance().getDownloadId(getAppResponse.getBody().app.url.url, apkPath);


                                // Same compulsory rule as the dialog; the flag is sent with every
                                // VersionEvent.
                                final boolean cancelable = getAppResponse.getBody().app.compulsory == 1 ? false : true;
                                // 6: init
                                EventBus.getDefault().post(new VersionEvent(apkPath, 6, 0, 0, cancelable));
                                // When a download for this id and path is already running, only
                                // the init event is posted and no new listener is attached.
                                boolean isDownloading = FileDownloadManagerImpl.getInstance().isInProgressing(downloadId, apkPath);
                                if (!isDownloading) {
                                    FileDownloadManagerImpl.getInstance().start(getAppResponse.getBody().app.url.url,
                                            apkPath,
                                            new EPianoFileDownloadListener() {
                                                @Override
                                                protected void started(BaseDownloadTask task) {
                                                }

                                                @Override
                                                protected void completed(BaseDownloadTask task) {
                                                    // -3: completed
                                                    EventBus.getDefault().post(new VersionEvent(apkPath, -3, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes(), cancelable));
                                                }

                                                // Reads the counters from the task, as completed
                                                // does, rather than from the soFarBytes and
                                                // totalBytes arguments.
                                                @Override
                                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                                    // 3: progress
                                                    EventBus.getDefault().post(new VersionEvent(apkPath, 3, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes(), cancelable));
                                                }
                                            }
                                    );
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Reached when the onNext action above throws, because upstream
                                // errors already arrive as a null item.
                                if (null != checkFinish) checkFinish.onFinish();
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                if (null != checkFinish) checkFinish.onFinish();
                            }
                        });
            }
        } catch (Exception e) {
            // Also reached if reading the stored time throws; in that case onFinish arrives
            // without a prior onStart.
            e.printStackTrace();
            if (null != checkFinish) checkFinish.onFinish();
        }
    }


    /**
     * Looks up the id for the URL under the shared external directory, passing true as the third
     * argument as downloadApk does, so both refer to the same task; the in-progress check gets a
     * null path.
     */
    protected boolean isDownloading(String url) {
        final String targetPath = FileStorageManager.getInstance().getExternalDirPath();
       int download_id =  FileDownloadManagerImpl.getInstance().getDownloadId(url, targetPath, true);
        return FileDownloadManagerImpl.getInstance().isInProgressing(download_id,null);
    }


    /**
     * 下载安装包
     */
    protected void downloadApk(String downloadUrl, Activity context, boolean isDownloading) {
        // The flower dialog is shown before the download begins and is handed to the listener,
        // which updates its text and dismisses it.
        final ACProgressFlower dialog = new ACProgressFlower.Builder(context)
                .direction(101)
                .themeColor(Color.WHITE)
                .textColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();
        dialog.show();


        final String targetPath = FileStorageManager.getInstance().getExternalDirPath();
        int download_id =  FileDownloadManagerImpl.getInstance().getDownloadId(downloadUrl, targetPath,true);

        // When the caller reports a running download, for example from isDownloading, only the
        // listener is replaced, so the dialog follows the existing task instead of starting it
        // again.
        if (isDownloading) {
            FileDownloadManagerImpl.getInstance().updateDownloadListener(download_id, new VersionUpdateDownloadListener(dialog));
        } else {
            FileDownloadManagerImpl.getInstance().start(downloadUrl, targetPath, true, new VersionUpdateDownloadListener(dialog));
        }

    }

    /**
     * DownloadListener
     */
    private class VersionUpdateDownloadListener extends EPianoFileDownloadListener {

        /**
         * The dialog to update. Pending, progress, error and warn first check that it is still
         * showing, so a dialog already dismissed is left alone.
         */
        ACProgressFlower dialog = null;

        VersionUpdateDownloadListener(ACProgressFlower dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (dialog != null && dialog.isShowing()) {
                dialog.setText(dialog.getContext().getResources().getString(R.string.base_download_pending));
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (dialog != null && dialog.isShowing()) {
                // Percent is soFar/total*100 in float, cut to int and capped at 100: 512 of 2048
                // bytes gives 25. With totalBytes 0 and some bytes received, the float is
                // infinite, the cast gives Integer.MAX_VALUE and the cap shows 100.
                String progress = dialog.getContext().getResources().getString(R.string.base_update_version_progress, Math.min(100, (int) (((float) soFarBytes / (float) totalBytes) * 100)));
                dialog.setText(progress);
            }

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable throwable) {
            super.error(task, throwable);
            // Error and warn both close the dialog and show the same failure toast.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                Toast.makeText(dialog.getContext(), dialog.getContext().getResources().getString(R.string.base_update_version_fail), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                Toast.makeText(dialog.getContext(), dialog.getContext().getResources().getString(R.string.base_update_version_fail), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // After logging, the finished file's path goes to c.a, and the dialog is dismissed
            // without the isShowing check the other callbacks use.
            LogKit.v(String.format("Apk Download completed: %s", task.getTargetFilePath()));
            c.a(BaseApplication.getContext(), task.getTargetFilePath());
            dialog.dismiss();
        }
    }

    /**
     * Plain holder of a change-log text and a download URL; as a non-static inner class it needs
     * an enclosing VersionUpdateManager, such as the one from getInstance.
     */
    public final class ChangeLogInfo {
        String content;
        String downloadUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
