// Stand-in for Firebase Firestore's Query: in-memory, for running the app without the Firebase
// backend. The documents of one collection, filtered and ordered.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.core.ViewSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Only equality and in filters and ordering with an explicit direction exist here. The real Query
 * also has range filters, limits, cursors and an orderBy(field) without a direction.
 */
public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    /** whereEqualTo and whereIn: the field must exist and equal one of the values. */
    private static final class Filter {
        final String field;
        final List<Object> values;

        Filter(String field, List<Object> values) {
            this.field = field;
            this.values = values;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Filter> filters;
    private final List<Order> orders;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.<Filter>emptyList(), Collections.<Order>emptyList());
    }

    private Query(FirebaseFirestore firestore, String path, List<Filter> filters, List<Order> orders) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Collections.singletonList(value));
    }

    /**
     * The real client rejects an empty or overlong values list, but here any length is taken, and
     * an empty list then matches no document.
     */
    public Query whereIn(String field, List<? extends Object> values) {
        return where(field, values);
    }

    /** Like Firestore, leaves out the documents that do not have the field. */
    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field, direction));
        return new Query(firestore, path, filters, more);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = run();
        List<DocumentChange> changes = DocumentChange.between(Collections.<DocumentSnapshot>emptyList(), documents);
        return FirebaseFirestore.finish(new QuerySnapshot(documents, changes), null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(this, null, listener);
    }

    /**
     * Hands a listener's result to listener as a QuerySnapshot. The name is the real client's;
     * unnamed.SnapshotListener calls it, and so do this stand-in's query listeners.
     */
    public static void c(Query query, EventListener<QuerySnapshot> listener, ViewSnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null) {
            listener.onEvent(null, error);
        } else {
            listener.onEvent(new QuerySnapshot(snapshot.getDocuments(), snapshot.getChanges()), null);
        }
    }

    private Query where(String field, List<? extends Object> values) {
        List<Object> normalized = new ArrayList<>();
        for (Object value : values) {
            normalized.add(Values.normalize(value));
        }
        List<Filter> more = new ArrayList<>(filters);
        more.add(new Filter(field, normalized));
        return new Query(firestore, path, more, orders);
    }

    /** The current result: document-id order unless ordered, ties by id in the last direction. */
    List<DocumentSnapshot> run() {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : firestore.documentsIn(path)) {
            if (matches(document)) {
                result.add(document);
            }
        }
        if (!orders.isEmpty()) {
            final boolean descending = orders.get(orders.size() - 1).direction == Direction.DESCENDING;
            Collections.sort(result, new Comparator<DocumentSnapshot>() {
                @Override
                public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                    for (Order order : orders) {
                        int byField = Values.compare(a.get(order.field), b.get(order.field));
                        if (byField != 0) {
                            return order.direction == Direction.DESCENDING ? -byField : byField;
                        }
                    }
                    int byId = a.getId().compareTo(b.getId());
                    return descending ? -byId : byId;
                }
            });
        }
        return result;
    }

    private boolean matches(DocumentSnapshot document) {
        Map<String, Object> data = document.getData();
        for (Filter filter : filters) {
            Object value = Values.lookup(data, filter.field);
            boolean found = false;
            for (Object wanted : filter.values) {
                found = found || (value != Values.MISSING && Values.equal(value, wanted));
            }
            if (!found) {
                return false;
            }
        }
        for (Order order : orders) {
            if (Values.lookup(data, order.field) == Values.MISSING) {
                return false;
            }
        }
        return true;
    }
}
