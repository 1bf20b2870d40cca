package com.lanrovan.android.rn.bridge;

/**
 * How the host runs React pages: one bundle holding every page, or a base bundle with pages
 * loaded on demand (multi bundle), and whether bundle updates are fetched.
 */
public class ReactConfiguration {
    private boolean multiBundle;
    private boolean updateEnabled = true;

    public boolean isMultiBundle() {
        return multiBundle;
    }

    public ReactConfiguration setMultiBundle(boolean multiBundle) {
        this.multiBundle = multiBundle;
        return this;
    }

    public boolean isUpdateEnabled() {
        return updateEnabled;
    }

    public ReactConfiguration setUpdateEnabled(boolean updateEnabled) {
        this.updateEnabled = updateEnabled;
        return this;
    }
}
