/*
 * Runs the answer detail screen for its presenter. getView inflates the layout once and wires its
 * buttons. Each showData call builds a fresh BBSRecyclerView with a new BBSAnswerDetailAdapter,
 * then either swaps it in directly or slides it in vertically while the old list slides out.
 * During that slide the animating flag makes every click routed through setGuardedClick a no-op
 * until removeTransitionViews clears it. Scroll events from the list drive updateTitleAlpha, which
 * fades the action bar and picks black or white icons. A presenter must be bound and getView
 * called before the other methods, since they read the views found there.
 */
package com.lanrovan.android.bbs.nano.tips.answer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.noprofession.utils.ObjectAnimatorUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLikeIconAnimator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSRecyclerView;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

class AnswerDetailViewImpl implements AnswerDetailContract.BBSAnswerDetailView {
    private AnswerDetailContract.BBSAnswerDetailPresenter presenter;
    private RelativeLayout rootView;
    private RelativeLayout errorRootView;
    private RelativeLayout recyclerParent;
    private RelativeLayout actionBar;
    private AppCompatTextView titleView;
    private AppCompatImageView backIcon;
    private AppCompatImageView shareIcon;
    private AppCompatImageView favoriteIcon;
    private AppCompatImageView likeIcon;
    private AppCompatImageView likeIconVirtual;
    private TextView likeText;
    private BBSLikeIconAnimator likeIconAnimator;
    private View previousButton;
    private View previousButtonMask;
    private View nextButton;
    private View nextButtonMask;

    private RelativeLayout userGuideView;

    private BBSRecyclerView recyclerView;


    /**
     * Answer shown now; null until the first showData, which is why isFavorited and
     * onFavoriteClick check it, while updateContent and updateTitle read it unchecked and so run
     * only after it is set.
     */
    private BBSAnswerDetail.DataBean data;
    /**
     * Pixel height of the header title as measured through the adapter's header callback; it stays
     * 0 until then, and onScroll treats 0 as not yet measured.
     */
    private int headTitleHeight;
    /**
     * Last alpha computed by updateTitleAlpha, between 0 and 1; onFavoriteClick reuses it so the
     * toggled icon matches the bar's current black or white scheme.
     */
    private float titleAlpha = 0;
    /**
     * True from the start of a slide transition in showData until removeTransitionViews runs about
     * 350 ms later; guarded clicks are dropped in between.
     */
    private boolean animating;

    @Override
    public void setPresenter(BBSBasePresenter presenter) {
        // The cast means any presenter that is not a BBSAnswerDetailPresenter fails here with a
        // ClassCastException.
        bindPresenter((AnswerDetailContract.BBSAnswerDetailPresenter) presenter);
    }

