/*
 * Empty interface that LoginViewModel_ implements alongside EpoxyModel.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

public interface LoginViewModelBuilder {
}
