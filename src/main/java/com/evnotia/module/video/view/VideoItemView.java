/*
 * Shows one video post: the player, author avatar, follow button, praise/comment/share counts and
 * foldable post text. The constructor inflates the layout, looks up the views once into final
 * fields, wires the text fold toggle and configures the player. bind then fills those views from a
 * PostInfo, and the setOn…Listener methods let the owner attach handling for follow, comment,
 * praise, double-tap praise and share. bind resets the text fold state and the follow button's
 * visibility and enabled flags on every call, so a recycled view can be rebound to another post.
 */
package com.evnotia.module.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotia.R;
import com.evnotia.gsyvideoplayer.utils.GSYVideoType;
import com.evnotia.model.PostInfo;
import com.lanrovan.android.financelib.widget.ImageTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrovan.android.financelib.util.DensityUtil;

import unnamed.Router2;

/**
 * 帖子里的视频组件
 */
public class VideoItemView extends FrameLayout {

    public VideoItemView(@NonNull Context context) {
        this(context, null);
    }

    public VideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // DEFAULT_INDEX (0) is passed as defStyleAttr, which means no default style attribute is
        // looked up.
        this(context, attrs, DEFAULT_INDEX);
    }

    public VideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view makes the layout's views children of this FrameLayout, so the
        // findViewById calls below search it; each cast assumes the layout's ids carry these
        // widget types.
        inflate(getContext(), R.layout.discovery_recycle_item_video, this);

        player = (PostVideoPlayer) findViewById(R.id.v_player);

        avatar = (ImageView) findViewById(R.id.iv_avatar);
        attentionContainer = findViewById(R.id.v_attention_container);
        attentionIcon = (ImageView) findViewById(R.id.iv_attention);
        blurryBackground = findViewById(R.id.v_blurry_bg);
        praiseButton = (ImageTextView) findViewById(R.id.itv_btn_praise);
        commentButton = (ImageTextView) findViewById(R.id.itv_btn_comment);
        shareButton = (ImageTextView) findViewById(R.id.itv_btn_share);
        foldButton = (TextView) findViewById(R.id.tv_btn_fold);
        contentText = (TextView) findViewById(R.id.tv_post_content);
        SeekBar seekBar = (SeekBar) findViewById(R.id.sb_seek_bar);
        TextView tv_remainingTime = (TextView) findViewById(R.id.tv_remaining_time);

        // The toggle reads contentText's current maxLines to choose a direction: from MAX_VALUE it
        // collapses to 6 lines, from any other value it expands. After bind maxLines is 6, so the
        // first tap sets MAX_VALUE and gives the button 收起, the up icon and 4dp padding; a second
        // tap restores 6 lines, 展开, the down icon and 2dp.
        foldButton.setOnClickListener(view -> {
            int maxLines = contentText.getMaxLines();
            int result = maxLines == Integer.MAX_VALUE ? 6 : Integer.MAX_VALUE;
            boolean isOpen = result == Integer.MAX_VALUE;
            contentText.setMaxLines(result);
            foldButton.setText(isOpen ? "收起" : "展开");
            foldButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, isOpen ? R.raw.discovery_viewtip_up_icon : R.raw.discovery_viewtip_down_icon, 0);
            foldButton.setCompoundDrawablePadding(isOpen ?
                    DensityUtil.dp2px(4) : DensityUtil.dp2px(2));
        });

        // Set through a static call on GSYVideoType, not on this player instance, selecting the
        // 16:9 screen type.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        // The item shows no title, back or fullscreen button.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        // 不根据GSYVideoPlayer的视频的大小自动设置自己的大小
        player.setAutoFullWithSize(false);
        // 失去音频焦点的时候不释放播放器
        player.setReleaseWhenLossAudio(false);
        // 不开启全屏动画
        player.setShowFullAnimation(false);
        player.setIsTouchWiget(false);
        // 无WiFi下不显示WiFi提示
        player.setNeedShowWifiTip(false);
    }

    /**
     * Plays on the praise button's image only, so the count text does not scale; bind never starts
     * it, so callers trigger it themselves.
     */
    public final void startPraiseAnimation() {
        View praiseImageView = praiseButton.getImageView();
        Animation animation = new ScaleAnimation(
                1.7F, 1, 1.7F, 1,  // 从1.7倍缩放回原大小
                Animation.RELATIVE_TO_SELF, 0.5f,  // x轴的缩放轴为自身宽度的一半（相对于x轴）
                Animation.RELATIVE_TO_SELF, 0.5f);  // y轴的缩方轴为自身高度的一半（相对于y轴）
        animation.setDuration(120);  // 120毫秒完成缩放动画
        praiseImageView.startAnimation(animation);
    }

    public final void bind(@Nullable final PostInfo item) {
        // A null item returns before touching any view, so a recycled view keeps showing the
        // previous post.
        if (item == null) {
            return;
        }

        String avatarImageUrl = item.getHeadImgUrl();
        // A null or empty URL shows the default avatar directly; otherwise Glide shows the default
        // as a placeholder while loading, with disk caching turned off.
        if (TextUtils.isEmpty(avatarImageUrl)) {
            avatar.setImageResource(R.drawable.discovery_base_ic_user_avatar_def);
        } else {
            Glide.with(getContext()).load(avatarImageUrl)
                    .placeholder(R.drawable.discovery_base_ic_user_avatar_def)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(avatar);
        }
        avatar.setOnClickListener(v -> {
            // The author's home page, as the post list's avatar opens it.
            Router2.open(getContext(), item.getHomePageUrl());
        });

        boolean hasAttention = item.isHasConcerns();
        // Own posts hide and disable the follow button and leave attentionIcon unchanged. For
        // other posts the button is hidden and unclickable once followed, and visible and
        // clickable when not. Both branches set visibility and enabled, so a recycled view carries
        // no stale follow state.
        if (item.isSelfPost()) {
            attentionContainer.setVisibility(View.INVISIBLE);  // 不显示
            attentionContainer.setEnabled(false);
            attentionContainer.setClickable(false);
        } else {
            attentionContainer.setEnabled(!hasAttention);     // 可继续点击关注状态
            attentionContainer.setClickable(!hasAttention);
            attentionContainer.setVisibility(hasAttention ? View.INVISIBLE : View.VISIBLE);
            int attentionImgRes = hasAttention ? R.drawable.discovery_video_ic_attentioned : R.drawable.discovery_video_ic_no_attention;
            attentionIcon.setImageResource(attentionImgRes);
        }

        int praiseImgRes = item.isLikedStatus() ? R.drawable.discovery_video_ic_praised : R.drawable.discovery_video_ic_no_praise;
        praiseButton.setImgRes(praiseImgRes);
        praiseButton.setText(Integer.toString(item.getLikes()));

        String commentCount = Integer.toString(item.getReplies());
        commentButton.setText(commentCount);

        String shareCount = Integer.toString(item.getShares());
        shareButton.setText(shareCount);

        contentText.setText(item.getSummary());
        // Reset to the collapsed 6 lines on every bind, since a fold toggle on a recycled view may
        // have left MAX_VALUE, and the toggle picks its direction from this value.
        contentText.setMaxLines(6);
        foldButton.setText("展开");
        foldButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.raw.discovery_viewtip_down_icon, 0);
        foldButton.setCompoundDrawablePadding(DensityUtil.dp2px(2));
        foldButton.setVisibility(View.GONE);
        // Line count is only known after layout, so the check waits for the text to be laid out.
        // Bind starts collapsed with the fold button hidden, and shows it here for long text.
        contentText.post(() -> {
            if (contentText.getLineCount() > 6) {
                foldButton.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setOnAttentionClickListener(@Nullable View.OnClickListener listener) {
        attentionContainer.setOnClickListener(listener);
    }

    public void setOnCommentClickListener(@Nullable View.OnClickListener listener) {
        commentButton.setOnClickListener(listener);
    }

    /**
     * Routed to the player, which calls it from its double-tap hook with the player as the clicked
     * view.
     */
    public void setOnDoubleClickPraiseListener(@Nullable View.OnClickListener listener) {
        player.setOnDoubleClickListener(listener);
    }

    public void setOnPraiseClickListener(@Nullable View.OnClickListener listener) {
        praiseButton.setOnClickListener(listener);
    }

    public void setOnShareClickListener(@Nullable View.OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }

    public static final int DEFAULT_INDEX = 0;

    public final PostVideoPlayer player;

    // Views. Widgets
    public final ImageView avatar;
    public final View blurryBackground;
    public final View attentionContainer;
    public final ImageView attentionIcon;
    public final ImageTextView praiseButton;
    public final ImageTextView commentButton;
    public final ImageTextView shareButton;
    public final TextView foldButton;
    public final TextView contentText;

}
