/*
 * Plain mutable record for one route, which RouterConfig indexes by source and queries for its
 * types, target and flags.
 */
package com.lanrovan.android.neutron.vo;

public class RouterInfo {

    public String source;

    public String sourceType;
    /**
     * 目标code
     */
    public String target;
    /**
     * 目标类型
     */
    public String targetType;
    /**
     * waxlet包名
     */
    public String waxName;

    public boolean needLogin;

    public boolean needAuth;

    public String authType;

    public String authAction;
}
