/*
 * Builds a shelf fragment for investment-opportunity items and connects its list clicks to
 * tracking and to presenter watch-list calls. newInstance stores the classify data and module name
 * as arguments. initListManager runs the base setup and then installs the click listener on
 * mListViewManager.
 */
package com.finance.sdk.home.module.home.base.opportunity;

import android.os.Bundle;

import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.base_shelf.IShelf;
import com.finance.sdk.home.module.home.base.base_shelf.OnModuleClickListener;
import com.finance.sdk.home.module.home.base.base_shelf.ShelfFrag;
import com.finance.sdk.home.skyline.SkyLineTrack;

import unnamed.FragmentTransactionHelper;

public class InvestOpportunityShelfFrag extends ShelfFrag {
  public static InvestOpportunityShelfFrag newInstance(FinancialProduct.Classifies classify, String moduleName) {
    // Template type 12 is applied to the passed classify object only when isUnset reports it
    // unset.
    if (FragmentTransactionHelper.isUnset(classify.getTemplateType())) {
      classify.setTemplateType(12);
    }

    InvestOpportunityShelfFrag frag = new InvestOpportunityShelfFrag();
    Bundle bundle = new Bundle();
    bundle.putParcelable("EXTRA_KEY_CLASSIFY_DATA", classify);
    bundle.putString("EXTRA_KEY_MODULE_NAME", moduleName);
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  public void initListManager() {
    super.initListManager();
    mClassify.getClassifyName();
    mListViewManager.setOnModuleClickListener(new OnModuleClickListener() {
      @Override
      public void onItemClick(int position, Product product) {
        // Item clicks are reported with the fixed code "C" and the module name read at click time;
        // the classify name is not sent.
        SkyLineTrack.trackFinanceWcbAppHomeRecV5("C", product, position, mModuleName);
      }

      // Point clicks produce no action on this shelf.
      @Override
      public void onPointClick(int position, Product product) {
      }

      @Override
      public void onAddCollect(int position, Product product) {
        InvestOpportunityShelfFrag.this.presenter.addCollect(position, product);
        SkyLineTrack.trackFinanceWcbAppHomeRecAddChoice(product, position, mModuleName);
      }

      @Override
      public void onDelCollect(int position, Product product) {
        InvestOpportunityShelfFrag.this.presenter.delCollect(position, product);
      }
    });
  }
}
