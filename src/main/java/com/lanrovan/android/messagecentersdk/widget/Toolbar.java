package com.lanrovan.android.messagecentersdk.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.messagecentersdk.R;

/** The message centre's title bar: back, title and more buttons, put into the given container. */
public class Toolbar implements View.OnClickListener {

    public interface OnMenuClickListener {
        boolean onMenuClick(int id);
    }

    private final View root;
    private final TextView titleView;
    private OnMenuClickListener listener;

    public Toolbar(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.mc_lay_toolbar, container, false);
        container.addView(root);
        titleView = (TextView) root.findViewById(R.id.tvTitle);
        root.findViewById(R.id.ivBack).setOnClickListener(this);
        root.findViewById(R.id.ivMore).setOnClickListener(this);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public int getHeight() {
        return root.getHeight();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onMenuClick(v.getId());
        }
    }
}
