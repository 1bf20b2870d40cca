/*
 * Replaces an ImageView's bitmap with a blurred copy: the current bitmap is copied into ARGB_8888,
 * blurred by RenderScript's intrinsic blur into a new bitmap, and set back on the view.
 */
package com.finance.sdk.home.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

/**
 * 背景模糊处理
 */

public class ImageBlur {
	
	public static void makeBlur(ImageView imageView, Context context) {
		// The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		// ScriptIntrinsicBlur accepts radii above 0 up to 25; 10 lies within that range.
		imageView.setImageBitmap(blurRenderScript(bitmap, 10 , context));
	}

	private static Bitmap blurRenderScript(Bitmap smallBitmap, int radius, Context context) {
		Bitmap bitmap = RGB565toARGB888(smallBitmap);
		Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		
		RenderScript renderScript = RenderScript.create(context);
		
		Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
		Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);
		
		// U8_4 is four bytes per pixel, matching the ARGB_8888 bitmaps that both allocations wrap.
		ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
		
		intrinsicBlur.setInput(input);
		intrinsicBlur.setRadius(radius);
		intrinsicBlur.forEach(output);
		
		// Pixels are copied back into the bitmap before the RenderScript context is destroyed,
		// since the allocations belong to that context.
		output.copyTo(outputBitmap);
		
		renderScript.destroy();
		
		return outputBitmap;
	}

	/**
	 * 将原图复制成 ARGB 8888 格式的位图，供 RenderScript 处理。
	 */
	private static Bitmap RGB565toARGB888(Bitmap smallBitmap) {
		int width = smallBitmap.getWidth();
		int height = smallBitmap.getHeight();
		int[] pixels = new int[width * height];
		// getPixels returns every pixel as a packed ARGB int whatever the source config, so the
		// copy works for any source format.
		smallBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		
		Bitmap bitmap = Bitmap.createBitmap(smallBitmap.getWidth(), smallBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return bitmap;
	}
}
