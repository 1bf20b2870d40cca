package unnamed;

import java.util.ArrayList;

/** The asset page's row of info icons, one InfoIconItem each. */
public final class InfoIconSection {
    public ArrayList items;
}
