package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class WrappedCollection implements Collection {
    public final Object backing;
    public final int kind;

    @Override // Collection
    public boolean add(Object o) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // Collection
    public boolean addAll(Collection collection) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // Collection
    public void clear() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                ((UriFetcher2) backing).cancelLoad();
                return;
        }
    }

    @Override // Collection
    public boolean contains(Object obj) {
        switch (kind) {
            case 0:
                Object[] objArr = (Object[]) backing;
                int i = 0;
                if (obj == null) {
                    int length = objArr.length;
                    while (true) {
                        if (i >= length) {
                            i = -1;
                            break;
                        } else if (objArr[i] == null) {
                            break;
                        } else {
                            i++;
                        }
                    }
                } else {
                    int length2 = objArr.length;
                    while (true) {
                        if (i >= length2) {
                            i = -1;
                            break;
                        } else if (obj.equals(objArr[i])) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                return i >= 0;
            default:
                return ((UriFetcher2) backing).getIndex(obj) >= 0;
        }
    }

    @Override // Collection
    public boolean containsAll(Collection collection) {
        switch (kind) {
            case 0:
                Collection collection2 = collection;
                if (!collection2.isEmpty()) {
                    for (Object obj : collection2) {
                        if (!contains(obj)) {
                            return false;
                        }
                    }
                }
                return true;
            default:
                for (Object obj2 : collection) {
                    if (!contains(obj2)) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override // Collection
    public boolean isEmpty() {
        switch (kind) {
            case 0:
                return ((Object[]) backing).length == 0;
            default:
                return ((UriFetcher2) backing).getCount() == 0;
        }
    }

    @Override // Collection
    public Iterator iterator() {
        switch (kind) {
            case 0:
                return kotlin.jvm.internal.ArrayIteratorKt.iterator((Object[]) backing);
            default:
                return new IndexedIterator((UriFetcher2) backing, 1);
        }
    }

    @Override // Collection
    public boolean remove(Object obj) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                UriFetcher2 uriFetcher22 = (UriFetcher2) backing;
                int index = uriFetcher22.getIndex(obj);
                if (index >= 0) {
                    uriFetcher22.removeAt(index);
                    return true;
                }
                return false;
        }
    }

    @Override // Collection
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                UriFetcher2 uriFetcher22 = (UriFetcher2) backing;
                int count = uriFetcher22.getCount();
                boolean z = false;
                for (int i2 = 0; i2 < count; i2++) {
                    if (collection.contains(uriFetcher22.getItem(i2, 1))) {
                        uriFetcher22.removeAt(i2);
                        count--;
                        i2--;
                        z = true;
                    }
                }
                return z;
        }
    }

    @Override // Collection
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                UriFetcher2 uriFetcher22 = (UriFetcher2) backing;
                int count = uriFetcher22.getCount();
                boolean z = false;
                for (int i = 0; i < count; i++) {
                    if (!collection.contains(uriFetcher22.getItem(i, 1))) {
                        uriFetcher22.removeAt(i);
                        count--;
                        i--;
                        z = true;
                    }
                }
                return z;
        }
    }

    @Override // Collection
    public int size() {
        switch (kind) {
            case 0:
                return ((Object[]) backing).length;
            default:
                return ((UriFetcher2) backing).getCount();
        }
    }

    @Override // Collection
    public Object[] toArray() {
        switch (kind) {
            case 0:
                Object[] objArr = (Object[]) backing;
                Object[] copyOf = Arrays.copyOf(objArr, objArr.length, Object[].class);
                return copyOf;
            default:
                UriFetcher2 uriFetcher22 = (UriFetcher2) backing;
                Object[] objArr2 = new Object[uriFetcher22.getCount()];
                int length = objArr2.length;
                for (int i = 0; i < length; i++) {
                    objArr2[i] = uriFetcher22.getItem(i, 1);
                }
                return objArr2;
        }
    }

    @Override // Collection
    public Object[] toArray(Object[] objArr) {
        switch (kind) {
            case 0:
                return AppUtils4.collectionToTypedArray(this, objArr);
            default:
                return ((UriFetcher2) backing).toArray(objArr, 1);
        }
    }

    public WrappedCollection(Object backing, int kind) {
        this.kind = kind;
        this.backing = backing;
    }
}
