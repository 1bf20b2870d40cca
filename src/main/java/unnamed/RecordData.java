/*
 * Plain holder for a record's texts, button labels and two lists. Both lists start empty and are
 * never replaced; every string starts null.
 */
package unnamed;

import java.util.ArrayList;

public final class RecordData {
    public String text1;
    public String text2;
    public String text3;
    public final ArrayList entries = new ArrayList();
    public final ArrayList tags = new ArrayList();

    public String text4;
    public String cancelText;
    public String okText;
}
