/*
 * A card that inflates the post list item layout, looks up every child view once in the
 * constructor and exposes them as public final fields for the list adapter to fill. The adapter
 * then calls the binding helpers: updateAttentionVisibility chooses between the followed label and
 * the follow button, bindPics fills a fixed number of image slots, and updatePraiseIcon swaps the
 * praise drawable. The one shared state is imageSize: while it is negative, bindPics posts a
 * PicsBindRunnable and returns without touching the pictures. When an item touch listener is set,
 * dispatchTouchEvent writes this item's position into the owning PostListFrag before normal
 * dispatch.
 */
package com.evnotia.module.post.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.evnotia.R;
import com.evnotia.module.post.PostListFrag;

import java.util.List;

import unnamed.ClickDispatcher;
import unnamed.DiscoveryAdapter;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.OnItemTouchListener;
import unnamed.PicsBindRunnable;
import unnamed.PostItemTouchListener;

/**
 * 动态信息条目视图
 *
 */
public class PostItemView extends CardView {
    public final ImageView avatarView;
    public final TextView authorView;
    public final TextView publishTimeView;
    public final TextView hadAttentionView;
    public final TextView attentionButton;
    public final TextView titleView;

    public final View videoThumbContainer;
    public final ImageView videoThumbView;

    public final TextView contentView;
    public final LinearLayoutCompat picsContainer;
    public final TextView picCountView;
    public final FrameLayout picsFrame;

    public final TextView viewCountView;
    public final TextView shareCountView;
    public final TextView praiseCountView;
    public final TextView commentCountView;
    /**
     * Side length in pixels of each square picture slot; -1 means not yet known, and bindPics
     * defers its work while the value stays negative.
     */
    public       int      imageSize    = -1;
    /**
     * Number of picture slots built in picsContainer, and the photo count above which the count
     * badge appears.
     */
    public final int      maxPicCount;

    public String                 label;
    public OnClickListener        onAttentionClickListener;
    public OnItemTouchListener onItemTouchListener;

    public final static int DEFAULT_FLAG = 0;
    public PostItemView(Context context) {
        this(context, null);
    }

    public PostItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Assigned before inflation because the field is final and bindPics relies on it.
        maxPicCount = 3;
        // Inflating with this view as root attaches the layout to the card, so the findViewById
        // calls below find its children.
        View.inflate(getContext(), R.layout.discovery_linear_item_post, this);

        avatarView = findViewById(R.id.iv_avatar);
        authorView = findViewById(R.id.tv_author);
        publishTimeView = findViewById(R.id.tv_publish_time);
        hadAttentionView = findViewById(R.id.tv_had_attention);
        attentionButton = findViewById(R.id.tv_btn_attention);
        titleView = findViewById(R.id.tv_post_title);

        videoThumbContainer = findViewById(R.id.fl_video_thumb_container);
        videoThumbView = findViewById(R.id.iv_video_thumb);

        contentView = findViewById(R.id.tv_post_content);
        picsContainer = findViewById(R.id.ll_pics_container);
        picCountView = findViewById(R.id.tv_pic_count);
        picsFrame = findViewById(R.id.fl_pics_container);

        viewCountView = findViewById(R.id.tv_view_count);
        shareCountView = findViewById(R.id.tv_share_count);
        praiseCountView = findViewById(R.id.tv_praise_count);
        commentCountView = findViewById(R.id.tv_comment_count);

        setCardBackgroundColor(Color.WHITE);
        setCardElevation(0);
        // For example, at density 2.0 this gives 4 * 2 + 0.5 = 8.5, truncated to 8 px.
        setRadius(dpToPx(4));

