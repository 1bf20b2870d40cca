package com.lanrovan.android.neutronbridge;

import android.app.Activity;
import android.content.Context;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.INeutronViewCallback;

/**
 * Opens an nt:// url from an activity: the route table resolves it to a screen or a call, and
 * the answer goes to the callback (null for none). The verbs below are one call under the
 * names the callers use.
 */
public class NeutronProviders {
    private final Activity activity;

    private NeutronProviders(Activity activity) {
        this.activity = activity;
    }

    public static NeutronProviders of(Activity activity) {
        return new NeutronProviders(activity);
    }

    public static NeutronProviders get(Activity activity) {
        return of(activity);
    }

    public static NeutronProviders getProvider(Activity activity) {
        return of(activity);
    }

    /** The context given wins over the activity of this provider as the route's caller. */
    public void start(String url, Context context, INeutronCallBack callback) {
        IBundle bundle = BundleFactory.getInstance().create(url, context != null ? context : activity);
        bundle.setCallBack(callback);
        NeutronManage.getInstance().route(bundle);
    }

    public void open(String url, Context context, INeutronCallBack callback) {
        start(url, context, callback);
    }

    public void call(String url, Context context, INeutronCallBack callback) {
        start(url, context, callback);
    }

    public void route(String url, Context context, INeutronCallBack callback) {
        start(url, context, callback);
    }

    public void request(String url, Context context, INeutronCallBack callback) {
        start(url, context, callback);
    }

    /** A route that builds a fragment (a tab page): the fragment goes to the callback. */
    public void request(String url, Context context, INeutronViewCallback callback) {
        IBundle bundle = BundleFactory.getInstance().create(url, context != null ? context : activity);
        bundle.setFragmentCallback(callback);
        NeutronManage.getInstance().routeFragment(bundle);
    }

    public void startPage(String url, Context context, INeutronCallBack callback) {
        start(url, context, callback);
    }

    public void startNeutron(String url, Context context, INeutronCallBack callback) {
        start(url, context, callback);
    }
}
