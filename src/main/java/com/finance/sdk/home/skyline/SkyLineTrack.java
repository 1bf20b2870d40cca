/*
 * Turns home-page user actions into analytics events. Each public method builds a payload from the
 * home models, either as a dedicated bean or as a BaseTrackEvent from its builder, and hands it to
 * the private track(String, Object). That method serializes the payload with the shared Gson,
 * reparses it as a JSONObject and passes it to EmptyRunnable.trackEvent. Events with no payload go
 * through track(String) instead. Item positions arrive zero-based and are sent one-based. The
 * overloads at the end adapt calls that pass an action code onto the click flag and indexed forms.
 * The Gson instance is the only shared state, so the methods need no particular call order.
 */
package com.finance.sdk.home.skyline;

import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FinancialTypeTag;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.model.FunctionMenu;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.NewUserTask;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.model.UserLevel;
import com.finance.sdk.home.module.home.base.HomePresenter;
import com.finance.sdk.home.skyline.bean.BaseTrackEvent;
import com.finance.sdk.home.skyline.bean.FinanceScbAppHome;
import com.finance.sdk.home.skyline.bean.FinanceScbAppHomeInfo;
import com.finance.sdk.home.skyline.bean.FinanceScbAppHomeNotice;
import com.finance.sdk.home.skyline.bean.FinanceScbAppHomePage;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeBanner;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeEdu;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeEye;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeHeader;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeIcon;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeProduct;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeProductMore;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeProductV5;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeRecAddChoice;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeRecFundMgr;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeRecTab;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeRecV5;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeSearchKeywords;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppHomeWelfare;
import com.finance.sdk.home.skyline.bean.FinanceWcbAppMsg;
import com.finance.sdk.home.skyline.bean.FinanceWcbLoginEnterPage;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmptyRunnable;

/**
 * A skyline track which send track event.
 */
public final class SkyLineTrack {
    /**
     * One Gson serves every payload-bearing call; Gson instances are thread-safe, so the static
     * instance needs no locking.
     */
    private static final Gson sGson = new Gson();

    /**
     * Sends only the event id, with no payload object, through trackEventWithDefaults; every event
     * that carries fields goes through the private overload below.
     */
    public static void track(String eventId) {
        EmptyRunnable.trackEventWithDefaults(eventId, false);
    }

    /**
     * Gson writes the object to a JSON string, which is reparsed into a JSONObject for trackEvent.
     * By default Gson leaves null fields out, so a bean field that was never set, for example
     * because a model argument was null, is simply missing from the event rather than sent as
     * null.
     */
    private static void track(String eventId, Object object) {
        try {
            JSONObject jo = new JSONObject(sGson.toJson(object));
            EmptyRunnable.trackEvent(eventId, jo, false);
        } catch (JSONException e) {
            // A JSONException means Gson's output could not be read as a JSON object; the trace is
            // printed and the event is dropped, so no exception reaches the caller.
            e.printStackTrace();
        }
    }

    public static void trackFinanceScbAppHome(long displayTime, float displayArea) {
        // A zero or negative area, such as 0f, sends nothing, so only a shown page with a real
        // area produces this event.
        if (displayArea <= 0f) {
            return;
        }
        FinanceScbAppHome info = new FinanceScbAppHome();
        info.setDisplay_time(displayTime);
        info.setDisplay_area(displayArea);
        track("finance_wcb_app_home", info);
    }

    public static void trackFinanceScbAppHomeInfo(String action, MarqueeInfoList.MarqueeInfo marqueeInfo) {
        FinanceScbAppHomeInfo info = new FinanceScbAppHomeInfo();
        if (marqueeInfo != null) {
            // Style 1 maps to "I" and any other style to "N"; with a null marquee, new_type stays
            // unset and only the behavior is sent.
            info.setNew_type(marqueeInfo.getStyle() == 1 ? "I" : "N");
        }
        info.setNew_behavior(action);
        track("finance_wcb_app_home_info", info);
    }

    public static void trackFinanceScbAppHomeMsg(boolean isClick, int messageCount) {
        // The bank level is read from HomePresenter's static user-level data; while that is null,
        // the level sent is 0.
        UserLevel userLevel = HomePresenter.getUserLevelData();
        int bankLevel = 0;
        if (userLevel != null) {
            bankLevel = userLevel.getBankLevel();
        }
        // A click and a display carry the same payload of count and bank level but go to two
        // separate event ids.
        String eventid = isClick ? "finance_wcb_home_message_view" : "finance_wcb_home_message_show";
        track(eventid, new FinanceWcbAppMsg(messageCount, bankLevel));
    }

