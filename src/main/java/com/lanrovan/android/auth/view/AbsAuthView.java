/*
 * Base for pages shown inside the authorization dialog: actions go to listener and cancellations
 * go to dialogView, and each call does nothing while its target is null.
 */
package com.lanrovan.android.auth.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.ActionListener;
import unnamed.AuthData;
import unnamed.CancelListener;

public abstract class AbsAuthView extends LinearLayout implements ActionListener, CancelListener {

    public AuthData authData;
    public AssembleAuthDialogView dialogView;
    public ActionListener listener;

    public AbsAuthView(Context context) {
        super(context);
    }

    @Override
    public final void onAction() {
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * Returning true consumes every touch on the page, so touches do not reach views behind it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onCancel() {
        if (dialogView != null) {
            dialogView.onCancel();
        }
    }
}
