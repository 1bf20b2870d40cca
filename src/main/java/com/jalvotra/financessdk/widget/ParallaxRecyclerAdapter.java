/*
 * Adapts a list to a RecyclerView whose first row can be a header view that moves at a fraction of
 * the scroll speed. attachHeader wraps the header in a clipping RelativeLayout and registers a
 * scroll listener that feeds each scroll offset into applyParallax. applyParallax shifts the
 * header, trims its drawn bottom and reports the visible share of the header to an optional
 * listener. View types pack a marker in the top 12 bits and the subclass's own type in the low 20
 * bits. Positions past the header are shifted down by one before they reach the subclass's
 * abstract bind, count and create methods.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.jalvotra.financessdk.utils.SDKLog;

import java.util.List;

public abstract class ParallaxRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 卡片视差效果系数
     */
    private float parallaxRatio = 0.5f;
    /**
     * Null until attachHeader runs; hasHeader, the item count and every position shift depend on
     * this field.
     */
    ParallaxRecyclerAdapter.CustomRelativeWrapper header;
    private List<T> items;
    private ParallaxRecyclerAdapter.OnParallaxScroll parallaxScrollListener;
    /**
     * Read only inside attachHeader, so setClipHeader takes effect only when it is called before
     * the header is attached.
     */
    private boolean clipHeader = true;
    ParallaxRecyclerAdapter.OnClickEvent onClickEvent;
    /**
     * Set by attachHeader and used in onCreateViewHolder to look up the header's holder at adapter
     * position 0.
     */
    RecyclerView recyclerView;

    public ParallaxRecyclerAdapter(List<T> items){
        this.items = items;
    }

    /**
     * Requires attachHeader to have run, since header is used without a check. With the ratio 0.5,
     * a scroll of 200 on a 400-tall header shifts it by 100 and extends its clip bottom by 100.
     */
    public void applyParallax(float scrolled){
        float rate = parallaxRatio * scrolled;
        // Once scrolled reaches the header height, the translation keeps its last value, but the
        // bottom offset below is still updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && scrolled < header.getHeight()){
            header.setTranslationY(rate);
        }
        else {
            if (scrolled < header.getHeight()){
                // setTranslationY does not exist before Honeycomb, so a zero-length animation with
                // fill-after holds the offset instead.
                TranslateAnimation anim = new TranslateAnimation(0, 0, rate, rate);
                anim.setFillAfter(true);
                anim.setDuration(0);
                header.startAnimation(anim);
            }
        }
        header.setBottomOffset(Math.round(rate));
        if (parallaxScrollListener != null){
            // Stays -1 when there is no header or the header's bottom is above zero; otherwise it
            // is bottom divided by height, so a bottom of 300 on a 400-tall header gives 0.75.
            float percent = -1;
            if (hasHeader()){
                // Calculate visible percent of header height
                int visibleHeight = header.getBottom();
                SDKLog.b("ParallaxRecyclerAdapter", "visibleHeight: " + visibleHeight +
                        " mHeader.getBottom(): " + header.getBottom());
                if (visibleHeight >= 0){
                    percent = ((float)visibleHeight) / (float)header.getHeight();
                }
            }
            parallaxScrollListener.onParallaxChanged(percent, header);
        }
    }

    /**
     * Must run before the header row is created, because onCreateViewHolder returns the wrapper
     * built here for the header type.
     */
    public void attachHeader(View header, RecyclerView recView){
        recyclerView = recView;
        this.header = new ParallaxRecyclerAdapter.CustomRelativeWrapper(
                header.getContext(), this.clipHeader);
        this.header.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.header.addView(header, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (hasHeader()) {
                    float scrolledY;
                    // When another row is the layout manager's first child, the header has
                    // scrolled out and its full height is used; otherwise the RecyclerView's own
                    // scroll offset is used.
                    boolean isFirstVisible = ParallaxRecyclerAdapter.this.recyclerView.getLayoutManager().getChildAt(0) == ParallaxRecyclerAdapter.this.header;
                    if (!isFirstVisible) {
                        scrolledY = ParallaxRecyclerAdapter.this.header.getHeight();
                    } else {
                        scrolledY = ParallaxRecyclerAdapter.this.recyclerView.computeVerticalScrollOffset();
                    }
                    applyParallax(scrolledY);
                }
            }
        });
    }

    /**
     * 包含header时除第一条数据需减一条，因为第一条是header
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // Position 0 is the header and is never passed to the subclass; later positions are
        // shifted down by one, so adapter position 3 binds data index 2.
        if (hasHeader()) {
            if (position != 0) {
                this.bindItemViewHolder(holder, this, position - 1);
            }
        } else {
            this.bindItemViewHolder(holder, this, position);
        }
    }

    /**
     * 创建ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // 高位为类型标记，低20位为子类的item类型
        int type = (viewType & 0xfff00000);
        // For example, 0x00300005 splits into the type marker 0x00300000 and subclass type 5.
        viewType &= 0x000fffff;
        final RecyclerView.ViewHolder holder;
        // The header marker yields the shared wrapper only when a header exists; without one,
        // position 0 falls through and gets an ordinary item holder.
        if (type == 0x00200000 && hasHeader()){
            holder = new ViewHolder(this.header);
        }
        else {
            // Creating the holder for the row after the header also re-applies the parallax, using
            // the negated current top of the header's holder as the scroll amount.
            if (type == 0x00300000 && hasHeader() && recyclerView != null) {
                RecyclerView.ViewHolder headerHolder = recyclerView.findViewHolderForAdapterPosition(0);
                if (headerHolder != null) {
                    applyParallax(-headerHolder.itemView.getTop());
                }
            }
            holder = this.createItemViewHolder(parent, this, viewType);
            // Only holders created while onClickEvent is set get a click listener; the position is
            // read at click time.
            if (onClickEvent != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // holder.getAdapterPosition包含header，因此需减1，除去header
                        onClickEvent.onClick(v, holder.getAdapterPosition() - (header == null ? 0 : 1));
                    }
                });
            }
        }
        return holder;
    }

    /**
     * 根据显示的位置获取item的类型，包含header时第前两个位置特殊识别
     * @param position
     * @return
     */
    public final int getItemViewType(int position){
        // With a header, position 0 carries subclass type 0. For example, position 5 asks
        // getSectionItemCount(4), and a return value of 3 yields 0x00100003.
        int itemType, sectionItemViewType;
        switch (position){
            case 0:
                sectionItemViewType = hasHeader() ? 0 : getSectionItemCount(0);
                itemType = 0x00200000;
                break;
            case 1:
                sectionItemViewType = getSectionItemCount(hasHeader() ? position - 1 : position);
                itemType = 0x00300000;
                break;
            default:
                sectionItemViewType = getSectionItemCount(hasHeader() ? position - 1 : position);
                itemType = 0x00100000;
        }
        // Only the low 20 bits of the subclass's value are kept, so values of 0x100000 or more
        // lose their high bits.
        itemType |= (sectionItemViewType & 0x000fffff);
        return itemType;
    }

    public boolean hasHeader(){
        return this.header != null;
    }

    /**
     * 裁剪Header底部
     * @param clip
     */
    public void setClipHeader(boolean clip){
        this.clipHeader = clip;
    }

    public void setOnParallaxScroll(ParallaxRecyclerAdapter.OnParallaxScroll parallaxScroll){
        this.parallaxScrollListener = parallaxScroll;
        // The listener is called at once with -1 and the current header, which is null before
        // attachHeader; a null argument therefore throws here.
        this.parallaxScrollListener.onParallaxChanged(-1, this.header);
    }

    /**
     * 获取列表数据
     * @return
     */
    public List<T> getItems(){
        return this.items;
    }

    /**
     * 会导致视图重新刷新所有数据
     * @param items
     */
    public void setItems(List<T> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 获取item个数，包括header
     * @return
     */
    public int getItemCount(){
        int itemCount = this.getDataItemCount(this);
        // Adds one row for an attached header, so an empty data set with a header still shows one
        // row.
        itemCount += this.header == null ? 0 : 1;
        return itemCount;
    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, ParallaxRecyclerAdapter<T> baseListAdapter, int position);

    /**
     * Receives the data index; its result becomes the low 20 bits of the view type and is what
     * createItemViewHolder later receives.
     */
    public abstract int getSectionItemCount(int position);

    public abstract int getDataItemCount(ParallaxRecyclerAdapter<T> baseListAdapter);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, ParallaxRecyclerAdapter<T> baseListAdapter, int perviewType);

    public interface OnParallaxScroll {
        void onParallaxChanged(float percent, View header);
    }

    public interface OnClickEvent{
        void onClick(View v, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    static class CustomRelativeWrapper extends RelativeLayout {
        private boolean clipEnabled;
        private int bottomOffset;

        public CustomRelativeWrapper(Context context, boolean clipEnabled)
        {
            super(context);
            this.clipEnabled = clipEnabled;
        }

        protected void dispatchDraw(Canvas canvas)
        {
            if (this.clipEnabled) {
                // The clip's bottom edge is pushed down by bottomOffset pixels, so a larger
                // parallax offset lets more be drawn below the wrapper's bottom.
                Rect clipRect = new Rect(getLeft(), getTop(), getRight(), getBottom() + this.bottomOffset);
                canvas.clipRect(clipRect);
            }
            super.dispatchDraw(canvas);
        }

        public void setBottomOffset(int offset) {
            this.bottomOffset = offset;
            // Invalidating makes dispatchDraw run again with the new clip.
            invalidate();
        }
    }
}
