/*
 * ResourceStore whose empty-state check just reports the flag fixed at construction.
 */
package unnamed;

public final class FlagStateCondition extends ResourceStore {
	public final boolean flag;

	public FlagStateCondition(StateHolder stateHolder, boolean flag) {
		super(stateHolder);
		this.flag = flag;
	}

	@Override
	public final boolean isEmptyState() {
		return flag;
	}
}
