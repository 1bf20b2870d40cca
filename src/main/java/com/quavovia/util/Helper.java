/*
 * Static helpers for the app: string and email checks, quote escaping for SQL literals, a password
 * strength rating, keyboard hiding, intent building, APK install and choosing the web resource
 * directory. getWebSrc prefers external storage when it is mounted, picking the debug or working
 * directory from Config.DEBUG, and otherwise falls back to the app data path. The methods keep no
 * state of their own; the mutable static path strings are read at call time.
 */
package com.quavovia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavovia.Config;
import com.quavovia.Frame;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 辅助函数
 */
public class Helper {

    public static final int WEB_VERSION = 214;

    public static final int SAFE_LV_LOW = 1;

    public static final int SAFE_LV_MIDDLE = 2;

    public static final int SAFE_LV_HIGH = 3;

    public static String FINANCES_DIR = "/finances";

    /**
     * Evaluated once when the class loads, from the external storage root at that time.
     */
    public static String APP_WORK_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + FINANCES_DIR;

    public static String DEBUG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/finances_debug";

    public static String WEB_VIEW_DIR = "lanrovanFinancial.bundle";

    public static String VERSION_DIR = "version.txt";

    public static final SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public Helper() {
    }

    /**
     * Concatenates getNodeValue of each direct child. Text children contribute their text; a child
     * whose node value is null adds the literal "null" through StringBuilder. A null node gives
     * "".
     */
    public static String getNodeValue(Node node) {
        if (node == null) {
            return "";
        }
        StringBuilder value = new StringBuilder();
        NodeList childs = node.getChildNodes();
        if (childs == null) {
            return "";
        }
        for (int i = 0; i < childs.getLength(); ++i) {
            Node item = childs.item(i);
            if (item != null) {
                value.append(item.getNodeValue());
            }
        }
        return value.toString();
    }

    /**
     * Null and "" are invalid; whitespace-only strings count as valid.
     */
    public static boolean isValidString(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean isInvalid(String str) {
        return !isValidString(str);
    }

    /**
     * 获取跳转到应用模块的Intent
     */
    public static Intent getLanrovanIntent() {
        // Carries no component or action; callers such as installAPKFile fill those in.
        Intent next = new Intent();
        next.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return next;
    }

    public static boolean isValidEmail(String strEmail) {
        if (strEmail == null) {
            return false;
        }
        // Requires one or more word, dot or hyphen characters, an "@", then at least one
        // dot-separated label; matches() checks the whole string.
        String strPattern = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
        Pattern p = Pattern.compile(strPattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    public static boolean isSDCardAvailable() {
        String status = Environment.getExternalStorageState();
        return status.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    public static String safeSQLString(String strSrcString) {
        if (strSrcString == null || strSrcString.length() <= 0) {
            return "";
        }
        // Doubles each single quote so the value can sit inside a quoted SQL literal, for example
        // "it's" becomes "it''s".
        return strSrcString.replace("'", "''");
    }

    public static void installAPKFile(File file, Activity activity) {
        Intent intent = getLanrovanIntent();
        // NEW_TASK is added so the package installer starts as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    public static Intent getLanrovanIntent(Context ctx, Class<?> cls) {
        Intent next = new Intent(ctx, cls);
        next.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return next;
    }

    public static int getPasswordSafeLv(String password) {
        // Rates by length only: null, empty or shorter than 8 is low; 8 to 11 is middle; 12 or
        // more is high.
        if (!Helper.isInvalid(password) && password.length() >= 8) {
            if (password.length() < 12)
                return Helper.SAFE_LV_MIDDLE;
            else
                return Helper.SAFE_LV_HIGH;
        } else {
            return Helper.SAFE_LV_LOW;
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token of the focused view is needed to hide the keyboard, so nothing
            // happens when no view has focus.
            if (imm.isActive()) {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    public static boolean existSDCard() {
        // 设备有可移动的SD卡，否则设备没有SD卡返回false。
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * @return 存放WebSrc的目录
     */
    public static String getWebSrc() {
        if (Helper.existSDCard()) {
            // With mounted external storage, Config.DEBUG chooses between the debug directory and
            // the normal working directory.
            return Config.DEBUG ? DEBUG_PATH : APP_WORK_DIR;
        }
        return Frame.getDataPath() + FINANCES_DIR;
    }

    /**
     * @return 设备API level
     */
    @SuppressWarnings("deprecation")
    public static int getDeviceAPILevel() {
        return Build.VERSION.SDK_INT;
    }

}
