/*
 * Serves many unrelated callback roles from one class. The int type and the constructor used
 * decide what wrappedValue holds, and each role method casts wrappedValue to the one kind it
 * needs, such as a Promise, a RecyclerView.LayoutManager, a JsPromptResult, a Gson, an okio.Buffer
 * or a Context. A method therefore works only on an instance built for its role; on any other
 * instance it fails at the cast or on a null value. Beyond plain delegation, it turns results into
 * JSON strings for a Promise, adapts Retrofit calls into replaying subjects, parses typed
 * collections through Gson round trips, decodes an encrypted agreement reply and writes
 * variable-length integers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.JsPromptResult;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.bridge.Promise;
import com.teldatro.wax.FundWaxActivity;
import com.google.gson.Gson;
import com.galnebex.R;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose wrapper: {@code type} selects what {@code wrappedValue} holds and which behaviour applies.
 */
public final class WrapperHolder
        implements
        retrofit2.CallAdapter,
        com.uber.autodispose.lifecycle.CorrespondingEventsFunction,
        PromptResultHandler,
        ViewBoundsCallback,
        JsCallHandler,
        Promise,
        androidx.core.view.accessibility.AccessibilityViewCommand,
        ResponseCallback,
        FragmentReadyListener {
    /**
     * Created lazily by getInstance. It is volatile so the double-checked locking there never
     * hands out a partly built object.
     */
    public static volatile WrapperHolder instance;
    /**
     * Type 1 leaves wrappedValue null.
     */
    public static final WrapperHolder defaultInstance = new WrapperHolder(1);
    public final int type;
    public Object wrappedValue;

    public WrapperHolder(int type) {
        this.type = type;
        // Type 0, which getInstance uses, falls into the default branch like any unlisted type and
        // gets a WaxDispatcher.
        switch (type) {
            case 1:
                return;
            case 14:
                wrappedValue = new JsNetworkRequest();
                return;
            case 19:
                // Needs AppContext to already hold a context when this constructor runs.
                wrappedValue = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext());
                return;
            default:
                wrappedValue = new WaxDispatcher(3);
                return;
        }
    }

    /**
     * Every non-null value is stored as its toString text, and null values are dropped. A bundle
     * with "count" = 3 and "name" = null gives {"count":"3"}. A JSONException for one key is
     * printed and the loop goes on.
     */
    public static String bundleToJson(Bundle bundle) {
        JSONObject returnObj = new JSONObject();
        Set<String> keys = bundle.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object value = bundle.get(key);
            if (value != null) {
                try {
                    returnObj.put(key, value.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnObj.toString();
    }

    private final void noop() {}

    /**
     * The first check skips the lock once the instance exists. The second check inside the lock
     * stops two threads from each creating one.
     */
    public static WrapperHolder getInstance() {
        if (instance == null) {
            synchronized (WrapperHolder.class) {
                if (instance == null) {
                    instance = new WrapperHolder(0);
                }
            }
        }
        return instance;
    }

    /**
     * Builds an accessibility collection-item holder of type 3 that is never marked as a heading.
     * Only Lollipop and later accept the selected flag, so on older versions it is dropped.
     */
    public static WrapperHolder obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        WrapperHolder wrapperHolder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wrapperHolder = new WrapperHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 3);
        } else {
            wrapperHolder = new WrapperHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false), 3);
        }
        return wrapperHolder;
    }

    @Override
    public Type responseType() {
        // Works only when wrappedValue is a Type.
        Type type = (Type) wrappedValue;
        return type;
    }

    @Override
    public Object apply(Object input) {
        androidx.lifecycle.Lifecycle.Event lifecycleEventModel = (androidx.lifecycle.Lifecycle.Event) input;
        // Whatever event arrives, the stored event is returned.
        return (androidx.lifecycle.Lifecycle.Event) wrappedValue;
    }

    /**
     * wrappedValue must be a DrainingProducer. Zero or negative counts change nothing. Positive
     * ones are added to requested, which RxJava's BackpressureHelper caps at Long.MAX_VALUE
     * instead of letting it overflow. Then drain runs to emit what is now allowed.
     */
    public void request(long count) {
        DrainingProducer producer = (DrainingProducer) this.wrappedValue;
        if (count > 0L) {
            io.reactivex.internal.util.BackpressureHelper.add(producer.requested, count);
            producer.drain();
        }
    }

    @Override
    public void cancel() {
        // Type 6 makes cancel do nothing. Every other type treats wrappedValue as a JsPromptResult
        // and cancels the prompt.
        switch (type) {
            case 6:
                break;
            default:
                ((JsPromptResult) wrappedValue).cancel();
                break;
        }
    }

    @Override
    public int getChildStart(View view) {
        // Child edges include item decorations and the child's margins. All edges use left and
        // right whatever the layout direction.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) wrappedValue;
        // Example: a decorated left of 40 with leftMargin 8 gives a start of 32.
        return layoutManager.getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    @Override
    public void confirm() {
        // confirm, confirmWith and cancel all answer the same stored JsPromptResult.
        JsPromptResult result = (JsPromptResult) wrappedValue;
        result.confirm();
    }

    @Override
    public int getParentStart() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) wrappedValue;
        return layoutManager.getPaddingLeft();
    }

    public String getId() {
        return "";
    }

    public void confirmWith(String key) {
        ((JsPromptResult) wrappedValue).confirm(key);
    }

    @Override
    public void handle(WebViewState object, JSONObject params, DelayedTask v3jsCallback) {
        // wrappedValue must be the JsNetworkRequest that type 14 creates.
        JSONObject param = params;
        DelayedTask callback = v3jsCallback;
        try {
            JsNetworkRequest sender = (JsNetworkRequest) wrappedValue;
            // The request goes to the host of the given web view state. Any exception thrown while
            // sending is reported through callback.error with its message instead of propagating.
            sender.sendRequest(object.host, param, callback);
        } catch (Exception e) {
            callback.error(e.getMessage());
        }
    }

    public Object read(int pos) {
        // Each call opens a new stream at the start of the stored byte array.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream((byte[]) wrappedValue);
        return byteArrayInputStream;
    }

    @Override
    public void attachFragment(Fragment fragment) {
        // A null fragment is ignored. Otherwise the fragment replaces whatever occupies flContent
        // in the FundWaxActivity held in wrappedValue. commit schedules the change rather than
        // applying it at once.
        if (fragment != null) {
            FundWaxActivity activity = (FundWaxActivity) wrappedValue;
            androidx.fragment.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flContent, fragment, null);
            ft.commit();
        }
    }

    @Override
    public Object adapt(retrofit2.Call call) {
        // ReplaySubject keeps the outcome, so a subscriber that arrives after the call has
        // finished still receives it.
        rx.subjects.ReplaySubject subject = rx.subjects.ReplaySubject.create();
        // The call starts here, when adapt runs, not when someone subscribes. Retrofit reports
        // every HTTP response, including error status codes, through onResponse, so only transport
        // failures reach onError.
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call c, retrofit2.Response response) {
                subject.onNext(response);
                subject.onCompleted();
            }

            @Override
            public void onFailure(retrofit2.Call c, Throwable t) {
                subject.onError(t);
            }
        });
        return subject;
    }

    @Override
    public int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) wrappedValue;
        // Example: a width of 1080 with paddingRight 24 gives 1056, the inner right edge.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * Null or empty text returns null without touching Gson. Otherwise wrappedValue must be a Gson
     * instance.
     */
    public Object fromJson2(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = (Gson) wrappedValue;
        Object result = gson.fromJson(json, type);
        return result;
    }

    @Override
    public View getChildAt(int position) {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) wrappedValue;
        return layoutManager.getChildAt(position);
    }

    @Override
    public int getChildEnd(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) wrappedValue;
        return layoutManager.getDecoratedRight(view) + layoutParams.rightMargin;
    }

    public void onError(Object error) {
        Objects.toString(error);
    }

    @Override
    public void onResponse(Object data) {
        // The reply is an AES-encrypted string that SdkHelper decrypts. wrappedValue is the
        // subscriber that receives the parsed ResourceInfo.
        String response = (String) data;
        rx.Observer subscriber = (rx.Subscriber) wrappedValue;
        ResourceInfo resourceInfo;
        try {
            String sourceContent = SdkHelper.decryptAes(response);
            resourceInfo = new ResourceInfo();
            JSONObject jo = new JSONObject(sourceContent);
            // The mapping is: sourceBid goes to name, targetBid to version, and the integer
            // agreementVersion to size.
            resourceInfo.name = jo.getString("sourceBid");
            resourceInfo.version = jo.getString("targetBid");
            resourceInfo.size = jo.getInt("agreementVersion");
            JSONObject agreementTmp = jo.getJSONObject("agreementContent");
            JSONArray jsonArray = agreementTmp.getJSONArray("agreementLinks");
            RecordData recordData = new RecordData();
            // Links are added to tags in array order. Each entry needs both title and link, or the
            // whole parse fails.
            for (int i = 0; i < jsonArray.length(); i++) {
                AgreementLink agreement = new AgreementLink();
                JSONObject object = jsonArray.getJSONObject(i);
                String title = object.getString("title");
                agreement.title = title;
                String link = object.getString("link");
                agreement.link = link;
                recordData.tags.add(agreement);
            }
            resourceInfo.agreement = recordData;
            subscriber.onNext(resourceInfo);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    public void onCancel() {
    }

    @Override
    public boolean perform(View view, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments args) {
        // The next index comes from the view that received the command. The move is applied to the
        // pager held in the dispatcher's state, with smooth scrolling, and only while that pager
        // accepts user input.
        ViewPager2 pager = (ViewPager2) view;
        WaxDispatcher dispatcher = (WaxDispatcher) wrappedValue;
        int next = pager.getCurrentItem() + 1;
        ViewPager2 target = (ViewPager2) dispatcher.state;
        if (target.isUserInputEnabled()) {
            target.setCurrentItem(next, true);
        }
        // Reports the command as handled even when no page change was made.
        return true;
    }

    /**
     * wrappedValue must be another WrapperHolder whose own wrappedValue is a Gson.
     * typeMapping.type picks the shape: '0' is one object, '1' a list, '2' a map and '3' a set.
     * Any other code returns null.
     */
    public Object parseCollection(String jsonStr, TypeMapping typeMapping) {
        WrapperHolder wrapperHolder = (WrapperHolder) wrappedValue;
        Class javaType = typeMapping.boxedType;
        Class javaValueType = typeMapping.primitiveType;
        Object result;
        switch (typeMapping.type) {
            case '0':
                result = wrapperHolder.fromJson2(jsonStr, javaType);
                break;
            case '1': {
                if (javaType == null) {
                    result = new ArrayList();
                    break;
                }
                // Gson first parses the elements as generic values, such as maps for objects. Each
                // one is then written back to JSON and read again as javaType. Example: [{"id":1}]
                // yields a map {id=1}, which is rewritten as {"id":1}, parsed into a javaType
                // instance and put back at the same index in the list.
                Type objListType = new ObjectListTypeToken().getType();
                List list = (List) wrapperHolder.fromJson2(jsonStr, objListType);
                // Null or empty text, which fromJson2 turns into null, yields an empty list rather
                // than null.
                if (list == null) {
                    result = new ArrayList();
                    break;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    Gson gson = (Gson) wrapperHolder.wrappedValue;
                    String beanJsonStr = gson.toJson(item);
                    Object tmpItem = wrapperHolder.fromJson2(beanJsonStr, javaType);
                    list.set(i, tmpItem);
                }
                result = list;
                break;
            }
            case '2': {
                // A map needs both a key type and a value type. If either is missing, or the text
                // is empty, an empty HashMap comes back.
                HashMap hashMap = new HashMap();
                if (javaType == null) {
                    result = hashMap;
                    break;
                }
                if (javaValueType == null) {
                    result = hashMap;
                    break;
                }
                Type keyListType = new ObjectMapTypeToken().getType();
                Map originMap = (Map) wrapperHolder.fromJson2(jsonStr, keyListType);
                if (originMap == null) {
                    result = hashMap;
                    break;
                }
                Gson gson = (Gson) wrapperHolder.wrappedValue;
                Set entrySet = originMap.entrySet();
                Iterator iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object keyItem = entry.getKey();
                    // Keys get the same round trip as values: a string key k is written as "k"
                    // with quotes and read back as javaType. Keys that become equal after
                    // conversion keep the value that was put last.
                    String keyItemJson = gson.toJson(keyItem);
                    Object entryKey = wrapperHolder.fromJson2(keyItemJson, javaType);
                    Object valItem = entry.getValue();
                    String valueItemJson = gson.toJson(valItem);
                    Object entryValue = wrapperHolder.fromJson2(valueItemJson, javaValueType);
                    hashMap.put(entryKey, entryValue);
                }
                result = hashMap;
                break;
            }
            case '3': {
                HashSet hashSet = new HashSet();
                if (javaType == null) {
                    result = hashSet;
                    break;
                }
                Type typeSetType = new SetObjectTypeToken().getType();
                Set originSet = (Set) wrapperHolder.fromJson2(jsonStr, typeSetType);
                if (originSet == null) {
                    result = hashSet;
                    break;
                }
                Iterator it = originSet.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    Gson gson = (Gson) wrapperHolder.wrappedValue;
                    String beanJsonStr = gson.toJson(item);
                    Object tmpItem = wrapperHolder.fromJson2(beanJsonStr, javaType);
                    // A HashSet keeps only one of any items that become equal after conversion, so
                    // the result can be smaller than the input.
                    hashSet.add(tmpItem);
                }
                result = hashSet;
                break;
            }
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * This and the other reject overloads pass their arguments unchanged to the stored Promise.
     */
    @Override
    public void reject(String callId, String errMsg) {
        ((Promise) wrappedValue).reject(callId, errMsg);
    }

    /**
     * The promise always receives a string or null. Null passes through; an Intent sends its
     * extras, and a Bundle itself, through bundleToJson; anything else goes through Gson. Example:
     * the string ok becomes the JSON text "ok", quotes included.
     */
    @Override
    public void resolve(Object result) {
        Promise promise = (Promise) this.wrappedValue;
        try {
            if (result == null) {
                promise.resolve(null);
            } else if (result instanceof Intent) {
                Intent intent = (Intent) result;
                promise.resolve(bundleToJson(intent.getExtras()));
            } else if (result instanceof Bundle) {
                promise.resolve(bundleToJson((Bundle) result));
            } else {
                String json = new Gson().toJson(result);
                promise.resolve(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    /**
     * Below Android M the result is false. An Activity answers directly. Any other context asks
     * its PackageManager, by reflection, for a method of that name; if none exists or the call
     * fails, the result is false.
     */
    public boolean shouldShowRationale(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = (Context) wrappedValue;
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                return act.shouldShowRequestPermissionRationale(permission);
            }
            PackageManager packageManager = context.getPackageManager();
            Class packageClazz = packageManager.getClass();
            try {
                Method rationaleMethod = packageClazz.getMethod("shouldShowRequestPermissionRationale", String.class);
                if (!rationaleMethod.isAccessible()) {
                    rationaleMethod.setAccessible(true);
                }
                return (Boolean) rationaleMethod.invoke(packageManager, permission);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Text that already parses as a JSON object or array goes to the promise unchanged. Other text
     * goes through resolve and is quoted by Gson.
     */
    public void resolveString(String key) {
        if (isJson(key)) {
            Promise promise = (Promise) wrappedValue;
            promise.resolve(key);
        } else {
            resolve(key);
        }
    }

    /**
     * Tries an object first, then an array. Text such as 42 or plain words fails both and gives
     * false.
     */
    private static boolean isJson(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }

    /**
     * From an Activity the intent starts with request code 4, so the result comes back to it. Any
     * other context has no task of its own to join, so FLAG_ACTIVITY_NEW_TASK is added before
     * starting.
     */
    public void startIntent(Intent intent) {
        Context context = (Context) wrappedValue;
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 4);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Writes the message length as a varint with a 7-bit prefix, then the message bytes, into the
     * okio.Buffer held in wrappedValue.
     */
    public void writeMessage(okio.ByteString message) {
        int size = message.size();
        writeVarint(size, 127);
        ((okio.Buffer) wrappedValue).write(message);
    }

    // Writes value into the prefix; if it does not fit, the rest follows in 7-bit groups.
    public void writeVarint(int value, int prefixMask) {
        okio.Buffer bufferedSink = (okio.Buffer) wrappedValue;
        // Example with prefixMask 127: a value of 10 is the single byte 10. For 300, it writes 127
        // and 173 is left; 173 & 127 | 128 = 173 is written, and then 173 >>> 7 = 1 is written as
        // the last byte, giving 127, 173, 1. A value of exactly 127 gives 127 followed by 0.
        if (value < prefixMask) {
            bufferedSink.writeByte(value);
            return;
        }
        bufferedSink.writeByte(prefixMask);
        value -= prefixMask;
        // Every byte except the last has its high bit set to show that more groups follow. Groups
        // are written low-order first.
        while (value >= 128) {
            int b = value & 127 | 128;
            bufferedSink.writeByte(b);
            value >>>= 7;
        }
        bufferedSink.writeByte(value);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        ((Promise) wrappedValue).reject(code, throwable);
    }

    @Override
    public void reject(String code, String errMsg, Throwable throwable) {
        ((Promise) wrappedValue).reject(code, errMsg, throwable);
    }

    @Override
    public void reject(String code) {
        ((Promise) wrappedValue).reject(code);
    }

    @Override
    public void reject(Throwable throwable) {
        ((Promise) wrappedValue).reject(throwable);
    }

    /**
     * Stores any object as the wrapped value under the given type without checks. The role methods
     * cast it later.
     */
    public WrapperHolder(Object wrapped, int type) {
        this.type = type;
        this.wrappedValue = wrapped;
    }

    /**
     * Wraps the parser holder that parseCollection expects in wrappedValue, always as type 2.
     */
    public WrapperHolder(WrapperHolder input) {
        this.type = 2;
        // Null is never stored. If throwNullPointer returns, throw null raises a NullPointerException.
        if (input == null) {
            ApiResponseHandler.throwNullPointer("Parser should not be null");
            throw null;
        }
        this.wrappedValue = input;
    }

    /**
     * Type 11 holds a GestureDetector built from the context and listener. The plain
     * GestureDetector constructor needs a thread that has a Looper.
     */
    public WrapperHolder(Context context, android.view.GestureDetector.OnGestureListener gestureListener) {
        this.type = 11;
        this.wrappedValue = new android.view.GestureDetector(context, gestureListener);
    }
}
