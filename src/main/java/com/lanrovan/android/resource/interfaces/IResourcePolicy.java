/*
 * Contract for loading one resource asynchronously with a Result callback, installing several at
 * once, and reaching the active manager.
 */
package com.lanrovan.android.resource.interfaces;

import com.lanrovan.android.resource.ICallback;
import com.lanrovan.android.resource.resource.WaxResource;

public interface IResourcePolicy<T extends WaxResource> {
    void loadResource(T resource, ICallback<Result<T>> callback);

    void installResources(T ...resource) throws Exception;

    IActiveWaxResourceManager<WaxResource> getActiveManager();

}
