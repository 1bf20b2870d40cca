/*
 * Dispatches calls from several callback interfaces on the kind given at construction: error
 * sinks, response unwrappers, load-step actions, pager title makers and web-bridge calls. The
 * web-bridge handle method covers a calendar-reminder request, setting the app's display scale
 * factor and reading it back. Static helpers throw exceptions whose message is the prefix followed
 * by the given values; throwIo raises a checked IOException without declaring it. A kind that
 * matches no case falls to each method's default branch, so one instance answers in every
 * interface.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import com.alibaba.fastjson.JSONException;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.module.home.base.HomePresenter;
import com.finance.sdk.home.net.dto.TridentData;
import com.finance.sdk.home.skyline.HomeTrackObserver;
import com.finance.sdk.home.web.middleware.fundloading.FundLoadingMiddleware2;
import com.google.android.exoplayer.ParserException;
import com.quarevan.financial.data.entity.FpTabBean;
import com.quarevan.financial.net.bean.hive.VirtualDeviceConfig;
import com.sensorsdata.analytics.android.sdk.util.ToastUtil;
import com.lanrovan.android.financelib.http.vo.Config1;
import com.lanrovan.android.financelib.widget.base.BasePagerAdapter;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javassist.CannotCompileException;
import javassist.NotFoundException;

import org.json.JSONObject;

public final class DispatchHandler implements JsCallHandler, io.reactivex.functions.Function, ItemConsumer, io.reactivex.functions.Action, BasePagerAdapter.PageTitleCreator, TitleCreator {
    /**
     * Switch selector for every interface method. Its values are only compared, never
     * range-checked, so an unknown kind runs the default branch.
     */
    public final int kind;

    public DispatchHandler(int handlerKind) {
        this.kind = handlerKind;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * The IOException is thrown and caught at once only so that sneakyThrow can rethrow it
     * unchecked; callers see an IOException although this method declares none. Example: value 3
     * with prefix "bad size " gives the message "bad size 3".
     */
    public static void throwIo(int value, String prefix) {
        try {
            throw new IOException(new StringBuilder(prefix).append(value).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwRuntimeWithInts(Object value, String prefix, int before, int after) {
        // The message is built in this order: prefix, then before, then value, then after.
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(before);
        sb.append(value);
        sb.append(after);
        throw new RuntimeException(sb.toString());
    }

    /**
     * The parts are concatenated with no separators: prefix "x" with values a, b and c gives
     * "xabc".
     */
    public static void throwJson(Object first, String prefix, Object second, Object third) {
        throw new JSONException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwCompile(String message) throws CannotCompileException {
        throw new CannotCompileException(message);
    }

    public static void throwRuntimeMessage(String prefix, Object first, Object second) {
        throw new RuntimeException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwRuntimeCause(String prefix, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
    }

    public static void wrapInRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwCompileNotFound(NotFoundException notFoundException) throws CannotCompileException {
        throw new CannotCompileException(notFoundException);
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwParser(String message) throws ParserException {
        throw new ParserException(message);
    }

    @Override
    public void accept(Object value) {
        // The cast runs before the switch, so a non-Throwable value fails with ClassCastException
        // even for kind 10, which otherwise drops the error.
        Throwable error = (Throwable) value;
        switch (this.kind) {
            case 10:
                break;
            case 15:
                FundLoadingMiddleware2.ignoreError(error);
                break;
            default:
                HomeTrackObserver.ignoreSessionError(error);
                break;
        }
    }

    @Override
    public Object apply(Object response) {
        // Each kind assumes a specific response type. Kinds 7 and 20 unwrap a Config1 payload, 19
        // and 22 read lists from their models, and any other kind reads TridentData; a mismatched
        // type throws ClassCastException.
        switch (this.kind) {
            case 7:
                return (VirtualDeviceConfig) ((Config1) response).getT();
            case 19:
                return ((BankInfoList) response).getBankList();
            case 20:
                return (List) ((Config1) response).getT();
            case 22:
                return ((MarqueeInfoList) response).getList();
            default:
                return (List) ((TridentData) response).getData();
        }
    }

    @Override
    public CharSequence create_2(Object classify) {
        // Always casts to FinancialProduct.Classifies, whatever the kind.
        return ((FinancialProduct.Classifies) classify).getClassifyName();
    }

    @Override
    public void handle(WebViewState state, JSONObject json, DelayedTask callback) {
        switch (this.kind) {
            case 5:
                // getClass() here serves only to throw NullPointerException when callback is null,
                // before any parameter checks.
                callback.getClass();
                if (state != null) {
                    WebViewContract contract = state.host;
                    // State, host, host activity and json must all be present; otherwise the call
                    // falls through and answers with an error instead of starting the task.
                    if (contract.getHost() != null && ((WacWebViewFragment) contract.getHost()).getHostActivity() != null && json != null) {
                        CalendarReminderTask task = new CalendarReminderTask(Objects.requireNonNull(((WacWebViewFragment) contract.getHost()).getHostActivity()), Objects.requireNonNull(json.toString()), 1);
                        MultiTypeHandler handler = new MultiTypeHandler(callback, 7);
                        task.permissionRequested = true;
                        task.start(handler);
                        return;
                    }
                }
                callback.error("Parameter error");
                return;
            case 13:
                if (state != null) {
                    WebViewContract contract = state.host;
                    if (contract.getHost() != null && ((WacWebViewFragment) contract.getHost()).getHostActivity() != null && json != null) {
                        // A missing "data" field yields null, and parseFloat then throws
                        // NullPointerException. Like the NumberFormatException from a non-numeric
                        // string, it is caught below and answered with "false".
                        String scaleValue = json.optString("data", null);
                        try {
                            boolean enlarged = true;
                            // Only values strictly above 1 select the larger scale: "1.5" gives
                            // 1.2, while "1" or "0.8" give 1.0.
                            boolean aboveOne = Float.parseFloat(scaleValue) > 1.0f;
                            FeatureFlags2 flags = FeatureFlags2.INSTANCE;
                            if (!aboveOne) {
                                enlarged = false;
                            }
                            flags.getClass();
                            float scale = 1.2f;
                            flags.scaleFactor = enlarged ? 1.2f : 1.0f;
                            SharedPreferences cachePreferences = EmptyRunnable.getCachePreferences();
                            if (cachePreferences != null) {
                                if (!enlarged) {
                                    scale = 1.0f;
                                }
                                // commit() writes synchronously, so the factor is stored before
                                // the process is killed below; an asynchronous write could be
                                // lost.
                                cachePreferences.edit().putFloat("ADAPTIVE_SCREEN_ADAPTER_SCALE_FACTOR_KEY", scale).commit();
                            }
                            // Success is reported before the restart, so the page gets "true" even
                            // if the relaunch then fails.
                            callback.callback("true");
                            Context context = AppContextHolder.INSTANCE.context;
                            // Restart the app so the new scale factor takes effect.
                            try {
                                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                launchIntent.addFlags(335577088);
                                context.startActivity(launchIntent);
                                // The current process ends right after the launch intent is sent,
                                // so the relaunched activity runs in a new process.
                                Process.killProcess(Process.myPid());
                                System.exit(0);
                                return;
                            } catch (Exception ignored) {
                                ToastUtil.showShort(context, "重启失败，请手动重启~");
                                return;
                            }
                        } catch (Exception ignored) {
                            callback.callback("false");
                            return;
                        }
                    }
                }
                // Reached when state, host, host activity or json is missing.
                callback.callback("false");
                return;
            default:
                callback.getClass();
                if (state != null) {
                    WebViewContract contract = state.host;
                    if (contract.getHost() != null && ((WacWebViewFragment) contract.getHost()).getHostActivity() != null && json != null) {
                        // Reports the current scale as the string "1.2" or "1.0", the two values
                        // kind 13 can store.
                        if (FeatureFlags2.INSTANCE.isLargeScale()) {
                            callback.callback("1.2");
                            return;
                        } else {
                            callback.callback("1.0");
                            return;
                        }
                    }
                }
                callback.error("Parameter error");
                return;
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 21:
                HomePresenter.runFinancialProductLoadStep();
                return;
            default:
                HomePresenter.runNewFundShelfLoadStep();
                return;
        }
    }

    @Override
    public String create(Object item) {
        // Kind 12 titles the shelf classifies; any other kind a finance tab.
        if (this.kind == 12) {
            return create_2(item).toString();
        }
        return ((FpTabBean) item).getClassifyName();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original checked exception propagates
        // unchanged. T is inferred as RuntimeException at the call site, which is why callers need
        // no throws clause.
        throw (T) thrown;
    }
}
