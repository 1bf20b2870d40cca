package com.lanrovan.lib.wacvolley.toolbox;

/**
 * OkHttp stack for uploads and downloads: long reads.
 */
public class OKHttpHeavyTrafficHurlStack extends OKHttpStack {

    public OKHttpHeavyTrafficHurlStack() {
        super(60 * 1000);
    }
}
