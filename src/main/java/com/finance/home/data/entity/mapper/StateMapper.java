/*
 * Maps a StateBean into a ProductState by copying type and value. Only for the exact type
 * "countdown" does it also attach a Time built from the value parsed as a long plus the caller's
 * server timestamp.
 */
package com.finance.home.data.entity.mapper;

import android.text.TextUtils;

import com.finance.home.data.entity.product.StateBean;
import com.lanrovan.android.finance.domain.model.ProductState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StateMapper implements IParamsMapper<StateBean,Long,ProductState> {

    @Inject
    StateMapper(){

    }

    /**
     * Parses with 0 as the fallback: null or empty gives 0, "120" gives 120, and "abc" or a number
     * beyond long range makes valueOf throw and also yields 0.
     */
    private static long passLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Long.valueOf(str);
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public ProductState transform(StateBean source, Long serverTimestamp) {

        if(source == null){

            return null;
        }

        ProductState productState = new ProductState();
        productState.setType(source.getType());
        productState.setValue(source.getValue());

        if(source.getType() == null){

            return productState;
        }

        // This runs after the null test, so equals is never called on null; the match is
        // case-sensitive, so "Countdown" gets no Time.
        if(!source.getType().equals("countdown")){

            return productState;
        }

        //倒计时状态：value 解析为时间值
        productState.setTime(new ProductState.Time(StateMapper.passLong(source.getValue()),serverTimestamp));

        return productState;
    }
}
