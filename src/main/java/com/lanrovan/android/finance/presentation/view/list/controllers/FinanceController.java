package com.lanrovan.android.finance.presentation.view.list.controllers;

import com.airbnb.epoxy.EpoxyController;

/**
 * Base of the finance home list controllers: subclasses keep their data in fields and build the
 * list in buildModels; setData asks for a rebuild after a field changed.
 */
public abstract class FinanceController extends EpoxyController {

    public void setData() {
        requestModelBuild();
    }
}
