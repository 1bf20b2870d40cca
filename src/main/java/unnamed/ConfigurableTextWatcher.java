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
    public final Object target;

    public ConfigurableTextWatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i;
        String s;
        switch (this.kind) {
            case 0:
            case 2:
            case 3:
                return;
            case 4:
                ImageVerifyDialog dialog = (ImageVerifyDialog) target;
                s = dialog.codeInput.getText().toString();
                i = 4;
                // Cuts the code to 4 characters, so "12345" becomes "1234" with the cursor at the
                // end. setText re-enters this watcher, but the second pass sees length 4 and
                // stops. Assumes editable is codeInput's text.
                if (!TextUtils.isEmpty(s) && s.length() > 4) {
                    editable.delete(i, s.length());
                    dialog.codeInput.setText(editable);
                    dialog.codeInput.setSelection(i);
                    return;
                }
                return;
            case 5:
                PinFieldHolderTwo holderTwo = (PinFieldHolderTwo) target;
                s = holderTwo.codeInput.getText().toString();
                i = 4;
                if (!TextUtils.isEmpty(s) && s.length() > 4) {
                    editable.delete(i, s.length());
                    holderTwo.codeInput.setText(editable);
                    holderTwo.codeInput.setSelection(i);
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
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The default alpha of 0.5 and visibility of GONE are shared by the cases below.
        float f = 0.5f;
        int visibility = View.GONE;
        switch (this.kind) {
            case 0:
                AccBindPhoneActivity activity = (AccBindPhoneActivity) target;
                final TextView textView = activity.okButton;
                // The button is fully opaque only with phone and code filled and the agreement
                // checked. Only alpha changes, not the enabled state.
                if (activity.phoneInput.getText().length() > 0 && activity.codeInput.getText().length() > 0 && activity.agreementCheckBox.isChecked()) {
                    f = 1.0f;
                }
                textView.setAlpha(f);
                return;
            case 2:
                ChangeNicknameActivity activity2 = (ChangeNicknameActivity) this.target;
                // Empty text hides clear and disables save. Save is enabled only when the text
                // differs from originalNickname.
                if (TextUtils.isEmpty(charSequence)) {
                    activity2.clearButton.setVisibility(View.GONE);
                    activity2.saveButton.setEnabled(false);
                    return;
                }
                boolean text_equals_origin = charSequence.toString().equals(activity2.originalNickname);
                activity2.clearButton.setVisibility(View.VISIBLE);
                activity2.saveButton.setEnabled(true ^ text_equals_origin);
                return;
            case 3:
                FeedBackActivity activity3 = (FeedBackActivity) target;
                ((TextView) activity3.findViewById(R.id.tvCount)).setText(activity3.getResources().getString(R.string.MSG_feedback_word_count_warn, new Object[]{Integer.valueOf(500 - charSequence.length())}));
                return;
            case 4:
            case 5:
                return;
            case 6:
                LrRong360Activity rong360Activity = (LrRong360Activity) target;
                TextView textView2 = rong360Activity.okButton;
                // Regex pattern for ID card validation
                String regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)";
                textView2.setEnabled(rong360Activity.idNoInput.getText().toString().trim().matches(regex));
                return;
            case 7:
                LrVerifyPhoneActivity activity4 = (LrVerifyPhoneActivity) target;
                // The button is enabled once the trimmed code is non-empty.
                activity4.verifyButton.setEnabled(!TextUtils.isEmpty(activity4.verifyCodeInput.getText().toString().trim()));
                return;
            default:
                View view = (View) target;
                String s = charSequence.toString();
                // The view shows for non-empty text and is otherwise GONE. A null target is
                // reported as "view must not be null".
                if (view != null) {
                    view.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : visibility);
                } else {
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

    private final void onTextEvent1(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent2(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent3(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent4(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent5(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent6(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent7(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent8(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent9(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent10(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent11(CharSequence charSequence, int i, int i2, int i3) {

    }

    private final void onTextEvent12(CharSequence charSequence, int i, int i2, int i3) {

    }
}