        // Clicks on the follow button go through a ClickDispatcher built with this view and code
        // 13.
        attentionButton.setOnClickListener(new ClickDispatcher(this, 13));
    }

    /**
     * 依据设备屏幕的密度将dp值转换为px
     *
     * @param dip 输入要转换的值
     * @return 转换后的值
     */
    public final int dpToPx(float dip) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 更新是否显示关注文本或按钮
     *
     * @param isAttention 当前帖子的作者是否是被关注对象
     * @param isMe        是否是自己的帖子（如果是自己的帖子则不显示任何有关关注的图标）
     */
    public final void updateAttentionVisibility(boolean isAttention, boolean isMe) {
        // Own posts hide both attention views, whatever isAttention says.
        if (isMe) {
            hadAttentionView.setVisibility(View.GONE);
            attentionButton.setVisibility(View.GONE);
        } else {
            // For other users' posts exactly one of the two views is visible.
            hadAttentionView.setVisibility(isAttention ? View.VISIBLE : View.GONE);
            attentionButton.setVisibility(isAttention ? View.GONE : View.VISIBLE);
        }
    }

    public final void bindPics(final List<String> photoStringList, int picCount) {
        // The image size is not known yet; bind again once the container has been laid out.
        if (imageSize < 0) {
            picsContainer.post(new PicsBindRunnable(this, photoStringList, picCount));
            return;
        }

        // A null or empty list hides the whole picture frame and returns before any slot is
        // touched.
        final boolean isVisible = photoStringList == null || photoStringList.isEmpty();
        picsFrame.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        if (isVisible) return;

        // The badge shows only when there are more photos than slots, but its text is picCount
        // rather than the list size. For example, 5 photos with picCount 5 fill 3 slots and show
        // "5".
        picCountView.setVisibility(photoStringList.size() > maxPicCount ? View.VISIBLE : View.GONE);
        picCountView.setText(Integer.toString(picCount));

        // Slots are created only on the first bind and then reused when the view is recycled. Each
        // slot is an imageSize square with a 3 dp right margin, except the last.
        if (picsContainer.getChildCount() <= 0) {
            picsContainer.removeAllViews();
            for (int i = 0; i < maxPicCount; i++) {
                final ImageView imageView = new ImageView(getContext());
                final ViewGroup.MarginLayoutParams params =
                        new ImageLayoutParams(imageSize, imageSize);
                if (i != maxPicCount - 1) params.rightMargin = dpToPx(3);
                picsContainer.addView(imageView, params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        // Every slot is revisited on each bind, so a recycled view drops pictures left from an
        // earlier post. For example, 2 photos leave slot index 2 gone and cleared.
        for (int i = 0; i < maxPicCount; i++) {
            ImageView imageView = (ImageView) picsContainer.getChildAt(i);
            if (i >= photoStringList.size()) {
                imageView.setVisibility(View.GONE);
                imageView.setImageBitmap(null);
                continue;
            }

            imageView.setVisibility(View.VISIBLE);
            // Clearing the bitmap first keeps the previous post's image from showing while the
            // loader works.
            imageView.setImageBitmap(null);
            final String photoUri = photoStringList.get(i);
            ImageLoader2.loadImage(
                    getContext(),
                    photoUri,
                    imageView,
                    R.drawable.discovery_post_ic_post_img_placeholder,
                    R.drawable.discovery_post_ic_post_img_placeholder
            );
        }
    }

    public final void updatePraiseIcon(boolean isPraised) {
        final int resId = isPraised
                ? R.drawable.discovery_post_ic_praised
                : R.drawable.discovery_post_ic_no_praise;
        // AppCompatResources can return null, hence the guard below.
        final Drawable praiseDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), resId);
        if (praiseDrawable != null) {
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size here.
            praiseDrawable.setBounds(
                    0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
        }

        praiseCountView.setCompoundDrawables(praiseDrawable, null, null, null);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Remember which item was touched last in the owning list.
        if (onItemTouchListener != null) {
            // The cast requires the listener to be a PostItemTouchListener whose adapter's owner
            // is a PostListFrag. The position is recorded for every event, not only the first
            // touch.
            final PostItemTouchListener listener =
                    (PostItemTouchListener) onItemTouchListener;
            final DiscoveryAdapter adapter = listener.adapter;
            final int              position = listener.position;
            ((PostListFrag) adapter.owner).lastPosition = position;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setMargin(int left, int top, int right, int bottom) {
        // Does nothing when the parent gave no margin-capable params, including when there are no
        // layout params yet.
        if (!(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;

        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The arguments are in dp and are converted with dpToPx.
        layoutParams.setMargins(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
        // Setting the params again makes the view re-lay itself out with the new margins.
        setLayoutParams(layoutParams);
    }

    public void setOnAttentionClickListener(OnClickListener onAttentionClickListener) {
        this.onAttentionClickListener = onAttentionClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }
}
