/*
 * Names four animation phases, from undefined through setup and moving to finished.
 */
package unnamed;

public enum AnimationState {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED;

    private AnimationState() {
    }
}
