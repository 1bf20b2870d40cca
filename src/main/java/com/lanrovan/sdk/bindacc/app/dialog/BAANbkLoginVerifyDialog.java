/*
 * Captcha prompt shown during a bank login, built on the base alert dialog with its own layout and
 * the bottom buttons hidden. The caller pushes a text or image verification through
 * showVerification and switches to a busy state with showSubmitting while the code is checked.
 * Refresh, submit and close events reach the caller through the listener. A back press can't
 * dismiss it; closing goes through the listener, or, when none is set, through reset and dismiss
 * here.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.vo.BAALoginVerification;
import com.lanrovan.sdk.bindacc.vo.BAALoginVerificationImg;
import com.lanrovan.sdk.bindacc.vo.BAALoginVerificationText;

public class BAANbkLoginVerifyDialog extends BAABaseAlertDialog {
    private TextView errMsgView;
    private View submitLayout;
    private TextView captchaText;
    private TextView submitText;
    private EditText verifyInput;
    private View refreshView;
    private View imgRefreshView;
    private View imgVerifyLayout;
    private ImageView verifyImage;
    private View captchaMask;
    private View closeButton;
    private BAALoginVerification verification;
    private BAANbkLoginVerifyDialog.NbkLoginVerifyListener listener;
    private String tipMessage;

    public BAANbkLoginVerifyDialog(Context context) {
        super(context);
        // This must run before initViews, since the ids looked up there live in the inflated
        // captcha layout.
        this.setContentLayout(R.layout.baa_dig_nbk_login_verify);
        this.setCancelable(false);
        this.setBottomHidden(true);
        this.initViews();
    }

    private void initViews() {
        this.errMsgView = (TextView)this.findViewById(R.id.tvErrMsg);
        this.submitLayout = this.findViewById(R.id.rlSubmit);
        this.captchaText = (TextView)this.findViewById(R.id.tvCaptcha);
        this.submitText = (TextView)this.findViewById(R.id.tvSubmitText);
        this.verifyInput = (EditText)this.findViewById(R.id.etVerify);
        this.refreshView = this.findViewById(R.id.tvRefresh);
        this.imgRefreshView = this.findViewById(R.id.ivImgRefresh);
        this.imgVerifyLayout = this.findViewById(R.id.llImgVerify);
        this.verifyImage = (ImageView)this.findViewById(R.id.ivVerifyCode);
        this.captchaMask = this.findViewById(R.id.vCaptchaContentMask);
        this.closeButton = this.findViewById(R.id.btnVerifyClose);
        this.refreshView.setOnClickListener(this);
        this.submitLayout.setOnClickListener(this);
        this.imgRefreshView.setOnClickListener(this);
        // the mask swallows clicks while a submission is in progress
        this.captchaMask.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    public void setListener(BAANbkLoginVerifyDialog.NbkLoginVerifyListener listener) {
        this.listener = listener;
    }

    public void showVerification(BAALoginVerification verification, String tipMessage) {
        // Only a different verification object triggers a redraw; passing the same instance again
        // leaves the views unchanged, even with a new tipMessage.
        if(this.verification != verification) {
            if(this.verifyInput != null) {
                // The previous input belonged to the old captcha, so it is cleared.
                this.verifyInput.setText("");
            }

            this.verification = verification;
            this.tipMessage = tipMessage;
            // A null verification only clears the input and the stored fields; the views keep
            // their last state.
            if(this.verification != null) {
                // For a text captcha, the challenge goes into captchaText and the text refresh
                // link follows canRefresh(). For an image captcha, the picture row is shown, the
                // text refresh is always hidden, and the image refresh icon follows canRefresh().
                if(this.verification instanceof BAALoginVerificationText) {
                    BAALoginVerificationText tvcode = (BAALoginVerificationText)this.verification;
                    ViewUtils.hide(this.imgVerifyLayout);
                    if(verification.canRefresh()) {
                        ViewUtils.show(this.refreshView);
                    } else {
                        ViewUtils.hide(this.refreshView);
                    }

                    this.captchaText.setText(tvcode.getCaptcha());
                    this.verifyInput.setHint(verification.getHint());
                } else if(this.verification instanceof BAALoginVerificationImg) {
                    BAALoginVerificationImg imgcode = (BAALoginVerificationImg)this.verification;
                    ViewUtils.show(this.imgVerifyLayout);
                    ViewUtils.hide(this.refreshView);
                    if(verification.canRefresh()) {
                        ViewUtils.show(this.imgRefreshView);
                    } else {
                        ViewUtils.hide(this.imgRefreshView);
                    }

                    this.captchaText.setText(R.string.baa_dig_verify_img);
                    this.verifyInput.setHint(verification.getHint());
                    this.verifyImage.setImageBitmap(imgcode.getBitmap());
                }

                // Both branches show errMsgView and set the tip, so an empty or null tip gives an
                // empty message line.
                if(StrUtils.isNotEmpty((CharSequence) this.tipMessage)) {
                    ViewUtils.show(this.errMsgView);
                    this.errMsgView.setText(this.tipMessage);
                } else {
                    ViewUtils.show(this.errMsgView);
                    this.errMsgView.setText(this.tipMessage);
                }

                // Restores the idle state that showSubmitting changes: submit label, hidden mask,
                // visible close button and enabled text refresh.
                this.submitText.setText(R.string.baa_dig_verify_submit);
                ViewUtils.hide(this.captchaMask);
                ViewUtils.show(this.closeButton);
                this.refreshView.setEnabled(true);
            }
        }
    }

    /**
     * Busy state that lasts until the next showVerification with a new object: the mask appears,
     * the close button disappears and the text refresh is disabled.
     */
    public void showSubmitting(String text) {
        this.refreshView.setEnabled(false);
        this.submitText.setText(text);
        ViewUtils.show(this.captchaMask);
        ViewUtils.hide(this.closeButton);
    }

    /**
     * Clearing verification makes the next showVerification redraw whatever it gets. Dropping the
     * listener means a later close click falls back to dismissing here. This method itself does
     * not dismiss.
     */
    public void reset() {
        this.verification = null;
        this.tipMessage = null;
        this.listener = null;
    }

    @Override
    public void onClick(View v) {
        // Both refresh controls forward to onRefresh; clicks on the mask match no branch and are
        // consumed with no effect.
        if(v.getId() != R.id.tvRefresh && v.getId() != R.id.ivImgRefresh) {
            if(v.getId() != R.id.rlSubmit) {
                if(v.getId() == R.id.btnVerifyClose) {
                    // With a listener, the caller decides whether to dismiss; without one, state
                    // is cleared and the dialog closes.
                    if(this.listener != null) {
                        this.listener.onClose();
                    } else {
                        this.reset();
                        this.dismiss();
                    }
                }
            } else {
                String code = this.verifyInput.getText().toString();
                // An empty code shows an error and never reaches the listener. A non-empty code
                // hides the keyboard and goes to onSubmit, while the dialog stays open.
                if(StrUtils.isEmpty((CharSequence) code)) {
                    this.errMsgView.setText(R.string.baa_add_account_auth_null);
                } else {
                    this.hideKeyboard();
                    if(this.listener != null) {
                        this.listener.onSubmit(code);
                    }
                }
            }
        } else if(this.listener != null) {
            this.listener.onRefresh();
        }

    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first because hiding needs the focused view's window token.
        this.hideKeyboard();
        super.dismiss();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)this.getContext().getSystemService("input_method");
        View localView = this.getCurrentFocus();
        // Does nothing when no view has focus.
        if(localView != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }

    }

    public interface NbkLoginVerifyListener {
        void onRefresh();

        void onSubmit(String code);

        void onClose();
    }
}
