/*
 * Shows the authorization page inside the dialog: a header, an OK button and a cancel button,
 * whose click handlers hold this view. agree requests authorization for authInfo and hands the
 * result to AuthCallback instances built around this view. disagree replaces the whole content
 * with a TwiceAuthDialogView.
 */
package com.lanrovan.android.auth.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.auth.R;

import unnamed.AuthAgreeAction;
import unnamed.AuthCallback;
import unnamed.AuthDialogClickListener2;
import unnamed.BeanMapper;
import unnamed.MultiCaseFunction;
import unnamed.ResourceInfo;
import unnamed.SdkHelper;

public class AuthDialogView extends AbsAuthView {

    public final TextView cancelButton;
    public final TextView okButton;
    /**
     * Restyled by the container for the floated-bottom display style.
     */
    public final LinearLayout viewAuthLayout;
    public final LinearLayout buttonLayout;

    public final BaseAuthHeadView headView;

    /**
     * Set by the container; agree does nothing while it is null.
     */
    public ResourceInfo authInfo;

    public AuthDialogView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.auth_sdk_view_auth, this);

        findViewById(R.id.auth_ok).setOnClickListener(new AuthDialogClickListener2(this, 0));
        findViewById(R.id.auth_cancel).setOnClickListener(new AuthDialogClickListener2(this, 1));

        headView = findViewById(R.id.BaseAuthView);
        viewAuthLayout = findViewById(R.id.ViewAuthLy);
        okButton = findViewById(R.id.auth_ok);
        cancelButton = findViewById(R.id.auth_cancel);
        buttonLayout = findViewById(R.id.BtnLy);
    }

    public void agree(View view) {
        if (authInfo == null) {
            return;
        }
        String authName = authInfo.name;
        String authVersion = authInfo.version;
        // Uses the same chain as the activity's agree, but MultiCaseFunction and BeanMapper are
        // given 12 and 5 here.
        SdkHelper.requestAuthorize(authInfo.size, authName, authVersion).flatMap(new MultiCaseFunction(12)).flatMap(new
                BeanMapper(this, 5)).subscribe(new AuthCallback(this, 0), new AuthCallback(this, 1));
    }

    public void disagree(View view) {
        TwiceAuthDialogView twiceView = new TwiceAuthDialogView(getContext());
        twiceView.listener = new AuthAgreeAction(this);
        // Passes the container on, so a cancel from the second page still reaches it.
        twiceView.dialogView = dialogView;
        // Removes the inflated page; the button, layout and header fields keep pointing at the
        // detached views.
        removeAllViews();

        addView(twiceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        postInvalidate();
    }
}
