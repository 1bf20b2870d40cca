/*
 * Holds the text of a section header row; the two factories read localized strings through
 * CgApplication, one for the details section and one for the to-be-added section.
 */
package com.lanrovan.android.creditguardsdk.ui.vo;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;

public class ItemTitle {

  public String text;

  public ItemTitle(String text){
    this.text = text;
  }

  public static ItemTitle createDetailTitle(){
     return new ItemTitle(
         CgApplication.getString(R.string.cg_detail_title));
  }

  public static ItemTitle createToBeAddTitle(){
    return new ItemTitle(
        CgApplication.getString(R.string.cg_to_be_add_title));
  }
}
