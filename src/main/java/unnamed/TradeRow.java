package unnamed;

import com.finance.asset.data.entity.TradeItemBean;

/**
 * One row of the finance trade record list: count 0 a section title (text), 1 a trade, 2 the last
 * trade of a section, 3 the empty placeholder.
 */
public final class TradeRow {
    public String text;
    public int count;
    public TradeItemBean item;
}
