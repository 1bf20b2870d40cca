/*
 * Builds and drives the home tab screen for a presenter. On its first call, createView inflates
 * the layout and wires the search bar, sign button, pull-to-refresh, scroll-based paging, post
 * button, protocol banner and back button; later calls return the same root. The feed list is one
 * RecyclerView backed by a BBSMultipartAdapter that combines five sub-adapters. The presenter
 * pushes data through the setters, which hand it to the matching sub-adapter, and
 * notifyDataChanged refreshes the whole list. setPresenter must run before createView, which uses
 * the presenter's activity, and most other view methods need createView to have run first, since
 * they use the fields it fills.
 */
package com.lanrovan.android.bbs.sdk.hometab;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.RecyclerButtonViewUtils;
import com.lanrovan.android.bbs.sdk.hometab.button.BBSHomeTabSdkModeButtonAdapter;
import com.lanrovan.android.bbs.sdk.hometab.feeds.BBSHomeTabFeedsAdapter;
import com.lanrovan.android.bbs.sdk.hometab.footer.BBSHomeTabFooterAdapter;
import com.lanrovan.android.bbs.sdk.hometab.tag.BBSHomeTabTagAdapter;
import com.lanrovan.android.bbs.sdk.hometab.topic.BBSHomeTabTopicAdapter;
import com.lanrovan.android.bbs.sdk.widget.BBSProtocol;
import com.lanrovan.android.bbs.sdk.widget.PostAnimationView;
import com.lanrovan.android.bbs.sdk.widget.SignAndSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import rx.android.schedulers.AndroidSchedulers;

class BBSHomeTabViewImpl implements BBSHomeTabContract.BBSHomeTabView {

    /**
     * Set through setPresenter and used for the activity, the launch arguments and every user
     * action.
     */
    private BBSHomeTabContract.BBSHomeTabPresenter presenter;

    private RelativeLayout rootLayout;
    private SignAndSearchView searchBar;
    private SimpleDraweeView adImage;
    private View adLayout;
    private View adCloseButton;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private PostAnimationView postAnimationView;
    private BBSProtocol protocolView;

    private ArrayList<ButtonTypeData> buttonTypes;
    /**
     * The only adapter set on recyclerView; the five sub-adapter fields below are kept so that
     * each setter can reach its own section.
     */
    private BBSMultipartAdapter multipartAdapter;
    private BBSHomeTabSdkModeButtonAdapter buttonAdapter;
    private BBSHomeTabTopicAdapter topicAdapter;
    private BBSHomeTabTagAdapter tagAdapter;
    private BBSHomeTabFeedsAdapter feedsAdapter;
    private BBSHomeTabFooterAdapter footerAdapter;

    @Override
    public void setPresenter(BBSBasePresenter presenter) {
        // The cast throws ClassCastException if the presenter is not a BBSHomeTabPresenter.
        attachPresenter((BBSHomeTabContract.BBSHomeTabPresenter) presenter);
    }

    public void attachPresenter(BBSHomeTabContract.BBSHomeTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAd(final BBSPiaoDaiData.DataBean adResp, final View.OnClickListener adClickListener, View.OnClickListener closeClickListener) {
        final String imageUrl = adResp.imageUrl;
        final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(BBSUrlUtils.formatImageUrl(imageUrl))
                .setControllerListener(new ControllerListener() {
                    @Override
                    public void onSubmit(String s, Object o) {

                    }

                    @Override
                    public void onFinalImageSet(String s, @Nullable Object o, @Nullable Animatable animatable) {
                        setFinalImage(s, ((ImageInfo) o), animatable);
                    }

                    @Override
                    public void onIntermediateImageSet(String s, @Nullable Object o) {
                        setIntermediateImage(s, ((ImageInfo) o));
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    public void setFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    }

                    public void setIntermediateImage(String id, @Nullable ImageInfo imageInfo) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        setAdVisibility(View.GONE);
                    }

                    @Override
                    public void onRelease(String s) {

                    }
                })
                .build();
        adImage.setController(controller);
        adImage.setOnClickListener(adClickListener);
        adCloseButton.setOnClickListener(closeClickListener);
        // Visibility is read at the moment of this call, so the show event is recorded only if the
        // layout was made visible beforehand and the ad has a non-empty url.
        if (adLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(adResp.url)) {
            BBSPointUtils.trackEvent("home_ad_show", "bbs_url", adResp.url);
        }
    }

