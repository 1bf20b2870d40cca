package com.lanrovan.sdk.bindacc.app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each row kind inflates its own view. The adapter keeps the holder in the view's tag.
 */
interface BAAProblemDialog$Holder
{
    View createView(LayoutInflater inflater,ViewGroup parent);
}
