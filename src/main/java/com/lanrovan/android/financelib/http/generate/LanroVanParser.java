package com.lanrovan.android.financelib.http.generate;

import com.lanrovan.android.financelib.http.LanrovanParser;

/**
 * The parser of form posts; the answer has the same form as the other finance api answers.
 */
public class LanroVanParser<T> extends LanrovanParser<T> {
    public LanroVanParser(Class<T> clazz) {
        super(clazz);
    }
}
