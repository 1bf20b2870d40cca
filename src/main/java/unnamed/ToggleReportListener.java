/*
 * On each toggle result, reports a login-enter-page event with the source given at construction
 * and status 1 for true or 2 for false.
 */
package unnamed;

import com.evnotia.skyline.bean.FinanceWcbLoginEnterPage;

public final class ToggleReportListener implements ToggleListener {

	public final int source;

	public ToggleReportListener(final int source) {
		this.source = source;
	}

	@Override
	public final void onResult(boolean newState) {
		int state = newState ? 1 : 2;
		FinanceWcbLoginEnterPage page = new FinanceWcbLoginEnterPage();
		page.setLogin_source(source);
		page.setLogin_status(state);
		EventReporter.report(FinanceWcbLoginEnterPage.EVENT_NAME, page);
	}
}
