package com.lanrovan.android.creditguardsdk.ui.widget;

/**
 * Called after each province/city selection, once the displayed texts are updated.
 */
public interface ProvinceCityChooser$SelectedListener {

	void onSelected();
}
