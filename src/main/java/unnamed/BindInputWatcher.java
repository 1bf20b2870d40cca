package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarevan.financial.activity.AccBindPhoneNewAct;

/**
 * Watches the phone and code inputs of the bind-phone page: the OK button is fully opaque only
 * with both filled and the agreement checked. Only alpha changes, not the enabled state.
 */
public final class BindInputWatcher implements TextWatcher {
    public final AccBindPhoneNewAct activity;
    public final int kind;

    public BindInputWatcher(AccBindPhoneNewAct activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean ready = activity.phoneInput.getText().length() > 0 && activity.codeInput.getText().length() > 0
                && activity.agreementCheckBox.isChecked();
        activity.okButton.setAlpha(ready ? 1.0f : 0.5f);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
