/*
 * Holds banner items copied from an ActivityEntranceBean. A channel picks the click and stat event
 * names, the aspect ratio and the rank, and a caller-set view type decides the row type.
 */
package com.quarevan.financial.discovery.presentation.viewmodel;

import com.quarevan.financial.discovery.data.entity.ActivityEntranceBean;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityVM extends ViewModel {

    /**
     * Built from null, so its items list stays null.
     */
    public static final ActivityVM EMPTY = new ActivityVM(null);

    public static class ActivityItem {
        public String imgUrl;
        public String linkUrl;
        public int id;
    }

    public int itemViewType;
    public int channel;

    /**
     * Channel 2 selects the finance banner names; any other value, including the default 0,
     * selects the other pair.
     */
    public String getClickEventName() {
        return 2 == channel ? "FindFinanceBannerClick" : "FindBannerClick";
    }

    public String getStatEventName() {
        return 2 == channel ? "finance_wcb_find_banner_click" : "finance_wcb_find_articlebanner_click";
    }

    /**
     * Channel 2 gives 2.2, and any other channel gives 1.8.
     */
    public float getAspectRatio() {
        return 2 == channel ? 2.2f : 1.8f;
    }

    public List<ActivityItem> items;

    /**
     * Leaves items null when the bean or its entrance list is null. Otherwise it adds one item per
     * entrance in the same order, copying id, image and link.
     */
    public ActivityVM(ActivityEntranceBean bean) {
        if (bean == null || bean.getEntrance() == null)
            return;
        items = new ArrayList<>();
        for (ActivityEntranceBean.EntranceBean entrance : bean.getEntrance()) {
            ActivityItem item = new ActivityItem();
            item.id = entrance.getId();
            item.imgUrl = entrance.getImgUrl();
            item.linkUrl = entrance.getLinkUrl();
            items.add(item);
        }
    }


    /**
     * Rank equals channel, so changing channel also changes rank.
     */
    @Override
    public int rank() {
        return channel;
    }

    @Override
    public int viewType() {
        return itemViewType;
    }

    @Override
    public int spanSize() {
        return 2;
    }
}
