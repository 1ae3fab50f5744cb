// Stand-in for the library's read-only iterator: it passes on another iterator and refuses remove.
package androidx.datastore.preferences.protobuf;

import java.util.Iterator;

public final class k0_2 implements Iterator {
    public final Iterator iterator;

    public k0_2(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
