package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The marketing ad row of the asset list (view type 1200): its banner id (for closing and
 * tracking), text, label and link.
 */
public class AdVM extends ViewModel {
    public final String bannerId;
    public final String text;
    public final String label;
    public final String link;

    public AdVM(String bannerId, String text, String label, String link) {
        this.bannerId = bannerId;
        this.text = text;
        this.label = label;
        this.link = link;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int viewType() {
        return 1200;
    }

    @Override
    public int spanSize() {
        return 2;
    }
}
