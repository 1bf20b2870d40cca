/*
 * Shows a full-screen popup with an image captcha for a key and scene, lets the user type the
 * code, and submits it. show stores the key and scene, opens the popup unless popupLocked is set
 * or it is already open, and requests the image. While the image loads, refreshButton shows a
 * progress drawable and the image view is hidden. Tapping the image or refreshButton reloads it
 * with the stored key, and OK submits the typed code with the stored key and scene. Cancel reports
 * false to the callback and closes the popup, and request results go to the listener objects
 * passed with each request.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.R;

/**
 * 验证码页面
 */
public final class ImageVerifyDialog implements DialogInterface, View.OnClickListener {

    public final View dialogView;

    public final PopupWindow popupWindow;

    public final EditText codeInput;

    public final ImageView verifyImage, refreshButton;

    public final CodeSendCallback callback;

    /**
     * Set only by show and reused by each reload and submit; both stay null until show is called
     * with two non-empty values.
     */
    public String verifyKey, verifyScene;

    /**
     * When true, show still stores the key and scene and requests an image, but does not open the
     * popup.
     */
    public boolean popupLocked = false;

    public ImageVerifyDialog(Context context, CodeSendCallback verifyCallback) {
        callback = verifyCallback;
        // Inflated without a parent; the PopupWindow built below supplies the full-screen size.
        dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lr_image_verify_dialog, null);
        // Making the root focusable, also in touch mode, lets it receive key events for the
        // listener set next.
        dialogView.setFocusable(true);
        dialogView.setFocusableInTouchMode(true);
        dialogView.setOnKeyListener(new IndexedKeyListener(this, 1));
        dialogView.findViewById(R.id.lr_image_verify_cancel).setOnClickListener(this);
        refreshButton = (ImageView) dialogView.findViewById(R.id.lr_verify_image_defaut);
        refreshButton.setOnClickListener(this);
        verifyImage = (ImageView) dialogView.findViewById(R.id.lr_verify_image);
        codeInput = (EditText) dialogView.findViewById(R.id.lr_image_verify_text);
        codeInput.addTextChangedListener(new ConfigurableTextWatcher(this, 4));
        verifyImage.setOnClickListener(this);
        dialogView.findViewById(R.id.lr_image_verify_ok).setOnClickListener(this);
        popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup can take keyboard focus, which the code input needs for typing.
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new IndexedTouchListener(this, 1));
    }

    public final void show(String key, String scene, View v) {
        // An empty key or scene ends the call with nothing stored, shown or requested.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(scene)) {
            return;
        }
        verifyKey = key;
        verifyScene = scene;
        // Calling show again while the popup is open only reloads the image.
        if (popupWindow != null && !popupWindow.isShowing() && !popupLocked) {
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
        ApiRequests.requestImage(key, new VerifyImageSuccessListener(this), new VerifyImageErrorListener(this));
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setBackgroundResource(R.drawable.lr_anim_progress);
        verifyImage.setVisibility(View.GONE);
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the input means a reopened dialog starts with an empty field.
            if (null != codeInput) {
                codeInput.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lr_image_verify_ok) {
            String verCode = codeInput.getText().toString();
            // Empty input shows a toast and sends no request.
            if (TextUtils.isEmpty(verCode)) {
                ToastUtils2.showMessage(R.string.lr_validateCode_cannot_be_null);
            } else {
                ApiRequests.requestVerCode(false,verifyKey, verifyScene, verCode, new VerifySubmitListener(this), new LoginErrorHandler(this, 0));
            }
        } else if (id == R.id.lr_image_verify_cancel) {
            // The callback hears false before the popup closes.
            callback.onCodeSent(false);
            dismiss();
        } else if (id == R.id.lr_verify_image || id == R.id.lr_verify_image_defaut) {
            // Same loading steps as show, reusing the key stored by the last show.
            ApiRequests.requestImage(verifyKey, new VerifyImageSuccessListener(this), new VerifyImageErrorListener(this));
            refreshButton.setVisibility(View.VISIBLE);
            refreshButton.setBackgroundResource(R.drawable.lr_anim_progress);
            verifyImage.setVisibility(View.GONE);
        }
        // Every click, even one matching no branch, is passed to the tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
