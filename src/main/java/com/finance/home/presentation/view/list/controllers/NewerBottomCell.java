/*
 * Adds the newer bottom row when Preconditions.isUserEligible accepts the bottom model.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.HomeBottom;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.Preconditions;
import com.finance.home.presentation.view.list.models.bottom.NewerBottomModel_;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

public class NewerBottomCell extends ControllerDelegate {

    NewerBottomCell(FinanceController controller) {
        super(controller);

    }

    public void bindBottom(ModelWithUser<HomeBottom> modelWithUser) {
        if (!Preconditions.isUserEligible(modelWithUser)) return;
        HomeBottom bottom = modelWithUser.getData();
        NewerBottomModel_ bottomModel = new NewerBottomModel_();
        // The bottom's text is passed to the model as its url, and the row id is fixed as
        // newerBottom.
        bottomModel.id("newerBottom").setUrl(bottom.getText()).addTo(controller);
    }
}
