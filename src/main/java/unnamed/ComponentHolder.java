/*
 * Serves many unrelated callback and helper roles through one class, chosen by the integer kind
 * and by the object held in target. Each method casts target to the type its role needs, so a
 * holder only works with the methods that match what it was built with; a mismatch fails with a
 * ClassCastException. Groups of methods share that target: the header methods treat it as a flat
 * list of name/value pairs, the refresh methods as a RefreshKernel, and loadHomeData as an
 * investment fragment. decode and getId switch on kind in the same way, so kind 1 pairs a
 * file-stream decoder with an empty id and any other kind pairs a GIF frame decoder with a fixed
 * id.
 */
package unnamed;

import com.lanrovan.android.financelib.http.vo.Config1;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;


import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.finance.asset.presentation.record.FinanceRecordFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarevan.financial.activity.GestureActivity;
import com.quarevan.financial.data.entity.SwitchBean;
import com.quarevan.financial.widget.GesturesPwdView;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import androidx.viewpager.widget.ViewPager;
import com.lanrovan.lib.imagepicker.R;
import com.lanrovan.lib.imagepicker.exhibition.PicExhibition;
import com.lanrovan.lib.imagepicker.exhibition.PicViewPager;
import com.mellebex.model.Notice;
import com.mellebex.model.UserLevel;
import com.mellebex.module.base.BaseFrag;
import com.mellebex.module.investment.InvestmentFrag;
import com.mellebex.net.InvestApi;
import com.mellebex.net.InvestHiveApi;
import com.mellebex.skyline.bean.FinanceScbAppFinancialPage;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;
import rx.Observer;

public final class ComponentHolder implements ResourceDecoder, CalendarCallback, OnEventListener, PasswordListener, Cancellable, Updater, ActivityResultListener, io.reactivex.functions.Function, PostListContext, ResponseCallback2 {

    /**
     * Static slot that no code in this class assigns.
     */
    public static ComponentHolder instance;

    /**
     * Built with kind 2 and no target, so toString on it fills target with the default SwitchBean
     * through ensureDefaultMode before printing.
     */
    public static final ComponentHolder shared = new ComponentHolder(2, false);

    /**
     * Read only by decode, getId and toString to pick a branch; the other methods ignore it and
     * rely on the runtime type of target alone.
     */
    public int kind;

    /**
     * The object each role works on; its runtime type must match the cast in whichever method is
     * called.
     */
    public Object target;

    /**
     * Builds a default target from kind: 12 gets a list with initial capacity 20, of the kind the
     * header methods expect; 14 gets an empty HashMap; any other kind gets an empty JSONObject for
     * putJsonField.
     */
    public ComponentHolder(int holderKind) {
        this.kind = holderKind;
        switch (holderKind) {
            case 12:
                this.target = new ArrayList(20);
                return;
            case 14:
                this.target = new HashMap();
                return;
            default:
                this.target = new JSONObject();
                return;
        }
    }

    public ComponentHolder(Object holderTarget, int holderKind) {
        this.kind = holderKind;
        this.target = holderTarget;
    }

    /**
     * Leaves target null, so only methods that fill it lazily, such as toString for kind 2, can be
     * used on such a holder.
     */
    public ComponentHolder(int holderKind, boolean z) {
        this.kind = holderKind;
    }

    /**
     * Wraps an investment fragment with kind 13 for loadHomeData, which casts target back to
     * InvestmentFrag.
     */
    public ComponentHolder(InvestmentFrag frag) {
        this.kind = 13;
        this.kind = 13;
        this.target = frag;
    }

    @Override
    public void onResponse(Object response) {
        ResponseListener vmd = (ResponseListener) this.target;
        vmd.onResponse(response);
        vmd.onCompleted();
    }

    @Override
    public void onError2(WacError error) {
        ResponseListener vmd = (ResponseListener) this.target;
        vmd.onError2(error);
        vmd.onCompleted();
    }

    @Override
    public void onPatternComplete(GesturesPwdView gesturesPwdView, ArrayList points) {
        GestureActivity activity = (GestureActivity) this.target;
        activity.gesturesAccount = "";
        if (points == null || points.size() < 4) {
            activity.showTip(activity.getResources().getString(2131821021), true);
            return;
        }
        Iterator it = points.iterator();
        while (it.hasNext()) {
            activity.gesturesAccount += (Integer) it.next();
        }
        if (activity.gesturesAccount.equals(activity.storeGesturesPwd)) {
            activity.finishWithResult(true);
        } else {
            activity.showTip(activity.getResources().getString(2131821028), true);
        }
        activity.mErrorTime++;
    }

