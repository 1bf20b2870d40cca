/*
 * Base for cells that turn one object into a vertical block of models on the shared controller.
 * render fixes the order: header and a full divider, item models with product dividers between
 * them, a full divider and footer, then a bottom model. Subclasses supply the items and may
 * override the three optional builders. Each default returns null, which skips that part and its
 * divider.
 */
package com.finance.home.presentation.view.list.controllers;

import com.airbnb.epoxy.EpoxyModel;
import com.finance.home.presentation.Preconditions;
import com.finance.home.presentation.view.list.models.divider.FullDividerViewModel_;
import com.finance.home.presentation.view.list.models.divider.ProductDividerViewModel_;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.List;

public abstract class ProductListCell<T> extends ControllerDelegate {

    private static final String HEADER_DIVIDER_ID = "headerDivider";
    private static final String FOOTER_DIVIDER_ID = "footDivider";
    private static final String PRODUCT_DIVIDER_ID = "productDivider";

    ProductListCell(FinanceController controller) {
        super(controller);
    }

    public void render(T object) {
        // A null object adds nothing, so the builders never receive null through this path.
        if (object == null) return;

        EpoxyModel<?> headerModel = buildHeaderModel(object);


        if (headerModel != null) {
            headerModel.addTo(controller);
            // Divider ids mix the constant, the subclass name and the object's hashCode, keeping
            // dividers of different cell types or objects apart.
            new FullDividerViewModel_()
                    .id(HEADER_DIVIDER_ID + getClass().getName(), object.hashCode())
                    .addTo(controller);

        }

        List<EpoxyModel<?>> itemModels = buildItemModels(object);

        if (Preconditions.isNotEmpty(itemModels)) {

            // insertDividers changes the returned list in place, so buildItemModels must return a
            // modifiable list.
            insertDividers(itemModels);

            for (EpoxyModel<?> model : itemModels) {
                model.addTo(controller);
            }
        }

        EpoxyModel<?> footerModel = buildFooterModel(object);
        if (footerModel != null) {
            new FullDividerViewModel_()
                    .id(FOOTER_DIVIDER_ID + getClass().getName(), object.hashCode())
                    .addTo(controller);
            footerModel.addTo(controller);
        }

        EpoxyModel<?> spaceModel = buildBottomModel(object);
        if (spaceModel != null) {
            spaceModel.addTo(controller);
        }
    }

    // Places a product divider after every item except the last one.
    private void insertDividers(List<EpoxyModel<?>> items) {
        // With items A, B, C: at i=0 a divider goes to index 1, and at i=1 it is skipped. At i=2,
        // B gets one at index 3, which is skipped at i=3. At i=4, C is last, giving A, D, B, D, C.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ProductDividerViewModel_) {
                continue;
            }

            if (i == items.size() - 1) {
                return;
            }

            items.add(i + 1,
                    new  ProductDividerViewModel_()
                            .id(PRODUCT_DIVIDER_ID + i, items.hashCode()));
        }
    }

    protected abstract List<EpoxyModel<?>> buildItemModels(T object);

    protected EpoxyModel<?> buildHeaderModel(T object) {
        return null;
    }

    protected EpoxyModel<?> buildFooterModel(T object) {
        return null;
    }

    protected EpoxyModel<?> buildBottomModel(T object) {
        return null;
    }
}
