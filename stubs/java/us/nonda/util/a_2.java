/* Stand-in for us.nonda.util.a_2 (obfuscated name kept; same library as VideoFrameKit, same calls). */
package us.nonda.util;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {

    public interface a_3 extends VideoFrameKit.FrameCallback {
    }

    private a_2() {
    }

    /**
     * The position of the video's last frame (see VideoFrameKit.getLastFrameIndex).
     */
    public static int a(String videoPath) {
        return VideoFrameKit.getLastFrameIndex(videoPath);
    }

    /**
     * The frame at position, delivered on the main thread (see VideoFrameKit.extractFrame).
     */
    public static void a(Context context, String videoPath, int position, a_3 callback) {
        VideoFrameKit.extractFrame(context, videoPath, position, callback);
    }

    /**
     * Saves the bitmap as PNG at path.
     */
    public static boolean a(String path, Bitmap bitmap) {
        return VideoFrameKit.saveBitmap(path, bitmap);
    }
}
