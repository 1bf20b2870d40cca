package unnamed;

import android.text.Editable;

/**
 * The code field of the captcha dialog (kind 2): like the other image-code dialogs, a code longer
 * than 4 characters is cut back to 4 with the cursor at the end.
 */
public final class InputWatcher extends BaseTextWatcher {
    public final CaptchaDialog dialog;

    public InputWatcher(CaptchaDialog dialog, int kind) {
        super(kind);
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String s = dialog.codeInput.getText().toString();
        if (s.length() > 4) {
            editable.delete(4, s.length());
            dialog.codeInput.setSelection(4);
        }
    }
}
