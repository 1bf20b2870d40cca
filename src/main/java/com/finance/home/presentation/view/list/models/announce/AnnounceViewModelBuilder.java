/*
 * Has no members; AnnounceViewModel_ implements it as a builder type.
 */
package com.finance.home.presentation.view.list.models.announce;

public interface AnnounceViewModelBuilder {
}
