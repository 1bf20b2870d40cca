/*
 * Text watcher shared by several screens. onTextChanged updates the target screen's buttons,
 * counter or visibility from the current input. afterTextChanged caps two code fields at four
 * characters, and beforeTextChanged has no effect. Because target is cast on every callback, the
 * kind and target pairing set in the constructor must hold for as long as the watcher is attached.
 * Kind 1 has no case of its own, so onTextChanged sends it to the default branch, which casts
 * target to View.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;


import com.quarevan.financial.R;
import com.quarevan.financial.activity.AccBindPhoneActivity;
import com.quarevan.financial.activity.ChangeNicknameActivity;
import com.quarevan.financial.activity.FeedBackActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRong360Activity;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;

/**
 * One watcher for several screens. kind picks the target: 0 AccBindPhoneActivity,
 * 2 ChangeNicknameActivity, 3 FeedBackActivity, 4 ImageVerifyDialog, 5 PinFieldHolderTwo, 6
 * LrRong360Activity, 7 LrVerifyPhoneActivity, anything else a View. A mismatched target throws
 * ClassCastException.
 */
public final class ConfigurableTextWatcher implements TextWatcher {

    public final int kind;
    /**
     * A strong reference, so the target screen stays reachable while this watcher is attached to a
     * text field.
     */
    public final Object target;

    public ConfigurableTextWatcher(Object targetObject, int targetKind) {
        this.kind = targetKind;
        this.target = targetObject;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int maxLength;
        String code;
        // Only kinds 4 and 5 act here, and every other kind returns without touching the text.
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
                return;
            case 4:
                ImageVerifyDialog dialog = (ImageVerifyDialog) target;
                // The length is read from the dialog's codeInput, while the trim is applied to the
                // editable argument.
                code = dialog.codeInput.getText().toString();
                maxLength = 4;
                // Example: typing a fifth digit after 1234 gives 12345. delete(4, 5) drops the 5,
                // the text is set back and the cursor goes after the fourth character. setText
                // calls this watcher again, but the text then has four characters, so the cap
                // stops after one round.
                if (!TextUtils.isEmpty(code) && code.length() > 4) {
                    editable.delete(maxLength, code.length());
                    dialog.codeInput.setText(editable);
                    dialog.codeInput.setSelection(maxLength);
                    return;
                }
                return;
            case 5:
                // Kind 5 applies the same four-character cap to the codeInput of
                // PinFieldHolderTwo.
                PinFieldHolderTwo holderTwo = (PinFieldHolderTwo) target;
                code = holderTwo.codeInput.getText().toString();
                maxLength = 4;
                if (!TextUtils.isEmpty(code) && code.length() > 4) {
                    editable.delete(maxLength, code.length());
                    holderTwo.codeInput.setText(editable);
                    holderTwo.codeInput.setSelection(maxLength);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // alpha starts dimmed at 0.5 and only kind 0 raises it. visibility is GONE, the value the
        // default branch uses for empty input.
        float alpha = 0.5f;
        int visibility = View.GONE;
        switch (this.kind) {
            case 0:
                AccBindPhoneActivity activity = (AccBindPhoneActivity) target;
                final TextView textView = activity.okButton;
                // The button turns fully opaque only when phone and code are both non-empty and
                // the agreement box is checked; failing any of these leaves it at 0.5. Only alpha
                // changes here, not the enabled state.
                if (activity.phoneInput.getText().length() > 0 && activity.codeInput.getText().length() > 0 && activity.agreementCheckBox.isChecked()) {
                    alpha = 1.0f;
                }
                textView.setAlpha(alpha);
                return;
            case 2:
                ChangeNicknameActivity nicknameActivity = (ChangeNicknameActivity) this.target;
                // Empty or null text hides the clear button and disables save.
                if (TextUtils.isEmpty(text)) {
                    nicknameActivity.clearButton.setVisibility(View.GONE);
                    nicknameActivity.saveButton.setEnabled(false);
                    return;
                }
                // Save is enabled only when the text differs from originalNickname, so retyping
                // the original name disables it again while the clear button stays visible.
                boolean text_equals_origin = text.toString().equals(nicknameActivity.originalNickname);
                nicknameActivity.clearButton.setVisibility(View.VISIBLE);
                nicknameActivity.saveButton.setEnabled(true ^ text_equals_origin);
                return;
            case 3:
                FeedBackActivity feedbackActivity = (FeedBackActivity) target;
                ((TextView) feedbackActivity.findViewById(R.id.tvCount)).setText(feedbackActivity.getResources().getString(R.string.MSG_feedback_word_count_warn, new Object[]{Integer.valueOf(500 - text.length())}));
                return;
            case 4:
            case 5:
                return;
            case 6:
                LrRong360Activity rong360Activity = (LrRong360Activity) target;
                TextView okButton = rong360Activity.okButton;
                // Regex pattern for ID card validation
                String regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)";
                // The trimmed idNoInput text is checked, not the callback's text. 15 digits
                // passes, 17 digits followed by a digit, X or x passes, and 16 digits fails.
                okButton.setEnabled(rong360Activity.idNoInput.getText().toString().trim().matches(regex));
                return;
            case 7:
                LrVerifyPhoneActivity verifyActivity = (LrVerifyPhoneActivity) target;
                // Verify is enabled whenever the trimmed code is non-empty, so input of only
                // spaces keeps it disabled.
                verifyActivity.verifyButton.setEnabled(!TextUtils.isEmpty(verifyActivity.verifyCodeInput.getText().toString().trim()));
                return;
            default:
                // Non-empty text shows the target view, and empty text hides it with GONE.
                View view = (View) target;
                String input = text.toString();
                if (view != null) {
                    view.setVisibility(!TextUtils.isEmpty(input) ? View.VISIBLE : visibility);
                } else {
                    // A null target is reported through throwNullPointer with a message instead of
                    // failing on the setVisibility call.
                    ApiResponseHandler.throwNullPointer("view must not be null");
                }
                return;
        }
    }

    // Unused no-op callbacks
    private final void onEditableEvent1(Editable editable) {

    }

    private final void onEditableEvent2(Editable editable) {

    }

    private final void onEditableEvent3(Editable editable) {

    }

    private final void onEditableEvent4(Editable editable) {

    }

    private final void onEditableEvent5(Editable editable) {

    }

    private final void onEditableEvent6(Editable editable) {

    }

    private final void onEditableEvent7(Editable editable) {

    }

    private final void onEditableEvent8(Editable editable) {

    }

    private final void onTextEvent1(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent2(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent3(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent4(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent5(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent6(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent7(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent8(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent9(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent10(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent11(CharSequence text, int start, int before, int count) {

    }

    private final void onTextEvent12(CharSequence text, int start, int before, int count) {

    }
}
