/*
 * Groups many unrelated callbacks in one class that works around a single untyped field, target,
 * whose real type depends on the role the instance was built for. Each method casts target to the
 * type it expects: a Crypto for encrypt and decrypt, an ObservableEmitter for the fragment and
 * error paths, a RefreshKernel for the spinner calls, an activity or view holder for UI actions. A
 * method called on an instance built for another role fails with ClassCastException, or with
 * NullPointerException when target was left null. kind records the role number given at
 * construction. handle is the only method that replaces target after construction, setting it to
 * the new photo file.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaRecorder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.google.gson.Gson;
import com.quarevan.financial.FinanceApp;
import com.quarevan.financial.activity.GestureActivity;
import com.quarevan.financial.activity.PermissionActivity;
import com.quarevan.financial.activity.VisitorNoNetAct;
import com.quarevan.financial.widget.GesturesPwdView;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.lanrovan.lib.imagepicker.exhibition.PicExhibition;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.io.File;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;
import rx.Observer;

public final class MultiActionHandler implements JsCallHandler, ResponseListener,
        ErrorCallback, PasswordListener, CancellableTask, CollectListener, Cancellable, io.reactivex.functions.Function,
        DialogListener, RequestCallback, com.lanrovan.android.neutron.router.INeutronViewCallback {
    public static MultiActionHandler instance;

    /**
     * Set by a constructor and replaced only by handle; every other method reads it through a
     * cast.
     */
    public Object target;

    /**
     * Final, so the role chosen at construction never changes.
     */
    public final int kind;


    /**
     * Builds the crypto role (kind 4): target becomes a Conceal Crypto whose 256-bit key is kept
     * by a key chain backed by shared preferences.
     */
    public MultiActionHandler(Context context) {
        this.kind = 4;
        SharedPrefsBackedKeyChain sharedPrefsBackedKeyChain = new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256);
        this.target = AndroidConceal.get().createDefaultCrypto(sharedPrefsBackedKeyChain);
    }

    @Override
    public final void execute() {
    }

    private final void reset() {
    }

    /**
     * The refresh layout's kernel cases: each hands the call to the served SmartRefreshLayout's
     * own RefreshKernel.
     */
    public final ValueAnimator animateSpinner(int offset) {
        return ((RefreshKernel) this.target).animSpinner(offset);
    }

    @Override
    public final void cancel() {

        int cancelly = this.kind;
    }

    public final void changeState(RefreshState state) {
        ((RefreshKernel) this.target).setState(state);
    }

    /**
     * Must use the same msg as encrypt, because the Entity built from it is bound to the
     * ciphertext. Base64 flag 2 is NO_WRAP, matching encrypt.
     */
    public final String decrypt(String msg, String cipherText) throws CryptoInitializationException, KeyChainException, IOException {

        Entity entity = Entity.create(msg);
        byte[] data = Base64.decode(cipherText, 2);
        Crypto crypto = (Crypto) this.target;
        data = crypto.decrypt(data, entity);
        // Decodes with the platform default charset, which matches the getBytes call in encrypt on
        // the same device.
        return new String(data);
    }

    public final String encrypt(String msg, String plainText) throws CryptoInitializationException, KeyChainException, IOException {

        Entity entity = Entity.create(msg);
        byte[] bytes = plainText.getBytes();
        Crypto crypto = (Crypto) this.target;
        bytes = crypto.encrypt(bytes, entity);
        // NO_WRAP keeps the Base64 result on a single line with no line breaks.
        return Base64.encodeToString(bytes, 2);
    }

    @Override
    public final Object read(int priority) {

        // priority is ignored, and the target itself is the data.
        return this.target;
    }

    @Override
    public final String getId() {

        // A null target gives the string "null".
        return String.valueOf(this.target);
    }

    /**
     * Sends json through the JS bridge of every host whose activity is still present, calling
     * callHandler with an empty handler name.
     */
    public final void notifyJsBridge(String json) {

        ViewHolderList viewHolderList = (ViewHolderList) this.target;
        AbstractList list = viewHolderList.hosts;
        int index = list.size() - 1;
        if (index >= 0) {

            // Walks the hosts from last to first, skipping any whose activity is gone. An empty list
            // sends nothing.
            while (true) {
                int previousIndex = index - 1;
                if (!((WacWebViewFragment) ((WebViewHost) list.get(index))).isActivityGone()) {
                    WebViewJsBridge webViewJsBridge = (WebViewJsBridge) ((WacWebViewFragment) ((WebViewHost) list.get(index))).getWebViewHolder().host.getJsBridge();
                    webViewJsBridge.callHandler("", null, json);
                }
                // Example: with 3 hosts, indexes 2, 1 and 0 are visited, and the loop stops after
                // index 0 because previousIndex is then -1.
                if (previousIndex < 0) {
                    break;
                }
                index = previousIndex;
            }
        }
    }

    public final void onClosed() {
    }

    public final void onConfigChanged(ConfigSnapshot config) {

        // A valid token selects the change-number page; otherwise the bind-number page opens. Both
        // paths are appended to FinanceUtils.baseUrl.
        String pagePath = config.hasValidToken ? "/change_mob_h5?need_zinfo=1&lanrovanClientNav=0" : "/bind_mob_h5?need_zinfo=1&lanrovanClientNav=0";
        PageNavigator.open((Activity) this.target, FinanceUtils.baseUrl.concat(pagePath));
    }

    @Override
    public final void onDownload(RequestOptions options) {

        WaxDispatcher dispatcher = (WaxDispatcher) this.target;
        Boolean prevOk = Boolean.TRUE;
        MediaManager mediaManager = (MediaManager) dispatcher.primary;
        // Any exception is logged, and onSwitchChanged is then not called.
        try {
            ServiceHub serviceHub = (ServiceHub) dispatcher.state;
            WaxPackage waxPackage = (WaxPackage) dispatcher.secondary;
            String sourcePath = (String) dispatcher.tertiary;
            // The dispatcher's state, secondary and tertiary slots supply the install arguments,
            // with prevOk fixed to TRUE.
            mediaManager.onSwitchChanged(serviceHub.verifyAndInstall(waxPackage, prevOk, sourcePath));
        } catch (Exception e) {
            Log.e("MultiActionHandler", "Package verification or install failed", e);
        }
    }

    @Override
    public final void onError(ApiError error) {

        ObservableEmitter emitter = (ObservableEmitter) this.target;
        // An error emits an empty Fragment in place of the real one.
        emitter.onNext(new Fragment());
        emitter.onComplete();
    }

    /** A route's fragment (kind 5, a shelf tab page): see onFragment. */
    @Override
    public final void onDone(Fragment fragment) {
        onFragment(fragment);
    }

    /** A route that failed: as an ApiError. */
    @Override
    public final void onError(com.lanrovan.android.neutron.router.NeutronError error) {
        onError(new ApiError(error.getCode(), error.getMessage()));
    }

    /**
     * Emits exactly one item and then completes; both onDone and the error paths end the stream
     * this way.
     */
    public final void onFragment(Fragment fragment) {

        ObservableEmitter emitter = (ObservableEmitter) this.target;
        emitter.onNext(fragment);
        emitter.onComplete();
    }

    @Override
    public final void handle(WebViewState data, JSONObject jsonobject, DelayedTask jscallback) {

        // optInt gives 0 when maxSize is absent.
        int maxSize = jsonobject.optInt("maxSize");
        String fileName = System.currentTimeMillis() + ".jpg";
        String appPath = FinanceApp.instance.getFilesDir().getAbsolutePath() + "/.attachments/.photos";
        File photo;
        if (TextUtils.isEmpty(fileName)) {
            photo = null;
        } else {
            File file = new File(appPath);
            if (!file.exists()) {
                // Creates the photos directory on first use, so the camera has somewhere to write
                // the file.
                file.mkdirs();
            }
            photo = new File(appPath, fileName);
        }
        // From here on this instance holds the photo file instead of its previous target.
        this.target = photo;
        try {
            Activity activity = ((WacWebViewFragment) data.host.getHost()).getHostActivity();
            // The camera writes the photo into the file above.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUri(photo.getAbsolutePath()));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Activity hostActivity = ((WacWebViewFragment) data.host.getHost()).getHostActivity();
            ActivityResultHelper activityResultHelper = new ActivityResultHelper(hostActivity);
            activityResultHelper.startIntent(intent).subscribe(new QueuedFrameCallback(this, jscallback, maxSize, 1));
        } catch (Exception e) {
            Toast.makeText(AppContextHolder.instance.context, 2131821406, Toast.LENGTH_SHORT).show();
            // Any failure in building or starting the intent shows a toast and sends error code
            // 1100 to the JS callback.
            sendErrorCallback(1100, jscallback);
        }
    }

    @Override
    public final void onPatternComplete(GesturesPwdView gesPwdView, ArrayList lockPattern) {

        GestureActivity gestureActivity = (GestureActivity) this.target;
        gestureActivity.gesturesAccount = "";
        // Patterns of fewer than 4 cells, or none at all, only show a tip; they neither set a
        // pattern nor count as an attempt.
        if (lockPattern == null || lockPattern.size() < 4) {
            String tip = gestureActivity.getResources().getString(2131821021);
            gestureActivity.showTip(tip, true);
        } else {

            int size = lockPattern.size();
            for (int i = 0; i < size; i++) {

                Integer cellIndex = (Integer) lockPattern.get(i);
                // Concatenates the cell indices into one string; for example, cells 0, 4, 8, 5
                // give "0485".
                gestureActivity.gesturesAccount = (gestureActivity.gesturesAccount + cellIndex);
            }

            // mErrorTime 0 marks the first entry, which is stored as the new pattern; every later
            // entry is compared against it.
            if (gestureActivity.mErrorTime == 0) {

                gestureActivity.newGesturesPwd = gestureActivity.gesturesAccount;
                String tip = gestureActivity.getResources().getString(2131821022);
                gestureActivity.showTip(tip, false);
            } else {

                if (gestureActivity.gesturesAccount.equals(gestureActivity.newGesturesPwd)) {

                    GestureActivity.onVerifySuccess(gestureActivity);
                } else {

                    String tip = gestureActivity.getResources().getString(2131821025);
                    gestureActivity.showTip(tip, true);
                }

                // Clears all 9 cell flags and redraws, but only after a comparison; the first
                // entry stays drawn.
                for (int i = 0; i < 9; i++) {
                    gesPwdView.selectedFlags[i] = false;
                }
                gesPwdView.invalidate();
            }
            // Counts every pattern of 4 or more cells, whether it matched or not.
            gestureActivity.mErrorTime = (gestureActivity.mErrorTime + 1);
        }
    }

    @Override
    public final void onRequestFailed(RequestOptions request, Throwable throwable) {
    }

    @Override
    public final void onResponse(Object response) {

        String res = (String) response;
        Observer resultObserver = (Observer) this.target;
        // The response is only cast, never read: any String response makes the observer receive
        // TRUE and then complete.
        resultObserver.onNext(Boolean.TRUE);
        resultObserver.onCompleted();
    }

    /**
     * Holds the lock on this instance; target is the LinkedHashSet from kind 14, so a listener
     * added twice is kept once and insertion order is preserved.
     */
    public final synchronized void addListener(StateListener listener) {

        ((LinkedHashSet) this.target).add(listener);
    }

    public final synchronized void removeListener(StateListener listener) {

        ((LinkedHashSet) this.target).remove(listener);
    }

    // Tries a short recording; if that fails, reports true only when the device has no microphone.
    public final boolean hasMicrophone() {

        MediaRecorder mediaRecorder = new MediaRecorder();
        File file = null;
        try {
            file = File.createTempFile("permission", "test");
            // Source 1 is MIC, output format 3 is AMR_NB and encoder 1 is AMR_NB.
            mediaRecorder.setAudioSource(1);
            mediaRecorder.setOutputFormat(3);
            mediaRecorder.setAudioEncoder(1);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Throwable e) {

            try {
                // The finally block still stops, releases and deletes the temp file before this
                // value is returned.
                return !((Context) this.target).getPackageManager().hasSystemFeature("android.hardware.microphone");
            } finally {
                try {
                    mediaRecorder.stop();
                } catch (Exception ignored) {
                } try {
                    mediaRecorder.release();
                } catch (Exception ignored) {

                }
                if ((file != null) && (file.exists())) {
                    file.delete();
                }
            }
        }
        // Reached only after recording has started; stops right away, cleans up and reports true.
        try {
            mediaRecorder.stop();
        } catch (Exception ignored) {
        } try {
            mediaRecorder.release();
        } catch (Exception ignored) {

        }
        if (file.exists()) {
            file.delete();
        }
        return true;
    }

    public final void moveSpinner(int offset, boolean isFriction) {
        ((RefreshKernel) this.target).moveSpinner(offset, isFriction);
    }

    @Override
    public final void onError2(WacError error) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onException(RuntimeException e) {
    }

    @Override
    public final void dismiss() {

        ((WacWebViewFragment) ((WebViewState) this.target).host.getHost()).getHostActivity().startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
    }

    public final void openGuide() {

        VisitorNoNetAct activity = (VisitorNoNetAct) this.target;
        // Tells PermissionActivity it was opened from the guide screen.
        Intent intent = new Intent(activity.instance, PermissionActivity.class);
        intent.putExtra("from", "GuideScreen");
        activity.startActivity(intent);
        activity.finish();
        // Finishes this screen and disables the transition animation for the switch.
        activity.overridePendingTransition(0, 0);
    }

    public final void saveImageToGallery(List permission) {

        PicExhibition picExhibition = (PicExhibition) this.target;

        // Stops at the first permission not granted and opens the app's settings page (request 7).
        for (String permissionName : (List<String>) permission) {

            if (!com.yanzhenjie.permission.AndPermission.hasPermission(picExhibition, permissionName)) {
                com.yanzhenjie.permission.AndPermission.defineSettingDialog(picExhibition, 7).execute();
                return;
            }
        }
        // Reached only when every listed permission is granted, which includes an empty list.
        String message = "您已禁用存储权限，请授予后重试";
        Toast.makeText((Context) picExhibition, message, Toast.LENGTH_LONG).show();
    }

    public final void onHide() {
    }

    // Draws the component's background colour behind it (0 turns it off).
    public final void setSpinnerStateFlag(SimpleComponent component, int flag) {
        ((RefreshKernel) this.target).requestDrawBackgroundFor(component, flag);
    }

    public MultiActionHandler(int handlerKind) {
        this.kind = handlerKind;

        // Kinds 1 and 14 get fresh containers; any other kind leaves target null until a
        // setter-free path such as handle assigns it.
        switch (handlerKind) {
            case 1: {

                this.target = new ViewHolderList();
                break;
            }
            case 14:
                this.target = new LinkedHashSet();
                break;
        }
    }

    /**
     * Serves any role whose target is supplied from outside, such as an activity, emitter,
     * observer or kernel.
     */
    public MultiActionHandler(Object targetValue, int handlerKind) {

        this.kind = handlerKind;
        this.target = targetValue;
    }


    /**
     * A null callback is ignored. Otherwise the code is sent as a string together with an
     * EmptyData(""), serialized by Gson; for example, 1100 is sent as "1100".
     */
    public static void sendErrorCallback(int errorCode, DelayedTask callback) {
        if (callback == null) {

            return;
        }
        ApiResponse5 response = new ApiResponse5<>("" + errorCode, new EmptyData(""));
        Gson gson = new Gson();
        String json = gson.toJson(response);
        callback.callback(json);
    }

    /**
     * Example: a target of 5 and a value of 7 give true; a value of 3 gives false.
     */
    @Override
    public Object apply(Object value) {

        // Returns Boolean true when value >= target. Non-Comparable values throw ClassCastException.
        return ((Comparable) value).compareTo((Comparable) this.target) >= 0;
    }

}
