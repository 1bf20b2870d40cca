package com.finance.home.presentation.view.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanrovan.android.finance.presentation.view.widget.banner.CBViewHolderCreator;

import java.util.List;

/**
 * Pages of a banner. While looping, the pager sees LOOP_MULTIPLE copies of the pages, so it can
 * move either way from the middle; toRealPosition maps a pager position back to a page index.
 */
@SuppressWarnings("unchecked")
public class CBPageAdapter<T> extends PagerAdapter {
    private static final int LOOP_MULTIPLE = 300;

    private final CBViewHolderCreator holderCreator;
    private List<T> datas;
    private boolean canLoop = true;

    public CBPageAdapter(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
    }

    public void updateData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public int getRealCount() {
        return datas == null ? 0 : datas.size();
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    public CBViewHolderCreator getHolderCreator() {
        return holderCreator;
    }

    @Override
    public int getCount() {
        return canLoop ? getRealCount() * LOOP_MULTIPLE : getRealCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
        Holder<T> holder = (Holder<T>) holderCreator.createHolder();
        View view = holder.createView(container.getContext());
        holder.updateUI(container.getContext(), realPosition, datas.get(realPosition));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
