/*
 * Declares no methods, so implementing it adds no builder setters.
 */
package com.finance.home.presentation.view.list.models.headline;

public interface MemberEntranceViewModelBuilder {
}
