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
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.viewpager.widget.ViewPager;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.mellebex.model.Notice;
import com.mellebex.model.UserLevel;
import com.mellebex.module.base.BaseFrag;
import com.mellebex.module.investment.InvestmentFrag;
import com.mellebex.net.InvestApi;
import com.mellebex.net.InvestHiveApi;
import com.mellebex.skyline.bean.FinanceScbAppFinancialPage;
import com.lanrovan.lib.imagepicker.R;
import com.lanrovan.lib.imagepicker.exhibition.PicExhibition;
import com.lanrovan.lib.imagepicker.exhibition.PicViewPager;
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

/**
 * Behaviour depends on kind and on the runtime type of target. Each method casts target to the
 * type it needs, so calling a method on a holder built for a different purpose fails with
 * ClassCastException.
 */
public final class ComponentHolder implements ResourceDecoder, CalendarCallback, MenuCallback, OnEventListener, MenuPresenter, Consumer, Listener, PasswordListener, Cancellable, Updater, ItemAdapter, ActivityResultListener, io.reactivex.functions.Function, Transformer, PostListContext, ResponseCallback2 {

    public static ComponentHolder instance;

    public static final ComponentHolder shared = new ComponentHolder(2, false);

    public int kind;

    public Object target;

    /**
     * Kind 12 gets the list used by the header methods, kind 14 a HashMap, and every other kind
     * the JSONObject used by putJsonField.
     */
    public ComponentHolder(int i) {
        this.kind = i;
        switch (i) {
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

    public ComponentHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Leaves target null. ensureDefaultMode fills it later for the shared kind 2 instance.
     */
    public ComponentHolder(int i, boolean z) {
        this.kind = i;
    }

    public ComponentHolder(InvestmentFrag frag) {
        this.kind = 13;
        this.kind = 13;
        this.target = frag;
    }

    @Override
    public void onResponse(Object obj) {
        ResponseListener vmd = (ResponseListener) this.target;
        vmd.onResponse(obj);
        vmd.onCompleted();
    }

    @Override
    public void onError2(WacError error) {
        ResponseListener vmd = (ResponseListener) this.target;
        vmd.onError2(error);
        vmd.onCompleted();
    }

    @Override
    public void onPatternComplete(GesturesPwdView gesturesPwdView, ArrayList arrayList) {
        GestureActivity activity = (GestureActivity) this.target;
        // The password is built with +=, so it must be reset first or a previous attempt would be
        // prepended.
        activity.gesturesAccount = "";
        // Patterns with fewer than 4 points are rejected before comparison and do not count toward
        // tryCount.
        if (arrayList == null || arrayList.size() < 4) {
            activity.showTip(activity.getResources().getString(2131821021), true);
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each point index is appended as decimal text, so [1, 2, 3, 4] becomes "1234". It is
            // compared as a string with savedPassword.
            activity.gesturesAccount += (Integer) it.next();
        }
        if (activity.gesturesAccount.equals(activity.storeGesturesPwd)) {
            activity.finishWithResult(true);
        } else {
            activity.showTip(activity.getResources().getString(2131821028), true);
        }
        // Incremented after both a match and a mismatch, and also after finishWithResult has
        // already been called.
        activity.mErrorTime++;
    }

    @Override
    public void onCloseMenu(FragmentRecord menu, boolean allMenusAreClosing) {
        AppCompatDelegateImpl appcompatdelegateimpl = (AppCompatDelegateImpl) this.target;
        FragmentRecord findBuilder = menu.getRootMenu();
        // A submenu is resolved to its root menu, because the panel lookup below compares against
        // the menu each panel holds.
        boolean findParent = findBuilder != menu;
        if (findParent) {
            menu = findBuilder;
        }
        // Look up the panel that owns this menu
        ItemState[] panels = appcompatdelegateimpl.E;
        int count = panels != null ? panels.length : 0;
        ItemState findMenuPanel = null;
        for (int i = 0; i < count; i++) {
            ItemState candidate = panels[i];
            if (candidate != null && candidate.menu == menu) {
                findMenuPanel = candidate;
                break;
            }
        }
        if (findMenuPanel != null) {
            // When the closing menu was a submenu, the panel is always closed with true, whatever
            // allMenusAreClosing says.
            if (findParent) {
                appcompatdelegateimpl.k(findMenuPanel.id, findMenuPanel, findBuilder);
                appcompatdelegateimpl.m(findMenuPanel, true);
            } else {
                appcompatdelegateimpl.m(findMenuPanel, allMenusAreClosing);
            }
        }
    }

    @Override
    public boolean onSubMenuSelected(FragmentRecord menu) {
        Window.Callback callback;
        AppCompatDelegateImpl appcompatdelegateimpl = (AppCompatDelegateImpl) this.target;
        // Only root menus reach the window callback, and only when the listed flags allow it. The
        // method reports true on every path.
        if (menu != menu.getRootMenu() || !appcompatdelegateimpl.y || (callback = appcompatdelegateimpl.e.getCallback()) == null || appcompatdelegateimpl.K) {
            return true;
        }
        callback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public Resource decodeImage(int i, int i2, Object obj) throws IOException {
        switch (this.kind) {
            case 1: {
                File file = (File) obj;
                FileInputStream fileInputStream = null;
                Resource decodeImage;
                // The stream is closed on both the success and failure paths. Close errors are
                // swallowed so they never replace the decoded result or the original throwable.
                try {
                    fileInputStream = new FileInputStream(file);
                    decodeImage = ((ResourceDecoder) this.target).decodeImage(i, i2, fileInputStream);
                } catch (Throwable th) {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    throw th;
                }
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
                return decodeImage;
            }
            default: {
                Bitmap nextFrame = ((GifDecoder) obj).getNextFrame();
                BitmapPool bitmapPool = (BitmapPool) this.target;
                // A decoder with no next frame gives a null resource instead of an exception.
                return nextFrame != null ? new BitmapResource(nextFrame, bitmapPool) : null;
            }
        }
    }

    @Override
    public Object identity(ValueHolder holder) {
        return holder;
    }

    @Override
    public void installApk() {
        String string;
        Activity activity = ((Editor) this.target).getActivity();
        Uri uri = ContactsUploader.PHONE_URI;
        String sb2 = StringUtils.appendToString(new StringBuilder(), ApkPaths.DIR, "/");
        File file = new File(sb2);
        // If the external directory is missing and cannot be created, the app's private data
        // directory is used instead.
        if (!file.isDirectory() && !file.mkdirs()) {
            StringBuilder sb3 = new StringBuilder();
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            String packageName = activity.getApplicationContext().getPackageName();
            try {
                string = packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir;
            } catch (PackageManager.NameNotFoundException unused) {
                string = null;
            }
            String sb4 = StringUtils.appendToString(sb3, string, "/示例_联系人.apk");
            if (ApkPaths.isWritable(activity, sb4)) {
                string = sb4;
            } else {
                string = "";
            }
        } else {
            String sb5 = sb2.concat("示例_联系人.apk");
            if (ApkPaths.isWritable(activity, sb5)) {
                string = sb5;
            } else {
                string = "";
            }
        }
        File file2 = new File(string);
        if (file2.exists()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri contentUri = FileUriUtils.getUri(file2.getAbsolutePath());
                intent.addFlags(1);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file2), "application/vnd.android.package-archive");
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
        // If the activity is gone, no event is emitted and the subscriber is not completed.
        if (context == null) return;
        subscriber.onNext(new ActivityResultEvent(context, resultCode, data));
        subscriber.onCompleted();
    }

    @Override
    public void onEvent(ProcessingError error) {
        // The error argument is not inspected; every event is reported as TRUE and then completes
        // the observer.
        Observer observer = (Subscriber) this.target;
        observer.onNext(Boolean.TRUE);
        observer.onCompleted();
    }

    @Override
    public void saveImageToGallery(List list) {
        PicExhibition picExhibition = (PicExhibition) this.target;
        ViewPager viewPager = (PicViewPager) picExhibition.findViewById(R.id.vpContent);
        Uri uri = ApiConfig.toUri((String) picExhibition.imageUrls.get(viewPager.getCurrentItem()));
        AppUtils.showToast(picExhibition, picExhibition.getString(R.string.p_saveing));
        // The file name comes from the URI's hash, so saving the same image again maps to the same
        // file. That file's existence is the duplicate check below.
        String valueOf = String.valueOf(uri.toString().hashCode());
        int saveMode = ImageConstants.DEFAULT_MODE;
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String filePath;
        if (externalStorageDirectory != null) {
            String separator = File.separator;
            File dir = new File(StringUtils.appendToString(new StringBuilder().append(externalStorageDirectory.getAbsolutePath()), separator, "example_app"));
            if (dir.exists() || dir.mkdirs()) {
                filePath = dir.getAbsolutePath() + separator + valueOf + ".jpeg";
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
        String uri2 = uri.toString();
        File filePathWithoutProtocol = uri2.startsWith("file://") ? new File(uri2.substring(7, uri2.length())) : null;
        if (filePathWithoutProtocol != null) {
            String uri3 = uri.toString();
            Bitmap decodeFile = BitmapFactory.decodeFile((uri3.startsWith("file://") ? new File(uri3.substring(7, uri3.length())) : null).getAbsolutePath());
            if (decodeFile != null) {
                imageSaver.saveBitmapToFile(decodeFile);
            } else {
                imageSaver.showSaveError();
            }
        } else if (ApiConfig.getResourceId(uri) > 0) {
            Bitmap decodeResource = BitmapFactory.decodeResource(picExhibition.getResources(), ApiConfig.getResourceId(uri));
            if (decodeResource != null) {
                imageSaver.saveBitmapToFile(decodeResource);
            } else {
                imageSaver.showSaveError();
            }
        } else {
            URL url = null;
            try {
                URL url2 = new URL(uri.toString());
                url = url2;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url != null) {
                // The loader and its request queue are created on first network save and reused
                // afterwards.
                if (picExhibition.imageLoader == null) {
                    picExhibition.imageLoader = new ImageLoader(Volley.newRequestQueue(picExhibition), new ImageCacheImpl());
                }
                try {
                    URL url3 = new URL(uri.toString());
                    url = url3;
                } catch (MalformedURLException e2) {
                    e2.printStackTrace();
                }
                // Network loads finish asynchronously, so saving or error reporting happens in the
                // callback, not here.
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

    @Override
    public Type getType() {
        return (Type) this.target;
    }

    @Override
    public void release() {
    }

    @Override
    public void reportResult(int i, long j) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", Integer.valueOf(i));
        // Produces {"code":i,"data":j}; for example code 0 and data 1500 give
        // {"code":0,"data":1500}.
        jsonObject.addProperty("data", Long.valueOf(j));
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
    public Object apply(Object obj) {
        // Returns a Boolean. obj must be non-null because equals is called on it.
        return obj.equals(this.target);
    }

    public static LockConfig wrapEntries(ArrayList arrayList) {
        // An empty list yields null instead of an empty model; a null list throws.
        if (arrayList.size() <= 0) {
            return null;
        }
        LockConfig model = new LockConfig(20, false);
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each entry is copied field by field into a new log object, so the result does not
            // share entries with the input list.
            DbUserAction dbUserAction = (DbUserAction) it.next();
            UserActionLog userActionLog = new UserActionLog();
            userActionLog.createTime = dbUserAction.createTime;
            userActionLog.action = dbUserAction.action;
            userActionLog.id = dbUserAction.id;
            userActionLog.logValue = dbUserAction.logValue;
            arrayList2.add(userActionLog);
        }
        model.items = arrayList2;
        return model;
    }

    public void moveSpinner(int newSpinner, boolean isDragging) {
        SmartRefreshLayout layout = (SmartRefreshLayout) this.target;
        boolean footerTranslate = layout.G;
        boolean headerTranslate = layout.F;
        float footerRate = layout.r0;
        float headerRate = layout.q0;
        ComponentHolder stateHandler = layout.y0;
        // Nothing to do when the spinner did not move and no component needs the update
        if (layout.b == newSpinner) {
            HeaderComponent header = layout.t0;
            if (header == null || !((SimpleComponent) header).g()) {
                FooterComponent footer = layout.u0;
                if (footer == null || !((SimpleComponent) footer).g()) {
                    return;
                }
            }
        }
        int oldSpinner = layout.b;
        // Stored before any component callback, so every later read of layout.b in this method
        // sees the new value.
        layout.b = newSpinner;
        // State changes come only from dragging, and only while the vice state is dragging or
        // opening.
        if (isDragging) {
            RefreshState2 viceState = layout.A0;
            if (viceState.isDragging || viceState.isOpening) {
                // A rate below 10 is a multiple of the base height, and a rate of 10 or more is an
                // absolute pixel count. For example, rate 2.0 with i0 = 100 gives a threshold of
                // 200, while rate 150 gives 150.
                if (newSpinner > (headerRate < 10.0f ? layout.i0 * headerRate : headerRate)) {
                    // A pull past the threshold does not override ReleaseToTwoLevel.
                    if (layout.z0 != RefreshState2.ReleaseToTwoLevel) {
                        stateHandler.applyRefreshState(RefreshState2.ReleaseToRefresh);
                    }
                } else if (-newSpinner > (footerRate < 10.0f ? layout.k0 * footerRate : footerRate) && !layout.T) {
                    stateHandler.applyRefreshState(RefreshState2.ReleaseToLoad);
                } else if (newSpinner < 0 && !layout.T) {
                    stateHandler.applyRefreshState(RefreshState2.PullUpToLoad);
                } else if (newSpinner > 0) {
                    stateHandler.applyRefreshState(RefreshState2.PullDownToRefresh);
                }
            }
        }
        ContentWrapper content = layout.v0;
        ScrollStyle translate = ScrollStyle.TRANSLATE;
        if (content != null) {
            int offset;
            boolean moved;
            // The header check runs first and the footer check second. At exactly 0 both run, and
            // the footer result wins when its translate test passes.
            if (newSpinner >= 0) {
                if (layout.n(headerTranslate, layout.t0)) {
                    offset = newSpinner;
                    moved = true;
                } else if (oldSpinner >= 0) {
                    offset = 0;
                    moved = false;
                } else {
                    offset = 0;
                    moved = true;
                }
            } else {
                offset = 0;
                moved = false;
            }
            if (newSpinner <= 0) {
                if (layout.n(footerTranslate, layout.u0)) {
                    offset = newSpinner;
                    moved = true;
                } else if (oldSpinner > 0) {
                    offset = 0;
                    moved = true;
                }
            }
            if (moved) {
                layout.v0.moveSpinner(offset, layout.s, layout.t);
                if (layout.T && layout.U && layout.H) {
                    SpinnerComponent footer = layout.u0;
                    if (footer != null && footer.getSpinnerStyle() == translate && layout.m(layout.C)) {
                        layout.u0.getView().setTranslationY(Math.max(0, offset));
                    }
                }
                boolean clipHeader = layout.D;
                ScrollStyle fixedBehind = ScrollStyle.FIXED_BEHIND;
                SpinnerComponent header;
                boolean z2;
                // Redraw is needed when a component sits fixed behind the content or when a
                // non-zero value was set through setPullOffset.
                if ((!clipHeader || (header = layout.t0) == null || header.getSpinnerStyle() != fixedBehind) && layout.C0 == 0) {
                    z2 = false;
                } else {
                    z2 = true;
                }
                SpinnerComponent footer;
                boolean z3;
                if ((!layout.E || (footer = layout.u0) == null || footer.getSpinnerStyle() != fixedBehind) && layout.D0 == 0) {
                    z3 = false;
                } else {
                    z3 = true;
                }
                if ((z2 && (offset >= 0 || oldSpinner > 0)) || (z3 && (offset <= 0 || oldSpinner < 0))) {
                    layout.invalidate();
                }
            }
        }
        // The header is updated while the spinner is non-negative, or once more on the step that
        // brings it back from positive.
        if ((newSpinner >= 0 || oldSpinner > 0) && layout.t0 != null) {
            int max = Math.max(newSpinner, 0);
            int dimensionPixelOffset = layout.i0;
            float dimensionPixelOffset2 = layout.o0;
            int i2 = (int) (dimensionPixelOffset2 < 10.0f ? dimensionPixelOffset2 * dimensionPixelOffset : dimensionPixelOffset2);
            // This is the pull fraction against the same threshold. For example, newSpinner 150
            // with threshold 200 gives 0.75; values above 1 mean the pull went past the threshold.
            float f3 = max * 1.0f / (headerRate < 10.0f ? headerRate * dimensionPixelOffset : headerRate);
            if (layout.m(layout.B) || (layout.z0 == RefreshState2.RefreshFinish && !isDragging)) {
                // Position and callbacks are skipped when the value did not change, which happens
                // when g() forced the update.
                if (oldSpinner != layout.b) {
                    ScrollStyle spinnerStyle = layout.t0.getSpinnerStyle();
                    SpinnerComponent header = layout.t0;
                    if (spinnerStyle == translate) {
                        header.getView().setTranslationY(layout.b);
                        if (layout.C0 != 0 && layout.w0 != null && !layout.n(headerTranslate, layout.t0)) {
                            layout.invalidate();
                        }
                    } else if (header.getSpinnerStyle().scale) {
                        View view = layout.t0.getView();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : SmartRefreshLayout.J0;
                        // The header is measured at exactly the spinner height minus its vertical
                        // margins, never below 0. For example, spinner 120 with margins 10 and 10
                        // gives 100.
                        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(Math.max(layout.b - marginLayoutParams.bottomMargin - marginLayoutParams.topMargin, 0), 1073741824));
                        int i3 = marginLayoutParams.leftMargin;
                        int i4 = marginLayoutParams.topMargin + layout.m0;
                        view.layout(i3, i4, view.getMeasuredWidth() + i3, view.getMeasuredHeight() + i4);
                    }
                    ((SimpleComponent) layout.t0).i(isDragging, f3, max, dimensionPixelOffset, i2);
                }
                if (isDragging && ((SimpleComponent) layout.t0).g()) {
                    int dragX = (int) layout.j;
                    int width = layout.getWidth();
                    // A width of 0 is replaced by 1 to avoid division by zero before the view is
                    // laid out.
                    float f4 = layout.j / (width == 0 ? 1 : width);
                    ((SimpleComponent) layout.t0).h(f4, dragX, width);
                }
            }
        }
        // Mirrors the header block for negative values; min is the pull distance as a positive
        // number.
        if ((newSpinner <= 0 || oldSpinner < 0) && layout.u0 != null) {
            int min = -Math.min(newSpinner, 0);
            int dimensionPixelOffset3 = layout.k0;
            float dimensionPixelOffset4 = layout.p0;
            int i5 = (int) (dimensionPixelOffset4 < 10.0f ? dimensionPixelOffset4 * dimensionPixelOffset3 : dimensionPixelOffset4);
            float f5 = min * 1.0f / (footerRate < 10.0f ? footerRate * dimensionPixelOffset3 : footerRate);
            if (layout.m(layout.C) || (layout.z0 == RefreshState2.LoadFinish && !isDragging)) {
                if (oldSpinner != layout.b) {
                    ScrollStyle spinnerStyle = layout.u0.getSpinnerStyle();
                    SpinnerComponent footer = layout.u0;
                    if (spinnerStyle == translate) {
                        footer.getView().setTranslationY(layout.b);
                        if (layout.D0 != 0 && layout.w0 != null && !layout.n(footerTranslate, layout.u0)) {
                            layout.invalidate();
                        }
                    } else if (footer.getSpinnerStyle().scale) {
                        View view2 = layout.u0.getView();
                        ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : SmartRefreshLayout.J0;
                        view2.measure(View.MeasureSpec.makeMeasureSpec(view2.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(Math.max(-layout.b - marginLayoutParams2.bottomMargin - marginLayoutParams2.topMargin, 0), 1073741824));
                        int i6 = marginLayoutParams2.leftMargin;
                        int i7 = marginLayoutParams2.topMargin;
                        // The footer is anchored to the layout's bottom edge and grows upward by
                        // its measured height.
                        int measuredHeight = layout.getMeasuredHeight() + i7 - layout.n0;
                        view2.layout(i6, measuredHeight - view2.getMeasuredHeight(), view2.getMeasuredWidth() + i6, measuredHeight);
                    }
                    ((SimpleComponent) layout.u0).i(isDragging, f5, min, dimensionPixelOffset3, i5);
                }
                if (isDragging && ((SimpleComponent) layout.u0).g()) {
                    int dragX = (int) layout.j;
                    int width2 = layout.getWidth();
                    float f6 = layout.j / (width2 == 0 ? 1 : width2);
                    ((SimpleComponent) layout.u0).h(f6, dragX, width2);
                }
            }
        }
    }

    public void addHeader(String name, String value) {
        // Null names or values are logged and dropped, not thrown.
        if (name == null) {
            Logger2.error("name == null");
        } else if (value == null) {
            Logger2.error("value == null");
        } else if (name.length() != 0 && name.indexOf(0) == -1 && value.indexOf(0) == -1) {
            storeHeader(name, value);
        } else {
            Logger2.error(StringUtils.concatAll("Unexpected header: ", name, ": ", value));
        }
    }

    public void setHeader(String name, String value) {
        // Removal happens first. If addHeader then rejects the value, the old header stays
        // removed.
        removeHeader(name);
        addHeader(name, value);
    }

    // Headers are stored as alternating name/value entries
    public void removeHeader(String name) {
        ArrayList arrayList = (ArrayList) this.target;
        // Entries alternate name, value, name, value, so the step is 2 and the list length must
        // stay even. After a pair is removed, the next pair moves into index i; i -= 2 cancels the
        // loop's i += 2 so that index is checked again. Matching ignores case.
        for (int i = 0; i < arrayList.size(); i += 2) {
            if (name.equalsIgnoreCase((String) arrayList.get(i))) {
                arrayList.remove(i);
                arrayList.remove(i);
                i -= 2;
            }
        }
    }

    public void storeHeader(String name, String value) {
        ArrayList arrayList = (ArrayList) this.target;
        arrayList.add(name);
        // Only the value is trimmed; the name is stored as given.
        arrayList.add(value.trim());
    }

    public void setPullOffset(SimpleComponent component, int spinnerValue) {
        SmartRefreshLayout layout = (SmartRefreshLayout) this.target;
        // The Paint is created the first time a non-zero value arrives.
        if (layout.w0 == null && spinnerValue != 0) {
            layout.w0 = new Paint();
        }
        // A component matching neither the header nor the footer is ignored.
        if (component.equals(layout.t0)) {
            layout.C0 = spinnerValue;
            return;
        }
        if (component.equals(layout.u0)) {
            layout.D0 = spinnerValue;
        }
    }

    public ValueAnimator animateSpinner(int endSpinner) {
        // Starts at once, with a delay of 0.
        return ((SmartRefreshLayout) this.target).g(endSpinner, 0, ((SmartRefreshLayout) this.target).z, ((SmartRefreshLayout) this.target).f);
    }

    /**
     * Cases are picked by ordinal, so this switch depends on the declaration order of
     * RefreshState2; inserting or reordering constants sends states to the wrong branch. Ordinal 8
     * and anything above 12 have no case and go straight to p(state).
     */
    public void applyRefreshState(RefreshState2 state) {
        boolean z = ((SmartRefreshLayout) this.target).H;
        switch (state.ordinal()) {
            case 0:
                // For None, a spinner away from 0 is first animated back. The state itself is set
                // only once the spinner is already at 0.
                if (((SmartRefreshLayout) this.target).z0 != RefreshState2.None && ((SmartRefreshLayout) this.target).b == 0) {
                    SmartRefreshLayout smartRefreshLayout = ((SmartRefreshLayout) this.target);
                    smartRefreshLayout.p(RefreshState2.None);
                    return;
                } else if (((SmartRefreshLayout) this.target).b != 0) {
                    animateSpinner(0);
                    return;
                } else {
                    return;
                }
            case 1:
                // While another state is opening, or when this side is disabled, the request is
                // kept as the vice state instead of replacing the main state.
                if (((SmartRefreshLayout) this.target).z0.isOpening || !((SmartRefreshLayout) this.target).m(((SmartRefreshLayout) this.target).B)) {
                    ((SmartRefreshLayout) this.target).setViceState(RefreshState2.PullDownToRefresh);
                    return;
                }
                SmartRefreshLayout smartRefreshLayout2 = ((SmartRefreshLayout) this.target);
                smartRefreshLayout2.p(RefreshState2.PullDownToRefresh);
                return;
            case 2:
                if (!((SmartRefreshLayout) this.target).m(((SmartRefreshLayout) this.target).C) || ((SmartRefreshLayout) this.target).z0.isOpening || ((SmartRefreshLayout) this.target).z0.isFinishing || (((SmartRefreshLayout) this.target).T && z && ((SmartRefreshLayout) this.target).U)) {
                    ((SmartRefreshLayout) this.target).setViceState(RefreshState2.PullUpToLoad);
                    return;
                }
                SmartRefreshLayout smartRefreshLayout3 = ((SmartRefreshLayout) this.target);
                smartRefreshLayout3.p(RefreshState2.PullUpToLoad);
                return;
            case 3:
                if (((SmartRefreshLayout) this.target).z0.isOpening || !((SmartRefreshLayout) this.target).m(((SmartRefreshLayout) this.target).B)) {
                    ((SmartRefreshLayout) this.target).setViceState(RefreshState2.PullDownCanceled);
                    return;
                }
                SmartRefreshLayout smartRefreshLayout4 = ((SmartRefreshLayout) this.target);
                smartRefreshLayout4.p(RefreshState2.PullDownCanceled);
                // A cancelled pull always falls through to None right after being set.
                applyRefreshState(RefreshState2.None);
                return;
            case 4:
                if (((SmartRefreshLayout) this.target).m(((SmartRefreshLayout) this.target).C) && !((SmartRefreshLayout) this.target).z0.isOpening && (!((SmartRefreshLayout) this.target).T || !z || !((SmartRefreshLayout) this.target).U)) {
                    SmartRefreshLayout smartRefreshLayout5 = ((SmartRefreshLayout) this.target);
                    smartRefreshLayout5.p(RefreshState2.PullUpCanceled);
                    applyRefreshState(RefreshState2.None);
                    return;
                }
                ((SmartRefreshLayout) this.target).setViceState(RefreshState2.PullUpCanceled);
                return;
            case 5:
                if (((SmartRefreshLayout) this.target).z0.isOpening || !((SmartRefreshLayout) this.target).m(((SmartRefreshLayout) this.target).B)) {
                    ((SmartRefreshLayout) this.target).setViceState(RefreshState2.ReleaseToRefresh);
                    return;
                }
                SmartRefreshLayout smartRefreshLayout6 = ((SmartRefreshLayout) this.target);
                smartRefreshLayout6.p(RefreshState2.ReleaseToRefresh);
                return;
            case 6:
                if (!((SmartRefreshLayout) this.target).m(((SmartRefreshLayout) this.target).C) || ((SmartRefreshLayout) this.target).z0.isOpening || ((SmartRefreshLayout) this.target).z0.isFinishing || (((SmartRefreshLayout) this.target).T && z && ((SmartRefreshLayout) this.target).U)) {
                    ((SmartRefreshLayout) this.target).setViceState(RefreshState2.ReleaseToLoad);
                    return;
                }
                SmartRefreshLayout smartRefreshLayout7 = ((SmartRefreshLayout) this.target);
                smartRefreshLayout7.p(RefreshState2.ReleaseToLoad);
                return;
            case 7:
                if (((SmartRefreshLayout) this.target).z0.isOpening || !((SmartRefreshLayout) this.target).m(((SmartRefreshLayout) this.target).B)) {
                    ((SmartRefreshLayout) this.target).setViceState(RefreshState2.ReleaseToTwoLevel);
                    return;
                }
                SmartRefreshLayout smartRefreshLayout8 = ((SmartRefreshLayout) this.target);
                smartRefreshLayout8.p(RefreshState2.ReleaseToTwoLevel);
                return;
            case 9:
                if (((SmartRefreshLayout) this.target).z0.isOpening || !((SmartRefreshLayout) this.target).m(((SmartRefreshLayout) this.target).B)) {
                    ((SmartRefreshLayout) this.target).setViceState(RefreshState2.RefreshReleased);
                    return;
                }
                SmartRefreshLayout smartRefreshLayout9 = ((SmartRefreshLayout) this.target);
                smartRefreshLayout9.p(RefreshState2.RefreshReleased);
                return;
            case 10:
                if (((SmartRefreshLayout) this.target).z0.isOpening || !((SmartRefreshLayout) this.target).m(((SmartRefreshLayout) this.target).C)) {
                    ((SmartRefreshLayout) this.target).setViceState(RefreshState2.LoadReleased);
                    return;
                }
                SmartRefreshLayout smartRefreshLayout10 = ((SmartRefreshLayout) this.target);
                smartRefreshLayout10.p(RefreshState2.LoadReleased);
                return;
            case 11:
                ((SmartRefreshLayout) this.target).setStateRefreshing(true);
                return;
            case 12:
                ((SmartRefreshLayout) this.target).setStateLoading(true);
                return;
            default:
                ((SmartRefreshLayout) this.target).p(state);
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                // The shared instance is built without a target, so the first call here fills in
                // the default mode.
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

    public void putJsonField(String str, Object obj) {
        try {
            ((JSONObject) this.target).put(str, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadHomeData() {
        // Each request below is subscribed on its own, delivered on the main thread, and tied to
        // the fragment's lifecycle. The index passed to InvestmentDataHandler tells the results
        // apart.
        InvestmentFrag frag = (InvestmentFrag) this.target;
        com.mellebex.net.ApiFactory.createApi(InvestApi.class).getHomeNotice()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(frag.bindAutoDispose()).subscribe(new InvestmentDataHandler(this, 0));
        com.mellebex.net.ApiFactory.createSecondApi(InvestHiveApi.class).getFuncEntrance().map(new DispatchHandler(20))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(frag.bindAutoDispose())
                .subscribe(new InvestmentDataHandler(this, 1));
        com.mellebex.net.ApiFactory.createSecondApi(InvestHiveApi.class).getBannerList().map(Config1::getT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(frag.bindAutoDispose())
                .subscribe(new InvestmentDataHandler(this, 2));
        com.mellebex.net.ApiFactory.createApi(InvestApi.class).getInvestProduct()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ActionHandler(24))
                .as(frag.bindAutoDispose()).subscribe(new InvestmentDataHandler(this, 3));
        AppContext.getInstance();
        // When the toggle is off, the event is reported with a default UserLevel and the user
        // level is not fetched. The requests above have already started either way.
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
