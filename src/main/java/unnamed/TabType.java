package unnamed;

/**
 * The main screen tab a NotifySwitchTabPageReceiver broadcast asks for (extra "EXTRA_TAB_TYPE"):
 * recommend (home) 1, market 2, fund 3, discovery 4, asset 5; FUND_WAX opens the fund tab too.
 * pageName is the sub-tab to show there, null for the tab's default.
 */
public enum TabType {
    RECOMMEND, MARKET, FUND, DISCOVERY, ASSET, FUND_WAX;

    public String pageName;
}
