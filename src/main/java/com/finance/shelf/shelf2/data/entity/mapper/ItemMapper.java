package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.home.data.entity.product.ClassifiesBean;
import com.finance.shelf.shelf2.data.entity.ItemBean;
import com.lanrovan.android.finance.domain.model.Classify;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ItemMapper implements IMapper<ItemBean, List<Classify>> {

    private final ProductsMapper productsMapper;

    @Inject
    ItemMapper(ProductsMapper productsMapper) {
        this.productsMapper = productsMapper;
    }

    /**
     * A null bean or a null classify list gives null, not an empty list. Null entries are skipped,
     * so the result can be shorter than the input.
     */
    @Override
    public List<Classify> map(ItemBean from) {
        if (from == null) {
            return null;
        }

        if (from.getClassifies() == null) {
            return null;
        }

        List<Classify> list = new ArrayList<>();
        for (ClassifiesBean classifyBean : from.getClassifies()) {
            Classify classify = map(classifyBean, from.getServerTimestamp());
            if (classify == null) {
                continue;
            }

            list.add(classify);
        }

        return list;
    }

    /**
     * Each classify's products are mapped against the same server timestamp, taken from the
     * enclosing item.
     */
    private Classify map(ClassifiesBean from, long serverTimestamp) {
        if (from == null) {
            return null;
        }

        Classify to = new Classify();
        to.setClassifyId(from.getClassifyId());
        to.setClassifyName(from.getClassifyName());
        to.setUrl(from.getUrl());
        to.setProducts(productsMapper.map(from.getProducts(), serverTimestamp));
        return to;
    }
}
