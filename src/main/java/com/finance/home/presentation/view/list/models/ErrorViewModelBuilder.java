/*
 * Empty marker interface that ErrorViewModel_ implements; it declares no builder methods.
 */
package com.finance.home.presentation.view.list.models;

public interface ErrorViewModelBuilder {

}
