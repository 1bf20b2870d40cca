/*
 * Serves several unrelated roles, chosen by kind, through the shared resource, payload and ready
 * fields. As the kind-0 singleton it manages finances.db: ensureDbReady copies the bundled asset
 * on first use or upgrades an existing file, and openDatabase reopens the cached connection when
 * needed; it also posts toast requests to a background ToastHandler. As a loading handler,
 * resource is the inflated view and payload a CompositeSubscription that show fills with a delayed
 * timer. As a request callback, onTime emits one held value to an rx subscriber or a
 * FlatMapSubscriber.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.sdk.home.R;
import com.quarevan.financial.DBUpdater;
import com.quarevan.financial.FinanceApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Shared helper for the local finance database, the global toast and the loading view.
 * What {@code resource} and {@code payload} hold depends on {@code kind}.
 */
public final class FinanceDbManager implements LoadingHandler, TimeChangeListener {

    /**
     * Cached application data directory, filled on the first getDbPath call that finds it null.
     */
    public static String dataDir;
    /**
     * Full database path, computed once: a dataDir D gives D + "/finances.db".
     */
    public static String dbPath;
    public static FinanceDbManager instance;
    /**
     * Set to null whenever showMessage creates the toast thread.
     */
    public static Toast toast;
    public static LinearLayout toastLayout;
    /**
     * Filled lazily by getAppContext from FinanceApp.instance. getDbPath and
     * copyDatabaseFromAssets read the field directly, not through getAppContext, and ensureDbReady
     * does nothing while it is null.
     */
    public static Context appContext;

    /**
     * Decides what resource and payload hold: a SQLiteDatabase and a ToastHandler for the
     * singleton (0), a View and a CompositeSubscription for a loading view, the value and a
     * FlatMapSubscriber for kind 3 in onTime, and an rx subscriber and the value for other onTime
     * kinds.
     */
    public final int kind;
    public Object resource;
    public Object payload;
    /**
     * Shared guard: true once the database is ready, while the loading view is shown, or after the
     * single onTime emission.
     */
    public boolean ready;

    public FinanceDbManager(int kind) {
        this.kind = kind;

        // Kind 4 keeps a set whose members are held weakly through a WeakHashMap, plus a plain
        // list; every other kind starts with no resource.
        switch (kind) {
            case 4:
                this.resource = Collections.newSetFromMap(new WeakHashMap<>());
                this.payload = new ArrayList<>();
                break;
            default:
                this.resource = null;
        }
    }

    public static Context getAppContext() {
        if (appContext == null) {
            appContext = FinanceApp.instance.getApplicationContext();
        }
        return appContext;
    }

    /**
     * Resolves the data directory from the package info when it is not cached; a failed lookup
     * leaves dir null.
     */
    public static String getDbPath() {
        if (dbPath == null) {
            String dir = dataDir;
            if (dir == null) {
                PackageManager pm = appContext.getPackageManager();
                String packageName = appContext.getPackageName();

                try {
                    dir = pm.getPackageInfo(packageName, 0).applicationInfo.dataDir;
                    dataDir = dir;
                } catch (PackageManager.NameNotFoundException e) {
                    if (e.getMessage() != null) {
                        e.getMessage();
                    }
                    boolean debugMode = EmptyRunnable.debugMode;
                    dir = null;
                }
            }

            dbPath = new StringBuilder(dir).append("/finances.db").toString();
        }
        return dbPath;
    }

    /**
     * Synchronized so that concurrent first calls create a single kind-0 instance.
     */
    public static synchronized FinanceDbManager getInstance() {
        if (instance == null) {
            instance = new FinanceDbManager(0);
        }
        return instance;
    }

