/*
 * An append-only array of objects with an explicit size. Mode 1 starts without storage, and push
 * allocates 16 slots on first use; other modes preallocate 256. push grows the array by a quarter
 * when it is full, while pushIfRoom never grows it.
 */
package unnamed;

public final class ObjectStack {
    public int size;
    public Object[] elements;

    public ObjectStack(int mode) {
        switch (mode) {
            case 1:
                break;
            default:
                this.elements = new Object[256];
        }
    }

    public void push(Object element) {
        int count = this.size;
        Object[] array = this.elements;
        if (array == null) {
            array = new Object[16];
            this.elements = array;
        } else if (count == array.length) {
            // Grows by count/4: 16 slots become 20, then 25.
            Object[] grown = new Object[(count >> 2) + count];
            System.arraycopy(this.elements, 0, grown, 0, count);
            this.elements = grown;
            array = grown;
        }

        array[count] = element;
        ++count;
        this.size = count;
    }

    public void pushIfRoom(LinearRow row) {
        int count = this.size;
        Object[] array = this.elements;
        // When the array is full, the row is dropped with no growth and no error.
        if (count < array.length) {
            array[count] = row;
            ++count;
            this.size = count;
        }
    }
}
