package unnamed;

/**
 * Watches the investment page's watch-list buttons (InvestProductSelectionWidget.setCollectListener);
 * the widget reads the page from it.
 */
public interface CollectListener {
}
