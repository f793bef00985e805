/*
 * Adds a HashMap from key to entry beside the inherited linked list, so lookups, putIfAbsent and
 * the parent's remove find entries by hash instead of walking the list, while order and iterator
 * notification stay with the parent.
 */
package util.collect;

import java.util.HashMap;

public class SimpleCache<K, V> extends IterableLinkedMap<K, V> {
    public HashMap<K, Entry<K, V>> map = new HashMap<>();

    public boolean contains(K eventId) {
        return map.containsKey(eventId);
    }

    @Override
    public Entry<K, V> entryFor(K key) {
        return map.get(key);
    }

    @Override
    public V putIfAbsent(K key, V v) {
        Entry<K, V> entry = map.get(key);
        if (entry != null) {
            return entry.value;
        }
        map.put(key, addEntry(key, v));
        return null;
    }

    @Override
    public V remove(K key) {
        V v = super.remove(key);
        map.remove(key);
        return v;
    }
}
