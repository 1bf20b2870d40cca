package com.lanrovan.android.neutron.router;

import android.app.Activity;

/** Builds route bundles from an nt:// url. */
public class BundleFactory {
    private static final BundleFactory INSTANCE = new BundleFactory();

    public static BundleFactory getInstance() {
        return INSTANCE;
    }

    public IBundle create(String url) {
        return create(url, null);
    }

    /** The caller is the activity the route starts from, when it is one. */
    public IBundle create(String url, Object caller) {
        return new NeutronBundle(url, caller);
    }

    public IBundle create(String url, Activity activity, INeutronCallBack callback) {
        IBundle bundle = create(url, activity);
        bundle.setCallBack(callback);
        return bundle;
    }
}
