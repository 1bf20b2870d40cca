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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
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

/**
 * Each constructor gives the four Object fields a different meaning, and each method casts them to
 * the types its own constructor stored. Calling a method on an instance built by a different
 * constructor fails with ClassCastException or NullPointerException.
 */
public final class WaxDispatcher implements SourceDecoder, StartableBuilder, SslDecisionListener, ActionModeCallback {

    public static volatile WaxDispatcher instance;

    /**
     * Code 3 stores lazy provider wrappers. Code 4 creates the ready, running-async and
     * running-sync deques. Code 8 builds the wax list path. Code 9 leaves every field null. Any
     * other code takes its registries from the dispatcher held by the WrapperHolder singleton.
     */
    public WaxDispatcher(int i) {
        switch (i) {
            case 3: {
                this.primary = DoubleCheck.of(RegistryProviders.switchRegistryProvider);
                this.secondary = DoubleCheck.of(RegistryProviders.handlerRegistryProvider);
                this.tertiary = DoubleCheck.of(RegistryProviders.counterRegistryProvider);
                this.state = DoubleCheck.of(RegistryProviders.ownerProvider);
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
                // If external storage is also unavailable, file stays null and getAbsolutePath
                // throws.
                if (file == null) {
                    file = ctx.getExternalFilesDir((String)null);
                }
                String mainPathStr = file.getAbsolutePath();
                String sdkNameStr = AppContext.getInstance().getSdkName();
                // This must run before the path is built, because the task ID comes from primary.
                // If the asset failed to load, primary is still null and the task ID lookup below
                // throws.
                this.loadWaxInfo();
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(mainPathStr);
                pathBuilder.append("/trinity/");
                pathBuilder.append(sdkNameStr);
                pathBuilder.append("/");
                pathBuilder.append(((WaxInfo)this.primary).getCandleTaskID());
                pathBuilder.append("/upgrade-waxlist.json");
                // Example: files dir "/data/files", SDK "abc" and task "7" give
                // "/data/files/trinity/abc/7/upgrade-waxlist.json".
                this.state = pathBuilder.toString();
                break;
            }
            case 9: {
                break;
            }
            default: {
                // The wrapped dispatcher's first three fields must hold InstanceProvider values. A
                // fresh owner is then registered in all three registries with false, a default
                // handler and a zero counter.
                WaxDispatcher providers = (WaxDispatcher) WrapperHolder.getInstance().wrapped;
                this.primary = (SwitchRegistry) ((InstanceProvider) providers.primary).get();
                this.secondary = (HandlerRegistry) ((InstanceProvider) providers.secondary).get();
                this.tertiary = (CounterRegistry) ((InstanceProvider) providers.tertiary).get();
                RegistryOwner owner = new RegistryOwner();
                this.state = owner;
                ((SwitchRegistry) this.primary).register(owner, Boolean.FALSE);
                ((HandlerRegistry) this.secondary).register(owner, new DefaultHandler());
                ((CounterRegistry) this.tertiary).register(owner, new DefaultEntry(0));
                break;
            }
        }
    }
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object state;
    public static final OfflinePackageManager sharedLock;



    /**
     * The default Content-Type is set here. A later putHeader with the same name replaces it,
     * because headers live in a HashMap.
     */
    public WaxDispatcher(String str, OnEventListener listener) {
        this.primary = str;
        this.secondary = listener;
        this.tertiary = new HashMap();
        this.putHeader("Content-Type", "application/json; charset=UTF-8");
    }

