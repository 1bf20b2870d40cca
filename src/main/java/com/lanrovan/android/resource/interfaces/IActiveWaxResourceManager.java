/*
 * Contract for the set of active resources, reached by name through holders; remove and clear
 * return the manager so calls can be chained.
 */
package com.lanrovan.android.resource.interfaces;

import com.lanrovan.android.resource.resource.IWaxResourceHolder;
import com.lanrovan.android.resource.resource.WaxResource;

public interface IActiveWaxResourceManager<T extends WaxResource> {

    IWaxResourceHolder findResourceHolder(String name);

    boolean addResource(T resource);

    IActiveWaxResourceManager<T> removeResource(T remove);

    IActiveWaxResourceManager<T> clearResources();
}
