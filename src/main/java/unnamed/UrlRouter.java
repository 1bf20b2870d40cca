/*
 * Handles a URL according to a type code fixed at construction. Type 0 drops URLs whose scheme is
 * outside four accepted ones and opens the rest through SchemeDispatchTask. Type 1 is a deep-link
 * router: it may log out on an error payload, then matches the scheme and host pair to open
 * screens, start a share or fall back to UrlDispatchTask. Type 2 answers with an OK status, and
 * type 3 and every other type start a login. Most paths return AppUtils3(6). The exceptions are
 * the OK status for type 2 and a SwitchHolder(false) for one query in type 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.finance.asset.presentation.TransactionRecordActivity;
import com.quarevan.financial.activity.MainActivity;
import com.ta.utdid2.R;
import com.lanrovan.android.loginregistersdk.activity.LrTranseMiddlewareActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UrlRouter implements UrlHandler {

    public final int type;

    public UrlRouter(int type) {
        this.type = type;
    }

    @Override
    public final UrlResult handleUrl(Context context, String url, Object obj) {

        switch (type) {
            case 0: {
                Uri uri = Uri.parse(url);
                // Only a URL that has a scheme outside the four listed ones returns early without
                // opening anything. A URL with no scheme, or with a listed scheme, is handed to
                // the dispatch task.
                if (!TextChecks.isEmpty(uri.getScheme())) {
                    String scheme = uri.getScheme();
                    if (!"lanrovan".equalsIgnoreCase(scheme) && !"moneymgr".equalsIgnoreCase(scheme)
                            && !"wacaifinance".equalsIgnoreCase(scheme)
                            && !"wacaimsupermarket".equalsIgnoreCase(scheme)) {
                        return new AppUtils3(6);
                    }
                }
                try {
                    // The cast to Activity throws for any other kind of context. The catch below
                    // prints that error, and the same result is still returned.
                    new SchemeDispatchTask((Activity) context, url, 0).openUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new AppUtils3(6);
            }
            case 1:
                // An error payload logs the user out before any routing. Its message is shown as a
                // toast only when it is not empty.
                if (obj != null && (obj instanceof ErrorPayload)) {
                    AccountUtils.logout();
                    ErrorPayload error = (ErrorPayload) obj;
                    String message = error.message;

                    if (!TextUtils.isEmpty(message)) {
                        FinanceDbManager.getInstance().showErrorToast(message);
                    }
                }

                // url must be non-null here. A blank URL returns after the logout above has
                // already run.
                url = url.trim();
                if (TextUtils.isEmpty(url)) {
                    return new AppUtils3(6);
                }
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return new AppUtils3(6);
                }
                String scheme = uri.getScheme();
                String authority = uri.getHost();
                // Each branch compares the scheme and host with a fixed pair through
                // EmptyRunnable.isSameIgnoreCase, and the first branch that matches wins.
                if (EmptyRunnable.isSameIgnoreCase("lanrovan", "login", scheme, authority)) {
                    AbstractSubscriber2.startLogin(new CallbackDispatcher(context, 23), context);
                } else if (EmptyRunnable.isSameIgnoreCase("lanrovan", "bbs.home", scheme, authority)) {
                    // The forum home opens only from an Activity context. Any other context does
                    // nothing.
                    if (context instanceof Activity) {
                        final Activity activity = (Activity) context;
                        ToastUtils2.forActivity(activity).open(activity, "nt://sdk-bbs2/homepage?showBackButton=1", null);
                    }
                } else if (EmptyRunnable.isSameIgnoreCase("lanrovan", "tradehistory", scheme, authority)) {
                    Intent tradeIntent = new Intent(context, TransactionRecordActivity.class);
                    // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                    // activity.
                    if (!(context instanceof Activity)) {
                        tradeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(tradeIntent);
                } else if (EmptyRunnable.isSameIgnoreCase("wacaifinance", "tradehistory", scheme, authority)) {
                    Intent tradeIntent = new Intent(context, TransactionRecordActivity.class);
                    if (!(context instanceof Activity)) {
                        tradeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(tradeIntent);
                } else if (EmptyRunnable.isSameIgnoreCase("wacaifinance", "assets", scheme, authority)) {
                    Intent intent = new Intent(context, MainActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity at the
                    // top of the task. That instance receives the intent with the asset extra
                    // instead of a new one being created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("push_to_key", "asset");
                    context.startActivity(intent);
                } else if (EmptyRunnable.isSameIgnoreCase("wacaifinance", "fundlist", scheme, authority)) {
                    AbstractSubscriber2.startMarketActivity(context, 2);
                } else if (EmptyRunnable.isSameIgnoreCase("wacaifinance", "p2plist", scheme, authority)) {
                    AbstractSubscriber2.startMarketActivity(context, 1);
                } else if (EmptyRunnable.isSameIgnoreCase("get", "money_color_config", scheme, authority)) {
                    // This config query opens nothing and answers with a SwitchHolder holding
                    // false.
                    return new SwitchHolder(Boolean.FALSE);
                } else if (EmptyRunnable.isSameIgnoreCase("lanrovan", "share", scheme, authority)
                        || EmptyRunnable.isSameIgnoreCase("wacaimsupermarket", "share", scheme, authority)) {

                    // Sharing needs an Activity context. From any other context this branch does
                    // nothing.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        Uri shareUri = Uri.parse(url);
                        String shareQuery = null;
                        // The first share format takes url, desc, title and image from the query.
                        // An empty title falls back to the app name, and an empty image falls back
                        // to the default share image.
                        if ("wacaimsupermarket".equalsIgnoreCase(shareUri.getScheme()) || "wacaifinance".equalsIgnoreCase(shareUri.getScheme())) {
                            String url_ = shareUri.getQueryParameter("url");
                            String desc = shareUri.getQueryParameter("desc");
                            String title = shareUri.getQueryParameter("title");
                            String image = shareUri.getQueryParameter("image");
                            JSONObject params = new JSONObject();
                            try {
                                params.put("title", TextUtils.isEmpty(title)
                                        ? FinanceDbManager.getAppContext().getResources().getString(R.string.app_name)
                                        : title);
                                params.put("description", desc);
                                params.put("url", url_);
                                if (!TextUtils.isEmpty(image)) {
                                    //put 修改的图片
                                    params.put("image", image);
                                } else {
                                    //put 默认图片
                                    params.put("image", ToastUtils2.defaultShareImage(FinanceDbManager.getAppContext()));

                                }
                                int val = com.quarevan.financial.util.ShareUtil.resolveChannelFromUri(shareUri);
                                // A resolved channel of -1 offers channels 1 to 4. Any other value
                                // offers only that channel, for example 3 gives [3].
                                if (-1 == val) {
                                    JSONArray array = new JSONArray();
                                    for (int i = 1; i < 5; i++) {
                                        array.put(i);
                                    }
                                    params.put("channels", array);
                                } else {
                                    JSONArray array = new JSONArray();
                                    array.put(val);
                                    params.put("channels", array);
                                }

                                shareQuery = QueryStringCodec.buildQuery(params);
                            } catch (Exception e) {
                                // Any failure while building the parameters leaves an empty query.
                                // The share page below then still opens, with nothing after the
                                // "?".
                                shareQuery = "";
                            }
                        } else if ("lanrovan".equalsIgnoreCase(shareUri.getScheme())) {

                            String shareUrl_ = shareUri.getQueryParameter("url");
                            String title = shareUri.getQueryParameter("title");
                            String imageUrl = shareUri.getQueryParameter("imgurl");
                            String style = shareUri.getQueryParameter("sharestyle");
                            // Later non-empty parameters overwrite earlier ones, so description
                            // beats desc, which beats content. For example, desc=a with
                            // description=b gives b.
                            String content = "";

                            if (!TextUtils.isEmpty(shareUri.getQueryParameter("content"))) {
                                content = shareUri.getQueryParameter("content");
                            }

                            if (!TextUtils.isEmpty(shareUri.getQueryParameter("desc"))) {
                                content = shareUri.getQueryParameter("desc");
                            }

                            if (!TextUtils.isEmpty(shareUri.getQueryParameter("description"))) {
                                content = shareUri.getQueryParameter("description");
                            }

                            JSONObject params = new JSONObject();
                            try {
                                params.put("title", title);
                                params.put("description", content);
                                params.put("url", shareUrl_);
                                int shareStyle = 0;
                                if (!TextUtils.isEmpty(style)) {
                                    // A non-numeric sharestyle keeps style 0.
                                    try {
                                        shareStyle = Integer.parseInt(style);
                                    } catch (NumberFormatException ignored) {
                                    }
                                }
                                // Style 2 renders the share view into tmp.jpg under the storage
                                // root and shares that local path. Every other style shares the
                                // imgurl parameter.
                                if (shareStyle == 2) {
                                    //生成图片存到本地
                                    String path = FinanceStorage.getStorageRoot() + "/tmp.jpg";
                                    ToastUtils2.saveImage(ToastUtils2.createShareView(activity), activity, path);
                                    params.put("image", FinanceStorage.getStorageRoot() + "/tmp.jpg");
                                } else {
                                    params.put("image", imageUrl);
                                }

                                int val = com.quarevan.financial.util.ShareUtil.resolveChannelFromUri(shareUri);
                                if (-1 == val) {
                                    JSONArray array = new JSONArray();
                                    for (int i = 1; i < 5; i++) {
                                        array.put(i);
                                    }
                                    params.put("channels", array);
                                } else {
                                    JSONArray array = new JSONArray();
                                    array.put(val);
                                    params.put("channels", array);
                                }

                                shareQuery = QueryStringCodec.buildQuery(params);

                            } catch (Exception e) {
                                shareQuery = "";
                            }
                        }
                        // shareQuery stays null when the scheme matched neither share format, and
                        // then no share page opens.
                        if (shareQuery != null) {
                            String shareUrl = "nt://sdk-share/unify-share?".concat(shareQuery);
                            ToastUtils2.forActivity(activity).open(activity, shareUrl, new PayResultCallback(activity, 1));
                        }
                    }
                } else if (EmptyRunnable.isSameIgnoreCase("wacaifinance", "home", scheme, authority)) {
                    Dialogs.openHome(context, uri);
                } else {
                    // Any unmatched URL goes to UrlDispatchTask. For a context that is not an
                    // Activity, the cast throws and the error is printed.
                    try {
                        UrlDispatchTask openThirdapp = new UrlDispatchTask((Activity) context, url);
                        openThirdapp.openUrl();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every path through type 1 that does not return earlier reaches this result.
                return new AppUtils3(6);
            case 2:
            	// Ignores the context and the URL.
            	return new StatusResult(StatusCodes.OK.code);
            case 3:
                //登录
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    ToastUtils2.forActivity(activity).open(activity, "nt://sdk-user/login", new ActionCallback(5));
                } else {
                    Intent intent = new Intent(context, LrTranseMiddlewareActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return new AppUtils3(6);
            default:
                // Same as type 3 except that the login page's callback is ActionCallback(6).
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    ToastUtils2.forActivity(activity).open(activity, "nt://sdk-user/login", new ActionCallback(6));
                } else {
                    Intent intent = new Intent(context, LrTranseMiddlewareActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return new AppUtils3(6);
        }
    }
}
