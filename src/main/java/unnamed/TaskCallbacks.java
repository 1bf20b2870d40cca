/*
 * Attach and detach hooks take only an EmptyResultEmitter; bind and unbind hooks also receive the
 * ChangeEvent involved.
 */
package unnamed;

public interface TaskCallbacks
{
	public abstract void onAttach(EmptyResultEmitter emptyresultemitter);

	public abstract void onBind(ChangeEvent changeevent, EmptyResultEmitter emptyresultemitter);

	public abstract void onDetach(EmptyResultEmitter emptyresultemitter);

	public abstract void onUnbind(ChangeEvent changeevent, EmptyResultEmitter emptyresultemitter);
}
