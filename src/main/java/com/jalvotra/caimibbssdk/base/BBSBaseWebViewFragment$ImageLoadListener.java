package com.jalvotra.caimibbssdk.base;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.jalvotra.caimibbssdk.base.BBSBaseWebViewFragment.ImageData;
import com.jalvotra.caimibbssdk.utils.BBSFile;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One listener per entry of array, all sharing loadedImages, which fills in completion order
 * rather than index order.
 */
class BBSBaseWebViewFragment$ImageLoadListener implements ImageLoader.ImageListener {

	JSONArray array;
	int index;
	ArrayList loadedImages;
	BBSBaseWebViewFragment.GetImageDataListener listener;
	BBSBaseWebViewFragment fragment;
			
	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		if (isImmediate && response.getBitmap() == null) {
			return;
		}
		ImageData imageData = fragment.new ImageData();
		imageData.imageId = array.optJSONObject(index).optString("id");
		imageData.imageUrl = array.optJSONObject(index).optString("url");
		imageData.localPath = BBSFile.saveBitmapAsPng(response.getBitmap(),
				imageData.imageId);
		this.loadedImages.add(imageData);
		checkAllLoaded();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A failed load still adds an entry, so the count reaches array.length() and the failure
		// gets reported.
		loadedImages.add(fragment.new ImageData());
		checkAllLoaded();
	}

	private void checkAllLoaded() {
		// Acts only once every entry has reported. Any entry missing an id, URL or saved path
		// fails the whole batch.
		if (this.loadedImages.size() == array.length()) {
			for (ImageData data:(ArrayList<ImageData>)loadedImages) {
				if (TextUtils.isEmpty(data.imageId)
						|| TextUtils.isEmpty(data.imageUrl)
						|| TextUtils.isEmpty(data.localPath)) {
					this.listener.onLoadFailed();
					return;
				}
			}
			this.listener.onLoadSucceeded(loadedImages);
		}
	}

}
