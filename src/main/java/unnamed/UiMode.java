package unnamed;

/** Setting row kinds: COMMON shows the arrow, SWITCH shows a switch. */
public enum UiMode {
    COMMON,
    SWITCH
}
