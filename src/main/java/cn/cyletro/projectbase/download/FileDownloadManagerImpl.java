/*
 * Singleton that passes each call to the FileDownloader library, keyed by ids from
 * FileDownloadUtils.generateId on url and path. start first computes that id and asks
 * isInProgressing, which maps the library status to active or not; only when no active task exists
 * does it build, configure and start a new one. A caller that gets null back can reattach its
 * listener to the running task through updateDownloadListener.
 */
package cn.cyletro.projectbase.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.altevan.basekit.LogKit;

public class FileDownloadManagerImpl implements FileDownloadManager {

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches LazyHolder, and class
     * initialization makes that happen once, even across threads.
     */
    private static class LazyHolder {
        private static final FileDownloadManagerImpl INSTANCE = new FileDownloadManagerImpl();
    }

    public static FileDownloadManager getInstance() {
        return LazyHolder.INSTANCE;

    }

    private FileDownloadManagerImpl() {

    }

    @Override
    public int getDownloadId(String url, String path) {
        // The same url and path always give the same id, which is how a later call finds a task
        // started earlier.
        return FileDownloadUtils.generateId(url, path);
    }

    @Override
    public int getDownloadId(String url, String path, boolean isDirectory) {
        return FileDownloadUtils.generateId(url, path, isDirectory);
    }

    @Override
    public int getDownloadingStatus(int downloadId, String path) {
        return FileDownloader.getImpl().getStatus(downloadId, path);
    }

    @Override
    public void updateDownloadListener(int downloadId, EPianoFileDownloadListener listener) {
        // Looks only in the library's running-task list; an id not in that list yields null and
        // the call does nothing.
        BaseDownloadTask.IRunningTask task = FileDownloadList.getImpl().get(downloadId);
        if (task != null && task.getOrigin() != null)
            task.getOrigin().setListener(listener);
    }

    @Override
    public long getSoFar(int downloadId) {
        return FileDownloader.getImpl().getSoFar(downloadId);
    }

    @Override
    public long getTotal(int downloadId) {
        return FileDownloader.getImpl().getTotal(downloadId);
    }

    @Override
    public void closeAllDownloadTask() {
        FileDownloader.getImpl().pauseAll();
    }

    @Override
    public void closeDownloadTask(int downloadId) {
        FileDownloader.getImpl().pause(downloadId);
    }

    // 根据id和目录或路径检测任务是否正在进行
    @Override
    public boolean isInProgressing(int downloadId, String path) {
        int status = getDownloadingStatus(downloadId, path);
        LogKit.d(String.format("status:%s, downloadId:%d, path:%s", getStatusDesc(status), downloadId, path));
        // Active means pending, started, connected, progress, blockComplete or retry; completed,
        // paused, error, warn and invalid return false, so start may create a new task for them.
        return status == FileDownloadStatus.pending || status == FileDownloadStatus.started || status == FileDownloadStatus.connected
                || status == FileDownloadStatus.progress || status == FileDownloadStatus.blockComplete
                || status == FileDownloadStatus.retry;
    }

    private String getStatusDesc(int status) {
        switch (status) {
            case FileDownloadStatus.INVALID_STATUS:
                return "INVALID";
            case FileDownloadStatus.pending:
                return "PENDING";
            case FileDownloadStatus.started:
                return "STARTED";
            case FileDownloadStatus.connected:
                return "CONNECTED";
            case FileDownloadStatus.progress:
                return "PROGRESS";
            case FileDownloadStatus.blockComplete:
                return "BLOCK_COMPLETE";
            case FileDownloadStatus.retry:
                return "RETRY";
            case FileDownloadStatus.completed:
                return "COMPLETED";
            case FileDownloadStatus.paused:
                return "PAUSED";
            case FileDownloadStatus.error:
                return "ERROR";
            case FileDownloadStatus.warn:
                return "WARN";
            default:
                return String.valueOf(status);
        }
    }

    @Override
    public BaseDownloadTask start(String url, String path, EPianoFileDownloadListener listener) {
        return start(url, path, false, listener);
    }

    @Override
    public BaseDownloadTask start(String url, String path, boolean isDirectory, EPianoFileDownloadListener listener) {
        int downloadId = getDownloadId(url, path, isDirectory);
        // For a directory download the status lookup gets null instead of the directory path.
        if (!isInProgressing(downloadId, isDirectory ? null : path)) {
            // Retries up to three times and reports progress at most once per 1000 ms; the flag on
            // setPath decides whether path is a folder to hold the file or the file itself.
            BaseDownloadTask task = FileDownloader.getImpl().create(url)
                    .setAutoRetryTimes(3)
                    .setPath(path, isDirectory)  // 参数“true”，设置为目录
                    .setCallbackProgressMinInterval(1000)
                    .setListener(listener);
            task.start();
            return task;
        }
        // An active task already exists, so nothing new starts and that task keeps its own
        // listener.
        return null;
    }
}
