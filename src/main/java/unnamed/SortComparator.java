/*
 * A Comparator whose ordering rule is chosen by kind. The rules order int arrays by their first
 * element, views by elevation, files by modification time, RecyclerView prefetch tasks, camera
 * sizes, strings case-insensitively, reflected fields by name, timed entries by time then sequence
 * and, by default, priority items. Kind 5 never returns a result. Callers must pass objects that
 * match the cast for their kind.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compareTo;
        switch (kind) {
            case 0:
                // Ascending by element 0, so each array must have at least one element.
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 1:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap viewMap = ViewRegistry.viewMap;
                // Higher Z sorts first. Below API 21 every Z reads 0, so all views compare equal.
                float z = Build.VERSION.SDK_INT >= 21 ? ViewApi21.getZ(view) : 0.0f;
                float otherZ = Build.VERSION.SDK_INT >= 21 ? ViewApi21.getZ(view2) : 0.0f;
                if (z > otherZ) {
                    return -1;
                }
                return z < otherZ ? 1 : 0;
            case 2:
                long lastModified = ((File) obj).lastModified();
                long lastModified2 = ((File) obj2).lastModified();
                // Oldest first. File.lastModified returns 0 for a missing file, so missing files
                // sort to the front.
                if (lastModified >= lastModified2) {
                    return lastModified == lastModified2 ? 0 : 1;
                }
                return -1;
            case 3:
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask otherTask = (PrefetchTask) obj2;
                RecyclerView recyclerView = task.recyclerView;
                // Tasks without a RecyclerView go last. Then immediate tasks come first, then
                // higher velocity, then smaller distance.
                if ((recyclerView == null) != (otherTask.recyclerView == null)) {
                    return recyclerView == null ? 1 : -1;
                } else if (task.immediate != otherTask.immediate) {
                    return task.immediate ? -1 : 1;
                } else {
                    // For velocities 5 and 3 the result is 3−5=−2, so the faster task comes before
                    // the slower one.
                    int velocityDiff = otherTask.velocity - task.velocity;
                    if (velocityDiff != 0) {
                        return velocityDiff;
                    }
                    int distanceDiff = task.distance - otherTask.distance;
                    if (distanceDiff != 0) {
                        return distanceDiff;
                    }
                    return 0;
                }
            case 4:
                Camera.Size size = (Camera.Size) obj;
                // The aspect-ratio penalty sits in bits 16 and up, so it outweighs width.
                // 1920×1080 scores −1920 and 1280×720 scores −1280, so 1920 wins. 640×480 differs
                // by 0.444 from the ratio, which gives 444<<16 minus 640, a large positive score,
                // so it goes after both.
                Camera.Size size2 = (Camera.Size) obj2;
                // Prefer sizes closest to 16:9, then larger widths
                return ((((int) (Math.abs(((float) size.width / size.height) - 1.7777778f) * 1000.0f)) << 16) - size.width)
                        - ((((int) (Math.abs(((float) size2.width / size2.height) - 1.7777778f) * 1000.0f)) << 16) - size2.width);
            case 5:
                if (obj == null) {
                    obj2.getClass();
                    throw new ClassCastException();
                }
                throw new ClassCastException();
            case 6:
                String text = (String) obj;
                String otherText = (String) obj2;
                // The same reference, including two nulls, compares equal, and null sorts before
                // any string.
                if (text == otherText) {
                    return 0;
                }
                if (text == null) {
                    return -1;
                }
                if (otherText == null) {
                    return 1;
                }
                return String.CASE_INSENSITIVE_ORDER.compare(text, otherText);
            case 7:
                Field field = (Field) obj;
                Field field2 = (Field) obj2;
                // If either field is null, the pair counts as equal.
                if (field != null && field2 != null) {
                    return field.getName().compareTo(field2.getName());
                }
                return 0;
            case 8:
                TimedEntry entry = (TimedEntry) obj;
                TimedEntry otherEntry = (TimedEntry) obj2;
                long time = entry.time;
                long otherTime = otherEntry.time;
                // Equal times are ordered by sequence, which gives a strict order whenever the
                // sequences differ.
                if (time == otherTime) {
                    long sequence = entry.sequence;
                    long otherSequence = otherEntry.sequence;
                    if (sequence < otherSequence) {
                        return -1;
                    }
                    return sequence <= otherSequence ? 0 : 1;
                } else if (time < otherTime) {
                    return -1;
                } else {
                    return time <= otherTime ? 0 : 1;
                }
            default:
                PriorityItem left = (PriorityItem) obj;
                PriorityItem right = (PriorityItem) obj2;
                // Ascending priority, so lower values sort first.
                compareTo = left.priority - right.priority;
                break;
        }
        return compareTo;
    }
}
