/*
 * Immutable holder for the shake callback, filled in through Builder. If the callback is never
 * set, getCallback returns null and the lifecycle callback ignores shakes.
 */
package com.lanrovan.android.thana.shake;

import com.lanrovan.android.thana.shake.callback.ShakeCallback;

public class ShakeConfig {

    private ShakeCallback callback;

    private ShakeConfig(Builder builder) {
        this.callback = builder.callback;
    }

    public ShakeCallback getCallback() {
        return callback;
    }

    public static final class Builder {

        private ShakeCallback callback;

        public Builder setCallback(ShakeCallback callback) {
            this.callback = callback;
            return this;
        }

        public ShakeConfig build() {
            return new ShakeConfig(this);
        }
    }
}
