/*
 * Builds analytics beans for the finance page and sends each one under a fixed event name through
 * track. track serialises the bean with one shared Gson into a JSONObject for SkylineHelper.track.
 * List positions arrive zero-based and are sent one-based. Null inputs are handled per method:
 * banner and icon events still go out carrying only the behaviour; product, product-more and
 * fund-manager events are skipped; trackPage needs a non-null level. trackFinancial is
 * package-private and is fed by FinancialTrackObserver.
 */
package com.mellebex.skyline;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.mellebex.model.Banner;
import com.mellebex.model.Function;
import com.mellebex.model.Product;
import com.mellebex.model.ProductClassifyList;
import com.mellebex.model.UserLevel;
import com.mellebex.skyline.bean.FinanceScbAppFinancial;
import com.mellebex.skyline.bean.FinanceScbAppFinancialPage;
import com.mellebex.skyline.bean.FinanceScbAppFundManager;
import com.mellebex.skyline.bean.FinanceWcbAppFinancialBanner;
import com.mellebex.skyline.bean.FinanceWcbAppFinancialIcon;
import com.mellebex.skyline.bean.FinanceWcbAppFinancialProduct;
import com.mellebex.skyline.bean.FinanceWcbAppFinancialProductMore;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供埋点的方法
 */

public final class SkyLineTrack {

    private static final Gson gson = new Gson();

    private static void track(String eventName,@Nullable  Object eventData) {
        try {
            // A JSONException is printed and the event is dropped rather than thrown to the
            // caller.
            SkylineHelper.track(eventName, new JSONObject(gson.toJson(eventData)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @see FinancialTrackObserver
     */
    static void trackFinancial(long seconds, float progress) {
        // Zero or negative progress sends nothing, so a session with no measured progress leaves
        // no event.
        if (progress <= 0) {
            return;
        }
        FinanceScbAppFinancial financial = new FinanceScbAppFinancial();
        financial.setDisplay_time(seconds);
        financial.setDisplay_area(progress);
        track("finance_wcb_app_financial", financial);
    }

    /**
     * {@link com.mellebex.module.investment.view.BannerViewHolder}
     *
     * @param newBehavior 行为
     * @param data        数据
     * @param index       索引
     */
    public static void trackBanner(String newBehavior, @Nullable Banner data, int index) {
        final FinanceWcbAppFinancialBanner banner = new FinanceWcbAppFinancialBanner();
        banner.setNew_behavior(newBehavior);

        // Without data, only the behaviour is set before sending.
        if (data != null) {
            banner.setNew_id(data.getCreative_id());
            // Indexes are sent one-based, so the first banner, index 0, is reported as 1.
            banner.setNew_index(index + 1);
            banner.setNew_name(data.getName());
            banner.setNew_url(data.getUrl());
        }
        track("finance_wcb_app_financial_banner", banner);
    }

    /**
     * 功能区图标的埋点
     *
     * @param behavior 行为
     * @param value    功能区的数据
     * @param index    位于数据列表的索引
     */
    public static void trackFunction(String behavior, @Nullable Function value, int index) {
        final FinanceWcbAppFinancialIcon icon = new FinanceWcbAppFinancialIcon();
        if (value != null) {
            icon.setNew_id(value.getCreative_id());
            icon.setNew_index(index + 1);
            icon.setNew_name(value.getName());
        }
        icon.setNew_behavior(behavior);

        track("finance_wcb_app_financial_icon", icon);
    }

    /**
     * 产品销售列表的埋点
     *
     * @param behavior       事件
     * @param product        产品数据
     * @param indexGroup     所在的分组
     * @param product_index  在分组中的位置
     * @param isFundACManage 是否基金经理
     */
    public static void trackProduct(String behavior, @Nullable Product product, int indexGroup, int product_index, boolean isFundACManage) {
        if (product == null) {
            return;
        }
        // Fund-manager products go to their own event, which carries only behaviour and title, so
        // the group and position are not sent.
        if (isFundACManage) {
            SkyLineTrack.trackFundManager(behavior, product);
            return;
        }

        final FinanceWcbAppFinancialProduct data = new FinanceWcbAppFinancialProduct();
        data.setNew_behavior(behavior);
        // Both group and position become one-based: group 0 at position 2 is sent as 1 and 3.
        data.setIndex_group(indexGroup + 1);
        data.setNew_index(product_index + 1);
        data.setNew_name(product.getTitle());
        data.setLc_product_code(product.getCode());
        track("finance_wcb_app_financial_product", data);
    }

    /**
     * 产品分类“更多”的埋点，分类为空时不发送埋点
     *
     * @param classify 数据
     */
    public static void trackProductMore(ProductClassifyList.Classify classify) {
        if (classify == null) {
            return;
        }
        final FinanceWcbAppFinancialProductMore data = new FinanceWcbAppFinancialProductMore();
        data.setNew_id(classify.getClassifyId());
        data.setNew_name(classify.getClassifyName());
        data.setNew_url(classify.getAndroidUrl());
        track("finance_wcb_app_financial_product_more", data);
    }

    /**
     * 页面展示的埋点
     *
     * @param userLevel 用户等级
     */
    public static void trackPage(UserLevel userLevel) {
        final FinanceScbAppFinancialPage page = new FinanceScbAppFinancialPage();
        // userLevel is dereferenced without a check, so a null level throws a NullPointerException
        // here.
        page.setLc_bankuser(userLevel.getBankLevel());
        page.setLc_funduser(userLevel.getFundLevel());
        track("finance_wcb_app_financial_page", page);
    }

    /**
     * 基金经理
     *
     * @param behavior behavior
     * @param product  内容
     */
    public static void trackFundManager(String behavior, Product product) {
        // This check also covers direct callers, not only trackProduct, which already filters
        // null.
        if (product == null) {
            return;
        }
        final FinanceScbAppFundManager manager = new FinanceScbAppFundManager();
        manager.setNew_behavior(behavior);
        manager.setNew_name(product.getTitle());
        track("finance_wcb_app_financial_fundmanager", manager);

    }


}
