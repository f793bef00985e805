/*
 * Copies each element that the sequence's iterator yields, in order, into a new ArrayList and
 * returns it through ListUtils.wrap.
 */
package collection;

import util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableToList extends SequenceUtils {

    public static final List toList(Sequence sequence) {
        ArrayList list = new ArrayList<>();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            list.add(item);
        }

        return ListUtils.wrap(list);
    }
}
