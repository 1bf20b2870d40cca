/*
 * Builds a research shelf fragment whose list clicks are tracked and whose watch-list toggles are
 * sent to the presenter. Unlike the other shelf factories here, newInstance takes no module name,
 * so the arguments carry only the classify data. initListManager adds the click listener after the
 * base setup.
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

public class ResearchShelfFrag extends ShelfFrag {
  public static ResearchShelfFrag newInstance(FinancialProduct.Classifies classify) {
    if (FragmentTransactionHelper.isUnset(classify.getTemplateType())) {
      // A template type of -11 is set on the caller's classify object only if isUnset reports
      // none.
      classify.setTemplateType(-11);
    }

    ResearchShelfFrag frag = new ResearchShelfFrag();
    Bundle bundle = new Bundle();
    bundle.putParcelable("EXTRA_KEY_CLASSIFY_DATA", classify);
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  public void initListManager() {
    super.initListManager();
    String classifyName = mClassify.getClassifyName();
    mListViewManager.setOnModuleClickListener(new OnModuleClickListener() {
      @Override
      public void onItemClick(int position, Product product) {
        SkyLineTrack.trackSelectedProduct(position, product, classifyName, mModuleName);
      }

      @Override
      public void onPointClick(int position, Product product) {
        // Point clicks report only the product title, with the position and classify name, rather
        // than the whole product or the module name.
        SkyLineTrack.trackSelectedReport(position, product.getTitle(), classifyName);
      }

      @Override
      public void onAddCollect(int position, Product product) {
        ResearchShelfFrag.this.presenter.addCollect(position, product);
        SkyLineTrack.trackSelectedAddChoice(position, product, classifyName, mModuleName);
      }

      @Override
      public void onDelCollect(int position, Product product) {
        // Removal goes to the presenter with no tracking event.
        ResearchShelfFrag.this.presenter.delCollect(position, product);
      }
    });
  }
}
