/*
 * Gathers unrelated adapters behind one object whose two untyped fields are read according to the
 * role chosen at construction. getInstance and the production-value methods share ArrayMap state
 * under the object's monitor. The download path asks the WebButton in primary whether a package is
 * installed, then verifies an archive already on disk or submits a download whose callback
 * receives this hub, and verifyAndInstall hashes, unzips and removes that archive. getId,
 * loadData, cancel and cleanup treat the fields as a stream fetcher and a file-descriptor fetcher,
 * and most of them skip either one when it is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.AbsSeekBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.collection.ArrayMap;
import androidx.core.graphics.drawable.WrappedDrawable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.gif.GifResourceEncoder;

import com.android.volley.Request;
import com.quarevan.financial.net.bean.hive.AgreementsBean;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;
import com.tencent.mmkv.MMKV;
import com.lanrovan.android.financelib.http.vo.HttpDNSConfig;
import com.lanrovan.android.thunder.request.ThunderDownloadRequest;
import com.lanrovan.android.thunder.request.ThunderRequestManager;
import com.lanrovan.android.trinitymanage.vo.WaxBean;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class fills many roles. `type` records which constructor built the object, and the meaning
 * of `primary` and `secondary` depends on it: 0 two ArrayMap maps, 1 a seek bar and the first bitmap
 * seen, 2 a bitmap pool, 3 two agreement URL configs, 5 a file and its ".bak" copy, 6 an
 * OfflinePackageManager and a URL, 7 an executor and a hook, 11 gradient colors and positions, 16
 * an MMKV store and a codec, 17 a request and a registry, 18 a Rect and a ViewPager. Each method
 * casts these fields to its own role, so calling it on an object of another type throws
 * ClassCastException.
 */
public class ServiceHub implements OnApplyWindowInsetsListener, Dns, ApiCall, DataFetcher, WacRequestListener, ParamWriter, ResourceEncoder {
    /**
     * getInstance writes this only while it holds the class lock.
     */
    public static ServiceHub instance;
    /**
     * The order matters: applyStyle reads index 0 as the indeterminate drawable and index 1 as the
     * progress drawable.
     */
    public static final int[] PROGRESS_ATTRS = {
            android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable
    };
    public Object primary;
    public final int type;
    public Object secondary;

    /**
     * Checking and creating under the class lock means concurrent first calls still share one hub,
     * built with type 0.
     */
    public static ServiceHub getInstance() {
        ServiceHub serviceHub;
        synchronized (ServiceHub.class) {
            if (instance == null) {
                instance = new ServiceHub(0);
            }
            serviceHub = instance;
        }
        return serviceHub;
    }

    /**
     * Returns null only when the agreement list itself is null. Agreements of type "2" fill
     * primary and those of type "1" fill secondary, each as a UrlConfig holding the URL as default
     * and the offline path as override. Other types are ignored, and a repeated type keeps its
     * last entry.
     */
    public static ServiceHub fromAgreements(RegisterAgreements registerAgreements) {
        if (registerAgreements.getAgreements() == null) {
            return null;
        }

        UrlConfig urlConfig2 = null;
        UrlConfig urlConfig = null;
        for (AgreementsBean agreementsBean : registerAgreements.getAgreements()) {
            String agreementsType = agreementsBean.getAgreementType();
            if ("2".equals(agreementsType)) {
                urlConfig2 = new UrlConfig(0);
                urlConfig2.defaultValue = agreementsBean.agreementUrl;
                urlConfig2.overrideValue = agreementsBean.offlinePath;
            } else if ("1".equals(agreementsType)) {
                urlConfig = new UrlConfig(0);
                urlConfig.defaultValue = agreementsBean.agreementUrl;
                urlConfig.overrideValue = agreementsBean.offlinePath;
            }
        }
        // Built even when nothing matched, so an empty list yields a hub with both fields null
        // rather than null.
        ServiceHub serviceHub = new ServiceHub(3);
        serviceHub.primary = urlConfig2;
        serviceHub.secondary = urlConfig;
        return serviceHub;
    }

