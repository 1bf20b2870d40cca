/*
 * Connects a third-party login web page with native code through a prompt-based bridge. Once
 * loading passes 25 percent, the registry's script is injected into the page, once per load. After
 * that, a JS prompt whose message is JSON with a "method" field becomes a reflective call of a
 * registered static Java method, and the reply goes back as the prompt's answer. Other prompts, as
 * well as alerts and confirms, appear as native dialogs, and closing the window finishes the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrThirdLoginWebActivity;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThirdLoginChromeClient extends WebChromeClient {
    /**
     * Holds the map from signature names to methods and the injected script, and provides
     * buildResult, which formats every reply to the page.
     */
    public final JsMethodRegistry jsBridge;
    public final LrThirdLoginWebActivity activity;
    /**
     * Whether the script has been injected into the current load; it is reset while progress stays
     * at or below 25.
     */
    public boolean injected;

    public ThirdLoginChromeClient(LrThirdLoginWebActivity lrThirdLoginWebActivity) {
        JsMethodRegistry jsMethodRegistry = new JsMethodRegistry(0);
        this.jsBridge = jsMethodRegistry;
        this.injected = false;
        this.activity = lrThirdLoginWebActivity;
    }

    /**
     * Parses {"method","types","args"} and builds the lookup name from the method name plus one
     * suffix per argument type. For example, method "pay" with types ["string","number"] looks up
     * "pay_S_N". values[0] is always the WebView, so argument i goes into values[i + 1]. The
     * prompt is always confirmed with a reply, and true is returned.
     */
    public final boolean callJsMethod(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        JsMethodRegistry registry = this.jsBridge;
        String response;
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject call = new JSONObject(message);
                String methodName = call.getString("method");
                JSONArray types = call.getJSONArray("types");
                JSONArray args = call.getJSONArray("args");
                int length = types.length();
                Object[] values = new Object[length + 1];
                int i = 0;
                values[0] = webView;
                // positions of number arguments, one decimal digit each, converted once the method is known
                int numberPositions = 0;
                while (true) {
                    Object value = null;
                    if (i >= length) {
                        break;
                    }
                    String type = types.optString(i);
                    if ("string".equals(type)) {
                        methodName = methodName + "_S";
                        int position = i + 1;
                        if (!args.isNull(i)) {
                            value = args.getString(i);
                        }
                        values[position] = value;
                    } else if ("number".equals(type)) {
                        methodName = methodName + "_N";
                        // For example, types ["number","string","number"] give 0*10+1 = 1 and then
                        // 1*10+3 = 13. These slots stay null until the method is known.
                        numberPositions = numberPositions * 10 + i + 1;
                    } else if ("boolean".equals(type)) {
                        methodName = methodName + "_B";
                        values[i + 1] = args.getBoolean(i);
                    } else if ("object".equals(type)) {
                        methodName = methodName + "_O";
                        int position = i + 1;
                        if (!args.isNull(i)) {
                            value = args.getJSONObject(i);
                        }
                        values[position] = value;
                    } else if ("function".equals(type)) {
                        methodName = methodName + "_F";
                        // The argument must read as an int, or getInt throws and the error reply
                        // is sent. Its value is not used; the method receives a JsCallback bound
                        // to the WebView instead.
                        args.getInt(i);
                        values[i + 1] = new cn.pedant.SafeWebViewBridge.JsCallback(webView);
                    } else {
                        // An unknown type adds "_P" and leaves its slot null.
                        methodName = methodName + "_P";
                    }
                    i++;
                }
                Method method = registry.methods.get(methodName);
                if (method == null) {
                    // If no method matches the full signature, the reply has code 500, and no
                    // looser lookup is tried.
                    response = registry.buildResult(500, "not found method(" + methodName + ") with valid parameters");
                } else {
                    // Number arguments are converted according to the declared parameter type, so
                    // one JSON number can arrive as an int, a long or a double.
                    if (numberPositions > 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        for (; numberPositions > 0; numberPositions /= 10) {
                            // Takes the last digit first. For 13, position 3 is filled from
                            // args[2]; then 13/10 = 1 gives position 1, filled from args[0].
                            int position = numberPositions - numberPositions / 10 * 10;
                            Class parameterType = parameterTypes[position];
                            if (parameterType == int.class) {
                                values[position] = args.getInt(position - 1);
                            } else if (parameterType == long.class) {
                                // A long is parsed from the argument's string form, so either a
                                // JSON number or a numeric string works.
                                values[position] = Long.parseLong(args.getString(position - 1));
                            } else {
                                values[position] = args.getDouble(position - 1);
                            }
                        }
                    }
                    // The method is invoked with a null receiver, so registered methods must be
                    // static. Its return value becomes the code 200 reply.
                    response = registry.buildResult(200, method.invoke(null, values));
                }
            } catch (Exception e) {
                // Reflection wraps an error thrown inside the method in an exception whose cause
                // holds the real error, so the cause's message is used when there is one. Parse
                // errors have no cause and use their own message.
                response = e.getCause() != null
                        ? registry.buildResult(500, "method execute error:" + e.getCause().getMessage())
                        : registry.buildResult(500, "method execute error:" + e.getMessage());
            }
        } else {
            // A null or empty message also gets a code 500 reply.
            response = registry.buildResult(500, "call data empty");
        }
        jsPromptResult.confirm(response);
        return true;
    }

    public final void handleProgress(WebView webView, int i) {
        // Progress at or below 25 marks a fresh load, so the next update above 25 injects the
        // script again. For example, updates of 10, 60 and 90 inject once, at 60.
        if (i <= 25) {
            this.injected = false;
        } else if (!this.injected) {
            JsMethodRegistry jsMethodRegistry = this.jsBridge;
            // The script URL is passed to the SensorsData hook as well as loaded in the WebView.
            JSHookAop.loadUrl(webView, jsMethodRegistry.injectScript);
            webView.loadUrl(jsMethodRegistry.injectScript);
            this.injected = true;
        }
        super.onProgressChanged(webView, i);
    }

    @Override
    public final void onCloseWindow(WebView webView) {
        super.onCloseWindow(webView);
        LrThirdLoginWebActivity lrThirdLoginWebActivity = this.activity;
        if (lrThirdLoginWebActivity != null) {
            lrThirdLoginWebActivity.finish();
        }
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // The page's alert is answered at once, so its script carries on while the native dialog
        // is still open.
        jsResult.confirm();
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setTitle(R.string.lr_txtAlertTitleInfo);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.lr_txtSure, null);
        builder.show();
        jsResult.confirm();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        super.onJsConfirm(webView, url, message, jsResult);
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setTitle(R.string.lr_txtAlertTitleInfo);
        builder.setMessage(message);
        // Each button gets a DialogButtonListener built with the JsResult, with 0 for the positive
        // button and 1 for the negative one.
        builder.setPositiveButton(R.string.lr_txtSure, new DialogButtonListener(jsResult, 0));
        builder.setNegativeButton(R.string.lr_txtCancel, new DialogButtonListener(jsResult, 1));
        builder.show();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        // Only a message that parses as a JSON object with a string "method" goes to the bridge.
        // Anything else throws JSONException and becomes a native prompt prefilled with
        // defaultValue.
        try {
            new JSONObject(message).getString("method");
        } catch (JSONException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setTitle(R.string.lr_txtAlertTitleInfo);
            builder.setMessage(message);
            EditText editText = new EditText(webView.getContext());
            editText.setSingleLine();
            editText.setText(defaultValue);
            builder.setView(editText);
            // The positive button's listener receives the JsResult and the EditText; the negative
            // button gets a DialogClickHandler of type 4.
            builder.setPositiveButton(R.string.lr_txtSure, new DialogClickListener2(jsPromptResult, editText));
            builder.setNegativeButton(R.string.lr_txtCancel, new DialogClickHandler(jsPromptResult, 4));
            builder.show();
            return true;
        }
        return callJsMethod(webView, url, message, defaultValue, jsPromptResult);
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // All progress handling is in handleProgress, which also makes the superclass call.
        handleProgress(webView, i);
    }
}
