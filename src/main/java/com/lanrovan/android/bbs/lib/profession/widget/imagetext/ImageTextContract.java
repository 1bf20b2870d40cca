package com.lanrovan.android.bbs.lib.profession.widget.imagetext;

import android.view.View;

import java.util.Set;

/** Rows of a post body made of text and image labels. */
public interface ImageTextContract {

    interface BBSImageTextView {
        /** Parses the body's labels; getCount and getView then work on them. */
        void bindLabels(String labels);

        int getCount();

        /** The row at position, reusing one of recycledViews when it fits; placeholder is a drawable id. */
        View getView(int position, Set<View> recycledViews, int placeholder);
    }
}