    /**
     * Type 3 starts with both fields null for the caller to fill. Type 16 opens the MMKV instance
     * "http-dns". Every other value, including 0, gets two empty ArrayMap maps.
     */
    public ServiceHub(int hubType) {
        this.type = hubType;
        switch (hubType) {
            case 3:
                return;
            case 16: {
                MMKV mmkv = MMKV.mmkvWithID("http-dns");
                // put later serializes records into this store.
                this.primary = new KvStore(mmkv, 1);
                this.secondary = new ImageShareHandler(7);
                return;
            }
            default:
                this.primary = new ArrayMap();
                this.secondary = new ArrayMap();
                return;
        }
    }

    /**
     * The argument order is reversed: `secondaryValue` goes to `secondary` and `primaryValue` to `primary`. The type
     * 17 listener built in download relies on this, so the registry lands in `secondary` and the
     * caller's request in `primary`. The flag is not stored.
     */
    public ServiceHub(Object secondaryValue, Object primaryValue, int type, boolean flag) {
        this.type = type;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
    }

    /**
     * Unlike the four-argument form, values are stored in argument order.
     */
    public ServiceHub(int hubType, Object primaryValue, Object secondaryValue) {
        this.type = hubType;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
    }

    /**
     * secondary stays null until roundCorners meets its first bitmap.
     */
    public ServiceHub(AbsSeekBar absSeekBar) {
        this.type = 1;
        this.primary = absSeekBar;
    }

