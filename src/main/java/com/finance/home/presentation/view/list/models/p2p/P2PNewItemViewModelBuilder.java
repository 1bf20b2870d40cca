/*
 * Declares an empty builder interface with no members of its own.
 */
package com.finance.home.presentation.view.list.models.p2p;

public interface P2PNewItemViewModelBuilder {}
