/*
 * On any Volley error, switches the holder to its error state. The error view becomes visible with
 * the home error drawable as its background, and the content view is removed from layout.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.quarevan.financial.R;
import com.android.volley.VolleyError;

public final class HomeErrorListener implements Response.ErrorListener {
    public final PinFieldHolderTwo holder;

    public HomeErrorListener(PinFieldHolderTwo pinFieldHolderTwo) {
        this.holder = pinFieldHolderTwo;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        PinFieldHolderTwo pinFieldHolderTwo = this.holder;
        pinFieldHolderTwo.errorView.setVisibility(View.VISIBLE);
        pinFieldHolderTwo.contentView.setVisibility(View.GONE);
        pinFieldHolderTwo.errorView.setBackgroundResource(R.drawable.ic_home_error_holder);
    }
}
