/*
 * Decodes camera preview frames, one at a time, into barcode results for a single registered
 * handler. Each frame is rotated first when the screen is in portrait, cropped to the framing
 * rectangle, and fed to a MultiFormatReader limited to the configured formats, which are QR only
 * by default. A miss asks the camera for one more frame. A hit is posted to the main thread, which
 * clears the handler and stops the preview, so a registered handler receives at most one result.
 */
package cn.fenvifen.presentation.activitys.dm7;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.DisplayUtils;

public class ZXingScannerView extends BarcodeScannerView {

	private MultiFormatReader reader;
	private List<BarcodeFormat> formats;
	private ResultHandler resultHandler;
	public static final List<BarcodeFormat> DEFAULT_FORMATS = new ArrayList<BarcodeFormat>();

	static {
		DEFAULT_FORMATS.add(BarcodeFormat.QR_CODE);
	}

	public ZXingScannerView(Context context) {
		super(context);
		initReader();
	}

	public ZXingScannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initReader();
	}

	/**
	 * Rebuilds the reader because the format list is fixed into its hints when the reader is
	 * built; passing null falls back to DEFAULT_FORMATS.
	 */
	public void setFormats(List<BarcodeFormat> formats) {
		this.formats = formats;
		initReader();
	}

	public void setResultHandler(ResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}
    
	public Collection<BarcodeFormat> getFormats() {
		if (formats == null) {
			return DEFAULT_FORMATS;
		}
		return formats;
	}

	private void initReader() {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(
				DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());

		reader = new MultiFormatReader();
		reader.setHints(hints);
	}

	@Override
	public void onPreviewFrame(byte[] rawData, Camera camera) {
		if (resultHandler == null) {
			return;
		}

		try {
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size size = parameters.getPreviewSize();
			int width = size.width;
			int height = size.height;			
			int screenOrientation = DisplayUtils.getScreenOrientation(getContext());
			final PlanarYUVLuminanceSource source;
			
			// portrait: rotate the preview frame by 90 degrees before decoding
			if (screenOrientation == 1) {
				// Turns the landscape sensor frame upright: pixel (x, y) lands at row x, column
				// height-1-y of a frame that is height pixels wide. With width 4 and height 2,
				// (0,0) goes to index 1 and (3,1) goes to index 6. Only the luminance bytes are
				// moved; the rest of the array stays zero and the luminance source does not read
				// it.
				byte[] rotatedData = new byte[rawData.length];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						rotatedData[x * height + height - y - 1] = rawData[x
								+ y * width];
					}
				}
				// Width and height are swapped to match the rotated buffer.
				source = buildLuminanceSource(rotatedData, height, width);
			} else {
				source = buildLuminanceSource(rawData, width, height);
			}

			Result rawResult = null;
			if (source != null) {
				BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
						source));
				try {
					rawResult = reader.decodeWithState(bitmap);
				} catch (ReaderException re) {
					// Do nothing.
				} catch (NullPointerException npe) {
				} catch (ArrayIndexOutOfBoundsException aoe) {
				} finally {
					// The reader is reset after every attempt, so state from decodeWithState does
					// not carry into the next frame.
					reader.reset();
				}
			}

			final Result finalRawResult = rawResult;
			if (finalRawResult != null) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					public void run() {
						ResultHandler tmpResultHandler = resultHandler;
						resultHandler = null;
						stopCameraPreview();
						if (tmpResultHandler != null) {
							tmpResultHandler.handleResult(finalRawResult);
						}
					}
				});
			} else {
				// Requests only the next frame, so decoding proceeds frame by frame and is driven
				// by each miss.
				camera.setOneShotPreviewCallback(this);
			}
		} catch (RuntimeException e) {
			Log.e("ZXingScannerView", e.toString(), e);
		}
	}

	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] rawData,
			int width, int height) {
		Rect rect = getFramingRectInPreview(width, height);
		if (rect == null) {
			return null;
		}
		PlanarYUVLuminanceSource source = null;
		try {
			source = new PlanarYUVLuminanceSource(rawData, width, height,
					rect.left, rect.top, rect.width(), rect.height(), false);
		} catch (Exception e) {
			source = null;
		}
		return source;
	}

    public interface ResultHandler {
        public void handleResult(Result rawResult);
    }
}
