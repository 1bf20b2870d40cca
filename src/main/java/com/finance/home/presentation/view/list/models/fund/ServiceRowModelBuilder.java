/*
 * An empty interface: it declares no methods, constants or nested types.
 */
package com.finance.home.presentation.view.list.models.fund;

public interface ServiceRowModelBuilder {
}
