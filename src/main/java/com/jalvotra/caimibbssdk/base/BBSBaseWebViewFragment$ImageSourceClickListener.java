package com.jalvotra.caimibbssdk.base;

import android.content.Context;
import android.content.DialogInterface;

import com.jalvotra.caimibbssdk.utils.BBSUIHelper;

class BBSBaseWebViewFragment$ImageSourceClickListener implements DialogInterface.OnClickListener {
	
	Context context;
	BBSBaseWebViewFragment fragment;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {// 系统拍照
			if (!BBSUIHelper.isSdCardMounted(context)) {
				// With no SD card this returns early and leaves the dialog open.
				return;
			}

			// Kept on the fragment because the requestCode103 result reads tempFileName to find
			// the photo.
			fragment.tempFileName = BBSUIHelper.createImageFileName();
			fragment.tempFile = BBSUIHelper.getPhotoFile(
					context, fragment.tempFileName);
			BBSUIHelper.captureImage(fragment, fragment.tempFile,
					BBSUIHelper.requestCode103);
		} else {// 选取本地图片
			BBSUIHelper.pickImageFromGallery(fragment,
					BBSUIHelper.requestCode104);

		}
		dialog.dismiss();
	}

}
