package com.mellebex.module.investment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mellebex.R;
import com.mellebex.model.Banner;
import com.mellebex.view.mzbanner.holder.MZViewHolder;
import com.lanrovan.android.financelib.tools.ImageUtil;

import unnamed.ClickHandler2;

/**
 * Supplies the banner page views, each a single image that opens the banner URL and is tracked
 * when clicked.
 */
public class BannerViewHolder implements MZViewHolder<Banner> {

    private ImageView imageView;


    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.invest_banner_item_padding, null);
        // onBind uses this field, so createView must run first for each holder.
        imageView = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Banner data) {
        // 数据绑定
        ImageUtil.loadImage(imageView.getContext(), data.getImage(), imageView, R.drawable.invest_banner_ic_banner_placeholder);
        // The listener is replaced on every bind, so a reused view always acts on its current
        // banner. A click opens the banner's page and reports the banner event.
        imageView.setOnClickListener(new ClickHandler2(1, data, context));
    }
}
