/*
 * Empty interface with no members, implemented by the detail-row model.
 */
package com.finance.home.presentation.view.list.models.p2p;

public interface P2PItemDetailViewModelBuilder {
}
