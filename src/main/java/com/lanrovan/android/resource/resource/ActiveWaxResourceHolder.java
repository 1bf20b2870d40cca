/*
 * Holder that pairs a resource with a local path resolver. The file is built on the first request
 * and then reused, while the downloaded check asks the resolver again on every call.
 */
package com.lanrovan.android.resource.resource;

import com.lanrovan.android.resource.AndroidFile;
import com.lanrovan.android.resource.impl.LocalResourcePath;

public class ActiveWaxResourceHolder implements IWaxResourceHolder {
    private final WaxResource resource;
    private final LocalResourcePath localPath;
    private AndroidFile file;

    public ActiveWaxResourceHolder(WaxResource resource, LocalResourcePath localPath) {
        this.resource = resource;
        this.localPath = localPath;
    }

    @Override
    public WaxResource getResource() {
        return resource;
    }

    @Override
    public AndroidFile getFile() {
        // The path is resolved only once, so a later change in what the resolver returns is not
        // picked up here.
        if (file == null) {
            file = AndroidFile.create(localPath.getPath(resource));
        }
        return file;
    }

    @Override
    public boolean isDownloaded() {
        return localPath.exists(resource);
    }
}
