package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

/**
 * The asset check-up row of the assets page: the user's rating and score once examined, an
 * invitation to be examined before that.
 */
public class AssetsExaminationView extends LinearLayout {

    private TextView titleView;
    private TextView scoreView;

    public AssetsExaminationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tvExaminationTitle);
        scoreView = (TextView) findViewById(R.id.tvExaminationScore);
    }

    public void showAssets(String type, String score) {
        titleView.setText(type);
        scoreView.setText(getResources().getString(R.string.fin_sdk_examination_score_x, score));
    }

    public void showNoAssets() {
        titleView.setText(R.string.fin_sdk_examination_none);
        scoreView.setText("");
    }
}
