package com.finance.home.presentation.view.list.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.finance.home.presentation.view.ViewError;
import com.finance.home.presentation.view.list.models.ErrorViewModel_;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The product section of the v2 finance home: one title row per classify and one row per
 * product; without products, the load error is shown instead.
 */
@RunWith(RobolectricTestRunner.class)
public class Product2WrapperTest {

    /** A list controller holding what the home would pass to the section. */
    static final class SectionController extends FinanceController {
        List<Classify> products;
        ViewError error;
        final Product2Wrapper wrapper = new Product2Wrapper(this);

        @Override
        protected void buildModels() {
            wrapper.showProducts(products, error);
        }
    }

    @Test
    public void showsATitleRowPerClassifyAndARowPerProduct() {
        SectionController controller = new SectionController();
        controller.products = Arrays.asList(classify(7, "稳健理财",
                product("季季盈", "4.10", "4.60", "七日年化"), product("月月盈", "3.20", null, "近一年")));
        List<EpoxyModel<?>> models = build(controller);
        assertEquals(3, models.size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView title = (TextView) bind(activity, models.get(0));
        assertEquals("稳健理财", title.getText().toString());
        View row = bind(activity, models.get(1));
        assertEquals("季季盈", ((TextView) row.findViewById(R.id.tv_classify_product_title)).getText().toString());
        assertEquals("4.10~4.60", ((TextView) row.findViewById(R.id.tv_classify_rate)).getText().toString());
        View row2 = bind(activity, models.get(2));
        assertEquals("3.20", ((TextView) row2.findViewById(R.id.tv_classify_rate)).getText().toString());
        assertEquals("近一年", ((TextView) row2.findViewById(R.id.tv_classify_rate_desc)).getText().toString());
    }

    @Test
    public void showsTheErrorOnlyWhenThereAreNoProducts() {
        SectionController controller = new SectionController();
        controller.error = new ViewError("网络异常", 1);
        List<EpoxyModel<?>> models = build(controller);
        assertEquals(2, models.size());
        assertTrue(models.get(1) instanceof ErrorViewModel_);

        controller.products = Arrays.<Classify>asList();
        assertEquals(0, build(controller).size());
    }

    private static List<EpoxyModel<?>> build(SectionController controller) {
        controller.requestModelBuild();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.getAdapter().getCopyOfModels();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bind(Activity activity, EpoxyModel model) {
        View view = LayoutInflater.from(activity).inflate(model.getLayout(), new FrameLayout(activity), false);
        model.bind(view);
        return view;
    }

    private static Classify classify(int id, String name, Product... products) {
        Classify classify = new Classify();
        classify.setClassifyId(id);
        classify.setClassifyName(name);
        classify.setProducts(Arrays.asList(products));
        return classify;
    }

    private static Product product(String title, String min, String max, String text) {
        Product product = new Product();
        product.setTitle(title);
        Product.Rate rate = new Product.Rate();
        rate.setMin(min);
        rate.setMax(max);
        rate.setText(text);
        product.setRate(rate);
        product.setUrl("http://127.0.0.1/product/" + title);
        return product;
    }
}