    public static void trackFinanceScbAppHomeNotice(String action, Notice notice) {
        FinanceScbAppHomeNotice info = new FinanceScbAppHomeNotice();
        info.setNew_behavior(action);
        // A null notice still sends the event, with only the behavior set.
        if (notice != null) {
            info.setNew_id(notice.getAnnonceId());
            info.setNew_name(notice.getAnnonceTitle());
            info.setNew_url(notice.getAnnonceLinkUrl());
        }
        track("finance_wcb_app_home_notice", info);
    }

    public static void trackFinanceWcbAppHomeBanner(boolean click, Banner banner) {
        FinanceWcbAppHomeBanner info = new FinanceWcbAppHomeBanner();
        // banner has no null check here, so a null banner throws NullPointerException at
        // getCreative_id; the string-action overload near the end handles a null banner before it
        // reaches this call.
        info.setLc_banner_id(banner.getCreative_id());
        info.setLc_name(banner.getCreative_name());
        info.setLc_banner_url(banner.getImageUrl());
        info.setLc_jump_url(banner.getLandingPageUrl());
        // Clicks and displays share the four banner fields and differ only in the event id.
        String eventid = click ? "finance_wcb_app_home_banner" : "finance_wcb_app_home_banner_show";
        track(eventid, info);
    }

    public static void trackFinanceWcbAppHomeEdu(String action, NewcomerResource.InvestTips tips) {
        FinanceWcbAppHomeEdu info = new FinanceWcbAppHomeEdu();
        info.setNew_behavior(action);
        // The tip's resource type is sent as new_id; a null tip leaves id, name and url unset.
        if (tips != null) {
            info.setNew_id(tips.getRscType());
            info.setNew_name(tips.getTitle());
            info.setNew_url(tips.getUrl());
        }
        track("finance_wcb_app_home_edu", info);
    }

    public static void trackFinanceWcbAppHomeEye(int status) {
        track("finance_wcb_app_home_eye", new FinanceWcbAppHomeEye());
    }

    public static void trackFinanceWcbAppHomeHeader(String action, String url) {
        FinanceWcbAppHomeHeader info = new FinanceWcbAppHomeHeader();
        info.setNew_behavior(action);
        info.setNew_url(url);
        track("finance_wcb_app_home_header", info);
    }

    public static void trackFinanceWcbAppHomeIcon(String action, FunctionMenu functionMenu, int index) {
        FinanceWcbAppHomeIcon info = new FinanceWcbAppHomeIcon();
        // The id, name and position are set only for a non-null menu, so a null menu sends the
        // behavior alone.
        if (functionMenu != null) {
            info.setNew_id(functionMenu.getCreative_id());
            info.setNew_name(functionMenu.getName());
            // The caller's zero-based index becomes one-based; the first icon (index 0) is sent as
            // 1.
            info.setNew_index(index + 1);
        }
        info.setNew_behavior(action);
        track("finance_wcb_app_home_icon", info);
    }

    public static void trackFinanceWcbAppHomeProduct(String action, String tabName, Product product) {
        FinanceWcbAppHomeProduct info = new FinanceWcbAppHomeProduct();
        info.setNew_behavior(action);
        // The tab name goes into new_name. The product contributes only its code, and only when it
        // is non-null.
        info.setNew_name(tabName);
        if (product != null) {
            info.setLc_product_code(product.getCode());
        }
        track("finance_wcb_app_home_product", info);
    }

    public static void trackFinanceWcbAppHomeProductAddChoice(Product product) {
        // A null product sends nothing.
        if (product == null) {
            return;
        }
        // The group name is a fixed string here. page_name() takes no argument, so any value it
        // adds comes from the builder itself.
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_name(product.getTitle())
                .group_name("\u8001\u7248\u8d27\u67b6").page_name()
                .fund_product_code(product.getFundCode())
                .build();
        track("finance_wcb_app_home_product_addchoice", event);
    }

    public static void trackFinanceWcbAppHomeProductMore(int id, String name, String url) {
        FinanceWcbAppHomeProductMore info = new FinanceWcbAppHomeProductMore();
        info.setNew_id(id);
        info.setNew_name(name);
        info.setNew_url(url);
        track("finance_wcb_app_home_product_more", info);
    }

    /**
     * Uses the same event id as trackFinanceWcbAppHomeProductMore, but with a BaseTrackEvent that
     * carries only tab_name, so the two forms send different fields under one id.
     */
    public static void trackFinanceWcbAppHomeProductMoreV5_4(String name) {
        track("finance_wcb_app_home_product_more",
                new BaseTrackEvent.Builder().tab_name(name).build());
    }

