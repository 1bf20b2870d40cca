/*
 * A cancelable loading dialog built from the dig_loding layout. The llJuhua background alpha is
 * set to 200 out of 255, so it is partly transparent. The text is set by either setLodingStr
 * overload, one of which takes a string resource id.
 */
package com.jalvotra.finances;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.soltabex.share.R;

public class LoadingDialog extends Dialog {
    private TextView mTvLoading;

    public LoadingDialog(Context context) {
        super(context, R.style.LodingDialog);
        setContentView(com.quarevan.financial.R.layout.dig_loding);
        this.findViewById(com.quarevan.financial.R.id.llJuhua).getBackground().setAlpha(200);
        mTvLoading = (TextView) this.findViewById(com.quarevan.financial.R.id.tvLoding);
        setCancelable(true);
    }

    public void setLodingStr(int lodingStr) {
        mTvLoading.setText(getContext().getString(lodingStr));
    }

    public void setLodingStr(String lodingStr) {
        mTvLoading.setText(lodingStr);
    }

}
