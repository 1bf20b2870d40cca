/*
 * Adds the returning-user P2P product section to the controller from an optional data wrapper and
 * an optional error. With neither, nothing is added; with only an error, a space and an error row
 * are added. With data, a space comes first, then one OldP2PProductCell block per Classify. An
 * empty list instead gets an error row, but only when Preconditions.hasActiveSubscription accepts
 * the wrapper.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.Preconditions;
import com.finance.home.presentation.view.ViewError;
import com.finance.home.presentation.view.list.models.ErrorViewModel_;
import com.finance.home.presentation.view.list.models.divider.SpaceViewModel_;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.List;

public class P2POldProductWrapper extends ControllerDelegate {

    P2POldProductWrapper(FinanceController controller) {
        super(controller);
    }

    public void showOldP2PProducts(ModelWithUser<List<Classify>> errorWithData, ViewError error) {

        if (errorWithData == null) {
            if (error == null) {
                return;
            } else {
                // Ids here are fixed strings, so a second call within one build pass would repeat
                // them. Both branches reuse the same ids, but only one runs per call.
                new SpaceViewModel_()
                        .id("p2pOldProductWrapper")
                        .addTo(controller);

                new ErrorViewModel_()
                        .id("p2pOldProductError")
                        .text(error.getMessage())
                        .errorType(error.getDetail())
                        .addTo(controller);

                return;
            }
        }

        new SpaceViewModel_()
                .id("p2pOldProductWrapper")
                .addTo(controller);

        List<Classify> data = errorWithData.getData();

        if (data == null || data.isEmpty()) {
            // An empty list with no error, or one that fails the subscription check, leaves only
            // the space.
            if (error != null && Preconditions.hasActiveSubscription(errorWithData)) {
                new ErrorViewModel_()
                        .id("p2pOldProductError")
                        .text(error.getMessage())
                        .errorType(error.getDetail())
                        .addTo(controller);
            }
        } else {
            for (Classify classify : data) {
                new OldP2PProductCell(controller)
                        .render(classify);
            }

            return;
        }
    }
}
