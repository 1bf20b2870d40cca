package com.finance.shelf.shelf2.data.entity.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * List form for mappers that need extra context on each call.
 */
public abstract class AbsListParamsMapper<T, Params, Result> implements IParamsMapper<T, Params, Result> {

    /**
     * The same params object goes to every element. Never returns null: a null list gives an empty
     * list, and order and size are kept.
     */
    public List<Result> map(List<T> fromList, Params params) {

        List<Result> resultList = new ArrayList<>();

        if (fromList == null) {
            return resultList;
        }

        for (T from : fromList) {
            resultList.add(map(from, params));
        }

        return resultList;
    }

    @Override
    public abstract Result map(T from, Params params);
}
