/*
 * Shows a captcha image and a four-character input. setToken stores a token and loads the image
 * from a URL derived from it, and tapping the image reloads it. Cancel dismisses, while OK passes
 * a non-empty code to the IPopWindowDismissListener before dismissing. A text watcher caps the
 * input, and one Toast instance is reused for validation messages.
 */
package com.quarevan.financial.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarevan.financial.R;
import com.quarevan.financial.user.UserCenterHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.tools.SimpleTextWatcher;

public class GraphicVerifyDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private ImageView verifyImage;
    private EditText codeInput;
    private Toast toast = null;
    private IPopWindowDismissListener listener;
    private Context context;
    private String token;

    public GraphicVerifyDialog(Context context,
                               IPopWindowDismissListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.lr_image_verify_dialog,
                null);
        setContentView(contentView);
        initViews();
    }

    private void initViews() {
        contentView.findViewById(R.id.lr_image_verify_cancel)
                .setOnClickListener(this);
        // The default placeholder view is hidden and the live image view is shown with its
        // background cleared, so only the loaded captcha is visible.
        contentView.findViewById(R.id.lr_verify_image_defaut).setVisibility(View.GONE);
        contentView.findViewById(R.id.lr_verify_image).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.lr_verify_image).setBackground(null);

        verifyImage = (ImageView) contentView.findViewById(R.id.lr_verify_image);
        codeInput = (EditText) contentView.findViewById(R.id.lr_image_verify_text);

        // limit the input to 4 characters
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String input = codeInput.getText().toString();
                // Pasting 123456 deletes indices 4 to 6, leaving 1234 with the cursor at its end.
                // setText fires this watcher again, but a length of 4 stops any further trimming.
                if (!TextUtils.isEmpty(input) && input.length() > 4) {
                    editable.delete(4, input.length());
                    codeInput.setText(editable);
                    codeInput.setSelection(4);
                }
            }
        });

        contentView.findViewById(R.id.lr_image_verify_ok)
                .setOnClickListener(this);
        verifyImage.setOnClickListener(this);

    }

    public void setToken(String token) {
        // A null or empty token is ignored, which keeps any previous token and image.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        this.token = token;
        loadImage();
    }

    private void showToast(Context ctx, String msg, int duration) {
        // Reusing one Toast replaces the text of a visible message instead of queuing another.
        if (toast == null) {
            toast = Toast.makeText(ctx, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.lr_image_verify_ok) {
            String code = codeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                // Duration 0 is Toast.LENGTH_SHORT. The dialog stays open so the user can retry.
                showToast(context, "验证码不能为空", 0);
            } else {
                // The listener is called before dismiss and without a null check, so the
                // constructor must receive one.
                listener.onConfirm(code);
                dismiss();
            }

        } else if (v.getId() == R.id.lr_image_verify_cancel) {
            dismiss();
        } else if (v.getId() == R.id.lr_verify_image) {
            loadImage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadImage() {
        // The progress drawable shows at once. Glide then loads the captcha with its own
        // placeholder and an error image, using the memory cache and caching the source on disk.
        verifyImage.setImageResource(R.drawable.lr_anim_progress);
        Glide.with(getContext())
                .load(UserCenterHelper.getCaptchaUrl(token))
                .placeholder(R.drawable.icon_verify_code_loading)
                .error(R.drawable.icon_verify_code_default)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(verifyImage);
    }
}
