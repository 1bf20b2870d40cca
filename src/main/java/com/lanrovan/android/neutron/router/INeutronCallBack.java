package com.lanrovan.android.neutron.router;

/** Result of an nt:// route: onDone with the route's answer (usually JSON), or onError. */
public interface INeutronCallBack {
    void onDone(String result);

    void onError(NeutronError error);
}
