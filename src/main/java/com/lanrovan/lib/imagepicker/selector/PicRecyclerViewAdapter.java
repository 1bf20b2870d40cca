/*
 * Shows a grid of image thumbnails as a RecyclerView of rows, three files per row. The constructor
 * flattens a map of file lists into one list, getItemCount rounds files.size()/3 up, and bindRow
 * passes each row holder the slice that starts at position*3. Each ImageViewHolder sizes its row
 * as the screen width minus twice the horizontal margin, then fills it with up to three square
 * Fresco thumbnails separated by the mini margin.
 */
package com.lanrovan.lib.imagepicker.selector;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.lib.imagepicker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicRecyclerViewAdapter extends RecyclerView.Adapter {

    private List<File> files;
    Activity activity;
    private LayoutInflater inflater;


    public PicRecyclerViewAdapter(HashMap<String, ArrayList<File>> fileMap, Activity activity) {
        // HashMap iteration order is unspecified, so the order of files across different keys is
        // not fixed.
        files = flatten(fileMap);
        this.activity=activity;
        inflater=LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createImageViewHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindRow((ImageViewHolder)holder,i);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        LinearLayout linearLayout=new LinearLayout(activity);
        // Adding the row to the parent gives it layout params, which the holder constructor reads
        // and resizes.
        parent.addView(linearLayout);
        return new ImageViewHolder(this,linearLayout,inflater);
    }

    public void bindRow(ImageViewHolder holder, int position) {
        List<File> files1=new ArrayList<>();
        // The end index is clamped to files.size() when the row would run past the list; for
        // example, with 7 files row 1 takes indices 3 to 5 and row 2 takes only index 6.
        for(int i=position*3;i<(position*3+3>files.size()-1?files.size():position*3+3);i++){
            files1.add(files.get(i));
        }
        holder.bindFiles(files1);
    }

    @Override
    public int getItemCount() {

        // Rounds up so a partial last row still appears: 7 files give 7/3+1 = 3 rows, 6 files give
        // 2, and no files give 0.
        if(files.size()%3==0) {
            return files.size() / 3;
        }
        else{
            return files.size() / 3 + 1;
        }
    }

    /**
     * Copies every element of every value list into one new list and ignores the keys.
     */
    private <T, R> ArrayList<T> flatten(HashMap<R, ArrayList<T>> nests) {
        ArrayList<T> flats = new ArrayList<>();

        for (Map.Entry<R, ArrayList<T>> entry : nests.entrySet()) {
            for (T t : entry.getValue()) {
                flats.add(t);
            }
        }

        return flats;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder{
        /**
         * Gives the holder the adapter's activity, from which it reads resources and display
         * metrics.
         */
        final PicRecyclerViewAdapter adapter;

        private LinearLayout layout;
        private int width;
        private int itemSize;
        private int miniSize;
        private LayoutInflater inflater;

        public ImageViewHolder(PicRecyclerViewAdapter adapter,LinearLayout layout,LayoutInflater inflater){
            super(layout);
            this.adapter=adapter;
            // Must run before the layout params below are set, since it computes width and
            // itemSize; it needs only adapter, which is assigned just above.
            measure();
            this.inflater=inflater;
            this.layout=layout;
            // Relies on the layout already having params from being added to the parent; the row
            // height is one thumbnail's side.
            this.layout.getLayoutParams().height=itemSize;
            this.layout.getLayoutParams().width=width;
        }

        private void measure(){
            miniSize= (int) adapter.activity.getResources().getDimension(R.dimen.p_material_mini_size);
            DisplayMetrics metrics = new DisplayMetrics();
            adapter.activity.getWindowManager().getDefaultDisplay().getMetrics( metrics );
            width=metrics.widthPixels;
            // The margin is subtracted for both sides, and the float result is truncated when
            // assigned back to the int.
            width-=adapter.activity.getResources().getDimension(R.dimen.p_activity_horizontal_margin)*2;
            // Two mini gaps separate three squares: for example, width 1000 and miniSize 8 give
            // (1000-16)/3 = 328 pixels each.
            itemSize=(width-miniSize*2)/3;
        }




        private List<Uri> toUris(List<File> files){
            List<Uri> uris=new ArrayList<>();
            for (File file : files) {
                // Using absolute paths makes the file Uris independent of the working directory.
                uris.add(Uri.fromFile(file.getAbsoluteFile()));
            }
            return uris;
        }

        public void bindFiles(List<File> files){
            // Clears the squares from the previous binding, because the holder is reused for other
            // rows.
            layout.removeAllViews();
            List<Uri> uris = toUris(files);
            for(int i=0;i<uris.size();i++){
                Uri uri = uris.get(i);
                RelativeLayout inflate =(RelativeLayout)inflater.inflate(R.layout.p_pic_selector_item,null);
                layout.addView(inflate);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize,itemSize);
                // Every square gets a top gap of miniSize, but only the third square (i == 2) has
                // no right gap, so a full row spans width.
                layoutParams.setMargins(0,miniSize,i!=2?miniSize:0,0);
                inflate.setLayoutParams(layoutParams);
                SimpleDraweeView draweeView=(SimpleDraweeView)inflate.findViewById(R.id.iv);
                draweeView.getHierarchy().a(PicSelector.itemImageOption);
                draweeView.setImageURI(uri);
            }
        }
    }


}
