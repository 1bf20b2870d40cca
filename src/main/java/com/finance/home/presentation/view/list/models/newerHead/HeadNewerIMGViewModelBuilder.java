/*
 * Empty interface that the row model implements; it declares no methods.
 */
package com.finance.home.presentation.view.list.models.newerHead;

public interface HeadNewerIMGViewModelBuilder {
}
