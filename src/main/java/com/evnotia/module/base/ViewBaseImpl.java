/*
 * Delegate that forwards getContext to a wrapped IBaseView and builds showToast on top of that
 * context.
 */
package com.evnotia.module.base;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

public class ViewBaseImpl implements IBaseView {
    /**
     * Supplies the context only; this class never calls the wrapped view's showToast.
     */
    private final IBaseView baseView;

    public ViewBaseImpl(@NonNull IBaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public Context getContext() {
        return baseView.getContext();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }
}
