/*
 * Builds the four product cells once, all on this controller, and hands each classify in a list to
 * the cell matching its id, in list order.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.Classify;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.List;

/**
 * Routes each classify to one of four cells by its id. All four share this controller.
 */
public class FundProductWrapper extends ControllerDelegate {

    private final ServiceRowCell serviceRowCell;
    private final CurrencyProductCell currencyProductCell;
    private final FundProductCell fundProductCell;
    private final FundVipCell fundVipCell;

    FundProductWrapper(FinanceController controller) {
        super(controller);

        // Each cell is created once here and reused for every handleClassifies call.
        serviceRowCell = new ServiceRowCell(controller);
        currencyProductCell = new CurrencyProductCell(controller);
        fundProductCell = new FundProductCell(controller);
        fundVipCell = new FundVipCell(controller);
    }

    public void handleClassifies(List<Classify> classifies) {

        // A null or empty list returns at once and renders no cell.
        if (classifies == null || classifies.isEmpty()) return;

        // Classifies are dispatched in list order, so ids 2003 then 2000 render the vip cell
        // before the currency cell.
        for (Classify classify : classifies) {
            dispatchClassify(classify);
        }
    }

    private void dispatchClassify(Classify classify) {
        // Classify ids other than 2000 to 2003 are skipped. Repeated ids render again.
        switch (classify.getId()) {
            case 2000:
                currencyProductCell.render(classify);
                break;

            case 2001:
                fundProductCell.render(classify);
                break;

            case 2002:
                serviceRowCell.render(classify);
                break;

            case 2003:
                fundVipCell.render(classify);
                break;
        }
    }


}
