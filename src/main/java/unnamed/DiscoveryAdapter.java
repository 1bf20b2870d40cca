/*
 * Binds one RecyclerView list whose row kind is fixed when the adapter is built. Each constructor
 * passes either an int or an item view class to the base adapter, starts with an empty list, and
 * pins viewType and owner together. getItemId gives the two post lists stable ids taken from each
 * post's source id. onBind switches on viewType, casts the item and the owner, sizes and loads
 * images, and hands the adapter, item and position to click listeners. Post rows also keep in
 * shared preferences the furthest position shown, but only while the host's presenter does not
 * need a login.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.evnotia.R;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.financial.data.bean.UserAccount;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;
import com.evnotia.model.Banner;
import com.evnotia.model.PostInfo;
import com.evnotia.module.base.BaseFrag;
import com.evnotia.module.page.DiscoveryFrag;
import com.evnotia.module.post.PostListFrag;
import com.evnotia.module.post.view.ImgLegalCheckHelper;
import com.evnotia.module.post.view.PostItemView;
import com.evnotia.module.video.DiscoveryVideoFrag;
import com.evnotia.module.video.view.VideoItemView;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * One adapter for four lists, where viewType selects the binding and owner holds the matching
 * host. 0 is banners for DiscoveryFrag, 1 videos for DiscoveryVideoFrag, 2 posts for PostListFrag,
 * 3 user accounts for AccountSwitchAct. onBind casts owner by viewType.
 */
public final class DiscoveryAdapter extends BaseRecyclerAdapter {
    /**
     * Fixed per constructor and read by onBind and getItemId, so it must stay consistent with
     * owner and with the item type held in the data list.
     */
    public final int viewType;
    /**
     * Cast in onBind to the host type that viewType implies; a mismatch fails with a
     * ClassCastException at bind time.
     */
    public final Object owner;

    public DiscoveryAdapter(AccountSwitchAct accountSelection) {
        super(2131493247, Collections.EMPTY_LIST);
        this.viewType = 3;
        this.owner = accountSelection;
    }

    /**
     * Video and post rows give the base adapter an item view class plus margin params, where the
     * banner and account constructors pass an int instead.
     */
    public DiscoveryAdapter(DiscoveryVideoFrag discoveryVideoFrag, ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(VideoItemView.class, marginLayoutParams, Collections.EMPTY_LIST);
        this.viewType = 1;
        this.owner = discoveryVideoFrag;
    }

    public DiscoveryAdapter(PostListFrag postListFrag, ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(PostItemView.class, marginLayoutParams, Collections.EMPTY_LIST);
        this.viewType = 2;
        this.owner = postListFrag;
    }

    /**
     * The int is handed straight to the base adapter; the banner size itself is computed from the
     * screen width in onBind.
     */
    public DiscoveryAdapter(DiscoveryFrag discoveryFrag, int i) {
        super(i, Collections.EMPTY_LIST);
        this.viewType = 0;
        this.owner = discoveryFrag;
    }

    @Override // com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter
    public long getItemId(int i) {
        // Video (1) and post (2) rows both use the post's source id, so a row's id follows its
        // post rather than its position. Every other type falls back to the base adapter. Example:
        // a post with source id 42 keeps id 42 wherever it sits in the list.
        int type = this.viewType;
        if (type != 1) {
            return type != 2 ? super.getItemId(i) : ((PostInfo) getData().get(i)).getSourceId();
        }
        return ((PostInfo) getData().get(i)).getSourceId();
    }

