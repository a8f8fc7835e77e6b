/*
 * Contract for starting and tracking file downloads, where each download is keyed by an int id
 * derived from url and path. Callers get that id first, then use it to query status and byte
 * counts, swap the listener, or pause one or all tasks.
 */
package cn.cyletro.projectbase.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface FileDownloadManager {
    int getDownloadId(String url, String path);

    int getDownloadId(String url, String path, boolean isDirectory);

    int getDownloadingStatus(int downloadId, String path);

    BaseDownloadTask start(String url, String path, EPianoFileDownloadListener listener);

    BaseDownloadTask start(String url, String path, boolean isDirectory, EPianoFileDownloadListener listener);

    boolean isInProgressing(int downloadId, String path);

    void updateDownloadListener(int downloadId, EPianoFileDownloadListener listener);

    long getSoFar(int downloadId);

    long getTotal(int downloadId);

    void closeAllDownloadTask();

    void closeDownloadTask(int downloadId);
}