    /**
     * Walks a drawable tree and turns each bitmap leaf into a ShapeDrawable with rounded corners.
     * A wrapper is updated in place and returned; a layer drawable is rebuilt as a new
     * LayerDrawable. Any other drawable, or a wrapper with nothing inside, comes back unchanged.
     */
    public Drawable roundCorners(Drawable drawable, boolean clip) {
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrapper = (WrappedDrawable) drawable;
            Drawable wrappedDrawable = wrapper.getWrappedDrawable();
            if (wrappedDrawable != null) {
                wrapper.setWrappedDrawable(roundCorners(wrappedDrawable, clip));
                return drawable;
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int count = layerDrawable.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[count];
            for (int m = 0; m < count; m++) {
                int id = layerDrawable.getId(m);
                // Only the progress and secondaryProgress layers are clipped, so the track layer
                // keeps its full width while those two follow the level.
                outDrawables[m] = roundCorners(layerDrawable.getDrawable(m),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable roundedLayers = new LayerDrawable(outDrawables);
            // The new LayerDrawable gets no ids from its children, so they are copied by index;
            // lookups of android.R.id.progress on the result depend on this.
            for (int m = 0; m < count; m++) {
                roundedLayers.setId(m, layerDrawable.getId(m));
            }
            return roundedLayers;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Keeps only the first bitmap seen; later bitmaps do not replace it.
            if (this.secondary == null) {
                this.secondary = bitmap;
            }
            // Eight values, an x and y radius for each of the four corners, all 5 pixels.
            float[] cornerRadii = new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
            RoundRectShape roundRectShape = new RoundRectShape(cornerRadii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            // REPEAT tiles the bitmap along the track's width, while CLAMP repeats its edge pixels
            // vertically.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // Gravity 3 is Gravity.LEFT and 1 is ClipDrawable.HORIZONTAL, so the visible part
            // grows from the left as the level rises.
            return clip ? new ClipDrawable(shapeDrawable, 3, 1) : shapeDrawable;
        }
        return drawable;
    }

    /**
     * The Rect is scratch space reused by every onApplyWindowInsets call.
     */
    public ServiceHub(ViewPager viewPager) {
        this.type = 18;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * The backup path appends ".bak" to the full path, so a.xml pairs with a.xml.bak.
     */
    public ServiceHub(File file) {
        this.type = 5;
        this.primary = file;
        this.secondary = new File(file.getPath() + ".bak");
    }

    /**
     * The OkHttpClient argument is not stored.
     */
    public ServiceHub(ExecutorService executorService, ServiceHub hook, OkHttpClient okHttpClient) {
        this.type = 7;
        this.primary = executorService;
        this.secondary = hook;
    }

    /**
     * The encoder and secondary hold the same pool.
     */
    public ServiceHub(BitmapPool bitmapPool) {
        this.type = 2;
        this.secondary = bitmapPool;
        this.primary = new GifResourceEncoder(bitmapPool);
    }

    /**
     * Arrays are sized by the color list, so positions needs at least that many entries; a null
     * element in either list fails when it is unboxed.
     */
    public ServiceHub(ArrayList colors, ArrayList positions) {
        this.type = 11;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    public ServiceHub(int start, int end) {
        this.type = 11;
        this.primary = new int[]{start, end};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * The center color sits at the midpoint, 0.5.
     */
    public ServiceHub(int start, int center, int end) {
        this.type = 11;
        this.primary = new int[]{start, center, end};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Only the URL and a new OfflinePackageManager are kept; the singleton and subject read here
     * are not stored.
     */
    public ServiceHub(String url) {
        this.type = 6;
        this.secondary = url;
        Object offlineManager = OfflinePackageManager.INSTANCE;
        Object observeEvent = ActivityResultHelper.getInstance().subject;
        this.primary = new OfflinePackageManager();
    }

    /**
     * Ignores the error when the referenced context is gone or is not an alive activity. Otherwise
     * it reports it to the callback in secondary as code 1000 with the error's message.
     */
    @Override
    public void onError3(WacError error) {
        WeakReference weakReference = (WeakReference) this.primary;
        if (weakReference.get() == null || !AppUtils2.isActivityAlive((Context) weakReference.get())) {
            return;
        }
        ((ResultCallback) this.secondary).onError(new ApiError(1000, error.getMessage()));
    }

    /**
     * Builds a request from the factory in primary using the argument array in secondary. An
     * IOException is printed and, like a null builder, ends the call without any notice to the
     * delegate.
     */
    @Override
    public void enqueue(ResponseListener delegate) {
        HiveRequestBuilder requestBuilder = null;
        try {
            requestBuilder = ((ApiRequestFactory) this.primary).createRequest((Object[]) this.secondary);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (requestBuilder == null) {
            return;
        }

        // The delegate is wrapped and set before build, so the built request carries it.
        requestBuilder.retryPolicy = new MultiTypeHandler(delegate, 12);
        Request request = requestBuilder.build();
        // The request is marked cacheable before it goes to the shared queue.
        request.setShouldCache(true);
        FinanceUtils.addRequest(request);
    }

    @Override
    public void cancel() {
        // Cancels primary first and then secondary, skipping whichever is null.
        DataFetcher fetcher = (DataFetcher) this.primary;
        if (fetcher != null) {
            fetcher.cancel();
        }

        fetcher = (DataFetcher) this.secondary;
        if (fetcher != null) {
            fetcher.cancel();
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        HttpDnsManager manager = HttpDnsManager.getInstance();

        String lookupUrl = (String) this.secondary;

        OfflinePackageManager offlinePackageManager = ((OfflinePackageManager) this.primary);
        List<InetAddress> list = null;
        if (!TextUtils.isEmpty(lookupUrl) && HttpDnsManager.isHttpDnsUrl(lookupUrl,
                (HttpDNSConfig.Platform) manager.platforms.get("H5_PLATFORM_KEY"))) {
            offlinePackageManager.getClass();
            list = Dns.SYSTEM.lookup(hostname);
        }

        if (list == null || list.isEmpty()) {
            return Dns.SYSTEM.lookup(hostname);
        }

        return list;
    }

    /**
     * Adds the pair to the PRODUCTION sub-map of the given map and creates that sub-map on first
     * use; a repeated key overwrites the old value. Locking this, the same monitor
     * getProductionValue holds, keeps the check-then-create step from racing.
     */
    public void putProductionValue(String key, String value, ArrayMap arrayMap) {
        CategoryType productionType = CategoryType.PRODUCTION;
        synchronized (this) {
            Map productionValues = (Map) arrayMap.getOrDefault(productionType, null);
            if (productionValues == null) {
                productionValues = new ArrayMap();
                arrayMap.put(productionType, productionValues);
            }
            productionValues.put(key, value);
        }
    }

    @Override
    public void onSuccess(ConfigSnapshot configSnapshot) {
        WeakReference weakReference = (WeakReference) this.primary;
        if (weakReference.get() == null || !AppUtils2.isActivityAlive((Context) weakReference.get())) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((ResultCallback) this.secondary).onDone(result.toString());
    }

    /**
     * Reports true at once when the package is already installed. If an archive already sits at
     * the download path, that archive is verified and installed, and the result is reported. An
     * exception there is only logged, and the callback is not called. Otherwise a resumable
     * download is submitted.
     */
    public void download(WaxPackage waxItem, MediaManager downloadCallback) {
        if (((WebButton) this.primary).isInstalled(waxItem)) {
            waxItem.bean.getName();
            downloadCallback.onSwitchChanged(Boolean.TRUE);
            return;
        }

        if (new File(
                ((WebButton) this.primary).getDownloadPath(waxItem)).exists()) {
            try {
                boolean installSuccess = verifyAndInstall(waxItem, true,
                        ((WebButton) this.primary).getDownloadPath(waxItem));
                downloadCallback.onSwitchChanged(installSuccess);
                return;
            } catch (Exception e) {
                Log.e("ServiceHub", "Package verification or install failed", e);
                return;
            }
        }

        String path = ((WebButton) this.primary).getDownloadPath(waxItem);
        // A single attempt with no retries; the downloaded archive is then verified and installed.
        ThunderDownloadRequest request = new ThunderDownloadRequest.Builder(waxItem.url)
                .setDestination(path)
                .setRetryCount(0)
                .setResume(true)
                .setCallback(new WaxDownloadCallback(this, downloadCallback, waxItem, path))
                .build();
        // ret: 0 when queued, 1 when not queued, 2 when the request is invalid
        int ret = ThunderRequestManager.getInstance().submit(request);
        // Any non-zero submit result reports false. A queued download leaves its outcome to the
        // WaxDownloadCallback built above.
        if (ret != 0) {
            new Exception(StringConcatUtils.concatIntToString(ret, "download request failed:"));
            downloadCallback.onSwitchChanged(Boolean.FALSE);
        }
    }


    @Override
    public String getId() {
        // Type 2 returns an empty id. Other types use the stream fetcher's id and turn to the
        // descriptor fetcher only when primary is null.
        switch (this.type) {
            default:
                DataFetcher streamFetcher = (DataFetcher) this.primary;
                return streamFetcher != null ? streamFetcher.getId() : ((DataFetcher) this.secondary).getId();
            case 2:
                return "";
        }
    }

    @Override
    public Object loadData(Priority priority) throws Exception {
        DataFetcher fileDescriptorFetcher = (DataFetcher) this.secondary;
        InputStream inputStream = null;
        DataFetcher streamFetcher = (DataFetcher) this.primary;
        if (streamFetcher != null) {
            try {
                inputStream = (InputStream) streamFetcher.loadData(priority);
            } catch (Exception e) {
                Log.isLoggable("IVML", 2);
                if (fileDescriptorFetcher == null) {
                    throw e;
                }
            }
        }
        ParcelFileDescriptor parcelFileDescriptor = null;
        if (fileDescriptorFetcher != null) {
            try {
                parcelFileDescriptor = (ParcelFileDescriptor) fileDescriptorFetcher.loadData(priority);
            } catch (Exception e) {
                Log.isLoggable("IVML", 2);
                // inputStream is null here when the stream step failed, returned null or was
                // skipped, so a second failure then throws the descriptor's exception.
                if (inputStream == null) {
                    throw e;
                }
            }
        }
        return new ImageVideoWrapper(inputStream, parcelFileDescriptor);
    }

    @Override
    public void cleanup() {
        // Cleans up primary first and then secondary, skipping null ones, as cancel does.
        DataFetcher fetcher = (DataFetcher) this.primary;
        if (fetcher != null) {
            fetcher.cleanup();
        }

        fetcher = (DataFetcher) this.secondary;
        if (fetcher != null) {
            fetcher.cleanup();
        }
    }

    /**
     * Encodes a GIF resource to the stream. When the transformation is a unit transformation, the
     * original bytes are written unchanged. Otherwise every frame is decoded, transformed at the
     * drawable's intrinsic size and re-encoded. Returns false if any write fails.
     */
    @Override
    public boolean encode(Object resource, OutputStream outputStream) {
        return ((GifResourceEncoder) this.primary).encode((Resource) resource, outputStream);
    }

    /**
     * Sets aside the current content of primary before opening it for writing. With no backup yet,
     * the base file is renamed to the backup, and a failed rename is ignored. When a backup
     * already exists, the base file is deleted and the backup stays as it is.
     */
    public FileOutputStream openBackupOutput() {
        File backupFile = (File) this.secondary;
        File baseFile = (File) this.primary;
        if (baseFile.exists()) {
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    Objects.toString(baseFile);
                    Objects.toString(backupFile);
                }
            } else {
                baseFile.delete();
            }
        }
        try {
            return new FileOutputStream(baseFile);
        } catch (FileNotFoundException e) {
            // A missing parent directory is created and the open is retried once. If either step
            // fails, ErrorHelper gets the file and a message, and the method then returns null.
            if (!baseFile.getParentFile().mkdirs()) {
                ErrorHelper.throwIOExceptionWithDetail(baseFile, "Couldn't create directory ");
                return null;
            }
            try {
                return new FileOutputStream(baseFile);
            } catch (FileNotFoundException e2) {
                ErrorHelper.throwIOExceptionWithDetail(baseFile, "Couldn't create ");
                return null;
            }
        }
    }

    public synchronized String getProductionValue(String key) {
        // Reads from the ArrayMap in primary; returns null when there is no PRODUCTION sub-map or
        // the key is absent.
        Map productionValues = (Map) ((ArrayMap) this.primary).getOrDefault(CategoryType.PRODUCTION, null);
        if (productionValues != null) {
            return (String) productionValues.get(key);
        }
        return null;
    }

    /**
     * Reads both drawables from the attributes and style, rounds their bitmap parts through
     * roundCorners and sets them on the seek bar. An attribute that is missing leaves the bar's
     * current drawable in place.
     */
    public void applyStyle(AttributeSet attributeSet, int defStyleAttr) {
        AbsSeekBar absSeekBar = (AbsSeekBar) this.primary;
        TintTypedArray typedArray =
                TintTypedArray.obtainStyledAttributes(absSeekBar.getContext(), attributeSet, PROGRESS_ATTRS, defStyleAttr, 0);
        Drawable indeterminateDrawable = typedArray.getDrawableIfKnown(0);
        if (indeterminateDrawable != null) {
            // An animated indeterminate drawable is rebuilt frame by frame. Each frame is rounded
            // and clipped, and it keeps its duration and the one-shot flag.
            if (indeterminateDrawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) indeterminateDrawable;
                int frameCount = animationDrawable.getNumberOfFrames();
                AnimationDrawable roundedAnimation = new AnimationDrawable();
                roundedAnimation.setOneShot(animationDrawable.isOneShot());
                for (int m = 0; m < frameCount; m++) {
                    Drawable wrapDrawable = roundCorners(animationDrawable.getFrame(m), true);
                    // 10000 is the top drawable level, so each clipped frame shows in full.
                    wrapDrawable.setLevel(10000);
                    roundedAnimation.addFrame(wrapDrawable, animationDrawable.getDuration(m));
                }
                roundedAnimation.setLevel(10000);
                indeterminateDrawable = roundedAnimation;
            }
            absSeekBar.setIndeterminateDrawable(indeterminateDrawable);
        }
        Drawable progressDrawable = typedArray.getDrawableIfKnown(1);
        if (progressDrawable != null) {
            absSeekBar.setProgressDrawable(roundCorners(progressDrawable, false));
        }
        // Recycled only after both reads.
        typedArray.recycle();
    }

    /**
     * Returns false at once when prevOK is false. Otherwise it hashes the file at sourcePath and
     * compares the hex string with the package's sha256, and a mismatch deletes the archive. On a
     * match, the install path is cleared, the archive is unzipped there and then deleted. Success
     * needs both the unzip and that delete to succeed.
     */
    public boolean verifyAndInstall(WaxPackage waxItem, boolean prevOK, String sourcePath) {
        WaxBean waxBean = waxItem.bean;
        if (!prevOK) {
            String title = waxBean.getName();
            return false;
        }

        // SHA-256 of the downloaded file, compared with the expected checksum below
        String checksum = "";
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(sourcePath));
            // Reset to null, so a read error or missing algorithm leaves null, and
            // TextUtils.equals matches that only against a null expected hash.
            checksum = null;
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("SHA-256");
                byte[] buffer = new byte[1024];
                while (true) {
                    // Only the bytes actually read are hashed, so a short last chunk adds no stale
                    // buffer content; -1 ends the loop.
                    int read = fileInputStream.read(buffer);
                    if (read > 0) {
                        messageDigest.update(buffer, 0, read);
                    }
                    if (read == -1) {
                        break;
                    }
                }
                checksum = ApiFactory2.toHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e) {
        }

        boolean ret;
        if (!TextUtils.equals(checksum, waxItem.sha256)) {
            ApiFactory2.deleteFile(sourcePath);
            String title = waxBean.getName();
            ret = false;
        } else {
            String path = ((WebButton) this.primary).getInstallPath(waxItem);
            File file = new File(path);
            // Clearing the target first keeps the new content from mixing with an older install,
            // whether that install is a file or a directory.
            if (file.exists()) {
                if (file.isFile()) {
                    ApiFactory2.deleteFile(path);
                } else {
                    ApiFactory2.deleteDirectory(path);
                }
            }
            boolean isSuc = false;
            try {
                isSuc = ApiFactory2.unzip(new FileInputStream(sourcePath), path);
            } catch (Exception e) {
            }
            // A failed unzip removes any partial output and the archive, so neither is left on
            // disk.
            if (!isSuc) {
                File partialOutput = new File(path);
                if (partialOutput.exists()) {
                    if (partialOutput.isFile()) {
                        ApiFactory2.deleteFile(path);
                    } else {
                        ApiFactory2.deleteDirectory(path);
                    }
                }
                ApiFactory2.deleteFile(sourcePath);
                ret = false;
            } else {
                // On a good unzip, the result equals whether the archive delete succeeded.
                ret = true & ApiFactory2.deleteFile(sourcePath);
            }
            boolean installed = ret;
            if (!installed) {
                waxBean.getName();
            }
            ret = installed;
        }
        return ret;
    }

    @Override
    public void put(String key, Object value) {
        // Expects a NamedItem array. buildProto converts it, and the KvStore in primary saves it
        // under the key.
        NamedItem[] records = (NamedItem[]) value;
        KvStore store = (KvStore) this.primary;
        store.save(ImageShareHandler.buildProto(records), key);
    }

    /**
     * Queries the HTTP DNS service only when it is enabled. A non-empty answer becomes one record
     * built from 600, the IP and the current time in seconds. Otherwise the result is null. A
     * record with a non-empty IP is also written to the ParamWriter in secondary under a key built
     * from host and cache tag.
     */
    public NamedItem[] resolveHost(CurveInterpolator request, NetworkType context, QueryOptions params) {
        System.currentTimeMillis();
        boolean enabled = AppContextHolder.getInstance().isHttpDnsEnabled();
        boolean valid = false;
        String ipByHostAsync;
        NamedItem[] records;
        if (enabled && !TextUtils.isEmpty(ipByHostAsync = SdkConfigHelper.getHttpDnsService().getIpByHostAsync(request.host))) {
            records = new NamedItem[]{new NamedItem(600, ipByHostAsync, System.currentTimeMillis() / 1000L)};
        } else {
            records = null;
        }
        if (records != null) {
            System.currentTimeMillis();
        }
        if (records != null && records.length >= 1) {
            NamedItem first = records[0];
            if (first != null) {
                valid = !TextUtils.isEmpty(first.ip);
            }
        }
        if (valid) {
            String cacheTag = params.cacheTag;
            ParamWriter writer = (ParamWriter) this.secondary;
            if (writer != null && records != null && records.length >= 1) {
                // Locking the writer keeps concurrent lookups that share it from writing at the
                // same time.
                synchronized (writer) {
                    ((ParamWriter) this.secondary).put(FinanceUtils.buildCacheKey(request.host, cacheTag), records);
                    return records;
                }
            }
        }
        return records;
    }

    // Dispatches the insets to every page and keeps the smallest value of each side.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The pager's own dispatch runs first and its result is used from here on.
        ViewGroup viewPager = (ViewPager) this.secondary;
        insets = ViewCompat.onApplyWindowInsets(view, insets);
        // Consumed insets are returned unchanged, and no page sees them.
        if (insets.isConsumed()) {
            return insets;
        }
        // The pager's own insets set the starting values, so a page can only lower a side: a top
        // of 48 with pages reporting 24 and 48 ends at 24.
        Rect rect = (Rect) this.primary;
        rect.left = insets.getSystemWindowInsetLeft();
        rect.top = insets.getSystemWindowInsetTop();
        rect.right = insets.getSystemWindowInsetRight();
        rect.bottom = insets.getSystemWindowInsetBottom();
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every page gets the same pager insets rather than the previous page's result, so
            // sibling pages do not affect each other.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), insets);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return insets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
