package com.mellebex.view.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * description ：自定义ViewHolder
 */
public interface MZViewHolder<T> {

    /*创建View*/
    View createView(Context context);

    /*绑定数据*/
    void onBind(Context context, int i, T t);
}