    /**
     * The event id is the name argument, not a fixed string as in most methods here. The code,
     * title and one-based index are set only for a non-null product. Through the overload at the
     * end, index -1 is sent as 0.
     */
    public static void trackFinanceWcbAppHomeProductV5(String action, String name, Product product, int index) {
        FinanceWcbAppHomeProductV5 info = new FinanceWcbAppHomeProductV5();
        info.setNew_behavior(action);
        if (product != null) {
            info.setLc_product_code(product.getCode());
            info.setNew_name(product.getTitle());
            info.setIndex(index + 1);
        }
        track(name, info);
    }

    public static void trackFinanceWcbAppHomeProductV5_4(String action, Product product, String tabName) {
        // product must be non-null, since getTitle is called directly. The action is sent as
        // group_name, not as a behavior field.
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_name(product.getTitle())
                .tab_name(tabName)
                .group_name(action).page_name()
                .fund_product_code(product.getFundCode())
                .build();
        track("finance_wcb_app_home_product", event);
    }

    public static void trackFinanceWcbAppHomeRecAddChoice(Product product, int index, String groupName) {
        // A null product sends nothing; otherwise position 0 is sent as new_index 1.
        if (product == null) {
            return;
        }
        FinanceWcbAppHomeRecAddChoice info = new FinanceWcbAppHomeRecAddChoice();
        info.setNew_name(product.getTitle());
        info.setGroup_name(groupName);
        info.setFund_product_code(product.getFundCode());
        info.setNew_index(index + 1);
        track("finance_wcb_app_home_recommend_addchoice", info);
    }

    public static void trackFinanceWcbAppHomeRecFundMgr(Product product, int index) {
        FinanceWcbAppHomeRecFundMgr info = new FinanceWcbAppHomeRecFundMgr();
        // Both product and its recommend info must be non-null; a null in either throws
        // NullPointerException before anything is sent.
        info.setNew_name(product.getRecommendInfo().getRecommendName());
        info.setNew_index(index + 1);
        track("finance_wcb_app_home_recommend_fudmanager", info);
    }

    public static void trackFinanceWcbAppHomeRecTab(FinancialProduct.Classifies classifies, int index) {
        FinanceWcbAppHomeRecTab info = new FinanceWcbAppHomeRecTab();
        // classifies must be non-null; its classify name and the one-based tab position form the
        // whole payload.
        info.setNew_name(classifies.getClassifyName());
        info.setNew_index(index + 1);
        track("finance_wcb_app_home_recommend_tab", info);
    }

    public static void trackFinanceWcbAppHomeRecV5(String action, Product product, int index, String groupName) {
        FinanceWcbAppHomeRecV5 info = new FinanceWcbAppHomeRecV5();
        info.setNew_behavior(action);
        // A null product sends only the behavior. The two legacy overloads below pass index -1, so
        // a non-null product is sent with new_index 0.
        if (product != null) {
            info.setLc_product_code(product.getCode());
            info.setNew_name(product.getTitle());
            info.setGroup_name(groupName);
            info.setFund_product_code(product.getFundCode());
            info.setNew_index(index + 1);
        }
        track("finance_wcb_app_home_recommend", info);
    }

    public static void trackFinanceWcbAppHomeRecommendNewUser(Product product, int index) {
        // A null product sends nothing. The payload matches
        // trackFinanceWcbAppHomeRecommendNewUserAddChoice field for field, including its fixed
        // group name; only the event id differs.
        if (product == null) {
            return;
        }
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(product.getTitle())
                .group_name("\u65b0\u2f3f\u4ea7\u54c1\u63a8\u8350").fund_product_code(product.getFundCode())
                .page_name()
                .build();
        track("finance_wcb_app_home_recommend_newuser", event);
    }

    public static void trackFinanceWcbAppHomeRecommendNewUserAddChoice(Product product, int index) {
        // Same fields and fixed group name as trackFinanceWcbAppHomeRecommendNewUser, sent under
        // the add-choice event id; a null product sends nothing.
        if (product == null) {
            return;
        }
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(product.getTitle())
                .group_name("\u65b0\u2f3f\u4ea7\u54c1\u63a8\u8350").fund_product_code(product.getFundCode())
                .page_name()
                .build();
        track("finance_wcb_app_home_recommend_newuser_addchoice", event);
    }

    public static void trackFinanceWcbAppHomeSearchKeywords(String keyword) {
        FinanceWcbAppHomeSearchKeywords info = new FinanceWcbAppHomeSearchKeywords();
        info.setNew_name(keyword);
        track("finance_wcb_app_home_search_keywords", info);
    }

