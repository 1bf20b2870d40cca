/*
 * Static helpers for reading XML node text, checking email addresses, starting APK installation,
 * building intents flagged so the current screen gets no user-leave callback, and counting local
 * calendar days between two instants; installApk starts from createFlaggedIntent.
 */
package com.quarevan.financial.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Helper {

    /**
     * Joins values of direct children only; element children have a null node value and are
     * skipped, so <a>x<b>y</b>z</a> gives "xz".
     */
    public static String getNodeText(Node node) {
        if (node == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        NodeList nodes = node.getChildNodes();
        if (nodes == null) {
            return "";
        }
        for (int i = 0; i < nodes.getLength(); i++) {
            Node cur = nodes.item(i);
            if (cur != null && cur.getNodeValue() != null) {
                sb.append(cur.getNodeValue());
            }
        }
        return sb.toString();
    }

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * FLAG_ACTIVITY_NO_USER_ACTION keeps the current activity from receiving onUserLeaveHint when
     * the intent is started.
     */
    public static Intent createFlaggedIntent() {
        Intent result = new Intent();
        result.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return result;
    }

    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_.+-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
        return emailPattern.matcher(email).matches();
    }

    /**
     * From Android N a FileProvider content URI is used, whose authority must match a provider
     * declared in the manifest; older versions use a file URI. The installer starts only if some
     * activity resolves the intent, and exceptions are swallowed, so a failed start is silent.
     */
    public static void installApk(File file, Activity activity) {
        Intent intent = createFlaggedIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".update_apk.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            ResolveInfo ri = activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (ri != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public static Intent createIntentForClass(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Counts calendar days in the default time zone, and a negative difference becomes 0. Example: Jan
     * 1 to Jan 3 gives 2.
     */
    public static int daysBetween(long earlier, long later) {
        GregorianCalendar calst = new GregorianCalendar();
        GregorianCalendar caled = new GregorianCalendar();
        calst.setTimeInMillis(earlier);
        caled.setTimeInMillis(later);
        long dayMillis = 24L * 60 * 60 * 1000;
        // Adding each instant's zone and DST offset before dividing turns it into a local day
        // number, so at UTC+8 23:00 and 01:00 the next day give 1.
        return Math.max(0, (int) ((later + caled.get(Calendar.ZONE_OFFSET) + caled.get(Calendar.DST_OFFSET)) / dayMillis
                - (earlier + calst.get(Calendar.ZONE_OFFSET) + calst.get(Calendar.DST_OFFSET)) / dayMillis));
    }
}
