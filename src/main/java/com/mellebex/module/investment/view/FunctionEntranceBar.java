/*
 * Builds the grid of function entry buttons. The constructor sets a white vertical bar that holds
 * only a 70 dp placeholder image. createLines then appends horizontal rows of inflated buttons,
 * each of which loads its icon, shows its name and an optional tip, and sends clicks to a
 * DispatchingClickListener that carries the Function and its index in the list.
 */
package com.mellebex.module.investment.view;

import com.mellebex.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mellebex.model.Function;

import java.util.List;

import unnamed.DispatchingClickListener;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;

public class FunctionEntranceBar extends LinearLayoutCompat {
    public static final int DEFAULT_FLAG = 0;

    public FunctionEntranceBar(Context context) {
        this(context, null);
    }

    public FunctionEntranceBar(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public FunctionEntranceBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Rows added by createLines stack top to bottom.
        setOrientation(LinearLayoutCompat.VERTICAL);

        // -1 as an ARGB int is opaque white.
        setBackgroundColor(-1);
        // Clears any children so the placeholder is the only child when construction ends.
        removeAllViews();
        setPadding(0, 0, 0, 0);
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.invest_entrance_ic_funcs_placeholder);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder fills the width and is 70 dp high, converted to pixels.
        addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageFontUtils.dpToPx(70.0F)));
    }

    /**
     * Takes the function list, the requested row count and the number of cells per row. Rows are
     * added after the existing children, and a list shorter than a row is padded with blank Views,
     * so every row keeps the same cell count.
     */
    public final void createLines(List<Function> functionList, int lines, int width) {
        // At most two rows are built, each filled up with blank cells
        for (int index = 0; index < lines && index < 2; ++index) {
            // With 6 functions and a width of 4, row 0 covers positions 0 to 3 and row 1 covers 4
            // and 5 plus two blank cells; a third requested row is never built because of the cap
            // of two.
            final int rowStart = index * width;
            final LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(this.getContext());
            // 0 is the horizontal orientation, so the cells of one row sit side by side.
            linearLayoutCompat.setOrientation(0);
            int size = functionList.size();

            for (int column = 0; column < width; ++column) {
                int position = column + rowStart;
                if (position >= size) {
                    View blankView = new View(this.getContext());
                    linearLayoutCompat.addView(blankView, new ImageLayoutParams(new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT)));
                } else {
                    Function function = functionList.get(position);
                    View view = View.inflate(this.getContext(), R.layout.invest_linear_item_func_btn, (ViewGroup) null);
                    ImageView imageView = view.findViewById(R.id.iv_func);
                    ImageLoader2.load(this.getContext(), function.getIconSrc(), imageView);
                    ((TextView) view.findViewById(R.id.tv_func)).setText(function.getName());
                    TextView textView = view.findViewById(R.id.tv_tip);
                    String tip = function.getTip();
                    // INVISIBLE rather than GONE keeps the tip's space, so buttons with and
                    // without tips stay aligned.
                    textView.setVisibility(TextUtils.isEmpty(tip) ? View.INVISIBLE : View.VISIBLE);
                    textView.setText(tip);
                    // The position passed is the function's index in the full list, not its column
                    // within the row.
                    view.setOnClickListener(new DispatchingClickListener(this, function, position, 3));
                    linearLayoutCompat.addView(view, new ImageLayoutParams(new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT)));
                }
            }

            // Each row fills the bar's width and wraps its height.
            this.addView(linearLayoutCompat, new ImageLayoutParams(new ImageLayoutParams(ImageLayoutParams.MATCH_PARENT, ImageLayoutParams.WRAP_CONTENT)));
        }
    }
}
