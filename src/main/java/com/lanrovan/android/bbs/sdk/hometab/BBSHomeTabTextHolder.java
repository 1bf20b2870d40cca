package com.lanrovan.android.bbs.sdk.hometab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;

/** A one-line row of the home tab's sections; a click opens the row's link, if it has one. */
public class BBSHomeTabTextHolder extends RecyclerView.ViewHolder {
    private final TextView text;

    private BBSHomeTabTextHolder(TextView text) {
        super(text);
        this.text = text;
    }

    public static BBSHomeTabTextHolder create(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        int padding = BBSDensityUtil.dip2px(parent.getContext(), 12F);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BBSHomeTabTextHolder(text);
    }

    public void bind(CharSequence label, final String url) {
        text.setText(label);
        text.setOnClickListener(url == null ? null : (View.OnClickListener) v -> {
            if (v.getContext() instanceof Activity) {
                BBSLibLaunchUtils.openUrl((Activity) v.getContext(), BBSUrlUtils.formatUrl(url));
            }
        });
    }
}
