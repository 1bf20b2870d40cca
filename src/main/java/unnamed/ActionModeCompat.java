package unnamed;

/** The tree's own action modes, as AppCompat action modes. */
public abstract class ActionModeCompat extends androidx.appcompat.view.ActionMode {
}
