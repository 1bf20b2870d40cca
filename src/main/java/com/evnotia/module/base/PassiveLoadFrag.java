/*
 * BaseFrag subclass that queries the fragment's user-visible hint after the base view setup, and
 * again after each visibility hint update has been passed through to BaseFrag.
 */
package com.evnotia.module.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ResourceStore;

public abstract class PassiveLoadFrag<T extends ResourceStore> extends BaseFrag<T> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserVisibleHint();
    }
}
