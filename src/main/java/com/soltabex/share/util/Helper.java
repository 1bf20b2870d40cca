package com.soltabex.share.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.soltabex.share.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Small helpers of the share SDK. */
public class Helper {

	public static Intent getLanrovanIntent(Activity activity, Class<?> cls) {
		return new Intent(activity, cls);
	}

	/** Null, empty or blank text counts as invalid. */
	public static boolean isInvalid(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/**
	 * Path of the default share image: the app icon written once to the cache directory as
	 * Constant.SHARE_LOGO. Null when it cannot be written.
	 */
	public static String getShareLogo(Context context) {
		File file = new File(context.getCacheDir(), Constant.SHARE_LOGO);
		if (!file.exists()) {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
			if (bmp == null) {
				return null;
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				if (!bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
					throw new IOException();
				}
			} catch (Exception e) {
				file.delete();
				return null;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception ignored) {
					}
				}
			}
		}
		return file.getAbsolutePath();
	}
}
