/*
 * Keeps the current play queue of MusicBody items, with a cursor into it, as a process-wide
 * singleton whose public methods are all synchronized on the instance. set replaces the queue,
 * merge adds items that are not already present, and switchNext moves the cursor in a circle. The
 * cursor is null while the queue is empty, and getCurrent and switchNext then return null. set
 * must run before count, merge or findById, because the list starts null.
 */
package cn.cyletro.projectbase.managers;

import cn.fenvifen.httpservice.response.body.MusicBody;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayListManager {
    private List<MusicBody> musicBodies;

    /**
     * Null while there is no current item. Otherwise it indexes musicBodies.
     */
    private Integer currentIdx;    // 0 based

    private static class LazyHolder {
        private static final MusicPlayListManager INSTANCE = new MusicPlayListManager();
    }

    public static MusicPlayListManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Replaces the queue with a fresh one-item list and points the cursor at that item.
     */
    public synchronized void set(MusicBody musicBody) {
        musicBodies = new ArrayList<>();
        musicBodies.add(musicBody);

        currentIdx = 0;

    }

    /**
     * Keeps the caller's list object itself, so later changes to it show through. An index at or
     * past the end falls back to 0: with 3 items, index 5 becomes 0. An empty list leaves the
     * cursor null.
     */
    public synchronized void set(List<MusicBody> musicBodies, int indexFromDetail) {
        this.musicBodies = musicBodies;
        indexFromDetail = count() > indexFromDetail ? indexFromDetail : 0;
        this.currentIdx = count() > 0 ? indexFromDetail : null;
    }

    private synchronized void append(MusicBody musicBody) {
        musicBodies.add(musicBody);
    }

    private synchronized void append(List<MusicBody> musicBodyList) {
        musicBodies.addAll(musicBodyList);
    }

    /**
     * Duplicates are detected with contains, so MusicBody.equals decides. A queue that was empty
     * gets its cursor set to 0 once items arrive.
     */
    public synchronized void merge(List<MusicBody> musicBodyList) {
        for (int i = 0; i < musicBodyList.size(); i++) {
            if (!musicBodies.contains(musicBodyList.get(i)))
                musicBodies.add(musicBodyList.get(i));
        }
        if (currentIdx == null && count() > 0)
            currentIdx = 0;
    }

    public synchronized int count() {
        return musicBodies.size();
    }

    public synchronized Integer idx() {
        return currentIdx;
    }

    public synchronized MusicBody switchNext(boolean isNext) {
        if (currentIdx != null) {
            // Adding count keeps the sum non-negative before the modulo. With 3 items, going back
            // from 0 gives (0+3-1)%3 = 2, and going forward from 2 gives (2+3+1)%3 = 0.
            currentIdx = (currentIdx + count() + (isNext ? 1 : -1)) % count();
            return getCurrent();
        }
        return null;
    }

    public synchronized MusicBody getCurrent() {
        return currentIdx != null ? musicBodies.get(currentIdx) : null;
    }


    /**
     * Returns the first item whose music ID equals musicId, or null if there is none.
     */
    public synchronized MusicBody findById(String musicId) {
        for (MusicBody musicBody : musicBodies) {
            if (musicBody.getMusicId().equals(musicId))
                return musicBody;
        }
        return null;
    }
}
