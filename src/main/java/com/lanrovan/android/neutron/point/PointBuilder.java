package com.lanrovan.android.neutron.point;

import android.util.Log;

import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.IBundle;

/** Records a route failure (logged). */
public class PointBuilder {
    private ErrorInfo errorInfo;
    private IBundle bundle;

    public PointBuilder setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public PointBuilder setBundle(IBundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public void submit() {
        Log.w("Neutron", errorInfo + " " + (bundle == null ? null : bundle.getUrl()));
    }
}