    @Override
    public void setAdVisibility(int visibility) {
        adLayout.setVisibility(visibility);
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public View createView() {
        // Later calls skip the build and return the cached root, but still run updateAdLayout so
        // the ad position follows the current SDK mode.
        if (rootLayout == null) {
            // Must be read before initAdapters, which hands it to the button adapter.
            buttonTypes = RecyclerButtonViewUtils.getButtonTypes(0);
            // Inflated with no parent, so whoever receives the returned view attaches it;
            // findChild only works after this assignment.
            rootLayout = (RelativeLayout) presenter.getActivity().getLayoutInflater().inflate(R.layout.bbs_home_tab_fragment, null);
            View searchBarLayout = findChild(R.id.home_tab_search_layout);
            searchBar = (SignAndSearchView) findChild(R.id.signansearchview);
            adImage = (SimpleDraweeView) findChild(R.id.piaodai_image);
            adLayout = findChild(R.id.piaodai_layout);
            adCloseButton = findChild(R.id.piaodai_close);
            recyclerView = (RecyclerView) findChild(R.id.home_tab_recycler);
            initAdapters();
            // The scroll listener captures this same manager to find the last visible position.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(presenter.getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(multipartAdapter);
            // Each tap makes two tracking calls before the presenter handles the action; the sign
            // button below follows the same pattern.
            searchBar.setSearchListener(v -> {
                PointSDK.onEvent("home_search");
                BBSPointUtils.trackClick("home_search_bar_click");
                presenter.onSearchClick();
            });
            searchBar.setSignListener(v -> {
                PointSDK.onEvent("home_check");
                BBSPointUtils.trackClick("home_sign_up_click");
                presenter.onSignClick();
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The adapter is read from the field rather than the callback parameter, and a
                    // null adapter skips paging.
                    RecyclerView.Adapter adapter = BBSHomeTabViewImpl.this.recyclerView.getAdapter();
                    // load more when one of the last five items becomes visible
                    if (adapter != null && layoutManager.findLastVisibleItemPosition() > (adapter.getItemCount() - 1 - 5)) {
                        // Example: 20 items give a threshold of 14, so seeing position 15 triggers
                        // a load; with 3 items the threshold is -3 and any visible row triggers
                        // one. The check runs on every scroll callback, so loadMore may be called
                        // many times in a row and must tolerate repeats.
                        presenter.loadMore();
                    }
                }
            });
            refreshLayout = (SwipeRefreshLayout) findChild(R.id.refresh_layout);
            // A pull calls presenter.refresh; showRefreshing and hideRefreshing drive the spinner
            // after that.
            refreshLayout.setOnRefreshListener(() -> presenter.refresh());

            postAnimationView = (PostAnimationView) findChild(R.id.postanimationView);
            // Scene mode 0 is passed as is; the post button is shown only in SDK mode.
            postAnimationView.setSceneMode(0);
            postAnimationView.setupClickListeners();
            postAnimationView.setVisibility(BBSLibConfig.isSdkMode() ? View.VISIBLE : View.GONE);

            protocolView = (BBSProtocol) findChild(R.id.home_tab_protocol);
            // After the presenter records the agreement, refreshProtocolVisibility(false) hides
            // the banner without subscribing again.
            protocolView.setOnAgreeProtocolListener(() -> {
                presenter.onProtocolAgreed();
                refreshProtocolVisibility(false);
            });
            View homeBack = rootLayout.findViewById(R.id.back_icon_img);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchBarLayout.getLayoutParams();
            // The back icon appears only when the launch arguments ask for it, and the search
            // bar's left margin then grows from 16dp to 44dp to leave room for it.
            if (BBSBaseFragmentActivity.isShowBack(presenter.getArguments())) {
                homeBack.setVisibility(View.VISIBLE);
                homeBack.setOnClickListener(v -> {
                    presenter.getActivity().finish();
                });
                layoutParams.leftMargin = BBSDensityUtil.dip2px(presenter.getActivity(), 44F);
            } else {
                homeBack.setVisibility(View.GONE);
                layoutParams.leftMargin = BBSDensityUtil.dip2px(presenter.getActivity(), 16F);
            }
        }
        updateAdLayout();
        return rootLayout;
    }

