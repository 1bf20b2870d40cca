/*
 * Manages a disk cache of JPEG thumbnails for attachments. getThumbnailPath maps an attachment
 * location to a ".thumbnail" path beside it, and saveThumbnail writes a bitmap there. Before each
 * write, saveThumbnail calls trimCache, which prunes the thumbnail directory once it passes 64
 * MiB. The static cacheSize is shared by these steps: it starts at -1 (unknown), is loaded from
 * the directory size on the first trim, and then grows by the length of each written file.
 */
package com.jalvotra.caimibbssdk.data;

import android.graphics.Bitmap;
import android.os.Environment;

import com.jalvotra.multimediamanager.ImageUtil;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class AttachThumbnailItem {

	/**
	 * Root of attachment storage under the external storage directory; thumbnailDir sits below it.
	 */
	public static final String attachmentDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/lanrovan/.attachments";

	public static final String thumbnailDir = attachmentDir + "/.thumbnail";

    /**
     * Running total in bytes of thumbnailDir, or -1 until trimCache first measures it.
     */
    private static long cacheSize = -1;
    
	/**
	 * Inserts ".thumbnail/" before the last path segment, after backslashes are turned into
	 * slashes, e.g. "a\\b\\c.jpg" becomes "a/b/.thumbnail/c.jpg". Returns null for a null url, and
	 * "" when splitting leaves no segments, as for "/".
	 */
	public static String getThumbnailPath(String url) {
		if (url == null) return null;
		String flagSymbol = "/";
		String thumbnailFlag = ".thumbnail/";
		String thumbnailPath = "";
		String[] path = url.replaceAll("\\\\", flagSymbol).split(flagSymbol);

		if (path.length < 1) return thumbnailPath;
		
		String fileName = "";
		
		for (int i = 0; i < path.length; i++) {
			String segment = path[i];
			if (i == path.length - 1) {
				fileName = segment;
			} else {
				thumbnailPath += segment + flagSymbol;
			}	
			
		}
		thumbnailPath += thumbnailFlag + fileName;
		
		return thumbnailPath;
	}
	
	/**
	 * Returns true only when the JPEG was fully written; null arguments, a failed mkdir or an
	 * undeletable old file return false before anything is written.
	 */
	public static boolean saveThumbnail(String thumbnailPath, Bitmap thumnailBitmap) {
		if (thumbnailPath == null || thumnailBitmap == null) return false;
		
		if (!FileUtil.makeDirs(thumbnailDir)) return false;
		
		File file = new File(thumbnailPath);
		
		// Any old file is removed first; if that fails, the old thumbnail stays and false is
		// returned.
		if (file.exists() && !file.delete()) return false;

        boolean result = false;
        FileOutputStream out = null;

        trimCache();
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 80. A false return means the file holds no usable image, so it is
            // closed and deleted right away.
            boolean compressed = thumnailBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            result = compressed;
            if (!compressed) {
                out.close();
                out = null;
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        	}
            // This runs in finally, so whatever reached disk is counted even after a failed write.
            // A total still at -1 is not increased.
            if (cacheSize >= 0) {
                cacheSize += file.length();
            }
        }

        return result;
	}

    /**
     * 当缓存量超过阈值时，删除老的一半
     */
    private static void trimCache() {
        File thumbnailDir = new File(AttachThumbnailItem.thumbnailDir);
        if (cacheSize < 0) {
            cacheSize = ImageUtil.getDirSize(thumbnailDir);
        }

        // The threshold is 64 * 1024 * 1024 = 67108864 bytes.
        if (cacheSize > 64 * 1024 * 1024) {
            // 清理
            File[] files = thumbnailDir.listFiles();
            if (files != null && files.length > 0) {
                // Sorts oldest first by last-modified time, so the first half of the array holds
                // the oldest files.
                Arrays.sort(files, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareLastModified((File) o1, (File) o2);
                    }

                    public int compareLastModified(File f1, File f2) {
                        long f1Last = f1.lastModified();
                        long f2Last = f2.lastModified();
                        if (f1Last == f2Last) return 0;
                        return f1Last > f2Last ? 1 : -1;
                    }
                });
                // Deletes the floor of half the files, e.g. 5 files lose the 2 oldest.
                for (int i = 0; i < files.length / 2; i++) {
                    if (files[i].exists()) {
                        files[i].delete();
                    }
                }
                // Re-measures the directory instead of subtracting, since single deletes may fail.
                cacheSize = ImageUtil.getDirSize(thumbnailDir);
            }
        }
    }
}
