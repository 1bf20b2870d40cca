package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * The picture captcha asked for before a bind code is sent again. show takes the server's token
 * and the mobile number (value); OK sends the 4-character answer with the token, as a voice code in
 * mode 1 and an SMS code otherwise. The listener hears true once the code went out, false when the
 * user backs out.
 */
public final class PinFieldHolderTwo implements View.OnClickListener {
    public final Context context;
    public final ToggleListener listener;
    public final ToggleListener callback;
    public int mode;
    public final View dialogView;
    public final PopupWindow popupWindow;
    public final EditText codeInput;
    public final ImageView contentView;
    public final View errorView;
    public String token;
    public String value;

    public PinFieldHolderTwo(Context context, ToggleListener listener, int mode) {
        this.context = context;
        this.listener = listener;
        this.callback = listener;
        this.mode = mode;
        dialogView = LayoutInflater.from(context).inflate(R.layout.lr_image_verify_dialog, null);
        dialogView.findViewById(R.id.lr_image_verify_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.lr_image_verify_ok).setOnClickListener(this);
        errorView = dialogView.findViewById(R.id.lr_verify_image_defaut);
        errorView.setOnClickListener(this);
        contentView = (ImageView) dialogView.findViewById(R.id.lr_verify_image);
        contentView.setOnClickListener(this);
        codeInput = (EditText) dialogView.findViewById(R.id.lr_image_verify_text);
        codeInput.addTextChangedListener(new ConfigurableTextWatcher(this, 5));
        popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
    }

    /** An empty token or number shows nothing. */
    public void show(String token, String value, View anchor) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(value)) {
            return;
        }
        this.token = token;
        this.value = value;
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        loadPicture();
    }

    public void loadPicture() {
        ApiRequests.requestImage(token, (Response.Listener<Bitmap>) bitmap -> {
            contentView.setImageBitmap(bitmap);
            contentView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }, new LoadErrorListener2(this));
    }

    private static WacErrorListener errorToast() {
        return new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                FinanceDbManager.getInstance().showErrorToast(error.getErrMsg());
            }
        };
    }

    public void dismiss() {
        popupWindow.dismiss();
        codeInput.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lr_image_verify_ok) {
            String code = codeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils2.showMessage(R.string.lr_validateCode_cannot_be_null);
            } else if (mode == 1) {
                PhoneBindApi.submit(value, token, code, new DialogResponseListener(this), errorToast());
            } else {
                PhoneBindApi.sendSms(value, token, code, new DialogResponseListener(this), errorToast());
            }
        } else if (id == R.id.lr_image_verify_cancel) {
            callback.onResult(false);
            dismiss();
        } else {
            loadPicture();
        }
    }
}
