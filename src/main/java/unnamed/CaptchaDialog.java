/*
 * Captcha prompt dialog that shows an image loaded from a URL built from phone, a code input, and
 * cancel and confirm buttons, with this dialog handling every click. Confirm with a non-empty code
 * passes the code to the listener and closes the dialog; an empty code shows a warning toast
 * instead. Tapping the image reloads it. phone must be set before refreshCaptcha, because the URL
 * is built from it on each reload.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarevan.financial.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Dialog alert for validating user's credential with a captcha code
 */
public final class CaptchaDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    public String phone;
    public final CaptchaListener listener;
    public final ImageView captchaImage;
    public final EditText codeInput;
    public Toast toast = null;
    public final View rootView;

    public CaptchaDialog(Context context, CaptchaListener listener) {
        super(context, R.style.fm_login_dialog_no_title);
        this.context = context;
        this.listener = listener;

        this.rootView = LayoutInflater.from(context).inflate(R.layout.fm_login_view_captcha, null);
        this.setContentView(rootView);

        View cancelButton = rootView.findViewById(R.id.fm_captcha_cancel);
        cancelButton.setOnClickListener(this);
        View captchaAnimated = rootView.findViewById(R.id.fm_captcha_img_gif);
        // Only the static image view is used; the animated variant stays hidden.
        captchaAnimated.setVisibility(View.GONE);
        View captchaStatic = rootView.findViewById(R.id.fm_captcha_img);
        captchaStatic.setVisibility(View.VISIBLE);

        View captchaImg2 = rootView.findViewById(R.id.fm_captcha_img);
        captchaImg2.setBackground(null);
        captchaImage = (ImageView) rootView.findViewById(R.id.fm_captcha_img);
        codeInput = (EditText) rootView.findViewById(R.id.fm_captcha_input);
        codeInput.addTextChangedListener(new InputWatcher(this, 2));

        View comfirmButton = rootView.findViewById(R.id.fm_captcha_comfirm);
        comfirmButton.setOnClickListener(this);

        captchaImage.setOnClickListener(this);
    }

    @Override
    public final void show() {
        // The layout is set after super.show, once the window is showing, and is stretched to
        // match parent in both directions; a null window is skipped.
        super.show();
        // 对话框铺满全屏
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public final void refreshCaptcha() {
        // The local placeholder drawable is set first, so the old captcha disappears at once while
        // the new one loads.
        captchaImage.setImageResource(R.drawable.fm_code);
        Context context = getContext();
        // Memory and disk caching are both off, so every tap fetches a new image from the URL
        // instead of reusing the last one.
        Glide.with(context).load(AccountUtils.buildCaptchaUrl(phone)).placeholder(2131231081).error(2131231080)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(captchaImage);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.fm_captcha_cancel:
                dismiss();
                break;
            case R.id.fm_captcha_comfirm:
                String code = codeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    // A single Toast is kept and re-texted, so repeated taps on confirm with an
                    // empty input update one toast instead of creating more.
                    if (null == toast) {
                        toast = Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT);
                    } else {
                        toast.setText("验证码不能为空");
                        toast.setDuration(Toast.LENGTH_SHORT);
                    }
                    toast.show();
                    break;
                }
                // The dialog is dismissed only after the listener has the code; the empty case
                // breaks out early and keeps it open.
                listener.onCaptchaEntered(code);
                dismiss();
                break;
            case R.id.fm_captcha_img:
                refreshCaptcha();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
