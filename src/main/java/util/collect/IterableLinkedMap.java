/*
 * Keeps key-value entries in a doubly linked list in insertion order, finding keys by walking from
 * the head, with putIfAbsent never replacing a value. Iterators handed out are registered in a
 * weak map, and remove calls each registered one before unlinking the entry, so an iterator
 * positioned on or ending at that entry can step past it using links that are still intact.
 * iterator() walks head to tail and also drives toString, equals and hashCode.
 */
package util.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

// linked map whose iterators stay valid while entries are removed
public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public Entry<K, V> head, tail;
    public int size = 0;


    /**
     * Immutable node: key and value are final and setValue throws, so only the previous and next
     * links change.
     */
    public static class Entry<K, V> implements Map.Entry<K, V> {
        public Entry<K, V> previous, next;
        public final K key;
        public final V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Entry)) return false;
            Entry entry = (Entry) o;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
    }

    public interface EntryRemovalListener<K, V> {
        void onEntryRemoved(Entry<K, V> e);
    }

    public abstract static class BaseIterator<K, V> implements Iterator, EntryRemovalListener<K, V> {
        public Entry<K, V> end;
        public Entry<K, V> cursor;

        public BaseIterator(Entry<K, V> start, Entry<K, V> end) {
            this.end = end;
            this.cursor = start;
        }

        /**
         * Removing an entry that is both cursor and end ends the iteration. If only end goes, end
         * moves one step back through nextNode; if only cursor goes, cursor steps on through
         * prevNode as next would, since the entry's links are still in place.
         */
        @Override
        public void onEntryRemoved(Entry<K, V> entry) {
            if (end == entry && entry == cursor) {
                cursor = null;
                end = null;
            }
            if (end == entry) {
                end = nextNode(end);
            }
            if (cursor == entry) {
                cursor = cursor != end && end != null ? prevNode(cursor) : null;
            }
        }

        public abstract Entry<K, V> nextNode(Entry<K, V> node);

        public abstract Entry<K, V> prevNode(Entry<K, V> node);

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public Object next() {
            Entry<K, V> result = cursor;
            // Reaching end, or a null end, stops iteration after this result. With A, B, C walked
            // from A to C, next returns A, B and C and the cursor then becomes null.
            cursor = cursor != end && end != null ? prevNode(cursor) : null;
            return result;
        }
    }

    /**
     * Its step is previous, so it walks through previous links from its start toward end.
     */
    public static class ForwardIterator<K, V> extends BaseIterator<K, V> {
        public ForwardIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override
        public Entry<K, V> nextNode(Entry<K, V> node) {
            return node.next;
        }

        @Override
        public Entry<K, V> prevNode(Entry<K, V> node) {
            return node.previous;
        }
    }

    /**
     * Its step is next, so when built from head to tail, as iterator() does, it walks in insertion
     * order.
     */
    public static class ReverseIterator<K, V> extends BaseIterator<K, V> {
        public ReverseIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override
        public Entry<K, V> nextNode(Entry<K, V> node) {
            return node.previous;
        }

        @Override
        public Entry<K, V> prevNode(Entry<K, V> node) {
            return node.next;
        }
    }

    /**
     * Weak keys let an iterator that is no longer referenced drop out after garbage collection
     * instead of being told of every later removal.
     */
    public WeakHashMap<EntryRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();

    /**
     * Walks head to tail reading links at each call, so entries appended during iteration are
     * reached; current is null and first is true before the first next.
     */
    public class SupportIterator implements Iterator, EntryRemovalListener<K, V> {
        public Entry<K, V> current;
        public boolean first = true;

        @Override
        public boolean hasNext() {
            if (first) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public void onEntryRemoved(Entry e) {
            // When its current entry is removed it steps back to the previous one, so the next
            // call reads that entry's updated next link; removing the head sets first again so
            // next restarts at the new head.
            if (e == current) {
                current = current.previous;
                first = current == null;
            }
        }

        @Override
        public Object next() {
            if (first) {
                first = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

    }

    public SupportIterator iteratorWithListener() {
        SupportIterator iterator = new SupportIterator();
        iterators.put(iterator, false);
        return iterator;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        ReverseIterator iterator = new ReverseIterator(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    public Entry<K, V> entryFor(K key) {
        Entry<K, V> entry = head;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    /**
     * Appends without checking for the key, so a direct call can add a duplicate, and entryFor,
     * searching from the head, returns the older entry first.
     */
    public Entry<K, V> addEntry(K key, V v) {
        Entry<K, V> entry = new Entry<K, V>(key, v);
        size++;
        if (tail == null) {
            tail = head = entry;
            return entry;
        }
        tail.next = entry;
        entry.previous = tail;
        tail = entry;
        return entry;
    }

    public V putIfAbsent(K key, V v) {
        Entry<K, V> entry = entryFor(key);
        if (entry != null) {
            return entry.value;
        }
        addEntry(key, v);
        return null;
    }

    public V remove(K key) {
        Entry<K, V> entry = entryFor(key);
        if (entry == null) {
            return null;
        }
        size--;
        // Iterators are told before unlinking because they read the removed entry's previous and
        // next links.
        if (!iterators.isEmpty()) {
            for (EntryRemovalListener<K, V> iter : iterators.keySet()) {
                iter.onEntryRemoved(entry);
            }
        }
        Entry<K, V> previous = entry.previous;
        if (previous != null) {
            previous.next = entry.next;
        } else {
            head = entry.next;
        }
        Entry<K, V> next = entry.next;
        if (next != null) {
            next.previous = previous;
        } else {
            tail = previous;
        }
        entry.next = entry.previous = null;
        return entry.value;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            result.append(it.next().toString());
            if (it.hasNext()) {
                result.append(", ");
            }
        }
        result.append("]");
        return result.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof IterableLinkedMap)) return false;

        IterableLinkedMap other = ((IterableLinkedMap) obj);
        // Order matters: two maps are equal only if their entries match pairwise in iteration
        // order.
        if (size != other.size) return false;
        Iterator<Map.Entry<K, V>> thisIter = iterator();
        Iterator thOtherIter = other.iterator();
        while (thisIter.hasNext() && thOtherIter.hasNext()) {
            Map.Entry<K, V> entryThis = thisIter.next();
            Object entryOther = thOtherIter.next();
            if (entryThis == null && entryOther != null
                    || entryThis != null && !entryThis.equals(entryOther)) {
                return false;
            }
        }
        return !(thisIter.hasNext() || thOtherIter.hasNext());
    }

    @Override
    public int hashCode() {
        Iterator<Map.Entry<K, V>> it = iterator();
        int hash = 0;
        while (it.hasNext()) {
            // A plain sum, so the result does not depend on order, and maps that are equal here
            // always hash the same.
            hash += it.next().hashCode();
        }
        return hash;
    }
}
