/*
 * A fragment that shows video posts in a RecyclerView with a VideoLayoutManager and a
 * DiscoveryAdapter, backed by a LoadVideoPostTask presenter built from the EXTRA_POST_ID argument.
 * BaseFrag's hooks wire it up: injectView finds the views, initView installs the layout manager
 * and adapter, initListener hooks up the back button, and init shows a one-time mobile data
 * notice. togglePraise and refreshCurrentPost send network requests whose results go to observers
 * holding the presenter and a list position. Playback follows the lifecycle through
 * GSYVideoManager: it pauses on pause, resumes on resume and is released on destroy.
 */
package com.evnotia.module.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotia.R;
import com.evnotia.gsyvideoplayer.GSYVideoManager;
import com.evnotia.gsyvideoplayer.utils.CommonUtil;
import com.evnotia.model.PostInfo;
import com.evnotia.module.base.BaseFrag;
import com.evnotia.module.video.view.VideoItemView;
import com.evnotia.module.video.view.VideoLayoutManager;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.network.dto.PraiseReq;

import java.util.Collections;
import java.util.List;

import unnamed.AppContext;
import unnamed.AppUtils4;
import unnamed.ClickDispatcher;
import unnamed.DiscoveryAdapter;
import unnamed.DiscoveryVideoCallback;
import unnamed.LoadVideoPostTask;
import unnamed.LoginState;
import unnamed.ParseUtils;
import unnamed.NavigationRequest;
import unnamed.PostResultObserver;
import unnamed.ToggleReportListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 动态视频播放列表
 *
 */
public class DiscoveryVideoFrag extends BaseFrag<LoadVideoPostTask> {

    /**
     * Static, so the mobile data notice appears at most once per process, across all instances.
     */
    public static boolean hasShownMobileTip;
    /**
     * Starts at -1, and refreshCurrentPost does nothing until this holds a valid index into the
     * adapter data.
     */
    public        int             currentPosition;

    public RecyclerView       videoList;
    public ImageView          backButton;
    public DiscoveryAdapter adapter;

    {
        currentPosition = -1;
    }

    // Returns false after redirecting the user when the state check fails.
    public static boolean checkLogin(DiscoveryVideoFrag delegate, int feature) {
        final ParseUtils  cipher = (ParseUtils) AppContext.getInstance().getAccountService();
        // When the toggle is disabled, the feature code goes into a ToggleReportListener passed to
        // the login navigation, and the caller gets false.
        if (!LoginState.FeatureToggle.isEnabled()) {
            final ToggleReportListener listener =
                    new ToggleReportListener(feature);
            AppUtils4.navigateToLogin(delegate.activity, listener);
            return false;
        }

        return true;
    }

    /**
     * The praise request is sent first, but the local state flips at once without waiting for the
     * reply. For example, a liked post with 10 likes becomes unliked with 9, and an unliked one
     * becomes liked with 11 and plays the praise animation.
     */
    public static void togglePraise(DiscoveryVideoFrag delegate,
                                    VideoItemView videoItemView,
                                    PostInfo postInfo, int position) {
        final LoadVideoPostTask presenter = delegate.presenter;
        // The request runs on the io scheduler and its result is delivered on the main thread to a
        // DiscoveryVideoCallback carrying the position. The subscription is bound through the
        // fragment's bindAutoDispose.
        ApiFactory.create(DiscoveryApi.class).praise(new PraiseReq(postInfo.getSourceId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(((DiscoveryVideoFrag) presenter.store).bindAutoDispose())
                .subscribe(new DiscoveryVideoCallback(presenter, position));
        boolean isPraised = postInfo.isLikedStatus();
        int likes = postInfo.getLikes();

        if (isPraised) {
            likes--;
        } else {
            likes++;
            videoItemView.startPraiseAnimation();
        }

        isPraised = !isPraised;
        postInfo.setLikedStatus(isPraised);
        videoItemView.praiseButton.setImgRes(isPraised
                ? R.drawable.discovery_video_ic_praised
                : R.drawable.discovery_video_ic_no_praise);
        postInfo.setLikes(likes);
        videoItemView.praiseButton.setText(Integer.toString(likes));
    }

    @Override
    public final void injectView(View root) {
        videoList = root.findViewById(R.id.rv_videos);
        backButton = root.findViewById(R.id.iv_btn_back);
    }

    @Override
    public final void init() {
        // The notice needs both a non-Wi-Fi connection and no earlier showing.
        if (!CommonUtil.isWifiConnected(activity)) {
            if (!hasShownMobileTip) {
                tip("您当前处于移动网络，正使用流量播放视频");
                hasShownMobileTip = true;
            }
        }
    }

    @Override
    public final void initListener() {
        backButton.setOnClickListener(new ClickDispatcher(this, 2));
    }

    @Override
    public final void initView() {
        final VideoLayoutManager
                layoutManager = new VideoLayoutManager();
        // The layout manager's callback is a NavigationRequest built with this fragment and code
        // 6.
        layoutManager.callback = new NavigationRequest(this, 6);
        videoList.setLayoutManager(layoutManager);

        final ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        List<PostInfo> items = Collections.emptyList();
        adapter = new DiscoveryAdapter(this, params);
        // Stable ids require the adapter to return a distinct id for each item, so RecyclerView
        // can keep item views across data changes.
        adapter.setHasStableIds(true);
        videoList.setAdapter(adapter);
    }

    @Override
    public final void setPresenter() {
        final Bundle args = getArguments();
        // -1 only when there are no arguments at all; Bundle.getLong returns 0 when the bundle
        // exists but lacks the key.
        long postId = -1L;
        if (args != null) {
            postId = args.getLong("EXTRA_POST_ID");
        }

        presenter = new LoadVideoPostTask(this, postId);
    }

    // Reloads the post at the current position, if there is one.
    public final void refreshCurrentPost() {
        final List<PostInfo> list = adapter.getData();
        // Any index outside the list stops the refresh. For example, with 3 items, positions 0 to
        // 2 pass and 3 returns.
        if (list.size() <= 0 || currentPosition < 0 || currentPosition > list.size() - 1) {
            return;
        }

        final LoadVideoPostTask presenter = this.presenter;
        final PostInfo postInfo = list.get(currentPosition);
        // The observer gets the position as it was when the request started, plus the value 1.
        ApiFactory.create(DiscoveryApi.class).getPostById(postInfo.getSourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(((DiscoveryVideoFrag) presenter.store).bindAutoDispose())
                .subscribe(new PostResultObserver(presenter, currentPosition, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases every player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        // Refetches the visible post on every resume, so it shows fresh data when the user returns
        // to the screen.
        refreshCurrentPost();
    }

    @Override
    public final int layoutId() {
        return R.layout.discovery_frag_discovery_video;
    }
}
