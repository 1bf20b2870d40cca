/*
 * Lays out a horizontally scrolling row of rounded banner images from an ActivityVM. bindData
 * rebuilds the row child by child. It sizes each item from the screen width and the model's aspect
 * ratio, gives the edge items extra margin, and takes image views from a cache keyed by item id,
 * creating and wiring a view only for an id not seen before. A tap on an item with a link opens it
 * through FinanceLink and reports two analytics events, one through FinanceSDK's action record and
 * one through SkylineHelper.
 */
package com.quarevan.financial.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.viewmodel.ActivityVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ActivityVM.ActivityItem;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.lib.extension.util.DimenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryActivityEntranceView extends HorizontalScrollView {
    private LinearLayout container;
    private OnItemClickListener onItemClickListener;
    private Resources resources;
    private int screenWidth;
    private int horizontalPadding;
    private int itemSpacing;
    /**
     * Keyed by ActivityItem id and kept across bindData calls, so an id seen before reuses its
     * view, loaded image and click listener instead of building new ones.
     */
    private SparseArray<RoundedImageView> imageViewCache = new SparseArray();

    public DiscoveryActivityEntranceView(Context context) {
        this(context, null);
    }

    public DiscoveryActivityEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryActivityEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_activity_entrance_view, this, true);
        this.container = (LinearLayout) findViewById(R.id.llContent);
        this.resources = getContext().getResources();
        // Read once at construction, so item widths follow the display width, not this view's
        // measured width.
        this.screenWidth = this.resources.getDisplayMetrics().widthPixels;
        this.horizontalPadding = DimenUtils.dp2px(getContext(), 16.0f);
        this.itemSpacing = DimenUtils.dp2px(getContext(), 10.0f);
    }

    // Sized so that a little more than two items fit across the screen
    private LinearLayout.LayoutParams computeItemLayoutParams(float aspectRatio) {
        // Example: a width of 1080 px at density 3 gives padding 48 and spacing 30, so (1080 - 48
        // - 60) / 2.04 = 476.47, rounded to 476; an aspect ratio (width over height) of 2 then
        // gives a height of 238.
        int width = Math.round(((float) ((this.screenWidth - this.horizontalPadding) - (this.itemSpacing * 2))) / 2.04f);
        return new LinearLayout.LayoutParams(width, Math.round(((float) width) / aspectRatio));
    }

    public void bindData(final ActivityVM vm) {
        // A null model, null list or empty list leaves the current row as it is; only non-empty
        // data clears and rebuilds it.
        if (vm != null && vm.items != null && vm.items.size() > 0) {
            this.container.removeAllViews();
            final List<ActivityItem> items = vm.items;
            for (int i = 0; i < items.size(); i++) {
                LinearLayout.LayoutParams itemLayoutParams = computeItemLayoutParams(vm.getAspectRatio());
                // The first item starts at the screen padding, the last gets spacing plus right
                // padding, and middle items get only spacing; a single item takes the first branch
                // and so gets no right padding.
                if (i == 0) {
                    itemLayoutParams.leftMargin = this.horizontalPadding;
                } else if (i == items.size() - 1) {
                    itemLayoutParams.leftMargin = this.itemSpacing;
                    itemLayoutParams.rightMargin = this.horizontalPadding;
                } else {
                    itemLayoutParams.leftMargin = this.itemSpacing;
                }

                int itemId = items.get(i).id;
                final int position = i;

                if (this.imageViewCache.get(items.get(i).id) == null) {
                    RoundedImageView imageView = new RoundedImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setCornerRadiusDimen(R.dimen.lib_finance_size2);
                    ImageUtil.loadImage(getContext(), items.get(i).imgUrl, imageView);
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            String url = items.get(position).linkUrl;
                            // Without a link the tap is still counted by the auto-tracker, but
                            // nothing opens and no custom event is sent.
                            if (TextUtils.isEmpty(url)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            // The context is cast to Activity, so this view must be created with
                            // an Activity context, or a tap with a link throws ClassCastException.
                            FinanceLink.open((Activity) DiscoveryActivityEntranceView.this.getContext(), url);
                            Map<String, String> props = new HashMap();
                            // The empty-string concatenation turns each value, including a null
                            // one, into text before it goes into the string maps.
                            props.put("bannerID", "" + items.get(position).id);
                            FinanceSDK.getActionRecord().recordActionWithParams(vm.getClickEventName(), props);
                            Map<String, String> propsNew = new HashMap();
                            propsNew.put("lc_banner_id", "" + items.get(position).id);
                            propsNew.put("lc_banner_url", "" + items.get(position).imgUrl);
                            propsNew.put("lc_jump_url", "" + items.get(position).linkUrl);
                            propsNew.put("lc_position", "" + position);
                            SkylineHelper.track(vm.getStatEventName(), propsNew);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    this.imageViewCache.put(itemId, imageView);
                }
                RoundedImageView cache = this.imageViewCache.get(itemId);
                // removeAllViews already detached cached views from the container; this also frees
                // a view held by any other parent, since addView throws IllegalStateException for
                // a child that already has one.
                if (cache.getParent() != null) {
                    ((ViewGroup) cache.getParent()).removeView(cache);
                }
                this.container.addView(cache, itemLayoutParams);
            }
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
    }
}
