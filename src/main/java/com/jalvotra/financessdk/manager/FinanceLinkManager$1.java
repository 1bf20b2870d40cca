package com.jalvotra.financessdk.manager;

import android.content.Context;

import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ResultData;

final class FinanceLinkManager$1 implements Processor
{

    @Override
    public ResultData process(Context context, String s, Object obj)
    {
        FinanceLinkManager.loginWithCallback(context);
        return new NilResultData();
    }

    FinanceLinkManager$1()
    {
    }
}
