/*
 * Renders text as a QR code bitmap. createQrCode encodes the content with ZXing in UTF-8, with a
 * one-module margin and a square size of 130 dp converted to pixels. toBitmap then turns the bit
 * matrix into an ARGB image. When encoding throws WriterException, the method returns null.
 */
package cn.fenvifen.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.altevan.basekit.util.CommonUtils;

import java.util.Hashtable;

public class QrCodeUtils {
    public static Bitmap createQrCode(Context context, String content) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            //指定二维码的字符集
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //指定二维码的边框宽度
            hints.put(EncodeHintType.MARGIN, 1);

            int widthAndHeight = CommonUtils.dip2px(context, 130f);

            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
            return QrCodeUtils.toBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row, so a point's index is y * width + x. For example, with
        // width 300, point (2, 1) is index 302.
        int[] pixels = new int[width * height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (matrix.get(x, y)) {
                    // Set modules become opaque black and the rest become fully transparent. The
                    // code therefore shows against whatever is drawn behind the bitmap.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0x00ffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
