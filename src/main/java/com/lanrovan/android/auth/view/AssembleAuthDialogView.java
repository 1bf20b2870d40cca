/*
 * Builds one authorization page and relays its outcome. setData picks AgreeDialogView when
 * AuthRegistry reports an agreement change for authData.authType, and AuthDialogView otherwise. It
 * styles the page from authData and ResourceInfo, then adds it as a child. Actions climb from the
 * page through this container to listener. Cancellations from the authorization page reach
 * onCancel, which clears currentView and then calls cancelListener. setData needs non-null
 * authData because it reads authType at once.
 */
package com.lanrovan.android.auth.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.auth.R;

import unnamed.ActionListener;
import unnamed.AppUtils4;
import unnamed.AuthData;
import unnamed.AuthRegistry;
import unnamed.CancelListener;
import unnamed.RecordData;
import unnamed.ResourceInfo;
import unnamed.AuthUiConfig;

/**
 * API authorization agreement view container.
 * Shows either the agreement update view or the authorization view.
 */
public class AssembleAuthDialogView extends FrameLayout implements ActionListener, CancelListener {

    public ActionListener listener;
    public AuthData authData;
    public CancelListener cancelListener;

    /**
     * The page added by setData; cleared on cancel.
     */
    public AbsAuthView currentView;

    public AssembleAuthDialogView(Context context) {
        super(context);
    }

    @Override
    public final void onAction() {
        if (listener != null) {
            listener.onAction();
        }

    }

    @Override
    public final void onCancel() {

        // The page is forgotten before notifying, so currentView is already null when
        // cancelListener runs.
        currentView = null;
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * init view.
     *
     * @param authData the data.
     * @param info the authorization information.
     * @param listener the action listener.
     * @param cancelListener the cancel listener callback.
     */
    public void setData(AuthData authData, ResourceInfo info, ActionListener listener, CancelListener
            cancelListener) {

        this.authData = authData;
        this.listener = listener;
        this.cancelListener = cancelListener;

        if (AuthRegistry.isAuthChange(authData.authType)) {
            AgreeDialogView dialog = new AgreeDialogView(getContext());
            dialog.authData = this.authData;
            dialog.listener = this;
            // Left null, so onCancel on this page goes nowhere; only the authorization page routes
            // cancellations to this container.
            dialog.dialogView = null;
            // "AUTH_UPDATE" selects the first title here and the first message below; every other
            // change type gets the second pair.
            String title = dialog.authData.authType.equals("AUTH_UPDATE") ? "\u534f\u8bae\u66f4\u65b0" : "\u65b0\u589e\u534f\u8bae";
            dialog.titleText.setText(title);
            String content = dialog.authData.authType.equals("AUTH_UPDATE")
                    ? "\u4e3a\u4e86\u7ed9\u60a8\u63d0\u4f9b\u66f4\u597d\u7684\u670d\u52a1, \u6211\u4eec\u5bf9\u5982\u4e0b\u534f\u8bae\u505a\u4e86\u66f4\u65b0\uff1a"
                    : "\u6211\u4eec\u65b0\u589e\u4e86\u5982\u4e0b\u534f\u8bae\uff0c\u9700\u8981\u60a8\u540c\u610f\u7b7e\u7f72\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528\u670d\u52a1\uff1a";
            dialog.contentText.setText(content);
            dialog.authInfo = info;
            // On this branch info may be null; the agreement tag list is then left empty.
            if (info != null) {
                RecordData agreement = info.agreement;
                if (agreement != null) {
                    // An empty prefix is passed here, whereas the authorization header passes its
                    // own leading text.
                    AppUtils4.highlightTitles("", agreement.tags, dialog.listText);
                }
            }
            currentView = dialog;
        } else {
            AuthDialogView dialog = new AuthDialogView(getContext());
            dialog.authData = this.authData;
            dialog.listener = this;
            // Linking the container lets cancellations from this page, and from the second page it
            // may create, reach onCancel.
            dialog.dialogView = this;
            // "floated-bottom" pins the page to the bottom with a filled, fixed-height button row.
            // Any other value, including null, keeps the default layout with only the OK text
            // recoloured.
            boolean floatedBottom = "floated-bottom".equals(dialog.authData.displayStyle);
            TextView okButton = dialog.okButton;
            if (floatedBottom) {
                int backgroundColor = dialog.getResources().getColor(R.color.dialog_background_color);
                View authLayout = dialog.viewAuthLayout;
                authLayout.setBackgroundColor(backgroundColor);
                // The cast requires viewAuthLayout to sit inside a RelativeLayout in the inflated
                // layout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) authLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.setMargins(0, 0, 0, 0);
                Resources resources = dialog.getResources();
                if (resources != null) {
                    okButton.setTextColor(resources.getColor(R.color.dialog_ok_color));
                    okButton.setBackgroundColor(AuthUiConfig.INSTANCE.primaryColor);
                }
                if (dialog.getContext() != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (50.0F * dialog.getContext().getResources().getDisplayMetrics().density + 0.5F));
                    dialog.buttonLayout.setLayoutParams(params);
                }
            } else {
                okButton.setTextColor(AuthUiConfig.INSTANCE.primaryColor);
            }
            dialog.authInfo = info;
            // Unlike the other branch, info is used here without a check, so it must not be null;
            // the header itself skips a null agreement.
            dialog.headView.setAgreementContent(info.agreement);
            RecordData agreement = info.agreement;
            if (agreement != null) {
                // Custom button texts apply only when non-empty; otherwise the labels from the
                // layout stay.
                if (!TextUtils.isEmpty(agreement.okText)) {
                    okButton.setText(info.agreement.okText);
                }
                if (!TextUtils.isEmpty(info.agreement.cancelText)) {
                    dialog.cancelButton.setText(info.agreement.cancelText);
                }
            }
            currentView = dialog;
        }

        addView(currentView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
    }
}
