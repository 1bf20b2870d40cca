/*
 * Presents a bottom-anchored share panel for a post link, built once in the constructor from a
 * BBSShareJsonData and reporting back through a caller-supplied INeutronCallBack. initViews keeps
 * the channels that pass both the data's share types and the installed-app checks, then fills free
 * slots across two rows, ending with a copy-link slot. show() refuses to open and calls the
 * callback's onError for an empty URL, a single configured share type, or a URL that BBSUrlUtils
 * does not accept as a post link. A channel click hands a one-channel copy of the data to
 * BBSLibNeutronLaunchUtils.launchShare and relays the outcome to the callback's onDone, while the
 * copy slot puts the URL on the clipboard instead.
 */
package com.lanrovan.android.bbs.lib.profession.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSAppInstallerUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.soltabex.share.model.NeutronShareResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSShareDialog extends Dialog {
    /**
     * Source data, read by initViews during construction and again by show() and every click
     * handler, so it must be non-null.
     */
    private BBSShareJsonData shareData;
    /**
     * Caller's callback: gets onError when show() refuses to open, and onDone with the share
     * result or an error message after a channel click.
     */
    private INeutronCallBack callBack;
    /**
     * Used for the clipboard service and as the host passed to launchShare.
     */
    private Activity activity;

    public BBSShareDialog(Activity activity, BBSShareJsonData shareJson,
                          INeutronCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.callBack = callBack;
        // shareData is assigned before initViews runs because initViews reads it to filter
        // channels and to set the title.
        shareData = shareJson;
        initViews();
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bbs_widget_share_dialog);
        //背景处理
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bbs_share_dialog_animation);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel spans the screen width and
            // its height fits its content; the null background drops the default dialog frame.
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(null);
        }

        //invisible初始化
        findViewById(R.id.share_bottom_1).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_2).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_3).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_4).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_5).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_6).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_7).setVisibility(View.INVISIBLE);
        findViewById(R.id.share_bottom_8).setVisibility(View.INVISIBLE);
        // Both rows start GONE; the first row is shown below, and the second only when enough
        // channels remain.
        findViewById(R.id.share_item_1).setVisibility(View.GONE);
        findViewById(R.id.share_item_2).setVisibility(View.GONE);

        //取消按键
        findViewById(R.id.bbs_share_cancel_layout).setOnClickListener(this::onCancelClick);

        //处理待展示列表
        List<BBSAuthType> tempList = new ArrayList<>();
        // Channels are added in a fixed order (QQ, QQ zone, WEIXIN, WEIXIN circle, Sina weibo),
        // and that order becomes the slot order on screen.
        if (isShareTypeEnabled(BBSAuthType.TYPE_QQ)) {
            tempList.add(BBSAuthType.TYPE_QQ);
        }
        if (isShareTypeEnabled(BBSAuthType.TYPE_QQ_ZONE)) {
            tempList.add(BBSAuthType.TYPE_QQ_ZONE);
        }
        if (isShareTypeEnabled(BBSAuthType.TYPE_WEIXIN)) {
            tempList.add(BBSAuthType.TYPE_WEIXIN);
        }
        if (isShareTypeEnabled(BBSAuthType.TYPE_WEIXIN_CIRCLE)) {
            tempList.add(BBSAuthType.TYPE_WEIXIN_CIRCLE);
        }
        if (isShareTypeEnabled(BBSAuthType.TYPE_SINA_WEIBO)) {
            tempList.add(BBSAuthType.TYPE_SINA_WEIBO);
        }
        // A channel that passed the share-type filter is still dropped when its package is not
        // installed; one package check can remove two channels.
        if (!BBSAppInstallerUtils.isAppInstalled("com.tencent.mobileqq")) {
            tempList.remove(BBSAuthType.TYPE_QQ);
            tempList.remove(BBSAuthType.TYPE_QQ_ZONE);
        }
        if (!BBSAppInstallerUtils.isAppInstalled("com.tencent.mm")) {
            tempList.remove(BBSAuthType.TYPE_WEIXIN);
            tempList.remove(BBSAuthType.TYPE_WEIXIN_CIRCLE);
        }
        if (!BBSAppInstallerUtils.isAppInstalled("com.sina.weibo")) {
            tempList.remove(BBSAuthType.TYPE_SINA_WEIBO);
        }

        //初始显示个数判断
        findViewById(R.id.share_item_1).setVisibility(View.VISIBLE);

        // The count covers only the filtered channels, and the copy slot bound afterwards takes
        // one more. For example, with 4 channels the second row is shown and the copy item is the
        // fifth binding.
        if (tempList.size() >= 4) {
            findViewById(R.id.share_item_2).setVisibility(View.VISIBLE);
        }

        for (BBSAuthType type : tempList) {
            bindShareItem(type);
        }
        //add copy item anyway
        bindShareItem(null);

        // A bbs_panelHint query parameter on the share URL replaces the panel title; without one,
        // the layout's title stays.
        Uri uri = BBSUrlUtils.parseUri(shareData.getUrl());
        if (!TextUtils.isEmpty(shareData.getUrl()) && uri != null) {
            String queryTitle = uri.getQueryParameter("bbs_panelHint");
            if (!TextUtils.isEmpty(queryTitle)) {
                ((TextView) findViewById(R.id.bbs_share_dialog_title)).setText(queryTitle);
            }
        }
    }

    /**
     * Closes the panel from the cancel button and logs bbs_share_close_click; the caller's
     * callback is not called here.
     */
    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        cancel();
        BBSPointUtils.onEvent("bbs_share_close_click");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the panel only when all three checks pass; each failing check returns without showing
     * and reports a NeutronError with code 0 to onError.
     */
    @Override
    public void show() {
        if (TextUtils.isEmpty(shareData.getUrl())) {
            callBack.onError(new NeutronError(0, "分享链接不能为空"));
            return;
        }

        // Only a list with exactly one entry is rejected; a null, empty or longer list passes.
        if (shareData.getShareTypes() != null && shareData.getShareTypes().size() == 1) {
            callBack.onError(new NeutronError(0, "唯一渠道，不需要拦截"));
            return;
        }
        if (!BBSUrlUtils.isBbsPostUrl(shareData.getUrl())) {
            callBack.onError(new NeutronError(0, "不是社区和社保帖子的链接，不需要拦截"));
            return;
        }
        super.show();
        // The page event is logged only after the dialog is actually shown.
        BBSPointUtils.onEventWithParam("bbs_share_dialog_page", "share_url", shareData
                .getUrl());
    }


    /**
     * Binds one channel, or the copy item when type is null, into the next free slot, and returns
     * silently when none is left. Each slot must hold an ImageView at child 0 and a TextView at
     * child 1. Making the slot VISIBLE takes it out of the free pool, so successive calls fill the
     * slots in order.
     */
    private void bindShareItem(BBSAuthType type) {
        RelativeLayout itemLayout = getAvailableItemView();
        if (itemLayout == null) {
            return;
        }
        ImageView iconImg = (ImageView) itemLayout.getChildAt(0);
        TextView itemTitle = (TextView) itemLayout.getChildAt(1);

        itemLayout.setVisibility(View.VISIBLE);

        if (type == null) {//copy item
            iconImg.setImageResource(R.mipmap.bbs_icon_share_copy_url);
            itemTitle.setText("复制链接");
            itemLayout.setOnClickListener(this::onCopyClick);
        } else {
            switch (type) {
                case TYPE_QQ:
                    iconImg.setImageResource(R.mipmap.bbs_icon_share_qq);
                    itemTitle.setText("QQ");
                    break;
                case TYPE_QQ_ZONE:
                    iconImg.setImageResource(R.mipmap.bbs_icon_share_q_zone);
                    itemTitle.setText("QQ空间");
                    break;
                case TYPE_WEIXIN:
                    iconImg.setImageResource(R.mipmap.bbs_icon_share_we_chat);
                    itemTitle.setText("微信好友");
                    break;
                case TYPE_WEIXIN_CIRCLE:
                    iconImg.setImageResource(R.mipmap.bbs_icon_share_circle_friends);
                    itemTitle.setText("朋友圈");
                    break;
                case TYPE_SINA_WEIBO:
                    iconImg.setImageResource(R.mipmap.bbs_icon_share_weibo);
                    itemTitle.setText("微博");
                    break;
                // For any other enum value no icon or label is set, but the click listener below
                // is still attached.
                default:
                    break;
            }
            itemLayout.setOnClickListener((v) -> onShareItemClick(type, v));
        }
    }

    /**
     * Puts the trimmed URL on the clipboard, shows a toast, logs the click with share_type "copy"
     * and closes, without calling the caller's callback. show() opens the panel only for a
     * non-empty URL.
     */
    @SensorsDataInstrumented
    private void onCopyClick(View view) {
        String urlText = shareData.getUrl();
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(urlText.trim());
        BBSToastGenerator.show("链接已复制到剪切板");
        BBSPointUtils.onEventWithParams("bbs_share_click", "share_url",
                shareData.getUrl(), "share_type", getShareTypeName(null));
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Starts the share for the clicked channel, logs the click with its label, then closes the
     * panel.
     */
    @SensorsDataInstrumented
    private void onShareItemClick(BBSAuthType authType, View view) {
        shareViaNeutron(authType);
        BBSPointUtils.onEventWithParams("bbs_share_click", "share_url",
                shareData.getUrl(), "share_type", getShareTypeName(authType));
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Scans share_item_1 and then share_item_2 in child order and returns the first INVISIBLE
     * child, or null when there is none. Every child of both rows is cast to RelativeLayout, and
     * the rows' own visibility is not checked.
     */
    private RelativeLayout getAvailableItemView() {
        LinearLayout root = findViewById(R.id.share_item_1);
        for (int i = 0; i < root.getChildCount(); i++) {
            RelativeLayout itemView = (RelativeLayout) root.getChildAt(i);
            if (itemView.getVisibility() == View.INVISIBLE) {
                return itemView;
            }
        }

        root = findViewById(R.id.share_item_2);
        for (int i = 0; i < root.getChildCount(); i++) {
            RelativeLayout itemView = (RelativeLayout) root.getChildAt(i);
            if (itemView.getVisibility() == View.INVISIBLE) {
                return itemView;
            }
        }

        return null;
    }

    /**
     * With a null or empty share-type list every channel is enabled; otherwise a channel is
     * enabled when any entry maps to it through toAuthType. For example, entries that map to
     * TYPE_QQ and TYPE_WEIXIN enable only those two.
     */
    private boolean isShareTypeEnabled(BBSAuthType authType) {
        if (shareData.getShareTypes() == null || shareData.getShareTypes().isEmpty()) {
            return true;
        }
        List<Integer> shareTypes = shareData.getShareTypes();
        for (Integer shareType : shareTypes) {
            if (BBSShareJsonData.toAuthType(shareType) == authType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a channel to its analytics label; null is the copy item, and any unmatched value yields
     * "".
     */
    private String getShareTypeName(BBSAuthType authType) {
        if (authType == null) {//copy item
            return "copy";
        }
        switch (authType) {
            case TYPE_QQ:
                return "qq";
            case TYPE_QQ_ZONE:
                return "qqzone";
            case TYPE_WEIXIN:
                return "weixin";
            case TYPE_WEIXIN_CIRCLE:
                return "circle";
            case TYPE_SINA_WEIBO:
                return "weibo";
        }
        return "";
    }

    /**
     * Shares through a single channel by copying url, title, content, image URL and extra from
     * shareData into a new BBSShareJsonData whose share-type list holds only that channel.
     */
    private void shareViaNeutron(BBSAuthType authType) {
        ArrayList<Integer> shareTypes = new ArrayList<>();

        shareTypes.add(BBSShareJsonData.toShareType(authType));
        // This local wrapper shadows the field, hence the explicit BBSShareDialog.this.callBack
        // calls inside it.
        INeutronCallBack callBack = new INeutronCallBack() {
            @Override
            public void onError(NeutronError neutronError) {
                // Errors reach the caller through onDone with the error message, not through
                // onError.
                BBSShareDialog.this.callBack.onDone(neutronError.getMessage());
            }

            @Override
            public void onDone(String s) {
                // Parses the result as NeutronShareResult JSON, and a "success" status records
                // bbs_share_success with the URL and the numeric share type. Parse failures are
                // swallowed, so the result is still forwarded below.
                try {
                    NeutronShareResult shareResult = new Gson().fromJson(s,
                            NeutronShareResult.class);
                    if (TextUtils.equals("success", shareResult.getStatus())) {
                        Map<String, String> map = new HashMap<>();
                        map.put("shareurl", shareData.getUrl());
                        map.put("share", String.valueOf(BBSShareJsonData.toShareType(authType)));
                        PointSDK.trackEvent("bbs_share_success", map);
                    }
                } catch (Exception e) {

                }
                // Forwarded unchanged whether or not parsing succeeded.
                BBSShareDialog.this.callBack.onDone(s);
            }
        };
        BBSShareJsonData shareJsonData = new BBSShareJsonData();
        shareJsonData.setUrl(shareData.getUrl());
        shareJsonData.setTitle(shareData.getTitle());
        shareJsonData.setContent(shareData.getContent());
        shareJsonData.setImageUrl(shareData.getImageUrl());
        shareJsonData.setShareTypes(shareTypes);
        shareJsonData.setExtra(shareData.getExtra());
        BBSLibNeutronLaunchUtils.launchShare(activity, shareJsonData, callBack);
    }
}
