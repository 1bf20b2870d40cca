/*
 * RecyclerView view holder for an ad row that looks up the ivAd ImageView once at construction so
 * binding code can reuse it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sdkfinanceasset.R;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final ImageView adImage;

    public AdViewHolder(View view) {
        super(view);
        adImage = view.findViewById(R.id.ivAd);
    }
}