    public static void trackFinanceWcbAppHomeSuperIcon(FunctionMenu functionMenu, int index) {
        // A null menu sends nothing. Otherwise the name, url and one-based position are sent, so
        // index 2 becomes 3.
        if (functionMenu == null) {
            return;
        }
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_name(functionMenu.getName())
                .new_url(functionMenu.getUrl())
                .new_index(index + 1)
                .build();
        track("finance_wcb_app_home_bigicon", event);
    }

    public static void trackFinanceWcbAppHomeWelfare(String action, NewUserTask.Product product) {
        FinanceWcbAppHomeWelfare info = new FinanceWcbAppHomeWelfare();
        info.setNew_behavior(action);
        if (product != null) {
            info.setNew_name(product.getTaskDesc());
            info.setNew_url(product.getRedirectUrl());
        }
        track("finance_wcb_app_home_welfare", info);
    }

    public static void trackFixedInvestAddChoice(int index, Product product, String tabName, String groupName) {
        // product has no null check, so a null product throws at getTitle. Contrast
        // trackFixedInvestProduct, which returns early on null.
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(product.getTitle())
                .tab_name(tabName)
                .group_name(groupName).page_name()
                .fund_product_code(product.getFundCode())
                .build();
        track("finance_wcb_app_home_fixedinvest_addchoice", event);
    }

    public static void trackFixedInvestBanner(int index, String name) {
        // Only the one-based position and the name are sent; for example, index 0 with name "A"
        // gives new_index 1.
        track("finance_wcb_app_home_fixedinvest_banner",
                new BaseTrackEvent.Builder().new_index(index + 1)
                        .new_name(name).build());
    }

    public static void trackFixedInvestMore() {
        track("finance_wcb_app_home_fixedinvest_more");
    }

    public static void trackFixedInvestProduct(int index, Product product, String tabName, String groupName) {
        // A null product sends nothing. Otherwise the payload carries the same builder fields as
        // trackFixedInvestAddChoice under a different event id.
        if (product == null) {
            return;
        }
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(product.getTitle())
                .tab_name(tabName)
                .group_name(groupName).page_name()
                .fund_product_code(product.getFundCode())
                .build();
        track("finance_wcb_app_home_fixedinvest", event);
    }

    public static void trackFixedInvestTab(int index, String name) {
        // The tab name goes into tab_name here, whereas the banner methods put their name into
        // new_name.
        track("finance_wcb_app_home_fixedinvest_tab", new BaseTrackEvent.Builder()
                .new_index(index + 1).tab_name(name).build());
    }

    public static void trackHotCondition(String name, String url) {
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_name(name).new_url(url).build();
        track("finance_wcb_app_home_hotcondition", event);
    }

    public static void trackLoginSource(int loginSource, String originUrl, String currentUrl, int loginStatus) {
        // The source and status codes are copied unchanged as ints, and both urls pass through as
        // given.
        FinanceWcbLoginEnterPage info = new FinanceWcbLoginEnterPage();
        info.setLogin_source(loginSource);
        info.setOrigin_url(originUrl);
        info.setCurrent_url(currentUrl);
        info.setLogin_status(loginStatus);
        track("finance_wcb_login_enter_page", info);
    }

    public static void trackSelectedAddChoice(int index, Product product, String tabName, String groupName) {
        // product must be non-null, because getTitle and getFundCode are called without a check.
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(product.getTitle())
                .tab_name(tabName)
                .group_name(groupName).page_name()
                .fund_product_code(product.getFundCode())
                .build();
        track("finance_wcb_app_home_selected_addchoice", event);
    }

    public static void trackSelectedBanner(int index, String name) {
        // Sends the one-based position and the name, and no tab or group.
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(name)
                .build();
        track("finance_wcb_app_home_selected_banner", event);
    }

    public static void trackSelectedBottomMore() {
        track("finance_wcb_app_home_selected_bottom_more");
    }

    public static void trackSelectedMore() {
        track("finance_wcb_app_home_selected_more");
    }

    public static void trackSelectedProduct(int index, Product product, String tabName, String groupName) {
        // product must be non-null. The fields match trackSelectedAddChoice, sent under the
        // product event id.
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(product.getTitle())
                .tab_name(tabName)
                .group_name(groupName).page_name()
                .fund_product_code(product.getFundCode())
                .build();
        track("finance_wcb_app_home_selected_product", event);
    }

    public static void trackSelectedReport(int index, String name, String tabName) {
        // The report name goes into new_name, and the tab it belongs to goes into tab_name.
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(name).tab_name(tabName)
                .build();
        track("finance_wcb_app_home_selected_report", event);
    }

