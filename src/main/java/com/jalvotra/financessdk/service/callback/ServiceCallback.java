/*
 * Connects the MTCallback request lifecycle to a ResponseHandle by forwarding each callback to the
 * matching handle method. Every request sent through it first passes a HeaderRequestFilter, and
 * the handle gets a reference back to this callback when it is constructed.
 */
package com.jalvotra.financessdk.service.callback;

import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.service.requestfilter.HeaderRequestFilter;
import com.lanrovan.idl.android.MTCallback;
import com.lanrovan.idl.service.ResultError;

public class ServiceCallback<T> extends MTCallback<T> {

    private ResponseHandle<T> responseHandle;

    public ServiceCallback(ResponseHandle<T> responseHandle) {
        // The filter is registered before the handle is stored, so any request this callback makes
        // carries the headers.
        addBeforeFiler(new HeaderRequestFilter());
        this.responseHandle = responseHandle;
        this.responseHandle.setCallback(this);
    }

    @Override
    public void onLoadSuccess(T t) {
    	responseHandle.onResult(t);
    }
    
    @Override
    public void onSuccess(T entity) {
        super.onSuccess(entity);
        responseHandle.onSuccess(entity);
    }

    @Override
    public void onException(ResultError error, Throwable e) {
        responseHandle.onError(error, e);
    }

    @Override
    public void caught(ResultError error, Throwable e) {
        // Base handling runs first, then onFinish receives the same error and throwable.
        super.caught(error, e);
        responseHandle.onFinish(error, e);
    }
    
}
