/*
 * Adds the old bottom row when Preconditions.isUserRestricted accepts the bottom model.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.HomeBottom;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.Preconditions;
import com.finance.home.presentation.view.list.models.bottom.OldBottomModel_;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

public class OldBottomCell extends ControllerDelegate {

    OldBottomCell(FinanceController controller) {
        super(controller);

    }

    public void bindBottom(ModelWithUser<HomeBottom> modelWithUser) {
        if (!Preconditions.isUserRestricted(modelWithUser)) return;
        HomeBottom bottom = modelWithUser.getData();
        OldBottomModel_ bottomModel = new OldBottomModel_();
        // The bottom's text goes in as the url, and isVisible() sets the background flag.
        // NewerBottomCell sets no background.
        bottomModel.id("oldBottom")
                .setUrl(bottom.getText())
                .setBackground(bottom.isVisible())
                .addTo(controller);
    }
}