    @Override // com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter
    public final void onBind(BaseViewHolder baseViewHolder, final int i, final Object item) {
        // Each case casts item and owner for its own type and returns on its own; no case falls
        // through into another.
        Object owner = this.owner;
        switch (this.viewType) {
            case 0:
                final Banner banner = (Banner) item;
                // Banner rows are scaled from a 375-wide design. A 1080 px wide screen gives width
                // 1080*164/375 = 472 and height 1080*90/375 = 259 after truncation.
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
                DiscoveryFrag discoveryFrag = (DiscoveryFrag) owner;
                int widthPixels = discoveryFrag.getResources().getDisplayMetrics().widthPixels;
                marginLayoutParams.width = (int) ((widthPixels * 164 * 1.0f) / 375.0f);
                marginLayoutParams.height = (int) ((widthPixels * 90 * 1.0f) / 375.0f);
                // Only position 0 gets a start margin. The explicit 0 for the other rows matters
                // because holders are reused, and a holder that once showed the first banner would
                // otherwise keep its margin.
                marginLayoutParams.setMarginStart(i == 0 ? discoveryFrag.getResources().getDimensionPixelOffset(R.dimen.lib_finance_size16) : 0);
                baseViewHolder.itemView.setLayoutParams(marginLayoutParams);
                FragmentActivity fragmentActivity = discoveryFrag.activity;
                String imageUrl = banner.getImageUrl();
                int placeholder = R.drawable.discovery_opinoin_ic_opinion_placeholder;
                // The same placeholder drawable is passed for both image slots of the loader.
                ImageLoader2.loadImage(fragmentActivity, imageUrl, (ImageView) baseViewHolder.getView(R.id.iv_opinion), placeholder, placeholder);
                baseViewHolder.itemView.setOnClickListener(new ClickHandler2(5, this, banner));
                return;
            case 1:
                final PostInfo postInfo = (PostInfo) item;
                final VideoItemView videoItemView = (VideoItemView) baseViewHolder.itemView;
                // getClass dereferences the view, so a null item view fails here before any
                // binding.
                videoItemView.getClass();
                // A null post skips binding and player setup, but the listeners below are still
                // attached and receive null.
                if (postInfo != null) {
                    videoItemView.bind(postInfo);
                    // The player gets its list position first, and only then is its source set up
                    // lazily with the post's video url.
                    videoItemView.player.setPlayPosition(i);
                    videoItemView.player.setUpLazy(postInfo.getVideoUrl(), true, null, null, null);
                }
                videoItemView.setOnAttentionClickListener(new DispatchingClickListener(this, postInfo, i, 1));
                videoItemView.setOnPraiseClickListener(new VideoLikeClickListener(this, videoItemView, postInfo, i));
                // This call passes the view and the post in the opposite order from the call
                // above, so a different constructor serves the double-tap praise.
                videoItemView.setOnDoubleClickPraiseListener(new VideoLikeClickListener(this, postInfo, videoItemView, i));
                // Comment and share use one listener class, told apart by the trailing 0 or 1.
                videoItemView.setOnCommentClickListener(new PostActionClickListener2(this, postInfo, 0));
                videoItemView.setOnShareClickListener(new PostActionClickListener2(this, postInfo, 1));
                return;
            case 2:
                PostInfo post = (PostInfo) item;
                BaseFrag postListFrag = (PostListFrag) owner;
                if (!((PostListPresenter) postListFrag.presenter).needsLogin()) {
                    // Stored as a one-based count. Binding position 4 yields 5, which is written
                    // only if it beats the stored value. With nothing stored, the default -1 lets
                    // the first bind of position 0 write 1.
                    int exposureCount = i + 1;
                    AppPrefsHolder store = AppPrefsHolder.instance;
                    // remember the furthest post position shown so far
                    if (exposureCount > ((SharedPreferences) store.prefs).getInt("KEY_DISCOVERY_PAGE_POST_EXPOSURE_COUNT", -1)) {
                        ((SharedPreferences) store.prefs).edit().putInt("KEY_DISCOVERY_PAGE_POST_EXPOSURE_COUNT", exposureCount)
                                .apply();
                    }
                }
                PostItemView postItemView = (PostItemView) baseViewHolder.itemView;
                // Read again for the time label below: locked rows show the formatted post time,
                // other rows the formatted publish time.
                boolean isLocked = ((PostListPresenter) postListFrag.presenter).needsLogin();
                postItemView.getClass();
                // The post is tagged on the view so the asynchronous picture callback below can
                // tell whether the view still shows this post.
                postItemView.setTag(R.id.tv_comment_count, post);
                if (post != null) {
                    int postType = post.getPostType();
                    // Type 1 shows the title and text only, type 2 adds the picture frame, and
                    // type 3 hides the title and shows the video thumbnail. Any other type leaves
                    // the visibilities the reused view already had.
                    if (postType != 1) {
                        if (postType != 2) {
                            if (postType == 3) {
                                postItemView.titleView.setVisibility(View.GONE);
                                postItemView.videoThumbContainer.setVisibility(View.VISIBLE);
                                postItemView.contentView.setVisibility(View.VISIBLE);
                                postItemView.picsFrame.setVisibility(View.GONE);
                            }
                        } else {
                            postItemView.titleView.setVisibility(View.VISIBLE);
                            postItemView.videoThumbContainer.setVisibility(View.GONE);
                            postItemView.contentView.setVisibility(View.VISIBLE);
                            postItemView.picsFrame.setVisibility(View.VISIBLE);
                        }
                    } else {
                        postItemView.titleView.setVisibility(View.VISIBLE);
                        postItemView.videoThumbContainer.setVisibility(View.GONE);
                        postItemView.contentView.setVisibility(View.VISIBLE);
                        postItemView.picsFrame.setVisibility(View.GONE);
                    }
                    ImageLoader2.loadImage(postItemView.getContext(), post.getHeadImgUrl(), postItemView.avatarView);
                    // One listener in mode 0 serves the avatar, the author name and the time; the
                    // whole row gets its own listener in mode 1 below.
                    PostItemClickListener postItemClickListener = new PostItemClickListener(postItemView, post, 0);
                    postItemView.avatarView.setOnClickListener(postItemClickListener);
                    postItemView.authorView.setText(post.getCommunityNickName());
                    postItemView.authorView.setOnClickListener(postItemClickListener);
                    postItemView.publishTimeView.setText(isLocked ? post.getFormatPostTime() : post.getFormatPublishTime());
                    postItemView.publishTimeView.setOnClickListener(postItemClickListener);
                    postItemView.updateAttentionVisibility(post.isHasConcerns(), post.isSelfPost());
                    postItemView.updatePraiseIcon(post.isLikedStatus());
                    postItemView.titleView.setText(post.getTitle());
                    if (post.getPostType() == 3) {
                        String picUrl = post.getPicUrl();
                        // An empty thumbnail url shows the placeholder directly, without a Glide
                        // request.
                        if (TextUtils.isEmpty(picUrl)) {
                            postItemView.videoThumbView.setImageResource(R.drawable.discovery_post_ic_video_thumb_placeholder);
                        } else if (!picUrl.equals(postItemView.label)) {
                            postItemView.label = picUrl;
                            Glide.with(postItemView.getContext()).load(picUrl)
                                    .placeholder(R.drawable.discovery_post_ic_video_thumb_placeholder)
                                    .into(postItemView.videoThumbView);
                        } else if (postItemView.videoThumbView.getDrawable() == null) {
                            Glide.with(postItemView.getContext()).load(picUrl)
                                    .placeholder(R.drawable.discovery_post_ic_video_thumb_placeholder)
                                    .into(postItemView.videoThumbView);
                        }
                    }
                    postItemView.contentView.setText(post.getSummary());
                    // Counts are shown as plain decimal strings, with no abbreviation.
                    postItemView.viewCountView.setText(Integer.toString(post.getViews()));
                    int likes = post.getLikes();
                    postItemView.praiseCountView.setText(Integer.toString(likes));
                    postItemView.shareCountView.setText(Integer.toString(post.getShares()));
                    postItemView.commentCountView.setText(Integer.toString(post.getReplies()));
                    postItemView.setOnClickListener(new PostItemClickListener(postItemView, post, 1));
                    // Pictures apply only to type 2; a null or empty url list hides the frame
                    // instead.
                    if (post.getPostType() == 2) {
                        List<String> postImgUrl = post.getPostImgUrl();
                        if (postImgUrl != null && !postImgUrl.isEmpty()) {
                            // The usable pictures are picked off the main thread and bound on it;
                            // the count shown is that of all the post's pictures.
                            ImgLegalCheckHelper.filterLegalPics(postImgUrl, legalPics -> {
                                // A reused view may hold another post by the time the filter
                                // finishes, so the result is bound only if the tag is still this
                                // post.
                                if (postItemView.getTag(R.id.tv_comment_count) == post) {
                                    postItemView.bindPics(legalPics, postImgUrl.size());
                                }
                            });
                        } else {
                            postItemView.picsFrame.setVisibility(View.GONE);
                        }
                    }
                }
                // The margin and the listeners below are set even when post is null.
                postItemView.setMargin(0, 0, 0, 10);
                postItemView.setOnItemTouchListener(new PostItemTouchListener(this, i));
                postItemView.setOnAttentionClickListener(new ClickHandler2(19, this, post));
                // Comment and share taps only get a TrackingClickListener with codes 2 and 3.
                // Praise gets a listener that holds the view, the post and the position.
                baseViewHolder.setOnClickListener(R.id.tv_comment_count, new TrackingClickListener(2));
                baseViewHolder.setOnClickListener(R.id.tv_praise_count, new PostActionClickListener(this, postItemView, post, i));
                baseViewHolder.setOnClickListener(R.id.tv_share_count, new TrackingClickListener(3));
                return;
            default:
                UserAccount userAccount = (UserAccount) item;
                // The last position gets no account binding, only the click listener. Other rows
                // show the selection marker only when their position equals the host's
                // selectedIndex.
                if (i < getItemCount() - 1) {
                    baseViewHolder.getView(2131296521).setVisibility(((AccountSwitchAct) owner).selectedIndex == i ? View.VISIBLE : View.GONE);
                    baseViewHolder.setText(2131296341, userAccount.getUserName());
                    int avatarPlaceholder = 2131230931;
                    ImageLoader2.loadWithPlaceholder(userAccount.getHeadUrl(), (ImageView) baseViewHolder.getView(2131296685), avatarPlaceholder, avatarPlaceholder);
                }
                // Attached to every account row, the last one included, with the position, the
                // host and the account.
                baseViewHolder.itemView.setOnClickListener(new DispatchingClickListener(i, (AccountSwitchAct) owner, userAccount));
                return;
        }
    }
}
