package app.analytics;

import java.util.HashSet;

//关键事件白名单
public final class EventAllowlist {
    public final n6.a_2.a_3 listener;
    public final HashSet allowedEvents;

    public EventAllowlist(a5.a_2 firebase, q6.b_2 listener) {
        this.listener = listener;
        firebase.a(new AllowlistEventListener(this));
        // The set starts empty, so no event passes until names are added.
        this.allowedEvents = new HashSet();
    }
}
