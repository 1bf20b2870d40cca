/*
 * Static entry point for the service window. init sets up the media and network libraries, keeps
 * the application context and saves the host bridge to a file in app storage. getBridge returns
 * the bridge and reloads it from that file when the static field is null. getRedPoint queries the
 * banner list using a stored timestamp. init must run before getBridge or toast, because both use
 * appContext.
 */
package com.lanrovan.treasuresdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.lib.volleytools.VolleyTools;
import com.lanrovan.treasuresdk.dbdata.UserProfile;
import com.lanrovan.treasuresdk.network.RedPointCallBack;
import com.lanrovan.treasuresdk.network.RedPointProtocol;
import com.lanrovan.treasuresdk.utils.FileUtils;

public class ServiceWindowSDK {
	
	public static final String PREFS_NAME = "servicewindow";
	/**
	 * Computed once, when the class loads, from the external storage directory.
	 */
	public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanrovan/.attachments";
	
	private final static String CACHE_FILE = "swbridge";
	
	private static Context appContext;

	private static IServiceWindowBridge sBridge;
	
	/**
	 * Passing a null bridge keeps any earlier bridge and leaves its saved file untouched.
	 */
	public static synchronized void init(Context context, IServiceWindowBridge bridge) {
		MultimediaRepository.init(context);
		VolleyTools.init(context);
		appContext = context.getApplicationContext();
		if (bridge != null) {
			sBridge = bridge;
			FileUtils.saveObject(appContext.getFilesDir().getAbsolutePath() 
					+ "/" + CACHE_FILE, sBridge);
		}
	} 
	
	public static IServiceWindowBridge getBridge() {
		// When the static field is null, as in a fresh process, the file written by init restores
		// the bridge. A failed read prints the stack trace and returns null.
		if (sBridge == null) {
			try {
				sBridge = FileUtils.readObject(appContext.getFilesDir().getAbsolutePath() + "/" + CACHE_FILE, IServiceWindowBridge.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sBridge;
	}
	
	public static Context getAppContext() {
		return appContext;
	}
	
	public static void getRedPoint(final String key, final RedPointCallBack callBack) {
		// The key is used twice: as the timestamp key for the base protocol, and as the
		// UserProfile key that getLastModTime reads.
		new BannerRedPointProtocol(key, callBack, key).load();
	}
	
	public static void toast(String message) {
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
		}
	}
	
	public static void toast(int resId) {
		toast(appContext.getString(resId));
	}

	/**
	 * The key names the stored banner timestamp whose value is sent as lastModTime ("0" when none).
	 */
	static final class BannerRedPointProtocol extends RedPointProtocol {

		BannerRedPointProtocol(String timeStampKey, RedPointCallBack callBack, String key) {
			super(timeStampKey, callBack);
			this.key = key;
		}

		final String key;

		@Override
		public String getPath() {
			// Same endpoint as ServiceWindowTask.BannersProtocol.
			return "banners/list";
		}

		/**
		 * Appends the same type parameter as ServiceWindowTask.BannersProtocol to the banners request.
		 */
		@Override
		public String buildQuery() {
			return super.buildQuery().concat("&type=1");
		}

		@Override
		protected String getLastModTime() {
			return UserProfile.getValue(this.key, "0");
		}

	}
}
