/*
 * Collects a phone number, spaces it out while it is typed, and on submit asks the user center
 * whether the number is registered. An 11-digit number goes to
 * UserCenterHelper.checkMobileRegistered. A success answer opens phone registration, business code
 * 2204 opens a dialog offering login, and any other answer shows a toast. Registration and login
 * are both started with request code 2, so onActivityResult can close this screen with RESULT_OK
 * once either one finishes. The submit button is disabled while a check runs and is enabled again
 * on the paths that keep the user on this screen.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanrovan.android.financelib.tools.CacheManager;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.ViewUtils;
import com.quarevan.financial.widget.dialog.CustomDialog;
import com.lanrovan.android.loginregistersdk.model.LrResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity
public class InputPhoneActivity extends BaseActivity
{

    @ViewById
    EditText phoneEditText;

    @ViewById
    ImageView clearButton;

    @ViewById
    View submitButton;

    /**
     * Shown while the registration check runs. It is created in initViews, so it is null until the
     * views are bound.
     */
    LoadingDialog loadingDialog;

    @AfterViews
    protected void initViews()
    {
        loadingDialog = new LoadingDialog(this);

        // Formats the number as it is typed, with a space after the 3rd and the 7th digit
        phoneEditText.addTextChangedListener(new TextWatcher()
        {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // setPhoneText calls setText, which runs this listener again. The new text is then
                // 5 or 10 characters long and ends in a digit, so neither branch fires and the
                // recursion stops.
                String currentText = s.toString();
                // A trailing space appears when the user deletes the digit after a separator, as
                // in "123 4" becoming "123 ". Trimming removes the separator as well.
                if (currentText.endsWith(" "))
                {
                    setPhoneText(currentText.trim());
                }
                else if (currentText.length() == 4 || currentText.length() == 9)
                {
                    // A length of 4 or 9 means a digit was just typed where a separator belongs,
                    // so "1234" becomes "123 4" and "123 45678" becomes "123 4567 8".
                    char lastChar = currentText.charAt(currentText.length() - 1);
                    String text = currentText.substring(0, currentText.length() - 1) + " " + lastChar;
                    setPhoneText(text);
                }
            }

            @Override public void afterTextChanged(Editable editable)
            {
                // Any edit makes the button usable again after a check has disabled it, including
                // the edits that setPhoneText makes itself.
                submitButton.setEnabled(true);
            }
        });
        ViewUtils.bindClearButton(phoneEditText, clearButton);
    }

    private void setPhoneText(String phone)
    {
        // Putting the cursor at the end makes further typing append after the reformatted text.
        String text = phone.trim();
        phoneEditText.setText(text);
        phoneEditText.setSelection(text.length());
    }

    @Click
    void clearInput()
    {
        phoneEditText.setText("");
    }

    @Click
    void onSubmitClick()
    {
        phoneEditText.clearFocus();
        if (validatePhone())
        {
            checkPhoneRegistered();
        }
    }

    @Click
    void onCancelClick()
    {
        phoneEditText.clearFocus();
        this.finish();
    }

    private boolean validatePhone()
    {
        if (phoneEditText == null)
        {
            Frame.getInstance().showToast(getString(R.string.server_response_failure_hint));
            return false;
        }

        // The spaces added by the formatter are removed before counting, so "123 4567 8901" passes
        // as 11 digits. Each failure shows its own toast and stops the submit.
        String phone = stripSpaces(phoneEditText.getText().toString());
        if (TextUtils.isEmpty(phone))
        {
            Frame.getInstance().showToast(getString(R.string.please_input_phone_hint));
            return false;
        }
        if (phone.length() != 11)
        {
            Frame.getInstance().showToast(getString(R.string.phone_wrong_length));
            return false;
        }
        return true;
    }

    private String stripSpaces(String str)
    {
        return str.replaceAll(" ", "");
    }

    private void checkPhoneRegistered()
    {
        // The number is read and stripped again here. It is final so that the subscriber and the
        // login dialog can capture it.
        final String phone = stripSpaces(phoneEditText.getText().toString());
        loadingDialog.show();
        // Blocks repeat requests. It is enabled again on error, on a failure answer, on either
        // dialog button, or by the next edit.
        submitButton.setEnabled(false);

        UserCenterHelper.checkMobileRegistered(phone, new Subscriber()
        {
            @Override
            public void onNext(Object object)
            {
                handleResponse((LrResponse) object);
            }

            @Override
            public void onCompleted()
            {
                // The isFinishing checks keep callbacks that arrive while the screen is closing
                // from touching its dialog and views.
                if (!isFinishing())
                {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable)
            {
                if (!isFinishing())
                {
                    loadingDialog.dismiss();
                    submitButton.setEnabled(true);
                    // A null throwable, or one without a message, produces no toast; only the
                    // button is enabled again.
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage()))
                    {
                        Frame.getInstance().showToast(throwable.getMessage());
                    }
                }
            }

            public void handleResponse(LrResponse response)
            {
                if (isFinishing())
                {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("extra.phone", phone);

                // On success the button stays disabled, and only a later edit enables it again.
                if (response.isSuccess())
                {
                    Intent intent = Helper.createIntent(InputPhoneActivity.this, PhoneRegisterActivity_.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                }
                else if (response.businessCode == 2204)
                {
                    // For this business code the user is offered login with the same number
                    // instead of registration.
                    showLoginPrompt(phone);
                }
                else
                {
                    submitButton.setEnabled(true);
                    // A generic hint is shown when the server sends no message.
                    Frame.getInstance().showToast(TextUtils.isEmpty(response.errorMsg) ? getString(R.string.server_response_failure_hint) : response.errorMsg);
                }
            }
        });
    }

    final void showLoginPrompt(final String phone)
    {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCancelButton(getString(R.string.contain_sign_phone), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                submitButton.setEnabled(true);
            }
        });
        dialog.setOkButton(getString(R.string.just_login), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                submitButton.setEnabled(true);

                // The number is stored under the key that the login activity exposes before that
                // activity is started.
                CacheManager.putString(LanrovanLoginActivity.previousAccountKey, phone);
                Intent intent = Helper.createIntent(InputPhoneActivity.this, LanrovanLoginActivity_.class);
                // This uses the same request code 2 as registration, so a successful login also
                // closes this screen in onActivityResult.
                startActivityForResult(intent, 2);
            }
        });
        dialog.setContentText(getString(R.string.sign_phone_with_tel));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Registration or login finished: pass the result on and close this screen
        if ((resultCode == RESULT_OK) && (requestCode == 2))
        {
            setResult(resultCode, null);
            finish();
            return;
        }
        // Any other result leaves this screen open, including a cancelled or failed registration
        // or login.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