    public static void trackSelectedTab(int index, String name) {
        track("finance_wcb_app_home_selected_tab",
                new BaseTrackEvent.Builder().new_index(index + 1).tab_name(name).build());
    }

    public static void trackStandardAddChoice(int index, Product product, String tabName, String groupName) {
        // product must be non-null. Index, title, tab, group, page and fund code are sent under
        // the standard add-choice id.
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(product.getTitle())
                .tab_name(tabName)
                .group_name(groupName).page_name()
                .fund_product_code(product.getFundCode())
                .build();
        track("finance_wcb_app_home_standard_addchoice", event);
    }

    public static void trackStandardMore() {
        track("finance_wcb_app_home_standard_more");
    }

    public static void trackStandardProduct(int index, Product product, String tabName, String groupName) {
        // product must be non-null. The fields match trackStandardAddChoice, sent under the
        // product event id.
        BaseTrackEvent event = new BaseTrackEvent.Builder().new_index(index + 1)
                .new_name(product.getTitle())
                .tab_name(tabName)
                .group_name(groupName).page_name()
                .fund_product_code(product.getFundCode())
                .build();
        track("finance_wcb_app_home_standard_product", event);
    }

    public static void trackStandardTab(int index, String name) {
        // Sends the one-based tab position and the tab name only.
        track("finance_wcb_app_home_standard_tab",
                new BaseTrackEvent.Builder().new_index(index + 1)
                        .tab_name(name).build());
    }

    public static void trackUserLevel(UserLevel userLevel) {
        // userLevel must be non-null. Its bank and fund levels are the only fields of the page
        // event.
        FinanceScbAppHomePage info = new FinanceScbAppHomePage();
        info.setLc_bankuser(userLevel.getBankLevel());
        info.setLc_funduser(userLevel.getFundLevel());
        track("finance_wcb_app_home_page", info);
    }

    // The older home pages (sdk-wcb-home 1.20.81) call the forms below: an action ("C" click,
    // "D" display) and the item, without a position.

    /** A null banner (the display of the whole banner) sends the show event alone. */
    public static void trackFinanceWcbAppHomeBanner(String action, Banner banner) {
        // A null banner sends the show id with no payload. Otherwise action "C" goes to the click
        // event, and any other action, including "D" or null, goes to the show event with the
        // banner fields. "C".equals is used because it does not throw on a null action.
        if (banner == null) {
            track("finance_wcb_app_home_banner_show");
        } else {
            trackFinanceWcbAppHomeBanner("C".equals(action), banner);
        }
    }

    public static void trackFinanceWcbAppHomeIcon(String action, FuncEntrance.Func func) {
        // This form of the icon event carries only the name and the behavior, with no id or
        // position, under the same event id as the FunctionMenu form.
        FinanceWcbAppHomeIcon info = new FinanceWcbAppHomeIcon();
        if (func != null) {
            info.setNew_name(func.getName());
        }
        info.setNew_behavior(action);
        track("finance_wcb_app_home_icon", info);
    }

    public static void trackFinanceWcbAppHomeWelfare(String action, NewcomerResource.FreshBenefit benefit) {
        // This form fills the welfare event from a fresh-benefit resource, sending its active text
        // as the name; a null benefit sends only the behavior.
        FinanceWcbAppHomeWelfare info = new FinanceWcbAppHomeWelfare();
        info.setNew_behavior(action);
        if (benefit != null) {
            info.setNew_name(benefit.getActiveText());
            info.setNew_url(benefit.getUrl());
        }
        track("finance_wcb_app_home_welfare", info);
    }

    /** A product of a type tab; the tab's name goes as group_name. */
    public static void trackFinanceWcbAppHomeRec(String action, FinancialTypeTag tag, Product product) {
        // A null tag gives a null group name, which Gson then leaves out. The -1 position is sent
        // as new_index 0 when the product is non-null.
        trackFinanceWcbAppHomeRecV5(action, product, -1, tag == null ? null : tag.getLabelName());
    }

    public static void trackFinanceWcbAppHomeRecV5(String action, Product product) {
        // No group name and position -1: a non-null product is sent with new_index 0 and no
        // group_name.
        trackFinanceWcbAppHomeRecV5(action, product, -1, null);
    }

    public static void trackFinanceWcbAppHomeProductV5(String action, String name, Product product) {
        // Position -1 is passed on, so a non-null product is sent with index 0 under the caller's
        // event id.
        trackFinanceWcbAppHomeProductV5(action, name, product, -1);
    }
}
