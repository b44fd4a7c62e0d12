/*
 * Builds new insertion-ordered sets from a set and a collection, as a difference or a union, and
 * returns a newly built set instead of changing either input. The union sizes its set up front
 * from both input sizes.
 */
package app.collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SetsKt {
    public static final Set minus(Set set, LinkedHashSet elements) {
        Collection toRemove = elements;
        // An empty removal collection skips the filtering loop, and the result comes straight from
        // CollectionsKt.toSet on the input set.
        if (toRemove.isEmpty()) {
            return CollectionsKt.toSet(set);
        }
        if (toRemove instanceof Set) {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            // Walks the input in order, so the result keeps its order; for example, {1,2,3} minus
            // {2} gives {1,3}.
            for (Object element : set) {
                if (!toRemove.contains(element)) {
                    linkedHashSet.add(element);
                }
            }
            return linkedHashSet;
        }
        LinkedHashSet linkedHashSet2 = new LinkedHashSet(set);
        linkedHashSet2.removeAll(toRemove);
        return linkedHashSet2;
    }

    public static final LinkedHashSet plus(Set set, Collection elements) {
        Number size = elements.size();
        int capacity;
        if (size != null) {
            int intValue = size.intValue();
            capacity = set.size() + intValue;
        } else {
            capacity = set.size() * 2;
        }
        // Expected size is both sizes added; for example, 3 + 2 = 5 goes through mapCapacity so
        // the set need not grow while both inputs are added.
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(capacity));
        // The set's elements go in first and keep their positions; any element already present is
        // not added twice.
        linkedHashSet.addAll(set);
        CollectionsKt.addAll(linkedHashSet, elements);
        return linkedHashSet;
    }
}
