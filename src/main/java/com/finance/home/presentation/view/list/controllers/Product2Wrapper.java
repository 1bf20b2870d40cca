/*
 * Shows the product classify section by handing the list to a ClassifyCell, whose Classify type
 * comes from a different package than the one the other wrappers use. Only a null list counts as
 * failure: with an error it adds a space and an error row, and without one it adds nothing.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.presentation.view.ViewError;
import com.finance.home.presentation.view.list.models.ErrorViewModel_;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.model.PointEvent;
import com.lanrovan.android.finance.presentation.view.list.controllers.ClassifyCell;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.finance.home.presentation.view.list.models.divider.SpaceViewModel_;

import java.util.List;

public class Product2Wrapper extends ControllerDelegate {

    private final ClassifyCell classifyCell;

    Product2Wrapper(FinanceController controller) {
        super(controller);
        // Created once per wrapper and bound to the controller through inject before any build
        // call reaches it.
        classifyCell = new ClassifyCell();

        classifyCell.inject(controller);
    }

    public void showProducts(List<Classify> products, ViewError error) {
        if (products == null) {
            if (error == null) {
                return;
            } else {
                new SpaceViewModel_()
                        .id("home_classify_error_top_space")
                        .addTo(controller);

                new ErrorViewModel_()
                        .id("product2WrapperError")
                        .text(error.getMessage())
                        .errorType(error.getDetail())
                        .addTo(controller);
                return;
            }
        }

        // A non-null list, even an empty one, goes to build, and any error passed with it is
        // ignored.
        classifyCell.build(products, new PointEvent("finance_wcb_home_product_click"));
    }
}
