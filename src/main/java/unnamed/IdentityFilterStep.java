/*
 * No-op image transform: one shared instance with an empty id that returns the resource unchanged,
 * ignoring width and height.
 */
package unnamed;

public final class IdentityFilterStep implements ImageTransform {

	public static final IdentityFilterStep INSTANCE = new IdentityFilterStep();

	@Override
	public final String getId() {
		return "";
	}

	@Override
	public final ImageResource apply(final ImageResource resource, final int width, final int height) {
		return resource;
	}
}
