package com.lanrovan.android.messagecentersdk.stores;

/** Told by a Store when its state changed, or when a load failed with a text to show. */
public interface StoreEventListener {
    void onDataChanged();

    void onErrorMessage(String errorMessage);
}
