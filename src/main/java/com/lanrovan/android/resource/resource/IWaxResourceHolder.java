/*
 * Contract giving access to a resource, its local file and whether it is downloaded.
 */
package com.lanrovan.android.resource.resource;

import com.lanrovan.android.resource.AndroidFile;

public interface IWaxResourceHolder {
    WaxResource getResource();
    AndroidFile getFile();
    boolean isDownloaded();
}
