/*
 * Packs the contents of a directory into one zip file inside the temp-zip directory supplied by
 * ThanaManager, and reports either the archive path or a failure through a ThanaCompressCallback.
 * compressPath turns a path string into a File and passes it to compressDirectory.
 * compressDirectory validates the source, empties the target folder of files, and then walks the
 * tree through zipDirectory, addToZip and writeFileEntry. The output is always named temp.zip, so
 * each run replaces the previous archive. The work runs on the calling thread, and the class is a
 * lazily created singleton.
 */
package com.lanrovan.android.thana.encrypt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanrovan.android.thana.ThanaManager;
import com.lanrovan.android.thana.encrypt.callback.ThanaCompressCallback;
import com.lanrovan.android.thana.util.IOUtils;
import com.lanrovan.android.thana.util.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ThanaEncryption {

	private static final String TAG = "ThanaEncryption";

	private static volatile ThanaEncryption instance;

	public static ThanaEncryption getInstance() {
		if (instance == null) {
			synchronized (ThanaEncryption.class) {
				if (instance == null) {
					instance = new ThanaEncryption();
				}
			}
		}
		return instance;
	}

	private ThanaEncryption() {}
	public void compressPath(String path, ThanaCompressCallback callback) {
		// An empty or null path returns without calling the callback, unlike an invalid directory,
		// which reports onCompressFailed.
		if (TextUtils.isEmpty(path)) return;
		File dir = new File(path);
		compressDirectory(dir, callback);
	}

	public void compressDirectory(@NonNull File dir, ThanaCompressCallback callback) {
		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			if (callback != null) {
				callback.onCompressFailed(new Throwable("source dir invalid."));
			}
			return;
		}
		// Creates the storage folder, and any missing ancestors, before temp.zip is written into
		// it.
		cleanDirectory(getStorageDir());              //清空目录
		String temp = getStorageDir() + File.separator + "temp.zip";           //临时压缩目标路径
		if (zipDirectoryTo(dir,temp,false)) {
			if (callback != null) {
				callback.onCompressed(temp);
			}
		} else {
			if (callback != null) {
				callback.onCompressFailed(new Throwable("compress failed."));
			}
		}
	}
	/**
	 * Creates the directory, recursing first to create a missing parent, then deletes only the
	 * regular files directly inside it; subdirectories and their contents are kept.
	 */
	private void cleanDirectory(String dir) {
		File file = new File(dir);

        final File parentFile=file.getParentFile();
        if (!parentFile.exists()) {
            cleanDirectory(parentFile.getAbsolutePath());
        }
        file.mkdir();


		File[] files = file.listFiles();
		// listFiles returns null when the path is not a readable directory, for example if mkdir
		// did not succeed.
		if (files == null) return;
		for (File f : files) {
			if (f.isFile()) {
				f.delete();
			}
		}
	}

	/**
	 * 压缩文件夹
	 *
	 * @param dir     源文件夹
	 * @param saveTo  压缩文件的保存路径
	 * @param hasName 是否包含源文件夹名
	 */
	private boolean zipDirectoryTo(@NonNull File dir, String saveTo, boolean hasName) {
		return zipDirectory(dir.getAbsolutePath(), saveTo, hasName);
	}

	/**
	 * With hasName false, entry names are relative to the source folder: dir/sub/a.txt becomes
	 * "sub/a.txt". Any exception is logged and turns into false, and the stream is closed in both
	 * cases.
	 */
	private boolean zipDirectory(String dir, String saveTo, boolean hasName) {
		boolean ret = false;
		ZipOutputStream zos = null;
		String fileName;
		try {
			File souceFile = new File(dir);
			File zipFile = new File(saveTo);
			//创建压缩流
			zos = new ZipOutputStream(new FileOutputStream(zipFile));
			if (souceFile.isDirectory()) {
				File[] files = souceFile.listFiles();
				for (File file : files) {
					fileName = "";
					if (hasName) {
						fileName = souceFile.getName() + File.separator;
					}
					addToZip(zos, file, fileName);
				}
			}
			// Also reached when the source is not a directory, which leaves an archive with no
			// entries.
			ret = true;
		} catch (Exception e) {
			TLog.error("zipMultiFile failed.", e);
		} finally {
			IOUtils.closeQuietly(zos);
		}
		return ret;
	}

	/**
	 * Directories add their name and a separator to the prefix; only files create entries, so
	 * empty folders do not appear in the archive.
	 */
	private void addToZip(ZipOutputStream zos, File entry, String parentDir) throws Exception {
		if (entry.isDirectory()) {
			File[] files = entry.listFiles();
			for (File file : files) {
				addToZip(zos, file, parentDir + entry.getName() + File.separator);
			}
		} else {
			writeFileEntry(zos, entry, parentDir);
		}
	}

	private void writeFileEntry(@NonNull ZipOutputStream zos, @NonNull File entry, @NonNull String parentDir) throws IOException {
		byte[] buf = new byte[1024];
		int len;
		InputStream in = new FileInputStream(entry);
		ZipEntry zipEntry = new ZipEntry(parentDir + entry.getName());
		try {
			zos.putNextEntry(zipEntry);
			// Copies the file in 1 KB chunks; the entry is closed by the next putNextEntry or by
			// closing the stream.
			while ((len = in.read(buf)) != -1) {
				zos.write(buf, 0, len);
			}
		} finally {
			in.close();
		}
	}

	/**
	 * The same path is both the folder cleared before each run and the location of temp.zip.
	 */
	public String getStorageDir() {
		return ThanaManager.getInstance().getZipTempDirPath();
	}
}
