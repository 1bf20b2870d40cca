package com.lanrovan.android.hotpatch;

/**
 * How Tinker is set up (see WCTinkerManager): debug logging, retrying a patch whose upgrade was
 * interrupted, and whether hot patching is on at all.
 */
public class WCHotpatchConfig {
    private final boolean debug;
    private final boolean retryUpgrade;
    private final boolean enabled;

    private WCHotpatchConfig(Builder builder) {
        debug = builder.debug;
        retryUpgrade = builder.retryUpgrade;
        enabled = builder.enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isRetryUpgrade() {
        return retryUpgrade;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        private boolean debug;
        private boolean retryUpgrade;
        private boolean enabled;

        /** Debug logging. */
        public Builder a(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Retry a patch upgrade that was interrupted. */
        public Builder b(boolean retryUpgrade) {
            this.retryUpgrade = retryUpgrade;
            return this;
        }

        /** Hot patching on. */
        public Builder c(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /** Builds the config. */
        public WCHotpatchConfig a() {
            return new WCHotpatchConfig(this);
        }
    }
}
