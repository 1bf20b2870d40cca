package com.quarevan.financial.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述： 分享util
 */
public final class ShareUtil {
    /**
     * Returns true once the share call has been issued, not when sharing succeeds. It returns
     * false for a non-Activity context, an unrecognised scheme, or lanrovan share params that
     * cannot be built.
     */
    public static boolean shareUrl(Context context, String url) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Scheme comparison ignores case, as RouteUtil's routing does.
            Uri uri = Uri.parse(url);
            String jsonString = null;
            if ("wacaimsupermarket".equalsIgnoreCase(uri.getScheme())
                || "wacaifinance".equalsIgnoreCase(uri.getScheme())) {
                jsonString = buildShareParams(uri);
            } else if ("lanrovan".equalsIgnoreCase(uri.getScheme())) {
                jsonString = buildLanrovanShareParams(activity, uri);
            }

            // null arises for an unrecognised scheme or when the lanrovan params cannot be built.
            // buildShareParams returns "" when building throws, and that still passes this check.
            if (jsonString == null) {
                return false;
            }
            String shareUrl =  "nt://sdk-share/unify-share?" + jsonString;
            // The callback reads its strings from this activity, so it relies on the activity
            // passed in.
            NeutronProviders.get(activity).call(shareUrl, activity, new INeutronCallBack() {
                @Override
                public void onDone(String s) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject result = parser.parse(s).getAsJsonObject();
                        String textCancel = activity.getResources().getString(R.string.txtShareCancel);
                        String textSuccess = activity.getResources().getString(R.string.txtShareSuccess);
                        // The status field decides the toast: cancel and success get fixed
                        // strings, and any other value is shown as it is; a missing status or a
                        // reply that is not JSON throws and is only printed.
                        if ("cancel".equals(result.get("status").getAsString())) {
                            Frame.getInstance().showToast(textCancel);
                        } else if("success".equals(result.get("status").getAsString())){
                            Frame.getInstance().showIconToast(textSuccess, R.drawable.icon_success);
                        }else{
                            Frame.getInstance().showToast(result.get("status").getAsString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(NeutronError neutronError) {
                    Frame.getInstance().showToast(neutronError.getMessage());
                }
            });
            return true;
        }
        return false;
    }

    private static String buildShareParams(Uri uri) {
        if (uri == null) {
            return null;
        }
        String shareurl = uri.getQueryParameter("url");
        String shareContent = uri.getQueryParameter("desc");
        String shareTitle = uri.getQueryParameter("title");
        String shareImgUrl = uri.getQueryParameter("image");


        JSONObject json = new JSONObject();
        String shareData = "";
        try {
            // A blank title falls back to the app name and a blank image to the share logo path;
            // description and url are copied without defaults.
            json.put("title", TextUtils.isEmpty(shareTitle) ? Frame.getAppContext().getResources().getString(R.string.app_name) : shareTitle);
            json.put("description", shareContent);
            json.put("url", shareurl);
            json.put("image", TextUtils.isEmpty(shareImgUrl) ? GlobalHelper.getShareLogoPath(Frame.getAppContext()) : shareImgUrl);
            int channel = resolveChannelFromUri(uri);
            // Example: sharetype=2 maps to channel 4 and gives channels [4]; a missing or unknown
            // sharetype gives -1 and channels [1, 2, 3, 4].
            if (-1 == channel) {
                JSONArray all = new JSONArray();
                for (int i = 1; i < 5; i++) {
                    all.put(i);
                }
                json.put("channels", all);
            } else {
                JSONArray array = new JSONArray();
                array.put(channel);
                json.put("channels", array);
            }
            shareData = NativeQS.stringify(json);
        } catch (Exception ex) {
        }
        return shareData;
    }

    /**
     * The scheme decides which query parameter carries the channel: sharetype for the finance
     * schemes, type for lanrovan; any other scheme or a null uri gives -1.
     */
    public static int resolveChannelFromUri(Uri uri) {
        if (uri != null) {
            if ("wacaimsupermarket".equalsIgnoreCase(uri.getScheme())
                    || "wacaifinance".equalsIgnoreCase(uri.getScheme())) {
                return parseShareType(uri.getQueryParameter("sharetype"));
            } else if ("lanrovan".equalsIgnoreCase(uri.getScheme())) {
                return parseChannel(uri.getQueryParameter("type"));
            }
        }
        return -1;
    }

    private static int parseShareType(String type) {
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        int channel = -1;
        try {
            // Maps sharetype 0, 1, 2 and 3 to channels 1, 2, 4 and 3; other numbers stay -1, and
            // non-numeric text throws, is logged and also gives -1.
            switch(Integer.valueOf(type)) {
                case 0:
                    channel = 1;
                    break;
                case 1:
                    channel = 2;
                    break;
                case 2:
                    channel = 4;
                    break;
                case 3:
                    channel = 3;
                    break;
            }
        } catch (Exception e) {
            Frame.logException(e);
        }
        return channel;
    }

    //处理"lanrovan"的参数
    private static String buildLanrovanShareParams(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        String _url = uri.getQueryParameter("url");
        String _title = uri.getQueryParameter("title");
        String _imgUrl = uri.getQueryParameter("imgurl");
        String _shareStyle = uri.getQueryParameter("sharestyle");
        String _content = "";
        // The three checks run in order, so description overrides desc, which overrides content;
        // when none is set the description is empty.
        if (!TextUtils.isEmpty(uri.getQueryParameter("content"))) {
            _content = uri.getQueryParameter("content");
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("desc"))) {
            _content = uri.getQueryParameter("desc");
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("description"))) {
            _content = uri.getQueryParameter("description");
        }
        JSONObject json = new JSONObject();
        String shareData = "";
        try {
            json.put("title", _title);
            json.put("description", _content);
            json.put("url", _url);
            int shareStyle = 0;
            if (!TextUtils.isEmpty(_shareStyle)) {
                // A non-numeric sharestyle keeps style 0, as parseChannel does for the channel.
                try {
                    shareStyle = Integer.parseInt(_shareStyle);
                } catch (NumberFormatException ignored) {
                }
            }
            if (shareStyle == 2) {
                // Style 2 captures the activity's screen and saves a watermarked copy to tmp.jpg
                // in the download folder. That file path is shared instead of imgurl, and each
                // capture overwrites the previous one.
                GlobalHelper.saveWatermarkedBitmap(GlobalHelper.captureScreen(activity), activity, FileUtil.getDownloadDir() + "/tmp.jpg");
                json.put("image", FileUtil.getDownloadDir() + "/tmp.jpg");
            } else {
                json.put("image", _imgUrl);
            }
            int channel = resolveChannelFromUri(uri);
            if (-1 == channel) {
                JSONArray all = new JSONArray();
                for (int i = 1; i < 5; i++) {
                    all.put(i);
                }
                json.put("channels", all);
            } else {
                JSONArray array = new JSONArray();
                array.put(channel);
                json.put("channels", array);
            }
            shareData = NativeQS.stringify(json);
        } catch (Exception ex) {
            // Unlike buildShareParams, a failure here returns null, which makes shareUrl return
            // false.
            Frame.logException(ex);
            return null;
        }
        return shareData;
    }

    private static int parseChannel(String type) {
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        int channel = -1;
        try {
            // Only types 1 and 2 select a single channel; anything else, such as 3 or text,
            // returns -1 and the caller offers all four channels.
            switch(Integer.parseInt(type)) {
                case 1:
                    channel = 1;
                    break;
                case 2:
                    channel = 2;
                    break;
            }
        } catch (Exception e) {
        }
        return channel;
    }
}
