/*
 * Runs one of two click actions chosen by mode. Mode 0 requests the camera permission for a web
 * view page and hands the result, with the index and callback, to a BooleanResultObserver. Mode 1
 * sends a logged-out user to login. For a logged-in user it sends a praise request on the io
 * scheduler, observes the result on the main thread, and flips the post's like state and count
 * straight away. Each path ends with click tracking.
 */
package unnamed;

import android.view.View;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.evnotia.model.PostInfo;
import com.evnotia.module.post.PostListFrag;
import com.evnotia.module.post.view.PostItemView;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.network.dto.PraiseReq;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PostActionClickListener implements View.OnClickListener {

    /**
     * 0 selects the camera request; any other value selects the like toggle.
     */
    public final int mode;

    public final Object owner;

    public final Object target;

    public final Object data;

    /**
     * Passed through unchanged, to BooleanResultObserver in mode 0 and to PostListCallback in mode
     * 1.
     */
    public final int index;


    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int index = this.index;
        Object data = this.data;
        Object target = this.target;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                ContextInitializer initializer = (ContextInitializer) owner;
                WebViewState webContext = (WebViewState) target;
                JsCallback callback = (JsCallback) data;
                try {
                    // Any exception while building or subscribing, including a failed cast of the
                    // host, is reported through sendError with code 8010.
                    new com.tbruyelle.rxpermissions.RxPermissions(((WacWebViewFragment) webContext.host.getHost()).getHostActivity()).request("android.permission.CAMERA").subscribe(new BooleanResultObserver(initializer, webContext, index, callback));
                } catch (Exception e) {
                    ContextInitializer.sendError(8010, callback);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                DiscoveryAdapter discoveryAdapter = (DiscoveryAdapter) owner;
                PostItemView postItemView = (PostItemView) target;
                PostInfo postInfo = (PostInfo) data;
                // A logged-out user goes to login with no request and no change to the post.
                if (!PostListFrag.isLoggedIn()) {
                    PostListFrag postListFrag = (PostListFrag) discoveryAdapter.owner;
                    AppUtils4.navigateToLogin(postListFrag.activity, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    PostListFrag postListFrag = (PostListFrag) discoveryAdapter.owner;
                    PostListPresenter postListPresenter = postListFrag.presenter;
                    com.evnotia.network.ApiFactory.create(DiscoveryApi.class).praise(new PraiseReq(postInfo.getSourceId())).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(postListPresenter.view.bindAutoDispose()).subscribe(new PostListCallback(postListPresenter, index));
                    // Update the like state locally without waiting for the request.
                    int praiseCount = postInfo.getLikes();
                    boolean liked = postInfo.isLikedStatus();
                    // For example, 10 likes and already liked gives 9 and unliked; 10 likes and
                    // not liked gives 11 and liked.
                    if (liked) {
                        praiseCount--;
                    } else {
                        praiseCount++;
                    }
                    boolean nowLiked = !liked;
                    postInfo.setLikedStatus(nowLiked);
                    postItemView.updatePraiseIcon(nowLiked);
                    postInfo.setLikes(praiseCount);
                    // Integer.toString selects the CharSequence overload; setText with a bare int
                    // would look up a string resource instead.
                    postItemView.praiseCountView.setText(Integer.toString(praiseCount));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                return;
        }
    }

    /**
     * Builds the mode-1 like toggle for one post row.
     */
    public PostActionClickListener(DiscoveryAdapter discoveryAdapter, PostItemView postItemView, PostInfo postInfo, int index) {
        super();

        this.mode = 1;
        this.owner = discoveryAdapter;
        this.target = postItemView;
        this.data = postInfo;
        this.index = index;
    }

    public PostActionClickListener(ContextInitializer initializer, WebViewState webContext, int index, JsCallback callback) {
        super();

        this.mode = 0;
        this.owner = initializer;
        this.target = webContext;

        this.index = index;
        this.data = callback;
    }
}
