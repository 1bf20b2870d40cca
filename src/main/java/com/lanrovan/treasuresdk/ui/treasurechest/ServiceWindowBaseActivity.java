/*
 * Activity counterpart of BaseServiceWindowFragment: in onCreate it builds the same title-bar
 * wrapper around the subclass layout and shows the TITLE intent extra as the centre title.
 */
package com.lanrovan.treasuresdk.ui.treasurechest;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanrovan.treasuresdk.R;

public abstract class ServiceWindowBaseActivity extends FragmentActivity{

    private View titleBar = null;
    private TextView centerTitleView = null;
    private TextView leftTitleView = null;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView and throws
        // otherwise.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.sw_custom_title, null);

        titleBar = rootView.findViewById(R.id.sw_screen);
        centerTitleView = (TextView) titleBar.findViewById(R.id.sw_head_center_text);
        leftTitleView = (TextView) titleBar.findViewById(R.id.sw_head_left_text);
        leftTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ViewGroup container2 = (ViewGroup) rootView.findViewById(R.id.sw_content);
        // Inflating with container2 as the root attaches the content directly and keeps its XML
        // layout attributes.
        LayoutInflater.from(this).inflate(getLayoutResId(), container2);

        setContentView(rootView);

        setCenterTitle(getIntent().getStringExtra(BaseServiceWindowFragment.TITLE));
    }

    /**
     * Usable only after onCreate has set centerTitleView; a null title is ignored.
     */
    protected void setCenterTitle(CharSequence title) {
        if (title != null) {
            centerTitleView.setText(title);
        }
    }

}
