package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Grab-bag of shared helpers: toasts, the app context, small int-keyed preference values,
 * phone masking, input and keyboard helpers, share images, RxJava-style fatal-error checks,
 * and a small page router bound to a context that opens route URIs (for example
 * {@code nt://sdk-user/login}) through the route table.
 */
public final class ToastUtils2 {

    /** While set, push-id uploads are skipped. */
    public static volatile boolean disabled;

    private static final String KEY_PREFIX = "stored_value_";

    /** The context pages are opened from; an activity or the context of a fragment. */
    private final Context host;

    private ToastUtils2(Context host) {
        this.host = host;
    }

    // ---------------------------------------------------------------- context

    /** The application context. */
    public static Context getContext() {
        return AppContext.getInstance().getContext();
    }

    /** The application context. */
    public static Context getAppContext() {
        return getContext();
    }

    // ---------------------------------------------------------------- toasts

    /** Shows a short toast with the given text; empty text shows nothing. */
    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows a short toast with the given string resource. */
    public static void show(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /** Same as {@link #show(String)}. */
    public static void showToast(String text) {
        show(text);
    }

    /** Same as {@link #show(int)}. */
    public static void showToast(int resId) {
        show(resId);
    }

    /** Same as {@link #show(String)}. */
    public static void showMessage(String text) {
        show(text);
    }

    /** Same as {@link #show(int)}. */
    public static void showMessage(int resId) {
        show(resId);
    }

    /** Same as {@link #show(int)}. */
    public static void showMessageRes(int resId) {
        show(resId);
    }

    /** Shows an error message as a short toast. */
    public static void showErrorToast(String message) {
        show(message);
    }

    // ---------------------------------------------------------------- stored values

    private static SharedPreferences prefs() {
        return PrefsUtils.getSharedPrefs(getContext());
    }

    /**
     * Values are kept as strings under one key per id, so an id written as an int (for
     * example the login type, id 28) can be read back as a string.
     */
    private static void store(int id, String value) {
        prefs().edit().putString(KEY_PREFIX + id, value).apply();
    }

    /** The value stored under the id, or null. */
    public static String getStoredString(int id) {
        return prefs().getString(KEY_PREFIX + id, null);
    }

    /** Same as {@link #getStoredString(int)}. */
    public static String getValue(int id) {
        return getStoredString(id);
    }

    /** Stores a string under the id. */
    public static void putString(int id, String value) {
        store(id, value);
    }

    /** Stores an int under the id. */
    public static void putInt(int id, int value) {
        store(id, String.valueOf(value));
    }

    /** Same as {@link #putInt(int, int)}. */
    public static void putStoredInt(int id, int value) {
        putInt(id, value);
    }

    /** Same as {@link #putInt(int, int)}. */
    public static void setValue(int id, int value) {
        putInt(id, value);
    }

    // ---------------------------------------------------------------- text

    /** True when the string is null or empty. */
    public static boolean isEmptyString(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Masks the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Same as {@link #formatPhone(String)}. */
    public static String formatText(String text) {
        return formatPhone(text);
    }

    /** One query parameter, {@code name=} plus the UTF-8 URL-encoded value. */
    public static String buildParam(String value, String name) {
        try {
            return name + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return name + "=" + value;
        }
    }

    /** Same as {@link #buildParam(String, String)} for any value, written as text. */
    public static String encodeParam(Object value, String name) {
        return buildParam(String.valueOf(value), name);
    }

    /** Base64 of the bytes, without line breaks. */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    // ---------------------------------------------------------------- views

    /** Hides the soft keyboard of the activity's focused window. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the clear button only while the input has text; a click on it empties the input. */
    public static void bindClearButton(final EditText input, final View clearButton) {
        clearButton.setVisibility(input.length() > 0 ? View.VISIBLE : View.GONE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
    }

    /** Sets the input's current hint in the given size in pixels. */
    public static void setHintTextSize(EditText input, int textSizePx) {
        CharSequence hint = input.getHint();
        if (hint == null) {
            return;
        }
        SpannableString span = new SpannableString(hint.toString());
        span.setSpan(new AbsoluteSizeSpan(textSizePx, false), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        input.setHint(span);
    }

    /** A non-cancelable loading dialog; the int is not used. */
    public static Dialog createDialog(Context context, int unused) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // ---------------------------------------------------------------- share images

    /** The activity's content shown for a share image: its window's decor view. */
    public static View createShareView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Draws the view into a bitmap and writes it as JPEG to the path; false on failure. */
    public static boolean saveImage(View view, Context context, String path) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            return writeJpeg(bitmap, new File(path));
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * The path of the default share image: the app icon, written once to the files directory.
     * Null when it cannot be written.
     */
    public static String defaultShareImage(Context context) {
        File file = new File(context.getFilesDir(), "share_default.jpg");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        Bitmap bitmap;
        if (icon instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) icon).getBitmap();
        } else {
            int w = Math.max(1, icon.getIntrinsicWidth());
            int h = Math.max(1, icon.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
        }
        if (writeJpeg(bitmap, file)) {
            return file.getAbsolutePath();
        }
        file.delete();
        return null;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // ---------------------------------------------------------------- fatal errors

    /** Rethrows errors that must not be swallowed (as RxJava's Exceptions.throwIfFatal). */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /** Hands an error nobody can receive to the Rx error hook. */
    public static void report(Throwable t) {
        io.reactivex.plugins.RxJavaPlugins.onError(t);
    }

    /** Same as {@link #throwIfFatal(Throwable)}. */
    public static void rethrowIfFatal(Throwable t) {
        throwIfFatal(t);
    }

    /** Same as {@link #throwIfFatal(Throwable)}. */
    public static void propagateIfFatal(Throwable t) {
        throwIfFatal(t);
    }

    // ---------------------------------------------------------------- router

    /** A router for the context. */
    public static ToastUtils2 from(Context context) {
        return new ToastUtils2(context);
    }

    /** A router for the fragment's context. */
    public static ToastUtils2 from(Fragment fragment) {
        return new ToastUtils2(fragment.getContext());
    }

    /** Same as {@link #from(Context)}. */
    public static ToastUtils2 with(Context context) {
        return from(context);
    }

    /** Same as {@link #from(Fragment)}. */
    public static ToastUtils2 with(Fragment fragment) {
        return from(fragment);
    }

    /** Same as {@link #from(Context)}. */
    public static ToastUtils2 getRouter(Context context) {
        return from(context);
    }

    /** Same as {@link #from(Context)}. */
    public static ToastUtils2 getInstance(Context context) {
        return from(context);
    }

    /** Same as {@link #from(Context)}. */
    public static ToastUtils2 forActivity(Activity activity) {
        return from(activity);
    }

    /** Same as {@link #from(Context)}. */
    public static ToastUtils2 ofActivity(Activity activity) {
        return from(activity);
    }

    /** Same as {@link #from(Fragment)}. */
    public static ToastUtils2 forFragment(Fragment fragment) {
        return from(fragment);
    }

    /** Same as {@link #from(Fragment)}. */
    public static ToastUtils2 ofFragment(Fragment fragment) {
        return from(fragment);
    }

    /** A router for the context of a support-library fragment. */
    public static ToastUtils2 from(android.support.v4.app.Fragment fragment) {
        return new ToastUtils2(fragment.getContext());
    }

    /** Same as {@link #from(android.support.v4.app.Fragment)}. */
    public static ToastUtils2 with(android.support.v4.app.Fragment fragment) {
        return from(fragment);
    }

    /** Same as {@link #from(android.support.v4.app.Fragment)}. */
    public static ToastUtils2 forFragment(android.support.v4.app.Fragment fragment) {
        return from(fragment);
    }

    /** Same as {@link #from(android.support.v4.app.Fragment)}. */
    public static ToastUtils2 ofFragment(android.support.v4.app.Fragment fragment) {
        return from(fragment);
    }

    /**
     * Opens the route URI from the context (or this router's host when it is null): an nt://
     * route through the route table, any other URI as a view intent. The callback is the
     * caller's result receiver. False when nothing handles the URI.
     */
    public boolean open(Context context, String uri, Object callback) {
        Context from = context != null ? context : (host != null ? host : getContext());
        // nt:// routes go through the route table; an INeutronCallBack or ResultCallback callback
        // hears the route's answer.
        if (callback instanceof FragmentReadyListener) {
            // a page that places the route's fragment itself (the fund page and its tabs)
            final FragmentReadyListener page = (FragmentReadyListener) callback;
            callback = new INeutronViewCallback() {
                @Override
                public void onDone(Fragment fragment) {
                    page.attachFragment(fragment);
                }

                @Override
                public void onError(NeutronError error) {
                }
            };
        }
        if (uri != null && uri.startsWith("nt://") && callback instanceof INeutronViewCallback) {
            // a route that builds a fragment (a tab page): the fragment goes to the callback
            NeutronProviders.of(from instanceof Activity ? (Activity) from : null).request(uri, from, (INeutronViewCallback) callback);
            return true;
        }
        if (uri != null && uri.startsWith("nt://")) {
            NeutronProviders.of(from instanceof Activity ? (Activity) from : null).start(uri, from, neutronCallback(callback));
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static INeutronCallBack neutronCallback(Object callback) {
        if (callback instanceof INeutronCallBack || !(callback instanceof ResultCallback)) {
            return callback instanceof INeutronCallBack ? (INeutronCallBack) callback : null;
        }
        final ResultCallback result = (ResultCallback) callback;
        return new INeutronCallBack() {
            @Override
            public void onDone(String answer) {
                result.onDone(answer);
            }

            @Override
            public void onError(NeutronError error) {
                result.onError(new ApiError(error.getCode(), error.getMessage()));
            }
        };
    }

    /** Same as {@link #open(Context, String, Object)} with the first two arguments swapped. */
    public boolean open(String uri, Context context, Object callback) {
        return open(context, uri, callback);
    }

    /** Same as {@link #open(Context, String, Object)}. */
    public boolean openPage(Context context, String uri, Object callback) {
        return open(context, uri, callback);
    }

    /** Same as {@link #open(Context, String, Object)}. */
    public boolean openUrl(Context context, String uri, Object callback) {
        return open(context, uri, callback);
    }

    /** Same as {@link #open(Context, String, Object)}. */
    public boolean track(Context context, String uri, Object callback) {
        return open(context, uri, callback);
    }

    /** Same as {@link #open(Context, String, Object)}. */
    public boolean navigate(Context context, String uri, Object callback) {
        return open(context, uri, callback);
    }

    /** Same as {@link #open(Context, String, Object)}. */
    public boolean call(Context context, String uri, Object callback) {
        return open(context, uri, callback);
    }

    /** Same as {@link #open(Context, String, Object)}. */
    public boolean share(Context context, String uri, Object callback) {
        return open(context, uri, callback);
    }

    /** Same as {@link #open(String, Context, Object)}. */
    public boolean openForResult(String uri, Context context, Object callback) {
        return open(context, uri, callback);
    }

    /** Same as {@link #open(String, Context, Object)}. */
    public boolean request(String uri, Context context, Object callback) {
        return open(context, uri, callback);
    }

    /** Same as {@link #open(String, Context, Object)}. */
    public boolean loadPage(String uri, Context context, Object callback) {
        return open(context, uri, callback);
    }
}
