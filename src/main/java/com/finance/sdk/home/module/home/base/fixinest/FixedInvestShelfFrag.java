/*
 * Builds a shelf fragment for fixed-investment products and attaches click handling that records
 * tracking events and forwards watch-list changes to the presenter. newInstance packs the classify
 * data and module name into the fragment arguments. initListManager then wires an
 * OnModuleClickListener into mListViewManager after the base setup.
 */
package com.finance.sdk.home.module.home.base.fixinest;

import android.os.Bundle;

import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.base_shelf.IShelf;
import com.finance.sdk.home.module.home.base.base_shelf.OnModuleClickListener;
import com.finance.sdk.home.module.home.base.base_shelf.ShelfFrag;
import com.finance.sdk.home.skyline.SkyLineTrack;

import unnamed.FragmentTransactionHelper;

public class FixedInvestShelfFrag extends ShelfFrag {
  public static FixedInvestShelfFrag newInstance(FinancialProduct.Classifies classify, String moduleName) {
    // Template type 7 is written into the caller's classify object only when isUnset reports the
    // current value unset. A type that is already set is kept.
    if (FragmentTransactionHelper.isUnset(classify.getTemplateType())) {
      classify.setTemplateType(7);
    }

    FixedInvestShelfFrag frag = new FixedInvestShelfFrag();
    Bundle bundle = new Bundle();
    bundle.putParcelable("EXTRA_KEY_CLASSIFY_DATA", classify);
    bundle.putString("EXTRA_KEY_MODULE_NAME", moduleName);
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  public void initListManager() {
    super.initListManager();
    // The classify name is read once here, so every later tracking call uses the name as it was at
    // setup, while mModuleName is read at each click.
    final String classifyName = mClassify.getClassifyName();
    mListViewManager.setOnModuleClickListener(new OnModuleClickListener() {
      @Override
      public void onItemClick(int position, Product product) {
        SkyLineTrack.trackFixedInvestProduct(position, product, classifyName, mModuleName);
      }

      @Override
      public void onPointClick(int position, Product product) {
      }

      @Override
      public void onAddCollect(int position, Product product) {
        FixedInvestShelfFrag.this.presenter.addCollect(position, product);
        SkyLineTrack.trackFixedInvestAddChoice(position, product, classifyName, mModuleName);
      }

      // Removal is forwarded to the presenter without a tracking event, unlike additions.
      @Override
      public void onDelCollect(int position, Product product) {
        FixedInvestShelfFrag.this.presenter.delCollect(position, product);
      }
    });
  }
}
