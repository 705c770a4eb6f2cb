/*
 * Blurs a bitmap by shrinking it to a quarter of each side, then running a box blur along every
 * row and then along every column of the small copy. The input bitmap is not changed. The result
 * is a new, smaller, mutable ARGB_8888 bitmap.
 */
package com.zenvoria.client.a.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊：先缩小，再横竖两遍均值模糊
 */
public class BlurBitmap {
	private static final float SCALE = 0.25f;
	private static final int RADIUS = 6;

	public static Bitmap blur(Context context, Bitmap image) {
		// Math.max keeps each side at least 1. For example, a 1 px side rounds to 0 and becomes 1.
		int w = Math.max(1, Math.round(image.getWidth() * SCALE));
		int h = Math.max(1, Math.round(image.getHeight() * SCALE));
		Bitmap out = Bitmap.createScaledBitmap(image, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
		int[] pixels = new int[w * h];
		out.getPixels(pixels, 0, w, 0, 0, w, h);
		blurLines(pixels, w, h, 1, w);
		blurLines(pixels, h, w, w, 1);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}

	/** count 条线，每条 len 个像素；线内相邻像素相隔 step，相邻两线起点相隔 next */
	private static void blurLines(int[] pixels, int len, int count, int step, int next) {
		int[] line = new int[len];
		for (int l = 0; l < count; l++) {
			for (int i = 0; i < len; i++) {
				// The line is copied first so that the averages read the original values, not
				// values already blurred earlier on this line.
				line[i] = pixels[l * next + i * step];
			}
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window holds up to 13 pixels and is clipped at the ends. n counts only the
				// pixels inside it, so edge pixels average fewer neighbours; for example, i = 0
				// averages 7.
				for (int j = Math.max(0, i - RADIUS); j <= Math.min(len - 1, i + RADIUS); j++, n++) {
					a += line[j] >>> 24;
					r += line[j] >> 16 & 0xff;
					g += line[j] >> 8 & 0xff;
					b += line[j] & 0xff;
				}
				pixels[l * next + i * step] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
			}
		}
	}
}
