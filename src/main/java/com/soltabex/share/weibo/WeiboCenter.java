package com.soltabex.share.weibo;

import android.content.Context;

import com.soltabex.share.data.WeiboData;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the saved authorization of each platform type for this process and hands it out on a
 * worker thread, where the listener may call the network.
 */
public class WeiboCenter {

	public interface InitDataListener {
		void finish(WeiboData weiboData) throws Exception;
	}

	private static final Map<Long, WeiboData> sSaved = new HashMap<Long, WeiboData>();

	public static synchronized void save(WeiboData weiboData) {
		sSaved.put(weiboData.getType(), weiboData);
	}

	public static synchronized WeiboData getItem(long type) {
		return sSaved.get(type);
	}

	/** The listener gets the saved data of the type, or null when none was saved. */
	public static void getItemByType(Context context, final int type, final InitDataListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					listener.finish(getItem(type));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
