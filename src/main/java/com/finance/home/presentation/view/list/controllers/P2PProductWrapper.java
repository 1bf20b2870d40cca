/*
 * Adds the P2P product section using the same steps as P2POldProductWrapper, with its own space
 * and error ids. It has one extra rule: a wrapper whose user isNewer() adds nothing, even when an
 * error is present. Product blocks are drawn with OldP2PProductCell, so their header, footer and
 * space ids match those the other wrapper produces for the same Classify.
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

public class P2PProductWrapper extends ControllerDelegate {

    P2PProductWrapper(FinanceController controller) {
        super(controller);
    }



    public void showP2PProducts(ModelWithUser<List<Classify>> data, ViewError error) {

        if (data == null) {
            if (error == null) {
                return;
            } else {
                new SpaceViewModel_()
                        .id("p2PProductWrapper")
                        .addTo(controller);

                new ErrorViewModel_()
                        .id("p2pProductError")
                        .text(error.getMessage())
                        .errorType(error.getDetail())
                        .addTo(controller);

                return;
            }
        }

        // getUser() must be non-null here. This check runs before the space is added, so newer
        // users get no gap either.
        if (data.getUser().isNewer()) {
            return;
        }

        new SpaceViewModel_()
                .id("p2PProductWrapper")
                .addTo(controller);

        List<Classify> classifies = data.getData();

        if (classifies == null || classifies.isEmpty()) {
            // An error row appears only when the list is empty, an error was passed and
            // Preconditions.hasActiveSubscription accepts the wrapper.
            if (error != null && Preconditions.hasActiveSubscription(data)) {
                new ErrorViewModel_()
                        .id("p2pProductError")
                        .text(error.getMessage())
                        .errorType(error.getDetail())
                        .addTo(controller);
            }
        } else {
            for (Classify classify : classifies) {
                new OldP2PProductCell(controller)
                        .render(classify);
            }

            return;
        }
    }
}
