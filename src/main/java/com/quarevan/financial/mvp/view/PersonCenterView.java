package com.quarevan.financial.mvp.view;

/**
 * The person centre page as the password-manage presenter sees it.
 */
public interface PersonCenterView extends IView {

    /**
     * show: whether the deposit (custody) password row is shown; model: its status text, the
     * colour of that text and the address of the password page (null keeps what is shown).
     */
    void updateView(boolean show, ViewModel model);

    final class ViewModel {
        private final boolean custodySwitch;
        private final String text;
        private final int colorRes;
        private final String dealPasswordUrl;

        public ViewModel(boolean custodySwitch, String text, int colorRes, String dealPasswordUrl) {
            this.custodySwitch = custodySwitch;
            this.text = text;
            this.colorRes = colorRes;
            this.dealPasswordUrl = dealPasswordUrl;
        }

        public String getText() {
            return text;
        }

        public int getColorRes() {
            return colorRes;
        }

        public String getDealPasswordUrl() {
            return dealPasswordUrl;
        }
    }
}
