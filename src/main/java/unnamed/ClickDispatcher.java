/*
 * A single View.OnClickListener reused across many screens. The constructor stores a target and a
 * kind, and onClick casts the target to the type that kind expects and runs one small action.
 * Those actions include reloading a web view, dismissing dialogs, opening a search page, switching
 * tabs and opening a manufacturer's permission screen. Every click except kind 9 is then reported
 * to the Sensors auto-track helper. A kind paired with a target of the wrong type throws
 * ClassCastException only when clicked.
 */
package unnamed;

import com.evnotia.module.comment.view.CommentInputDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.finance.sdk.home.view.marqueeview.MarqueeView;
import com.quarevan.financial.activity.HomeTipAct;
import com.quarevan.financial.activity.VisitorNoNetAct;
import com.quarevan.financial.fragment.FinanceMarketFragment;
import com.quarevan.financial.fragment.FundMarketFragment;
import com.quarevan.financial.module.launch.NewFeatureDialog;
import com.quarevan.financial.module.setting.privacy.PrivacySettingFrag;
import com.quarevan.financial.module.setting.view.SettingItemView;
import com.quarevan.financial.widget.MainBottomBubbleTipView;
import com.quarevan.financial.widget.MainCouponTipView;
import com.quarevan.financial.widget.tab.SlidingTabLayout;
import com.evnotia.module.post.PostListFrag;
import com.evnotia.module.post.view.PostItemView;
import com.evnotia.module.video.DiscoveryVideoFrag;
import com.evnotia.module.video.view.VideoItemView;
import com.evnotia.widget.Toolbar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Cases 0 to 21 each have their own branch, and any other value reaches default, which expects
     * a VisitorNoNetAct.
     */
    public final int kind;
    /**
     * Stored untyped and cast inside each case, so its runtime type must match the kind.
     */
    public final Object target;

    /**
     * Always uses kind 5, which sends result 2000 to the JsCallback. The initializer argument is
     * not stored.
     */
    public ClickDispatcher(ContextInitializer initializer, JsCallback callback) {
        this.kind = 5;
        this.target = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((WebViewState) target).host.reload();
                break;
            case 1:
                ((CommentInputDialog) target).dismiss();
                break;
            case 2:
                ((DiscoveryVideoFrag) target).activity.finish();
                break;
            case 3: {
                Context context = ((FinanceMarketFragment) target).getContext();
                // Kinds 3 and 4 differ only in the target fragment and the tracked event name.
                // Both set up AbstractSubscriber2 before opening the same search page.
                AbstractSubscriber2.setup();
                PageNavigator.openUrl(context, "https://fund.example/extension/search");
                EventTracker.track("finance_wcb_app_financial_search", false);
                break;
            }
            case 4: {
                Context context = ((FundMarketFragment) target).getContext();
                AbstractSubscriber2.setup();
                PageNavigator.openUrl(context, "https://fund.example/extension/search");
                EventTracker.track("finance_wcb_app_mychoice_search", false);
                break;
            }
            case 5:
                ContextInitializer.sendResult(2000, (JsCallback) target);
                break;
            case 6:
                ((HomeTipAct) target).onBackPressed();
                break;
            case 7: {
                MainBottomBubbleTipView tipView = (MainBottomBubbleTipView) target;
                // Resets level and arrow mode and hides the tip. The dismiss callback is cleared
                // after it runs, so a second click does not fire it again.
                tipView.tipLevel = 0;
                tipView.arrowMode = 0;
                tipView.setVisibility(View.GONE);
                ActivityCallback hideTask = tipView.callback;
                if (hideTask != null) {
                    hideTask.onDismiss();
                    tipView.callback = null;
                }
                break;
            }
            case 8:
                ((MainCouponTipView) target).hide();
                break;
            case 9:
                MarqueeView.dispatchItemClick((MarqueeView) target, v);
                // this case is not tracked here
                return;
            case 10: {
                NewFeatureDialog dialog = (NewFeatureDialog) target;
                // Dismissing with state loss allowed avoids an exception when the click lands
                // after state was saved. The click is then forwarded to the presenter if one is
                // set.
                dialog.dismissAllowingStateLoss();
                ClickHandler2 listener = dialog.presenter;
                if (listener != null) {
                    listener.onClick(v);
                }
                break;
            }
            case 11:
                // The result comes back to this activity's onRequestPermissionsResult under
                // request code 13001.
                ActivityCompat.requestPermissions((Activity) target,
                        new String[]{"android.permission.POST_NOTIFICATIONS"}, 13001);
                break;
            case 12:
                ((IndexCallback) target).onResult(1);
                break;
            case 13: {
                View.OnClickListener listener = ((PostItemView) target).onAttentionClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
                break;
            }
            case 14:
                AppUtils4.navigateToLogin(((PostListFrag) target).activity, new Logger2(25));
                break;
            case 15: {
                // open the vendor-specific app permission page
                Context context = ((PrivacySettingFrag) target).activity;
                // Build.MANUFACTURER is matched exactly, case included. For example, "xiaomi" or
                // "Huawei" falls to default and opens the generic app-details page.
                switch (Build.MANUFACTURER) {
                    case "Xiaomi":
                        try {
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.putExtra("extra_pkgname", context.getPackageName());
                            intent.setComponent(new ComponentName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.PermissionsEditorActivity"));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppSettingsNavigator.openAppDetails(context);
                        }
                        // This second block runs whether or not the first one succeeded. It tries
                        // PermissionsEditorActivity, then AppPermissionsEditorActivity, then the
                        // app-details page.
                        try {
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.setComponent(new ComponentName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.PermissionsEditorActivity"));
                            intent.putExtra("extra_pkgname", context.getPackageName());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.setComponent(new ComponentName("com.miui.securitycenter",
                                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
                                intent.putExtra("extra_pkgname", context.getPackageName());
                                context.startActivity(intent);
                            } catch (Exception e1) {
                                AppSettingsNavigator.openAppDetails(context);
                            }
                        }
                        break;
                    case "LG":
                        try {
                            Intent intent = new Intent("android.intent.action.MAIN");
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context
                            // is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("packageName", context.getPackageName());
                            intent.setComponent(new ComponentName("com.android.settings",
                                    "com.android.settings.Settings$AccessLockSummaryActivity"));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppSettingsNavigator.openAppDetails(context);
                        }
                        break;
                    case "OPPO":
                        try {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("packageName", context.getPackageName());
                            intent.setComponent(new ComponentName("com.coloros.securitypermission",
                                    "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppSettingsNavigator.openAppDetails(context);
                        }
                        break;
                    case "Sony":
                        try {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("packageName", context.getPackageName());
                            intent.setComponent(new ComponentName("com.sonymobile.cta",
                                    "com.sonymobile.cta.SomcCTAMainActivity"));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppSettingsNavigator.openAppDetails(context);
                        }
                        break;
                    case "vivo":
                        try {
                            Intent intent = new Intent();
                            String model = Build.MODEL;
                            // && binds tighter than ||, so this matches models containing "Y85"
                            // but not "Y85A", or containing "vivo Y53L". For example, "vivo Y85"
                            // opens the tab page with tabId "1", while "vivo Y85A" goes to
                            // SoftPermissionDetailActivity.
                            if (model.contains("Y85") && !model.contains("Y85A") || model.contains("vivo Y53L")) {
                                intent.setClassName("com.vivo.permissionmanager",
                                        "com.vivo.permissionmanager.activity.PurviewTabActivity");
                                intent.putExtra("packagename", context.getPackageName());
                                intent.putExtra("tabId", "1");
                            } else {
                                intent.setClassName("com.vivo.permissionmanager",
                                        "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                                intent.setAction("secure.intent.action.softPermissionDetail");
                                intent.putExtra("packagename", context.getPackageName());
                            }
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppSettingsNavigator.openAppDetails(context);
                        }
                        break;
                    case "Meizu":
                        try {
                            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.putExtra("packageName", context.getPackageName());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            AppSettingsNavigator.openAppDetails(context);
                        }
                        break;
                    case "HUAWEI":
                        // Falls back in three steps: this package's InstalledAppDetails, then the
                        // Huawei permission manager, then the general settings screen. A short
                        // toast is shown only when all three throw.
                        try {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setComponent(new ComponentName("com.android.settings",
                                    "com.android.settings.applications.InstalledAppDetails"));
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("packageName", context.getApplicationInfo().packageName);
                                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                                        "com.huawei.permissionmanager.ui.MainActivity"));
                                context.startActivity(intent);
                            } catch (Exception e1) {
                                try {
                                    context.startActivity(new Intent("android.settings.SETTINGS"));
                                } catch (Exception e2) {
                                    Toast.makeText(context,
                                            "\u5f53\u524d\u7cfb\u7edf\u4e0d\u652f\u6301\u8df3\u8f6c\u5e94\u7528\u6743\u9650\u8bbe\u7f6e\u9875\u9762",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;
                    default:
                        // Every other manufacturer goes straight to the generic app-details
                        // helper.
                        AppSettingsNavigator.openAppDetails(context);
                        break;
                }
                break;
            }
            case 16:
                ((SettingItemView) target).toggle();
                break;
            case 17: {
                SlidingTabLayout tabLayout = (SlidingTabLayout) target;
                // indexOfChild gives the tapped tab's position. -1, meaning the view is not a
                // child, and the page already showing are both ignored.
                int position = tabLayout.tabsContainer.indexOfChild(v);
                if (position != -1 && tabLayout.viewPager.getCurrentItem() != position) {
                    ViewPager pager = tabLayout.viewPager;
                    // With snapOnTabClick the pager jumps without the smooth-scroll animation.
                    if (tabLayout.snapOnTabClick) {
                        pager.setCurrentItem(position, false);
                    } else {
                        pager.setCurrentItem(position);
                    }
                }
                break;
            }
            case 18: {
                View toolbar = (Toolbar) target;
                // Finishes only when the context is itself an Activity. A wrapped context is not
                // unwrapped, so then nothing happens.
                if (toolbar.getContext() instanceof Activity) {
                    ((Activity) toolbar.getContext()).finish();
                }
                break;
            }
            case 19: {
                // Same as kind 18, but for the financial module's own Toolbar class.
                View toolbar = (com.quarevan.financial.widget.Toolbar) target;
                if (toolbar.getContext() instanceof Activity) {
                    ((Activity) toolbar.getContext()).finish();
                }
                break;
            }
            case 20: {
                Dialog dialog = (LoginDialog) target;
                // Dismisses the login dialog first, then shows a message through the shared
                // ToastHelper.
                dialog.dismiss();
                ToastHelper.getInstance().show("\u53d1\u9001\u9a8c\u8bc1\u7801\u524d\u8bf7\u5148\u540c\u610f\u5e76\u52fe\u9009\u534f\u8bae");
                break;
            }
            case 21: {
                VideoItemView itemView = (VideoItemView) target;
                // More than two max lines counts as expanded. For example, Integer.MAX_VALUE
                // collapses to 2 lines and hides the blur, while 2 expands to unlimited and shows
                // it. The fold button label swaps to match.
                boolean expanded = itemView.contentText.getMaxLines() > 2;
                itemView.contentText.setMaxLines(expanded ? 2 : Integer.MAX_VALUE);
                itemView.blurryBackground.setVisibility(expanded ? View.GONE : View.VISIBLE);
                itemView.foldButton.setText(expanded ? "\u5c55\u5f00" : "\u6536\u8d77");
                break;
            }
            default: {
                VisitorNoNetAct activity = (VisitorNoNetAct) target;
                VisitorNoNetAct context = activity.instance;
                // Checks connectivity with the activity's instance field as context, using a
                // MultiActionHandler of mode 19 around the activity as the result handler.
                ConnectivityHelper.checkNetwork(context, new MultiActionHandler(activity, 19));
                break;
            }
        }
        // Reached after every case except kind 9, which returns before this point.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * General constructor. The caller must pair each kind with a target of the type that case
     * casts to.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
