package com.jalvotra.financessdk.event;

/**
 * Posted on EventBus when the user's total assets are known, with the text the assets header shows.
 */
public class AssetsEvent {
    public final String totalAssets;

    public AssetsEvent(String totalAssets) {
        this.totalAssets = totalAssets;
    }
}
