/*
 * Web view client whose integer kind picks one behaviour. Each override handles only its own kind
 * and passes every other kind to WebViewClient2. Kind 1 shows JavaScript alert, prompt and confirm
 * calls as WebViewDialog boxes built on the host WacWebViewFragment's activity. Kind 3 answers a
 * file chooser with a three-entry list dialog, and kinds 0 and 2 consume activity results before
 * moving the Chain on. The static helpers build the same dialogs for callers holding a
 * Cancellable, start a gallery pick through ActivityResultHelper, or answer a ValueCallback with
 * null after a permission toast.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.lanrovan.webview.R;
import com.android.lanrovan.webview.app.WacWebViewFragment;

import java.util.ArrayList;

public final class DialogActions extends WebViewClient2 {
    /**
     * Fixed at construction: 1 drives the JS dialogs, 3 the file chooser, and 0 and 2 the two
     * activity-result branches. Any other value leaves all four overrides to the superclass.
     */
    public final int kind;

    public DialogActions(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public boolean onJsAlert(WebViewState state, String message, ContextInitializer result, Stoppable stoppable) {
        switch (this.kind) {
            case 1:
                // The host must be a WacWebViewFragment, because the dialog is built on its host
                // activity.
                WebViewDialog dialog = new WebViewDialog(((WacWebViewFragment) state.host.getHost()).getHostActivity());
                dialog.title = dialog.context.getText(R.string.webv_txtAlertTitleInfo);
                dialog.message = message;
                // No listener is attached, so the OK button sends nothing back through result.
                dialog.setPositiveButton(R.string.webv_txtSure, null);
                dialog.show();
                // confirm is called right after show rather than from the button, so it does not
                // wait for a tap.
                result.confirm();
                stoppable.stop();
                return true;
            default:
                return super.onJsAlert(state, message, result, stoppable);
        }
    }

    @Override
    public boolean onJsPrompt(WebViewState state, String message, String defaultValue, WrapperHolder handler, Stoppable stoppable) {
        switch (this.kind) {
            case 1:
                final WacWebViewFragment fragment = (WacWebViewFragment) state.host.getHost();
                WebViewDialog dialog = new WebViewDialog(fragment.getHostActivity());
                Context context = dialog.context;
                dialog.title = context.getText(R.string.webv_txtAlertTitleInfo);
                dialog.message = message;
                // The field is seeded with the page's default value and kept to one line. This
                // same EditText instance is handed to InputDialogListener together with the
                // handler.
                EditText text = new EditText(fragment.getHostActivity());
                text.setSingleLine();
                text.setText(defaultValue);
                ViewGroup contentView = dialog.contentView;
                // Without a content view the field is never displayed, yet the OK listener still
                // holds it with the default value.
                if (contentView != null) {
                    contentView.removeAllViews();
                    contentView.addView(text);
                }
                dialog.setPositiveButton(R.string.webv_txtSure, new InputDialogListener(handler, text));
                dialog.backText = context.getText(R.string.webv_txtCancel);
                // Cancel goes to the handler through a separate AlertClickListener built with code
                // 1, not through the OK listener.
                dialog.backListener = new AlertClickListener(handler, 1);
                dialog.show();
                stoppable.stop();
                return true;
            default:
                return super.onJsPrompt(state, message, defaultValue, handler, stoppable);
        }
    }

    @Override
    public boolean onJsConfirm(WebViewState state, String message, MultiTypeHandler callback, Stoppable stoppable) {
        switch (this.kind) {
            case 1:
                WebViewDialog dialog = new WebViewDialog(((WacWebViewFragment) state.host.getHost()).getHostActivity());
                Context context = dialog.context;
                dialog.title = context.getText(R.string.webv_txtAlertTitleInfo);
                dialog.message = message;
                // Both buttons use DialogClickListener4 on the same callback: the OK button gets
                // code 0 and the cancel button code 1.
                dialog.setPositiveButton(R.string.webv_txtSure, new DialogClickListener4(callback, 0));
                dialog.backText = context.getText(R.string.webv_txtCancel);
                dialog.backListener = new DialogClickListener4(callback, 1);
                dialog.show();
                stoppable.stop();
                return true;
            default:
                return super.onJsConfirm(state, message, callback, stoppable);
        }
    }

    @Override
    public void onShowFileChooser(WebViewState state, ValueCallback uploadFile, TimestampRequestListener imagePicker, Chain chain) {
        switch (this.kind){
            case 3:
                // The dialog is built on the host's context, while its labels are read from the
                // application obtained through AppContext.
                Dialog dialog = new ListDialog(state.host.getContext(), 1);
                Application app = AppContext.getInstance().getApplication();
                ArrayList<String> mDataList = new ArrayList<>();
                // Entry order fixes the list positions: 0 camera, 1 gallery video, 2 gallery
                // picture. Reordering shifts the positions seen by the item click listener.
                mDataList.add(app.getString(R.string.webv_item_camera));
                mDataList.add(app.getString(R.string.webv_item_gallery_video));
                mDataList.add(app.getString(R.string.webv_item_gallery_pic));
                ((ListView) dialog.findViewById(android.R.id.list)).setAdapter(new StringListAdapter(mDataList));
                // The one-element array is a single shared reference, so a change to the flag made
                // through PhotoSourceItemClickListener is seen by DismissListener2.
                boolean[] flags = new boolean[]{false};
                PhotoSourceItemClickListener listener3 = new PhotoSourceItemClickListener(this,
                        flags,state, uploadFile, app);
                ((ListView) dialog.findViewById(android.R.id.list)).setOnItemClickListener(
                        new DialogItemClickListener(1, dialog, listener3));
                // The dismiss listener receives the same flag array and the same uploadFile
                // callback as the item listener.
                dialog.setOnDismissListener(new DismissListener2(flags, uploadFile));
                dialog.show();
                imagePicker.stop();
                break;
            default:
                super.onShowFileChooser(state, uploadFile, imagePicker, chain);
                break;
        }
    }

    @Override
    public void onActivityResult(final WebViewState state, int requestCode, int resultCode, Intent data,
                                       final Chain transformers) {
        switch (this.kind) {
            case 0:
                // Only request code 1212 is handled; other codes advance the chain and return.
                if (requestCode != 1212) {
                    transformers.next();
                    return;
                }

                String msg;
                // Both images stay empty strings unless their bytes are present, so the report
                // never gets a null image argument.
                String frontImage = "";
                String backImage = "";
                // errMsg starts as the same text used for a non-OK result and is switched to a
                // second text only once a front image has been encoded.
                String errMsg = "获取OCR图片失败";
                if (resultCode != Activity.RESULT_OK) {
                    msg = "获取OCR图片失败";
                } else {
                    // A RESULT_OK reply is expected to carry extras holding ByteArrayBinder
                    // objects under cardimg_bitmap and cardimg_second.
                    Bundle cardImgBundle = data.getExtras();
                    ByteArrayBinder frontImageBinary = (ByteArrayBinder)cardImgBundle.getBinder("cardimg_bitmap");
                    ByteArrayBinder backImageBinary = (ByteArrayBinder)cardImgBundle.getBinder("cardimg_second");
                    if (frontImageBinary != null && frontImageBinary.bytes != null) {
                        // Flag 0 is Base64.DEFAULT, which breaks the output into lines.
                        frontImage = Base64.encodeToString(frontImageBinary.bytes, 0);
                    }

                    if (backImageBinary != null && backImageBinary.bytes != null) {
                        backImage = Base64.encodeToString(backImageBinary.bytes, 0);
                    }

                    if (!TextUtils.isEmpty(frontImage)) {
                        // defaultQuality is reset to 0 only on this path; every other path reports
                        // whatever value it already held.
                        ImageFontUtils.defaultQuality = 0;
                        errMsg = "获取OCR图片成功";
                    }

                    // A non-empty msg extra wins over errMsg. For example, RESULT_OK with front
                    // bytes, no back bytes and no msg extra reports the second text, the front
                    // image and an empty back image.
                    msg = data.getStringExtra("msg");
                    if (TextUtils.isEmpty(msg)) {
                        msg = errMsg;
                    }
                }

                // The report runs for OK and non-OK results alike, and only then does the chain
                // advance.
                DevConfig.reportIdCardError(ImageFontUtils.defaultQuality, msg, frontImage, backImage);
                transformers.next();
                break;
            case 2:
                // The page callback runs for every request code in this kind, with status 1 for
                // RESULT_OK and 0 otherwise; RESULT_CANCELED, for example, yields {status:0}. The
                // JS try/catch swallows any error, such as an undefined wacClient_callback.
                state.host.runJs("javascript:try{wacClient_callback({status:" + (resultCode == Activity.RESULT_OK ? "1" : "0") + "});}catch (error) {}");
                // Only request 10000 with result data can name a bridge handler in data_js_call,
                // and that handler is called with no data and no response callback.
                if (requestCode == 10000 && data != null) {
                    String dataJsCall = data.getStringExtra("data_js_call");
                    if (!TextUtils.isEmpty(dataJsCall)) {
                        ((WebViewJsBridge) state.host.getJsBridge()).callHandler(dataJsCall, null, null);
                    }
                }

                transformers.next();
                break;
            default:
                super.onActivityResult(state, requestCode, resultCode, data, transformers);
        }
    }

    /**
     * Confirm dialog with a caller-supplied title. OK reaches the Cancellable through
     * DialogButtonClickListener with code 1, and the back button with code 2.
     */
    public static void showConfirm(WebViewState state, String title, String message, Cancellable callback) {
        final WacWebViewFragment fragment = ((WacWebViewFragment) state.host.getHost());
        WebViewDialog dialog = new WebViewDialog(fragment.getHostActivity());
        dialog.title = title;
        dialog.message = message;
        dialog.setPositiveButton(R.string.webv_txtSure, new DialogButtonClickListener(callback, 1));
        dialog.backText = dialog.context.getText(R.string.webv_txtCancel);
        dialog.backListener = new DialogButtonClickListener(callback, 2);
        dialog.show();
    }

    /**
     * Same layout as showConfirm but with the fixed info title; here OK passes code 3 and the back
     * button code 0.
     */
    public static void showAlert(DialogActions self, WebViewState state, String message, Cancellable callback) {
        final WacWebViewFragment fragment = ((WacWebViewFragment) state.host.getHost());
        WebViewDialog dialog = new WebViewDialog(fragment.getHostActivity());
        Context context = dialog.context;
        dialog.title = context.getText(R.string.webv_txtAlertTitleInfo);
        dialog.message = message;
        dialog.setPositiveButton(R.string.webv_txtSure, new DialogButtonClickListener(callback, 3));
        dialog.backText = context.getText(R.string.webv_txtCancel);
        dialog.backListener = new DialogButtonClickListener(callback, 0);
        dialog.show();
    }

    public static void pickFromGallery(WebViewState state,
                                       ValueCallback mFilePathCallback,
                                       AppUtils4 galleryRequestFactory,
                                       rx.functions.Action1 errorOnResultCallback) {
        // Without external storage the callback is answered with null at once and no activity is
        // started.
        if (!SdkHelper.checkExternalStorage(AppContext.getInstance().getApplication())) {
            mFilePathCallback.onReceiveValue(null);
            return;
        }
        WacWebViewFragment fragment = (WacWebViewFragment) state.host.getHost();
        Activity activity = fragment.getHostActivity();
        // The factory supplies the intent, and the subscriber receives the file callback, the same
        // factory and the error action, built with code 0.
        ActivityResultHelper helper = new ActivityResultHelper(activity);
        helper.startIntent(galleryRequestFactory.buildIntent())
                .subscribe(new CallbackSubscriber(mFilePathCallback, galleryRequestFactory, errorOnResultCallback, 0));
    }



    public static volatile ViewUtils sCachedInstance;

    /**
     * The ValueCallback is answered with null after the toast, so the waiting caller still gets a
     * value.
     */
    public static void showPermissionDenied(ValueCallback callback) {
        Toast.makeText(AppContext.getInstance().getApplication(), R.string.webv_request_permission, Toast.LENGTH_SHORT).show();
        callback.onReceiveValue(null);
    }


}
