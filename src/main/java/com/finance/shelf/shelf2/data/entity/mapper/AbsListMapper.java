package com.finance.shelf.shelf2.data.entity.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for mappers that also need a list form; the list form calls the single-item transform once
 * per element.
 */
abstract class AbsListMapper<T, Result> implements IMapper<T, Result> {

    /**
     * Never returns null: a null input gives an empty list, otherwise one result per element in
     * input order.
     */
    public List<Result> map(List<T> fromList) {

        List<Result> resultList = new ArrayList<>();

        if (fromList == null) {
            return resultList;
        }

        for (T from : fromList) {
            resultList.add(map(from));
        }

        return resultList;
    }

    @Override
    public abstract Result map(T from);
}
