/*
 * Static helpers for an Android SDK: they decode, scale, rotate and recompress image files, and
 * share the BitmapCache singleton, which they trim before large allocations and fill with the
 * results. Other helpers resolve an activity's parent for up navigation from the manifest, parse a
 * font-family XML resource into a provider request or a list of font files, and search the tail of
 * a RandomAccessFile for an archive end record. Two static fields hold a stack of reusable
 * ByteSegment objects, guarded by the class lock; recycleToPool pushes onto it and obtainPooled
 * pops from it. The smaller helpers build error objects, parse colours, decode URLs, convert dp to
 * pixels and keep a generated id in shared preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.R;
import androidx.core.content.res.FontResourcesParserCompat.*;
import androidx.core.provider.FontRequest;
import com.jalvotra.financessdk.utils.BitmapAstrict;
import com.jalvotra.financessdk.utils.BitmapCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * All helpers are static and need no instance; an instance only serves as an ErrorCallback, whose
 * onError does nothing unless a subclass overrides it.
 */
public abstract class ImageFontUtils implements ErrorCallback {
    public ImageFontUtils() {
    }
    public static int defaultQuality = 8;
    /**
     * Starts true and is set to false by suppressLayout the first time the call fails with
     * NoSuchMethodError, so later calls below API 29 skip it entirely.
     */
    public static boolean suppressLayoutAvailable = true;
    /**
     * Head of the pooled segment stack; segments are chained through their prev field, and all
     * reads and writes happen under the ImageFontUtils.class lock.
     */
    public static ByteSegment sPool;
    /**
     * Bytes counted for pooled segments at 8192 each, capped at 65536 by recycleToPool, so the
     * pool holds at most eight segments.
     */
    public static long poolSize;




