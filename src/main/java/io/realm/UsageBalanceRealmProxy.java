/*
 * Binds the UsageBalance model to a Realm table named class_UsageBalance, whose single column,
 * total, links to a row of the Amount table. Each instance wraps one row through a ProxyState and
 * uses the column index held in UsageBalanceColumnInfo, so the total getter and setter read and
 * write that row's link directly. Static helpers create the table (initTable), check an existing
 * one against the expected schema (validateTable), fill objects from JSON, copy unmanaged objects
 * in, bulk-insert rows and build detached copies. Whenever a helper meets a linked Amount, it
 * hands it to the matching AmountRealmProxy method with the same cache map, so an object reached
 * twice maps to one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.usage.UsageBalance;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageBalanceRealmProxy extends UsageBalance
    implements RealmObjectProxy, UsageBalanceRealmProxyInterface {

    /**
     * Resolves the column index of total once per table, so the accessors never look the column up
     * by name.
     */
    static final class UsageBalanceColumnInfo extends ColumnInfo {
        public final long totalIndex;

        UsageBalanceColumnInfo(String path, Table table) {
            // The map is sized 1 because there is exactly one column. setIndicesMap hands this
            // name-to-index map to the ColumnInfo base class.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.totalIndex = getValidColumnIndex(path, table, "UsageBalance", "total");
            indicesMap.put("total", totalIndex);
            setIndicesMap(indicesMap);
        }
    }

    private final UsageBalanceColumnInfo columnInfo;
    private final ProxyState proxyState;
    /**
     * Field names in declaration order. The list is wrapped unmodifiable because getFieldNames
     * returns this one shared instance to every caller.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("total");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The ColumnInfo passed in must be a UsageBalanceColumnInfo, or the cast throws
     * ClassCastException.
     */
    UsageBalanceRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (UsageBalanceColumnInfo) columnInfo;
        this.proxyState = new ProxyState(UsageBalance.class, this);
    }

    @SuppressWarnings("cast")
    public Amount realmGet$total() {
        // Checks the owning Realm before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // A null link reads as null. Otherwise the stored row index is turned into a managed
        // Amount through Realm.get.
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalIndex))
            return null;
        return (nl.belsavo.belstatus.database.model.cost.Amount) proxyState.getRealm$realm().get(nl.belsavo.belstatus.database.model.cost.Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalIndex));
    }

    public void realmSet$total(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        // Passing null clears the link instead of pointing it at a row.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalIndex);
            return;
        }
        // Only a valid managed Amount from this same Realm instance can be linked. The link stores
        // that object's row index, which has no meaning in another Realm.
        if (!RealmObject.isValid(value))
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm())
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        // The link holds the target row's index within the Amount table.
        proxyState.getRow$realm().setLink(columnInfo.totalIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Creates the table only when it is absent. The Amount table must exist before the link column
     * can name it as its target, which is why its initTable is called first.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_UsageBalance")) {
            Table table = transaction.getTable("class_UsageBalance");
            if(!transaction.hasTable("class_Amount"))
                AmountRealmProxy.initTable(transaction);
            table.addColumnLink(RealmFieldType.OBJECT, "total", transaction.getTable("class_Amount"));
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is, with no schema check; validateTable performs
        // that check.
        return transaction.getTable("class_UsageBalance");
    }

    /**
     * Checks, in this order: the table exists, it has exactly one column, a column named total
     * exists, that column is of type OBJECT, class_Amount exists, and the link target matches the
     * Amount table's schema. The first check that fails throws RealmMigrationNeededException
     * carrying the file path.
     */
    public static UsageBalanceColumnInfo validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_UsageBalance")) {
            Table table = transaction.getTable("class_UsageBalance");
            if(table.getColumnCount() != 1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Records the name and type of the single column. The loop bound of 1 matches the
            // column count checked just above.
            for(long i = 0; i < 1; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            final UsageBalanceColumnInfo columnInfo = new UsageBalanceColumnInfo(transaction.getPath(), table);
            if (!columnTypes.containsKey("total")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'total' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("total") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'total'");
            }
            if (!transaction.hasTable("class_Amount")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'total'");
            }
            Table table_2 = transaction.getTable("class_Amount");
            // Compares the schema of the column's actual link target with the current Amount
            // table, not just the table names.
            if (!table.getLinkTarget(columnInfo.totalIndex).hasSameSchema(table_2)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'total': '" + table.getLinkTarget(columnInfo.totalIndex).getName() + "' expected - was '" + table_2.getName() + "'");
            }
            return columnInfo;
        }
        throw new RealmMigrationNeededException(transaction.getPath(), "The 'UsageBalance' class is missing from the schema for this Realm.");
    }

    public static String getTableName() {
        return "class_UsageBalance";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new row. The update flag is not applied to this object and is only passed
     * on to the nested Amount. A missing total key leaves the link untouched, an explicit JSON
     * null clears it, and an object value is built recursively as an Amount.
     */
    @SuppressWarnings("cast")
    public static nl.belsavo.belstatus.database.model.usage.UsageBalance createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UsageBalance obj = realm.createObject(UsageBalance.class);
        if (json.has("total")) {
            if (json.isNull("total")) {
                ((UsageBalanceRealmProxyInterface) obj).realmSet$total(null);
            } else {
                Amount totalObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("total"), update);
                ((UsageBalanceRealmProxyInterface) obj).realmSet$total(totalObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream. total is handled as in the JSONObject variant, the
     * value of every other key is skipped, and the reader is left just after the closing brace.
     */
    @SuppressWarnings("cast")
    public static nl.belsavo.belstatus.database.model.usage.UsageBalance createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        UsageBalance obj = realm.createObject(UsageBalance.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("total")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must still be consumed so that the reader moves on to the
                    // next name.
                    reader.skipValue();
                    ((UsageBalanceRealmProxyInterface) obj).realmSet$total(null);
                } else {
                    Amount totalObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((UsageBalanceRealmProxyInterface) obj).realmSet$total(totalObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Rejects an object managed by a Realm on another thread. An object already managed by a Realm
     * at this same path is returned unchanged. Anything else is answered from the cache or copied
     * into a new row.
     */
    public static UsageBalance copyOrUpdate(Realm realm, UsageBalance object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        UsageBalance realmObject = null;
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            realmObject = (UsageBalance) cachedRealmObject;
        } else {
            realmObject = copy(realm, object, update, cache);
        }
        return realmObject;
    }

    /**
     * The new row is put in the cache before the total link is followed, so any path that leads
     * back to newObject reuses this row instead of copying it again.
     */
    public static UsageBalance copy(Realm realm, UsageBalance newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UsageBalance) cachedRealmObject;
        } else {
            UsageBalance realmObject = realm.createObject(UsageBalance.class);
            cache.put(newObject, (RealmObjectProxy) realmObject);
            Amount totalObj = ((UsageBalanceRealmProxyInterface) newObject).realmGet$total();
            if (totalObj != null) {
                // An Amount already in the cache is linked directly. An uncached one goes through
                // copyOrUpdate, which returns it unchanged if it is already managed by a Realm at
                // this path.
                Amount cachetotal = (Amount) cache.get(totalObj);
                if (cachetotal != null) {
                    ((UsageBalanceRealmProxyInterface) realmObject).realmSet$total(cachetotal);
                } else {
                    ((UsageBalanceRealmProxyInterface) realmObject).realmSet$total(AmountRealmProxy.copyOrUpdate(realm, totalObj, update, cache));
                }
            } else {
                ((UsageBalanceRealmProxyInterface) realmObject).realmSet$total(null);
            }
            return realmObject;
        }
    }

    /**
     * Writes the object straight into the native table and returns the new row index. The cache
     * maps every written object to its row, so an Amount shared by several objects is inserted
     * once. A null total leaves the new row's link unset.
     */
    public static long insert(Realm realm, UsageBalance object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UsageBalance.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageBalanceColumnInfo columnInfo = (UsageBalanceColumnInfo) realm.schema.getColumnInfo(UsageBalance.class);
        // Adds exactly one empty row; its index becomes the return value.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Amount totalObj = ((UsageBalanceRealmProxyInterface) object).realmGet$total();
        if (totalObj != null) {
            Long cachetotal = cache.get(totalObj);
            if (cachetotal == null) {
                cachetotal = AmountRealmProxy.insert(realm, totalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalIndex, rowIndex, cachetotal);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. Objects already in the cache are skipped, so an object that appears
     * twice in the iterator yields one row. Every element is cast to UsageBalance, so an element
     * of another model type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UsageBalance.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageBalanceColumnInfo columnInfo = (UsageBalanceColumnInfo) realm.schema.getColumnInfo(UsageBalance.class);
        UsageBalance object = null;
        while (objects.hasNext()) {
            object = (UsageBalance) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Amount totalObj = ((UsageBalanceRealmProxyInterface) object).realmGet$total();
                if (totalObj != null) {
                    Long cachetotal = cache.get(totalObj);
                    if (cachetotal == null) {
                        cachetotal = AmountRealmProxy.insert(realm, totalObj, cache);
                    }
                    table.setLink(columnInfo.totalIndex, rowIndex, cachetotal);
                }
            }
        }
    }

    /**
     * Adds a fresh row on every call, just like insert. The differences are that the Amount goes
     * through insertOrUpdate and that a null total explicitly nullifies the link.
     */
    public static long insertOrUpdate(Realm realm, UsageBalance object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UsageBalance.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageBalanceColumnInfo columnInfo = (UsageBalanceColumnInfo) realm.schema.getColumnInfo(UsageBalance.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Amount totalObj = ((UsageBalanceRealmProxyInterface) object).realmGet$total();
        if (totalObj != null) {
            Long cachetotal = cache.get(totalObj);
            if (cachetotal == null) {
                cachetotal = AmountRealmProxy.insertOrUpdate(realm, totalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalIndex, rowIndex, cachetotal);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache-based skip of objects that were already
     * written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UsageBalance.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageBalanceColumnInfo columnInfo = (UsageBalanceColumnInfo) realm.schema.getColumnInfo(UsageBalance.class);
        UsageBalance object = null;
        while (objects.hasNext()) {
            object = (UsageBalance) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Amount totalObj = ((UsageBalanceRealmProxyInterface) object).realmGet$total();
                if (totalObj != null) {
                    Long cachetotal = cache.get(totalObj);
                    if (cachetotal == null) {
                        cachetotal = AmountRealmProxy.insertOrUpdate(realm, totalObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalIndex, rowIndex, cachetotal);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged UsageBalance, following links until maxDepth is reached. It returns null
     * for null input or once the depth limit is passed; for example, currentDepth 3 with maxDepth
     * 2 returns null immediately.
     */
    public static UsageBalance createDetachedCopy(UsageBalance realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UsageBalance unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UsageBalance)cachedObject.object;
            }
            // This object was seen before only at a greater depth, where fewer levels remained
            // below it. The same instance is refilled from this shallower depth, and minDepth is
            // lowered so that later visits at this depth or deeper reuse it.
            unmanagedObject = (UsageBalance)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new UsageBalance();
            // The copy is cached before recursing, so a link chain that comes back to this object
            // reuses the copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of total
        ((UsageBalanceRealmProxyInterface) unmanagedObject).realmSet$total(AmountRealmProxy.createDetachedCopy(((UsageBalanceRealmProxyInterface) realmObject).realmGet$total(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed marker and no fields are read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UsageBalance = [");
        stringBuilder.append("{total:");
        // The linked Amount is shown only by its type name, or as null, and never by its contents;
        // for example, UsageBalance = [{total:Amount}].
        stringBuilder.append(realmGet$total() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, the table name and the row index, the same three values that equals
     * compares, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Worked example: with both names null and row 5, result goes 17, then 527, then 16337,
        // then 31*16337+5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR with its upper half. Row 5 gives 5, and row
        // 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only two UsageBalanceRealmProxy instances can be equal,
        // never a proxy and a plain UsageBalance.
        if (o == null || getClass() != o.getClass()) return false;

        UsageBalanceRealmProxy aUsageBalance = (UsageBalanceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUsageBalance.proxyState.getRealm$realm().getPath();
        // Paths must both be null or be equal strings; the same null-aware test is applied to the
        // table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUsageBalance.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same Realm path, the same table and the same row index mean the same stored row.
        if (proxyState.getRow$realm().getIndex() != aUsageBalance.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
