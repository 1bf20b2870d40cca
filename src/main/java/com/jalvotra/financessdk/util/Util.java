package com.jalvotra.financessdk.util;

import com.quavovia.util.DownloadManager;
import com.quavovia.util.Helper;

import java.io.File;

public class Util {

	/**
	 * 将assets中的web目录copy到web资源目录中.
	 */
	public static void moveHtmlToSd() {
		// 创建目录
		File f = new File(Helper.getWebSrc());
		if (!f.exists()) {
			f.mkdirs();
		}
		
		File path = new File(Helper.getWebSrc() + "/" + Helper.WEB_VIEW_DIR);
		if (path.exists()) {
			// 已有的web资源版本足够新时不再复制
			DownloadManager.Version v = DownloadManager.getWebVersion();
			if (v.version >= 214) {
				return;
			}

			deleteDir(path);
		}
		DownloadManager.copyAssets(Helper.WEB_VIEW_DIR, Helper.getWebSrc() + "/" + Helper.WEB_VIEW_DIR);
	}

	private static void deleteDir(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		file.delete();
	}
}
