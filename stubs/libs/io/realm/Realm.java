// Stand-in for Realm's native runtime: an in-memory store written from this app's calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * An instance of the one in-memory store of the process. Objects are kept per class, in the order
 * they were added. Every instance sees the same objects; a commit tells the change listeners of
 * every open instance, on the thread that opened it. As with Realm, a thread gets one instance,
 * counted per getDefaultInstance and closed by the last close.
 */
public class Realm {

    private static final Map<Class<?>, List<RealmModel>> TABLES = new HashMap<>();
    private static final List<Realm> OPEN_INSTANCES = new CopyOnWriteArrayList<>();
    private static RealmConfiguration defaultConfiguration;
    private static long version;

    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();
    private final Thread thread = Thread.currentThread();
    private final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
    private int references;

    private Realm() {
    }

    // --
    // Instances
    // --

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // Only the thread picks the instance: the configuration from setDefaultConfiguration is
        // never read, so every name shares this one store, while Realm keeps a separate file and
        // instance per configuration.
        for (Realm open : OPEN_INSTANCES) {
            if (open.thread == Thread.currentThread()) {
                open.references++;
                return open;
            }
        }
        Realm realm = new Realm();
        realm.references = 1;
        OPEN_INSTANCES.add(realm);
        return realm;
    }

    public void close() {
        if (--references <= 0) {
            listeners.clear();
            OPEN_INSTANCES.remove(this);
        }
    }

    // --
    // Transactions and listeners
    // --

    public void beginTransaction() {
    }

    /**
     * Makes the changes visible to live results and tells every listener.
     */
    public void commitTransaction() {
        // No open transaction is required: Realm throws IllegalStateException for a commit without
        // beginTransaction, while here the version is raised and listeners run anyway.
        synchronized (TABLES) {
            version++;
        }
        for (final Realm realm : OPEN_INSTANCES) {
            for (final RealmChangeListener<Realm> listener : realm.listeners) {
                if (realm.thread == Thread.currentThread()) {
                    listener.onChange(realm);
                } else if (realm.handler != null) {
                    realm.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (realm.listeners.contains(listener)) {
                                listener.onChange(realm);
                            }
                        }
                    });
                }
            }
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        // A thread without a Looper may add listeners here, where Realm throws
        // IllegalStateException; commits from other threads never reach such listeners, since
        // their handler is null.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    // --
    // Objects
    // --

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Adds the object, or, when one with the same primary key is stored, copies its fields into
     * that one. The objects and lists it links to are stored the same way. Returns the stored
     * object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Realm throws IllegalArgumentException for a null object or a class without a primary
        // key, and returns a managed copy; this stub stores the given object itself, returns null
        // for null, and adds a keyless object unless that very object is already stored.
        synchronized (TABLES) {
            version++;
            return store(object, new IdentityHashMap<RealmModel, RealmModel>());
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        synchronized (TABLES) {
            version++;
            List<E> stored = new ArrayList<>();
            IdentityHashMap<RealmModel, RealmModel> done = new IdentityHashMap<>();
            for (E object : objects) {
                stored.add(store(object, done));
            }
            return stored;
        }
    }

    /**
     * Removes every stored object of the class.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        List<RealmModel> objects;
        synchronized (TABLES) {
            objects = new ArrayList<>(table(clazz));
        }
        remove(objects);
    }

    // --
    // Store
    // --

    static long version() {
        synchronized (TABLES) {
            return version;
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> List<E> objects(Class<E> clazz) {
        synchronized (TABLES) {
            return new ArrayList<>((List<E>) table(clazz));
        }
    }

    /**
     * Drops the objects from the store and takes them out of every stored list and link, as
     * deleting a Realm row does.
     */
    static void remove(Collection<RealmModel> objects) {
        synchronized (TABLES) {
            version++;
            Set<RealmModel> gone = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());
            for (RealmModel object : objects) {
                if (table(object.getClass()).removeIf(stored -> stored == object)) {
                    gone.add(object);
                    if (object instanceof RealmObject) {
                        ((RealmObject) object).removed = true;
                    }
                }
            }
            for (List<RealmModel> table : TABLES.values()) {
                for (RealmModel holder : table) {
                    for (Field field : fields(holder.getClass())) {
                        Object value = read(field, holder);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(gone::contains);
                        } else if (value != null && gone.contains(value)) {
                            write(field, holder, null);
                        }
                    }
                }
            }
        }
    }

    private static List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = TABLES.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            TABLES.put(clazz, table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> E store(E object, IdentityHashMap<RealmModel, RealmModel> done) {
        if (object == null || done.containsKey(object)) {
            return object == null ? null : (E) done.get(object);
        }
        List<RealmModel> table = table(object.getClass());
        RealmModel stored = null;
        Field key = primaryKey(object.getClass());
        for (RealmModel candidate : table) {
            if (candidate == object || (key != null && Objects.equals(read(key, candidate), read(key, object)))) {
                stored = candidate;
                break;
            }
        }
        if (stored == null) {
            table.add(object);
            stored = object;
        } else if (stored != object) {
            for (Field field : fields(object.getClass())) {
                if (!field.isAnnotationPresent(Ignore.class)) {
                    write(field, stored, read(field, object));
                }
            }
        }
        if (stored instanceof RealmObject) {
            ((RealmObject) stored).removed = false;
        }
        done.put(object, stored);
        done.put(stored, stored);
        for (Field field : fields(stored.getClass())) {
            Object value = read(field, stored);
            if (value instanceof RealmModel) {
                write(field, stored, store((RealmModel) value, done));
            } else if (value instanceof RealmList) {
                RealmList<RealmModel> list = (RealmList<RealmModel>) value;
                for (int i = 0; i < list.size(); i++) {
                    list.set(i, store(list.get(i), done));
                }
            }
        }
        return (E) stored;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /**
     * The instance fields of a model class and its superclasses below RealmObject.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = clazz; type != null && type != RealmObject.class && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
