package com.lanrovan.android.neutron.vo;

/** The router config: routes by source url, and url rewrites. */
public class NeutronConfig {
    private final RouterConfig router;
    private final RewriteConfig rewrite;

    public NeutronConfig(RouterConfig router, RewriteConfig rewrite) {
        this.router = router;
        this.rewrite = rewrite;
    }

    public RouterConfig getRouter() {
        return router;
    }

    public RewriteConfig getRewrite() {
        return rewrite;
    }
}
