/*
 * Volley error callback that switches a PinFieldHolderTwo from its content view to its error view,
 * then sets a fixed background resource on the error view. The content view becomes GONE, so it
 * takes no layout space while the error shows.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoadErrorListener2 implements Response.ErrorListener {
    public final PinFieldHolderTwo holder;

    public LoadErrorListener2(PinFieldHolderTwo holder) {
        this.holder = holder;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        PinFieldHolderTwo pinFieldHolderTwo = this.holder;
        pinFieldHolderTwo.errorView.setVisibility(View.VISIBLE);
        pinFieldHolderTwo.contentView.setVisibility(View.GONE);
        pinFieldHolderTwo.errorView.setBackgroundResource(2131231499);
    }
}
