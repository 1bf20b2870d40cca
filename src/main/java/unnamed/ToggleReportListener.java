package unnamed;

public final class ToggleReportListener implements ToggleListener {

	public final int source;

	public ToggleReportListener(final int source) {
		this.source = source;
	}

	@Override
	public final void onToggle(boolean newState) {
		// On reports 1 and off reports 2; 0 is never sent.
		int state = newState ? 1 : 2;
		EventReporter.report(source, state);
	}
}
