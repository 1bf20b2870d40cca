/*
 * Acts as a store that is never ready: isReady returns false, and set, get and remove each throw
 * IllegalStateException pointing to build(). The same class casts a response body through as a
 * converter, and opens a URL read from a JSON parameter string. For that it picks either a
 * navigator built from the activity or one built from the activity's React fragment. The two
 * shared instances differ only in identity.
 */
package unnamed;

import android.app.Activity;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import com.lanrovan.android.rn.bridge.ui.WacReactFragment;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class HawkStorageStub implements Converter, KeyValueStore, ConfigProvider {

    public static final HawkStorageStub PRIMARY = new HawkStorageStub();

    public static final HawkStorageStub SECONDARY = new HawkStorageStub();

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean set(Object value, String key){
        throw new IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.");
    }

    @Override
    public Object get(String key) {
        throw new IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.");
    }

    @Override
    public Object remove(String key){
        throw new IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.");
    }

    @Override
    public Object convert(Object body) {
        // Only casts, so a body that is not a ResponseBody throws ClassCastException.
        return (ResponseBody) body;
    }

    public HawkStorageStub(){}

    /**
     * The mode argument is ignored.
     */
    public HawkStorageStub(int mode){}

    /**
     * Reads the widget's five anchors from the solver in order: left, top, right,
     * bottom, baseline.
     */
    public HawkStorageStub(ConstraintWidget widget, LinearSystem solver) {
        new WeakReference(widget);
        ConstraintAnchor left = widget.mLeft;
        solver.getObjectVariableValue(left);
        ConstraintAnchor top = widget.mTop;
        solver.getObjectVariableValue(top);
        ConstraintAnchor right = widget.mRight;
        solver.getObjectVariableValue(right);
        solver.getObjectVariableValue(widget.mBottom);
        solver.getObjectVariableValue(widget.mBaseline);
    }

    @Override
    public void openUrl(Activity activity, Object callback, WrapperHolder from) {
        String paramsJson = (String) callback;
        // A null activity returns without any reply to from.
        if(activity != null) {
            String url = null;
            // Only null or empty params reject from; the failure paths further down return without
            // replying.
            if (paramsJson != null && paramsJson.length() != 0) {
                try {
                    JSONObject json = new JSONObject(paramsJson);
                    // optString returns "" for a missing key, so the empty check below covers it,
                    // as well as a parse failure that leaves url null.
                    String parsedUrl = json.optString("url");
                    url = parsedUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (url == null || url.isEmpty()) {
                    return;
                }
                ToastUtils2 navigator;
                if(ReactHostUtils.isPlainActivity(activity)){
                    navigator = ToastUtils2.forActivity(activity);
                }else{
                    WacReactFragment fragment = ReactHostUtils.findReactFragment(activity);
                    // Without a React fragment nothing is opened and from gets no reply.
                    if(fragment == null) return;
                    navigator = ToastUtils2.forFragment(fragment);
                }
                // The result of navigation reaches from through the ResponseCallback5 wrapper.
                navigator.navigate(activity, url, new ResponseCallback5(from, 8));
            } else {
                from.reject("invalid parameters");
            }
        }
    }

}
