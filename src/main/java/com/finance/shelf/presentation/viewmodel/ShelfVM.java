package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The product part of the shelf as list rows, and whether one of them counts down.
 */
public class ShelfVM extends ViewModel {
    public static final int TYPE_SEE_MORE = 4;
    public static final int TYPE_SECTION = 100;
    public static final int TYPE_SPACE = 600;
    public static final int TYPE_DIVIDER = 700;
    public static final int TYPE_FUNCTION_BAR = 800;
    public static final int TYPE_HISTORY = 900;
    public static final int TYPE_EMPTY = 400;
    public static final int TYPE_ERROR = 444;
    public static final int TYPE_BANNER = 1000;
    public static final int TYPE_ANNOUNCE = 1001;
    public static final int TYPE_GALLERY = 1002;

    public final List<ViewModel> items = new ArrayList<>();
    public boolean hasCountDown;
}
