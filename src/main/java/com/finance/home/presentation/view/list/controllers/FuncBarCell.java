/*
 * Adds the function bar to the controller only when the user is available, has no active
 * subscription and has a non-empty button list. In every other case the built model is dropped.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.HomeFunc;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.Preconditions;
import com.finance.home.presentation.view.list.models.entrance.FunctionBarModel_;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.List;

public class FuncBarCell extends ControllerDelegate {

    FuncBarCell(FinanceController controller) {
        super(controller);
    }

    public void addFunctionBar(ModelWithUser<List<HomeFunc>> refreshButtons) {
        final FunctionBarModel_ model_ = new FunctionBarModel_()
                .id("funcBar");
        boolean show;
        if (Preconditions.isUserAvailable(refreshButtons)) {
            model_.isNewer(Preconditions.hasActiveSubscription(refreshButtons))
                    .refreshButtons(refreshButtons.getData());
            show = !Preconditions.hasActiveSubscription(refreshButtons) && Preconditions.isNotEmpty(refreshButtons.getData());
        } else {
            model_.isNewer(false);
            show = false;
        }
        // Returning here leaves the controller untouched. For an unavailable user the model only
        // got isNewer false and no buttons.
        if (!show) return;

        model_.addTo(this.controller);
    }

}
