/*
 * Feeds a picture selector grid. Each cell inflates a fixed item layout, then loads its
 * RouteItem's path through Fresco, resized to the cell width and decoded as a still image. After
 * that the holder is refreshed. Every holder that gets created is also kept in holders. A null
 * items list counts as empty, so the grid shows no cells until items is set.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanrovan.lib.imagepicker.R;
import com.lanrovan.lib.imagepicker.selector.PicSelector;

import java.util.ArrayList;
import java.util.List;

public final class PicSelectorAdapter extends RecyclerView.Adapter {

    /**
     * Set from outside; getItemCount treats null as an empty list.
     */
    public List items;
    public final LayoutInflater inflater;
    public ArrayList selected;
    public final int itemWidth;
    public PicSelector selector;
    /**
     * onCreateViewHolder adds each holder it makes, and nothing here removes them, so the list
     * holds every holder made so far.
     */
    public final ArrayList holders;
    /**
     * The default of 4 never stays, because the constructor always replaces it with columnCount.
     */
    public int columns = 4;
    public final Dialog loadingDialog;

    public PicSelectorAdapter(PicSelector picSelector, int columnCount, int width) {
        inflater = LayoutInflater.from(picSelector);
        itemWidth = width;
        selected = new ArrayList();
        holders = new ArrayList();
        columns = columnCount;
        loadingDialog = ToastUtils2.createDialog(picSelector, columnCount);
    }

    @Override
    public final int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PicViewHolder holder = (PicViewHolder) viewHolder;
        // items must be non-null here; RecyclerView binds only positions below getItemCount, which
        // is 0 while items is null.
        holder.item = (RouteItem) items.get(position);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.itemView
                .findViewById(R.id.iv_pic);
        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        // The shared placeholder shows until the image has loaded.
        hierarchy.setPlaceholderImage(FrescoHelper.getInstance().placeholder);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(ApiConfig.toUri(holder.item.path));
        // Decodes at the cell width. For example, a 400 px cell asks Fresco for a
        // 400x400 resize.
        int size = holder.adapter.itemWidth;
        // Forcing a static image decodes animated files as still pictures.
        ImageRequest request = requestBuilder.setResizeOptions(new ResizeOptions(size, size)).setImageDecodeOptions(
                new ImageDecodeOptionsBuilder().setForceStaticImage(true).build())
                .build();
        // Passing the old controller lets Fresco reuse it when a recycled cell is bound again.
        simpleDraweeView.setController(Fresco
                .newDraweeControllerBuilder().setOldController(simpleDraweeView.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build());
        holder.refresh();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.p_pic_selector_item;
        // Inflating with a null parent means the parent's layout params are not applied to the
        // item's root view.
        PicViewHolder holder = new PicViewHolder(this, inflater.inflate(layoutId, null));
        holders.add(holder);
        return holder;
    }
}
