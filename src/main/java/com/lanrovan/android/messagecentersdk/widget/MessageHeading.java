package com.lanrovan.android.messagecentersdk.widget;

import android.app.Activity;
import android.support.v4.view.MCSlowViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.messagecentersdk.R;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Header view with a banner pager, page indicator and a title that follows the current page.
 */
public class MessageHeading {

    private View root;
    private MCSlowViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    TextView titleView;
    MessageHeading$BannerViewAdapter adapter;

    final LayoutInflater inflater;
    final Activity activity;

    public MessageHeading(Activity activity) {

        this.activity = activity;
        this.inflater = (LayoutInflater) this.activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the caller must add getView() to its own layout.
        root = inflater.inflate(R.layout.mc_lay_message_head, null, false);
        viewPager = (MCSlowViewPager) root.findViewById(R.id.vpMarketingBanner);
        pageIndicator = (CirclePageIndicator) root.findViewById(R.id.cpiGuidePagerIndicator);
        titleView = (TextView) root.findViewById(R.id.tvPromotionTitle);

        adapter = new MessageHeading$BannerViewAdapter(this);
        viewPager.setAdapter(adapter);

        pageIndicator.setOnPageChangeListener(new MessageHeading$PageChangeListener(this));

        // The pager needs its adapter before it is linked to the indicator.
        pageIndicator.setViewPager(viewPager);
    }

    public View getView() {
        return this.root;
    }

    /**
     * A null or empty list hides the banner area and title and returns early, leaving the
     * adapter's old holders in place.
     */
    public void setBanners(List<DaoBannerInfo> list) {
        if (list != null && !list.isEmpty()) {

            root.findViewById(R.id.rlActionBanner).setVisibility(View.VISIBLE);
            root.findViewById(R.id.tvPromotionTitle).setVisibility(View.VISIBLE);

        } else {
            root.findViewById(R.id.rlActionBanner).setVisibility(View.GONE);
            root.findViewById(R.id.tvPromotionTitle).setVisibility(View.GONE);
            return;
        }

        // New holders are built on every call, so each banner view is inflated again after
        // setBanners.
        List<MessageHeading$ViewHolder> holders = new ArrayList<MessageHeading$ViewHolder>();
        for (DaoBannerInfo info : list) {
            holders.add(new MessageHeading$ViewHolder(this, info));
        }
        adapter.setHolders(holders);

        // Sets the title for page 0 so it matches the first banner before any swipe.
        if (holders.get(0) != null && holders.get(0).info != null) {
            titleView.setText(StrUtils.toDisplayText(holders.get(0).info.description));
        }


    }
}
