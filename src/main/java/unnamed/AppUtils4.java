package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A picker request (the intent to start and the chosen files from its result), plus shared
 * helpers: URL query edits, the web nav mode, agreement title links, login, type names and checks.
 */
public abstract class AppUtils4 {
    public static final Type[] EMPTY_TYPES = new Type[0];

    /**
     * Stand-in for the card repayment payment plugin, which isn't in this build: the repayment of
     * the card named in the bank message is always refused, nothing is paid.
     */
    public static void openCardRepayment(BankSmsMessage message, RepayCallback callback) {
        callback.onFailed(1001, "card repayment is not available: " + message.bankAlias + " " + message.cardTail);
    }

    /** The intent that starts the picker. */
    public abstract Intent buildIntent();

    /** The chosen files in the picker's result. */
    public abstract Uri[] intentToUri(Intent data);

    /** The URL without the query parameter of that name. */
    public static String removeQueryParam(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter(name) == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals(name)) {
                for (String value : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, value);
                }
            }
        }
        return builder.build().toString();
    }

    /**
     * The page's client nav mode from its "lanrovanClientNav" (else "wacaiclientNav") query
     * parameter; 3 (none asked for) when absent, 1 (the client bar) when not a number.
     */
    public static int getClientNavMode(Uri uri) {
        String nav = uri.getQueryParameter("lanrovanClientNav");
        if (TextUtils.isEmpty(nav)) {
            nav = uri.getQueryParameter("wacaiclientNav");
        }
        try {
            return TextUtils.isEmpty(nav) ? 3 : Integer.parseInt(nav.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Whether system tracing is on. */
    public static boolean isTraceEnabled() {
        return android.os.Trace.isEnabled();
    }

    /** Opens the login page; its result goes to the listener. */
    public static void navigateToLogin(Activity activity, Object listener) {
        ToastUtils2.from(activity).open(activity, "nt://sdk-user/login", listener);
    }

    /** Start and end of the first occurrence of the part in the text; (0, 0) when absent. */
    public static Pair<Integer, Integer> findSubstringRange(String text, String part) {
        int start = part == null ? -1 : text.indexOf(part);
        if (start < 0) {
            return new Pair<>(0, 0);
        }
        return new Pair<>(start, start + part.length());
    }

    /** Shows the prefix followed by the agreement titles, each a link that opens its page. */
    public static void highlightTitles(String prefix, List links, TextView view) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);
        for (Object o : links) {
            final AgreementLink link = (AgreementLink) o;
            int start = ssb.length();
            ssb.append(link.title);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Router2.open(widget.getContext(), link.link);
                }
            }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(ssb);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The collection's elements in the array if they fit, else in a new array of its type. */
    public static Object[] collectionToTypedArray(Collection c, Object[] array) {
        return c.toArray(array);
    }

    /** Sets the disposable once; a second one is disposed and reported. */
    public static boolean setOnce(AtomicReference ref, Object d, Class<?> consumer) {
        if (ref.compareAndSet(null, d)) {
            return true;
        }
        if (d instanceof io.reactivex.disposables.Disposable) {
            ((io.reactivex.disposables.Disposable) d).dispose();
        }
        if (ref.get() != io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
            io.reactivex.plugins.RxJavaPlugins.onError(new IllegalStateException(
                    "It is not allowed to subscribe with a(n) " + consumer.getName() + " multiple times."));
        }
        return false;
    }

    /** Throws IllegalArgumentException for a primitive type. */
    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    /** The type's name as Java source writes it. */
    public static String typeName(Type type) {
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    /** Whether the two types are the same. */
    public static boolean typesEqual(Type a, Type b) {
        if (a == b) {
            return true;
        } else if (a instanceof Class || a == null || b == null) {
            return a != null && a.equals(b);
        } else if (a instanceof ParameterizedType && b instanceof ParameterizedType) {
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            return typesEqual(pa.getOwnerType(), pb.getOwnerType()) && pa.getRawType().equals(pb.getRawType())
                    && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
        } else if (a instanceof GenericArrayType && b instanceof GenericArrayType) {
            return typesEqual(((GenericArrayType) a).getGenericComponentType(), ((GenericArrayType) b).getGenericComponentType());
        } else if (a instanceof WildcardType && b instanceof WildcardType) {
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds()) && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        }
        return false;
    }

    /**
     * The auth data of a route that asks for consent: the calling app (source) and the route's
     * waxlet (target), as the auth screen sends them; the check is on.
     */
    public static AuthData resolveShareInfo(String source, String path) {
        AuthData data = new AuthData();
        data.appId = source;
        data.token = com.lanrovan.android.neutron.NeutronConfigManage.getInstance().getConfig().getRouter().getRouter(path).waxName;
        // the route asks for auth, so the check is on; its status is unknown until the user agrees
        data.enabled = true;
        return data;
    }

    /** Loads the route's agreement under a loading dialog, then asks for consent in the auth dialog. */
    public static void showLoadingDialog(Activity activity, AuthData data) {
        com.lanrovan.android.auth.view.LoadingDialog loading = new com.lanrovan.android.auth.view.LoadingDialog();
        loading.show(activity.getFragmentManager(), "loadingView");
        SdkHelper.requestAuthorizationAgreement(data.appId, data.token).subscribe(info -> {
            loading.dismissAllowingStateLoss();
            com.lanrovan.android.auth.view.AuthDialog dialog = new com.lanrovan.android.auth.view.AuthDialog();
            dialog.authData = data;
            dialog.authInfo = (ResourceInfo) info;
            dialog.show(activity.getFragmentManager(), "authDialog");
        }, e -> loading.dismissAllowingStateLoss());
    }
}
