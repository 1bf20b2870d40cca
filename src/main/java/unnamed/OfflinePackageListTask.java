/*
 * Background task that posts the list of installed offline H5 packages to the dispatch service. It
 * takes the list from the dispatcher's cached copy, parsing a JSON cache file into it on first
 * use, or else from the primary WaxInfo, then sends each package's name, version, patch and build
 * as a JSON array under waxList. The request reuses the H5Manager's resource cache as both
 * callback and config, and its loader as the session.
 */
package unnamed;

import android.os.AsyncTask;

import com.lanrovan.android.trinitymanage.vo.WaxBean;
import com.lanrovan.android.trinitymanage.vo.WaxInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OfflinePackageListTask extends AsyncTask {

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] params1 = (Void[]) params;
        H5Manager manager = H5Manager.INSTANCE;
        String baseUrl = manager.name;

        // A null name falls back to a fixed default host.
        if (baseUrl == null) {
            baseUrl = "https://common.service.example";
        }

        SdkManager sdkManager = SdkManager.INSTANCE;
        WaxRequest request = new WaxRequest();
        request.responseCallback = manager.resourceCache;
        request.requestConfig = manager.resourceCache;
        request.session = manager.loader;
        request.url = baseUrl.concat("/client/dispatch/api/h5-offline-pkg");
        WaxDispatcher cache = sdkManager.getDispatcher();
        cache.loadWaxInfo();
        List<WaxBean> waxList;

        // Locking the dispatcher keeps two tasks from reading the file and setting tertiary at
        // once; once it is set, later runs skip the file.
        synchronized (cache) {
            if (cache.tertiary == null) {
                try {
                    File cacheFile = new File((String) cache.state);

                    if (cacheFile.exists()) {
                        try (InputStream waxCache = new FileInputStream(cacheFile)) {
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            byte[] buffer = new byte[2048];

                            while (true) {
                                int read = waxCache.read(buffer);
                                if (read == -1) {
                                    break;
                                }

                                output.write(buffer, 0, read);
                            }

                            // The file is decoded with the platform default charset and must hold
                            // a single JSON object.
                            cache.tertiary = (List) WcbApiFactory.fromJson(List.class, new JSONObject(new String(output.toByteArray())));
                        }
                    }
                } catch (Exception e) {
                    // an unreadable cache file leaves the list empty, so the bundled list is used below
                }
            }

            waxList = (List<WaxBean>) cache.tertiary;
        }

        // An empty cached list is treated like a missing one.
        if (waxList == null || waxList.isEmpty()) {
            cache.loadWaxInfo();
            waxList = ((WaxInfo) cache.primary).getWaxList();
        }
        JSONObject param = new JSONObject();
        JSONArray waxArray = new JSONArray();

        try {
            param.put("waxList", waxArray);
            Iterator iterator = waxList.iterator();

            while (iterator.hasNext()) {
                WaxBean bean = (WaxBean) iterator.next();
                JSONObject item = new JSONObject();
                item.put("name", bean.getName());
                item.put("version", bean.getVersion());
                item.put("patch", bean.getPatch());
                item.put("build", bean.getBuild());
                waxArray.put(item);
            }
        } catch (JSONException e) {
            e.fillInStackTrace();
        }

        // The request is sent even if building the JSON stopped part way, carrying the entries
        // added so far.
        request.params = param;
        request.send();
        return null;
    }
}
