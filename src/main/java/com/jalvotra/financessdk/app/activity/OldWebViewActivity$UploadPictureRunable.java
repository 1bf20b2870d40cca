/*
 * Runs off the UI thread to compress the chosen photo and upload it, reporting to the activity's
 * mHandler by message code. Code 0 shows the upload dialog, 1 closes it, 2 and 3 show success or
 * failure, and 4 shows the no-network prompt. On success, the response path and content are passed
 * to the page's refreshImage and bbsrefreshImage functions. The activity's mFileName must already
 * name the photo file before the thread starts.
 */
package com.jalvotra.financessdk.app.activity;

import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.mode.remote.handle.TakePictureResponseHandle;
import com.jalvotra.financessdk.utils.BitmapAstrict;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.ImageUtil;
import com.jalvotra.financessdk.utils.MultimediaRepository;
import com.jalvotra.financessdk.utils.NetWrapper;

import org.json.JSONObject;

import java.io.File;

class OldWebViewActivity$UploadPictureRunable implements Runnable {
	final OldWebViewActivity activity;
	private OldWebViewActivity$TakePicParameter takePicParameter;

	public OldWebViewActivity$UploadPictureRunable(OldWebViewActivity anActivity, OldWebViewActivity$TakePicParameter takePicParameter) {
		activity = anActivity;
		this.takePicParameter = takePicParameter;
	}

	@Override
	public void run() {
		if (!NetWrapper.isNetworkAvailable()) {
			// 无网络提示
			activity.mHandler.sendEmptyMessage(4);
		} else {
			try {
				// 显示上传对话框
				activity.mHandler.sendEmptyMessage(0);
				// The file is found again from its name, and both compression steps write back to
				// the same path.
				activity.mFilePhoto = GlobalHelper.getPhotoFile(activity.mFileName);
				// 作压缩处理
				ImageUtil.processImageFile(activity.mFilePhoto.getAbsolutePath(), BitmapAstrict.maxImageSize, BitmapAstrict.jpegQuality);
				// The size parameter is in kilobytes, so the default of 200 gives a target of
				// 204800 bytes.
				ImageUtil.compressToFile(MultimediaRepository.getInstance().getBitmap(activity.mFilePhoto.getAbsolutePath(), true),activity.mFilePhoto.getAbsolutePath(),takePicParameter.getSize() * 1024);
				SDKGlobalConfig.getRemoteClient().uploadImage(takePicParameter.getUploadUrl(),takePicParameter.getToken(),new File(activity.mFilePhoto.getAbsolutePath()),
						new TakePictureResponseHandle(takePicParameter.getToken()) {
							@Override
							public void onPictureResult(boolean cancelled, boolean result,TakePictureResponseHandle.TakePictureResult data,String error) {
								// 关闭上传对话框
								activity.mHandler.sendEmptyMessage(1);
								if (result) {
									// JSONObject.quote wraps the value in double quotes and
									// escapes it, which gives a valid JavaScript string literal as
									// the argument.
									activity.mWebView.evaluateJavascript("refreshImage(" + JSONObject.quote(data.path) + ");", null);
									activity.mWebView.evaluateJavascript("bbsrefreshImage(" + JSONObject.quote(data.content) + ");", null);
									// 上传成功提示
									activity.mHandler.sendEmptyMessage(2);
								} else {
									// 上传失败提示
                                    activity.mHandler.sendEmptyMessage(3);
								}
							}
						});
			} catch (Exception e) {
				// Any failure closes the dialog first and then shows the failure prompt. This
				// includes an Error, such as running out of memory while decoding.
				e.printStackTrace();
				activity.mHandler.sendEmptyMessage(1);
				activity.mHandler.sendEmptyMessage(3);
			} catch (Error e) {
				e.printStackTrace();
				activity.mHandler.sendEmptyMessage(1);
				activity.mHandler.sendEmptyMessage(3);
			}
		}
	}
}