    public void bindPresenter(AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getView() {
        // The view tree is built only on the first call; later calls return the same root, so the
        // listeners below are attached once.
        if (rootView == null) {
            rootView = (RelativeLayout) LayoutInflater.from(presenter.getActivity().getApplicationContext())
                    .inflate(R.layout.bbs_answer_detail, null);

            // The error layout starts hidden; its bar closes the activity and its reload button
            // restarts the presenter, and neither goes through the click guard.
            errorRootView = (RelativeLayout) findViewByResId(R.id.global_error_root_view);
            errorRootView.setVisibility(View.GONE);
            errorRootView.findViewById(R.id.error_view_action_bar).setVisibility(View.VISIBLE);
            errorRootView.findViewById(R.id.error_view_action_bar).setOnClickListener(v -> onCloseClick(v));
            findViewByResId(R.id.reload).setOnClickListener(v -> onRetryClick(v));

            recyclerParent = (RelativeLayout) findViewByResId(R.id.recycler_view_parent);

            nextButton = findViewByResId(R.id.answer_next);
            nextButtonMask = findViewByResId(R.id.next_button_mask);
            previousButton = findViewByResId(R.id.answer_previous);
            previousButtonMask = findViewByResId(R.id.previous_button_mask);

            favoriteIcon = (AppCompatImageView) findViewByResId(R.id.answer_detail_favorite_icon);

            actionBar = (RelativeLayout) findViewByResId(R.id.answer_detail_actionbar);
            titleView = (AppCompatTextView) findViewByResId(R.id.answer_detail_title);
            backIcon = (AppCompatImageView) findViewByResId(R.id.answer_back_icon);
            shareIcon = (AppCompatImageView) findViewByResId(R.id.answer_detail_share_icon);

            // Back, share, favorite and comment go through setGuardedClick, so taps during a slide
            // transition are ignored.
            setGuardedClick(findViewByResId(R.id.answer_detail_back), v -> onBackClick(v));
            setGuardedClick(findViewByResId(R.id.answer_detail_share), v -> onShareClick(v));

            setGuardedClick(findViewByResId(R.id.answer_detail_favorite_cotainer), v -> onFavoriteClick(v));

            likeIcon = (AppCompatImageView) findViewByResId(R.id.answer_like_icon);
            likeText = (TextView) findViewByResId(R.id.answer_like_text);
            likeIconVirtual = (AppCompatImageView) findViewByResId(R.id.answer_like_icon_virtual);
            // The like animation runs on the separate virtual icon; updateContent keeps both icons
            // on the same image.
            likeIconAnimator = new BBSLikeIconAnimator(likeIconVirtual);

            setGuardedClick(findViewByResId(R.id.answer_detail_comment), v -> onCommentClick(v));

            userGuideView = (RelativeLayout) findViewByResId(R.id.answer_user_guide);

            WindowManager wm = (WindowManager) presenter.getActivity().getSystemService(Context.WINDOW_SERVICE);
            Point screenSize = new Point();
            wm.getDefaultDisplay().getSize(screenSize);

            // Each guide child is shifted right by half the screen width minus 145dp; with a 1080
            // px wide screen where 145dp comes to 435 px, the shift is 540 - 435 = 105 px, and on
            // narrow screens it can be negative.
            int offset = screenSize.x /2 - BBSDensityUtil.dip2px(presenter.getActivity(), 145);

            for(int i = 0; i<userGuideView.getChildCount(); i++){
                userGuideView.getChildAt(i).setTranslationX(offset);
            }
        }
        return rootView;
    }

    private void onCloseClick(View v) {
        presenter.getActivity().finish();
    }

    private void onRetryClick(View v) {
        presenter.start();
    }

    private void onBackClick(View view) {
        presenter.getActivity().onBackPressed();
    }

    private void onShareClick(View view) {
        presenter.share();
    }

    private void onFavoriteClick(View v) {
        PointSDK.onEvent("answer_detail_collection");
        BBSPointUtils.trackClick("answer_detail_collection_click");
        // Logged in, the flag is flipped locally, the new value goes to the presenter, and the
        // icon is redrawn with the current titleAlpha; logged out, the login flow opens and the
        // flag stays unchanged, with only a successful login reported to the presenter.
        if (BBSLoginStateUtils.isLoggedIn()) {
            if (data == null) {
                return;
            }
            // XOR with true flips the boolean, so false becomes true and true becomes false.
            data.favorited ^= true;
            presenter.setFavorite(data.favorited);
            favoriteIcon.setImageResource(getFavoriteIconRes(titleAlpha));
        } else {
            BBSLibNeutronLaunchUtils.launchLogin(presenter.getActivity(), new INeutronCallBack() {
                @Override
                public void onDone(String s) {
                    if (BBSLoginStateUtils.isLoginSuccess(s)) {
                        presenter.onLoginSuccess();
                    }
                }
                @Override
                public void onError(NeutronError neutronError) {
                }
            });
        }
    }

    private void onCommentClick(View v) {
        PointSDK.onEvent("answer_detail_comment");
        BBSPointUtils.trackClick("answer_detail_comment_click");
        presenter.openComment();
    }

    /**
     * Wraps a listener so it runs only while no transition is animating; calling this again on the
     * same view replaces the earlier listener, which is how updateContent re-binds buttons for
     * each new answer.
     */
    private void setGuardedClick(View view, View.OnClickListener onClickListener) {
        view.setOnClickListener(v -> onGuardedClick(onClickListener, v));
    }

    private void onGuardedClick(View.OnClickListener onClickListener, View v) {
        if (animating) {
            return;
        }

        onClickListener.onClick(v);
    }

    /**
     * The preference flag is written before the guide appears, so the guide shows at most once
     * even if it is never tapped away.
     */
    public void showUserGuide(){
        if(!BBSSharedPreferencesUtils.getBoolean("bbs_answer_user_guide_1", false)){
            BBSSharedPreferencesUtils.putBoolean("bbs_answer_user_guide_1", true);
            BBSSharedPreferencesUtils.putBoolean("bbs_answer_user_guide_1", true);
            userGuideView.setOnClickListener(v -> onGuideDismiss(v));
            userGuideView.setVisibility(View.VISIBLE);
        }
    }

    private void onGuideDismiss(View v) {
        userGuideView.setVisibility(View.GONE);
    }

    @Override
    public BBSRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void showError(String error, ErrorType type) {
        // Fills the shared error layout; an empty or null message falls back to the network error
        // hint.
        AppCompatTextView message = (AppCompatTextView) errorRootView.findViewById(R.id.message);
        AppCompatImageView errorIcon = (AppCompatImageView) errorRootView.findViewById(R.id.error_icon);
        Button reload = (Button) errorRootView.findViewById(R.id.reload);

        if (TextUtils.isEmpty(error)) {
            message.setText(R.string.bbs_hint_net_error);
        } else {
            message.setText(error);
        }

        // Types other than NET_ERROR and NO_MORE_DATA keep whatever icon and reload visibility the
        // layout last had.
        switch (type) {
            case NET_ERROR:
                errorIcon.setImageResource(R.mipmap.bbs_network_error);
                reload.setVisibility(View.VISIBLE);
                break;

            case NO_MORE_DATA:
                errorIcon.setImageResource(R.mipmap.bbs_qa_no_data);
                reload.setVisibility(View.GONE);
                break;

            default:
                break;

        }

        // With no list in the container yet, the full-screen error view is shown; once content
        // exists, the same text appears only as a toast so the current answer stays visible.
        if (recyclerParent.getChildCount() == 0) {
            errorRootView.setVisibility(View.VISIBLE);
        } else {
            BBSToastGenerator.show(message.getText().toString());
        }
    }

    @Override
    public void hideError() {
        errorRootView.setVisibility(View.GONE);
    }

    private void updateTitle() {
        // A ratio of 1 yields alpha 0, so each new answer starts with a transparent action bar and
        // title.
        updateTitleAlpha(1);
        titleView.setText(data.title);
    }

    private void updateContent() {
        // With a next or previous answer its mask is hidden and the button takes guarded clicks;
        // without one the mask shows and the button is set unclickable.
        if (data.hasNext) {
            setNextVisible(false);
            nextButton.setClickable(true);
            setGuardedClick(nextButton, v -> onNextClick(v));
        } else {
            setNextVisible(true);
            nextButton.setClickable(false);
        }

        if (data.hasPrevious) {
            setPreviousVisible(false);
            previousButton.setClickable(true);
            setGuardedClick(previousButton, v -> onPreviousClick(v));
        } else {
            setPreviousVisible(true);
            previousButton.setClickable(false);
        }

        // The count is hidden when there are no likes, and drawn in the primary color when the
        // user has liked.
        likeText.setVisibility(data.answer.likeCount == 0 ? View.GONE : View.VISIBLE);
        likeText.setTextColor(data.liked ?
                BBSResourcesCompat.getColor(R.color.bbs_global_primary_color, presenter.getActivity()) :
                BBSResourcesCompat.getColor(R.color.bbs_global_text_color2, presenter.getActivity()));
        // Resets the single-line form on every call, with 22dp left padding, wrap width and start
        // gravity, because the layout listener below may have switched to the wide form.
        likeText.setPadding(BBSDensityUtil.dip2px(presenter.getActivity(), 22),
                likeText.getPaddingTop(), likeText.getPaddingRight(), likeText.getPaddingBottom());

        final ViewGroup.LayoutParams params = likeText.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        likeText.setLayoutParams(params);
        likeText.setGravity(Gravity.START);
        // After the next layout pass, a count that wraps to more than one line loses its left
        // padding and spans the parent aligned to the end; the listener removes itself first so it
        // acts once per updateContent call.
        likeText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                likeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (likeText.getLineCount() > 1) {
                    likeText.setPadding(0, likeText.getPaddingTop(),
                            likeText.getPaddingRight(), likeText.getPaddingBottom());
                    likeText.setGravity(Gravity.END);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    likeText.setLayoutParams(params);
                }
            }
        });
        likeText.setText(BBSUnitUtils.formatCount(data.answer.likeCount));
        likeIcon.setImageResource(data.liked ? R.mipmap.bbs_answer_detail_like : R.mipmap.bbs_answer_detail_unlike);
        likeIconVirtual.setImageResource(data.liked ? R.mipmap.bbs_answer_detail_like : R.mipmap.bbs_answer_detail_unlike);
        // Re-bound on every call, replacing the earlier listener on the same button.
        setGuardedClick(findViewByResId(R.id.answer_button), v -> onLikeClick(v));

    }

    private void onNextClick(View v) {
        PointSDK.onEvent("answer_detail_next");
        BBSPointUtils.trackClick("answer_detail_next_click");
        presenter.loadNext();
    }

    private void onPreviousClick(View v) {
        PointSDK.onEvent("answer_detail_front");
        BBSPointUtils.trackClick("answer_detail_prev_click");
        presenter.loadPrevious();
    }

    private void onLikeClick(View v) {
        // Nothing changes unless toggleLike returns true; only then is the like state redrawn
        // through updateContent and the icon animation played.
        if (presenter.toggleLike()) {
            updateContent();
            likeIconAnimator.start();
        }
    }

    @Override
    public void showComments(List<AnswerCommentList.DataBean> commentList) {
        // The list exists only after the first showData, so earlier calls are dropped; the cast
        // relies on setupRecycler always installing a BBSAnswerDetailAdapter.
        if (recyclerView == null) {
            return;
        }

        ((BBSAnswerDetailAdapter) (recyclerView.getAdapter())).setComments(commentList);
    }

    @Override
    public void showReward(BBSRewardList reward) {
        // Same early return as showComments when no list exists yet.
        if (recyclerView == null) {
            return;
        }

        ((BBSAnswerDetailAdapter) (recyclerView.getAdapter())).setReward(reward);
    }

    @Override
    public void showLoadingFooter() {
        // Same early return as showComments when no list exists yet.
        if (recyclerView == null) {
            return;
        }

        ((BBSAnswerDetailAdapter) (recyclerView.getAdapter())).setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
    }

    @Override
    public void showReadyFooter() {
        if (recyclerView == null) {
            return;
        }

        ((BBSAnswerDetailAdapter) (recyclerView.getAdapter())).setFooterStatus(BBSFooterHolder.FooterStatus.READY);
    }

    @Override
    public void showLoadFailed() {
        // Puts the footer back to READY rather than leaving it LOADING, then shows the network
        // error hint as a toast.
        if (recyclerView == null) {
            return;
        }

        ((BBSAnswerDetailAdapter) (recyclerView.getAdapter())).setFooterStatus(BBSFooterHolder.FooterStatus.READY);
        BBSToastGenerator.showResource(R.string.bbs_hint_net_error);
    }

    @Override
    public void showNoMore() {
        if (recyclerView == null) {
            return;
        }

        ((BBSAnswerDetailAdapter) (recyclerView.getAdapter())).setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
    }

    @Override
    public void showData(BBSAnswerDetail.DataBean dataBean, Boolean isLeft) {
        // Each call replaces data and the list; isLeft null means a plain swap that clears the
        // container and may show the guide, while true or false runs the slide transition.
        this.data = dataBean;
        setupRecycler();
        updateContent();
        updateTitle();
        if (isLeft==null) {
            recyclerParent.removeAllViews();
            recyclerParent.addView(recyclerView);
            showUserGuide();
        } else {
            // The new list is added last, so the loop below sees the old children and the new
            // list; height and count are read after adding.
            recyclerParent.addView(recyclerView);
            final int height = recyclerParent.getHeight();
            final int viewCount = recyclerParent.getChildCount();
            List<ObjectAnimator> animators = new ArrayList<>();
            final List<View> viewsToRemove = new ArrayList<>();
            ObjectAnimator animator;
            // isLeft true moves old content down and brings the new list from above; with a height
            // of 1200 px, old children end at +1200 and the new list starts at -1200, and false
            // mirrors both signs.
            final int contentOutDirection = isLeft ? height : -height;
            final int contentInDirection = isLeft ? -height : height;
            for (int i = 0; i < viewCount; i++) {
                View child = recyclerParent.getChildAt(i);
                // The new list runs from contentInDirection to 0 and every other child from 0 to
                // contentOutDirection, each with its own easing curve.
                if (child == recyclerView) {
                    animator = ObjectAnimatorUtils.translationY(child,
                            contentInDirection, contentInDirection, 0, 300, 0,
                            PathInterpolatorCompat.create(0.42f, 0f, 1f, 1f));
                } else {
                    animator = ObjectAnimatorUtils.translationY(child,
                            0, 0, contentOutDirection, 300, 0,
                            PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f));
                }
                animators.add(animator);
                viewsToRemove.add(child);
            }
            // Set before the animators start, so taps during the slide are ignored.
            animating = true;
            for (ObjectAnimator anim : animators) {
                anim.start();
            }
            // Cleanup runs on the main thread 350 ms later.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> removeTransitionViews(viewsToRemove), 350, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Removes every captured child except whichever list recyclerView holds when this runs, then
     * re-enables guarded clicks.
     */
    private void removeTransitionViews(List<View> viewsToRemove) {
        for (View v : viewsToRemove) {
            if (v != recyclerView) {
                recyclerParent.removeView(v);
            }
        }
        animating = false;
    }

    @Override
    public void showProgress(boolean progress){
        findViewByResId(R.id.progress).setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag controls the mask over the next button, not the button; updateContent passes true
     * when there is no next answer.
     */
    public void setNextVisible(boolean show) {
        nextButtonMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setPreviousVisible(boolean show) {
        previousButtonMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after data is set, since the adapter reads data.answer.content in its constructor;
     * the adapter gets cacheHeadTitleHeight for the header and the list's own width as its
     * MaxWidth.
     */
    private void setupRecycler() {
        recyclerView = new BBSRecyclerView(presenter.getActivity());
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BBSAnswerDetailAdapter adapter = new BBSAnswerDetailAdapter(data, presenter, this::cacheHeadTitleHeight, recyclerView::getWidth);
        recyclerView.setAdapter(adapter);
        recyclerView.setScrollChangeListener(this::onScroll);
        recyclerView.setScrollToEndListener(this::onScrollToEnd);
    }

    /**
     * Called through the adapter's OnHeadViewPreDrawListener with the header view.
     */
    private void cacheHeadTitleHeight(View headerView) {
        headTitleHeight = headerView.findViewById(R.id.answer_head_title).getHeight();
    }

    private void onScroll(int dx, int dy) {
        if (headTitleHeight == 0) {
            // header height not measured yet
            updateTitleAlpha(1);
        } else {
            // With headTitleHeight 200 and dy 98 the ratio is 0.51, which updateTitleAlpha turns
            // into an alpha of 0.5.
            updateTitleAlpha(1 - (double) dy / headTitleHeight);
        }
    }

    /**
     * Reaching the end of the list asks the presenter for more comments.
     */
    private void onScrollToEnd() {
        presenter.loadMoreComments();
    }

    private void updateTitleAlpha(double ratio) {
        // y is (1 - ratio) scaled by 100/98 and clamped to 0..1: ratio 1 gives 0, ratio 0.02 gives
        // exactly 1, and anything below 0.02 stays at 1; the same alpha tints the white bar and
        // the black title.
        double y = (1 - ratio) / 98 * 100;
        float alpha = (float) Math.max(Math.min(y, 1), 0);
        titleAlpha = alpha;
        int alphaInt = (int) (255 * alpha);
        int colorWhite = Color.argb(alphaInt, 255, 255, 255);
        int colorBlack = Color.argb(alphaInt, 0, 0, 0);
        titleView.setTextColor(colorBlack);
        actionBar.setBackgroundColor(colorWhite);
        // Above alpha 0.2 black icons are used, at or below it white ones; getFavoriteIconRes
        // applies the same threshold.
        backIcon.setImageResource(alpha > 0.2 ?
                R.mipmap.bbs_icon_back_black :
                R.mipmap.bbs_icon_back_white);
        shareIcon.setImageResource(alpha > 0.2 ?
                R.mipmap.bbs_share_icon_black :
                R.mipmap.bbs_share_icon_white);
        favoriteIcon.setImageResource(getFavoriteIconRes(alpha));
    }

    /**
     * Picks one of four icons from the alpha threshold and the favorite flag; with no data yet it
     * shows the not-favorited variant.
     */
    private int getFavoriteIconRes(double ratio) {
        if (ratio > 0.2) {
            return isFavorited() ?
                    R.mipmap.bbs_icon_answer_favorited_black :
                    R.mipmap.bbs_icon_answer_favorite_black;
        } else {
            return isFavorited() ?
                    R.mipmap.bbs_icon_answer_favorited_white :
                    R.mipmap.bbs_icon_answer_favorite_white;
        }
    }

    private boolean isFavorited() {
        return data != null && data.favorited;
    }

    /**
     * Searches under rootView, so it works only after getView has inflated it.
     */
    private View findViewByResId(@IdRes int id) {
        return rootView.findViewById(id);
    }
}
