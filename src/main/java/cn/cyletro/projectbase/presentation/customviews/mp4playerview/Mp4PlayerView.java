/*
 * A deprecated layout that sizes itself to the screen width, with a height derived from
 * ASPECT_RATIO. It holds an Mp4PlayerSurfaceView and, above it, a preview ImageView of the same
 * size. As the surface view's callback it shows the preview when a source is set and hides it once
 * playback starts. It passes completion, error and prepared events on to its own narrower
 * Mp4SurfaceCallback. The view has no start or pause methods; getMediaPlayer exposes the player,
 * whose start, pause and stop are the gated overrides.
 */
package cn.cyletro.projectbase.presentation.customviews.mp4playerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cyletro.projectbase.utils.ScreenUtils;

/**
 * Mp4播放器视图
 * 
 */
@Deprecated
public class Mp4PlayerView extends RelativeLayout implements
        Mp4PlayerSurfaceView.Mp4SurfaceCallback {

    public static final double ASPECT_RATIO = 1.7777777777777777;
    public static final double TOP_BOTTTOM_ASPECT_RATIO = 0.3148148148148148;

    private ImageView preView;
    private Mp4SurfaceCallback mp4SurfaceCallback;
    private Mp4PlayerSurfaceView mp4PlayerSurfaceView;
    private Context context;
    
    public Mp4PlayerView(Context context) {
        super(context);
        init(context);
    }

    public Mp4PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Mp4PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }
    
    /**
     * Example: with a measured height of 607 and a screen height of 1920, 607 times
     * TOP_BOTTTOM_ASPECT_RATIO is about 191.1, truncated to 191, giving 1729. Before a measure
     * pass the measured height is 0, so the result is the full screen height.
     */
    public int pianoLineOffset(){
        int screenHeight = ScreenUtils.ScreenHeight(context);
        return screenHeight - (int)(getMeasuredHeight()*TOP_BOTTTOM_ASPECT_RATIO);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the children get measured, and the result is then replaced
        // regardless of the parent's specs. For a screen width of 1080, 1080 / ASPECT_RATIO is
        // about 607.5 and truncates to 607.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int width = ScreenUtils.ScreenWidth(context);
        int height = (int) (width/ASPECT_RATIO);
             
        setMeasuredDimension(width, height);
    } 

    /**
     * 初始化
     * 
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        int screenWidth = ScreenUtils.ScreenWidth(context);
        int layoutHeight = (int) (screenWidth/ASPECT_RATIO);
        // Both children get the same fixed pixel size, computed once here.
        RelativeLayout.LayoutParams mp4_params = new RelativeLayout.LayoutParams(
                screenWidth, layoutHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                screenWidth, layoutHeight);
        
        mp4PlayerSurfaceView = new Mp4PlayerSurfaceView(context);
        mp4PlayerSurfaceView.setMp4SurfaceCallback(this);
        mp4PlayerSurfaceView.setLayoutParams(mp4_params);
        
        preView = new ImageView(context);
        preView.setLayoutParams(params);
    
        addView(mp4PlayerSurfaceView);
        // Added last, so the preview draws above the surface.
        addView(preView);
    }


    /**
     * 显示预览
     */
    public void showPreview(){
        preView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreViewReady(Bitmap img){
        if(preView != null){
            // A null image clears the preview.
            preView.setImageBitmap(img);
            preView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onPlayCompletion() {
        // Only completion, error and prepared are passed on; start and stop are handled here.
        if(null != mp4SurfaceCallback){
            mp4SurfaceCallback.onPlayCompletion();
        }
    }

    @Override
    public void onPlayError() {
        if(null != mp4SurfaceCallback){
            mp4SurfaceCallback.onPlayError();
        }
    }

    @Override
    public void onPrepared(){
        if(null != mp4SurfaceCallback){
            mp4SurfaceCallback.onPrepared();
        }
    }

    /**
     * 设置播放资源
     * 
     * @param mp4FilePath
     */
    public void setDataSource(String mp4FilePath) {
        // A null or empty path shows a black preview and leaves the player untouched.
        if (TextUtils.isEmpty(mp4FilePath) || null == mp4PlayerSurfaceView) {
            preView.setImageResource(android.R.color.black);
            preView.setVisibility(View.VISIBLE);
        } else {
            // This only stores the path; prepare, or a new surface, loads it.
            mp4PlayerSurfaceView.setDataSource(mp4FilePath);
        }
    }
   
    public void prepare(){
        if(mp4PlayerSurfaceView!=null){
            mp4PlayerSurfaceView.prepare();
        }
    }

	@Override
	public void onStartPlay() {
		// GONE hides the preview once TAG_START has been handled, letting the surface show.
		preView.setVisibility(View.GONE);
	}
	
	@Override
	public void onStopPlay() {

	}

    public void recycle(){
        if(mp4PlayerSurfaceView!=null){
            mp4PlayerSurfaceView.recycle();
        }
    }

    public MediaPlayer getMediaPlayer(){
        // Returns null after recycle, because the surface view then drops its player.
        return mp4PlayerSurfaceView == null ? null : mp4PlayerSurfaceView.getMediaPlayer();

    }

    public boolean isRunning() {
        // These queries do not null-check the surface view, which init always sets.
        return mp4PlayerSurfaceView.isRunning();
    }

    public boolean isPrepared() {
        return mp4PlayerSurfaceView.isPrepared();
    }

    public boolean isStarted() {
        return mp4PlayerSurfaceView.isStarted();
    }

    public boolean isPaused() {
        return mp4PlayerSurfaceView.isPaused();
    }

    public boolean isStopped() {
        return mp4PlayerSurfaceView.isStopped();
    }
    
    public void setMp4Callback(Mp4SurfaceCallback mp4SurfaceCallback) {
        this.mp4SurfaceCallback=mp4SurfaceCallback;
    }
    
    public interface Mp4SurfaceCallback {

        void onPlayCompletion();

        void onPlayError();

        void onPrepared();
    }
}
