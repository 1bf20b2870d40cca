/*
 * Empty interface that declares no methods.
 */
package com.finance.home.presentation.view.list.models;

public interface LoadMoreViewModelBuilder {}
