/*
 * Builds a sequence with ordering 1 holding FadeTransition(2), BoundsTransition and
 * FadeTransition(1), in that order.
 */
package unnamed;

public final class DefaultPipeline extends TransitionSequence {

	public DefaultPipeline() {
		this.setOrdering(1);
		this.addTransition(new FadeTransition(2));
		this.addTransition(new BoundsTransition());
		this.addTransition(new FadeTransition(1));
	}
}
