/*
 * Base for a single recommended-product card. It reads a MsgPack-encoded WacbaoTopPro from the
 * "top_product" argument, shows its name, tags and safety text, and opens the product's detailUrl
 * in WebBaseActivity on click. Both clickable areas record events through JalvotraFundEnv before
 * navigating. The button's event names depend on isSpecialTradeType and isOnSale, which subclasses
 * may override. The subclass layout must contain btnOK, rlContent, tvProductTitle, llLabel and
 * tvSecurity.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.MsgPackStorageUtils;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.finance.toprecomm.models.WacbaoTopPro;

import java.util.List;

public abstract class BaseTopProductFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onViewCreated, and onClick reads it, so clicks rely on the view having been
     * created.
     */
    protected WacbaoTopPro product;


    private void addProductTags(List<ProductTag> tags, LinearLayout tagsLayout) {
        // A null or empty tag list adds nothing. Tags are appended without clearing the layout
        // first.
        if(tags == null || tags.size() == 0) {
            return;
        }

        for(ProductTag tag : tags) {
            TextView tagView = new TextView(getActivity());
            tagView.setText(tag.tagName);
            LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagView.setBackgroundResource(R.drawable.fin_sdk_label);
            // Padding is size4 on the left and right, size1 on top and none at the bottom.
            tagView.setPadding(getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4),
                    getResources().getDimensionPixelSize(R.dimen.fin_sdk_size1),
                    getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0);
            // The size is given in pixels because getDimensionPixelSize has already converted the
            // dimension.
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.fin_sdk_txtSizeF1));
            tagView.setGravity(Gravity.CENTER_HORIZONTAL);
            tagView.setTextColor(getResources().getColor(R.color.fin_sdk_productLabelName));
            tagView.setLayoutParams(tagLayoutParams);
            tagsLayout.addView(tagView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViewById(R.id.btnOK).setOnClickListener(this);
        findViewById(R.id.rlContent).setOnClickListener(this);

        // Arguments must hold a "top_product" byte array, because the decoded product is
        // dereferenced right away.
        product = MsgPackStorageUtils.deserialize(getArguments().getByteArray("top_product"), WacbaoTopPro.class);
        TextView txtProductTitle = (TextView) findViewById(R.id.tvProductTitle);
        txtProductTitle.setText(product.name);
        LinearLayout layout = (LinearLayout) findViewById(R.id.llLabel);
        this.addProductTags(product.fundTags, layout);
        ((TextView) findViewById(R.id.tvSecurity)).setText(product.safeDesc);
        // The view is hidden when safeDesc is null or empty.
        findViewById(R.id.tvSecurity).setVisibility(TextUtils.isEmpty(product.safeDesc) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both values are built on every click and joined as "tradeType;pCode" for the id-based
        // records.
        String tradeType = String.valueOf(PrimitiveTypeUtil.toInt(product.tradeType));
        String pCode = PrimitiveTypeUtil.toStr(product.tradeCode);

        if (id == R.id.btnOK){
            Intent intent = Helper.createIntent(getActivity(), WebBaseActivity.class);
            // Example: when tradeType converts to 4 and saleState to 0, the button records 5324
            // and client_main_detail_btn. Any other combination records 5325 and
            // client_main_buy_btn. Both branches put the same detailUrl into the intent.
            if (isSpecialTradeType(product) && isOnSale(product)) {
                JalvotraFundEnv.getActionRecord().recordByIdWithName(5324, tradeType + ";" + pCode);
                JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_main_detail_btn", GlobalHelper.buildTypeIdMap(tradeType, pCode));
                intent.putExtra("from_url", product.detailUrl);
            } else {
                JalvotraFundEnv.getActionRecord().recordByIdWithName(5325, tradeType + ";" + pCode);
                JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_main_buy_btn", GlobalHelper.buildTypeIdMap(tradeType, pCode));
                intent.putExtra("from_url", product.detailUrl);
            }

            startActivity(intent);
        } else if (id == R.id.rlContent){
            // The card click is recorded even when detailUrl is empty and no page opens.
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5323, tradeType + ";" + pCode);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_recommend_btn", GlobalHelper.buildTypeIdMap(tradeType, pCode));

            if (!TextUtils.isEmpty(product.detailUrl)){
                Intent intent = Helper.createIntent(getActivity(), WebBaseActivity.class);
                intent.putExtra("from_url", product.detailUrl);
                startActivity(intent);
            }
        }
    }

    protected boolean isOnSale(WacbaoTopPro product) {
        // Compares the converted sale state with 0.
        return PrimitiveTypeUtil.toInt(product.saleState) == 0;
    }

    protected boolean isSpecialTradeType(WacbaoTopPro product) {
        // Compares the converted trade type with 4.
        return PrimitiveTypeUtil.toInt(product.tradeType) == 4;
    }
}
