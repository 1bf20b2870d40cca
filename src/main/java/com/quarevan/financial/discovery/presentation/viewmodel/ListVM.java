/*
 * Groups view models in a list that starts empty, with a timestamp that stays 0 until a caller
 * sets it.
 */
package com.quarevan.financial.discovery.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class ListVM extends ViewModel {
    public List<ViewModel> items = new ArrayList<>();
    public long timestamp;
}
