/*
 * Collects static helpers for the app's finance screens: building URL query strings from key/value
 * pairs and shared session and device data, copying a bundled share logo to disk, building the
 * quit-registration dialog whose buttons report to two analytics paths, masking phone numbers,
 * capturing and watermarking screenshots, and handling logout and version checks.
 * buildCommonParams reuses toQueryParam for every pair, and saveWatermarkedBitmap relies on
 * drawWatermark for the copy it writes. No method keeps state between calls; getShareLogoPath
 * instead treats the logo file on disk as its cache.
 */
package com.quarevan.financial.util;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.webview.WebViewUtils;
import com.quarevan.financial.widget.dialog.CustomDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tauth.Tencent;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.IOUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import unnamed.BroadcastHelper;
import unnamed.TabType;

public class GlobalHelper {

    /**
     * Returns "" when the key or value is null or empty, otherwise key=value with only the value
     * percent-encoded by Uri.encode, so ("mc", "a b") gives "mc=a%20b"; values are turned to text
     * with toString, so numbers work too.
     */
    public static String toQueryParam(String key, Object value) {
        if (value == null || key == null) return "";
        String valueStr = value.toString();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(valueStr)) return "";
        return key + "=" + Uri.encode(valueStr);
    }

    /**
     * Returns the path of logo.png in the download directory, copying share_logo.png from assets
     * there on first use; a later call finds the file and skips the copy. Returns null when assets
     * are unavailable or the copy fails.
     */
    public static String getShareLogoPath(Context context) {
        String filePath = FileUtil.getDownloadDir() + "/logo.png";
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return filePath;
        }
        AssetManager assetManager = context.getResources().getAssets();
        if (null == assetManager) return null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = assetManager.open("share_logo.png");
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 4];
            int read = 0;
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The output stream is closed before the partial file is deleted, so no truncated logo
            // is left to pass as a cached copy on the next call.
            IOUtils.closeQuietly(outputStream);
            file.delete();
            return null;
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }
        return filePath;
    }
    /**
     * Builds, without showing, a dialog urging the user not to abandon registration: Quit
     * dismisses it and finishes the activity, Continue only dismisses. Each button reports to
     * FinanceSDK and Skyline only when source is non-empty, and every click goes to Sensors
     * auto-tracking last.
     */
    public static CustomDialog createQuitRegisterDialog(final Activity activity, final String source) {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitleText(activity.getString(R.string.txtWarmNotice))
                .setContentText(activity.getString(R.string.txtDontQuitRegister))
                .setCancelButton(activity.getString(R.string.txtQuit), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialog.dismiss();
                        activity.finish();
                        if (!TextUtils.isEmpty(source)) {
                            FinanceSDK.getInstance().trackFlow("RegisterPopupsAbandonClick", source);
                            trackRegisterQuit("finance_wcb_registerpopup_abandon_click", source);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setOkButton(activity.getString(R.string.txtContinueRegister), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(source)) {
                            FinanceSDK.getInstance().trackFlow("RegisterPopupsContinueClick", source);
                            trackRegisterQuit("finance_wcb_registerpopup_continue_click", source);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        return dialog;
    }

    /**
     * Maps a source type to the lc_source_id value sent with the event: phone input to Register,
     * phone registration to SetPassword, the three third-party types to Binding; any other source
     * sends nothing. A null source would fail the string switch, so both callers check for empty
     * first.
     */
    private static void trackRegisterQuit(String eventId, String SourceType) {
        switch (SourceType){
            case "client_quit_register_type_wacaibao_input_phone"://微财宝第一次填写手机号页面
                SkylineHelper.trackEvent(eventId, "lc_source_id", "Register");
                break;
            case "client_quit_register_type_wacaibao_phone_register"://微财宝的注册页面
                SkylineHelper.trackEvent(eventId, "lc_source_id", "SetPassword");
                break;
            case "client_quit_register_type_third_party_qq"://第三方帐号登陆的绑定页面
            case "client_quit_register_type_third_party_weibo":
            case "client_quit_register_type_third_party_wechat":
                SkylineHelper.trackEvent(eventId, "lc_source_id", "Binding");
                break;

            default:
                break;
        }
    }

    /**
     * Only an 11-character input is masked, so "12345678901" becomes "123 **** 8901"; any other
     * length or empty input gives "".
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) return "";
        return phone.substring(0, 3) + " **** " + phone.substring(7, 11);
    }
    /**
     * Draws the whole decor view into a full-size bitmap, then cuts out the visible display frame
     * from its top edge, dropping the area above it. The full bitmap is recycled, so only the
     * returned crop stays usable.
     */
    public static Bitmap captureScreen(Activity activity) {
        View cv = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(cv.getWidth(), cv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        cv.draw(canvas);
        Rect frame = new Rect();
        cv.getWindowVisibleDisplayFrame(frame);
        // get the real bound
        Bitmap cropped = Bitmap.createBitmap(bmp, 0, frame.top, frame.width(), frame.height());
        Frame.log("ShareImage", "frame.top = " + frame.top);
        bmp.recycle();
        return cropped;
    }



    /**
     * Stamps a fixed text bottom-right and writes a JPEG at quality 100, creating the parent
     * directory and file if needed; null input throws, any write error returns false. The text
     * starts 5 dp plus its width from the right edge and its baseline sits its height plus 10 dp
     * above the bottom: 1080 px wide, density 3, text 200 px wide gives left = 1080 - 15 - 200 =
     * 865.
     */
    public static boolean saveWatermarkedBitmap(Bitmap src, Context context, String path) {
        if (src == null || context == null) {
            throw new RuntimeException("Helper.saveBitmap met null point");
        }
        int textSize = 14; // in sp
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Paint paint = new Paint();
        Rect bound = new Rect();
        paint.setTextSize(textSize*metrics.scaledDensity);
        paint.setColor(context.getResources().getColor(R.color.lightGrayD));
        paint.setAntiAlias(true); // 抗锯齿
        String watermark = "service.example";
        paint.getTextBounds(watermark, 0, watermark.length(), bound);
        float left = src.getWidth() - 5*metrics.density - bound.width();
        float bottom = src.getHeight() - bound.height() - 10*metrics.density;
        Bitmap destBitmap = drawWatermark(src, watermark, left, bottom, 0, 0, paint);
        FileOutputStream fos = null;
        try {
            File f = new File(path);
            if (!f.exists()) {
                FileUtil.ensureDirExists(f.getParent());
                f.createNewFile();
            }
            fos = new FileOutputStream(f); // 转换为流对象
            destBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos); // 转换为jpg格式的图片
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
        return true;
    }

    /**
     * Returns a new bitmap of the same size and config with the source drawn at (bitmap_x,
     * bitmap_y) and the mark's baseline at (x, y). A null bitmap gives null, and a null mark
     * returns the very object passed in rather than a copy.
     */
    public static Bitmap drawWatermark(Bitmap bitmap, String mark, float x, float y,
                                       float bitmap_x, float bitmap_y, Paint paint) {
        if (bitmap == null) {
            return null;
        }
        if (mark == null) {
            return bitmap;
        }
        Bitmap copyBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(copyBitmap);
        canvas.drawBitmap(bitmap, bitmap_x, bitmap_y, null);
        canvas.drawText(mark, x, y, paint);
        return copyBitmap;
    }

    /**
     * After a logout from one of the older screens: the main screen is asked for the RECOMMEND tab
     * (as the settings page does) and the calling screen closes.
     */
    public static void afterLogout(Activity activity) {
        Intent switchTab = new Intent("ACTION_NOTIFY_SWITCH_TAB_PAGE");
        switchTab.putExtra("EXTRA_TAB_TYPE", TabType.RECOMMEND);
        BroadcastHelper.getInstance(activity).sendBroadcast(switchTab);
        activity.finish();
    }

    /**
     * Creates a Tencent SDK instance for the activity on each call and logs it out; no instance is
     * kept.
     */
    public static void logoutQq(Activity activity) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        tencent.logout(activity);
    }

    /** Parameters of a Flurry event: the same message the user action log stores beside it. */
    public static java.util.Map<String, String> buildFlurryParams(String msg) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("msg", msg);
        return params;
    }

    /**
     * 大于该版本需要更新
     */
    public static boolean isVersionNewer(String version) {
        try {
            ComparableVersion newV = new ComparableVersion(version);
            ComparableVersion oldV = new ComparableVersion(SDKManager.getInstance().getAppVersion());
            return newV.compareToVersion(oldV) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the shared query string: access_token and refresh_token first, each only when logged
     * in and non-empty, then platform, version, appVer, sdkVersion, mc and deviceId, where version
     * and appVer carry the same value. Pairs are joined with & and nothing follows the last one.
     */
    public static String buildCommonParams() {
        StringBuilder builder = new StringBuilder();
        if (SDKManager.getInstance().getHostInfoExtractor().isLogin()) {
            String accessToken = StrUtils.nullToEmpty(SDKManager.getInstance().getHostInfoExtractor().getAccessToken());
            String refreshToken = StrUtils.nullToEmpty(SDKManager.getInstance().getHostInfoExtractor().getRefreshToken());
            if (StrUtils.isNotEmpty(accessToken)) {
                builder.append(toQueryParam("access_token", accessToken)).append("&");
            }
            if (StrUtils.isNotEmpty(refreshToken)) {
                builder.append(toQueryParam("refresh_token", refreshToken)).append("&");
            }
        }
        builder.append(toQueryParam("platform", SDKManager.getInstance().getPlatform())).append("&")
                .append(toQueryParam("version", SDKManager.getInstance().getAppVersion())).append("&")
                .append(toQueryParam("appVer", SDKManager.getInstance().getAppVersion())).append("&")
                .append(toQueryParam("sdkVersion", WebViewUtils.getSdkVersion())).append("&")
                .append(toQueryParam("mc", SDKManager.getInstance().getMarketChannel())).append("&")
                .append(toQueryParam("deviceId", SDKManager.getInstance().getDeviceId()));
        return builder.toString();
    }
}
