/*
 * Empty interface that HomeBannerModel_ implements as its builder type.
 */
package com.finance.home.presentation.view.list.models.banner;

public interface HomeBannerModelBuilder {
}
