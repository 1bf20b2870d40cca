/*
 * Shows a function entrance as an icon loaded by Glide over its name, inflated once into this
 * layout.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarevan.financial.R;
import com.sdk.finances.http.model.FunctionEntranceBean;

public class FunctionEntranceView extends LinearLayout {
    private ImageView iconView;
    private TextView nameView;

    public FunctionEntranceView(Context context) {
        this(context, null);
    }

    public FunctionEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.discovery_setting_widget_view, this, true);
        this.iconView = (ImageView) findViewById(R.id.ivSettingIcon);
        this.nameView = (TextView) findViewById(R.id.ivSettingName);
    }

    /** Shows the entrance's name and loads its picture into the icon. */
    public void setEntrance(FunctionEntranceBean entrance) {
        // The entrance is read without a null check, so null throws NullPointerException; each
        // call replaces the text and starts a new image load.
        nameView.setText(entrance.getName());
        // Glide.with on the view's context ties the request to that context's lifecycle; the
        // picture URL is handed to Glide unchanged.
        Glide.with(getContext()).load(entrance.getPicUrl()).into(iconView);
    }
}
