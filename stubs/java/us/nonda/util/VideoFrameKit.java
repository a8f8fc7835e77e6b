/* Stand-in for us.nonda.util.VideoFrameKit (outside utility library that no registry serves). */
package us.nonda.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Frames of a local video file. Positions are in milliseconds.
 */
public class VideoFrameKit {

    public interface FrameCallback {
        /**
         * Called on the main thread; bitmap is null when no frame could be read.
         */
        void onResult(Bitmap bitmap);
    }

    private VideoFrameKit() {
    }

    /**
     * Reads the frame at position in the background and hands it to callback on the main thread.
     */
    public static void extractFrame(Context context, final String videoPath, final int position,
                                    final FrameCallback callback) {
        final Handler handler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = frameAt(videoPath, position);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(bitmap);
                    }
                });
            }
        }, "VideoFrameKit").start();
    }

    /**
     * The position of the last frame: the video's duration, or 0 when it cannot be read.
     */
    public static int getLastFrameIndex(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    /**
     * Writes the bitmap as PNG; false when it could not be written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static Bitmap frameAt(String videoPath, int position) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The sync frame at or before the position, so the end of the video still has one.
            return retriever.getFrameAtTime(position * 1000L, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // release() declares IOException on newer SDKs
        }
    }
}
