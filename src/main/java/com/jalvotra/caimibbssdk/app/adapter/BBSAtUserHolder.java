package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.activity.BBSAtActivity;

/**
 * One row of the @-picker lists: avatar and name; a tap returns the name to the screen that
 * opened the picker (result code 332).
 */
class BBSAtUserHolder extends RecyclerView.ViewHolder {
    static final int RESULT_AT_CHOSEN = 332;

    final NetworkImageView avatar;
    final TextView name;

    BBSAtUserHolder(View itemView) {
        super(itemView);
        avatar = (NetworkImageView) itemView.findViewById(R.id.ivAtAvatar);
        name = (TextView) itemView.findViewById(R.id.tvAtName);
    }

    static BBSAtUserHolder create(ViewGroup parent) {
        return new BBSAtUserHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_at_user_item, parent, false));
    }

    void bind(final Activity activity, final String userName, String avatarUrl, ImageLoader imageLoader) {
        name.setText(userName);
        avatar.setImageUrl(avatarUrl, imageLoader);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(BBSAtActivity.atNameKey, userName);
                activity.setResult(RESULT_AT_CHOSEN, data);
                activity.finish();
            }
        });
    }
}
