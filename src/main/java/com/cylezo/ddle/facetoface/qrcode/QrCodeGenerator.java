/*
 * Renders a URL as a black-and-white QR bitmap, optionally centres an icon on it, and writes it to
 * savePath as JPEG; saveQrCode returns true only if every step succeeds, and false for a null or
 * empty url, a failed overlay or a caught encode or file error.
 */
package com.cylezo.ddle.facetoface.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {

	public static boolean saveQrCode(String url, int desiredWidth,
			int desiredHeight, Bitmap icon, String savePath) {
		boolean savesuccess = false;
		try {
			if (url == null || "".equals(url)) {
				return savesuccess;
			}
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			// Set CharacterSet
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// ErrorCorrectionLevel决定二维码本身存错能力，
			// 如纠错等级为M 最多容许15%错误，纠错等级为H最多容许30%错误。
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
					url, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight,
					hints);
			// 产生像素存入数组
			int[] pixels = new int[desiredWidth * desiredHeight];
			for (int y = 0; y < desiredHeight; y++) {
				for (int x = 0; x < desiredWidth; x++) {
					// 数组索引是每一行的数据从y*width开始+x赋值
					if (matrix.get(x, y)) {
						pixels[y * desiredWidth + x] = 0xff000000;
					} else {
						pixels[y * desiredWidth + x] = 0xffffffff;
					}

				}
			}
			Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, desiredWidth, 0, 0, desiredWidth,
					desiredHeight);

			Bitmap result = bitmap;
			if (icon != null) {
				result = overlayCenter(bitmap, icon);
			}

            // overlayCenter returns null on a zero-sized QR or a drawing error; nothing is written
            // then and the method returns false.
            if (result != null) {
			    boolean written;
			    // try-with-resources closes the stream even if compress throws; quality 100 still
			    // goes through lossy JPEG.
			    try (FileOutputStream out = new FileOutputStream(savePath)) {
			        written = result.compress(Bitmap.CompressFormat.JPEG, 100, out);
			    }
			    savesuccess = written;
            }
		} catch (WriterException | IOException e) {
			e.printStackTrace();
		}
		return savesuccess;
	}

	private static Bitmap overlayCenter(Bitmap bigBitmap, Bitmap smallBitmap) {
		Bitmap result = null;
		if (bigBitmap == null) {
			return null;
		} else if (smallBitmap == null) {
			return bigBitmap;
		}
		int width = bigBitmap.getWidth(), height = bigBitmap.getHeight();// 二维码尺寸
		int smallWidth = smallBitmap.getWidth(), smallHeight = smallBitmap
				.getHeight();// 图标尺寸
		if (width == 0 || height == 0) {
			return null;
		} else if (smallWidth == 0 || smallHeight == 0) {
			return bigBitmap;
		}
		// Scale that makes the icon one fifth of the QR width, keeping its aspect ratio: a
		// 400-pixel code and a 100-pixel icon give 0.8, so the icon is drawn 80 pixels wide.
		float ratio = (1.0f * width / 5.0f) / (1.0f * smallWidth);
		result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		try {
			Canvas canvas = new Canvas(result);// 画布与二维码大小一致，所以图标显示在二维码的中心
			canvas.drawBitmap(bigBitmap, 0, 0, null);// 先画原生二维码
			// Scaling pivots on the canvas centre and the icon is then drawn centred in unscaled
			// coordinates, so it stays centred after shrinking.
			canvas.scale(ratio, ratio, width / 2, height / 2);// 设定图标大小
			canvas.drawBitmap(smallBitmap, (width - smallWidth) / 2,
					(height - smallHeight) / 2, null);// 画图标
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			result = null;
			e.getStackTrace();
		}
		return result;
	}
}
