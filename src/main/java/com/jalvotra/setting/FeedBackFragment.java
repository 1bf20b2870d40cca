/*
 * Collects feedback text and a contact email, shows how much of the 500-character budget remains
 * as the user types, and uploads both through TaskProcessor. Back closes the screen. The title-bar
 * send view and the ok button both run checkValid, which also stores the two texts in fields that
 * the upload then reads. On a succeeded reply the server's note is shown and the fragment closes;
 * any other reply leaves the screen open with no message.
 */
package com.jalvotra.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

/**
 * 意见反馈
 */
public class FeedBackFragment extends BaseFinancesFragment implements View.OnClickListener
{
    private EditText mEtContent; // 反馈的内容
    private EditText mEtEmail; // 邮箱
    private TextView mTvWordNum; // 字数提醒
    private String mFeedBackContent; // 反馈内容
    private String mFeedBackEmail;   // 反馈者的email
    /**
     * Used only for the counter text; nothing here limits the field's length.
     */
    public static final int MAX_WORD_NUM = 500;

    @Override
    protected int getRootLayoutId()
    {
        return R.layout.feed_back;
    }

    @Override
    protected void initUI()
    {
        super.initUI();
        initTitle();
        mEtContent = (EditText)findViewById(com.soltabex.share.R.id.tvContent);
        mEtEmail = (EditText)findViewById(R.id.etMail);
        mTvWordNum = (TextView)findViewById(R.id.tvWordNum);
        findViewById(R.id.btnOk).setOnClickListener(this);
        // Before any typing, the counter shows the full 500.
        String txt = getResources().getString(com.jalvotra.financessdk.R.string.txtFeedBackWordNum, MAX_WORD_NUM);
        mTvWordNum.setText(txt);
        mEtContent.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The remaining count is 500 minus the current length, so with 120 characters
                // typed it shows 380.
                String txt = getResources().getString(com.jalvotra.financessdk.R.string.txtFeedBackWordNum, MAX_WORD_NUM - s.length());
                mTvWordNum.setText(txt);
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    private void initTitle()
    {
        TextView tvLeft = (TextView)findViewById(R.id.vLeft);
        tvLeft.setText(R.string.txtBack);
        tvLeft.setOnClickListener(this);
        ((TextView)findViewById(com.soltabex.share.R.id.vTitle)).setText(com.jalvotra.financessdk.R.string.titleFeedBack);
        TextView tvRight = (TextView)findViewById(R.id.vRight);
        tvRight.setText(com.jalvotra.financessdk.R.string.txtSendFeedBack);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // The keyboard closes before any branch runs, back included.
        hideSoftInput();
        switch (v.getId())
        {
            case R.id.vLeft:
                remove();
                break;

            case R.id.vRight:
            case R.id.btnOk:
                // checkValid must run first, because it fills mFeedBackContent and mFeedBackEmail,
                // which the upload call reads.
                if (checkValid())
                {
                    UserActionLog.getInstance().onSave(5079);
                    // The two zero arguments are passed as given; the callbacks check visibility
                    // before touching views and post loading-view changes to the UI thread.
                    TaskProcessor.getInstance().createUploadFeedbackTask(mFeedBackContent
                            , 0, mFeedBackEmail, 0, new ITaskCallback()
                            {
                                @Override
                                public void onStart(Task task)
                                {
                                    if (isVisible())
                                    {
                                        getBaseActivity().runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                mLoading.show();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public boolean onFinish(Task task, Response res)
                                {
                                    // If the fragment is hidden, the loading view is left alone
                                    // and false is returned.
                                    if (isVisible())
                                    {
                                        getBaseActivity().runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                mLoading.dismiss();
                                            }
                                        });
                                        if (res != null && res.isSucceed())
                                        {
                                            // The toast text comes from the server's note, and
                                            // then the fragment closes.
                                            Frame.getInstance().toastPrompt(res.getNote());
                                            remove();
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            });
                }
        }
    }

    /**
     * 检测是否合法
     */
    private boolean checkValid()
    {
        // Checks stop at the first failure with one toast; content is checked before email, and
        // each text is stored in its field as it is read.
        if (mEtContent == null)
        {
            Frame.getInstance().toastPrompt(getResources().getString(R.string.appErr));
        }
        else if (Helper.isInvalid(mFeedBackContent = mEtContent.getText().toString()))
        {
            Frame.getInstance().toastPrompt(getResources().getString(com.jalvotra.financessdk.R.string.validFeedBackContent));
        }
        else if (mEtEmail == null)
        {
            Frame.getInstance().toastPrompt(getResources().getString(R.string.appErr));
        }
        else if (Helper.isInvalid(mFeedBackEmail = mEtEmail.getText().toString()))
        {
            // An empty email is caught here, before the format test, so it gets its own message.
            Frame.getInstance().toastPrompt(getResources().getString(com.jalvotra.financessdk.R.string.validFeedBackEmail));
        }
        else if (!Helper.isValidEmail(mFeedBackEmail))
        {
            // The format is judged by Helper.isValidEmail on the stored text.
            Frame.getInstance().toastPrompt(getResources().getString(com.jalvotra.financessdk.R.string.txtInvalidEmail));
        }
        else 
        {
            return true;
        }
        return false;
    }
}
