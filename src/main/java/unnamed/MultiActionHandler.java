package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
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

/**
 * Each method casts target to its own type, so only the methods matching what the constructor or
 * caller stored there will work; the others throw ClassCastException.
 */
public final class MultiActionHandler implements JsCallHandler, MenuCallback, ResponseListener,
        ValueListener, ErrorCallback, PasswordListener, CancellableTask, CollectListener, Cancellable, Filter2, io.reactivex.functions.Function,
        ViewCallback, Callback, DialogListener {
    public static MultiActionHandler instance;

    public Object target;

    public final int kind;


    public MultiActionHandler(Context context) {
        this.kind = 4;
        // Conceal keychain backed by shared preferences, configured for 256-bit keys.
        SharedPrefsBackedKeyChain sharedPrefsBackedKeyChain = new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256);
        this.target = AndroidConceal.get().createDefaultCrypto(sharedPrefsBackedKeyChain);
    }

    private final void cleanup() {
    }

    private final void reset() {
    }

    public final ValueAnimator animateSpinner(int offset) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.target;
        return refreshLayout.g(offset, 0, refreshLayout.z, refreshLayout.f);
    }

    @Override
    public final void cancel() {

        int cancelly = this.kind;
    }

    public final void changeState(RefreshState state) {

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.target;
        boolean noNeedRefreshOnTwoLevel = refreshLayout.H;
        boolean canRefresh = refreshLayout.B;
        // Each case either applies the state through o() or, when the guard fails, only records it
        // with setViceState. Ordinals with no case fall through to o(state).
        switch (state.ordinal()) {
            case 0:
                // While the spinner is still offset, it is animated back to 0 instead of forcing
                // the state.
                if (refreshLayout.w0 != RefreshState.None && refreshLayout.b == 0) {
                    refreshLayout.o(RefreshState.None);
                } else if (refreshLayout.b != 0) {
                    animateSpinner(0);
                }
                break;
            case 1:
                if (refreshLayout.w0.e || !refreshLayout.l(canRefresh)) {
                    refreshLayout.setViceState(RefreshState.PullDownToRefresh);
                } else {
                    refreshLayout.o(RefreshState.PullDownToRefresh);
                }
                break;
            case 2:
                if (refreshLayout.l(refreshLayout.C) && !refreshLayout.w0.e && !refreshLayout.w0.f && (!refreshLayout.T || !noNeedRefreshOnTwoLevel || !refreshLayout.U)) {
                    refreshLayout.o(RefreshState.PullUpToLoad);
                    break;
                }
                refreshLayout.setViceState(RefreshState.PullUpToLoad);
                break;
            case 3:
                if (refreshLayout.w0.e || !refreshLayout.l(canRefresh)) {
                    refreshLayout.setViceState(RefreshState.PullDownCanceled);
                } else {
                    // A cancelled pull is applied and then followed at once by a recursive move to
                    // None.
                    refreshLayout.o(RefreshState.PullDownCanceled);
                    changeState(RefreshState.None);
                }
                break;
            case 4:
                if (refreshLayout.l(refreshLayout.C) && !refreshLayout.w0.e && (!refreshLayout.T || !noNeedRefreshOnTwoLevel || !refreshLayout.U)) {
                    refreshLayout.o(RefreshState.PullUpCanceled);
                    changeState(RefreshState.None);
                    break;
                }
                refreshLayout.setViceState(RefreshState.PullUpCanceled);
                break;
            case 5:
                if (refreshLayout.w0.e || !refreshLayout.l(canRefresh)) {
                    refreshLayout.setViceState(RefreshState.ReleaseToRefresh);
                }
                else {
                    refreshLayout.o(RefreshState.ReleaseToRefresh);
                }
                break;
            case 6:
                if (refreshLayout.l(refreshLayout.C) && !refreshLayout.w0.e && !refreshLayout.w0.f && (!refreshLayout.T || !noNeedRefreshOnTwoLevel || !refreshLayout.U)) {
                    refreshLayout.o(RefreshState.ReleaseToLoad);
                    break;
                }
                refreshLayout.setViceState(RefreshState.ReleaseToLoad);
                break;
            case 7:
                if (refreshLayout.w0.e || !refreshLayout.l(canRefresh)) {
                    refreshLayout.setViceState(RefreshState.ReleaseToTwoLevel);
                } else {
                    refreshLayout.o(RefreshState.ReleaseToTwoLevel);
                }
                break;

            case 9:
                if (refreshLayout.w0.e || !refreshLayout.l(canRefresh)) {
                    refreshLayout.setViceState(RefreshState.RefreshReleased);
                } else {
                    refreshLayout.o(RefreshState.RefreshReleased);
                }
                break;
            case 10:
                if (refreshLayout.w0.e || !refreshLayout.l(refreshLayout.C)) {
                    refreshLayout.setViceState(RefreshState.LoadReleased);
                } else {
                    refreshLayout.o(RefreshState.LoadReleased);
                }
                break;
            case 11:
                refreshLayout.setStateRefreshing(true);
                break;
            case 12:
                refreshLayout.setStateLoading(true);
                break;
            default:
                refreshLayout.o(state);
                break;
        }
    }

    @Override
    public final String decrypt(String msg, String str) throws CryptoInitializationException, KeyChainException, IOException {

        // The entity name is bound into the ciphertext, so decrypt succeeds only with the same msg
        // that was passed to encrypt.
        Entity entity = Entity.create(msg);
        // Flag 2 is Base64.NO_WRAP, matching the encoding in encrypt.
        byte[] bArray2 = Base64.decode(str, 2);
        Crypto crypto = (Crypto) this.target;
        bArray2 = crypto.decrypt(bArray2, entity);
        // Decodes with the platform default charset, the same one encrypt uses in getBytes().
        return new String(bArray2);
    }

    @Override
    public final String encrypt(String msg, String str) throws CryptoInitializationException, KeyChainException, IOException {

        Entity entity = Entity.create(msg);
        byte[] bytes = str.getBytes();
        Crypto crypto = (Crypto) this.target;
        bytes = crypto.encrypt(bytes, entity);
        // NO_WRAP output has no line breaks, so it round-trips through decrypt unchanged.
        return Base64.encodeToString(bytes, 2);
    }

    @Override
    public final Object get(int position) {

        // position is ignored, and the same target is returned for every index.
        return (k40) this.target;
    }

    @Override
    public final String getId() {

        return String.valueOf(((k40) this.target).i);
    }

    public final void notifyJsBridge(String json) {

        ViewHolderList viewHolderList = (ViewHolderList) this.target;
        AbstractList list = viewHolderList.hosts;
        int inter = list.size() - 1;
        if (inter >= 0) {

            // Walks the hosts from last to first, skipping any whose activity is gone. An empty list
            // sends nothing.
            while (true) {
                int previousInter = inter - 1;
                if (!((WacWebViewFragment) ((WebViewHost) list.get(inter))).isActivityGone()) {
                    WebViewJsBridge webViewJsBridge = (WebViewJsBridge) ((WacWebViewFragment) ((WebViewHost) list.get(inter))).getWebViewHolder().host.getJsBridge();
                    webViewJsBridge.send("", null, json);
                }
                if (previousInter < 0) {
                    break;
                }
                inter = previousInter;
            }
        }
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onCloseMenu(FragmentRecord record, boolean saveState) {

        ((androidx.appcompat.app.d) this.target).l(record);
    }

    @Override
    public final void onConfigChanged(ConfigSnapshot config) {

        // The page path depends on hasValidToken. Both paths carry the same query flags.
        String token = config.hasValidToken ? "/change_mob_h5?need_zinfo=1&lanrovanClientNav=0" : "/bind_mob_h5?need_zinfo=1&lanrovanClientNav=0";
        PageNavigator.open((Activity) this.target, FinanceUtils.baseUrl.concat(token));
    }

    @Override
    public final void onDownload(RequestOptions options) {

        WaxDispatcher dispatcher = (WaxDispatcher) this.target;
        Boolean order = Boolean.TRUE;
        MediaManager mediaManager = (MediaManager) dispatcher.receiver;
        // Any exception is swallowed, and onSwitchChanged is then not called.
        try {
            ServiceHub serviceHub = (ServiceHub) dispatcher.secondary;
            OrderInfo orderNo = (OrderInfo) dispatcher.primary;
            String string = (String) dispatcher.tertiary;
            mediaManager.onSwitchChanged(serviceHub.verifyAndInstall(orderNo, order, string));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onError(ApiError error) {

        PresentationHelperHolder presentationHelperHolder = (PresentationHelperHolder) this.target;
        // An error commits an empty Fragment in place of the real one.
        presentationHelperHolder.setFragment(new Fragment());
        presentationHelperHolder.commit();
    }

    @Override
    public final void onFragment(Fragment fragment) {

        PresentationHelperHolder presentationHelperHolder = (PresentationHelperHolder) this.target;
        presentationHelperHolder.setFragment(fragment);
        presentationHelperHolder.commit();
    }

    @Override
    public final void handle(WebViewState data, JSONObject jsonobject, DelayedTask jscallback) {

        int maxSize = jsonobject.optInt("maxSize");
        // The timestamp name is never empty, so a File is always created here.
        String str = System.currentTimeMillis() + ".jpg";
        String appPath = FinanceApp.instance.getFilesDir().getAbsolutePath() + "/.attachments/.photos";
        File photo;
        if (TextUtils.isEmpty(str)) {
            photo = null;
        } else {
            File file = new File(appPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            photo = new File(appPath, str);
        }
        // The photo file is stored before the capture starts, because the result listener is given
        // this handler.
        this.target = photo;
        try {
            Activity activity = ((WacWebViewFragment) data.host.getHost()).getHostActivity();
            Intent intent = ServiceLocator.createIntent(activity, PhotoIntents.takePhoto);
            Activity hostActivity2 = ((WacWebViewFragment) data.host.getHost()).getHostActivity();
            ActivityResultHelper activityResultHelper = new ActivityResultHelper(hostActivity2);
            ActivityResultHelper createIntent = activityResultHelper.startIntent(intent);
            createIntent.setListener(new QueuedFrameCallback(this, jscallback, maxSize, 1));
        } catch (Exception e) {
            // Any failure shows a short toast and reports error code 1100 to the JS callback.
            Toast.makeText(AppContextHolder.instance.context, 2131821406, 0).show();
            sendErrorCallback(1100, jscallback);
        }
    }

    @Override
    public final void onPatternComplete(GesturesPwdView gesPwdView, ArrayList lockPattern) {

        GestureActivity gestureActivity = (GestureActivity) this.target;
        gestureActivity.gesturesAccount = "";
        // Patterns under 4 points are rejected without counting as an attempt.
        if (lockPattern == null || lockPattern.size() < 4) {
            String string = gestureActivity.getResources().getString(2131821021);
            gestureActivity.showTip(string, true);
        } else {

            int size = lockPattern.size();
            for (int i = 0; i < size; i++) {

                Integer localInteger = (Integer) lockPattern.get(i);
                // Cell indices are concatenated, so the pattern [0, 1, 2, 5] becomes "0125".
                gestureActivity.gesturesAccount = (gestureActivity.gesturesAccount + localInteger);
            }

            // The first accepted pattern becomes the reference, and later patterns are compared
            // against it.
            if (gestureActivity.mErrorTime == 0) {

                gestureActivity.newGesturesPwd = gestureActivity.gesturesAccount;
                String string3 = gestureActivity.getResources().getString(2131821022);
                gestureActivity.showTip(string3, false);
            } else {

                if (gestureActivity.gesturesAccount.equals(gestureActivity.newGesturesPwd)) {

                    GestureActivity.onVerifySuccess(gestureActivity);
                } else {

                    String string4 = gestureActivity.getResources().getString(2131821025);
                    gestureActivity.showTip(string4, true);
                }

                // The 9 grid cells are cleared only after a comparison attempt, not after the
                // first entry.
                for (int i4 = 0; i4 < 9; i4++) {
                    gesPwdView.selectedFlags[i4] = 0;
                }
                gesPwdView.invalidate();
            }
            // Counts every pattern of 4 or more points, whether it matched or not.
            gestureActivity.mErrorTime = (gestureActivity.mErrorTime + 1);
        }
    }

    @Override
    public final void onRequestFailed(RequestOptions request, Throwable throwable) {
    }

    @Override
    public final void onResponse(Object obj) {

        String res = (String) obj;
        ValueObserver resultObserver = (Observer) this.target;
        resultObserver.onNext(Boolean.TRUE);
        resultObserver.onCompleted();
    }

    /**
     * Synchronized on this handler. LinkedHashSet ignores duplicates and keeps insertion order.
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
            // Success means the recorder could start. Audio source 1 is the microphone.
            file = File.createTempFile("permission", "test");
            mediaRecorder.setAudioSource(1);
            mediaRecorder.setOutputFormat(3);
            mediaRecorder.setAudioEncoder(1);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Throwable localNullPointerException) {

            try {
                // The return value is computed before the finally block releases the recorder and
                // deletes the temp file.
                return !((Context) this.target).getPackageManager().hasSystemFeature("android.hardware.microphone");
            } finally {
                try {
                    mediaRecorder.stop();
                } catch (Exception localException1) {
                } try {
                    mediaRecorder.release();
                } catch (Exception localException2) {

                }
                if ((file != null) && (file.exists())) {
                    file.delete();
                }
            }
        }
        // stop() and release() errors are ignored, so cleanup always reaches the file deletion.
        try {
            mediaRecorder.stop();
        } catch (Exception localException3) {
        } try {
            mediaRecorder.release();
        } catch (Exception localException4) {

        }
        if (file.exists()) {
            file.delete();
        }
        return true;
    }

    public final void moveSpinner(int offset, boolean isFriction) {

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.target;
        boolean enableLoadMore = refreshLayout.G;
        boolean enableRefresh = refreshLayout.F;
        MultiActionHandler secrecyModel = refreshLayout.v0;
        // An unchanged offset is ignored unless the header or footer reports c() true, which
        // forces a redraw pass anyway.
        if (refreshLayout.b == offset) {
            OnRefreshProgressListener onRefreshProgressListener = refreshLayout.q0;
            if (onRefreshProgressListener == null || !onRefreshProgressListener.c()) {
                FooterComponent refreshFooter = refreshLayout.r0;
                if (refreshFooter == null || !((InternalAbstract) refreshFooter).c()) {
                    return;
                }
            }
        }
        int oldSpinner = refreshLayout.b;
        // oldSpinner keeps the previous value, so the header and footer blocks below can react to
        // a sign change.
        refreshLayout.b = offset;
        if (isFriction) {
            RefreshState viceState = refreshLayout.x0;
            if (viceState.d || viceState.e) {
                // Header threshold is g0 * o0. For example, g0 = 100 and o0 = 1.0 means an offset
                // of 101 is needed.
                if (offset > refreshLayout.g0 * refreshLayout.o0) {
                    if (refreshLayout.w0 != RefreshState.ReleaseToTwoLevel) {
                        secrecyModel.changeState(RefreshState.ReleaseToRefresh);
                    }
                } else if (-offset > refreshLayout.i0 * refreshLayout.p0 && !refreshLayout.T) {
                    secrecyModel.changeState(RefreshState.ReleaseToLoad);
                } else if (offset < 0 && !refreshLayout.T) {
                    secrecyModel.changeState(RefreshState.PullUpToLoad);
                } else if (offset > 0) {
                    secrecyModel.changeState(RefreshState.PullDownToRefresh);
                }
            }
        }
        CollapsingToolbarState istuff = refreshLayout.s0;
        PresentationMode reflistener10 = PresentationMode.DEFAULT;
        if (istuff != null) {
            int zoomingHeaderOffset = 0;
            boolean needRefreshZoom = false;
            // Both the offset >= 0 and offset <= 0 blocks run at 0, and the footer result
            // overrides the header one.
            if (offset >= 0) {
                HeaderComponent refreshHeader3 = refreshLayout.q0;
                if (refreshHeader3 != null) {
                    if (refreshLayout.m(enableRefresh, refreshHeader3)) {
                        zoomingHeaderOffset = offset;
                        needRefreshZoom = true;
                    } else if (oldSpinner >= 0) {
                        zoomingHeaderOffset = 0;
                        needRefreshZoom = false;
                    } else {
                        zoomingHeaderOffset = 0;
                        needRefreshZoom = true;
                    }
                }
            }
            if (offset <= 0) {
                FooterComponent refreshFooter2 = refreshLayout.r0;
                if (refreshFooter2 != null) {
                    if (refreshLayout.m(enableLoadMore, refreshFooter2)) {
                        zoomingHeaderOffset = offset;
                        needRefreshZoom = true;
                    } else if (oldSpinner > 0) {
                        zoomingHeaderOffset = 0;
                        needRefreshZoom = true;
                    }
                }
            }
            if (needRefreshZoom) {
                refreshLayout.s0.moveSpinner(zoomingHeaderOffset, refreshLayout.s, refreshLayout.t);
                if (refreshLayout.T && refreshLayout.U && refreshLayout.H) {
                    OnRefreshProgressListener refreshFooter = refreshLayout.r0;
                    if ((refreshFooter != null && refreshFooter.getSpinnerStyle() == reflistener10 && refreshLayout.l(refreshLayout.C))) {
                        refreshLayout.r0.getView().setTranslationY(Math.max(0, zoomingHeaderOffset));
                    }
                }
                boolean should1 = refreshLayout.D && refreshLayout.q0 != null && refreshLayout.q0.getSpinnerStyle() == PresentationMode.NONE || refreshLayout.z0 != 0;
                boolean should5 = refreshLayout.E && refreshLayout.r0 != null && refreshLayout.r0.getSpinnerStyle() == PresentationMode.NONE || refreshLayout.A0 != 0;

                if (should1 && (zoomingHeaderOffset >= 0 || oldSpinner > 0) || should5 && (zoomingHeaderOffset <= 0 || oldSpinner < 0)) {
                    refreshLayout.invalidate();
                }
            }
        }
        // Also runs when the spinner moves from positive back to 0 or below, so the header sees
        // its final position.
        if ((offset >= 0 || oldSpinner > 0) && refreshLayout.q0 != null) {

            int headerOffset = Math.max(offset, 0);
            int headerHeight = refreshLayout.g0;
            int headerExtendHeight = (int) (headerHeight * refreshLayout.m0);
            // Zero height is treated as 1 to avoid dividing by zero. Offset 50 with height 100
            // gives 0.5.
            float percent = (headerOffset * 1.0F) / (headerHeight == 0 ? 1 : headerHeight);
            if (refreshLayout.l(refreshLayout.B) || (refreshLayout.w0 == RefreshState.RefreshFinish && !isFriction)) {

                if (oldSpinner != refreshLayout.b) {

                    PresentationMode spinnerStyle = refreshLayout.q0.getSpinnerStyle();
                    OnRefreshProgressListener refreshHeader = refreshLayout.q0;
                    if (spinnerStyle == reflistener10) {

                        refreshHeader.getView().setTranslationY(refreshLayout.b);
                        if (refreshLayout.z0 != 0 && refreshLayout.t0 != null && !refreshLayout.m(enableRefresh, refreshLayout.q0)) {
                            refreshLayout.invalidate();
                        }
                    } else if (refreshHeader.getSpinnerStyle().scale) {

                        View i7 = refreshLayout.q0.getView();
                        ViewGroup.LayoutParams layoutParams = i7.getLayoutParams();

                        // Falls back to the shared J0 params when the view has no margin params.
                        ViewGroup.MarginLayoutParams lp = layoutParams instanceof ViewGroup.MarginLayoutParams ?
                                (ViewGroup.MarginLayoutParams) layoutParams : SmartRefreshLayout.J0;
                        // 1073741824 is MeasureSpec.EXACTLY. Height is the spinner offset minus
                        // the vertical margins, clamped at 0.
                        int i4 = View.MeasureSpec.makeMeasureSpec(i7.getMeasuredWidth(), 1073741824);
                        int i3 = View.MeasureSpec.makeMeasureSpec(Math.max(refreshLayout.b - lp.bottomMargin - lp.topMargin, 0), 1073741824);
                        i7.measure(i4, i3);
                        int i6 = lp.leftMargin;
                        int i5 = lp.topMargin + refreshLayout.k0;
                        i7.layout(i6, i5, i7.getMeasuredWidth() + i6, i7.getMeasuredHeight() + i5);
                    }
                    refreshLayout.q0.g(isFriction, percent, headerOffset, headerHeight, headerExtendHeight);
                }
                if (isFriction && refreshLayout.q0.c()) {

                    int dragX = (int) refreshLayout.j;
                    int width = refreshLayout.getWidth();
                    // Horizontal drag position as a fraction of width, with width 0 treated as 1.
                    float dragRate = refreshLayout.j / (width == 0 ? 1 : width);
                    refreshLayout.q0.b(dragRate, dragX, width);
                }
            }
        }

        if ((offset <= 0 || oldSpinner < 0) && refreshLayout.r0 != null) {

            // Mirrors the header, using the negated offset. An offset of -30 gives footerOffset
            // 30.
            int footerOffset = -Math.min(offset, 0);
            int footerHeight = refreshLayout.i0;
            int footerExtendHeight = (int) (footerHeight * refreshLayout.n0);
            float percent = footerOffset * 1.0F / (footerHeight == 0 ? 1 : footerHeight);
            if (refreshLayout.l(refreshLayout.C) || (refreshLayout.w0 == RefreshState.LoadFinish && !isFriction)) {

                if (oldSpinner != refreshLayout.b) {

                    PresentationMode spinnerStyle = refreshLayout.r0.getSpinnerStyle();
                    OnRefreshProgressListener refreshFooter = refreshLayout.r0;
                    if (spinnerStyle == reflistener10) {

                        refreshFooter.getView().setTranslationY(refreshLayout.b);
                        if (refreshLayout.A0 != 0 && refreshLayout.t0 != null && !refreshLayout.m(enableLoadMore, refreshLayout.r0)) {
                            refreshLayout.invalidate();
                        }
                    } else if (refreshFooter.getSpinnerStyle().scale) {

                        View refov20 = refreshLayout.r0.getView();
                        ViewGroup.LayoutParams refov14 = refov20.getLayoutParams();

                        ViewGroup.MarginLayoutParams refov21 = refov14 instanceof ViewGroup.MarginLayoutParams ?
                                (ViewGroup.MarginLayoutParams) refov14 : SmartRefreshLayout.J0;
                        int i2 = View.MeasureSpec.makeMeasureSpec(refov20.getMeasuredWidth(), 1073741824);
                        int i3 = View.MeasureSpec.makeMeasureSpec(Math.max(-refreshLayout.b - refov21.bottomMargin - refov21.topMargin, 0), 1073741824);
                        refov20.measure(i2, i3);
                        int i4 = refov21.leftMargin;
                        int i2x = refov21.topMargin;
                        // The footer is anchored at the bottom: its bottom edge is the layout
                        // height plus topMargin minus l0.
                        int i3l = refreshLayout.getMeasuredHeight() + i2x
                                - refreshLayout.l0;
                        refov20.layout(i4, i3l - refov20.getMeasuredHeight(), refov20.getMeasuredWidth() + i4
                                , i3l);
                    }
                    ((InternalAbstract) refreshLayout.r0).g(isFriction, percent, footerOffset, footerHeight, footerExtendHeight);
                }
                if (isFriction && ((InternalAbstract) refreshLayout.r0).c()) {

                    int filterWldMod11 = (int) refreshLayout.j;
                    int width = refreshLayout.getWidth();
                    float headerHeight12x = refreshLayout.j / (width == 0 ? 1 : width);
                    ((InternalAbstract) refreshLayout.r0).b(headerHeight12x, filterWldMod11, width);
                }
            }
        }
    }

    @Override
    public final void onError(WacError error) {
    }

    @Override
    public final void openAppSettings() {

        ((WacWebViewFragment) ((WebViewState) this.target).host.getHost()).h().startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
    }

    @Override
    public final void openGuide() {

        VisitorNoNetAct activity = (VisitorNoNetAct) this.target;
        Intent intent2 = new Intent(activity.mContext, PermissionActivity.class);
        intent2.putExtra("from", "GuideScreen");
        activity.startActivity(intent2);
        activity.finish();
        // 0, 0 suppresses the transition animation for the finish.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void saveImageToGallery(List permission) {

        PicExhibition picExhibition = (PicExhibition) this.target;
        PermissionChecker permissionChecker = new PermissionChecker(picExhibition, 7);

        // Stops at the first permission not granted, launching one request and returning.
        for (String str : (List<String>) permission) {

            if (!permissionChecker.hasPermission(str)) {

                PermissionChecker permissionChecker2 = new PermissionChecker(picExhibition,
                        7);

                Object accm = PermissionSettings.instance;
                // The static request is set before the activity starts, so the activity can find
                // it.
                com.yanzhenjie.permission.PermissionActivity.a = new PermissionRequest(permissionChecker2);
                Intent intent = new Intent((Context) picExhibition, com.yanzhenjie.permission.PermissionActivity.class);
                intent.putExtra("KEY_INPUT_OPERATION", 2);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
                picExhibition.startActivity(intent);
                return;
            }
        }
        String string = "您已禁用存储权限，请授予后重试";
        Toast.makeText((Context) picExhibition, string, 1).show();
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final boolean onSubMenuSelected(FragmentRecord movementMethod) {

        androidx.appcompat.app.d menuPopupBackgroundDesc = (androidx.appcompat.app.d) this.target;
        Window.Callback callback = menuPopupBackgroundDesc.e.getCallback();
        // Forwards only when the window has a callback. The method always returns true.
        if (callback != null) {
            callback.onMenuOpened(108, movementMethod);
        }
        return true;
    }


    public final void setSpinnerStateFlag(InternalAbstract component, int flag) {

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.target;
        // The Paint is created lazily, the first time a nonzero flag is set.
        if ((refreshLayout.t0 == null && flag != 0)) {
            refreshLayout.t0 = new Paint();
        }
        // Flags for a component that is neither the header nor the footer are ignored.
        if (component.equals(refreshLayout.q0)) {
            refreshLayout.z0 = flag;
        } else if (component.equals(refreshLayout.r0)) {
            refreshLayout.A0 = flag;
        }
    }

    public MultiActionHandler(int see) {
        // Only kinds 1 and 14 create a target here; any other value leaves target null until it is
        // assigned.
        this.kind = see;

        switch (see) {
            case 1: {

                this.target = new ViewHolderList();
                break;
            }
            case 14:
                this.target = new LinkedHashSet();
                break;
        }
    }

    public MultiActionHandler(Object accm, int errorLatch) {

        this.kind = errorLatch;
        this.target = accm;
    }


    public static void sendErrorCallback(int errorCode, DelayedTask callback) {
        // A null callback is a no-op.
        if (callback == null) {

            return;
        }
        // The code is sent as a string, so 1100 becomes "1100".
        ApiResponse5 response = new ApiResponse5<>("" + errorCode, new EmptyData(""));
        Gson gson = new Gson();
        String json = gson.toJson(response);
        callback.callback(json);
    }

    @Override
    public Object apply(Object obj) {

        // Returns Boolean true when obj >= target. Non-Comparable values throw ClassCastException.
        return ((Comparable) obj).compareTo((Comparable) this.target) >= 0;
    }

}
