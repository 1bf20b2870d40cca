/*
 * Adds one row with a left and a right entrance when Preconditions.isUserEligible accepts the
 * entrance model.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.NewerEntrance;
import com.finance.home.presentation.Preconditions;
import com.finance.home.presentation.view.list.models.entrance.NewerEntranceModel_;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

public class NewerEntranceCell extends ControllerDelegate {

    NewerEntranceCell(FinanceController controller) {
        super(controller);

    }

    public void bindNewerEntrance(ModelWithUser<NewerEntrance> entranceModelWithUser) {
        if (!Preconditions.isUserEligible(entranceModelWithUser))return;
        NewerEntrance newerEntrance = entranceModelWithUser.getData();
        // A missing first or second entrance is replaced by an empty Entrance, so the model never
        // gets a null side. For example, data with only a first entrance shows it on the left and
        // a blank entrance on the right.
        NewerEntrance.Entrance left = newerEntrance.getFirst() == null ? new NewerEntrance.Entrance() : newerEntrance.getFirst();
        NewerEntrance.Entrance right = newerEntrance.getSecond() == null ? new NewerEntrance.Entrance() : newerEntrance.getSecond();
        NewerEntranceModel_ entranceModel = new NewerEntranceModel_();
        entranceModel.id("newerEntrance")
                .setLeftEntrance(left)
                .setRightEntrance(right)
                .addTo(controller);
    }
}