    /**
     * 校验 checkRange
     */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        // A negative start, or an end past size, throws. A start greater than the end
        // throws IllegalArgumentException.
        if (fromIndex < 0 || toIndex > size) {
            // For example fromIndex 2 and toIndex 5 with size 4 throws here because 5 > 4, while
            // equal indices such as 3 and 3 pass and describe an empty range.
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            Logger2.error(StringUtils.joinWithNumbers(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }


    /**
     * 解码处理 (Utf-8编码)
     *
     * @param s 原始字符串
     * @return 解码后字符串
     */
    public static String urlDecode(String s) {
        try {
            // Percent escapes are decoded as UTF-8 and '+' becomes a space, so "a%20b+c" yields "a
            // b c".
            return URLDecoder.decode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Router2.logError("Error decoding url", e);
            return null;
        }
    }


    /**
     * 按内存上限采样解码 Bitmap，超出最大边长时缩放
     * @param filePath 图片路径
     * @param maxBitmapBytes 采样时允许的最大字节数
     * @return 解码后的 Bitmap
     */
    public static Bitmap decodeSampledBitmap(String filePath, double maxBitmapBytes) {
        if (filePath == null) {
            return null;
        }
        if (!new File(filePath).exists()) {
            return null;
        }
        // The first decode only measures: with inJustDecodeBounds set, BitmapFactory fills
        // outWidth and outHeight without allocating pixels.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 1;
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opt);
        // Two bytes per pixel matches the RGB_565 config used for the real decode below.
        long size = opt.outWidth * opt.outHeight * 2;
        if (maxBitmapBytes >= 0 && size > maxBitmapBytes) {
            // Example: a 4000x3000 image gives 24,000,000 bytes; with a 4,000,000-byte limit the
            // ratio is 6, its square root 2.45, so the sample size rounds to 2.
            opt.inSampleSize = (int) Math.round(Math.sqrt(size / maxBitmapBytes));
            if (opt.inSampleSize > 1) {
                // Clearing the lowest bit keeps the sample size even: 3 becomes 2 and 5 becomes 4,
                // while 2 stays 2.
                opt.inSampleSize = (opt.inSampleSize >> 1) << 1; // 抹掉最后一位，处理奇偶性
                // Measuring again with the sample size set reports the sampled dimensions, so size
                // becomes the byte count of the bitmap that will actually be decoded.
                BitmapFactory.decodeFile(filePath, opt);
                size = opt.outWidth * opt.outHeight * 2;
            }
        }
        // The cache is asked to trim to the expected byte count before the pixels are allocated,
        // which lowers the chance of the OutOfMemoryError handled below.
        BitmapCache.getInstance().trimToSize(size);
        try {
            opt.inJustDecodeBounds = false;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, opt);
            float maxLength = BitmapAstrict.maxImageSize;
            if (null != bitmap) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Scaling uses the longer side: a 2000x1000 bitmap with a limit of 1000 gets a
                // factor of 0.5 on both axes and becomes 1000x500, keeping the aspect ratio.
                if (maxLength < bitmapWidth || maxLength < bitmapHeight) { // 大于(<)指定的尺寸才缩放
                    Matrix matrix = new Matrix();
                    float scaleX, scaleY;
                    long newSize;
                    if (bitmapWidth > bitmapHeight) {
                        scaleX = maxLength / bitmapWidth;
                        scaleY = scaleX;
                        newSize = (long) (2.0F * (maxLength * scaleX) * bitmapHeight);
                    } else {
                        scaleY = maxLength / bitmapHeight;
                        scaleX = scaleY;
                        newSize = (long) (2.0F * (maxLength * scaleY) * bitmapWidth);
                    }
                    matrix.postScale(scaleX, scaleY);
                    // The cache is trimmed again by the computed newSize before createBitmap
                    // allocates the scaled copy.
                    BitmapCache.getInstance().trimToSize(newSize);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                }
            }
            // The decoded or scaled bitmap is cached under its file path, so rotateImageFile can
            // later fetch it by the same path.
            BitmapCache.getInstance().put(filePath, bitmap);
            return bitmap;
        } catch (OutOfMemoryError e) {
            BitmapCache.getInstance().clear();
        }
        // Reached only after an OutOfMemoryError has cleared the whole cache; the full decode,
        // including both measuring passes, is retried from the start.
        return decodeSampledBitmap(filePath, maxBitmapBytes); // 递归
    }

    /**
     * 计算 dpToPx
     */
    public static int dpToPx(float dp) {
        float scale = AppContext.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10.3 dp at density 2.0 gives
        // 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (dp * scale + 0.5F);
    }

    /**
     * Reads the last 22 + maxCommentSize bytes of the file, or the whole file if it is shorter,
     * and scans them backwards for the end record. It returns the record as a little-endian buffer
     * starting at its signature, paired with its absolute file offset, or null when the file is
     * under 22 bytes, the limit is out of range or nothing matches.
     */
    public static BufferSequencePair findEndOfCentralDirectory(RandomAccessFile randomAccessFile, int maxCommentSize) throws IOException {
        // The limit must fit the 16-bit comment length that is read back as an unsigned short
        // during the scan.
        if (maxCommentSize >= 0 && maxCommentSize <= 65535) {
            long fileLength = randomAccessFile.length();
            if (fileLength < 22L) {
                return null;
            } else {
                // Example: a 1000-byte file with a limit of 65535 gives commentSize 978, so the
                // buffer holds all 1000 bytes read from offset 0.
                int commentSize = (int) Math.min((long) maxCommentSize, fileLength - 22L);
                ByteBuffer eocd = ByteBuffer.allocate(22 + commentSize);
                eocd.order(ByteOrder.LITTLE_ENDIAN);
                long bufferStart = fileLength - eocd.capacity();
                randomAccessFile.seek(bufferStart);
                randomAccessFile.readFully(eocd.array(), eocd.arrayOffset(), eocd.capacity());
                if (eocd.order() != ByteOrder.LITTLE_ENDIAN) {
                    Logger2.error("ByteBuffer byte order must be little endian");
                    return null;
                } else {
                    int bufferLength = eocd.capacity();

                    // 从末尾向前查找记录签名，且其注释长度须与到缓冲区末尾的距离一致
                    int eocdIndex = -1;
                    if (bufferLength >= 22) {
                        int maxCommentLength = Math.min(bufferLength - 22, 65535);
                        // The scan tries comment length 0 first, which places the record exactly
                        // 22 bytes before the end, then moves one byte back per step; the first
                        // position whose signature matches and whose stored comment length equals
                        // the bytes left after the record wins.
                        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
                            int index = bufferLength - 22 - commentLength;
                            if (eocd.getInt(index) == 101010256
                                    && (eocd.getShort(index + 20) & 0xffff) == commentLength) {
                                eocdIndex = index;
                                break;
                            }
                        }
                    }

                    if (eocdIndex != -1) {
                        eocd.position(eocdIndex);
                        // slice() starts the new buffer at the record but resets the byte order to
                        // big-endian, so the order must be set again for the caller's reads.
                        eocd = eocd.slice();
                        eocd.order(ByteOrder.LITTLE_ENDIAN);
                        // Continuing the example, a match at index 978 in a buffer read from
                        // offset 0 gives file offset 978.
                        long eocdOffset = bufferStart + (long) eocdIndex;
                        return new BufferSequencePair(eocd, eocdOffset);
                    } else {
                        return null;
                    }
                }
            }
        } else {
            Logger2.error(StringConcatUtils.concatIntToString(maxCommentSize, "maxCommentSize: "));
            return null;
        }
    }

    /**
     * 可以通过 config 来计算大概的 Bitmap所占的内存
     */
    public static long getBitmapSize(Bitmap bitmap) {
        if (null == bitmap) {
            return 0;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        // Example: a 100x50 ARGB_8888 bitmap gives 5000 pixels times 4 = 20,000 bytes; a null
        // config counts 2 bytes per pixel, and any other config counts 1.
        long size = width * height;
        if (null == config) {
            return size * 2L;
        }
        switch (config) {
            case RGB_565:
                return size * 2L;
            case ARGB_8888:
                return size * 4L;
            default:
                return size;
        }
    }


    /**
     * 构建错误
     */
    public static ApiError buildError(int errorType) {
        ApiError error = null;
        int errorTargetEnum = errorType;
        // Types 0, 1 and 2 map to codes 2000, 2001 and 2002; any other type only logs a warning
        // and returns null.
        switch (errorTargetEnum) {
            case 0:
                error = new ApiError(2000, "target is null");
                break;
            case 1:
                error = new ApiError(2001, "invalid target for webview");
                break;
            case 2:
                error = new ApiError(2002, "bundle context is null,please set context");
                break;
            default:
                android.util.Log.w("ImageFontUtils", "该类型错误没有定义");
                break;
        }
        return error;
    }

    /**
     * 返回活动的父项意图，用于向上导航。
     * @return 父项意图；活动未声明父项时为空
     * @param activity 当前子项活动
     */
    public static Intent getParentActivityIntent(AppCompatActivity activity) {
        // The platform's own lookup is tried first; the manifest is read only when it returns
        // null.
        Intent result = activity.getParentActivityIntent();
        if (result != null) {
            return result;
        }
        try {
            // If the current activity itself cannot be found, the NameNotFoundException becomes an
            // IllegalArgumentException at the outer catch, whereas a parent that cannot be found
            // makes the method return null.
            String parentActivity = getParentActivityName(activity, activity.getComponentName());
            if (parentActivity != null) {
                // The parent's component is built from the activity's package, and a parent that
                // has no parent of its own is returned as a launcher-style main intent.
                ComponentName target = new ComponentName(activity, parentActivity);
                try {
                    if (getParentActivityName(activity, target) == null) {
                        // 父项本身没有父项时，返回其启动意图
                        result = Intent.makeMainActivity(target);
                    } else {
                        result = new Intent().setComponent(target);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    /**
     * Resolves the parent of an arbitrary component rather than the calling activity, and returns
     * null when none is declared; lookup failures are passed on to the caller as
     * NameNotFoundException.
     */
    public static Intent getParentIntent(AppCompatActivity activity, ComponentName start)
            throws PackageManager.NameNotFoundException {
        String parentName = getParentActivityName(activity, start);
        if (parentName == null) {
            return null;
        }
        // The parent is looked up in the start component's package, not necessarily the package of
        // the activity passed in.
        ComponentName target = new ComponentName(start.getPackageName(), parentName);
        if (getParentActivityName(activity, target) == null) {
            // 父项本身没有父项时，返回其启动意图
            return Intent.makeMainActivity(target);
        }
        return new Intent().setComponent(target);
    }

    public static String getParentActivityName(Context context, ComponentName component)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        int sdk = Build.VERSION.SDK_INT;
        int getMetaDataFlag = sdk >= 29 ? 269222528 : (sdk >= 24 ? 787072 : 640);
        // getActivityInfo throws NameNotFoundException for an unknown component, and both callers
        // above depend on that exception to choose their error path.
        ActivityInfo info = pm.getActivityInfo(component, getMetaDataFlag);
        // The manifest parentActivityName attribute takes precedence; the meta-data entry is
        // consulted only when the attribute is absent.
        if (info.parentActivityName == null) {
            if (info.metaData == null) {
                return null;
            }
            String parentActivity = info.metaData.getString(PARENT_ACTIVITY);
            if (parentActivity == null) {
                return null;
            }
            // A relative name is made absolute with the context's package name: ".Home" becomes
            // that package name followed by ".Home".
            if (parentActivity.charAt(0) == '.') {
                parentActivity = context.getPackageName() + parentActivity;
            }
            return parentActivity;
        }
        return info.parentActivityName;
    }

    /**
     * 清单中声明父活动的 meta-data 键
     */
    private static final String PARENT_ACTIVITY = "android.support.PARENT_ACTIVITY";


    /**
     * 获取UUID key，不存在时生成并保存
     * @param ctx 上下文
     * @return String
     */
    public static String getUuid(Context ctx) {
        // If reading preferences throws, random stays empty and a new id is generated and stored,
        // replacing nothing.
        String random = "";
        try {
            SharedPreferences sf = ctx.getSharedPreferences("meg_card_quality", Context.MODE_PRIVATE);
            random = sf.getString("key_uuid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("".equals(random)) {
            // A 36-character UUID string encodes to 48 Base64 characters, and flag 0 also appends
            // a trailing newline, which becomes part of the stored id.
            random = Base64.encodeToString(UUID.randomUUID().toString().getBytes(), 0);
            SharedPreferences sf = ctx.getSharedPreferences("meg_card_quality", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sf.edit();
            // apply() writes to disk asynchronously, but the value is visible to later reads in
            // this process at once, so a second call returns the same id.
            edit.putString("key_uuid", random);
            edit.apply();
        }
        return random;
    }


    /**
     * 调起登陆页面
     *
     * @param context Context
     * @param onError ErrorLogger
     */
    public static void requestLogin(final Context context, final androidx.core.util.Consumer<Boolean> onError) {
        // The context is cast to Activity twice, so a non-Activity context throws
        // ClassCastException before any page opens.
        ToastUtils2.from((Activity) context).openPage(((Activity) context), "nt://sdk-user/login", new ContextRunnable(4, onError, context));
    }

    /**
     * 颜色变换解析
     *
     * @param colorStatus 颜色值
     * @param value       16进制的色值
     * @return color int类型的色值
     */
    public static int parseColor(int colorStatus, String value) {
        // The passed-in colour is the fallback, returned for empty input and for any value
        // Color.parseColor rejects.
        if (TextUtils.isEmpty(value)) return colorStatus;
        String stripped = value.replace("#", "");
        int length = stripped.length();
        // Short forms are expanded by doubling each digit: "f0a" becomes "#ff00aa" and "#abcd"
        // becomes "#aabbccdd"; six- and eight-digit values are only prefixed with '#' when they
        // lack one.
        if (length == 3 || length == 4) {
            StringBuilder sb = new StringBuilder("#");
            for (int i = 0; i < length; i++) {
                char ch = stripped.charAt(i);
                sb.append(ch).append(ch);
            }
            value = sb.toString();
        }
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        // Color.parseColor throws on unknown input; the exception is swallowed so colorStatus
        // keeps its fallback value.
        try {
            colorStatus = Color.parseColor(value);
        } catch (Exception e) {
        }
        return colorStatus;
    }


    /**
     * 解析出字体族
     *
     * @param parser    XmlPullParser 解析的标签
     * @param resources Resources
     * @return 提供者 和文件 处理方式
     */
    public static FamilyResourceEntry parseFontFamily(XmlResourceParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        // Advances to the first start tag, which must be font-family, and reads the provider
        // attributes from it. When authority, package and query are all present it returns a
        // provider entry; otherwise it collects font children into a file entry, or returns null
        // if none are found. The parser is left on the family's end tag.
        int type;
        // Expect the start of a font-family.xml file
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        // require throws XmlPullParserException if the root tag is anything other than
        // font-family.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        final String tag = parser.getName();
        if (tag.equals("font-family")) {
            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                    R.styleable.FontFamily);
            String authority = array.getString(
                    R.styleable.FontFamily_fontProviderAuthority);
            String providerPackage = array.getString(
                    R.styleable.FontFamily_fontProviderPackage);
            String query = array.getString(
                    R.styleable.FontFamily_fontProviderQuery);
            int certsId = array.getResourceId(
                    R.styleable.FontFamily_fontProviderCerts, 0);
            // Missing attributes fall back to a fetch strategy of 1 and a timeout of 500 ms.
            int strategy = array.getInteger(
                    R.styleable.FontFamily_fontProviderFetchStrategy, 1);
            int timeoutMs = array.getInteger(
                    R.styleable.FontFamily_fontProviderFetchTimeout, 500);
            String systemFontFamily = array.getString(
                    R.styleable.FontFamily_fontProviderSystemFontFamily);
            array.recycle();
            if (authority != null && providerPackage != null && query != null) {
                // In provider mode any child elements are skipped without being read, so font
                // children are ignored whenever a provider is configured.
                while (parser.next() != XmlPullParser.END_TAG) {
                    skipElement(parser);
                }
                // A certs id of 0, meaning the attribute is absent, yields an empty certificate
                // list from readStringArrays.
                final List<List<byte[]>> certs = readStringArrays(resources, certsId);
                FontRequest fontRequest = new FontRequest(authority, providerPackage, query, certs);
                return new ProviderResourceEntry(fontRequest, strategy, timeoutMs, systemFontFamily);
            } else {
                final List<FontFileResourceEntry> fonts = new ArrayList<>();
                // Only start tags are examined; text and other events between children are passed
                // over by the continue below.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                    final String childTag = parser.getName();
                    if (childTag.equals("font")) {
                        TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser),
                                R.styleable.FontFamilyFont);
                        int weightAttr = R.styleable.FontFamilyFont_fontWeight;
                        if (!fontArray.hasValue(weightAttr)) {
                            // Fallback to the public type attribute.
                            weightAttr = R.styleable.FontFamilyFont_android_fontWeight;
                        }
                        // Each attribute prefers the app-namespace form and falls back to the
                        // android-namespace form; weight defaults to 400.
                        int weight = fontArray.getInt(weightAttr, 400);
                        int styleAttr = R.styleable.FontFamilyFont_fontStyle;
                        if (!fontArray.hasValue(styleAttr)) {
                            // Fallback to the public attribute.
                            styleAttr = R.styleable.FontFamilyFont_android_fontStyle;
                        }
                        // Only a style value of exactly 1 marks the font italic; 0 or a missing
                        // value means normal.
                        boolean isItalic = 1 == fontArray.getInt(styleAttr, 0);
                        int ttcIndexAttr = R.styleable.FontFamilyFont_ttcIndex;
                        if (!fontArray.hasValue(ttcIndexAttr)) {
                            ttcIndexAttr = R.styleable.FontFamilyFont_android_ttcIndex;
                        }

                        int varSettingAttr = R.styleable.FontFamilyFont_fontVariationSettings;
                        if (!fontArray.hasValue(varSettingAttr)) {
                            varSettingAttr = R.styleable.FontFamilyFont_android_fontVariationSettings;
                        }
                        String variationSettings = fontArray.getString(varSettingAttr);

                        int ttcIndex = fontArray.getInt(ttcIndexAttr, 0);

                        int fontFamilyFileAttr = R.styleable.FontFamilyFont_font;
                        if (!fontArray.hasValue(fontFamilyFileAttr)) {
                            fontFamilyFileAttr = R.styleable.FontFamilyFont_android_font;
                        }

                        // The font file attribute supplies both the resource id and its string
                        // path, with 0 and null when it is absent.
                        int resourceId = fontArray.getResourceId(fontFamilyFileAttr, 0);
                        String path = fontArray.getString(fontFamilyFileAttr);
                        fontArray.recycle();
                        // Nested content inside a font element is skipped so the loop resumes
                        // after that font's end tag.
                        while (parser.next() != XmlPullParser.END_TAG) {
                            skipElement(parser);
                        }
                        fonts.add(new FontFileResourceEntry(path, weight, isItalic, variationSettings, ttcIndex,
                                resourceId));
                    } else {
                        skipElement(parser);
                    }
                }
                // Families with neither a provider nor any font child are treated as invalid and
                // produce null.
                if (fonts.isEmpty()) {
                    // The family didn't specify either font files or a provider. It's invalid.
                    return null;
                }
                return new FontFamilyFilesResourceEntry(fonts
                        .toArray(new FontFileResourceEntry[0]));
            }
        } else {
            skipElement(parser);
            return null;
        }
    }

    /** Read all sub-arrays nested below an array element from the font provider config XML. */
    public static List readStringArrays(Resources resources, int certsId) {
        // An id of 0 or an empty array gives an empty list. Otherwise the result is a list of
        // certificate sets, each a list of Base64-decoded byte arrays.
        if (certsId == 0) {
            return Collections.EMPTY_LIST;
        }
        TypedArray typedArray = resources.obtainTypedArray(certsId);
        try {
            if (typedArray.length() == 0) {
                return Collections.EMPTY_LIST;
            }
            List certs = new ArrayList();
            // An array can have elements that are either single elements (i.e., string resources)
            // or array elements (i.e., extra array of support system string resources).
            int firstType;
            // TypedArray.getType exists from API 21; older devices read the type through a
            // TypedValue instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                firstType = typedArray.getType(0);
            } else {
                TypedValue tv = new TypedValue();
                typedArray.getValue(0, tv);
                firstType = tv.type;
            }
            // The type of the first element decides the layout for the whole array: references
            // mean an array of string arrays, anything else means one flat string array forming a
            // single set.
            if (firstType == TypedValue.TYPE_REFERENCE) {
                // Each top-level element references a string array; resolve each as a subarray.
                for (int i = 0; i < typedArray.length(); i++) {
                    // Elements that do not resolve to a resource id (0) are skipped, so the result
                    // may hold fewer sets than the array has entries.
                    int certId = typedArray.getResourceId(i, 0);
                    if (certId != 0) {
                        String[] certsArray = resources.getStringArray(certId);
                        List certSet = new ArrayList();
                        for (String cert : certsArray) {
                            byte[] decoded = Base64.decode(cert, Base64.DEFAULT);
                            certSet.add(decoded);
                        }
                        certs.add(certSet);
                    }
                }
            } else {
                // Treat this as a single-element string array (i.e., build a singleton of lists).
                String[] certsArray = resources.getStringArray(certsId);
                List certSet = new ArrayList();
                for (String cert : certsArray) {
                    byte[] decoded = Base64.decode(cert, Base64.DEFAULT);
                    certSet.add(decoded);
                }
                certs.add(certSet);
            }
            return certs;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Returns a detached, unshared segment to the pool if the pool has room; once the 65536-byte
     * cap is reached it is dropped instead.
     */
    public static void recycleToPool(ByteSegment segment) {
        // A segment that is still linked into a chain throws IllegalArgumentException. A shared segment
        // is never pooled either.
        if (segment.prev != null || segment.next != null) {
            // A segment still linked through prev or next is reported through
            // Failures.illegalArgument and not pooled.
            Failures.illegalArgument();
            return;
        }
        if (segment.shared) {
            return;
        }
        // The class lock makes the size check and the push atomic with respect to obtainPooled.
        synchronized (ImageFontUtils.class) {
            long newSize = poolSize + 8192L;
            // With 8192 bytes per segment the cap allows eight segments: at poolSize 57344 one
            // more fits, giving 65536; at 65536 the next would exceed it.
            if (newSize <= 65536L) {
                poolSize = newSize;
                // Pushing reuses prev as the stack link, and pos and limit are reset so a reused
                // segment starts empty.
                segment.prev = sPool;
                segment.limit = 0;
                segment.pos = 0;
                sPool = segment;
            }
        }
    }

    /**
     * Rotates a bitmap based on EXIF orientation.
     *
     * @param toOrient The bitmap to rotate.
     * @param bitmapPool The pool that supplies the bitmap to draw the rotated result into.
     * @param orientation The orientation to rotate the given bitmap based on.
     * @return The correctly rotated Bitmap.
     */

    public static Bitmap rotateBitmap(
            Bitmap toOrient, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, int orientation) {
        // Maps each EXIF orientation value to a matrix, computes the rotated bounds, and draws the
        // source into a bitmap of that size, taken from the pool when possible. Orientation 1,
        // unknown values and identity matrices return the input unchanged; otherwise a new bitmap
        // is returned and the input is left as is.
        final Matrix matrix = new Matrix();
        switch (orientation) {
            case 1:
                // ExifInterface.ORIENTATION_NORMAL
                return toOrient;
            case 2:
                // ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                matrix.setScale(-1, 1);
                break;
            case 3:
                // ExifInterface.ORIENTATION_ROTATE_180;
                matrix.setRotate(180);
                break;
            case 4:
                // ExifInterface.ORIENTATION_FLIP_VERTICAL;
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case 5:
                // ExifInterface.ORIENTATION_TRANSPOSE;
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6:
                // ExifInterface.ORIENTATION_ROTATE_90;
                matrix.setRotate(90);
                break;
            case 7:
                // ExifInterface.ORIENTATION_TRANSVERSE;
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8:
                // ExifInterface.ORIENTATION_ROTATE_270;
                matrix.setRotate(-90);
                break;
            default:
                // ExifInterface.ORIENTATION_UNDEFINED;
                return toOrient;
        }

        if (matrix.isIdentity()) {
            return toOrient;
        }

        // Mapping the source rectangle gives the output size: a 400x300 bitmap rotated 90 degrees
        // maps to left -300, top 0, right 0, bottom 400, so the result is 300x400.
        RectF newRect = new RectF(0, 0, toOrient.getWidth(), toOrient.getHeight());
        matrix.mapRect(newRect);

        int newWidth = Math.round(newRect.width());
        int newHeight = Math.round(newRect.height());

        Bitmap result;
        Bitmap.Config config =
                toOrient.getConfig() != null ? toOrient.getConfig() : Bitmap.Config.ARGB_8888;
        // A pooled bitmap is reused when available; a fresh one is allocated only when the pool
        // returns null.
        result = bitmapPool.get(newWidth, newHeight, config);
        if (result == null) {
            result = Bitmap.createBitmap(newWidth, newHeight, config);

        }

        // The translation moves the mapped rectangle back to the origin; in the 90-degree example
        // it shifts by 300 on x so the drawing lands inside the 300x400 result.
        matrix.postTranslate(-newRect.left, -newRect.top);
        Canvas canvas = new Canvas(result);
        // Filtering smooths edges when pixels are resampled during the transform, and dithering
        // reduces banding for low-depth configs.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(toOrient, matrix, paint);

        return result;
    }


    /**
     * Reads the EXIF orientation of the file through reflection and, for 90, 180 or 270 degrees,
     * rotates the bitmap cached under the same path. Whenever a cached bitmap exists it is
     * recompressed as JPEG over the file; without a cached bitmap the file is left alone.
     */
    public static void rotateImageFile(String path) {
        if (path == null || Integer.parseInt(android.os.Build.VERSION.SDK) < 5) { // api小于5的不支持
            if (path != null && !path.equals(path)) {
                File file = new File(path);
                File temp = new File(path);
                FileChannel fileInC = null;
                FileChannel mapC = null;
                try {
                    FileInputStream fileIn = new FileInputStream(file);
                    FileOutputStream map = new FileOutputStream(temp);
                    fileInC = fileIn.getChannel();
                    mapC = map.getChannel();
                    int size = 1048891;
                    while (fileInC.position() < fileInC.size()) {
                        if ((fileInC.size() - fileInC.position()) < size) {
                            size = (int) (fileInC.size() - fileInC.position());
                        } else {
                            size = 1048891;
                        }
                        ByteBuffer buffer = ByteBuffer.allocateDirect(size);
                        fileInC.read(buffer);
                        buffer.flip();
                        mapC.write(buffer);
                        mapC.force(false);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileInC != null && fileInC.isOpen()) {
                            fileInC.close();
                        }
                        if (mapC != null && mapC.isOpen()) {
                            mapC.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }
        int digree = 0;
        try {
            // ExifInterface is reached through reflection, so any missing class, field or method
            // lands in the catch below, which prints the stack trace and returns without changing
            // the file.
            Class<?> cls = Class.forName("android.media.ExifInterface");
            Constructor<?> ccls = cls.getConstructor(new Class[]{String.class});
            Object o = ccls.newInstance(new Object[]{path});
            Field field_orientation_rotate90 = cls.getDeclaredField("ORIENTATION_ROTATE_90");
            int orientation_rotate90 = field_orientation_rotate90.getInt(cls);
            Field field_orientation_rotate180 = cls.getDeclaredField("ORIENTATION_ROTATE_180");
            int orientation_rotate180 = field_orientation_rotate180.getInt(cls);
            Field field_orientation_rotate270 = cls.getDeclaredField("ORIENTATION_ROTATE_270");
            int orientation_rotate270 = field_orientation_rotate270.getInt(cls);
            Method method_getAttributeInt = cls.getMethod("getAttributeInt", new Class[]{String.class, int.class});
            Field field_tag_orientation = cls.getDeclaredField("TAG_ORIENTATION");
            Object tag_orientation = field_tag_orientation.get(cls);
            // The orientation tag is read with a default of 0, so a file without EXIF data matches
            // none of the three rotations.
            Integer o2 = (Integer) method_getAttributeInt.invoke(o, new Object[]{tag_orientation, 0});
            if (o2 == orientation_rotate90) {
                digree = 90;
            } else if (o2 == orientation_rotate180) {
                digree = 180;
            } else if (o2 == orientation_rotate270) {
                digree = 270;
            } else {
                // Any orientation other than the three rotations ends the method here, before the
                // cache is touched.
                if (path.equals(path)) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only a bitmap already cached under this path is used; the file is never decoded here.
        Bitmap bitmap = BitmapCache.getInstance().get(path, false);
        if (null != bitmap) {
            if (digree != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(digree);
                // The cache is trimmed by the bitmap's size at 2 bytes per pixel before
                // createBitmap allocates the rotated copy.
                BitmapCache.getInstance().trimToSize(bitmap.getWidth() * bitmap.getHeight() * 2);
                // The rotated copy replaces the cache entry for the path, so later lookups see the
                // corrected orientation.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                BitmapCache.getInstance().put(path, bitmap);
            }
        }
        if (bitmap != null) {
            // The limit here is 200 * 1024 = 204,800 bytes.
            ImageFontUtils.compressToFile(bitmap, path, Bitmap.CompressFormat.JPEG, 200 * 1024);
        }
    }


    /**
     * 将Bitmap对象保存成文件，这里需要根据不同的需要，采用不同的压缩方法
     *
     * @param bitmap         Bitmap对象
     * @param filePath       保存到文件路径
     * @param compressFormat 压缩格式
     * @param maxBytes       图片最大多少字节
     */
    public static boolean compressToFile(Bitmap bitmap, String filePath, Bitmap.CompressFormat compressFormat, int maxBytes) {
        // Encodes the bitmap at falling quality until it fits in maxBytes, and writes it to the
        // file only when it does. The existing file is deleted first, so afterwards it exists only
        // if some quality level fit. The return value is the last compress result, or false on an
        // IOException.
        boolean flag = false;
        if (bitmap == null || filePath == null) {
            return flag;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            baos = new ByteArrayOutputStream();
            // 首先，设置最高质量来得到压缩比率，如果文件大小超出了指定大小则降低质量继续压缩
            int options = 100;
            // Quality steps down by 20 before each attempt, so the levels tried are 80, 60, 40, 20
            // and 0; the loop stops when compress fails, the output fits, or quality 0 has been
            // tried.
            do {
                baos.reset();
                options -= 20;
                flag = bitmap.compress(compressFormat, options, baos);
            } while (flag && baos.size() > maxBytes && options > 0);
            // 大小符合要求时写入文件
            if (flag && baos.size() <= maxBytes) {
                // Only output that fits the limit is written, and the source bitmap is cached
                // under the destination path.
                fos = new FileOutputStream(filePath);
                baos.writeTo(fos);
                // 将图片放入缓存
                BitmapCache.getInstance().put(filePath, bitmap);
            }
        } catch (IOException e) {
            flag = false;
        } catch (OutOfMemoryError e) {
            BitmapCache.getInstance().clear();
            // After an OutOfMemoryError the whole cache is cleared and the full compression is
            // retried from quality 80.
            return compressToFile(bitmap, filePath, compressFormat, maxBytes); // 递归
        } finally {
            /**
             * 关闭输出流
             */
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e2) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Skip to the matching end tag element.
     */
    public static void skipElement(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        // Must be called with the parser on a start tag; depth counts open elements, so for
        // <a><b/></a> the events go b start to 2, b end to 1, a end to 0, leaving the parser on
        // a's end tag.
        int depth = 1;
        while (depth > 0) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                depth++;
            } else if (eventType == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }


    /**
     * Errors reported through ErrorCallback are ignored unless a subclass overrides this.
     */
    @Override
    public void onError(ApiError error) {
        // 默认不处理
    }

    /**
     * 暂停或恢复视图组的布局
     * API 29 起直接调用，更早版本在方法不存在时不再尝试
     *
     * @param v       ViewGroup
     * @param enabled boolean
     */
    public static void suppressLayout(ViewGroup v, boolean enabled) {
        // From Q onwards suppressLayout is public API and is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            v.suppressLayout(enabled);
        } else if (suppressLayoutAvailable) {
            try {
                // Below Q the call is tried while the static flag allows it; a NoSuchMethodError
                // clears the flag, so each process pays for the failed lookup at most once.
                v.suppressLayout(enabled);
            } catch (NoSuchMethodError e) {
                suppressLayoutAvailable = false;
            }
        }
    }

    /**
     * Pops the most recently pooled segment under the class lock and releases its 8192 bytes from
     * the count; when the pool is empty a new segment is created outside the lock.
     */
    public static ByteSegment obtainPooled() {
        synchronized (ImageFontUtils.class) {
            if (sPool != null) {
                ByteSegment result = sPool;
                // The popped segment's prev link is cleared so it leaves the pool detached, which
                // recycleToPool requires before it will accept the segment again.
                sPool = result.prev;
                result.prev = null;
                poolSize -= 8192L;
                return result;
            }
        }
        return new ByteSegment();
    }

}