    /**
     * The load task receives this, so it starts only after every field is assigned.
     */
    public WaxDispatcher(Context context, OfflinePackageManager packageManager, SdkConfigHelper configHelper) {
        this.state = context;
        WebButton button = new WebButton(0);
        this.primary = button;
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

    public WaxDispatcher(WrapperHolder holder) {
        this.primary = holder;
    }

    public WaxDispatcher(SourceDecoder streamDecoder, SourceDecoder gifDecoder, BitmapPool bitmapPool) {
        this.primary = streamDecoder;
        this.secondary = gifDecoder;
        this.tertiary = bitmapPool;
    }



    public WaxDispatcher(Context context, ActionMode.Callback callback) {
        this.secondary = context;
        this.primary = callback;
        this.tertiary = new ArrayList();
        this.state = new SimpleArrayMap();
    }

    /**
     * this(9) leaves all fields null so they can be filled here. primary is the page-forward
     * action and secondary the page-back action used by updatePagerNavigation.
     */
    public WaxDispatcher(ViewPager2 pager) {
        this(9);
        this.state = pager;
        WrapperHolder forwardCommand = new WrapperHolder(this, 21);
        this.primary = forwardCommand;
        ExifReader backwardCommand = new ExifReader(this, 19);
        this.secondary = backwardCommand;
    }




    /**
     * withTags must be called first, or the null secondary throws. Each permission is checked
     * alone so the denied list names exactly the missing ones. With none denied, the withFilter
     * callback gets the full requested list, and if it throws, the withCallback callback gets the
     * same list. With any denied, only the withCallback callback runs, with the denied list. An
     * empty tag array counts as all granted.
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
            boolean granted = WaxDispatcher.sharedLock.checkPermissions((Context) holder.wrapped, single);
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
     * This uses double-checked locking on a volatile field, so other threads never see a
     * half-built instance. Code 0 takes the default branch, so the WrapperHolder singleton must
     * already hold a dispatcher with providers.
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
     * tertiary is the all-granted callback that start() tries first.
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

    /**
     * state is the callback for denials, and also the fallback when the all-granted callback
     * throws.
     */
    @Override
    public StartableBuilder withCallback(PermissionCallback callback) {
        this.state = (Object)callback;
        return (StartableBuilder)this;
    }

    /**
     * The handler is cancelled and pending cleared before the error is built with code -11 and the
     * SSL error's text. runOnStartUrl therefore sees a finished, failed load.
     */
    @Override
    public void cancelSslError() {
        ((SslErrorHandler)((ExifReader)this.primary).target).cancel();
        Flag flag = (Flag)this.state;
        flag.pending = false;
        SslError sslError = (SslError)this.secondary;
        String str = sslError.toString();
        sslError.getUrl();
        flag.error = new WebError(-11, str);
        WebViewState webViewState = (WebViewState)this.tertiary;
        AppUtils.runOnStartUrl(webViewState, flag.error);
    }

    @Override
    public void onDestroyActionMode2(ActionModeCompat mode) {
        ((ActionMode.Callback)this.primary).onDestroyActionMode(getActionModeWrapper(mode));
    }

    @Override
    public boolean onActionItemClicked2(ActionModeCompat amc, MenuItem menuItem) {
        ActionMode.Callback callback = (ActionMode.Callback) this.primary;
        ActionModeWrapper wrapper = getActionModeWrapper(amc);
        // A new item wrapper is made on every click, unlike menu wrappers, which are cached in
        // state.
        androidx.appcompat.view.menu.a itemWrapper =
                new androidx.appcompat.view.menu.a((Context) this.secondary, (CompatMenuItem) menuItem);
        return callback.onActionItemClicked(wrapper, itemWrapper);
    }

    /**
     * sslAccepted is static, so one acceptance sets it process-wide. pending is cleared before the
     * handler resumes loading.
     */
    @Override
    public void proceedSslError() {
        Flag.sslAccepted = true;
        ((Flag)this.state).pending = false;
        ((SslErrorHandler)((ExifReader)this.primary).target).proceed();
    }

    /**
     * The menu wrapper is cached per framework menu in state, so create and prepare hand the
     * callback the same wrapper object for one menu.
     */
    @Override
    public boolean onCreateActionMode(ActionModeCompat mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.primary;
        ActionModeWrapper wrapper = getActionModeWrapper(mode);
        SimpleArrayMap arrayMap = (SimpleArrayMap) state;
        Menu menuWrapper = (Menu) arrayMap.getOrDefault(menu, null);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapper((Context) secondary, (FragmentRecord) menu);
            arrayMap.put(menu, menuWrapper);
        }
        return callback.onCreateActionMode(wrapper, menuWrapper);
    }

