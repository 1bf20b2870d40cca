/*
 * Bundles many unrelated jobs into one class, picked by the int kind set in each constructor, with
 * two untyped slots, holderA and holderB, whose contents depend on that kind. Instances can render
 * a grouped linked list, count and release keyed locks, dispatch a URL from an activity, save an
 * image-viewer bitmap, persist user data with MessagePack, or lazily load routing and mapping
 * configs from decrypted or decoded JSON files, falling back to bundled assets. Static helpers
 * wrap the shared BitmapCache. Each method casts the slots to the types its kind's constructor
 * stored, so calling it on an instance built another way throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.activity.BaseActivity;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;
import com.lanrovan.android.neutron.vo.NeutronConfig;
import com.lanrovan.android.neutron.vo.RewriteConfig;
import com.lanrovan.android.neutron.vo.RewriteRule;
import com.lanrovan.android.neutron.vo.RouterConfig;
import com.lanrovan.android.neutron.vo.RouterInfo;
import com.lanrovan.lib.imagepicker.R;
import com.lanrovan.lib.imagepicker.exhibition.PicExhibition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.msgpack.MessagePack;

public class MediaManager {
    /**
     * Lazily created by getInstance with kind 0, so it takes the constructor's default branch and
     * starts a MediaWorker.
     */
    public static MediaManager instance;
    /**
     * Preset instances of kind 1 and 2, built with the two-argument constructor, so both holders
     * stay null.
     */
    public static final MediaManager ACTIVE_STATE = new MediaManager(1, false);
    public static final MediaManager IDLE_STATE = new MediaManager(2, false);
    /**
     * Must be non-null before getInstance returns; otherwise getInstance throws.
     */
    public static Context appContext;
    public Object holderB;
    public Object holderA;
    /**
     * Fixed at construction; toString and the constructor switch on it.
     */
    public final int kind;

    @Override
    public String toString() {
        // Only kind 11 gets custom text; every other kind falls back to Object.toString.
        switch (kind) {
            case 11: {
                StringBuilder sb = new StringBuilder();
                sb.append("GroupedLinkedMap( ");
                boolean found = false;
                // holderA is the sentinel of a circular list: the walk starts at sentinel.next and
                // stops when it comes back round to the sentinel, so the sentinel itself is never
                // printed.
                ListNode informationListNode = (ListNode) holderA;
                for (ListNode current = informationListNode.next;
                     !current.equals(informationListNode); current = current.next) {
                    found = true;
                    sb.append('{');
                    sb.append(current.value);
                    sb.append(':');
                    // A node with null items counts as 0, so two nodes might print as
                    // "GroupedLinkedMap( {a:2}, {b:0} )".
                    sb.append(current.items != null ? current.items.size() : 0);
                    sb.append("}, ");
                }
                if (found) {
                    // Strips the trailing ", " only when something was written; an empty list
                    // prints "GroupedLinkedMap(  )".
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    public void onSwitchChanged(Object object) {
        // object must be a Boolean; checked maps to 0 and unchecked to 1, paired with the
        // WaxPackage in holderA and passed to the ViewUtils in holderB.
        boolean isChecked = (Boolean) object;
        ((ViewUtils) holderB).removeEntry(new ResourceResult((WaxPackage) holderA, !isChecked ? 1 : 0));
    }


    /**
     * Uses the activity in holderA and the URL in holderB, as set by the kind 17 constructor; it
     * throws InvalidParameterException when the URL lacks a scheme or host, and otherwise returns
     * true.
     */
    public boolean openUrl() {
        Activity activity = (Activity) holderA;
        if (!isValidUrl((String) holderB)) {
            throw new InvalidParameterException("url is Illegal");
        }

        // The trimmed URL is written back to holderB, so all later reads see the trimmed form.
        holderB = ((String) holderB).trim();
        Uri uri = Uri.parse((String) holderB);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        // The do/while(false) lets break skip the web-intent attempt for non-http schemes; if no
        // intent is built, control also falls through to the checks below.
        do {
            if (!AppUtils.isHttpScheme(scheme)) {
                break;
            }
            String url = (String) holderB;
            Intent intent = null;
            if (!TextUtils.isEmpty(url)
                    && WebUrlUtil.isHttpUrl(url)) {
                intent = WebUrlUtil.createWebIntent(activity, url);
            }
            if (intent != null) {
                activity.startActivity(intent);
                return true;
            }
        } while (false);
        // This scheme with host "close" finishes the activity instead of opening anything.
        if ("wacaimsupermarket".equalsIgnoreCase(scheme) && "close".equalsIgnoreCase(host)) {
            activity.finish();
            return true;
        } else {
            String url = (String) holderB;
            // The empty block only takes and releases the FinanceUtils class lock before
            // defaultBoolHolder.listener is read.
            synchronized (FinanceUtils.class) {
            }
            // Dispatch happens only when a listener is set; any exception from the task is printed
            // and swallowed, and true is still returned.
            if (FinanceUtils.defaultBoolHolder.listener != null) {
                UrlDispatchTask task = new UrlDispatchTask(activity, url, 0);
                try {
                    task.openUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public static boolean isValidUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Kind 8 keeps the serializer in holderB and the model in holderA.
     */
    public MediaManager(Object decodeJob, StreamSerializable streamSerializable, Object model) {
        kind = 8;
        holderB = streamSerializable;
        holderA = model;
    }

    /**
     * Returns the cached bitmap only when the path is non-empty and names an existing file longer
     * than zero bytes; in every other case it returns null.
     */
    public static Bitmap loadBitmapIfExists(String path){
        if (path != null && path.length() >0 ){
            List<String> list = new ArrayList<String>();
            if (path.length() >0){
                if (new File(path).exists() && new File(path).length()>0){
                    return BitmapCache.getInstance().get(path);
                }
            }
        }
        return null;
    }

    // The meaning of holderA and holderB depends on kind.
    public MediaManager(int i) {
        kind = i;
        switch (i) {
            // Kind 9 is the lock registry used by releaseLock: a map from key to LockedCounter,
            // plus a SwitchHolder that takes back released counters.
            case 9:
                holderB = new HashMap<>();
                holderA = new SwitchHolder(8);
                return;
            // Kind 11 starts with a lone sentinel node that toString walks as a circular list.
            case 11:
                holderA = new ListNode(null);
                holderB = new HashMap<>();
                return;
            // Kind 18 prepares writeUserData: a MessagePack instance with WacUserInfo registered,
            // and a SafeFile for "user_center" in the app's files directory.
            case 18: {
                File filesDir = ToastUtils2.getAppContext().getFilesDir();
                File file = new File(filesDir, "user_center");
                MessagePack pack = new MessagePack();
                holderB = pack;
                holderA = new SafeFile(file);
                pack.register(WacUserInfo.class);
                return;
            }
            // Any other kind, including 0 from getInstance, builds a queue and a map and calls
            // start on a new MediaWorker, so each such construction starts its own worker.
            default: {
                WorkerState state = new WorkerState(false);
                holderA = new LinkedList<>();
                holderB = new HashMap<>();
                new MediaWorker(state).start();
            }
        }
    }

    /**
     * Leaves both holders null; only kind is set.
     */
    public MediaManager(int i, boolean flag) {
        kind = i;
    }

    /**
     * Takes primary then secondary, the reverse of the (int, secondary, primary) constructor
     * below.
     */
    public MediaManager(Object primary, Object secondary, int i, boolean flag) {
        kind = i;
        holderA = primary;
        holderB = secondary;
    }

    /**
     * Null or empty keys are ignored; removal holds the cache map's own lock.
     */
    public static void evictFromCache(String key) {
        if (key != null && key.length() > 0) {
            BitmapCache bitmapCache = BitmapCache.getInstance();
            synchronized (bitmapCache.cache) {
                bitmapCache.cache.remove(key);
            }
        }
    }

    /**
     * Passes the path straight to the cache with no null or file check, unlike loadBitmapIfExists.
     */
    public static Bitmap fetchBitmap(String path){
        Bitmap bitmap = BitmapCache.getInstance().get(path);
        return bitmap;
    }

    /**
     * The instance is built before appContext is checked, so a call that throws still leaves it in
     * place, and later calls reuse it once appContext is set.
     */
    public static synchronized MediaManager getInstance(){
        if (instance == null){
            instance = new MediaManager(0);
        }
        if (appContext == null){
            throw new RuntimeException("multimedia manager not init!!!");
        } else {
            return instance;
        }
    }

    public MediaManager(int i, Object secondary, Object primary) {
        kind = i;
        holderB = secondary;
        holderA = primary;
    }

    /**
     * Decrements the key's hold count under this object's monitor, throwing if the lock isn't
     * held; at zero the entry is removed from the map and handed to the SwitchHolder. Counts 2 to
     * 1 keep the entry; 1 to 0 remove it.
     */
    public void releaseLock(com.bumptech.glide.load.Key key) {
        LockedCounter tempLock;
        synchronized (this) {
            tempLock = (LockedCounter) ((HashMap) holderB).get(key);
            if (tempLock == null || tempLock.mCount <= 0) {
                throw new IllegalArgumentException(
                        "Cannot release a lock that is not held, key: " + key + ", interestedThreads: "
                                + (tempLock == null ? 0 : tempLock.mCount));
            }
            int newCount = tempLock.mCount - 1;
            tempLock.mCount = newCount;
            if (newCount == 0) {
                LockedCounter removed = (LockedCounter) ((HashMap) holderB).remove(key);
                // The removed entry must be the same counter just decremented, or the map was
                // changed by another path.
                if (!removed.equals(tempLock))
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + tempLock
                            + ", but actually removed: " + removed + ", key: " + key);
                ((SwitchHolder) holderA).recycle(removed);
            }
        }

        // Unlocks outside the monitor through the counter read earlier, which stays valid even
        // after it has been recycled.
        tempLock.mLock.unlock();
    }

    /**
     * Writes to the path in holderB only if no file exists there yet, as a JPEG at quality 100; an
     * empty path, an existing file or a write failure all end in showSaveError.
     */
    public void saveBitmapToFile(Bitmap bitmap) {
        PicExhibition imageExhibitionActivity = (PicExhibition) holderA;
        String photoPath = (String) holderB;
        if (!TextUtils.isEmpty(photoPath)) {
            File picFile = new File(photoPath);
            if (!picFile.exists()) {
                FileOutputStream fileOutputStream = null;
                boolean saved = false;
                try {
                    fileOutputStream = new FileOutputStream(picFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    // Set only after compress and flush finish without an IOException, so failures
                    // skip the success branch.
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (saved) {
                    Uri uri = Uri.fromFile(new File(photoPath));
                    // The media-scanner broadcast makes the new file visible to gallery apps; the
                    // toast then names the parent directory.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    imageExhibitionActivity.sendBroadcast(intent);
                    AppUtils.showToast(imageExhibitionActivity, String.format(imageExhibitionActivity.getString(R.string.p_file_has_saved),
                            new File(photoPath).getParentFile().getAbsolutePath()));
                    return;
                }
            }
        }

        showSaveError();
    }

    public void showSaveError() {
        PicExhibition imageExhibitionActivity = (PicExhibition) holderA;
        int messageId = R.string.p_save_error;
        // Cancels the previously shown shared toast before replacing it, so messages don't queue
        // up behind each other.
        Toast toast = AppUtils.toast;
        if (toast != null) {
            toast.cancel();
        }
        AppUtils.toast = Toast.makeText(imageExhibitionActivity.getApplicationContext(), messageId, Toast.LENGTH_SHORT);
        AppUtils.toast.show();
    }

    /**
     * Decrypts the text, then maps each top-level key to a list of BidState built from the objects
     * in its array. {"g":[{"targetBid":"x","state":"on"}]} yields "g" mapped to one BidState with
     * x and on. Any failure, including a missing field, returns null.
     */
    public static AuthRegistry parseRouterGroups(String data) {
        if (data == null) {
            return null;
        }

        try {
            data = SdkHelper.decryptAes(data);
            JSONObject rootJson = new JSONObject(data);

            Iterator<String> groups = rootJson.keys();
            AuthRegistry registry = new AuthRegistry(1);
            while (groups.hasNext()) {
                String group = groups.next();

                JSONArray array = rootJson.getJSONArray(group);
                List<BidState> routers = new ArrayList<>();
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject state = array.getJSONObject(i);
                    String targetBid = state.getString("targetBid");
                    String stateValue = state.getString("state");

                    BidState bidState = new BidState();
                    bidState.targetBid = targetBid;
                    bidState.state = stateValue;
                    routers.add(bidState);
                }

                registry.entries.put(group, routers);
            }

            return registry;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AuthRegistry getRouterGroups() {
        // Caches in holderB; a null parse result is retried on the next call.
        if (holderB == null) {
            holderB = parseRouterGroups(PageNavigator.readFile(PageNavigator.getRouterGroupsPath()));
        }
        return (AuthRegistry) holderB;
    }


    /**
     * Accepts either a bare array of routers, with no rewrite rules, or an object holding "router"
     * and "rewrite" arrays; any other root returns null. A missing array causes a
     * NullPointerException that the catch turns into null.
     */
    public static NeutronConfig parseNeutronConfig(final String data) {
        if (data == null || data.length() == 0) {
            return null;
        }

        try {
            String decoded = PageNavigator.decodeConfig(data);
            JsonParser parser = new JsonParser();
            JsonElement rootElement = parser.parse(decoded);
            JsonArray rulesArray = null;
            JsonArray routersArray = null;

            if (rootElement.isJsonArray()) {
                routersArray = rootElement.getAsJsonArray();
                rulesArray = new JsonArray();
            } else if (rootElement.isJsonObject()) {
                JsonObject rootObject = rootElement.getAsJsonObject();
                rulesArray = rootObject.getAsJsonArray("rewrite");
                routersArray = rootObject.getAsJsonArray("router");
            } else {
                return null;
            }

            RouterConfig routerConfig = new RouterConfig();
            for (int i = 0; i < routersArray.size(); i ++) {
                JsonObject object = routersArray.get(i).getAsJsonObject();
                RouterInfo routerInfo = new Gson().fromJson(object, RouterInfo.class);
                routerConfig.put(routerInfo);
            }

            RewriteConfig configuration = new RewriteConfig();
            for (int i = 0; i < rulesArray.size(); i++) {

                JsonObject ruleObject = rulesArray.get(i).getAsJsonObject();

                // Each rule needs both "reg" and "replace" strings, or the whole config is
                // discarded.
                String rule = ruleObject.get("reg").getAsString();
                String url = ruleObject.get("replace").getAsString();

                RewriteRule nr = new RewriteRule(rule, url);
                configuration.putRewrite(nr);

            }

            return new NeutronConfig(routerConfig, configuration);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public NeutronConfig getNeutronConfig() {
        // Looks at the config file first and caches the result in holderB; a missing or unreadable
        // file leaves content null, the parse returns null, and the file is tried again on the
        // next call.
        if (holderB == null) {
            String jsonContent = Dialogs.getConfigPath();
            File file = new File(jsonContent);
            String content = null;
            if (file.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    content = Dialogs.readString(fis);
                } catch (IOException x) {
                    // falls back to the bundled asset below
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException ignored) {
                            // ignored
                        }
                    }
                }
            }
            holderB = parseNeutronConfig(content);
        }

        NeutronConfig globalConfig = (NeutronConfig) holderB;
        if (globalConfig != null) {
            return globalConfig;
        }

        // Falls back to the bundled asset, cached separately in holderA, so a file that becomes
        // valid later still takes precedence.
        if (holderA == null) {
            Context context = AppContextHolder.getInstance().getContext();
            try {
                byte[] buffer = FinanceUtils.readBytes(
                        context.getAssets().open("neutron_router_config_v2.json"));
                // Decodes with the platform default charset, whereas getWaxSubjects reads its
                // asset as UTF-8.
                holderA = parseNeutronConfig(new String(buffer));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (NeutronConfig) holderA;
    }

    /**
     * Decrypts the text and copies each top-level key and its value, read as a string, into the
     * SwitchHolder's payload map; any failure returns null.
     */
    public static SwitchHolder parseWaxSubjects(String data) {
        if (data == null) {
            return null;
        }

        try {
            data = SdkHelper.decryptAes(data);
            JSONObject rootJson = new JSONObject(data);

            Iterator<String> groups = rootJson.keys();
            SwitchHolder registry = new SwitchHolder(24);
            while (groups.hasNext()) {
                String group = groups.next();

                String array = rootJson.getString(group);

                ((HashMap) registry.payload).put(group, array);
            }

            return registry;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public SwitchHolder getWaxSubjects() {
        // Tries the file in the config directory first, then the bundled asset, caching whichever
        // parses in holderA.
        if (holderA == null) {
            holderA = parseWaxSubjects(PageNavigator.readFile(PageNavigator.getConfigDir() + "/wax_to_subject.json"));
        }
        if (holderA == null) {
            Context context = AppContextHolder.getInstance().getContext();
            String json;
            try {
                json = new String(FinanceUtils.readBytes(context.getAssets().open("wax_to_subject.json")), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                json = null;
            }
            holderA = parseWaxSubjects(json);
        }
        return (SwitchHolder) holderA;
    }

    public MediaManager(Intent intent) {
        // Kind 16 keeps only the intent, in holderB.
        kind = 16;
        holderB = intent;
    }

    public MediaManager(Activity activity, String url, int i){
        // Kind 17 supplies the activity and URL that openUrl reads.
        kind = 17;
        holderA = activity;
        holderB = url;
    }

    // Written to a temporary file first, which is moved over the target on success.
    public void writeUserData(WacUserInfo wacUserInfo) {
        // Holding this object's monitor keeps concurrent writes from interleaving on the shared
        // temporary file.
        synchronized (this) {
            FileOutputStream fos = null;
            try {
                fos = ((SafeFile) holderA).openWrite();
                ((MessagePack) holderB).write(fos, wacUserInfo);
                SafeFile safeFile = (SafeFile) holderA;
                try {
                    // Syncing before the rename ensures the file that replaces the target holds
                    // the complete serialized data.
                    fos.getFD().sync();
                } catch (IOException ignored) {
                    // ignored
                }
                try {
                    fos.close();
                } catch (IOException ignored) {
                    // ignored
                }
                SafeFile.rename(safeFile.newFile, safeFile.baseFile);
            } catch (Throwable x) {
                // On any failure the temporary file is closed and deleted, so the previous target
                // file stays untouched.
                if (fos != null) {
                    File temp = ((SafeFile) holderA).newFile;
                    try {
                        fos.getFD().sync();
                    } catch (IOException ignored) {
                        // ignored
                    }
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                        // ignored
                    }
                    if (!temp.delete()) {
                        Objects.toString(temp);
                    }
                }
            } finally {
                // Runs after the closes above as well; a repeated close on the stream has no
                // further effect.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                        // ignored
                    }
                }
            }
        }
    }
}
