/*
 * Adds a new BBSMainFragment to a container and keeps only a weak reference to it.
 * forwardActivityResult can then pass activity results on without keeping the fragment alive.
 * release drops the reference, and both calls do nothing once the fragment has been collected or
 * released.
 */
package com.jalvotra.caimibbssdk.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalvotra.caimibbssdk.app.fragment.BBSMainFragment;

import java.lang.ref.WeakReference;

public final class BBSActivityHelper {

    private WeakReference<BBSMainFragment> fragmentRef;

    public BBSActivityHelper() {
    }

    public void showFragment(int rootId, FragmentManager manager) {
        showFragmentWithArgs(rootId, manager, 0, 0);
    }

    /**
     * Each call creates a new fragment and replaces the tracked reference, so results go only to
     * the latest one. showFragment passes 0 for both plate id and position.
     */
    public void showFragmentWithArgs(int rootId, FragmentManager manager,
                                     int fid, int position) {
        BBSMainFragment fragment = new BBSMainFragment();
        Bundle params = new Bundle();
        params.putInt("extra-key-plate-id", fid);
        params.putInt("extra-key-position", position);
        fragment.setArguments(params);
        fragmentRef = new WeakReference<>(fragment);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(rootId, fragment);
        // commit() schedules the add, so the fragment is not attached when this method returns.
        transaction.commit();
    }

    /**
     * 将返回结果转发给BBSMainFragment
     *
     * @see android.support.v4.app.Fragment#onActivityResult(int, int, Intent)
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        BBSMainFragment fragment = fragmentRef.get();
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 释放对Fragment的引用
     */
    public void release() {
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        fragmentRef.clear();
        fragmentRef = null;
    }
}
