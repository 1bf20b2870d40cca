/*
 * Bundles several small interfaces in one class, with type set per instance; only toString reads
 * type. The main work is handle, a JavaScript bridge call. It turns share arguments into JSON and
 * picks the image: a screenshot of the visible page, the given icon URL, or the app icon saved as
 * a PNG. It then opens an internal share URL with that JSON as its query. Static helpers convert
 * between an ItemList message and a NamedItem array, and the other methods are Base64 codecs, font
 * entry accessors and fixed answers.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.res.FontResourcesParserCompat;

import com.android.lanrovan.webview.app.WacWebViewFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageShareHandler implements StringCodec, ValueMapper, MapFunction, JsCallHandler, ResourceWriter {

    /**
     * Created lazily by getInstance with type 0. It is a separate object from defaultInstance,
     * which has type 1.
     */
    public static ImageShareHandler instance;
    public static final ImageShareHandler defaultInstance = new ImageShareHandler(1);
    public final int type;

    public ImageShareHandler(int handlerType) {
        this.type = handlerType;
    }

    /**
     * Copies each message into a plain NamedItem, keeping the order. A null list gives null, and
     * an empty list gives an empty array.
     */
    public static Object convertToArray(Object proto) {
        ItemList itemList = (ItemList) proto;
        if (itemList == null) {
            return null;
        }
        NamedItem[] records = new NamedItem[itemList.items.size()];
        for (int i = 0; i < itemList.items.size(); i++) {
            MessageData eventEntity = itemList.items.get(i);
            String name = eventEntity.name;
            int pageCode = eventEntity.code;
            long duration = eventEntity.timestamp;
            // NamedItem takes code, name and timestamp in that order, and buildProto reads them
            // back as ttl, ip and timestamp.
            records[i] = new NamedItem(pageCode, name, duration);
        }
        return records;
    }

    /**
     * Synchronized so that two first calls made at the same time still create only one instance.
     */
    public static synchronized ImageShareHandler getInstance() {
        if (instance == null) {
            instance = new ImageShareHandler(0);
        }
        return instance;
    }

    /**
     * The reverse of convertToArray. array must be a non-null NamedItem[]. An empty array builds a
     * list with no items.
     */
    public static ItemList buildProto(Object array) {
        NamedItem[] records = (NamedItem[]) array;
        // Starts from the default instance's builder, so any field not set below keeps its default
        // value.
        ItemListBuilder builder = ItemList.DEFAULT_INSTANCE.toBuilder();
        for (NamedItem record : records) {
            MessageBuilder messageBuilder = MessageData.DEFAULT_INSTANCE.toBuilder();
            messageBuilder.setTimestamp(record.timestamp);
            messageBuilder.setCode(record.ttl);
            messageBuilder.setName(record.ip);
            builder.addItem(messageBuilder.build());
        }
        return builder.build();
    }

    @Override
    public int getResultCode(Object entry) {
        // The entry must be a FontFileResourceEntry; its font weight is returned as the result
        // code.
        return ((FontResourcesParserCompat.FontFileResourceEntry) entry).getWeight();
    }

    @Override
    public Object apply(Object value) {
        // Identity mapping: the argument comes back unchanged.
        return value;
    }

    @Override
    public String decodeBase64(String key, String value) {
        // key is ignored. Base64.decode with flag 0 throws IllegalArgumentException on bad input,
        // and the bytes become a String in the platform default charset.
        return new String(Base64.decode(value, 0));
    }

    @Override
    public boolean isCached(Object entry) {
        // Reports the font entry's italic flag.
        return ((FontResourcesParserCompat.FontFileResourceEntry) entry).isItalic();
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public void handle(WebViewState webViewState, JSONObject args, DelayedTask callback) {
        // A missing key becomes an empty string, and a missing type becomes 0, which chooses the
        // icon path over a screenshot.
        String defaultValue = "";
        String title = args.optString("title", defaultValue);
        String url = args.optString("url", defaultValue);
        String iconUrl = args.optString("iconUrl", defaultValue);
        String description = args.optString("description", defaultValue);
        int shareType = args.optInt("type", 0);
        // An empty description falls back to the title, so the share still has text when a title
        // was given.
        if (TextUtils.isEmpty(description)) {
            description = title;
        }
        String imagePath = iconUrl;
        // Any type other than 0 shares a screenshot of the page in place of the icon URL.
        if (shareType != 0) {
            // Share a screenshot of the visible page area
            String screenshotPath = webViewState.host.getContext().getApplicationContext().getCacheDir().getAbsolutePath() + "/tmp.png";
            File file = new File(screenshotPath);
            WebViewContract webView = webViewState.host;
            Object host = webView.getHost();
            // The host must be a WacWebViewFragment; otherwise the cast throws out of handle
            // before anything is shared.
            View windowRootView = ((WacWebViewFragment) host).getWindowRootView();
            // The drawing cache must be enabled and built before getDrawingCache returns the
            // rendered view.
            windowRootView.setDrawingCacheEnabled(true);
            windowRootView.buildDrawingCache();
            Bitmap drawingCache = windowRootView.getDrawingCache();
            Rect rect = new Rect();
            // The visible frame's top edge is the offset above the page content, and the crop
            // below starts there.
            windowRootView.getWindowVisibleDisplayFrame(rect);
            int top = rect.top;
            DisplayMetrics displayMetrics = webView.getContext().getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            // Crops from that top edge down to the screen height. For example, on a 1080x2340
            // screen with top 80, the result is 1080x2260, starting at y 80 of the cached bitmap.
            Bitmap screenshot = Bitmap.createBitmap(drawingCache, 0, top, width, displayMetrics.heightPixels - top);
            windowRootView.destroyDrawingCache();
            if (screenshot != null) {
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 50 does not change the output.
                    screenshot.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
                    fileOutputStream.flush();
                    // The path switches to the screenshot only after compress and flush return
                    // without an exception.
                    imagePath = screenshotPath;
                } catch (IOException e) {
                    // the icon url stays the shared image
                } finally {
                    WcbApiFactory.closeQuietly(fileOutputStream);
                }
            }
        } else if (TextUtils.isEmpty(imagePath)) {
            // No icon given: share the app icon stored in the data directory
            Context context = webViewState.host.getContext();
            try {
                Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getPackageName());
                // Only a BitmapDrawable icon can be saved. Any other drawable leaves bitmap null,
                // so no file is written, yet imagePath still names the file.
                Bitmap bitmap = applicationIcon instanceof BitmapDrawable
                        ? ((BitmapDrawable) applicationIcon).getBitmap() : null;
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                String packageName = context.getApplicationContext().getPackageName();
                String dataDir = null;
                try {
                    // If this lookup fails, dataDir stays null and the path becomes the text null
                    // followed by the file name.
                    dataDir = packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir;
                } catch (PackageManager.NameNotFoundException e) {
                }
                imagePath = new StringBuilder().append(dataDir).append("/webv_tmp_logo.png").toString();
                if (bitmap != null) {
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(new File(imagePath));
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.close();
                    } catch (IOException e) {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e2) {
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the app's own package cannot be found, the share goes out with an empty
                // image.
                imagePath = "";
            }
        }
        JSONObject shareParams = new JSONObject();
        try {
            if (title == null) {
                title = "";
            }
            shareParams.put("title", title);
            if (url == null) {
                url = "";
            }
            shareParams.put("url", url);
            if (imagePath == null) {
                imagePath = "";
            }
            shareParams.put("image", imagePath);
            if (description == null) {
                description = "";
            }
            shareParams.put("description", description);
            // A single channel key takes priority over channelList, and -1 marks it as absent.
            int channel = args.optInt("channel", -1);
            if (channel != -1) {
                JSONArray channels = new JSONArray();
                channels.put(channel);
                shareParams.put("channels", channels);
            } else {
                JSONArray channelList = new JSONArray();
                JSONArray channelArray = args.optJSONArray("channelList");
                // Entries that are missing, not numbers, or negative are dropped. For example, [1,
                // "x", -2, 3] gives [1, 3].
                if (channelArray != null && channelArray.length() > 0) {
                    for (int i = 0; i < channelArray.length(); i++) {
                        int channelValue = channelArray.optInt(i, -1);
                        if (channelValue >= 0) {
                            channelList.put(channelValue);
                        }
                    }
                }
                // When neither key is given, channels is an empty array.
                shareParams.put("channels", channelList);
            }
            // put with a null value removes the key, so an absent miniProgram is left out of the
            // JSON.
            shareParams.put("miniProgram", args.optJSONObject("miniProgram"));
        } catch (JSONException e) {
            // A JSON failure stops adding fields, but the share still opens with whatever was
            // added before it.
            e.printStackTrace();
        }
        try {
            // The parameters become the query string of the internal share URL, and the outcome
            // reaches the bridge callback through a wrapper.
            WebUrlUtil.handleUrl(webViewState, FinanceUtils.appendQuery("nt://sdk-share/unify-share", QueryStringCodec.buildQuery(shareParams)), new JsCallbackWrapper(1, callback));
        } catch (Exception e) {
            // Any exception from building or opening the URL goes back to the caller as an error
            // message with a fixed prefix.
            callback.onError(new StringBuilder("参数错误:").append(e.getMessage()).toString());
        }
    }

    @Override
    public boolean writeTo(Object resource, BufferedOutputStream bufferedOutputStream) {
        // Never writes anything and always reports false.
        return false;
    }

    @Override
    public String encodeBase64(String key, String value) {
        // key is ignored. getBytes uses the platform default charset.
        return Base64.encodeToString(value.getBytes(), 0);
    }

    @Override
    public String toString() {
        // Type 4 gives a fixed name; every other type keeps Object's default text.
        switch (type) {
            case 4:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }
}
