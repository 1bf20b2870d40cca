package com.jalvotra.financessdk.service;

import java.util.List;

/**
 * Passes list to handle; both fields must be set before run.
 */
class RemoteServiceImpl$5 implements Runnable {
    CacheResponseHandle handle;
    List list;

    RemoteServiceImpl$5() {
    }

    public void run() {
        this.handle.onCacheLoaded(this.list);
    }
}
