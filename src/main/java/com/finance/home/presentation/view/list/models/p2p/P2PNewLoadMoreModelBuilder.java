/*
 * Declares no methods; P2PNewLoadMoreModel_ implements it.
 */
package com.finance.home.presentation.view.list.models.p2p;

public interface P2PNewLoadMoreModelBuilder {
}
