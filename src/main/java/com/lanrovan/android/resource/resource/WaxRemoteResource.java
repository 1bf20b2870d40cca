/*
 * Resource that also carries a remote URL; equality and hashing still use only the inherited wax
 * and checksum.
 */
package com.lanrovan.android.resource.resource;

import com.lanrovan.android.resource.vo.Wax;

public class WaxRemoteResource extends WaxResource {
    String url;

    public WaxRemoteResource(Wax wax, String url, String sha) {
        super(sha, wax);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
