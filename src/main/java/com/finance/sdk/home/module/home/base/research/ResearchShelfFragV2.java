/*
 * Builds a research shelf fragment that, unlike ResearchShelfFrag, also stores a module name in
 * its arguments. initListManager runs the base setup and then installs a listener. That listener
 * reports item, point and add-to-watch-list clicks to SkyLineTrack and forwards watch-list
 * additions and removals to the presenter.
 */
package com.finance.sdk.home.module.home.base.research;

import android.os.Bundle;

import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.base_shelf.IShelf;
import com.finance.sdk.home.module.home.base.base_shelf.OnModuleClickListener;
import com.finance.sdk.home.module.home.base.base_shelf.ShelfFrag;
import com.finance.sdk.home.skyline.SkyLineTrack;

import unnamed.FragmentTransactionHelper;

public class ResearchShelfFragV2 extends ShelfFrag {
  public static ResearchShelfFragV2 newInstance(FinancialProduct.Classifies classify, String moduleName) {
    if (FragmentTransactionHelper.isUnset(classify.getTemplateType())) {
      // The value -11 is written into the passed classify object only when isUnset reports its
      // template type unset. A preset type is left alone.
      classify.setTemplateType(-11);
    }

    ResearchShelfFragV2 frag = new ResearchShelfFragV2();
    Bundle bundle = new Bundle();
    bundle.putParcelable("EXTRA_KEY_CLASSIFY_DATA", classify);
    bundle.putString("EXTRA_KEY_MODULE_NAME", moduleName);
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  public void initListManager() {
    super.initListManager();
    // The classify name is captured once at setup, while mModuleName is read each time a click
    // fires.
    String classifyName = mClassify.getClassifyName();
    mListViewManager.setOnModuleClickListener(new OnModuleClickListener() {
      @Override
      public void onItemClick(int position, Product product) {
        SkyLineTrack.trackSelectedProduct(position, product, classifyName, mModuleName);
      }

      @Override
      public void onPointClick(int position, Product product) {
        SkyLineTrack.trackSelectedReport(position, product.getTitle(), classifyName);
      }

      @Override
      public void onAddCollect(int position, Product product) {
        // The presenter call runs before tracking, so if the presenter throws, the tracking event
        // is skipped.
        ResearchShelfFragV2.this.presenter.addCollect(position, product);
        SkyLineTrack.trackSelectedAddChoice(position, product, classifyName, mModuleName);
      }

      @Override
      public void onDelCollect(int position, Product product) {
        ResearchShelfFragV2.this.presenter.delCollect(position, product);
      }
    });
  }
}