    @Override
    public boolean onPrepareActionMode(ActionModeCompat mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.primary;
        ActionModeWrapper wrapper = getActionModeWrapper(mode);
        SimpleArrayMap arrayMap = (SimpleArrayMap) state;
        Menu menuWrapper = (Menu) arrayMap.getOrDefault(menu, null);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapper((Context) secondary, (FragmentRecord) menu);
            arrayMap.put(menu, menuWrapper);
        }
        return callback.onPrepareActionMode(wrapper, menuWrapper);
    }



    /**
     * Every record is checked before any is stored, so one not-ready record throws with the store
     * unchanged. Stored entries are copies rebuilt from each record's content. The store is saved
     * once, after all records.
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
            synchronized (store.lock) {
                // replace any stored record with the same name
                Iterator iterator = ((ArrayList) store.getRecords()).iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(((PackageRecord) iterator.next()).packageInfo.getName(),
                            record.packageInfo.getName())) {
                        iterator.remove();
                        // Only the first stored record with that name is removed; any further
                        // duplicates stay.
                        break;
                    }
                }
                List stored = store.getRecords();
                PackageRecord copy = PackageRecord.create(record.getContent());
                ((ArrayList) stored).add(copy);
                store.markChanged();
            }
        }
        ((ResourceRecordStore)this.tertiary).save();
    }


    /**
     * The scratch buffer comes from the shared pool and goes back in finally, even when decoding
     * throws. The result is null when neither decoder produced anything.
     */
    @Override
    public Resource decode(int width, int height, Object input) throws IOException {
        ImageSource source = (ImageSource) input;
        BytePool pool = BytePool.shared;
        byte[] buffer = pool.obtain();
        ImageWrapper wrapper;
        try {
            wrapper = this.decodeImage(source, width, height, buffer);
        } finally {
            pool.release(buffer);
        }
        if (wrapper != null) {
            return new ImageWrapperResource(wrapper);
        }
        return null;
    }

    /**
     * This loads only while primary is null, and the lock makes concurrent callers parse once. A
     * failure is printed and leaves primary null, so the next call tries again.
     */
    public synchronized void loadWaxInfo() {
        if (((WaxInfo)this.primary) == null) {
            Context application = AppUtils3.getApplication();
            Context application2 = (Application) application.getApplicationContext();
            InputStream inputStream = null;
            try {
                inputStream = application2.getResources().getAssets().open("wax-info.json");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byte[] data = byteArrayOutputStream.toByteArray();
                // Bytes are decoded with the platform default charset.
                String content = new String(data);
                WaxInfo info = (WaxInfo) WcbApiFactory.fromJson(WaxInfo.class, new JSONObject(content));
                this.primary = info;
                this.secondary = info.getWaxList();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
    }

    /**
     * A stream's header is sniffed and the stream rewound. A GIF with more than one frame stays a
     * GIF resource. A single-frame GIF becomes a bitmap of its first frame, backed by the pool in
     * tertiary. Anything else, or a GIF the GIF decoder rejects, goes to the stream decoder.
     */
    public ImageWrapper decodeImage(ImageSource source,
            int width,
            int height,
            byte[] buffer) throws IOException {
        SourceDecoder streamDecoder = (SourceDecoder)this.primary;
        InputStream input = source.stream;
        if (input != null) {
            MarkableBufferedStream stream = new MarkableBufferedStream(input, buffer);
            // The type sniff must read no more than 2048 bytes, or reset cannot rewind to the
            // start.
            stream.mark(2048);
            ExifParser parser = new ExifParser(stream);
            ImageHeaderParser.ImageType type = parser.readImageType();

            stream.reset();
            ImageWrapper wrapper;
            if (type == ImageHeaderParser.ImageType.GIF) {
                Resource gifResource = ((SourceDecoder)this.secondary).decode(width, height, stream);
                if (gifResource != null) {
                    GifImage gif = (GifImage) gifResource.get();
                    int numFrames = gif.decoder.header.frameCount;
                    if (numFrames > 1) {
                        wrapper = new ImageWrapper(null, gifResource);
                    } else {
                        BitmapResource bitmapResource = new BitmapResource(gif.state.firstFrame, (BitmapPool) this.tertiary);
                        wrapper = new ImageWrapper(bitmapResource, null);
                    }
                } else {
                    wrapper = null;
                }
            } else {
                wrapper = null;
            }
            if (wrapper == null) {
                // The rewound buffered stream is passed on, since the raw stream has already been
                // read past the header.
                Resource resource = streamDecoder.decode(width, height, new ImageSource(stream, source.descriptor));
                if (resource == null) {
                    return null;
                } else {
                    return new ImageWrapper(resource, null);
                }
            }

            return wrapper;

        } else {
            Resource resource = streamDecoder.decode(width, height, source);
            if (resource == null) {
                return null;
            } else {
                return new ImageWrapper(resource, null);
            }
        }
    }


    /**
     * The ID is built once, from the secondary decoder's ID followed by the primary's, and cached
     * in state.
     */
    @Override
    public String getId() {
        if (((String)this.state) == null) {
            StringBuilder idBuilder = new StringBuilder();
            idBuilder.append(((SourceDecoder)this.secondary).getId());
            idBuilder.append(((SourceDecoder)this.primary).getId());
            this.state = idBuilder.toString();
        }
        return (String)this.state;
    }

    public void putHeader(String name, String value) {
        ((HashMap)this.tertiary).put(name, value);
    }

    /**
     * A call runs at once only while fewer than 64 calls run in total and fewer than 5 target its
     * host. Otherwise it waits in secondary. With 5 calls running to one host, a sixth to that
     * host waits even though far fewer than 64 run.
     */
    public synchronized void enqueueCall(QueuedCall call) {
        if (((ArrayDeque) this.tertiary).size() < 64 && this.runningCallsForHost(call) < 5) {
            ((ArrayDeque) this.tertiary).add(call);
            ((ThreadPoolExecutor) this.getExecutorService()).execute(call);
        } else {
            ((ArrayDeque) this.secondary).add(call);
        }
    }

    public synchronized void addExecutedCall(SyncCall call) {
        ((ArrayDeque) this.state).add(call);
    }

    /**
     * Finishing a call that is not in the running set throws AssertionError. Otherwise its slot is
     * freed and waiting calls are promoted.
     */
    public synchronized void finishAsyncCall(QueuedCall call) {
        if (((ArrayDeque) this.tertiary).remove(call)) {
            this.promoteReadyCalls();
            return;
        }
        throw new AssertionError("AsyncCall wasn't running!");
    }

    public synchronized void finishSyncCall(SyncCall call) {
        if (((ArrayDeque) this.state).remove(call)) {
            return;
        }
        throw new AssertionError("Call wasn't in-flight!");
    }

    /**
     * Wrappers are matched by identity of the mode, created on first use and kept in tertiary.
     * Every callback therefore gets the same wrapper for one mode.
     */
    public ActionModeWrapper getActionModeWrapper(ActionModeCompat actionModeCompat) {
        ArrayList arrayList = (ArrayList) this.tertiary;
        int n = arrayList.size();
        for (int n2 = 0; n2 < n;) {
            ActionModeWrapper wrapper = (ActionModeWrapper) arrayList.get(n2);
            if (wrapper != null && wrapper.mode == actionModeCompat) {
                return wrapper;
            }
            ++n2;
        }
        ActionModeWrapper created = new ActionModeWrapper((Context) this.secondary, actionModeCompat);
        arrayList.add(created);
        return created;
    }


    /**
     * The pool has zero core threads, no upper bound and a SynchronousQueue. Each submitted call
     * gets an idle or new thread at once, and idle threads end after 60 seconds. The 64-call limit
     * in enqueueCall is what bounds concurrency.
     */
    public synchronized ExecutorService getExecutorService() {
        if (this.primary == null) {
            // reads the utility class's shared bytes before the thread factory is created
            byte[] utilBytes = HttpUtil.bytes;
            this.primary = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
                    TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory("OkHttp Dispatcher", false));
        }
        return (ThreadPoolExecutor) this.primary;
    }

    /**
     * This method is not synchronized, so callers must hold this object's lock, as finishAsyncCall
     * does. Waiting calls are scanned in order, and those whose host already has 5 running stay
     * queued. Scanning stops once 64 calls run.
     */
    public void promoteReadyCalls() {
        ArrayDeque readyAsyncCalls = (ArrayDeque) this.secondary;
        ArrayDeque runningAsyncCalls = (ArrayDeque) this.tertiary;
        if (runningAsyncCalls.size() >= 64 || readyAsyncCalls.isEmpty()) {
            return;
        }

        Iterator iterator = readyAsyncCalls.iterator();
        while (iterator.hasNext()) {
            QueuedCall call = (QueuedCall) iterator.next();
            if (this.runningCallsForHost(call) < 5) {
                iterator.remove();
                runningAsyncCalls.add(call);
                ((ThreadPoolExecutor) this.getExecutorService()).execute(call);
            }
            if (runningAsyncCalls.size() < 64) continue;
            return;
        }
        return;
    }

    /**
     * The count includes the call itself if it is already in the running set.
     */
    public int runningCallsForHost(QueuedCall call) {
        ArrayDeque runningAsyncCalls = (ArrayDeque) this.tertiary;
        int n = 0;
        Iterator iterator = runningAsyncCalls.iterator();
        while (iterator.hasNext()) {
            QueuedCall running = (QueuedCall) iterator.next();
            boolean bl = ((HttpRequest) running.call.request).toUrl().getHost().equals(((HttpRequest) call.call.request).toUrl().getHost());
            if (!bl) continue;
            ++n;
        }
        return n;
    }


    /**
     * All four page actions are removed first, so none are left behind when the method returns
     * early for a missing adapter, zero items or r false.
     */
    public void updatePagerNavigation() {
        ExifReader backwardCommand = (ExifReader) this.secondary;
        WrapperHolder forwardCommand = (WrapperHolder) this.primary;
        int n;
        ViewPager2 viewPager2 = (ViewPager2) state;

        n = android.R.id.accessibilityActionPageLeft;

        ViewCompat.removeAccessibilityAction(n, viewPager2);
        ViewCompat.removeAccessibilityAction(android.R.id.accessibilityActionPageRight, viewPager2);
        ViewCompat.removeAccessibilityAction(android.R.id.accessibilityActionPageUp, viewPager2);
        ViewCompat.removeAccessibilityAction(android.R.id.accessibilityActionPageDown, viewPager2);

        //check if these A11y actions would have any effect
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }
        if (!viewPager2.r) {
            return;
        }

        if (viewPager2.getOrientation() == 0) {
            // Layout direction 1 is right-to-left, and there the forward action is offered as page
            // left.
            boolean bl = viewPager2.g.getLayoutDirection() == 1;
            int n2 = bl ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            int n3 = bl ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
            // Forward is offered only while d_3 is below the last index, and back only while d_3
            // is above 0. With one item, neither is added.
            if (viewPager2.d_3 < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityActionInfo(n2, (String)null), forwardCommand);
            }
            if (viewPager2.d_3 <= 0) return;

            ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityActionInfo(n3, (String)null), backwardCommand);
            return;
        }

        if (viewPager2.d_3 < itemCount - 1) {
            ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityActionInfo(android.R.id.accessibilityActionPageDown, (String)null), forwardCommand);
        }
        if (viewPager2.d_3 <= 0) return;

        ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityActionInfo(android.R.id.accessibilityActionPageUp, (String)null), backwardCommand);
    }
}
