/*
 * Holds the result of one routing lookup: the local file path chosen for a URL (null when the
 * network should be used) and the package it matched, and turns it into a WebResourceResponse for
 * the web view.
 */
package com.lanrovan.android.h5offline;

import android.webkit.WebResourceResponse;

import com.lanrovan.android.resource.AndroidFile;
import com.lanrovan.android.trinitymanage.vo.WaxBean;

import java.io.IOException;
import java.io.InputStream;

public class OfflineResponse {
    private String path;
    private WaxBean wax;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setWax(WaxBean wax) {
        this.wax = wax;
    }

    public WebResourceResponse toWebResourceResponse() throws IOException {
        InputStream s = null;

        // A null or empty path means there is no offline file, so null is returned and the caller
        // loads from the network.
        if (this.path != null && this.path.length() != 0) {
            s = AndroidFile.fromPath(this.path).openInputStream();
        }

        // Always declares UTF-8 and takes the MIME type from the path's extension; the open stream
        // is given to the web view to read.
        return s != null
                ? new WebResourceResponse(H5OfflineManager.getInstance().getMimeType(getPath()),
                "UTF-8", s) : null;
    }

    @Override
    public String toString() {
        return "OfflineResponse{" +
                "path='" + path + '\'' +
                ", wax=" + wax +
                '}';
    }
}
