/*
 * Base target for an image load. It holds the current LoadRequest and requires subclasses to
 * report a size through getSize and to take the result in onResourceReady. The start, failure,
 * clear and lifecycle callbacks are left empty for overriding.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ImageTarget implements LifecycleAware {

    private LoadRequest request;

    public abstract void getSize(SizeCallback cb);

    public LoadRequest getRequest() {
        return request;
    }

    public void setRequest(LoadRequest request) {
        this.request = request;
    }

    public void onLoadStarted(Drawable placeholder) {
    }

    public void onLoadFailed(Exception e, Drawable errorDrawable) {

    }

    public abstract void onResourceReady(Object resource, LoadAnimation animation);

    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

}
