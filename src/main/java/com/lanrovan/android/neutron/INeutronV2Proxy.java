package com.lanrovan.android.neutron;

/** The proxies of the route table NeutronManages. */
public interface INeutronV2Proxy extends INeutronProxy {
}
