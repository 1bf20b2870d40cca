/*
 * Contract that returns a list of resource holders in one call.
 */
package com.lanrovan.android.resource.interfaces;

import com.lanrovan.android.resource.resource.IWaxResourceHolder;

import java.util.List;

public interface IBuiltInWaxResourceCollector {
    List<IWaxResourceHolder> collectHolders();
}
