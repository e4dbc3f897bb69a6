// Stand-in for Realm's native runtime: an in-memory store written from this app's calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A query over the stored objects of one class, or over the items of a RealmList. Conditions
 * name model fields, which are read through reflection.
 */
public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<E> list;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        this.list = null;
    }

    RealmQuery(RealmList<E> list) {
        this.clazz = null;
        this.list = list;
    }

    // --
    // Conditions
    // --

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        // Field names are checked only when the query runs, while Realm throws
        // IllegalArgumentException for an unknown name in equalTo itself.
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    // --
    // Results
    // --

    public E findFirst() {
        List<E> found = run(null, null);
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<>(this, new String[] { fieldName }, new Sort[] { sortOrder });
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(this, fieldNames, sortOrders);
    }

    /**
     * The objects that meet every condition, in stored order or sorted by the given fields.
     */
    List<E> run(final String[] sortFields, final Sort[] sortOrders) {
        List<E> found = new ArrayList<>();
        for (E object : list != null ? new ArrayList<>(list) : Realm.objects(clazz)) {
            boolean matches = true;
            for (int i = 0; i < fieldNames.size() && matches; i++) {
                matches = same(value(object, fieldNames.get(i)), values.get(i));
            }
            if (matches) {
                found.add(object);
            }
        }
        if (sortFields != null) {
            Collections.sort(found, (a, b) -> {
                for (int i = 0; i < sortFields.length; i++) {
                    int order = compare(value(a, sortFields[i]), value(b, sortFields[i]));
                    if (order != 0) {
                        return sortOrders[i] == Sort.DESCENDING ? -order : order;
                    }
                }
                return 0;
            });
        }
        return found;
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static Object value(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                // Only a field of the object itself is found: a dotted link path such as
                // "owner.id", which Realm follows, ends in the IllegalArgumentException below.
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getSimpleName());
    }
}
