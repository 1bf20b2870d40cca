package com.quarevan.financial.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.quarevan.financial.R;

import unnamed.ConfigurableTextWatcher;
import unnamed.FeedBackClickListener;
import unnamed.FeedbackClickListener;
import com.quarevan.financial.widget.LoadingDialog;
import unnamed.NotifyDialogBuilder;

/**
 * Feedback form: a contact e-mail and a text of at most 500 characters, posted to
 * /finance/app/feedback.do; the service number can be called from here. FeedBackActivity_ binds
 * phoneText and contentInput and the OK and call clicks, then runs afterViews.
 */
public class FeedBackActivity extends BaseActivity {
    public TextView phoneText;
    public EditText contentInput;
    public EditText contactInput;
    public NotifyDialogBuilder dialog;
    public LoadingDialog loadingDialog;

    void afterViews() {
        contactInput = findViewById(R.id.etContact);
        loadingDialog = new LoadingDialog(this);
        // the remaining-characters count follows the text
        contentInput.addTextChangedListener(new ConfigurableTextWatcher(this, 3));
        dialog = new NotifyDialogBuilder(this);
        dialog.title = phoneText.getText();
        dialog.negativeText = getString(R.string.cancel);
        dialog.negativeListener = new FeedBackClickListener(this, 0);
        dialog.positiveText = getString(R.string.feedback_call);
        dialog.positiveListener = new FeedBackClickListener(this, 1);
    }

    void onOkClick() {
        new FeedbackClickListener(this, 0).onClick(findViewById(R.id.btnOk));
    }

    void onCallClick() {
        new FeedbackClickListener(this, 1).onClick(phoneText);
    }
}
