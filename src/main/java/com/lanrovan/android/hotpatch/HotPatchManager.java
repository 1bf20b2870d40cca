/*
 * Downloads and applies AndFix patch files for the running app version, using Volley for HTTP.
 * init must run first: it stores the host bridge, creates the request queue and PatchManager, and
 * makes a patch folder per package and app version under the app's files directory. applyPatches
 * loads the stored patches plus the highest-numbered local file, while fetchPatch requests the
 * next number from the server. Each downloaded patch is saved as <appVersion>_<n>.apatch and added
 * at once, and getLatestPatchVersion reads n back from those names. Errors after init are reported
 * through IBridge.onError.
 */
package com.lanrovan.android.hotpatch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.euler.andfix.patch.PatchManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HotPatchManager {

    /**
     * Created eagerly, so getInstance needs no locking; the fields below stay null until init
     * succeeds.
     */
    private static final HotPatchManager instance = new HotPatchManager();
    private IBridge bridge;

    private RequestQueue requestQueue;
    PatchManager patchManager;
    File patchDir;

    private HotPatchManager() {
    }

    public static HotPatchManager getInstance() {
        return instance;
    }

    /**
     * Throws only when the bridge or its context is null, and the bridge is stored before that
     * check. Any later failure goes to onError and can leave patchManager null, which turns
     * applyPatches and fetchPatch into no-ops. A failed mkdirs is reported but does not stop init.
     */
    public void init(IBridge bridge) {
        this.bridge = bridge;
        if (this.bridge == null || this.bridge.getContext() == null) {
            throw new RuntimeException("Hot Patch Sdk can't init!!!");
        }
        try {
            requestQueue = Volley.newRequestQueue(bridge.getContext());
            patchManager = new PatchManager(bridge.getContext());
            // The folder path includes the app version, so patches stored for an earlier version
            // are never listed after an upgrade.
            patchDir = new File(buildPatchDirPath(bridge.getContext(), getAppVersion(bridge.getContext())));
            if (!patchDir.exists()) {
                if (!patchDir.mkdirs()) {
                    bridge.onError(new RuntimeException("Make dirs failed!"));
                }
            }
        } catch (Throwable t) {
            bridge.onError(t);
        }
    }

    public void applyPatches() {
        if (bridge == null) {
            throw new RuntimeException("Hot Patch Sdk not init!!!");
        }
        if (patchManager != null) {
            try {
                String appVersion = getAppVersion(bridge.getContext());
                int latestVersion = getLatestPatchVersion();
                patchManager.init(appVersion);
                patchManager.loadPatch();
                // latestVersion 0 means no local patch file was found. With app version "1.0" and
                // files 1.0_2 and 1.0_3 present, 1.0_3.apatch is added.
                if (latestVersion > 0) {
                    patchManager.addPatch(patchDir.getPath() + "/" + appVersion + "_" + latestVersion + ".apatch");
                }
            } catch (FileNotFoundException e) {
            } catch (Throwable t) {
                // A missing patch file is dropped silently by the catch above; every other failure
                // is passed to the bridge.
                bridge.onError(t);
            }
        }
    }

    /**
     * Requests patch number latest+1 in up to three URL variants. All variants save to the same
     * local name, so a later response overwrites an earlier file. Example: latest 3, crc32 "ab"
     * and lastNo 42 request names ending _4.apatch, _4_mcab.apatch and _4_42.apatch. When crc32 is
     * null or empty, the second request repeats the first URL.
     */
    public void fetchPatch(long lastNo, String crc32) {
        if (bridge == null) {
            throw new RuntimeException("Hot Patch Sdk not init!!!");
        }
        if (patchManager != null) {
            try {
                String appVersion = getAppVersion(bridge.getContext());
                int latestVersion = getLatestPatchVersion();
                // 请求下一个版本的补丁：无后缀、带 mc 后缀、带 lastNo 后缀
                enqueuePatchRequest(appVersion, latestVersion + 1, 0, null);
                enqueuePatchRequest(appVersion, latestVersion + 1, 0, crc32);
                if (lastNo > 0) {
                    enqueuePatchRequest(appVersion, latestVersion + 1, lastNo, null);
                }
            } catch (Throwable t) {
                bridge.onError(t);
            }
        }
    }

    /**
     * The URL is the bridge's base URL plus a fixed patch path, then
     * appCode_appVersion_patchVersion, then an optional _lastNo and _mc<crc32>, ending in .apatch.
     * No listeners are set and deliverResponse is empty, so the only visible outcome is whether a
     * file was saved.
     */
    private void enqueuePatchRequest(String appVersion, final int patchVersion, long lastNo, String crc32) {
        StringBuilder sb = new StringBuilder();
        sb.append(bridge.getBaseUrl()).append("/wis/app/apatch/");
        sb.append(bridge.getAppCode()).append("_").append(appVersion).append("_").append(patchVersion);
        if (lastNo > 0) {
            sb.append("_").append(lastNo);
        }
        if (!TextUtils.isEmpty(crc32)) {
            sb.append("_mc").append(crc32);
        }
        sb.append(".apatch");

        // The local name uses only the app version, without the URL suffixes, matching the
        // <appVersion>_<n> pattern that getLatestPatchVersion parses.
        final String patchName = appVersion;

        Request<Object> request = new Request<Object>(Request.Method.GET, sb.toString(), null) {
            @Override
            protected Response<Object> parseNetworkResponse(NetworkResponse response) {
                // This runs on a Volley network thread, so the file write and addPatch happen off
                // the main thread. Only HTTP 200 with a non-empty body is handled; a JSON body
                // with a non-empty error field ends as success without saving anything.
                if (response.statusCode == 200 && response.data != null && response.data.length > 0) {
                    try {
                        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
                        JSONObject json = new JSONObject(new String(response.data, charset));
                        // 有错误信息
                        if (!TextUtils.isEmpty(json.getString("error"))) {
                            return Response.success(null, null);
                        }
                        // A JSON body whose error field is empty is rejected without saving.
                        return Response.error(new ParseError(response));
                    } catch (Throwable jsonError) {
                        // 无法解析为带 error 字段的 JSON 时，视为补丁文件保存并加载
                        OutputStream outputStream = null;
                        try {
                            String patchPath = patchDir.getPath() + "/" + patchName + "_" + patchVersion + ".apatch";
                            File patchFile = new File(patchPath);
                            outputStream = new FileOutputStream(patchFile);
                            outputStream.write(response.data);
                            outputStream.flush();
                            // load
                            patchManager.addPatch(patchPath);
                            return Response.success(null, null);
                        } catch (Throwable t) {
                            // The partly written file is deleted so the next getLatestPatchVersion
                            // scan does not count it.
                            new File(patchDir.getPath() + "/" + patchName + "_" + patchVersion + ".apatch").delete();
                            return Response.error(new ParseError(t));
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    return Response.error(new ParseError(response));
                }
            }

            @Override
            protected void deliverResponse(Object response) {

            }

            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                // 10-second timeout, no retries, backoff multiplier 1.
                return new DefaultRetryPolicy(10 * 1000, 0, 1f);
            }
        };
        requestQueue.add(request);
    }

    private static String buildPatchDirPath(Context context, String appVersion) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir()).append("/examplecorp/patch/");
        sb.append(context.getPackageName()).append("/");
        sb.append(appVersion);
        return sb.toString();
    }

    /**
     * Scans patchDir for names ending in .apatch (in any case) and returns the largest integer
     * after the last underscore; for example, "1.2.0_3.apatch" gives 3. Names with a non-numeric
     * suffix are skipped. If listing fails, such as when the folder is missing and listFiles
     * returns null, the result is 0.
     */
    private int getLatestPatchVersion() {
        int version = 0;
        try {
            for (File patchFile : patchDir.listFiles()) {
                String name = patchFile.getName();
                int index = name.lastIndexOf('.');
                if (index > 0 && index < name.length()) {
                    String patchName = name.substring(0, index);
                    String patchExt = name.substring(index);
                    if (patchExt.equalsIgnoreCase(".apatch")) {
                        try {
                            index = patchName.lastIndexOf('_');
                            if (index > 0 && index < patchName.length()) {
                                int num = Integer.parseInt(patchName.substring(index + 1));
                                if (num > version) {
                                    version = num;
                                }
                            }
                        } catch (NumberFormatException ignore) {
                        }
                    }
                }
            }
        } catch (Throwable e) {
            version = 0;
        }
        return version;
    }

    /**
     * Falls back to "unknown" when the package lookup fails, and that value then becomes part of
     * the folder and file names.
     */
    private static String getAppVersion(Context context) {
        String appVersion = "unknown";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return appVersion;
    }

}
