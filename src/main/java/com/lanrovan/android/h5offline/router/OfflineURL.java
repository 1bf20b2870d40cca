/*
 * Turns a request URL into the local path it should be served from, given a package directory, an
 * optional file name and the request path. Pages without a file name are looked up by page name in
 * the router's resourceId-to-directory map, so that map must already have been filled by earlier
 * EffectiveBundle builds.
 */
package com.lanrovan.android.h5offline.router;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.h5offline.H5OfflineManager;
import com.lanrovan.android.resource.AndroidFile;

public class OfflineURL {
    Uri uri;
    String directory;
    String fileName;
    String path;

    String notFoundUrl = "file:///android_asset/h5/404/404.html";

    public OfflineURL(String url, String directory, String fileName, String path) {
        this.uri = Uri.parse(url);
        this.directory = directory;
        this.fileName = fileName;
        this.path = path;
    }

    public String resolveLocalPath() {

        // A named file is served if it exists under the directory; otherwise the package's own
        // 404.html is used, and failing that the bundled asset page.
        if (hasFileName()) {
            final String fileAbsolutePath = directory + "/" + fileName;
            return AndroidFile.fromPath(fileAbsolutePath).exists() ? fileAbsolutePath
                    : resolveNotFoundPath(directory);
        }

        String pageName = getPageName();
        if (pageName != null) {
            final String pageUrl =
                    H5OfflineManager.getInstance().getRouterManager().getBundleNameToUrl()
                            .get(pageName);
            // When no directory is registered for this page name, the result is an empty path,
            // which OfflineResponse treats as having no offline file.
            if (TextUtils.isEmpty(pageUrl)) {
                return "";
            }

            return pageUrl + path;
        } else {
            // With no page name, the request path is appended directly to the package directory.
            return directory + path;
        }
    }

    /**
     * Takes the last path segment up to its first dot, so "/app/detail.html" gives "detail" and
     * "/app/" gives ""; a segment made only of dots gives null.
     */
    public String getPageName() {
        String tmpPath = path;
        String pageName = tmpPath.substring(path.lastIndexOf('/') + 1);

        String[] splits = pageName.split("\\.");
        return (splits.length == 0) ? null : splits[0];
    }

    public boolean hasFileName() {
        return fileName != null;
    }

    private String resolveNotFoundPath(String directory) {
        final String customNotFoundPage = directory + "/404.html";
        return AndroidFile.fromPath(customNotFoundPage).exists() ? customNotFoundPage : notFoundUrl;
    }
}
