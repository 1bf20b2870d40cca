package unnamed;

/** The main screen's tabs are numbered 1 (home) to 5 (asset); their fragment slots 0 to 4. */
public final class TabOrdinals {
    private TabOrdinals() {
    }

    /** The slot of a tab, or -1 for no tab (0, before the first switch). */
    public static int indexOf(int tab) {
        return tab >= 1 && tab <= 5 ? tab - 1 : -1;
    }
}
