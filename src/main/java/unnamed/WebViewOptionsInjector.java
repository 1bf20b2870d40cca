package unnamed;

import com.android.lanrovan.webview.app.WacWebViewFragment;

/**
 * When the web view is created, shows the nav bar and sets its theme 2 (white). Then it continues the chain.
 */
public final class WebViewOptionsInjector implements WebViewListener {
    @Override
    public final void onWebViewCreate(WebViewState state, Stoppable stoppable, Advanceable advanceable) {
        ConfigPair helper = ((WacWebViewFragment) state.host.getHost()).getNavBar().getHelper();
        helper.getClass();
        // Each applyOption call carries one field, shown first and then the theme.
        NavOption navOption = new NavOption();
        navOption.show = Boolean.TRUE;
        helper.config.applyOption(helper.source, navOption);
        ConfigPair helper2 = ((WacWebViewFragment) state.host.getHost()).getNavBar().getHelper();
        helper2.getClass();
        NavOption navOption2 = new NavOption();
        navOption2.themeStyle = 2;
        helper2.config.applyOption(helper2.source, navOption2);
        ((Chain) advanceable).next();
    }
}