    @Override
    public Resource decode(Object source, int width, int height) throws IOException {
        switch (this.kind) {
            case 1: {
                File file = (File) source;
                FileInputStream fileInputStream = null;
                Resource decoded;
                try {
                    fileInputStream = new FileInputStream(file);
                    decoded = ((ResourceDecoder) this.target).decode(fileInputStream, width, height);
                } catch (Throwable e) {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    throw e;
                }
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
                return decoded;
            }
            default: {
                Bitmap nextFrame = ((com.bumptech.glide.gifdecoder.GifDecoder) source).getNextFrame();
                BitmapPool bitmapPool = (BitmapPool) this.target;
                return nextFrame != null ? new BitmapResource(nextFrame, bitmapPool) : null;
            }
        }
    }

    public Object identity(ValueHolder holder) {
        return holder;
    }

    /**
     * Chooses the APK location. If the directory from ApkPaths.DIR exists or can be created, the
     * file sits there; otherwise it goes in the app's private data directory. Either path is kept
     * only when ApkPaths.isWritable accepts it, else it becomes the empty string. A missing file
     * launches nothing.
     */
    public void installApk() {
        String apkPath;
        Activity activity = ((Editor) this.target).getActivity();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String apkDir = StringUtils.appendToString(new StringBuilder(), ApkPaths.DIR, "/");
        File dir = new File(apkDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            StringBuilder pathBuilder = new StringBuilder();
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            String packageName = activity.getApplicationContext().getPackageName();
            try {
                apkPath = packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir;
            } catch (PackageManager.NameNotFoundException unused) {
                apkPath = null;
            }
            String privatePath = StringUtils.appendToString(pathBuilder, apkPath, "/示例_联系人.apk");
            if (ApkPaths.isWritable(activity, privatePath)) {
                apkPath = privatePath;
            } else {
                apkPath = "";
            }
        } else {
            String externalPath = apkDir.concat("示例_联系人.apk");
            if (ApkPaths.isWritable(activity, externalPath)) {
                apkPath = externalPath;
            } else {
                apkPath = "";
            }
        }
        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileUriUtils.getUri(apkFile.getAbsolutePath());
                intent.addFlags(1);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityNotFound(ActivityNotFoundException activityNotFoundException) {
        ((ForwardingSubscriber) ((ActivityResultHelper) this.target).subject).onError(activityNotFoundException);
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        ActivityResultHelper helper = (ActivityResultHelper) this.target;
        ForwardingSubscriber subscriber = (ForwardingSubscriber) helper.subject;
        Activity context = ActivityResultHelper.getActivity(helper);
        if (context == null) return;
        subscriber.onNext(new ActivityResultEvent(context, resultCode, data));
        subscriber.onCompleted();
    }

    @Override
    public void onEvent(ProcessingError error) {
        Observer observer = (Subscriber) this.target;
        observer.onNext(Boolean.TRUE);
        observer.onCompleted();
    }

    public void saveImageToGallery(List list) {
        PicExhibition picExhibition = (PicExhibition) this.target;
        ViewPager viewPager = (PicViewPager) picExhibition.findViewById(R.id.vpContent);
        Uri uri = ApiConfig.toUri((String) picExhibition.imageUrls.get(viewPager.getCurrentItem()));
        AppUtils.showToast(picExhibition, picExhibition.getString(R.string.p_saveing));
        // The same URL always gives the same hash code and so the same name, which lets the exists
        // check detect an earlier save of that image.
        String fileName = String.valueOf(uri.toString().hashCode());
        int saveMode = ImageConstants.DEFAULT_MODE;
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String filePath;
        if (externalStorageDirectory != null) {
            String separator = File.separator;
            File dir = new File(StringUtils.appendToString(new StringBuilder().append(externalStorageDirectory.getAbsolutePath()), separator, "example_app"));
            if (dir.exists() || dir.mkdirs()) {
                filePath = dir.getAbsolutePath() + separator + fileName + ".jpeg";
            } else {
                filePath = null;
            }
        } else {
            filePath = null;
        }
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            AppUtils.showToast(picExhibition, picExhibition.getString(R.string.p_file_exists));
            return;
        }
        MediaManager imageSaver = new MediaManager(picExhibition, filePath, 15, false);
        String uriText = uri.toString();
        File filePathWithoutProtocol = uriText.startsWith("file://") ? new File(uriText.substring(7, uriText.length())) : null;
        if (filePathWithoutProtocol != null) {
            String fileUriText = uri.toString();
            Bitmap fileBitmap = BitmapFactory.decodeFile((fileUriText.startsWith("file://") ? new File(fileUriText.substring(7, fileUriText.length())) : null).getAbsolutePath());
            if (fileBitmap != null) {
                imageSaver.saveBitmapToFile(fileBitmap);
            } else {
                imageSaver.showSaveError();
            }
        } else if (ApiConfig.getResourceId(uri) > 0) {
            Bitmap resourceBitmap = BitmapFactory.decodeResource(picExhibition.getResources(), ApiConfig.getResourceId(uri));
            if (resourceBitmap != null) {
                imageSaver.saveBitmapToFile(resourceBitmap);
            } else {
                imageSaver.showSaveError();
            }
        } else {
            URL url = null;
            try {
                URL parsedUrl = new URL(uri.toString());
                url = parsedUrl;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url != null) {
                // The loader is created once and kept on the screen, so later saves reuse the same
                // request queue and cache.
                if (picExhibition.imageLoader == null) {
                    picExhibition.imageLoader = new ImageLoader(Volley.newRequestQueue(picExhibition), new ImageCacheImpl());
                }
                try {
                    URL parsedUrl = new URL(uri.toString());
                    url = parsedUrl;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                picExhibition.imageLoader.get(url.toString(), new ImageLoadCallback(imageSaver));
                return;
            }
            imageSaver.showSaveError();
        }
    }

    @Override
    public String getId() {
        switch (this.kind) {
            case 1:
                return "";
            default:
                return "GifFrameResourceDecoder.com.bumptech.glide.load.resource.gif";
        }
    }

    @Override
    public Context getContext() {
        return ((PostListContext) this.target).getContext();
    }

    public Type getType() {
        return (Type) this.target;
    }

    public void release() {
    }

    @Override
    public void onResult(int code, long data) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", Integer.valueOf(code));
        // Produces {"code":code,"data":data}; for example code 0 and data 1500 give
        // {"code":0,"data":1500}.
        jsonObject.addProperty("data", Long.valueOf(data));
        ((DelayedTask) this.target).callback(jsonObject.toString());
    }

