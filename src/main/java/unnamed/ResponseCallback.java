/*
 * Single callback that receives a response as an untyped Object.
 */
package unnamed;

public interface ResponseCallback
{
	public abstract void onResponse(Object response);
}
