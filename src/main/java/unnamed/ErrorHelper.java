/*
 * Gathers static helpers that each build and throw one exception, plus instance implementations of
 * several callback interfaces whose behaviour is chosen by the int type field. handle serves
 * JavaScript bridge calls: type 10 starts a calendar reminder task, type 24 reports whether more
 * than one account is cached, and any other type reports whether runtime permissions are granted.
 * apply rewrites a JSON response string for type 11 and passes other types to ApiConfig.convert.
 * The remaining interface methods either ignore their input, emit one fragment, return the input
 * as a String or store a boolean preference.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.util.PermissionUtils$Permission;
import com.tbruyelle.rxpermissions.RxPermissionsFragment;
import com.lanrovan.idl.msgpacklite.MessageException;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javassist.CannotCompileException;
import javassist.compiler.CompileError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorHelper implements io.reactivex.functions.Consumer, TitleFormatter, io.reactivex.ObservableOnSubscribe, AuthCallbackSlot, Response.Listener, EnabledListener, JsCallHandler, io.reactivex.functions.Function {
    public final int type;

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalArgumentWithIndex(int index, String label) {
        throw new IllegalArgumentException(label + index);
    }

    /**
     * 尝试将已存在的 {@link androidx.fragment.app.Fragment} 重复添加至 {@link androidx.fragment.app.FragmentManager}
     */
    public static void throwFragmentAttached(Fragment fragment, String label) {
        throw new IllegalStateException(label + fragment.toString() + " is already attached to a FragmentManager.");
    }

    public static void throwAssertion(Object err) {
        throw new AssertionError(err);
    }

    public static void throwRuntime(Object v, String title) {
        throw new RuntimeException(title + v);
    }

    public static void throwRuntimeDetailed(Object v, String title, Object v2, Object v3) {
        throw new RuntimeException(title + v + v2 + v3);
    }

    /**
     * IOException is checked, so it is thrown through sneakyThrow, and the outer throw keeps the
     * compiler satisfied that the method ends here.
     */
    public static void throwIOException(String label) {
        throw sneakyThrow(new IOException(label));
    }

    public static void throwIllegalArgumentFloat(String index, float v, Object v2) {
        throw new IllegalArgumentException(index + v + v2);
    }

    public static void throwIllegalState(String a, Object v1, Object v2) {
        throw new IllegalStateException(a + v1 + v2);
    }

    /**
     * CannotCompileException is checked and thrown directly, so it must be declared here, unlike
     * the sneakyThrow helpers.
     */
    public static void throwCompileException(Throwable e) throws CannotCompileException {
        throw new CannotCompileException(e);
    }

    public static void throwEOFException() {
        throw sneakyThrow(new EOFException());
    }

    public static void throwIOExceptionWithDetail(Object value, String msg) {
        throw sneakyThrow(new IOException(msg + value));
    }

    public static void throwCompileError(String msg) throws CompileError {
        throw new CompileError(msg);
    }

    /**
     * The message joins the parts as from + to + ", need:" + value; for example "got 3" with value
     * 5 gives "got 3, need:5".
     */
    public static void throwMessageException(String from, Object to, Object value) {
        throw new MessageException(from + to + ", need:" + value);
    }

    public static void throwIllegalStateEmpty() {
        throw new IllegalStateException();
    }

    public static void throwIllegalArgumentDetail(Object v, String title) {
        throw new IllegalArgumentException(title + v);
    }

    public static void throwAssertionEmpty() {
        throw new AssertionError();
    }

    /**
     * type selects the branch used in handle and apply; the same value is reused across all
     * implemented interfaces.
     */
    public ErrorHelper(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object o) {
        // errors are deliberately ignored
    }

    /**
     * Each subscription emits one newly created AccountInfoFrag and then completes, so subscribers
     * never share a fragment instance.
     */
    @Override
    public void subscribe(io.reactivex.ObservableEmitter nv) {
        nv.onNext(new AccountInfoFrag());
        nv.onComplete();
    }

    public void onSizeChanged(int h, int w) {
    }

    @Override
    public void handle(WebViewState state, JSONObject arguments, DelayedTask p) {
        // Every branch finishes by answering through p, either with a callback or an error, so the
        // JavaScript side always gets a reply.
        switch (type) {
            case 10:
                // All of state, its host, the host activity and the arguments must be non-null; if
                // any is missing the caller gets "Parameter error" instead.
                if (state != null && state.host.getHost() != null && ((WacWebViewFragment) state.host.getHost()).getHostActivity() != null && arguments != null) {
                    new CalendarReminderTask(Objects.requireNonNull(((WacWebViewFragment) state.host.getHost()).getHostActivity()), Objects.requireNonNull(arguments.toString()), 0).start(new ComponentHolder(p, 3));
                    return;
                }
                p.error("Parameter error");
                return;
            case 24:
                // c starts at -1 and becomes 0 only when the checks pass and the cached account
                // list holds more than one entry; for example 2 accounts give {"code":0}, 1
                // account gives {"code":-1}.
                int c = -1;
                if (state != null && state.host.getHost() != null && ((WacWebViewFragment) state.host.getHost()).getHostActivity() != null && arguments != null) {
                    if (UserAccountCache.INSTANCE.accountList.getAccounts().size() > 1) {
                        c = 0;
                    }
                }
                // The JSON reply is sent even when the checks fail, carrying -1 in that case.
                JsonObject json = new JsonObject();
                json.addProperty("code", c);
                p.callback(json.toString());
                return;
            default:
                if (state != null) {
                    WebViewContract h3 = state.host;
                    if (h3.getHost() != null && ((WacWebViewFragment) h3.getHost()).getHostActivity() != null && arguments != null) {
                        // A missing or non-array "permissions" entry skips the check and leads to
                        // the -1 reply at the end of this branch.
                        JSONArray array = arguments.optJSONArray("permissions");
                        if (array != null) {
                            Activity activity = ((WacWebViewFragment) h3.getHost()).getHostActivity();
                            // Gson maps the JSON array text to an array of permission objects,
                            // which is then turned into a list for iteration.
                            PermissionUtils$Permission[] permissions = (new Gson())
                                .fromJson(array.toString(), PermissionUtils$Permission[].class);
                            List list = ListUtils.listOf(Arrays.copyOf(permissions, permissions.length));
                            // 0 only when every requested permission is granted
                            int code = -1;
                            // An empty list skips the check entirely and keeps the code at -1.
                            if (!list.isEmpty()) {
                                // The fragment is looked up by its tag first so repeated calls
                                // reuse one instance instead of adding duplicates.
                                RxPermissionsFragment rxPermissionsFragment = (RxPermissionsFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions");
                                if (rxPermissionsFragment == null) {
                                    rxPermissionsFragment = new RxPermissionsFragment();
                                    FragmentManager fragmentManager = activity.getFragmentManager();
                                    fragmentManager.beginTransaction().add(rxPermissionsFragment, "RxPermissions").commitAllowingStateLoss();
                                    // executePendingTransactions applies the add immediately, so
                                    // the new fragment is attached before getActivity() is called
                                    // in the loop.
                                    fragmentManager.executePendingTransactions();
                                }
                                Iterator iterator = list.iterator();
                                // The loop breaks at the first permission that is not granted,
                                // leaving the code at -1; only when the iterator runs out does it
                                // set 0. For example, [granted, denied] breaks on the second entry
                                // and replies -1.
                                while (true) {
                                    if (iterator.hasNext()) {
                                        String name = ((PermissionUtils$Permission) iterator.next()).getName();
                                        // Below API 23 there are no runtime permissions, so every
                                        // entry counts as granted; 0 is the value of
                                        // PackageManager.PERMISSION_GRANTED.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || rxPermissionsFragment.getActivity().checkSelfPermission(name) == 0) {
                                            continue;
                                        }
                                        break;
                                    }
                                    code = 0;
                                    break;
                                }

                            }
                            JsBridgeHandler.callbackWithCode(code, p);
                            return;
                        }
                    }
                }
                JsBridgeHandler.callbackWithCode(-1, p);
                return;
        }
    }

    /**
     * The first argument is ignored; only type is stored.
     */
    public ErrorHelper(Object unused, int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object o) {
        // The input must be a String, otherwise the cast throws ClassCastException.
        String raw = (String) o;
        switch (this.type) {
            // For each agreement of type "1" or "2", the stored privacy or registry URL is added
            // under "offlinePath"; agreements of other types are left unchanged.
            case 11:
                try {
                    JSONObject data = new JSONObject(raw);
                    JSONObject dataObject = data.getJSONObject("data");
                    JSONArray agreements = dataObject.getJSONArray("agreements");
                    for (int i = 0; i < agreements.length(); i++) {
                        JSONObject agreement = agreements.getJSONObject(i);
                        String at = agreement.optString("agreementType");
                        if ("1".equals(at)) {
                            agreement.put("offlinePath", UserAgreementStorage.getPrivacyUrl());
                        } else if ("2".equals(at)) {
                            agreement.put("offlinePath", UserAgreementStorage.getRegistryUrl());
                        }
                    }
                    // raw is replaced only after the whole loop succeeds, so a JSONException at
                    // any point returns the original text untouched.
                    raw = data.toString();
                } catch (JSONException unused) {
                }
                return raw;
            default:
                // Every type other than 11 delegates the conversion to ApiConfig.
                return ApiConfig.convert(raw);
        }
    }

    @Override
    public String create(Object o) {
        // The input is returned as a String; a non-String input throws ClassCastException.
        return (String) o;
    }

    /**
     * The flag is written asynchronously through apply() to the SharedPreferences held in
     * PoolHolder.pool, under the key KEY_NO_WIFI_AUTO_PLAY.
     */
    @Override
    public void setEnabledState(boolean v) {
        ((SharedPreferences) PoolHolder.pool.wrappedValue).edit().putBoolean("KEY_NO_WIFI_AUTO_PLAY", v).apply();
    }

    @Override
    public void onResponse(Object gm0) {
        // responses are deliberately ignored
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is never checked, so the compiler does not require
        // the checked exception to be declared; the RuntimeException return type only lets callers
        // write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
