/*
 * Shows one product category as a shelf of products, with an intro image above the list, and
 * reports item clicks and add-to-favourite actions to SkyLineTrack. newInstance packs the category
 * and source module name into the fragment arguments. After the base class runs, initBase builds
 * the image URL from the site base, platform and category id, and injectView finds the image view.
 * initView narrows its margins on small screens. mIntroImgUrl is the shared state: the image is
 * loaded again on every resume, and each time the fragment becomes visible or is un-hidden.
 */
package com.finance.sdk.home.module.home.base.standard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.base_shelf.IShelf;
import com.finance.sdk.home.module.home.base.base_shelf.OnModuleClickListener;
import com.finance.sdk.home.module.home.base.base_shelf.ShelfFrag;
import com.finance.sdk.home.net.HomeSiteConfig;
import com.finance.sdk.home.skyline.SkyLineTrack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.FeatureFlags2;
import unnamed.FragmentTransactionHelper;
import androidx.appcompat.widget.LinearLayoutCompat;
import unnamed.AppContext;

public class FinancialStandardShelfFrag extends ShelfFrag {

    /**
     * Set in injectView, and it must be set before initView or any image load, since both
     * dereference it.
     */
    private ImageView mViewIntroImg;
    /**
     * Stays null when there is no category, which makes doRefreshAndShowIntroImg return without
     * loading anything.
     */
    private String mIntroImgUrl;

    /**
     * Loads into a SimpleTarget rather than straight into the ImageView, so the drawable is
     * applied in the callback. It can run several times per appearance (resume plus visibility
     * changes), and because the memory cache is not skipped, repeat loads of the same URL can be
     * served from memory.
     */
    private void doRefreshAndShowIntroImg() {
        if (mIntroImgUrl == null) return;
        Glide.with(getContext()).load(mIntroImgUrl).skipMemoryCache(false).priority(Priority.NORMAL)
                .into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable drawable,
                                        GlideAnimation<? super GlideDrawable> url) {
                mViewIntroImg.setImageDrawable(drawable);
            }
        });
    }

    /**
     * The default template type is written into the caller's classify object itself before it is
     * parcelled, so classify must be non-null.
     */
    public static FinancialStandardShelfFrag newInstance(FinancialProduct.Classifies classify, String sourceModuleName){
        // fall back to template type 3 when none is set
        if (FragmentTransactionHelper.isUnset(classify.getTemplateType()))
            classify.setTemplateType(3);
        FinancialStandardShelfFrag fragment = new FinancialStandardShelfFrag();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_KEY_CLASSIFY_DATA", classify);
        args.putString("EXTRA_KEY_MODULE_NAME", sourceModuleName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.home_frag_standard_shelf_list;
    }

    @Override
    public void initBase(Bundle savedInstanceState, Bundle argument) {
        super.initBase(savedInstanceState, argument);
        // The URL is the site base plus a query: with category id 12 it ends in "&cateId=12".
        if (mClassify != null) {
            mIntroImgUrl = HomeSiteConfig.akitaSite() + "cateImg?platform=" + AppContext.getInstance().getPlatform()
                    + "&cateId=" + mClassify.getClassifyId();
        }
    }

    @Override
    public void initListManager() {
        super.initListManager();
        // mClassify must be non-null here; the name is read once and captured, so tracking uses
        // the name as it was at setup.
        final String classifyName = mClassify.getClassifyName();
        mListViewManager.setOnModuleClickListener(new OnModuleClickListener() {
            @Override
            public void onItemClick(int pos, Product product) {
                SkyLineTrack.trackStandardProduct(pos,product, classifyName, mModuleName);
            }

            // Point clicks are neither forwarded to the presenter nor tracked.
            @Override
            public void onPointClick(int pos, Product product) {
            }

            // Adding a favourite goes to the presenter and is tracked, while removing one is only
            // forwarded, with no tracking call.
            @Override
            public void onAddCollect(int pos, Product product) {
                presenter.addCollect(pos, product);
                SkyLineTrack.trackStandardAddChoice(pos,product, classifyName, mModuleName);
            }

            @Override
            public void onDelCollect(int pos, Product product) {
                presenter.delCollect(pos, product);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        if (FeatureFlags2.INSTANCE.isSmallScreen()) {
            // The cast truncates: if the dimension resolved to 60 px, 60 × 0.83333 = 49.9998 gives
            // a 49 px margin on each side.
            int horizontalMargin = (int)(getResources().getDimension(R.dimen.home_size20) * 0.83333F);
            // Requires the view's layout params to be LinearLayoutCompat's, or this cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayoutCompat.LayoutParams)mViewIntroImg.getLayoutParams();
            layoutParams.setMarginStart(horizontalMargin);
            layoutParams.setMarginEnd(horizontalMargin);
            // Re-setting the params makes the view request a layout with the new margins.
            mViewIntroImg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void injectView(View contentView) {
        super.injectView(contentView);
        mViewIntroImg = (ImageView) contentView.findViewById(R.id.intro_img);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only reloads when becoming visible, not when hidden.
        if (isVisibleToUser)
            this.doRefreshAndShowIntroImg();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            this.doRefreshAndShowIntroImg();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.doRefreshAndShowIntroImg();
    }
}
