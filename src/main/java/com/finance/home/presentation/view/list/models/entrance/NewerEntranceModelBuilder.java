/*
 * Builder interface for the NewerEntrance model; it declares no methods.
 */
package com.finance.home.presentation.view.list.models.entrance;

public interface NewerEntranceModelBuilder {
}
