/*
 * Mutable holder of a TradeItemBean with a text and an integer count.
 */
package unnamed;

import com.finance.asset.data.entity.TradeItemBean;

public final class TradeItemWrapper {
    public String text;
    public int count;
    public TradeItemBean item;
}
