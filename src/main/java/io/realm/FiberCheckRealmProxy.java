/*
 * Backs FiberCheck model objects with rows of the Realm table "class_FiberCheck", so that every
 * getter and setter reads or writes a table cell through the ProxyState. FiberCheckColumnInfo
 * resolves the column index of each field once, and the proxy reuses those indices on every
 * access. Static methods create or check the table schema, build managed objects from JSON, copy
 * unmanaged objects into a Realm (copyOrUpdate picks copy or update), write rows straight through
 * native table calls (insert and insertOrUpdate), and make unmanaged snapshots
 * (createDetachedCopy). A proxy is usable only after its ProxyState has been given a Realm and a
 * row. The cache maps passed between these methods keep one object from being written or copied
 * twice within a single operation.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.database.model.migration.FiberCheck;

import org.json.JSONException;
import org.json.JSONObject;

public class FiberCheckRealmProxy extends FiberCheck
        implements RealmObjectProxy, FiberCheckRealmProxyInterface {

    /**
     * Looks up the column index of each of the five fields by name in one table and keeps them as
     * fixed longs, so that accessors never look up a column by name. The same indices are also
     * published as a name-to-index map through setIndicesMap.
     */
    static final class FiberCheckColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long migrationPossibleIndex;
        public final long planDateIndex;
        public final long lastPossiblePlanDateIndex;
        public final long nlTypeIndex;

        FiberCheckColumnInfo(String path, Table table) {
            // The capacity of 5 matches the five fields put into the map below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.idIndex = getValidColumnIndex(path, table, "FiberCheck", "id");
            indicesMap.put("id", this.idIndex);

            this.migrationPossibleIndex = getValidColumnIndex(path, table, "FiberCheck", "migrationPossible");
            indicesMap.put("migrationPossible", this.migrationPossibleIndex);

            this.planDateIndex = getValidColumnIndex(path, table, "FiberCheck", "planDate");
            indicesMap.put("planDate", this.planDateIndex);

            this.lastPossiblePlanDateIndex = getValidColumnIndex(path, table, "FiberCheck", "lastPossiblePlanDate");
            indicesMap.put("lastPossiblePlanDate", this.lastPossiblePlanDateIndex);

            this.nlTypeIndex = getValidColumnIndex(path, table, "FiberCheck", "nlType");
            indicesMap.put("nlType", this.nlTypeIndex);

            // The map is handed to the base class only after all five entries are present.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the ColumnInfo given to the constructor, so passing any other ColumnInfo subtype
     * fails there with a ClassCastException.
     */
    private final FiberCheckColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy reads and writes. createOrUpdateUsingJsonObject and
     * copyOrUpdate set both right after construction, and every accessor dereferences them.
     */
    private final ProxyState proxyState;
    /**
     * Lists the field names in the same order in which initTable adds the columns. The list is
     * wrapped as unmodifiable, so callers of getFieldNames cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("migrationPossible");
        fieldNames.add("planDate");
        fieldNames.add("lastPossiblePlanDate");
        fieldNames.add("nlType");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Binds no row. Until setRealm$realm and setRow$realm are called on the ProxyState, any
     * accessor fails when it dereferences the missing Realm or row.
     */
    FiberCheckRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (FiberCheckColumnInfo) columnInfo;
        this.proxyState = new ProxyState<FiberCheck>(FiberCheck.class, this);
    }

    /**
     * checkIfValid runs before the read so that a closed or invalid Realm is caught first. The
     * stored long is narrowed to int, so a stored 4294967297 would read back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.idIndex);
    }

    /**
     * The int is widened to long for the INTEGER column, so every int value is stored exactly.
     */
    public void realmSet$id(int value) {
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.idIndex, value);
    }

    public boolean realmGet$migrationPossible() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(this.columnInfo.migrationPossibleIndex);
    }

    public void realmSet$migrationPossible(boolean value) {
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(this.columnInfo.migrationPossibleIndex, value);
    }

    /**
     * The column is nullable, so a null cell is returned as null instead of being passed to
     * getDate.
     */
    public Date realmGet$planDate() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().isNull(this.columnInfo.planDateIndex) ? null : this.proxyState.getRow$realm().getDate(this.columnInfo.planDateIndex);
    }

    /**
     * A null value clears the cell with setNull and returns early, so setDate only ever receives a
     * non-null Date.
     */
    public void realmSet$planDate(Date value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.planDateIndex);
            return;
        }
        this.proxyState.getRow$realm().setDate(this.columnInfo.planDateIndex, (java.util.Date) value);
    }

    /**
     * Reads in the same way as planDate: a null cell gives null, and any other cell gives its
     * Date.
     */
    public Date realmGet$lastPossiblePlanDate() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().isNull(this.columnInfo.lastPossiblePlanDateIndex) ? null : this.proxyState.getRow$realm().getDate(this.columnInfo.lastPossiblePlanDateIndex);
    }

    /**
     * Null clears the cell, and any other value is stored with setDate, as in realmSet$planDate.
     */
    public void realmSet$lastPossiblePlanDate(Date value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.lastPossiblePlanDateIndex);
            return;
        }
        this.proxyState.getRow$realm().setDate(this.columnInfo.lastPossiblePlanDateIndex, (java.util.Date) value);
    }

    /**
     * The stored long is narrowed to int in the same way as id.
     */
    @SuppressWarnings("cast")
    public int realmGet$nlType() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.nlTypeIndex);
    }

    public void realmSet$nlType(int value) {
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.nlTypeIndex, value);
    }

    /**
     * Creates the table and its five columns only when the table is absent. id gets a search index
     * and becomes the primary key, which validateTable later requires.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FiberCheck")) {
            Table table = transaction.getTable("class_FiberCheck");
            table.addColumn(RealmFieldType.INTEGER, "id", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "migrationPossible", Table.NOT_NULLABLE);
            // The two dates are nullable. The int and boolean columns are not, because the
            // matching fields are primitives.
            table.addColumn(RealmFieldType.DATE, "planDate", Table.NULLABLE);
            table.addColumn(RealmFieldType.DATE, "lastPossiblePlanDate", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "nlType", Table.NOT_NULLABLE);
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned as it is. Its shape is not checked here; validateTable
        // does that.
        return transaction.getTable("class_FiberCheck");
    }

    /**
     * Checks the existing table in a fixed order: that the table exists, that it has exactly five
     * columns, and then each field's presence, type and nullability. The first failed check throws
     * RealmMigrationNeededException, except for null ids, which throw IllegalStateException. On
     * success it returns the resolved column indices for use by the proxy constructor.
     */
    public static FiberCheckColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_FiberCheck")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'FiberCheck' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_FiberCheck");
        final long columnCount = table.getColumnCount();
        // The count is checked before any name, so a table with six columns fails here even when
        // all five expected names are present.
        if (columnCount != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + columnCount);
        }
        // Builds a name-to-type map once, so each per-field check below is a single map lookup.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices are resolved before the per-field checks, because the nullability tests
        // below read them.
        final FiberCheckColumnInfo columnInfo = new FiberCheckColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id column is accepted only while no row holds null in it. A single null cell
        // raises IllegalStateException rather than a migration exception.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The table's primary key must be the id column itself. Any other key column, or none,
        // fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // Mirrors initTable, which always adds a search index to id.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("migrationPossible")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'migrationPossible' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("migrationPossible") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'migrationPossible' in existing Realm file.");
        }
        // migrationPossible is a primitive boolean, so its column must not be nullable.
        if (table.isColumnNullable(columnInfo.migrationPossibleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'migrationPossible' does support null values in the existing Realm file. Use corresponding boxed type for field 'migrationPossible' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("planDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'planDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("planDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'planDate' in existing Realm file.");
        }
        // This is the reverse of the primitive checks: the Date field may hold null, so its column
        // must be nullable.
        if (!table.isColumnNullable(columnInfo.planDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'planDate' is required. Either set @Required to field 'planDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastPossiblePlanDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastPossiblePlanDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastPossiblePlanDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'lastPossiblePlanDate' in existing Realm file.");
        }
        // Same rule as planDate: the column must be nullable.
        if (!table.isColumnNullable(columnInfo.lastPossiblePlanDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastPossiblePlanDate' is required. Either set @Required to field 'lastPossiblePlanDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nlType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nlType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nlType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'nlType' in existing Realm file.");
        }
        // nlType is a primitive int, so its column must not be nullable.
        if (table.isColumnNullable(columnInfo.nlTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nlType' does support null values in the existing Realm file. Use corresponding boxed type for field 'nlType' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Same name that initTable and validateTable use for the table.
     */
    public static String getTableName() {
        return "class_FiberCheck";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * When update is true, this looks for an existing row whose primary key equals the JSON id and
     * wraps it. Otherwise it creates a new object, passing the id as its primary key when the JSON
     * has one. It then writes only the keys present in the JSON, so absent keys leave their values
     * as they were. A null for id, migrationPossible or nlType throws IllegalArgumentException,
     * while a null date clears that field.
     */
    @SuppressWarnings("cast")
    public static FiberCheck createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        FiberCheck obj = null;
        if (update) {
            Table table = realm.getTable(FiberCheck.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // org.json's isNull is also true when the key is absent, so a JSON without id skips
            // the lookup and rowIndex stays -1.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // The matching row is wrapped directly by binding a new proxy to the Realm and row,
            // without calling createObject.
            if (rowIndex != -1L) {
                obj = new FiberCheckRealmProxy(realm.schema.getColumnInfo(FiberCheck.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no row matched the id.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (FiberCheckRealmProxy) realm.createObject(FiberCheck.class, null);
                } else {
                    // The id is passed to createObject so the new row gets its primary key when it
                    // is created.
                    obj = (FiberCheckRealmProxy) realm.createObject(FiberCheck.class, json.getInt("id"));
                }
            } else {
                obj = (FiberCheckRealmProxy) realm.createObject(FiberCheck.class);
            }
        }
        // On a matched row this writes back the same id it was found by, so the row's key does not
        // change.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((FiberCheckRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("migrationPossible")) {
            if (json.isNull("migrationPossible")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'migrationPossible' to null.");
            } else {
                ((FiberCheckRealmProxyInterface) obj).realmSet$migrationPossible((boolean) json.getBoolean("migrationPossible"));
            }
        }
        if (json.has("planDate")) {
            if (json.isNull("planDate")) {
                ((FiberCheckRealmProxyInterface) obj).realmSet$planDate(null);
            } else {
                // A date may arrive as a string, which goes through JsonUtils.stringToDate, or as
                // a number read as milliseconds since the epoch. For example, 86400000 becomes a
                // Date one day past the epoch.
                Object timestamp = json.get("planDate");
                if (timestamp instanceof String) {
                    ((FiberCheckRealmProxyInterface) obj).realmSet$planDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((FiberCheckRealmProxyInterface) obj).realmSet$planDate(new Date(json.getLong("planDate")));
                }
            }
        }
        if (json.has("lastPossiblePlanDate")) {
            if (json.isNull("lastPossiblePlanDate")) {
                ((FiberCheckRealmProxyInterface) obj).realmSet$lastPossiblePlanDate(null);
            } else {
                // Handled exactly as planDate: a string is parsed, and anything else is read as
                // epoch milliseconds.
                Object timestamp = json.get("lastPossiblePlanDate");
                if (timestamp instanceof String) {
                    ((FiberCheckRealmProxyInterface) obj).realmSet$lastPossiblePlanDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((FiberCheckRealmProxyInterface) obj).realmSet$lastPossiblePlanDate(new Date(json.getLong("lastPossiblePlanDate")));
                }
            }
        }
        // nlType follows the same rule as id: present and null throws, and present and non-null is
        // stored as int.
        if (json.has("nlType")) {
            if (json.isNull("nlType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nlType' to null.");
            } else {
                ((FiberCheckRealmProxyInterface) obj).realmSet$nlType((int) json.getInt("nlType"));
            }
        }
        return obj;
    }

    /**
     * Creates the object first and then streams the fields in whatever order they appear. Each
     * known name sets its field, and every other name is skipped.
     */
    @SuppressWarnings("cast")
    public static FiberCheck createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        FiberCheck obj = realm.createObject(FiberCheck.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the exception, so the reader is
                    // left positioned past it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((FiberCheckRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("migrationPossible")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'migrationPossible' to null.");
                } else {
                    ((FiberCheckRealmProxyInterface) obj).realmSet$migrationPossible((boolean) reader.nextBoolean());
                }
            } else if (name.equals("planDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FiberCheckRealmProxyInterface) obj).realmSet$planDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A numeric timestamp is used only when it is greater than -1. For example, 0
                    // becomes the epoch, while -1 or -5 is read and dropped, leaving planDate
                    // unchanged.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((FiberCheckRealmProxyInterface) obj).realmSet$planDate(new Date(timestamp));
                    }
                } else {
                    ((FiberCheckRealmProxyInterface) obj).realmSet$planDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastPossiblePlanDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FiberCheckRealmProxyInterface) obj).realmSet$lastPossiblePlanDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same filter as planDate: only values above -1 are stored.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((FiberCheckRealmProxyInterface) obj).realmSet$lastPossiblePlanDate(new Date(timestamp));
                    }
                } else {
                    ((FiberCheckRealmProxyInterface) obj).realmSet$lastPossiblePlanDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("nlType")) {
                // A null token is consumed and then rejected, as for id.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'nlType' to null.");
                } else {
                    ((FiberCheckRealmProxyInterface) obj).realmSet$nlType((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped with their values, so extra JSON fields are tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader ends positioned after this object.
        reader.endObject();
        return obj;
    }

    /**
     * The checks run in this order: an object from a Realm on another thread throws; an object
     * already managed by a Realm with the same path is returned unchanged; a cached copy is
     * returned; with update, a row with the same id is updated; otherwise a new row is copied.
     * Comparing threadId first keeps the path test from accepting a managed object from another
     * thread.
     */
    public static FiberCheck copyOrUpdate(Realm realm, FiberCheck object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache is shared across one copy operation, so an unmanaged object reached twice maps
        // to the same managed object instead of producing a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FiberCheck) cachedRealmObject;
        }
        FiberCheck realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FiberCheck.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The existing row is found by the unmanaged object's id in the primary-key column.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((FiberCheckRealmProxyInterface) object).realmGet$id());
            if (rowIndex != -1L) {
                realmObject = new FiberCheckRealmProxy(realm.schema.getColumnInfo(FiberCheck.class));
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The cache entry is added before update runs, so later references to the same
                // object resolve to this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row holds this id, so control falls through to copy, which creates one.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // copy receives the caller's original update flag, not canUpdate.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's id and copies all five fields into it. A cached result is
     * returned instead when newObject was already copied during this operation.
     */
    public static FiberCheck copy(Realm realm, FiberCheck newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FiberCheck) cachedRealmObject;
        }
        FiberCheck realmObject = realm.createObject(FiberCheck.class, ((FiberCheckRealmProxyInterface) newObject).realmGet$id());
        // The cache entry is added before the fields are set, so the object is registered as soon
        // as its row exists.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((FiberCheckRealmProxyInterface) realmObject).realmSet$id(((FiberCheckRealmProxyInterface) newObject).realmGet$id());
        ((FiberCheckRealmProxyInterface) realmObject).realmSet$migrationPossible(((FiberCheckRealmProxyInterface) newObject).realmGet$migrationPossible());
        ((FiberCheckRealmProxyInterface) realmObject).realmSet$planDate(((FiberCheckRealmProxyInterface) newObject).realmGet$planDate());
        ((FiberCheckRealmProxyInterface) realmObject).realmSet$lastPossiblePlanDate(((FiberCheckRealmProxyInterface) newObject).realmGet$lastPossiblePlanDate());
        ((FiberCheckRealmProxyInterface) realmObject).realmSet$nlType(((FiberCheckRealmProxyInterface) newObject).realmGet$nlType());
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native calls and returns its row index,
     * without building a proxy. A row that already holds the same id makes
     * throwDuplicatePrimaryKeyException raise an error instead of overwriting it.
     */
    public static long insert(Realm realm, FiberCheck object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FiberCheck.class);
        long tableNativePtr = table.getNativeTablePointer();
        FiberCheckColumnInfo columnInfo = (FiberCheckColumnInfo) realm.schema.getColumnInfo(FiberCheck.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((FiberCheckRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // Searches the primary-key column for the object's id. A result of -1 means no row
            // holds it.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex,((FiberCheckRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            // Adds exactly one empty row and then writes the id into its primary-key column.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$id());
            }
        } else {
            // Reached only when the id already exists in the table.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records object to row index in the caller's cache, whose key type is RealmModel and
        // value type Long.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.migrationPossibleIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$migrationPossible());
        Date realmGet$planDate = ((FiberCheckRealmProxyInterface) object).realmGet$planDate();
        // The row was just added, so a null date simply skips the write. Compare insertOrUpdate,
        // which writes null explicitly.
        if (realmGet$planDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.planDateIndex, rowIndex, realmGet$planDate.getTime());
        }
        Date realmGet$lastPossiblePlanDate = ((FiberCheckRealmProxyInterface) object).realmGet$lastPossiblePlanDate();
        if (realmGet$lastPossiblePlanDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastPossiblePlanDateIndex, rowIndex, realmGet$lastPossiblePlanDate.getTime());
        }
        // nlType is always written, because the primitive field cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.nlTypeIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$nlType());
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each element, resolving the table, native pointer,
     * column indices and key column only once for the whole batch. Objects already in the cache
     * are skipped, so an object that appears twice is written once. Each element is cast to
     * FiberCheck, so any other RealmModel type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FiberCheck.class);
        long tableNativePtr = table.getNativeTablePointer();
        FiberCheckColumnInfo columnInfo = (FiberCheckColumnInfo) realm.schema.getColumnInfo(FiberCheck.class);
        long pkColumnIndex = table.getPrimaryKey();
        FiberCheck object = null;
        while (objects.hasNext()) {
            object = (FiberCheck) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((FiberCheckRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex,((FiberCheckRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    // As in the single insert, an id already present in the table aborts with the
                    // duplicate-key error.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.migrationPossibleIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$migrationPossible());
                Date realmGet$planDate = ((FiberCheckRealmProxyInterface) object).realmGet$planDate();
                if (realmGet$planDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.planDateIndex, rowIndex, realmGet$planDate.getTime());
                }
                Date realmGet$lastPossiblePlanDate = ((FiberCheckRealmProxyInterface) object).realmGet$lastPossiblePlanDate();
                if (realmGet$lastPossiblePlanDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastPossiblePlanDateIndex, rowIndex, realmGet$lastPossiblePlanDate.getTime());
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.nlTypeIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$nlType());
            }
        }
    }

    /**
     * Like insert, except that a row already holding the same id is reused and overwritten instead
     * of raising a duplicate-key error. Returns the index of the row written.
     */
    public static long insertOrUpdate(Realm realm, FiberCheck object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FiberCheck.class);
        long tableNativePtr = table.getNativeTablePointer();
        FiberCheckColumnInfo columnInfo = (FiberCheckColumnInfo) realm.schema.getColumnInfo(FiberCheck.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((FiberCheckRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex,((FiberCheckRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id adds a new row. A found row keeps its id, and only the other columns
        // are rewritten below.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$id());
            }
        }
        // Records the row for this object before the field writes, in the same way as insert.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.migrationPossibleIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$migrationPossible());
        Date realmGet$planDate = ((FiberCheckRealmProxyInterface) object).realmGet$planDate();
        if (realmGet$planDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.planDateIndex, rowIndex, realmGet$planDate.getTime());
        } else {
            // An explicit null is needed here because a reused row may still hold an older date.
            Table.nativeSetNull(tableNativePtr, columnInfo.planDateIndex, rowIndex);
        }
        Date realmGet$lastPossiblePlanDate = ((FiberCheckRealmProxyInterface) object).realmGet$lastPossiblePlanDate();
        if (realmGet$lastPossiblePlanDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastPossiblePlanDateIndex, rowIndex, realmGet$lastPossiblePlanDate.getTime());
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastPossiblePlanDateIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.nlTypeIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$nlType());
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate, with the per-batch lookups done once and cached objects
     * skipped, as in the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FiberCheck.class);
        long tableNativePtr = table.getNativeTablePointer();
        FiberCheckColumnInfo columnInfo = (FiberCheckColumnInfo) realm.schema.getColumnInfo(FiberCheck.class);
        long pkColumnIndex = table.getPrimaryKey();
        FiberCheck object = null;
        while (objects.hasNext()) {
            object = (FiberCheck) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((FiberCheckRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex,((FiberCheckRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.migrationPossibleIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$migrationPossible());
                Date realmGet$planDate = ((FiberCheckRealmProxyInterface) object).realmGet$planDate();
                if (realmGet$planDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.planDateIndex, rowIndex, realmGet$planDate.getTime());
                } else {
                    // Clears any date left in a reused row, as in the single-object version.
                    Table.nativeSetNull(tableNativePtr, columnInfo.planDateIndex, rowIndex);
                }
                Date realmGet$lastPossiblePlanDate = ((FiberCheckRealmProxyInterface) object).realmGet$lastPossiblePlanDate();
                if (realmGet$lastPossiblePlanDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastPossiblePlanDateIndex, rowIndex, realmGet$lastPossiblePlanDate.getTime());
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastPossiblePlanDateIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.nlTypeIndex, rowIndex, ((FiberCheckRealmProxyInterface) object).realmGet$nlType());
            }
        }
    }

    /**
     * Returns an unmanaged FiberCheck holding the current field values, or null when realmObject
     * is null or currentDepth exceeds maxDepth. The cache is keyed by the managed object and
     * remembers the smallest depth at which each copy was made.
     */
    public static FiberCheck createDetachedCopy(FiberCheck realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FiberCheck unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached object, or refill it because it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (FiberCheck) cachedObject.object;
            } else {
                // Example: a copy cached at depth 3 and now reached at depth 1 has 1 < 3, so it is
                // refilled and minDepth becomes 1. Reached again at depth 2, it has 2 >= 1, so the
                // cached copy is returned as it is.
                unmanagedObject = (FiberCheck) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new copy is cached at the current depth before its fields are filled.
            unmanagedObject = new FiberCheck();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((FiberCheckRealmProxyInterface) unmanagedObject).realmSet$id(((FiberCheckRealmProxyInterface) realmObject).realmGet$id());
        ((FiberCheckRealmProxyInterface) unmanagedObject).realmSet$migrationPossible(((FiberCheckRealmProxyInterface) realmObject).realmGet$migrationPossible());
        ((FiberCheckRealmProxyInterface) unmanagedObject).realmSet$planDate(((FiberCheckRealmProxyInterface) realmObject).realmGet$planDate());
        ((FiberCheckRealmProxyInterface) unmanagedObject).realmSet$lastPossiblePlanDate(((FiberCheckRealmProxyInterface) realmObject).realmGet$lastPossiblePlanDate());
        ((FiberCheckRealmProxyInterface) unmanagedObject).realmSet$nlType(((FiberCheckRealmProxyInterface) realmObject).realmGet$nlType());
        return unmanagedObject;
    }

    /**
     * Copies every field except id onto the managed object and returns that same object. id is
     * skipped because the row was found by this very id, so the two already match.
     */
    static FiberCheck update(Realm realm, FiberCheck realmObject, FiberCheck newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((FiberCheckRealmProxyInterface) realmObject).realmSet$migrationPossible(((FiberCheckRealmProxyInterface) newObject).realmGet$migrationPossible());
        ((FiberCheckRealmProxyInterface) realmObject).realmSet$planDate(((FiberCheckRealmProxyInterface) newObject).realmGet$planDate());
        ((FiberCheckRealmProxyInterface) realmObject).realmSet$lastPossiblePlanDate(((FiberCheckRealmProxyInterface) newObject).realmGet$lastPossiblePlanDate());
        ((FiberCheckRealmProxyInterface) realmObject).realmSet$nlType(((FiberCheckRealmProxyInterface) newObject).realmGet$nlType());
        return realmObject;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm file path, the table name and the row index, so two proxy instances on the
     * same row of the same file produce the same hash. This matches the fields that equals
     * compares.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. For example, 5 gives 5, while 4294967297 gives
        // (4294967297 ^ 1), whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point to the same Realm path,
     * table name and row index, even if they are distinct instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass must match exactly, an unmanaged FiberCheck is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        FiberCheckRealmProxy aFiberCheck = (FiberCheckRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFiberCheck.proxyState.getRealm$realm().getPath();
        // Paths are compared so that null equals only null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFiberCheck.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table name already match.
        if (proxyState.getRow$realm().getIndex() != aFiberCheck.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