    @Override
    public void dismiss() {
        ((WacWebViewFragment) ((WebViewState) this.target).host.getHost()).getHostActivity().startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
    }

    @Override
    public void postUpdate() {
        ((FinanceRecordFragment) this.target).mainHandler.post(new DispatchRunnable(this, 11));
    }

    @Override
    public void cancel() {
    }

    @Override
    public Object apply(Object value) {
        // Returns a Boolean. value must be non-null because equals is called on it.
        return value.equals(this.target);
    }

    /**
     * Returns null, not an empty config, for an empty list. Otherwise each DbUserAction is copied
     * in order into a UserActionLog, with key becoming type and parameter becoming info.
     */
    public static LockConfig wrapEntries(ArrayList entries) {
        if (entries.size() <= 0) {
            return null;
        }
        LockConfig model = new LockConfig(20, false);
        ArrayList logs = new ArrayList();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            DbUserAction dbUserAction = (DbUserAction) it.next();
            UserActionLog userActionLog = new UserActionLog();
            userActionLog.time = dbUserAction.time;
            userActionLog.type = dbUserAction.key;
            userActionLog.uid = dbUserAction.uid;
            userActionLog.info = dbUserAction.parameter;
            logs.add(userActionLog);
        }
        model.items = logs;
        return model;
    }

    /**
     * The refresh layout's kernel cases (kernel, as held by the layout's runnables): each hands
     * the call to the served SmartRefreshLayout's own RefreshKernel.
     */
    public void moveSpinner(int newSpinner, boolean isDragging) {
        ((RefreshKernel) this.target).moveSpinner(newSpinner, isDragging);
    }

    /**
     * Drops and logs a null name or value, an empty name, or a NUL character in either; indexOf(0)
     * searches for code point 0. Valid pairs are appended, so the same name can occur more than
     * once.
     */
    public void addHeader(String name, String value) {
        if (name == null) {
            Logger2.error("name == null");
        } else if (value == null) {
            Logger2.error("value == null");
        } else if (name.length() != 0 && name.indexOf(0) == -1 && value.indexOf(0) == -1) {
            storeHeader(name, value);
        } else {
            Logger2.error(StringUtils.concatQuad("Unexpected header: ", name, ": ", value));
        }
    }

    /**
     * Removing first means exactly one pair with this name remains, whatever its case, provided
     * the new pair passes addHeader's checks.
     */
    public void setHeader(String name, String value) {
        removeHeader(name);
        addHeader(name, value);
    }

    // Headers are stored as alternating name/value entries
    public void removeHeader(String name) {
        ArrayList headers = (ArrayList) this.target;
        // Stepping by two keeps i on names. After a pair is removed, i -= 2 together with the
        // loop's += 2 checks the same index again, which now holds the next pair. For example,
        // [A,1,A,2] with "a": at i=0 it becomes [A,2], i returns to 0, then [] and the loop ends.
        for (int i = 0; i < headers.size(); i += 2) {
            if (name.equalsIgnoreCase((String) headers.get(i))) {
                headers.remove(i);
                headers.remove(i);
                i -= 2;
            }
        }
    }

    /**
     * Does no validation and only trims the value; addHeader is the path that checks input first.
     */
    public void storeHeader(String name, String value) {
        ArrayList headers = (ArrayList) this.target;
        headers.add(name);
        headers.add(value.trim());
    }

    // Draws the component's background colour behind it (0 turns it off).
    public void setPullOffset(SimpleComponent component, int spinnerValue) {
        ((RefreshKernel) this.target).requestDrawBackgroundFor(component, spinnerValue);
    }

    /**
     * Returns the kernel's animator, so the caller can add listeners or cancel it.
     */
    public ValueAnimator animateSpinner(int endSpinner) {
        return ((RefreshKernel) this.target).animSpinner(endSpinner);
    }

    public void applyRefreshState(RefreshState state) {
        ((RefreshKernel) this.target).setState(state);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                ensureDefaultMode();
                return ((SwitchBean) this.target).toString();
            default:
                return super.toString();
        }
    }

    public void ensureDefaultMode() {
        if (((SwitchBean) this.target) == null) {
            this.target = SwitchBean.getDefaultMode(0);
        }
    }

    public synchronized void ensureApi() {
        if (((Request) this.target) == null) {
            AppUtils3.getInstance().getClass();
        }
    }

    /**
     * A JSONException, for instance from a NaN number or a null key, is printed and swallowed,
     * leaving the field unset.
     */
    public void putJsonField(String key, Object value) {
        try {
            ((JSONObject) this.target).put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts four independent requests: the notice, the function entrance mapped by
     * DispatchHandler, the banner list unwrapped with getT, and the products with an extra error
     * action. Each runs on the io scheduler, is observed on the main thread and is bound to the
     * fragment's auto-dispose, so it ends with the fragment. InvestmentDataHandler indexes 0 to 3
     * tell the results apart.
     */
    public void loadHomeData() {
        InvestmentFrag frag = (InvestmentFrag) this.target;
        com.mellebex.net.ApiFactory.createApi(InvestApi.class).getHomeNotice()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(frag.bindAutoDispose()).subscribe(new InvestmentDataHandler(this, 0));
        com.mellebex.net.ApiFactory.createSecondApi(InvestHiveApi.class).getFuncEntrance().map((io.reactivex.functions.Function<Object, Object>) new DispatchHandler(20))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(frag.bindAutoDispose())
                .subscribe(new InvestmentDataHandler(this, 1));
        com.mellebex.net.ApiFactory.createSecondApi(InvestHiveApi.class).getBannerList().map(Config1::getT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(frag.bindAutoDispose())
                .subscribe(new InvestmentDataHandler(this, 2));
        com.mellebex.net.ApiFactory.createApi(InvestApi.class).getInvestProduct()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError((io.reactivex.functions.Consumer<Throwable>) new ActionHandler(24))
                .as(frag.bindAutoDispose()).subscribe(new InvestmentDataHandler(this, 3));
        AppContext.getInstance();
        // When the toggle is off, a page event is tracked with bank and fund levels from a freshly
        // built UserLevel and no level request is sent; only when it is on is the user level
        // fetched from the server.
        if (!LoginState.FeatureToggle.isEnabled()) {
            UserLevel userLevel = new UserLevel();
            Gson gson = BannerReporter.gson;
            FinanceScbAppFinancialPage financeScbAppFinancialPage = new FinanceScbAppFinancialPage();
            financeScbAppFinancialPage.setLc_bankuser(userLevel.getBankLevel());
            financeScbAppFinancialPage.setLc_funduser(userLevel.getFundLevel());
            BannerReporter.track("finance_wcb_app_financial_page", financeScbAppFinancialPage);
            return;
        }
        com.mellebex.net.ApiFactory.createApi(InvestApi.class).getUserLevel().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(frag.bindAutoDispose()).subscribe(new UserLevelCallback(0));
    }
}