    private void initAdapters() {
        multipartAdapter = new BBSMultipartAdapter();

        // Each sub-adapter is built with the parent adapter, so all of them are bound to this one
        // multipart adapter.
        buttonAdapter = new BBSHomeTabSdkModeButtonAdapter(multipartAdapter, buttonTypes);
        topicAdapter = new BBSHomeTabTopicAdapter(multipartAdapter);
        tagAdapter = new BBSHomeTabTagAdapter(multipartAdapter);
        feedsAdapter = new BBSHomeTabFeedsAdapter(multipartAdapter);
        footerAdapter = new BBSHomeTabFooterAdapter(multipartAdapter);

        // Insertion order here is the order in which the sections are handed to the multipart
        // adapter: buttons, topic, tags, feeds, footer.
        List<BBSMultipartAdapter.SubAdapter> subAdapters = new ArrayList<>();
        subAdapters.add(buttonAdapter);
        subAdapters.add(topicAdapter);
        subAdapters.add(tagAdapter);
        subAdapters.add(feedsAdapter);
        subAdapters.add(footerAdapter);
        multipartAdapter.setSubAdapters(subAdapters);
    }

    @Override
    public void setSignStatus(boolean signed) {
        searchBar.setSignStatus(signed);
    }

    @Override
    public void setTopic(BBSTopic topic) {
        // The setters hand data to the sub-adapter; whether the list redraws then depends on that
        // adapter, and notifyDataChanged forces a full refresh.
        topicAdapter.setData(topic);
    }

    @Override
    public BBSTopic getTopic() {
        // Getters return whatever the sub-adapter currently holds, which lets the presenter read
        // the shown state back.
        return topicAdapter.getData();
    }

    @Override
    public void setTopicLoading(boolean loading) {
        topicAdapter.setLoading(loading);
    }

    @Override
    public void setTags(BBSHomeTabTagData tags) {
        tagAdapter.setData(tags);
    }

    @Override
    public BBSHomeTabTagData getTags() {
        return tagAdapter.getData();
    }

    @Override
    public void setTagsLoading(boolean loading) {
        tagAdapter.setLoading(loading);
    }

    @Override
    public void setFeeds(BBSHomeTabFeedsData feeds) {
        feedsAdapter.setData(feeds);
    }

    @Override
    public BBSHomeTabFeedsData getFeeds() {
        return feedsAdapter.getData();
    }

    @Override
    public void setFeedsLoading(boolean loading) {
        feedsAdapter.setLoading(loading);
    }

    @Override
    public void showRefreshing() {
        // The isRefreshing checks make repeated calls harmless, so the spinner is never restarted
        // or stopped twice.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setFooterStatus(BBSFooterHolder.FooterStatus status) {
        footerAdapter.setData(status);
    }

    @Override
    public BBSFooterHolder.FooterStatus getFooterStatus() {
        return footerAdapter.getData();
    }

