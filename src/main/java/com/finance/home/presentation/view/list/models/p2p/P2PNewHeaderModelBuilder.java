/*
 * Empty interface declaring no methods, so implementing it adds no obligations.
 */
package com.finance.home.presentation.view.list.models.p2p;

public interface P2PNewHeaderModelBuilder {
}
