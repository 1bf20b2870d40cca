/*
 * Click listener on a product selection widget that either adds or removes a product from the
 * collection. The widget, position, key and product are fixed when the listener is built and
 * passed on to the widget's static handler.
 */
package unnamed;

import android.view.View;

import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.view.FinanceProductSelectionWidget;

public final class ProductClickListener implements View.OnClickListener {
        public final int type;
        public final FinanceProductSelectionWidget widget;
        public final int position;
        public final int key;
        public final Product item;
        public ProductClickListener(FinanceProductSelectionWidget widget, int position, int key, Product item,int type){
            this.type = type;
            this.widget = widget;
            this.position = position;
            this.key = key;
            this.item = item;
        }
        @Override
        public final void onClick(View v) {

            // type 0 calls the add handler, and any other value calls the delete handler.
            if(this.type == 0){
                FinanceProductSelectionWidget.handleAddCollectClick(widget,position,key,item,v);
            }else{
                FinanceProductSelectionWidget.handleDelCollectClick(widget,position,key,item,v);
            }

        }

}
