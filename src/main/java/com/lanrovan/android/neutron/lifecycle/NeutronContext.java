package com.lanrovan.android.neutron.lifecycle;

import com.lanrovan.android.neutron.router.IBundle;

/** One route call as it passes the router's lifecycle stages. */
public class NeutronContext {
    public enum LifecycleType { BEFORE_NEUTRON, BEFORE_TARGET, AFTER_TARGET, AFTER_NEUTRON }

    public String url;
    public Object caller;
    public LifecycleType lifecycleType;
    public String sourceId;
    public String targetCode;
    public IBundle bundle;
    public Object target;
}
