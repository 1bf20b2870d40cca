/*
 * Serves several unrelated roles, and the constructor used decides which role an instance takes.
 * The roles are: a registry holder built by integer mode, a permission-check builder, an SSL error
 * decision listener, a forwarder for action-mode callbacks, a Glide GIF/bitmap decoder, an
 * offline-resource record updater and an HTTP header holder. The four Object fields hold different
 * types in each role. Each method casts them to what its own constructor stored, so a method
 * called on an instance built for another role fails with a ClassCastException or
 * NullPointerException.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

import android.app.Application;
import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;

import androidx.appcompat.view.SupportActionModeWrapper;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResourceDecoder;
import com.lanrovan.android.trinitymanage.vo.WaxInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import androidx.collection.SimpleArrayMap;

public final class WaxDispatcher implements ResourceDecoder, StartableBuilder, SslDecisionListener, ActionModeCallback {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile WaxDispatcher instance;

    /**
     * Mode 3 wraps four registry providers in Dagger DoubleCheck, which memoizes the first get.
     * Mode 4 creates three empty deques. Mode 8 loads the wax info and builds a file path. Mode 9
     * leaves every field null. Any other mode reads the registries from the dispatcher held by
     * WrapperHolder.
     */
    public WaxDispatcher(int i) {
        switch (i) {
            case 3: {
                this.primary = dagger.internal.DoubleCheck.provider(RegistryProviders.switchRegistryProvider);
                this.secondary = dagger.internal.DoubleCheck.provider(RegistryProviders.handlerRegistryProvider);
                this.tertiary = dagger.internal.DoubleCheck.provider(RegistryProviders.counterRegistryProvider);
                this.state = dagger.internal.DoubleCheck.provider(RegistryProviders.ownerProvider);
                break;
            }
            case 4: {
                this.secondary = new ArrayDeque();
                this.tertiary = new ArrayDeque();
                this.state = new ArrayDeque();
                break;
            }
            case 8: {
                Context ctx = AppUtils3.getApplication();
                File file = ctx.getFilesDir();
                if (file == null) {
                    // Falls back to the app's external files directory when the internal one is
                    // unavailable.
                    file = ctx.getExternalFilesDir((String)null);
                }
                String mainPathStr = file.getAbsolutePath();
                String sdkNameStr = AppContext.getInstance().getSdkName();
                // Must run before the task ID is read, because it is what fills primary with the
                // WaxInfo.
                this.loadWaxInfo();
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(mainPathStr);
                pathBuilder.append("/trinity/");
                pathBuilder.append(sdkNameStr);
                pathBuilder.append("/");
                pathBuilder.append(((WaxInfo)this.primary).getCandleTaskID());
                pathBuilder.append("/upgrade-waxlist.json");
                // Yields <files dir>/trinity/<sdk name>/<candle task id>/upgrade-waxlist.json.
                this.state = pathBuilder.toString();
                break;
            }
            case 9: {
                break;
            }
            default: {
                // The held dispatcher must have been built in mode 3, since its fields are cast to
                // providers. Because of DoubleCheck, every such instance shares the same three
                // registries.
                WaxDispatcher providers = (WaxDispatcher) WrapperHolder.getInstance().wrappedValue;
                this.primary = (SwitchRegistry) ((javax.inject.Provider) providers.primary).get();
                this.secondary = (HandlerRegistry) ((javax.inject.Provider) providers.secondary).get();
                this.tertiary = (CounterRegistry) ((javax.inject.Provider) providers.tertiary).get();
                // A fresh owner is registered with default entries: false, a DefaultHandler and a
                // DefaultEntry(0).
                RegistryOwner owner = new RegistryOwner();
                this.state = owner;
                ((SwitchRegistry) this.primary).register(owner, Boolean.FALSE);
                ((HandlerRegistry) this.secondary).register(owner, new DefaultHandler());
                ((CounterRegistry) this.tertiary).register(owner, new DefaultEntry(0));
                break;
            }
        }
    }
    /**
     * Meaning varies by role: a registry, WaxInfo, URL, WrapperHolder, SSL handler holder,
     * decoder, WebButton or action-mode wrapper.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object state;
    /**
     * Provides the hasPermissions check used by start.
     */
    public static final OfflinePackageManager sharedLock;



    public WaxDispatcher(String url, OnEventListener listener) {
        this.primary = url;
        this.secondary = listener;
        this.tertiary = new HashMap();
        // Every request made this way starts with a JSON content type. A later putHeader with the
        // same name replaces it.
        this.putHeader("Content-Type", "application/json; charset=UTF-8");
    }

    public WaxDispatcher(Context context, OfflinePackageManager packageManager, SdkConfigHelper configHelper) {
        this.state = context;
        WebButton button = new WebButton(0);
        this.primary = button;
        // The same WebButton is shared by the service hub and the record store. All fields are set
        // before the load task starts, so the task sees a fully built dispatcher.
        this.secondary = new ServiceHub(19, button, configHelper);
        this.tertiary = new ResourceRecordStore(packageManager, button);
        ResourceLoadTask loadTask = new ResourceLoadTask(this);
        loadTask.execute(new Void[0]);
    }

    public WaxDispatcher(Object stateValue, Object primaryValue, Object secondaryValue, Object tertiaryValue) {
        this.state = stateValue;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
        this.tertiary = tertiaryValue;
    }

    /**
     * For the permission builder, the holder's wrapped value must be a Context. withTags must be
     * called before start, since start reads secondary as the String array.
     */
    public WaxDispatcher(WrapperHolder holder) {
        this.primary = holder;
    }

    public WaxDispatcher(ResourceDecoder streamDecoder, ResourceDecoder gifDecoder, BitmapPool bitmapPool) {
        this.primary = new GifBitmapWrapperResourceDecoder(streamDecoder, gifDecoder, bitmapPool);
    }



    public WaxDispatcher(Context context, ActionMode.Callback callback) {
        this.secondary = context;
        this.primary = new SupportActionModeWrapper.CallbackWrapper(context, callback);
    }





    /**
     * Each permission is checked on its own, so only the missing ones are collected. Example:
     * requesting CAMERA and LOCATION with only LOCATION missing sends [LOCATION] to the callback
     * in state. When nothing is missing, the filter callback in tertiary receives the full list.
     * If that callback is null, no one is notified.
     */
    @Override
    public void start() {
        WrapperHolder holder = (WrapperHolder)this.primary;
        String[] permissions = (String[])this.secondary;
        ArrayList denied = new ArrayList(1);
        String[] requested = permissions;
        int index = 0;
        int count;
        for(count = requested.length; index < count; ++index) {
            String permission = requested[index];
            String[] single = new String[1];
            String current = requested[index];
            single[0] = current;
            boolean granted = WaxDispatcher.sharedLock.hasPermissions((Context) holder.wrappedValue, single);
            if(!granted) {
                denied.add(permission);
            }
        }

        PermissionCallback callback = null;
        if(denied.isEmpty()) {
            callback = (PermissionCallback)this.tertiary;
            if (callback == null) {
                return;
            } else {
                List requestedList = Arrays.asList((String[])this.secondary);
                try {
                    ((PermissionCallback)this.tertiary).onResult(requestedList);
                    return;
                } catch(Exception ex) {
                    // If the filter callback throws, the full requested list goes to the state
                    // callback instead.
                    callback = (PermissionCallback)this.state;
                    if(callback != null) {
                        callback.onResult(requestedList);
                    }
                }
            }

        } else {
            callback = (PermissionCallback)this.state;
            if(callback != null) {
                callback.onResult(denied);
            }
        }
    }


    /**
     * Double-checked singleton built in mode 0, which takes the default branch. The WrapperHolder
     * must therefore already hold a mode-3 dispatcher before the first call.
     */
    public static WaxDispatcher getInstance() {
        if (instance == null) {
            synchronized (WaxDispatcher.class) {
                if (instance == null) {
                    instance = new WaxDispatcher(0);
                }
            }
        }
        return instance;
    }


    static {
        sharedLock = new OfflinePackageManager();
    }

    /**
     * The builder setters fill tertiary (filter), secondary (tags) and state (callback), and
     * return this so calls can be chained.
     */
    @Override
    public StartableBuilder withFilter(PermissionCallback callback) {
        this.tertiary = (Object)callback;
        return (StartableBuilder)this;
    }

    @Override
    public StartableBuilder withTags(String... tags) {
        this.secondary = tags;
        return (StartableBuilder)this;
    }

    @Override
    public StartableBuilder withCallback(PermissionCallback callback) {
        this.state = (Object)callback;
        return (StartableBuilder)this;
    }

    /**
     * Cancels the pending SSL request and clears the pending flag. It then stores a WebError with
     * code -11 and the error text, and passes that error to runOnStartUrl with the web view state.
     */
    @Override
    public void cancelSslError() {
        ((SslErrorHandler)((ExifReader)this.primary).target).cancel();
        Flag flag = (Flag)this.state;
        flag.pending = false;
        SslError sslError = (SslError)this.secondary;
        String errorText = sslError.toString();
        sslError.getUrl();
        flag.error = new WebError(-11, errorText);
        WebViewState webViewState = (WebViewState)this.tertiary;
        AppUtils.runOnStartUrl(webViewState, flag.error);
    }

    @Override
    public void onDestroyActionMode2(ActionModeCompat mode) {
        ((SupportActionModeWrapper.CallbackWrapper) this.primary).onDestroyActionMode(mode);
    }

    @Override
    public boolean onActionItemClicked2(ActionModeCompat amc, MenuItem menuItem) {
        return ((SupportActionModeWrapper.CallbackWrapper) this.primary).onActionItemClicked(amc, menuItem);
    }

    @Override
    public void proceedSslError() {
        // sslAccepted is static, so accepting one error marks it for every Flag, not just this
        // one.
        Flag.sslAccepted = true;
        ((Flag)this.state).pending = false;
        ((SslErrorHandler)((ExifReader)this.primary).target).proceed();
    }

    /**
     * The menu wrapper is cached per framework menu, so create and prepare hand the callback the
     * same wrapper object for one menu.
     */
    @Override
    public boolean onCreateActionMode(ActionModeCompat mode, Menu menu) {
        return ((SupportActionModeWrapper.CallbackWrapper) this.primary).onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionModeCompat mode, Menu menu) {
        return ((SupportActionModeWrapper.CallbackWrapper) this.primary).onPrepareActionMode(mode, menu);
    }

    /**
     * The first pass checks that every record is ready before any change is made. A single unready
     * record throws, and none are stored. An empty array stores nothing but still saves.
     */
    public void refreshResources(PackageRecord[] records) throws Exception {
        PackageRecord[] recordArray = records;

        int len = records.length;
        int i;
        for(i = 0; i < len; i++) {
            PackageRecord record = recordArray[i];
            if(!((WebButton)this.primary).isReady(record)) {
                StringBuilder message = new StringBuilder();
                message.append("resource ");
                message.append(record.packageInfo.getName());
                message.append(" not ready");
                throw new Exception(message.toString());
            }
        }
        recordArray = records;
        len = records.length;

        for(i = 0; i < len; i++) {
            PackageRecord record = recordArray[i];
            ResourceRecordStore store = (ResourceRecordStore)this.tertiary;
            // Each replacement happens under the store's lock. Only the first stored record with
            // the same name is removed. When two input records share a name, the later one
            // replaces the earlier.
            synchronized (store.lock) {
                // replace any stored record with the same name
                Iterator iterator = ((ArrayList) store.loadRecords()).iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(((PackageRecord) iterator.next()).packageInfo.getName(),
                            record.packageInfo.getName())) {
                        iterator.remove();
                        break;
                    }
                }
                List stored = store.loadRecords();
                // Stores a record rebuilt from its JSON form, not the caller's object.
                PackageRecord copy = PackageRecord.fromJson(record.toJson());
                ((ArrayList) stored).add(copy);
            }
        }
        ((ResourceRecordStore)this.tertiary).save();
    }


    /**
     * A GIF with more than one frame stays a GIF resource, a single-frame GIF becomes a bitmap of
     * its first frame, and anything else goes to the stream decoder. The result is null when
     * neither decoder produced anything.
     */
    @Override
    public Resource decode(Object input, int width, int height) throws IOException {
        // Only valid for an instance built with the decoder constructor. The input must be an
        // ImageVideoWrapper.
        return ((GifBitmapWrapperResourceDecoder) this.primary).decode((ImageVideoWrapper) input, width, height);
    }

    /**
     * Synchronized so the asset is parsed at most once at a time. It does nothing once primary
     * holds a WaxInfo. On any failure the error is printed and primary stays null, so a later call
     * tries again.
     */
    public synchronized void loadWaxInfo() {
        if (((WaxInfo)this.primary) == null) {
            Context application = AppUtils3.getApplication();
            Context appContext = (Application) application.getApplicationContext();
            InputStream inputStream = null;
            try {
                inputStream = appContext.getResources().getAssets().open("wax-info.json");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Reads the asset in 2048-byte chunks until read returns -1. The bytes are then
                // decoded with the platform default charset.
                byte[] buffer = new byte[2048];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byte[] data = byteArrayOutputStream.toByteArray();
                String content = new String(data);
                WaxInfo info = (WaxInfo) WcbApiFactory.fromJson(WaxInfo.class, new JSONObject(content));
                this.primary = info;
                // The offline package list is kept in secondary next to the WaxInfo in primary.
                this.secondary = info.getOfflinePkgList();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed in every case, even when parsing fails.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getId() {
        return ((GifBitmapWrapperResourceDecoder) this.primary).getId();
    }

    /**
     * Headers live in a HashMap, so only the last value set for a name is kept.
     */
    public void putHeader(String name, String value) {
        ((HashMap)this.tertiary).put(name, value);
    }
}
