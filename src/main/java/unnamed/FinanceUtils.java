/*
 * Static Android helpers for status-bar styling, request-queue choice, java.lang.reflect type
 * handling, file and stream I/O, cursor and YUV frame work, plus abstract show and hide hooks for
 * subclasses. setStatusBarLightMode records in darkModeType which icon route fits the device.
 * applyStatusBarStyle later reads that value to choose between decor-view flags and the reflective
 * window-flag calls, so it only acts after that recording, unless StatusBarSwitch is supported.
 * canonicalize and typesEqual together let generic types be compared by structure. The two
 * synchronized setters store into shared static holder objects under the class lock.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.internal.$Gson$Preconditions;
import com.lanrovan.android.financelib.http.vo.HttpDNSConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class FinanceUtils
{
    public static String apiHost = "https://api.finance.example";
    public static boolean statusBarChecked = false;
    /**
     * 0 until setStatusBarLightMode runs; 3 means decor-view icon flags, 1 the setExtraFlags
     * reflection path and 2 the meizuFlags reflection path, as read by applyStatusBarStyle.
     */
    public static int darkModeType = 0;
    public static String baseUrl = "https://api.finance.example";
    public static String userHost = "https://user.finance.example";
    public static String moneyHost = "https://money.finance.example";
    public static String fundHost = "https://fund.finance.example";
    public static String gatewayHost = "https://api.finance.example";
    public static String mainHost = "https://api.finance.example";
    /** Whether the gesture lock is switched on (stored gesture setting 8 is "1"). */
    public static boolean statusBarDarkFlag = false;
    /** Whether the gesture lock was passed since the app last needed it. */
    public static boolean debugEnabled = false;
    /**
     * Its target is replaced by setSdkCallback under the class lock.
     */
    public static final ServiceHub2 flagHolder = new ServiceHub2( false, (char)0 );
    /**
     * Its listener is replaced by setSdkListener under the class lock.
     */
    public static final LockConfig defaultBoolHolder = new LockConfig( 9, false );
    public static final Type[] EMPTY_TYPES = new Type[ 0 ];
    public static Field reflectedField;
    /**
     * Platform attribute ids for name, id and tag, in that order.
     */
    public static final int[] ATTRS_NAME_ID_TAG = { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
    // Version markers as null-terminated ASCII digits
    public static final byte[] VERSION_015 = new byte[] { 48, 49, 53, 0 };
    public static final byte[] VERSION_010 = new byte[] { 48, 49, 48, 0 };
    public static final byte[] VERSION_009 = new byte[] { 48, 48, 57, 0 };
    public static final byte[] VERSION_005 = new byte[] { 48, 48, 53, 0 };
    public static final byte[] VERSION_001 = new byte[] { 48, 48, 49, 0 };
    public static final byte[] SECONDARY_VERSION_001 = new byte[] { 48, 48, 49, 0 };
    public static final byte[] SECONDARY_VERSION_002 = new byte[] { 48, 48, 50, 0 };

    /**
     * Switches the status bar back to light icons (darkIcons false) by the route recorded in
     * darkModeType; with type 0 and no StatusBarSwitch support it changes nothing.
     */
    public static void applyStatusBarStyle(AppCompatActivity activityInstance)
    {
        if (StatusBarSwitch.isSupported())
        {
            StatusBarSwitch.setStatusBarDarkMode(activityInstance.getWindow(), false);
        }
        else if (darkModeType != 0)
        {
            // For type 1, API 24 and above use the decor-view flags; exactly API 23 and below fall
            // to the reflective setExtraFlags path.
            if (darkModeType == 1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            {
                setStatusBarDarkIcons(activityInstance.getWindow(), false);
            }
            else if (darkModeType == 1)
            {
                setMiuiDarkIcons(activityInstance.getWindow(), false);
            }
            else if (darkModeType == 2)
            {
                setMeizuDarkIcons(activityInstance.getWindow(), false);
            }
            else if (darkModeType == 3)
            {
                setStatusBarDarkIcons(activityInstance.getWindow(), false);
            }
        }
    }

    public static synchronized void release()
    {
    }

    public static synchronized void prepare()
    {
    }

    /**
     * Hashes the domain alone when path is null or empty, otherwise domain followed by path. A
     * null domain is reported through throwNullPointer, and null is returned only if that call
     * returns normally.
     */
    public static String buildCacheKey(String domain, String path)
    {
        if (domain != null)
        {
            return TextUtils.isEmpty(path) ? BroadcastHelper.hash(domain) : BroadcastHelper.hash(domain + path);
        }
        else
        {
            ApiResponseHandler.throwNullPointer("getCacheKey domain is not null");
            return null;
        }
    }

    /** The addresses of the resolved items, in order. */
    public static String[] extractNames(NamedItem[] items)
    {
        // The result has one slot per item; a null element makes the loop throw
        // NullPointerException.
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++)
        {
            names[i] = items[i].ip;
        }
        return names;
    }

    /**
     * Each line is prefixed with a newline, so lines "a" and "b" give "\na\nb" and an empty file
     * gives "". Any IOException, including a missing file, prints the trace and returns null.
     */
    public static String readFileToString(String filePath)
    {
        String result = null;
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(filePath), 8192))
        {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null)
            {
                stringBuilder.append("\n").append(line);
            }

            bufferedReader.close();
            result = stringBuilder.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return result;
    }


    public static synchronized void setSdkCallback(H5EventTracker callback)
    {
        flagHolder.target = callback;
    }

    public static synchronized void setSdkListener(HawkStorageStub listener)
    {
        defaultBoolHolder.listener = listener;
    }

    public static Object getOrNull(List list, int index)
    {
        // Returns null for a null list, a negative index or an index at or past size. A stored
        // null element also yields null, so the two cases cannot be told apart.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    // Always fails with a NullPointerException.
    public static final Class getClassOrThrow(ClassHolder holder)
    {
        throw new NullPointerException();
    }

    /**
     * Looks up the dark-mode flag constant on a vendor LayoutParams class and calls the window's
     * setExtraFlags(value, mask). The mask is the flag in both cases, so true sets the bit and
     * false clears it. Returns false for a null window or when any reflective lookup or call
     * throws, for example when the class is absent.
     */
    public static boolean setMiuiDarkIcons(Window window, boolean darkIcons)
    {
        if (window != null)
        {
            Class clazz = window.getClass();

            try
            {
                int darkModeFlag = 0;
                Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParamsClass);
                Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", new Class[] { Integer.TYPE, Integer.TYPE });

                if (darkIcons)
                {
                    setExtraFlagsMethod.invoke(window, new Object[] { darkModeFlag, darkModeFlag });
                }
                else
                {
                    setExtraFlagsMethod.invoke(window, new Object[] { 0, darkModeFlag });
                }

                return true;
            }
            catch (Exception e)
            {
            }
        }
        return false;
    }

    /**
     * Applies the standard decor-view flags first, then toggles a private flag inside a vendor
     * field of WindowManager.LayoutParams. Returns false when the window is null or the fields are
     * missing.
     */
    public static boolean setMeizuDarkIcons(Window window, boolean darkIcons)
    {
        if (window != null)
        {
            setStatusBarDarkIcons(window, darkIcons);
            try
            {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int wFlag = darkFlag.getInt(null);
                int wVFlag = meizuFlags.getInt(layoutParams);

                if (darkIcons)
                {
                    // Example: with meizuFlags 0b1010 and the flag 0b0010, dark keeps 0b1010 and
                    // light below gives 0b1000.
                    wVFlag |= wFlag;
                }
                else
                {
                    wVFlag &= ~wFlag;
                }

                meizuFlags.setInt(layoutParams, wVFlag);
                // The edited params object only takes effect once it is set back on the window.
                window.setAttributes(layoutParams);
                return true;
            }
            catch (Exception e)
            {
            }
        }
        return false;
    }

    /**
     * Copies flag into baseFlags only if all of its bits are already on the decor view. For
     * example, with visibility 0x400, base 0x100 and flag 0x400, the result is 0x500; with flag
     * 0x200 it stays 0x100.
     */
    public static int addFlagIfSet(Window window, int baseFlags, int flag)
    {
        if ((window.getDecorView().getSystemUiVisibility() & flag) == flag)
        {
            return baseFlags | flag;
        }
        return baseFlags;
    }

    /**
     * Makes the status bar transparent with dark icons where the device allows it, and records in
     * darkModeType which route applies. A null window, or the "essential" brand below API 26,
     * leaves everything unchanged.
     */
    public static void setStatusBarLightMode(final Window window)
    {
        if (null == window)
            return;
        if (StatusBarSwitch.isSupported())
        {
            // Type 3 is recorded here because StatusBarSwitch already handles the icons.
            StatusBarSwitch.setupStatusBar(window);
            darkModeType = 3;
            return;
        }
        if (!(PropertyReader.brand.contains("essential") && Build.VERSION.SDK_INT < Build.VERSION_CODES.O))
        {
            // API 28 and above lets content draw into the display cutout's short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                CompatHelper2.enableShortEdgesCutout(window.getAttributes());
            final String[] meizuModels = PropertyReader.emulatorSuffixes;
            final String board = android.os.Build.BOARD;
            // A board equal to any entry of PropertyReader.emulatorSuffixes gets only
            // FLAG_TRANSLUCENT_STATUS and skips the dark-icon setup and the type recording.
            if (board != null)
                for (String meizuModel : meizuModels)
                    if (board.equals(meizuModel))
                    {
                        window.setFlags(0x4000000, 0x4000000);
                        return;
                    }
            String dv = PropertyReader.displayId;
            // Because && binds tighter than ||, the display-id substring test alone returns on any
            // API level, while the manufacturer or miuiVersion test returns only below API 23.
            if (dv.contains("flyme") || (Build.MANUFACTURER.toLowerCase(Locale.US).equals("xiaomi") || !TextUtils.isEmpty(PropertyReader.miuiVersion)) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {
                window.setFlags(0x4000000, 0x4000000);
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // Lays content out behind the status bar while keeping stable insets.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    String model = Build.MODEL;
                    if ((model != null && model.toLowerCase(Locale.US).contains("zuk z1")) || (model != null && model.toLowerCase(Locale.US).contains("zte c2016")))
                    {
                        // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        // added so the helper can colour the bar; the two matched models use the
                        // compat helper instead of the transparent one.
                        window.clearFlags(0x4000000);
                        window.addFlags(0x80000000);
                        StatusBarHelper.applyCompatStatusBar(window);
                    }
                    else
                    {
                        window.clearFlags(0x4000000);
                        window.addFlags(0x80000000);
                        StatusBarHelper.applyTransparentStatusBar(window);
                    }
                }
                else
                {
                    window.clearFlags(0x4000000);
                    window.addFlags(0x80000000);
                    StatusBarHelper.applyCompatStatusBar(window);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                darkModeType = 3;
                // The light-status-bar flag is what turns the icons dark on API 23 and above.
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // These checks run after type 3 is set and override it in order, so a device matching
            // both tests ends at 2.
            if (Build.MANUFACTURER.toLowerCase(Locale.US).equals("xiaomi") || !TextUtils.isEmpty(PropertyReader.miuiVersion))
                darkModeType = 1;
            if (dv.contains("flyme"))
                darkModeType = 2;
        }
    }

    /**
     * Rebuilds the system UI visibility rather than adding one bit. Only the six flags carried
     * below survive, so passing false also drops SYSTEM_UI_FLAG_LIGHT_STATUS_BAR along with any
     * other uncarried flag.
     */
    public static void setStatusBarDarkIcons(final Window window, boolean darkIcons)
    {
        // Keep the layout and visibility flags that are already set on the decor view
        int flags = darkIcons ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(flags);
        // Only for miuiVersion exactly "v9" is the reflective setExtraFlags path also applied.
        if ("v9".equals(PropertyReader.miuiVersion))
            setMiuiDarkIcons(window, darkIcons);
    }

    /**
     * When arg is null, paramName must be non-null, because the message is built by concatenating onto
     * it.
     */
    public static void requireNonNull(Object arg, String paramName)
    {
        if (arg != null)
            return;
        // Example: paramName "url" gives the message "url should not be null".
        ApiResponseHandler.throwNullPointer(paramName.concat(" should not be null"));
    }

    /**
     * A null request is ignored; otherwise it goes to the queue chosen by selectQueue.
     */
    public static void addRequest(Request request)
    {
        if (request == null)
            return;
        selectQueue(request).add(request);
    }

    /**
     * The default queue is used for a null request or URL. The ok queue is used only when the URL
     * is non-empty and HttpDnsManager matches it against the config stored under
     * "NATIVE_PLATFORM_KEY".
     */
    public static RequestQueue selectQueue(Request request)
    {
        RequestQueue queue;
        if (request == null)
            queue = VolleyTools.getDefaultRequestQueue();
        else if (request.getUrl() == null)
            queue = VolleyTools.getDefaultRequestQueue();
        else
        {
            HttpDnsManager dns = HttpDnsManager.getInstance();
            String url = request.getUrl();
            boolean okApi = !TextUtils.isEmpty(url) && HttpDnsManager.isHttpDnsUrl(url, (HttpDNSConfig.Platform) dns.platforms.get("NATIVE_PLATFORM_KEY"));
            queue = okApi ? VolleyTools.getOkQueue() : VolleyTools.getDefaultRequestQueue();
        }
        return queue;
    }

    /**
     * Below Lollipop the button must implement TintableCompoundButton, or the cast throws
     * ClassCastException.
     */
    public static void setButtonTint(CompoundButton compoundButton, ColorStateList colorStateList)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            compoundButton.setButtonTintList(colorStateList);
        else
            ((androidx.core.widget.TintableCompoundButton)compoundButton).setSupportButtonTintList(colorStateList);
    }

    /**
     * Rebuilds reflection types as the app's own implementations so they can be compared by
     * structure. Class arrays become GenericArrayTypeImpl recursively, for example String[][]
     * becomes an array type of an array type of String. Non-array classes, type variables and
     * other types come back unchanged.
     */
    public static Type canonicalize(Type type)
    {
        if (type instanceof Class)
        {
            Class clazz = (Class)type;
            return (Type)(clazz.isArray() ? new GenericArrayTypeImpl(canonicalize(clazz.getComponentType())) : clazz);
        }
        else if (type instanceof ParameterizedType)
        {
            ParameterizedType parameterizedType = (ParameterizedType)type;
            return new GenericParameterizedType(parameterizedType.getOwnerType(), parameterizedType.getRawType(), parameterizedType.getActualTypeArguments());
        }
        else if (type instanceof GenericArrayType)
        {
            GenericArrayType arrayType = (GenericArrayType)type;
            return new GenericArrayTypeImpl(arrayType.getGenericComponentType());
        }
        else if (type instanceof WildcardType)
        {
            WildcardType wildcardType = (WildcardType)type;
            return new WildcardTypeImpl(wildcardType.getUpperBounds(), wildcardType.getLowerBounds());
        }
        else
            return type;
    }

    public static void checkNotPrimitive(Type type)
    {
        // A primitive Class such as int.class fails the Gson precondition with
        // IllegalArgumentException; every other type passes.
        $Gson$Preconditions.checkArgument(!(type instanceof Class) || !((Class)type).isPrimitive());
    }

    /**
     * Null is a no-op. The preferences are cleared with apply, which writes in the background, and
     * then the two named cache entries are deleted.
     */
    public static synchronized void clearUserProfile(Application application)
    {
        if (application == null)
            return;
        SharedPreferences settings = application.getSharedPreferences("finances_sdk_user_profile", Context.MODE_PRIVATE);
        settings.edit().clear().apply();
        CacheFiles.deleteCache("positionList");
        CacheFiles.deleteCache("tradesListInfo");
    }

    /**
     * Deletes the files under the tree but leaves directories in place, including the argument
     * itself. For example, dir/a.txt and dir/sub/b.txt lose both files while dir and sub remain.
     * Null, missing or unlistable input returns true; a failed file deletion anywhere makes the
     * result false.
     */
    public static boolean deleteRecursively(File file)
    {
        boolean success = true;
        if (file != null && file.exists())
        {
            if (file.isFile())
            {
                return deleteFile(file);
            }
            else
            {
                String[] names = file.list();
                if (names == null)
                    return true;

                for(int i = 0; i < names.length; ++i)
                {
                    File child = new File(file, names[i]);
                    // Entries that are neither files nor directories are skipped and do not affect
                    // the result.
                    if (child.isFile() ? !deleteFile(child) : child.isDirectory() && !deleteRecursively(child))
                        success = false;
                }
            }
        }

        return success;
    }

    public static boolean deleteFile(File file)
    {
        // A null or already missing file counts as deleted.
        return file != null && file.exists() ? file.delete() : true;
    }

    /**
     * Recurses through directories and deletes only non-directory entries, so the directories
     * themselves stay. An unlistable directory returns false. A file's own delete result is
     * ignored and counts as success.
     */
    public static boolean deleteDirectory(File directory)
    {
        if (directory.isDirectory())
        {
            File[] children = directory.listFiles();
            if (null == children)
                return false;

            boolean allDeleted = true;
            for (File file : children)
                allDeleted = deleteDirectory(file) && allDeleted;
            return allDeleted;
        }
        else
        {
            directory.delete();
            return true;
        }
    }

    public static String typeName(Type type)
    {
        // Classes give their binary name, such as "java.lang.String" or "[I"; other types use
        // toString.
        return type instanceof Class ? ((Class)type).getName() : type.toString();
    }

    /**
     * Compares types by structure, not by implementation class, so a canonicalized type can equal
     * a JDK one. Parameterized types compare owner (null-safe), raw type and arguments. The
     * arguments use their own equals through Arrays.equals rather than this method. Anything
     * unrecognised is unequal unless identical.
     */
    public static boolean typesEqual(Type type0, Type type1)
    {
        if (type0 == type1)
        {
            return true;
        }
        else if(type0 instanceof Class)
        {
            // A Class only equals another equal Class, so a Class never equals a GenericArrayType
            // describing the same array.
            return type0.equals(type1);
        }
        else if (type0 instanceof ParameterizedType)
        {
            if(!(type1 instanceof ParameterizedType))
            {
                return false;
            }
            else
            {
                ParameterizedType first = (ParameterizedType)type0;
                ParameterizedType second = (ParameterizedType)type1;
                Type firstOwner = first.getOwnerType();
                Type secondOwner = second.getOwnerType();
                return (firstOwner == secondOwner || firstOwner != null && firstOwner.equals(secondOwner)) && first.getRawType().equals(second.getRawType()) && Arrays.equals(first.getActualTypeArguments(), second.getActualTypeArguments());
            }
        }
        else if (type0 instanceof GenericArrayType)
        {
            if(!(type1 instanceof GenericArrayType))
            {
                return false;
            }
            else
            {
                GenericArrayType first = (GenericArrayType)type0;
                GenericArrayType second = (GenericArrayType)type1;
                return typesEqual(first.getGenericComponentType(), second.getGenericComponentType());
            }
        }
        else if(type0 instanceof WildcardType)
        {
            if(!(type1 instanceof WildcardType))
            {
                return false;
            }
            else
            {
                WildcardType first = (WildcardType)type0;
                WildcardType second = (WildcardType)type1;
                return Arrays.equals(first.getUpperBounds(), second.getUpperBounds()) && Arrays.equals(first.getLowerBounds(), second.getLowerBounds());
            }
        }
        else if(type0 instanceof TypeVariable)
        {
            if(!(type1 instanceof TypeVariable))
            {
                return false;
            }
            else
            {
                TypeVariable first = (TypeVariable)type0;
                TypeVariable second = (TypeVariable)type1;
                // Type variables match only when declared by the same generic declaration and
                // sharing a name.
                return first.getGenericDeclaration() == second.getGenericDeclaration() && first.getName().equals(second.getName());
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Null or empty data returns before the file is opened, so an existing file is left untouched.
     * Write failures are ignored, and the stream is closed quietly even when opening failed.
     */
    public static void writeBytes(byte[] bytes, File file)
    {
        if (bytes == null || bytes.length < 1)
            return;
        FileOutputStream fileOutputStream = null;
        try
        {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        }
        catch (IOException ignored)
        {
        } finally
        {
            WcbApiFactory.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Copies the stream to its end in 2 KB chunks and does not close it, so the caller keeps
     * ownership.
     */
    public static byte[] readBytes(InputStream stream) throws IOException
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int read;
        while ((read = stream.read(buffer)) != -1)
        {
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }

    public static String appendQuery(String url, String suffix)
    {
        if(TextUtils.isEmpty(suffix))
            return url;
        Uri uri = Uri.parse(url);
        return !TextUtils.isEmpty(uri.getQuery()) ? (uri.toString() + "&" + suffix) : (uri.toString() + "?" + suffix);
    }

    /**
     * Moves to the first row and reads column 0 as a string, unless its type is
     * Cursor.FIELD_TYPE_NULL (0) or FIELD_TYPE_BLOB (4). The value is discarded, so only the read
     * itself has any effect; an empty cursor is not touched.
     */
    public static void checkCursor(Cursor cursor)
    {
        if(cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            int type = cursor.getType(0);
            if(type != 0 && type != 4)
            {
                cursor.getString(0);
            }
        }
    }

    /**
     * An empty array gives null, not an empty array. Otherwise the names come back in order, nulls
     * included; two items named "a" and "b" give {"a","b"}.
     */
    public static String[] toNameArray(PermissionResult[] items)
    {
        if (items.length != 0)
        {
            ArrayList list = new ArrayList<>(items.length);
            for (PermissionResult item : items)
            {
                list.add(item.name);
            }
            if (list.size() != 0)
            {
                return (String[]) list.toArray(new String[list.size()]);
            }
        }
        return null;
    }

    /**
     * Registers each numeric tracking id with its event name on the point router; each call
     * registers the whole table again.
     */
    public static void registerTrackingEvents()
    {
        com.jalvotra.point.PointRouter.addMapping(50402, "client_recommend_headline_click");
        com.jalvotra.point.PointRouter.addMapping(50401, "HomeOldMemberCenterClick");
        com.jalvotra.point.PointRouter.addMapping(50400, "client_recommend_tab_enter");
        com.jalvotra.point.PointRouter.addMapping(5930, "PositionEntry");
        com.jalvotra.point.PointRouter.addMapping(5931, "PositionTransactionRecordClick");
        com.jalvotra.point.PointRouter.addMapping(5957, "PositionEarningsYesterdayClick");
        com.jalvotra.point.PointRouter.addMapping(5958, "PositionAccumulatedIncomeClick");
        com.jalvotra.point.PointRouter.addMapping(5934, "PositionNoticeClick");
        com.jalvotra.point.PointRouter.addMapping(50501, "PositionWeChatBindClick");
        com.jalvotra.point.PointRouter.addMapping(50502, "PositionWeChatBindCloseClick");
        com.jalvotra.point.PointRouter.addMapping(5946, "FixedPositionEntry");
        com.jalvotra.point.PointRouter.addMapping(5947, "FixedPositionReservationRecordClick");
        com.jalvotra.point.PointRouter.addMapping(5948, "FixedPositionProductClick");
        com.jalvotra.point.PointRouter.addMapping(5955, "FinancialGoldPositionFinancialGoldClick");
    }

    // Rotates a semi-planar YUV420 frame by 90, 180 or 270 degrees; other angles return the input.
    public static byte[] rotateYuv(int width, int height, byte[] data, int rotation)
    {
        int index = 0;
        if (rotation != 90)
        {
            if (rotation != 180)
            {
                if (rotation != 270)
                {
                    return data;
                }
                // 270 degrees: output row i is input column lastColumn-i read top to bottom, so
                // the 2x2 luma [a b; c d] becomes [b d; a c].
                int frameSize = width * height;
                byte[] rotated = new byte[frameSize * 3 / 2];
                int lastColumn = width - 1;
                int out = 0;
                for (int x = lastColumn; x >= 0; x--)
                {
                    int offset = 0;
                    for (int y = 0; y < height; y++)
                    {
                        rotated[out] = data[offset + x];
                        out++;
                        offset += width;
                    }
                }
                // Chroma is copied as whole interleaved pairs, two columns at a time, so each pair
                // keeps its byte order; this assumes an even width.
                int uvOut = frameSize;
                for (int x = lastColumn; x > 0; x -= 2)
                {
                    int offset = frameSize;
                    for (int y = 0; y < height / 2; y++)
                    {
                        rotated[uvOut] = data[x - 1 + offset];
                        rotated[uvOut + 1] = data[offset + x];
                        uvOut += 2;
                        offset += width;
                    }
                }
                return rotated;
            }
            // 180 degrees: luma is reversed byte by byte, so [a b; c d] becomes [d c; b a].
            int frameSize = width * height;
            int length = frameSize * 3 / 2;
            byte[] rotated = new byte[length];
            for (int i = frameSize - 1; i >= 0; i--)
            {
                rotated[index] = data[i];
                index++;
            }
            // Chroma pairs are walked from the end, keeping the byte order inside each pair.
            for (int i = length - 1; i >= frameSize; i -= 2)
            {
                rotated[index] = data[i - 1];
                rotated[index + 1] = data[i];
                index += 2;
            }
            return rotated;
        }
        // 90 degrees: output row x is input column x read bottom to top, so [a b; c d] becomes [c
        // a; d b]. The output size is width*height*3/2, which assumes data holds a full frame.
        int frameSize = width * height;
        int length = frameSize * 3 / 2;
        byte[] rotated = new byte[length];
        int out = 0;
        for (int x = 0; x < width; x++)
        {
            for (int y = height - 1; y >= 0; y--)
            {
                rotated[out] = data[y * width + x];
                out++;
            }
        }
        // Chroma is filled backwards from the last output byte, taking one interleaved pair per
        // step so pairs stay intact.
        int uvOut = length - 1;
        for (int x = width - 1; x > 0; x -= 2)
        {
            for (int y = 0; y < height / 2; y++)
            {
                int offset = y * width + frameSize;
                rotated[uvOut] = data[offset + x];
                rotated[uvOut - 1] = data[x - 1 + offset];
                uvOut -= 2;
            }
        }
        return rotated;
    }

    public abstract void onShow();

    public abstract void onHide();

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onHidden()
    {
        ;
    }

    /**
     * Defaults to disabled; subclasses may override.
     */
    public boolean isEnabled()
    {
        return false;
    }
}