    @Override
    public void notifyDataChanged() {
        // Redraws every section at once, not just the one whose data changed.
        multipartAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFeedsTips(BBSHomeTabFeedsTipsData feedsTips) {
        feedsAdapter.setTips(feedsTips);
    }

    @Override
    public void setFeedsTipsEnabled(boolean enabled) {
        feedsAdapter.setTipsEnabled(enabled);
    }

    @Override
    public void showUpdateTips(int count) {
        // Does nothing for a count of 0 or less, or before createView has built the root.
        if (count > 0 && rootLayout != null) {
            Context context = rootLayout.getContext();

            final String text = "已更新" + count + "条内容";
            // Sizes are converted from dp to pixels so the pill keeps the same proportions on
            // every screen density.
            final int tipWidth = BBSDensityUtil.dip2px(context, 150F);
            final int tipHeight = BBSDensityUtil.dip2px(context, 30F);
            final int startY = -BBSDensityUtil.dip2px(context, 8F);
            final int endY = BBSDensityUtil.dip2px(context, 8F);

            final TextView tipButton = new TextView(context);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(BBSResourcesCompat.getColor(R.color.bbs_global_primary_color, context));
            // A radius of half the height gives rounded ends; the division is on ints, so a 90px
            // height gives 45px.
            drawable.setCornerRadius(tipHeight / 2);

            tipButton.setLayoutParams(new ViewGroup.LayoutParams(tipWidth, tipHeight));
            tipButton.setText(text);
            tipButton.setTextSize(14);
            tipButton.setTextColor(0xFFFFFFFF);
            tipButton.setGravity(Gravity.CENTER);
            tipButton.setBackground(drawable);
            // addView converts the plain ViewGroup.LayoutParams into RelativeLayout.LayoutParams,
            // which is why the cast below succeeds and the rules can be added.
            rootLayout.addView(tipButton);

            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) tipButton.getLayoutParams();
            buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Centres the pill horizontally, just under the divider view of the inflated layout.
            buttonParams.addRule(RelativeLayout.BELOW, R.id.divider);
            tipButton.setLayoutParams(buttonParams);


            // Starts fully transparent so nothing flashes before the fade; the pill fades to 0.8
            // alpha while sliding from 8dp above to 8dp below its place, both over 400ms.
            tipButton.setAlpha(0F);
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(tipButton, "Alpha", 0F, 0.8F);
            showAnimator.setDuration(400);
            ObjectAnimator translationShow = ObjectAnimator.ofFloat(tipButton, "TranslationY", startY, endY);
            translationShow.setDuration(400);
            showAnimator.start();
            translationShow.start();

            // 1600ms after the show animation starts, the reverse animation runs for 400ms, and
            // 500ms after that the pill is removed, 100ms after the fade ends; the pill is on
            // screen for about 2.1 seconds in total.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(tipButton, "Alpha", 0.8F, 0F);
                hideAnimator.setDuration(400);
                ObjectAnimator translationHide = ObjectAnimator.ofFloat(tipButton, "TranslationY", endY, startY);
                translationHide.setDuration(400);
                hideAnimator.start();
                translationHide.start();

                AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    // The parent check covers a view that was already detached, so removeView is
                    // never called on a null parent.
                    if (tipButton.getParent() != null && tipButton.getParent() instanceof ViewGroup) {
                        ((ViewGroup) tipButton.getParent()).removeView(tipButton);
                    }
                }, 500, TimeUnit.MILLISECONDS);
            }, 1600, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void setButtonMode(int mode) {
        // The three button settings are forwarded unchanged to the button sub-adapter.
        buttonAdapter.setButtonMode(mode);
    }

    @Override
    public void setSdkModeVisible(boolean visible) {
        buttonAdapter.setSdkModeVisible(visible);
    }

    @Override
    public void setSdkModeSelected(boolean selected) {
        buttonAdapter.setSdkModeSelected(selected);
    }

    @Override
    public void refreshProtocolVisibility(boolean refreshWhenAgree) {
        // The banner is hidden first in every case; with refreshWhenAgree true, it is shown again
        // only when observeAgreement emits true, and each such call adds a new subscription.
        protocolView.setVisibility(View.GONE);
        if (refreshWhenAgree) {
            protocolView.observeAgreement().subscribe(new BBSSimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    onAgreed((Boolean) o);
                }

                public void onAgreed(Boolean agreed) {
                    protocolView.setVisibility(agreed ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void stopPostAnimation() {
        postAnimationView.collapse();
    }

    private void updateAdLayout() {
        // Mirrors the ad by mode. In SDK mode it sits at the left with a 16dp left margin, the
        // close button at the start and a 26dp bottom margin. Otherwise it sits at the right with
        // a 24dp right margin, the close button at the end and a 32dp bottom margin.
        final boolean isSdkMode = BBSLibConfig.isSdkMode();
        final Activity context = presenter.getActivity();

        LinearLayout.LayoutParams closeLevelLayoutParam = (LinearLayout.LayoutParams) adCloseButton.getLayoutParams();
        closeLevelLayoutParam.gravity = isSdkMode ? Gravity.START : Gravity.END;

        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
        // addRule with 0 clears the opposite alignment left by an earlier call, so switching modes
        // never leaves both parent-left and parent-right set.
        layoutParam.addRule(isSdkMode ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParam.addRule(isSdkMode ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParam.leftMargin = isSdkMode ? BBSDensityUtil.dip2px(context, 16F) : 0;
        layoutParam.rightMargin = isSdkMode ? 0 : BBSDensityUtil.dip2px(context, 24F);
        layoutParam.bottomMargin = BBSDensityUtil.dip2px(context, isSdkMode ? 26F : 32F);

        // Reassigning the params requests a new layout, so the changed rules and margins take
        // effect.
        adLayout.setLayoutParams(layoutParam);
    }

    private View findChild(@IdRes int id) {
        // Searches only inside rootLayout, so it can only be used once createView has inflated it.
        return rootLayout.findViewById(id);
    }


}
