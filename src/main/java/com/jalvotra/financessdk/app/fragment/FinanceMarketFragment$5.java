package com.jalvotra.financessdk.app.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.sdk.finances.http.model.FpTabBean;

class FinanceMarketFragment$5 implements RadioGroup.OnCheckedChangeListener {

    final FinanceMarketFragment owner;

    FinanceMarketFragment$5(FinanceMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int selected) {
        RadioButton selectedBtn = (RadioButton)radioGroup.findViewById(selected);
        // The tag is the same FpTabBean instance that setTabs stored, so indexOfTab finds it.
        FpTabBean selectedData = (FpTabBean) selectedBtn.getTag(R.id.fin_sdk_view_bind_data);
        int indexOfData = owner.fragmentAdapter.indexOfTab(selectedData); //拿到index判断滑动到哪个页面

        // A check caused by a swipe already has its page current. Only taps therefore move the
        // pager and are tracked.
        if (selectedData != null && indexOfData >= 0 && indexOfData != owner.contentPager.getCurrentItem()) {
            owner.contentPager.setCurrentItem(indexOfData, true);

            //打点标签几统计信息
            String typeIndex = Integer.toString(selectedData.getClassifyId());
            JalvotraFundEnv.getActionRecord().recordByIdWithName(5331, typeIndex);
            JalvotraFundEnv.getActionRecord().recordByNameWithParams(
                    "client_finance_head_tab",
                    GlobalHelper.buildEventMap(typeIndex));
        }

    }
}
