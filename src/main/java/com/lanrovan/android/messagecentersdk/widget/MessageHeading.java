/*
 * Builds the banner header: a paged carousel of banner images, a page indicator and a title line
 * showing the current banner's description. setBanners wraps each banner in a ViewHolder and hands
 * the holders to BannerViewAdapter, which inflates and binds a holder only when the pager asks for
 * its page. PageChangeListener looks up the banner at the selected position and updates the shared
 * title view. Clicking a banner image logs the click with the banner's id and opens its url from
 * the hosting activity.
 */
package com.lanrovan.android.messagecentersdk.widget;

import android.app.Activity;
import android.support.v4.view.MCSlowViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.android.messagecentersdk.R;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.utils.MessageLink;
import com.lanrovan.android.messagecentersdk.vo.ActionLog;
import com.lanrovan.android.messagecentersdk.vo.LruImageCache;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.ArrayList;
import java.util.List;

public class MessageHeading {

    private View root;
    private MCSlowViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    TextView titleView;
    BannerViewAdapter adapter;

    final LayoutInflater inflater;
    final Activity activity;

    public MessageHeading(Activity activity) {

        this.activity = activity;
        this.inflater = (LayoutInflater) this.activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        root = inflater.inflate(R.layout.mc_lay_message_head, null, false);
        viewPager = (MCSlowViewPager) root.findViewById(R.id.vpMarketingBanner);
        pageIndicator = (CirclePageIndicator) root.findViewById(R.id.cpiGuidePagerIndicator);
        titleView = (TextView) root.findViewById(R.id.tvPromotionTitle);

        adapter = new BannerViewAdapter(this);
        viewPager.setAdapter(adapter);

        // The page-change listener is registered on the indicator rather than the pager, and the
        // indicator is tied to the pager only after the pager has its adapter.
        pageIndicator.setOnPageChangeListener(new PageChangeListener(this));

        pageIndicator.setViewPager(viewPager);
    }

    public View getView() {
        return this.root;
    }

    public void setBanners(List<DaoBannerInfo> list) {
        // A null or empty list hides the banner area and title and returns before touching the
        // adapter, so the adapter keeps its previous holders.
        if (list != null && !list.isEmpty()) {

            root.findViewById(R.id.rlActionBanner).setVisibility(View.VISIBLE);
            root.findViewById(R.id.tvPromotionTitle).setVisibility(View.VISIBLE);

        } else {
            root.findViewById(R.id.rlActionBanner).setVisibility(View.GONE);
            root.findViewById(R.id.tvPromotionTitle).setVisibility(View.GONE);
            return;
        }

        List<ViewHolder> holders = new ArrayList<ViewHolder>();
        for (DaoBannerInfo info : list) {
            holders.add(new ViewHolder(this, info));
        }
        adapter.setHolders(holders);

        // The title starts at the first banner's description; later pages update it through
        // PageChangeListener.
        if (holders.get(0) != null && holders.get(0).info != null) {
            titleView.setText(StrUtils.toDisplayText(holders.get(0).info.description));
        }


    }

    /**
     * Page objects are the ViewHolders themselves, and isViewFromObject and destroyItem map them
     * back to their itemView.
     */
    static class BannerViewAdapter extends PagerAdapter {
        private final List<ViewHolder> holders = new ArrayList<ViewHolder>();

        final MessageHeading heading;

        BannerViewAdapter(MessageHeading messageHeading) {
            heading = messageHeading;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object == null || !(object instanceof ViewHolder)) {
                return;
            }
            // Only the view is removed; the holder keeps its inflated view for a later
            // instantiateItem.
            container.removeView(((ViewHolder) object).getView());
        }

        @Override
        public int getCount() {
            return this.holders.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // ViewHolder does not override equals, so indexOf matches by identity. Example: with
            // holders A and B shown, setHolders with new holders C and D makes A and B report
            // POSITION_NONE, so notifyDataSetChanged has the pager destroy them and instantiate C
            // and D.
            int index = this.holders.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        public DaoBannerInfo getBannerInfo(int position) {
            // Returns null for position >= count. A negative position is not guarded.
            return position >= getCount() ? null : this.holders.get(position).info;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Because inflate and bind are guarded by flags, a holder that is destroyed and
            // instantiated again reuses its itemView and does not reload its image.
            ViewHolder viewHolder = this.holders.get(position);
            viewHolder.inflate(heading.inflater, container);
            viewHolder.bind();
            container.addView(viewHolder.getView());
            return viewHolder;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (object == null || !(object instanceof ViewHolder)) ? false : view == ((ViewHolder) object).getView();
        }

        public void setHolders(List<ViewHolder> list) {
            // The list is cleared and refilled in place, and a null argument leaves the adapter
            // empty.
            this.holders.clear();
            if (list != null) {
                this.holders.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    static class PageChangeListener implements ViewPager.OnPageChangeListener {

        final MessageHeading heading;

        PageChangeListener(MessageHeading messageHeading) {
            heading = messageHeading;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            DaoBannerInfo bannerInfo = heading.adapter.getBannerInfo(position);
            // A position at or beyond the holder count yields null, which blanks the title.
            if (bannerInfo != null) {
                heading.titleView.setText(StrUtils.toDisplayText(bannerInfo.description));
            } else {
                heading.titleView.setText("");
            }
        }
    }

    static class ViewHolder implements View.OnClickListener {
        /**
         * The bound and inflated flags let bind and inflate run at most once per holder; bind must
         * follow inflate because it uses bannerImage.
         */
        private boolean bound;
        DaoBannerInfo info;
        private boolean inflated;
        private NetworkImageView bannerImage;
        private View itemView;
        final MessageHeading heading;

        public ViewHolder(MessageHeading heading, DaoBannerInfo daoBannerInfo) {
            this.heading = heading;
            this.inflated = false;
            this.bound = false;
            this.info = daoBannerInfo;
        }

        public void bind() {
            if (this.bound) {
                return;
            }
            this.bound = true;
            // An empty iconUrl leaves the image unset; otherwise a new ImageLoader is built over
            // the default request queue and the LruImageCache singleton.
            if (!StrUtils.isEmpty((CharSequence) this.info.iconUrl)) {
                this.bannerImage.setImageUrl(this.info.iconUrl, new ImageLoader(VolleyTools.getDefaultRequestQueue(), LruImageCache.getInstance()));
            }
        }

        public void inflate(LayoutInflater inflater, ViewGroup container) {
            if (this.inflated) {
                return;
            }
            this.inflated = true;
            this.itemView = inflater.inflate(R.layout.mc_lay_banner_item, null);
            this.bannerImage = (NetworkImageView) this.itemView.findViewById(R.id.ivBanner);
            this.bannerImage.setOnClickListener(this);
        }

        public View getView() {
            return this.itemView;
        }

        @Override
        public void onClick(View view) {
            // info.id is unboxed here, so a banner without an id throws when clicked.
            new ActionLog().log(6282, this.info.id.longValue());
            MessageLink.open(this.heading.activity, this.info.url);
        }
    }
}
