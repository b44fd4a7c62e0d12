/*
 * Tests nearby-rider marker data against a rider list given at construction: test returns true
 * when no rider in the list has the same id as the marker's rider. A null list makes every item
 * test true, and the search stops at the first matching id.
 */
package app.maps;

import app.graphql.NearByRidersQuery;

import java.util.function.Predicate;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MatchingItemPredicate implements Predicate {
    /**
     * May be null; test checks for that and treats it as an empty list.
     */
    public final List riders;

    // True when the marker's rider is no longer in the list.
    @Override
    public final boolean test(Object item) {
        Object obj;
        Iterable iterable = this.riders;
        NearByRidersMarkerData nearbyRiderMarkerData = (NearByRidersMarkerData) item;
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                NearByRidersQuery.NearByRider nearByRider = (NearByRidersQuery.NearByRider) obj;
                // Ids are compared with areEqual, so a null entry or a rider with no id matches a
                // marker whose rider or id is null.
                Integer num = nearByRider != null ? nearByRider.getId() : null;
                NearByRidersQuery.NearByRider nearByRider2 = nearbyRiderMarkerData != null ? nearbyRiderMarkerData.getRider() : null;
                if (Intrinsics.areEqual(num, nearByRider2 != null ? nearByRider2.getId() : null)) {
                    break;
                }
            }
            obj = (NearByRidersQuery.NearByRider) obj;
        } else {
            obj = null;
        }
        // obj is null only when the loop ran out without a match or the list was null.
        return obj == null;
    }

    public MatchingItemPredicate(List riders) {
        this.riders = riders;
    }
}