    @Override
    public View createView(Context context) {
        // The view is inflated once and cached in resource; later calls return it whatever context
        // is passed.
        View view = (View) this.resource;
        if (view != null) {
            return view;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.webv_loading, null, false);
            this.resource = view;
            ApiConfig.resetView(view);
            return (View) this.resource;
        }
    }

    @Override
    public void onTime(long n) {
        switch (this.kind) {
            // Kind 3 reacts only to the first positive request. It forwards the held value to the
            // parent's downstream, counts one item produced on innerSubscriptions, clears
            // innerActive and drains so the parent can move on.
            case 3:
                // emits the held value to the parent subscriber once
                if (!ready && n > 0L) {
                    ready = true;
                    FlatMapSubscriber parent = (FlatMapSubscriber) this.payload;
                    Object value = this.resource;
                    parent.downstream.onNext(value);
                    parent.innerSubscriptions.produced(1L);
                    parent.innerActive = false;
                    parent.drain();
                }
                return;
            default:
                // emits the held value once, then completes
                if (!ready) {
                    // A negative n raises an illegal-state error that includes n. An n of 0 does
                    // nothing and leaves ready false, so a later positive request still emits.
                    if (n >= 0L) {
                        if (n != 0L) {
                            ready = true;
                            rx.Subscriber subscriber = (rx.Subscriber) this.resource;
                            if (!subscriber.isUnsubscribed()) {
                                Object value = this.payload;

                                // If onNext throws, the error goes to handleErrorWithTag with the
                                // value and onCompleted is skipped; completion also requires the
                                // subscriber to still be subscribed.
                                try {
                                    subscriber.onNext(value);
                                } catch (Throwable thr) {
                                    AppUtils2.handleErrorWithTag(thr, subscriber, value);
                                    return;
                                }

                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                }
                            }
                        }
                    } else {
                        ApiResponseHandler.throwIllegalState(FragmentTransactionHelper.concat("n >= required but it was ", n));
                    }
                }
                return;
        }
    }

    @Override
    public void setProgress(int percent) {
        // Progress above 25 hides the loader: 30 hides it, 25 keeps it.
        if (percent > 25) {
            this.hide();
        }
    }

    synchronized public boolean copyDatabaseFromAssets() {
        boolean success = false;
        FileOutputStream fos = null;
        InputStream is = null;

        try {
            // An open connection is closed first so that the file is not in use while it is
            // replaced.
            SQLiteDatabase db = (SQLiteDatabase) this.resource;
            if (db != null && db.isOpen()) {
                ((SQLiteDatabase) this.resource).close();
                this.resource = null;
            }

            File targetFile = new File(getDbPath());
            // An existing file is left untouched and reported as false, not copied over.
            if (targetFile.exists()) {
                return false;
            }

            is = appContext.getAssets().open("finances.db");
            fos = new FileOutputStream(targetFile);

            byte[] buffer = new byte[1024];
            int readBytes = 0;
            // Copies in 1024-byte chunks until read returns -1; a read of 0 writes nothing and the
            // loop goes on.
            while (readBytes != -1) {
                readBytes = is.read(buffer, 0, 1024);
                if (readBytes > 0) {
                    fos.write(buffer, 0, readBytes);
                }
            }

            success = true;
        } catch (Exception e) {
            boolean debugMode = EmptyRunnable.debugMode;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failure after the output file was opened deletes the partial copy, so the next
            // ensureDbReady starts clean; on the early existing-file return fos is null, so the
            // file is kept.
            if (!success && fos != null) {
                new File(getDbPath()).delete();
            }
        }

        return success;
    }

    /**
     * Prepares the file on first use, then returns the cached or newly opened connection, which is
     * null if opening has never succeeded.
     */
    synchronized public SQLiteDatabase getWritableDb() {
        if (!ready) {
            ensureDbReady();
        }

        return openDatabase();
    }

    @Override
    public void hide() {
        // Clearing ready lets the next show run its setup again.
        ApiConfig.resetView((View) this.resource);
        this.ready = false;
    }

    synchronized public void ensureDbReady() {
        if (ready) {
            return;
        }
        if (appContext == null) {
            return;
        }

        // A missing file is copied from assets, and a failed copy keeps ready false so that the
        // next call retries; an existing file is instead passed to DBUpdater through an open
        // connection.
        if (!new File(getDbPath()).exists()) {
            if (!copyDatabaseFromAssets()) {
                this.ready = false;
                return;
            }
        } else {
            new DBUpdater(this.openDatabase()).updateDb();
        }

        this.ready = true;
    }

    public SQLiteDatabase openDatabase() {
        SQLiteDatabase db = (SQLiteDatabase) this.resource;
        if (db == null || !db.isOpen()) {
            try {
                // Flag 16 is SQLiteDatabase.NO_LOCALIZED_COLLATORS, opened read-write; a failure
                // leaves resource as it was.
                this.resource = SQLiteDatabase.openDatabase(getDbPath(), null, 16);
            } catch (Exception e) {
                boolean debugMode = EmptyRunnable.debugMode;
            }
        }

        return (SQLiteDatabase) this.resource;
    }

    public void showMessage(int drawableId, String text) {
        // Double-checked creation: the first caller starts a "GlobalThread" HandlerThread, builds
        // the ToastHandler on its looper and drops any cached toast; later calls reuse the
        // handler.
        if ((ToastHandler) this.payload == null) {
            synchronized (this) {
                if ((ToastHandler) this.payload == null) {
                    HandlerThread thread = new HandlerThread("GlobalThread");
                    thread.start();
                    toast = null;
                    this.payload = new ToastHandler(thread.getLooper());
                }
            }
        }

        // Message 1 carries the text in obj, 0 in arg1 and the drawable id in arg2; the toast is
        // handled on the handler's thread, not the caller's.
        Message message = ((ToastHandler) this.payload).obtainMessage(1);
        message.obj = text;
        message.arg1 = 0;
        message.arg2 = drawableId;
        ((ToastHandler) this.payload).sendMessage(message);
    }

    public void showErrorToast(String message) {
        // Uses a fixed drawable resource as the icon.
        showMessage(2131231071, message);
    }

    @Override
    public void show() {
        // Runs once per hide/show cycle: the view is reset and given the default loading text, and
        // a 500 ms timer delivering to TaggedSubscriber on the main thread is added to payload so
        // it can be unsubscribed with the others. ready is set even without a view, so later calls
        // do nothing until hide.
        if (!this.ready) {
            this.ready = true;
            View loadingView = (View) this.resource;
            if (loadingView != null) {
                ApiConfig.resetView(loadingView);
                TextView tip = (TextView) ((View) this.resource).findViewById(R.id.webv_tvCircleValue);
                if (TextUtils.isEmpty("")) {
                    tip.setText(R.string.webv_sdk_default_loading);
                } else {
                    tip.setText("");
                }

                ((rx.subscriptions.CompositeSubscription) this.payload).add(rx.Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TaggedSubscriber(this, 6)));
            }
        }
    }

    /**
     * Loading-handler form: kind 1 with no view yet, so createView must run before show does any
     * work.
     */
    public FinanceDbManager(rx.subscriptions.CompositeSubscription subscriptions) {
        this.kind = 1;
        this.payload = subscriptions;
    }

    /**
     * Kind 2 holds two lists and a ready flag supplied by the caller.
     */
    public FinanceDbManager(boolean ready, ArrayList first, ArrayList second) {
        this.kind = 2;
        this.ready = ready;
        this.resource = first;
        this.payload = second;
    }

    /**
     * Generic form for kinds whose resource and payload the caller supplies, such as the
     * request-callback kinds used by onTime.
     */
    public FinanceDbManager(int kind, Object resource, Object payload) {
        this.kind = kind;
        this.resource = resource;
        this.payload = payload;
    }
}
