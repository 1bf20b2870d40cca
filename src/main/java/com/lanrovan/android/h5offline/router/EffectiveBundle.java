package com.lanrovan.android.h5offline.router;

import android.net.Uri;

import com.lanrovan.android.resource.AndroidFile;
import com.lanrovan.android.resource.resource.WaxResource;

import java.util.Map;

/**
 * An installed offline package as the router serves it: its resource (module and checksum), its
 * directory, the page-path to file map and the resourceId from its config.json.
 */
class EffectiveBundle {
    private WaxResource resource;
    private AndroidFile file;
    private Map<String, String> pathMap;
    private String resourceId;

    public WaxResource getResource() {
        return resource;
    }

    public void setResource(WaxResource resource) {
        this.resource = resource;
    }

    public AndroidFile getFile() {
        return file;
    }

    public void setFile(AndroidFile file) {
        this.file = file;
    }

    public void setPathMap(Map<String, String> pathMap) {
        this.pathMap = pathMap;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /** The checksum of the installed package. */
    public String getShasum() {
        return resource.getShaSum();
    }

    /**
     * The URL's host and path less the bundle path is the page path (e.g. host "h", path "/a/b"
     * and bundle path "h/a" give "/b"; the bundle root itself is "/"); the pathMap names its file.
     */
    public OfflineURL toOfflineURL(String url, String bundlePath) {
        Uri uri = Uri.parse(url);
        String path = (uri.getHost() + uri.getPath()).substring(bundlePath.length());
        String fileName = pathMap.get(path.length() == 0 ? "/" : path);
        return new OfflineURL(url, file.getPath(), fileName, path);
    }
}
