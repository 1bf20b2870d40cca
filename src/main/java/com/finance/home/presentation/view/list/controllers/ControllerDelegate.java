/*
 * Holds the FinanceController that each subclass adds its models to, set once by the
 * package-private constructor.
 */
package com.finance.home.presentation.view.list.controllers;

import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

public class ControllerDelegate implements Cell {
    protected final FinanceController controller;

    ControllerDelegate(FinanceController controller) {
        this.controller = controller;
    }
}
