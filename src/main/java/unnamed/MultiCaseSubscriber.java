/*
 * Handles API responses for several screens in one observer, with the integer branch choosing the
 * handler and payload holding the screen or presenter that handler casts to. Branch 0 builds the
 * account info tabs from a bank status, 1 fills the phone binding row, and 2 handles an asset
 * authorization result. Any other branch treats the result as a virtual device config and runs
 * environment checks, reporting and blocking flagged devices. Only branches 0 and 2 have their own
 * error handling; the rest defer to ApiObserver. Payload and branch must be paired correctly, or
 * the casts throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarevan.financial.data.bean.UserBankStatus;
import com.quarevan.financial.data.bean.UserStatusInfo;
import com.quarevan.financial.module.auth.AssetAuthAct;
import com.quarevan.financial.module.base.BaseAct;
import com.quarevan.financial.module.setting.account.info.AccountInfoAct;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.module.setting.view.InfoItemView;
import com.quarevan.financial.net.bean.asset.AssetAuthResult;
import com.quarevan.financial.net.bean.hive.VirtualDeviceConfig;
import com.quarevan.financial.network.api.MainApi;
import com.sensorsdata.analytics.android.sdk.util.ToastUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import rx.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

// Shared callback; branch selects which screen's onSuccess/onError behaviour runs.
public final class MultiCaseSubscriber extends ApiObserver {
    /**
     * Fixed at construction and read by both callbacks, so one instance always runs the same case
     * in onSuccess and onError.
     */
    public final int branch;
    /**
     * Expected types by branch: AccountInfoAct for 0, AccountInfoPresenter for 1,
     * AssetAuthPresenter for 2, and ActivityRef for any other value.
     */
    public final Object payload;

    public MultiCaseSubscriber(Object payload, int mode) {
        this.branch = mode;
        this.payload = payload;
    }

    @Override
    public void onError(Throwable e) {
        // Branch 1 and every unlisted branch reach the default case, which keeps ApiObserver's
        // error behaviour.
        switch (branch) {
            case 0: {
                // Account info: fall back to the plain layout
                AccountInfoAct resolvedHolder = (AccountInfoAct) payload;
                // UI work is skipped once the activity is finishing, so a late response does not
                // touch a closing screen.
                if (!resolvedHolder.isFinishing()) {
                    // Same fallback onSuccess uses when the bank status is null or 2, so an error
                    // looks like that case to the user.
                    AccountInfoAct.setupTabs(resolvedHolder);
                }
                return;
            }

            case 2: {
                // Asset authorization: report the network error and close
                AssetAuthPresenter holder = (AssetAuthPresenter) payload;
                BaseAct handler = holder.view;
                // The helper is created lazily and stored on the activity, so later toasts from
                // either callback reuse the same instance.
                if (handler.lifecycleHelper == null) {
                    handler.lifecycleHelper = new MultiTypeHandler(handler, 22);
                }
                ToastUtil.showShort(handler.lifecycleHelper.getContext(),
                        "网络错误，请稍后重试");
                // The screen is closed right after the toast, so the user never stays on a
                // half-authorized page.
                holder.view.finish();
                return;
            }

            default:
                super.onError(e);
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (branch) {
            case 0: {
                // Account info: show the tabs unless the bank status is 2
                UserBankStatus status = (UserBankStatus) result;
                AccountInfoAct resolvedHolder = (AccountInfoAct) payload;
                if (!resolvedHolder.isFinishing()) {
                    // A null status or status 2 takes the setupTabs fallback; any other status
                    // value, for example 0 or 1, builds the two-tab layout below.
                    if (status != null && status.getStatus() != 2) {
                        View tabsContainer = resolvedHolder.mVTabsContainer;
                        tabsContainer.setVisibility(View.VISIBLE);
                        // Two labels are added here, and tabSources gets one source per label in
                        // the same order, so index i in both lists describes the same tab.
                        ArrayList tabList = new ArrayList<>(2);
                        tabList.add("示例宝");
                        tabList.add("示例基金");
                        ArrayList tabSources = new ArrayList<>(tabList.size());
                        // The first tab's fragment is created only when concat subscribes to this
                        // source, not at this point.
                        tabSources.add(Observable.fromCallable(AccountInfoFrag::new));
                        Observable tabSource;
                        // The route literal is non-empty, so the CallbackDispatcher source in the
                        // else branch supplies the second tab.
                        if (TextUtils.isEmpty("nt://sdk-fund/userInfo?clientNav=0")) {
                            Fragment fragment = new Fragment();
                            tabSource = Observable.just(fragment);
                        } else {
                            // Mode 2 of CallbackDispatcher around the activity acts as the
                            // ObservableOnSubscribe that emits the second tab's fragment.
                            CallbackDispatcher tabFactory = new CallbackDispatcher(resolvedHolder, 2);
                            tabSource = Observable.create(tabFactory);
                        }
                        tabSources.add(tabSource);
                        ArrayList tabsDisplay = new ArrayList<>(tabList.size());
                        // concat subscribes to each source only after the previous one completes,
                        // so fragments arrive in label order: the account info fragment first,
                        // then the second tab.
                        Observable tabsObservable = Observable.concat(tabSources);
                        // Each emitted fragment is routed through CallbackDispatcher mode 0 into
                        // an AccountInfoHolder wrapping tabsDisplay, which is the same list
                        // PopupCallback later receives together with the labels.
                        AccountInfoHolder resultHolder = new AccountInfoHolder(tabsDisplay);
                        CallbackDispatcher subscriberHolderResult = new CallbackDispatcher(resultHolder, 0);
                        ErrorHelper tabErrorHandler = new ErrorHelper(4);
                        // The subscription is stored on the activity; errors go through
                        // ErrorHelper mode 4 via CallbackDispatcher mode 1, and completion hands
                        // the collected fragments and labels to PopupCallback.
                        resolvedHolder.disposable = (LambdaObserver) tabsObservable.subscribe(subscriberHolderResult::accept,
                                new CallbackDispatcher(tabErrorHandler, 1)::accept,
                                new PopupCallback(resolvedHolder, tabsDisplay, tabList, 0));
                    } else {
                        AccountInfoAct.setupTabs(resolvedHolder);
                    }
                }
                return;
            }

            case 1: {
                // Account info: show whether a phone number is bound
                UserStatusInfo userStatus = (UserStatusInfo) result;
                // A null status leaves the phone row unchanged.
                if (userStatus != null) {
                    AccountInfoFrag fragment =
                            ((AccountInfoPresenter) payload).view;
                    boolean isBindPhone = userStatus.isBoundPhone();
                    InfoItemView bindPhoneView = fragment.mVPhone;
                    // Text, colour and click listener are all set on the same mVPhone row, each
                    // chosen from the one isBindPhone value.
                    bindPhoneView.setInfoContent(isBindPhone ? "已绑定" : "未绑定");
                    InfoItemView colorView = fragment.mVPhone;
                    colorView.setInfoContentColor(
                            isBindPhone ? -12303034 : fragment.getResources().getColor(2131099922));
                    View clickView = fragment.mVPhone;
                    // The listener receives the bound flag, so what a tap does depends on the
                    // state shown.
                    clickView.setOnClickListener(new BindPhoneClickListener(isBindPhone, fragment));
                }
                return;
            }

            case 2: {
                // Asset authorization result
                AssetAuthResult authResult = (AssetAuthResult) result;
                // Success starts a follow-up request; failure shows an authorization-failed toast
                // and closes the screen.
                boolean success = authResult.isSuccess();
                AssetAuthPresenter authHolder = (AssetAuthPresenter) payload;
                // The follow-up request runs on the IO scheduler and delivers its result on the
                // main thread; it sets agreed and closes the screen, an error only closes it.
                if (success) {
                    // Built with the rx.Observable type, not io.reactivex, with AssetAuthRequest
                    // mode 0 as its OnSubscribe.
                    rx.Observable request = rx.Observable.create(new AssetAuthRequest(0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                    CallbackDispatcher onAuthorized = new CallbackDispatcher(authHolder, 7);
                    // A successful result is passed to CallbackDispatcher mode 7 around the
                    // presenter.
                    request.subscribe(onAuthorized::onResultReceived, error -> authHolder.view.finish());
                } else {
                    BaseAct handler = authHolder.view;
                    // Same lazy helper creation as in onError, so whichever callback runs first
                    // creates it.
                    if (handler.lifecycleHelper == null) {
                        handler.lifecycleHelper = new MultiTypeHandler(handler, 22);
                    }
                    ToastUtil.showShort(handler.lifecycleHelper.getContext(),
                            "授权失败，请稍后重试");
                    authHolder.view.finish();
                }
                return;
            }

            default: {
                // Virtual device detection
                VirtualDeviceConfig vdc = (VirtualDeviceConfig) result;
                // When the config asks for no check, none of the detection, reporting, dialog or
                // Xposed hook disabling below runs.
                if (vdc.needCheckDevice()) {
                    Activity activity = ((ActivityRef) payload).activity;
                    DeviceCheckResult checkResult;
                    // Every path out of this labelled block assigns checkResult, with checks in
                    // order Build fields, QEMU, CPU and Xposed, and the first match wins. A match
                    // on model, hardware, product, device, board, fingerprint, brand or
                    // manufacturer skips the inner blocks and falls to the BUILD result; for
                    // example, a model matching an entry in getModel() gives BUILD without
                    // checking anything else.
                    detect: {
                        if (!AppUtils2.containsAny(Build.MODEL, vdc.getModel())) {
                            String hardware = Build.HARDWARE;
                            if (!AppUtils2.containsAny(hardware, vdc.getHardware())
                                    && !AppUtils2.containsAny(Build.PRODUCT, vdc.getProduct())
                                    && !AppUtils2.containsAny(Build.DEVICE, vdc.getDevice())
                                    && !AppUtils2.containsAny(Build.BOARD, vdc.getBoard())) {
                                String fingerprint = Build.FINGERPRINT;
                                if (!vdc.checkFingerprint(fingerprint)
                                        && !AppUtils2.containsAny(Build.BRAND, vdc.getBrand())
                                        && !AppUtils2.containsAny(Build.MANUFACTURER, vdc.getManufacture())) {
                                    qemuCheck: {
                                        // Flags QEMU when hardware contains goldfish or ranchu,
                                        // when the lower-cased fingerprint starts with generic, or
                                        // when either device path exists; if the check is off,
                                        // control moves on to the CPU check.
                                        if (vdc.needCheckQemu()) {
                                            Locale locale = Locale.US;
                                            String lowerHardware = hardware.toLowerCase(locale);
                                            String codename = fingerprint.toLowerCase(locale);
                                            if (!lowerHardware.contains("goldfish")
                                                    && !lowerHardware.contains("ranchu")
                                                    && !codename.startsWith("generic")) {
                                                String[] qemuDevices = {"/dev/socket/qemud", "/dev/qemu_pipe"};
                                                int i = 0;
                                                // Leaving through break qemuCheck means no path
                                                // exists and checking continues; the plain break on
                                                // an existing path falls through to the QEMU result.
                                                while (true) {
                                                    if (i >= qemuDevices.length) {
                                                        break qemuCheck;
                                                    }
                                                    if (new File(qemuDevices[i]).exists()) {
                                                        break;
                                                    }
                                                    i++;
                                                }
                                            }
                                            checkResult = new DeviceCheckResult("QEMU", true);
                                            break detect;
                                        }
                                    }
                                    cpuCheck: {
                                        if (vdc.needCheckCpuInfo()) {
                                            List<String> cpuHardwareList = vdc.getHardware();
                                            CpuInfoData cpuInfo = AppUtils2.readCpuInfo();
                                            // Missing or empty cpuinfo skips the CPU check
                                            // entirely instead of flagging the device.
                                            if (cpuInfo != null && !cpuInfo.cpuInfo.isEmpty()) {
                                                // A cpuinfo hardware value matching the config's
                                                // hardware list, or an empty part list, falls
                                                // through to the CPU result.
                                                if (!AppUtils2.containsAny(cpuInfo.hardware, cpuHardwareList)) {
                                                    ArrayList cpuPartList = cpuInfo.cpuPartList;
                                                    if (!cpuPartList.isEmpty() && !cpuPartList.isEmpty()) {
                                                        // A real CPU part id clears the device
                                                        int size = cpuPartList.size();
                                                        // Any part other than 0x000 exits cpuCheck
                                                        // unflagged; for example, parts [0x000, 0xd03] clear
                                                        // on the second entry, while [0x000, 0x000] reach
                                                        // the CPU result.
                                                        for (int i = 0; i < size; i++) {
                                                            String part = (String) cpuPartList.get(i);
                                                            if (!SdkHelper.equalsNullSafe(part, "0x000")) {
                                                                break cpuCheck;
                                                            }
                                                        }
                                                    }
                                                }
                                                checkResult = new DeviceCheckResult("CPU", true);
                                                break detect;
                                            }
                                        }
                                    }
                                    if (vdc.needCheckXposed()) {
                                        // The exception is thrown and caught locally only to
                                        // capture the current call stack for inspection.
                                        try {
                                            throw new Exception("gg");
                                        } catch (Exception e) {
                                            // Xposed shows up in the call stack when it is hooking the app
                                            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                                                if (stackTraceElement.getClassName()
                                                        .contains("de.robv.android.xposed.XposedBridge")) {
                                                    checkResult = new DeviceCheckResult("XPOSED", true);
                                                    break detect;
                                                }
                                            }
                                        }
                                    }
                                    // Reached only when no enabled check matched, giving an
                                    // unflagged result.
                                    checkResult = new DeviceCheckResult("NONE", false);
                                    break detect;
                                }
                            }
                        }
                        checkResult = new DeviceCheckResult("BUILD", true);
                    }
                    // A flagged device is reported, if a user is logged in, and then shown a
                    // blocking dialog.
                    if (checkResult.flagged) {
                        String reason = checkResult.reason;
                        try {
                            // Any exception while building or sending the report returns from
                            // onSuccess, which skips both the dialog and the Xposed hook
                            // disabling.
                            if (Dialogs.isLoggedIn()) {
                                JSONObject deviceInfoJson = AppUtils2.getDeviceInfo(reason);
                                HashMap params = new HashMap<>();
                                params.put("message", "检测到当前APP运行环境异常，设备信息: " + deviceInfoJson);
                                // Double-checked creation of the shared API factory, with config
                                // refreshed before the instance is built; only one thread creates
                                // it.
                                if (WcbApiFactory.instance == null) {
                                    synchronized (WcbApiFactory.class) {
                                        if (WcbApiFactory.instance == null) {
                                            AppUtils.refreshConfig();
                                            WcbApiFactory.instance = WcbApiFactory.createInstance("https://api.example");
                                        }
                                    }
                                }
                                // Sent without waiting: the response and any error go to empty
                                // consumers, so the dialog below does not depend on the report's
                                // outcome.
                                WcbApiFactory.instance.create(MainApi.class).errorAlarm(params)
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer(),
                                                Functions.EMPTY_ACTION);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                        // The dialog cannot be cancelled, so it closes only through its button,
                        // which is handled by AlertClickListener mode 0 with the activity.
                        new AlertDialog.Builder(activity, 2131886084).setTitle("示例宝")
                                .setMessage("检测到当前APP运行环境异常，请在真实系统环境下使用APP。")
                                .setPositiveButton("我知道了", new AlertClickListener(activity, 0))
                                .setCancelable(false)
                                .show();
                    }
                    // Switch off Xposed hooks if the framework is present
                    try {
                        // Runs whether or not the device was flagged, as long as reporting did not
                        // throw; when the class is absent, the ClassNotFoundException is only
                        // printed.
                        Field df = ClassLoader.getSystemClassLoader()
                                .loadClass("de.robv.android.xposed.XposedBridge").getDeclaredField("disableHooks");
                        df.setAccessible(true);
                        // The field is static, so the receiver passed to set is null.
                        df.set(null, Boolean.TRUE);
                    } catch (NoSuchFieldException ex) {
                        ex.printStackTrace();
                    } catch (ClassNotFoundException ex) {
                        ex.printStackTrace();
                    } catch (IllegalAccessException ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
