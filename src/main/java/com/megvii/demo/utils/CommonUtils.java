package com.megvii.demo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.EncodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CommonUtils {

	/**
	 * OR sets each flag, so repeated calls keep these flags on and keep immersive mode.
	 */
	public static void setImmersiveMode(Activity activity) {
		int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

    /**
     * Re-encodes as JPEG at quality 100, 80, 60 and so on until the bytes fit maxSize or quality reaches 0, then
     * Base64-encodes the result behind a data-URI prefix. On any exception the Base64 part stays
     * empty.
     */
    public static String bitmapToDataUri(Bitmap bitmap, int maxSize) {
        String datauri = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        try {
            while (baos.toByteArray().length > maxSize && options > 0) {
                baos.reset();
                options -= 20;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            byte[] result = baos.toByteArray();
            datauri = EncodeUtils.base64Encode2String(result);
            baos.close();
        } catch (Exception e) {
            try {
                baos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        //以base64形式的dataUri来传&data:;base64
        return "data:image/png;base64," + datauri;
    }

}
