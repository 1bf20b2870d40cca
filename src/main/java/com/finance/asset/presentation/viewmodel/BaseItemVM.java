package com.finance.asset.presentation.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import com.finance.home.data.entity.FpItemBean;
import com.finance.home.data.entity.FpTagBean;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.ProductLabel;

/**
 * One product row of the asset lists, read from its FpItemBean: the title, three value/desc pairs
 * (text1/tag1, text2/tag2, text3/tag3), tag4, the link and the top tags as labels. Subclasses
 * override the getters to format or mask what the row shows.
 */
public abstract class BaseItemVM extends ViewModel {
    /** Losses ("-1.5") are shown green, gains ("+1.5") red. */
    public static final Pattern GREEN_TEXT_PATTERN = Pattern.compile("^-[\\d|.]+.*");
    public static final Pattern RED_TEXT_PATTERN = Pattern.compile("^[+＋][\\d|.]+.*");
    public static Resources resources;

    public String productId;
    public String title;
    public String mainValue;
    public String mainDesc;
    public String subValue;
    public String subDesc;
    public String extraValue;
    public String extraDesc;
    public String tag4;
    public String url;
    public ArrayList<ProductLabel> labels = new ArrayList<>();

    public BaseItemVM() {
    }

    /** A null bean leaves every text empty, for rows whose texts are set afterwards. */
    public BaseItemVM(FpItemBean bean) {
        Context context = SDKManager.getInstance().getContext();
        if (resources == null && context != null) {
            resources = context.getResources();
        }
        if (bean == null) {
            return;
        }
        productId = bean.getCode();
        title = bean.getTitle();
        mainValue = bean.getText1();
        mainDesc = bean.getTag1();
        subValue = bean.getText2();
        subDesc = bean.getTag2();
        extraValue = bean.getText3();
        extraDesc = bean.getTag3();
        tag4 = bean.getTag4();
        url = bean.getUrl();
        if (bean.getTopTags() != null) {
            for (FpTagBean tag : bean.getTopTags()) {
                labels.add(new ProductLabel(tag));
            }
        }
    }

    public CharSequence getMainValue() {
        return mainValue;
    }

    public CharSequence getMainDesc() {
        return mainDesc;
    }

    public CharSequence getSubValue() {
        return subValue;
    }

    public CharSequence getSubDesc() {
        return subDesc;
    }

    public CharSequence getExtraValue() {
        return extraValue;
    }

    /** Server texts mark line breaks as a literal "\n"; this turns them into real ones. */
    public static CharSequence format(CharSequence text) {
        return text == null ? null : text.toString().replace("\\n", "\n");
    }

    /** A row's "more yield" strip: icon, description, the "more" text, its link and event key. */
    public static class YieldInfoVo {
        private String icon;
        private String desc;
        private String more;
        private String link;
        private String eventKey;

        public String getIcon() {
            return icon;
        }

        public String getDesc() {
            return desc;
        }

        public String getMore() {
            return more;
        }

        public String getLink() {
            return link;
        }

        public String getEventKey() {
            return eventKey;
        }
    }
}
