/*
 * Defines five fixed modes, each holding an int value and accessible and temporary flags, plus
 * VALUES, whose index equals each mode's value.
 */
package unnamed;

public final class PresentationMode {
  public static final PresentationMode DEFAULT;
  public static final PresentationMode NONE;
  public static final PresentationMode CUSTOM;
  public static final PresentationMode ALTERNATE;
  public static final PresentationMode[] VALUES;
  static {
    PresentationMode p = new PresentationMode(0, true, false);
    DEFAULT = p;

    // Value 1 is the only mode with temporary set. It has no named constant and is reached only
    // through VALUES[1].
    p = new PresentationMode(1, true, true);

    // NONE is the only mode with accessible false.
    NONE = new PresentationMode(2, false, false);

    CUSTOM = new PresentationMode(3, true, false);

    ALTERNATE = new PresentationMode(4, true, false);

    PresentationMode[] p2 = new PresentationMode[5];
    p2[0] = DEFAULT;
    p2[1] = p;

    p2[2] = NONE;

    p2[3] = CUSTOM;

    p2[4] = ALTERNATE;

    VALUES = p2;
  }

  public final int value;
  public final boolean accessible;
  public final boolean temporary;

  public PresentationMode(int value, boolean accessible, boolean temporary) {
    this.value = value;
    this.accessible = accessible;
    this.temporary = temporary;
  }
}
