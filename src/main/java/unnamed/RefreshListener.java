/*
 * Single no-argument callback for refresh events.
 */
package unnamed;

public interface RefreshListener
{
	void onRefresh();
}
