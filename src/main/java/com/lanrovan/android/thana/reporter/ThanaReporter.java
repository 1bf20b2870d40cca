/*
 * Uploads a single file as a multipart POST to the report URL from ThanaManager, using Volley's
 * heavy-traffic queue. upload takes a path and defers to uploadFile on the secondary executor
 * thread. uploadFile validates the file, then builds and enqueues the request on the caller's
 * thread. The outcome reaches the user only as a short toast on success or failure, and progress
 * callbacks do nothing.
 */
package com.lanrovan.android.thana.reporter;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.android.thana.ThanaManager;
import com.lanrovan.android.thana.executor.ThanaExecutor;
import com.lanrovan.android.thana.reporter.bean.UploadLogResultBean;
import com.lanrovan.android.thana.reporter.parser.ThanaUploadLogParser;
import com.lanrovan.android.thana.util.TLog;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ProgressListener;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ThanaReporter {

	private final static String TAG = "ThanaReporter";

	// Multipart field names; only FILE_DATA_PARAM is used, as the name of the file part.
	private static String FILE_SIZE_PARAM = "filesize";

	private static String FILE_DATA_PARAM = "filedata";

	private static String FILE_NAME_PARAM = "filename";

	private static volatile ThanaReporter instance;

	public static ThanaReporter getInstance() {
		if (instance == null) {
			synchronized (ThanaReporter.class) {
				if (instance == null) {
					instance = new ThanaReporter();
				}
			}
		}
		return instance;
	}

	/**
	 * 在后台线程上报指定路径的文件
	 *
	 * @param filePath 文件路径
	 */
	public void upload(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return;
		}

		// The File is created and checked on the executor thread, so a file removed before the
		// task runs is rejected there.
		ThanaExecutor.getInstance().executeSecondary(() -> uploadFile(new File(filePath)));
	}

	/**
	 * 直接上报文件
	 *
	 * @param file 文件
	 */
	public void uploadFile(@NonNull File file) {
		// A null path, a missing file or a directory is logged, and no request or toast follows.
		if (null == file || !file.exists() || !file.isFile()) {
			TLog.error("invalid reportInternal file.");
			return;
		}

		// ThanaUploadLogParser turns the response into an UploadLogResultBean,
		// setShouldCache(false) keeps Volley from storing the response in its cache, and the
		// report URL is read from ThanaManager when the request is built.
		final Request request = new MultiPartRequestBuilder<UploadLogResultBean>()
				.setProgressListener(new ProgressListener<UploadLogResultBean>() {
					@Override
					public void onProgress(Request<UploadLogResultBean> request, final long transferredBytes, long totalSize) {

					}
				})
				.setMethod(Request.Method.POST)
				.setErrorListener(new WacErrorListener() {
					@Override
					public void onErrorResponse(WacError error) {
						Toast.makeText(SDKManager.getInstance().getContext(),"上报失败了~", Toast.LENGTH_SHORT).show();
					}
				})
				.setResponseListener(new Response.Listener<UploadLogResultBean>() {
					@Override
					public void onResponse(UploadLogResultBean response) {
						showUploadSuccess(response);
					}
					// Helper inside the anonymous listener; the parsed response is not inspected
					// before the success toast is shown.
					public void showUploadSuccess(UploadLogResultBean response) {
						Toast.makeText(SDKManager.getInstance().getContext(),"上报成功了~", Toast.LENGTH_SHORT).show();
					}
				})
				.setShouldCache(false)
				.setUrl(ThanaManager.getInstance().getReportUrl())
				.addPart(this.FILE_DATA_PARAM, file)
                .setParser(new ThanaUploadLogParser())
				.build();
		// Enqueuing returns immediately, and the listeners fire later when Volley completes the
		// request.
		VolleyTools.getHeavyTrafficQueue().add(request);
	}
}
