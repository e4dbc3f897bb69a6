/*
 * Backs the Cost model with one row of the "class_Cost" table in a Realm database, so every getter
 * and setter reads or writes that row through the shared proxyState and the column indices held in
 * CostColumnInfo. Static helpers create or check the table's schema, build managed objects from a
 * JSONObject tree or a streaming JsonReader, copy unmanaged objects in, write rows through native
 * table calls, and make detached unmanaged copies down to a depth limit. Linked Amount and
 * CostAmount values are handled by calling the matching static method on those classes' proxies.
 * An identity map passed down each recursive path lets an object reached twice map to one row or
 * copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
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
import nl.belsavo.belstatus.database.model.cost.Cost;
import nl.belsavo.belstatus.database.model.cost.CostAmount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CostRealmProxy extends Cost
        implements RealmObjectProxy, CostRealmProxyInterface
{

    /**
     * Caches the three column positions, found by field name, so accessors can index the row by
     * number instead of looking names up on every call.
     */
    static final class CostColumnInfo extends ColumnInfo {


        public final long groupLabelIndex;
        public final long groupTotalIndex;
        public final long costItemsIndex;

        /**
         * path is the Realm file path; validateTable passes transaction.getPath() here.
         */
        CostColumnInfo(String path, Table table)
        {
            // Sized for the three fields; each entry maps a field name to the index stored in the
            // matching final field, and the whole map is handed to the base class.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);

            this.groupLabelIndex = this.getValidColumnIndex(path, table, "Cost", "groupLabel");
            indicesMap.put("groupLabel", this.groupLabelIndex);

            this.groupTotalIndex = this.getValidColumnIndex(path, table, "Cost", "groupTotal");
            indicesMap.put("groupTotal", this.groupTotalIndex);

            this.costItemsIndex = this.getValidColumnIndex(path, table, "Cost", "costItems");
            indicesMap.put("costItems", this.costItemsIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared by every accessor; a proxy built with another class's ColumnInfo fails the cast in
     * the constructor.
     */
    private final CostColumnInfo columnInfo;
    /**
     * Every accessor reads the owning Realm and the backing row from this object.
     */
    private final ProxyState proxyState;
    /**
     * Built lazily on the first realmGet$costItems call and returned again on later calls, so
     * callers share one list wrapper per proxy.
     */
    private RealmList<CostAmount> costItemsRealmList;
    /**
     * Same order as the columns added in initTable; wrapped unmodifiable so callers of
     * getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("groupLabel");
        fieldNames.add("groupTotal");
        fieldNames.add("costItems");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * A ColumnInfo of any other class throws ClassCastException here.
     */
    CostRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CostColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Cost>(Cost.class, this);
    }



    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupLabel() {
        // Each accessor first asks the owning Realm to check that it is usable, before touching
        // the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupLabelIndex);
    }

    @Override
    public void realmSet$groupLabel(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null label is stored as a database null; initTable creates this column as nullable,
        // and validateTable requires that it is.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupLabelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupLabelIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Amount realmGet$groupTotal() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link gives null instead of an object for a row that is not there.
        if (proxyState.getRow$realm().isNullLink(columnInfo.groupTotalIndex)) {
            return null;
        }
        // getLink yields the target row's index in the Amount table, and the Realm wraps that row
        // in an Amount proxy.
        return (Amount) proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.groupTotalIndex));
    }

    @Override
    public void realmSet$groupTotal(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.groupTotalIndex);
            return;
        }
        // A link stores only a row index, which has meaning only inside this Realm's Amount table.
        // An unmanaged Amount, or one from another Realm, is therefore refused with
        // IllegalArgumentException rather than copied in.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.groupTotalIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<CostAmount> realmGet$costItems() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (costItemsRealmList != null) {
            return costItemsRealmList;
        } else {
            // The LinkView is the row's live list of links; wrapping it once means later reads
            // return this same RealmList.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.costItemsIndex);
            costItemsRealmList = new RealmList<CostAmount>(CostAmount.class, linkView, proxyState.getRealm$realm());
            return costItemsRealmList;
        }
    }

    @Override
    public void realmSet$costItems(RealmList<CostAmount> value) {
        proxyState.getRealm$realm().checkIfValid();
        // The list is cleared first, so a null value leaves it empty. Elements are then added one
        // at a time, so if the second element is unmanaged, the first is already linked when the
        // exception is thrown.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.costItemsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // The cast lets each element be checked as a RealmModel before its row index is taken.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the table only when it is missing, and returns an existing table unchanged without
     * checking its columns. A link column needs its target table, so the Amount and CostAmount
     * tables are created first through their own proxies' initTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Cost")) {
            Table table = transaction.getTable("class_Cost");
            table.addColumn(RealmFieldType.STRING, "groupLabel", true);
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "groupTotal", transaction.getTable("class_Amount"));
            if (!transaction.hasTable("class_CostAmount")) {
                CostAmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "costItems", transaction.getTable("class_CostAmount"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Cost");
    }

    /**
     * Checks, in order, that the table exists, that it has exactly three columns, and then, for
     * each field, its name, its type and, for links, the target table. Any mismatch throws
     * RealmMigrationNeededException carrying the file path. For example, a table with four columns
     * fails at the count check before any name is looked at.
     */
    public static CostColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Cost")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Cost' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Cost");
        final long columnCount = table.getColumnCount();
        if (columnCount != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + columnCount);
        }
        // Keyed by column name, so each field is found by name whatever its position in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices resolved here are needed below for the nullability and link-target checks,
        // and they become the result.
        final CostColumnInfo columnInfo = new CostColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("groupLabel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupLabel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("groupLabel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'groupLabel' in existing Realm file.");
        }
        // The column must be nullable, to match initTable and the setNull call in
        // realmSet$groupLabel.
        if (!table.isColumnNullable(columnInfo.groupLabelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'groupLabel' is required. Either set @Required to field 'groupLabel' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("groupTotal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'groupTotal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("groupTotal") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'groupTotal'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'groupTotal'");
        }
        Table table_2 = transaction.getTable("class_Amount");
        // The link column's own target table must have the same schema as class_Amount; a link
        // pointing at any other table fails here.
        if (!table.getLinkTarget(columnInfo.groupTotalIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'groupTotal': '" + table.getLinkTarget(columnInfo.groupTotalIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }

        if (!columnTypes.containsKey("costItems")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'costItems'");
        }
        if (columnTypes.get("costItems") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CostAmount' for field 'costItems'");
        }
        if (!transaction.hasTable("class_CostAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CostAmount' for field 'costItems'");
        }
        Table table_3 = transaction.getTable("class_CostAmount");
        // Same target check as groupTotal, for the list's target table class_CostAmount.
        if (!table.getLinkTarget(columnInfo.costItemsIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'costItems': '" + table.getLinkTarget(columnInfo.costItemsIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }

        return columnInfo;
    }

    /**
     * Table names throughout this proxy are "class_" followed by the model name.
     */
    public static String getTableName() {
        return "class_Cost";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

/**
 * Always creates a new Cost row; update is only passed down to the nested Amount and CostAmount
 * calls. A key that is absent leaves that field as the new row has it, and an explicit JSON null
 * clears it. For example, {"groupLabel":"x"} sets only the label.
 */
@SuppressWarnings("cast")
public static Cost createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
final Cost obj = realm.createObject(Cost.class);
        if (json.has("groupLabel")) {
        if (json.isNull("groupLabel")) {
        ((CostRealmProxyInterface) obj).realmSet$groupLabel(null);
        } else {
        ((CostRealmProxyInterface) obj).realmSet$groupLabel((String) json.getString("groupLabel"));
        }
        }
        if (json.has("groupTotal")) {
        if (json.isNull("groupTotal")) {
        ((CostRealmProxyInterface) obj).realmSet$groupTotal(null);
        } else {
        // The nested object is turned into a row by the Amount proxy first, and that row is then
        // linked.
        Amount groupTotalObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("groupTotal"), update);
        ((CostRealmProxyInterface) obj).realmSet$groupTotal(groupTotalObj);
        }
        }
        if (json.has("costItems")) {
        if (json.isNull("costItems")) {
        ((CostRealmProxyInterface) obj).realmSet$costItems(null);
        } else {
        ((CostRealmProxyInterface) obj).realmGet$costItems().clear();
        // Items are appended in array order; an element that is not a JSON object makes
        // getJSONArray's getJSONObject throw JSONException.
        JSONArray array = json.getJSONArray("costItems");
        for (int i = 0; i < array.length(); i++) {
        CostAmount item = CostAmountRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
        ((CostRealmProxyInterface) obj).realmGet$costItems().add(item);
        }
        }
        }
        return obj;
        }

@SuppressWarnings("cast")
public static Cost createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
// Reads exactly one JSON object, so the reader must sit at its opening brace. Names this model
// does not know are consumed with skipValue, so extra keys do not stop the parse.
final Cost obj = realm.createObject(Cost.class);
        reader.beginObject();
        while (reader.hasNext()) {
        String name = reader.nextName();
        if (name.equals("groupLabel")) {
        // The null token has to be consumed with skipValue before moving on, or the next nextName
        // call would land on it.
        if (reader.peek() == JsonToken.NULL) {
        reader.skipValue();
        ((CostRealmProxyInterface) obj).realmSet$groupLabel(null);
        } else {
        ((CostRealmProxyInterface) obj).realmSet$groupLabel((String) reader.nextString());
        }
        } else if (name.equals("groupTotal")) {
        if (reader.peek() == JsonToken.NULL) {
        reader.skipValue();
        ((CostRealmProxyInterface) obj).realmSet$groupTotal(null);
        } else {
        // The Amount proxy reads the whole nested object from the reader, leaving it positioned at
        // the next name.
        Amount groupTotalObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
        ((CostRealmProxyInterface) obj).realmSet$groupTotal(groupTotalObj);
        }
        } else if (name.equals("costItems")) {
        if (reader.peek() == JsonToken.NULL) {
        reader.skipValue();
        ((CostRealmProxyInterface) obj).realmSet$costItems(null);
        } else {
        // beginArray and endArray bracket the items, and each stream call consumes one object.
        reader.beginArray();
        while (reader.hasNext()) {
        CostAmount item = CostAmountRealmProxy.createUsingJsonStream(realm, reader);
        ((CostRealmProxyInterface) obj).realmGet$costItems().add(item);
        }
        reader.endArray();
        }
        } else {
        reader.skipValue();
        }
        }
        reader.endObject();
        return obj;
        }

        /**
         * A proxy owned by a Realm on another thread is refused first. A proxy already owned by a
         * Realm with this same file path is returned as is. Anything else goes through the cache
         * and then copy; update only travels on to nested calls.
         */
        public static Cost copyOrUpdate(Realm realm, Cost object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return object;
        }
// The cache maps each source object to the proxy made for it during this copy, so an object shared
// by several parents is copied once.
final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
        return (Cost) cachedRealmObject;
        } else {
        return copy(realm, object, update, cache);
        }
        }

/**
 * Creates a new row and copies the label, then the groupTotal link, then each cost item in list
 * order. Linked objects are taken from the cache when already copied, and are otherwise copied
 * through their own proxy's copyOrUpdate.
 */
public static Cost copy(Realm realm, Cost newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
        return (Cost) cachedRealmObject;
        }
final Cost realmObject = realm.createObject(Cost.class);
        // The new proxy is registered before any links are followed, so a path that leads back to
        // newObject finds this row instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((CostRealmProxyInterface) realmObject).realmSet$groupLabel(((CostRealmProxyInterface) newObject).realmGet$groupLabel());
final Amount groupTotalObj = ((CostRealmProxyInterface) newObject).realmGet$groupTotal();
        if (groupTotalObj != null) {
final Amount cachegroupTotal = (Amount) cache.get(groupTotalObj);
        if (cachegroupTotal != null) {
        ((CostRealmProxyInterface) realmObject).realmSet$groupTotal(cachegroupTotal);
        } else {
        ((CostRealmProxyInterface) realmObject).realmSet$groupTotal(AmountRealmProxy.copyOrUpdate(realm, (Amount) groupTotalObj, update, cache));
        }
        } else {
        ((CostRealmProxyInterface) realmObject).realmSet$groupTotal(null);
        }

// A null source list leaves the new row's list empty.
final RealmList<CostAmount> costItemsList = ((CostRealmProxyInterface) newObject).realmGet$costItems();
        if (costItemsList != null) {
final RealmList<CostAmount> costItemsRealmList = ((CostRealmProxyInterface) realmObject).realmGet$costItems();
        for (int i = 0; i < costItemsList.size(); i++) {
final CostAmount costItemsItem = costItemsList.get(i);
final CostAmount cachecostItems = (CostAmount) cache.get(costItemsItem);
        if (cachecostItems != null) {
        costItemsRealmList.add(cachecostItems);
        } else {
        costItemsRealmList.add(CostAmountRealmProxy.copyOrUpdate(realm, costItemsList.get(i), update, cache));
        }
        }
        }
        return realmObject;
        }

        /**
         * Writes the object into one new row with native table calls, without making proxy
         * objects, and returns that row's index. A null label or a null groupTotal is simply not
         * written.
         */
        public static long insert(Realm realm, Cost object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Cost.class);
final long tableNativePtr = table.getNativeTablePointer();
final CostColumnInfo columnInfo = (CostColumnInfo) realm.schema.getColumnInfo(Cost.class);
// The second argument asks for one row; the result is used as the new row's index.
final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Recorded before the links are written, so linked objects that point back here reuse this
        // row.
        cache.put(object, rowIndex);


final String realmGet$groupLabel = ((CostRealmProxyInterface) object).realmGet$groupLabel();
        if (realmGet$groupLabel != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.groupLabelIndex, rowIndex, realmGet$groupLabel);
        }
final Amount groupTotalObj = ((CostRealmProxyInterface) object).realmGet$groupTotal();
        if (groupTotalObj != null) {
// The cache holds row indices, so an Amount already inserted on this run is linked by index rather
// than inserted again.
final Long cachegroupTotal = cache.get(groupTotalObj);
        if (cachegroupTotal == null) {
        Table.nativeSetLink(tableNativePtr, columnInfo.groupTotalIndex, rowIndex, AmountRealmProxy.insert(realm, (Amount) groupTotalObj, cache));
        } else {
        Table.nativeSetLink(tableNativePtr, columnInfo.groupTotalIndex, rowIndex, cachegroupTotal);
        }
        }

final RealmList<CostAmount> costItemsList = ((CostRealmProxyInterface) object).realmGet$costItems();
        if (costItemsList != null) {
// The native link-list handle opened here is released by nativeClose after the last add.
final long costItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.costItemsIndex, rowIndex);
        for (CostAmount costItemsItem : costItemsList) {
final Long cacheItemIndexcostItems = cache.get(costItemsItem);
        if (cacheItemIndexcostItems == null) {
        LinkView.nativeAdd(costItemsNativeLinkViewPtr, CostAmountRealmProxy.insert(realm, costItemsItem, cache));
        } else {
        LinkView.nativeAdd(costItemsNativeLinkViewPtr, cacheItemIndexcostItems);
        }
        }
        LinkView.nativeClose(costItemsNativeLinkViewPtr);
        }
        return rowIndex;
        }

        /**
         * Same per-object steps as the single insert, with the table and column info looked up
         * once for the whole batch. Objects already in the cache are skipped, so an object that
         * appears twice in the iterator produces one row.
         */
        public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Cost.class);
final long tableNativePtr = table.getNativeTablePointer();
final CostColumnInfo columnInfo = (CostColumnInfo) realm.schema.getColumnInfo(Cost.class);
Cost object = null;
        while (objects.hasNext()) {
        object = (Cost) objects.next();
        if(!cache.containsKey(object)) {
final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
final String realmGet$groupLabel = ((CostRealmProxyInterface) object).realmGet$groupLabel();
        if (realmGet$groupLabel != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.groupLabelIndex, rowIndex, realmGet$groupLabel);
        }
final Amount groupTotalObj = ((CostRealmProxyInterface) object).realmGet$groupTotal();
        if (groupTotalObj != null) {
final Long cachegroupTotal = cache.get(groupTotalObj);
        if (cachegroupTotal == null) {
        table.setLink(columnInfo.groupTotalIndex, rowIndex, AmountRealmProxy.insert(realm, (Amount) groupTotalObj, cache));
        } else {
        table.setLink(columnInfo.groupTotalIndex, rowIndex, cachegroupTotal);
        }
        }

final RealmList<CostAmount> costItemsList = ((CostRealmProxyInterface) object).realmGet$costItems();
        if (costItemsList != null) {
final long costItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.costItemsIndex, rowIndex);
        for (CostAmount costItemsItem : costItemsList) {
final Long cacheItemIndexcostItems = cache.get(costItemsItem);
        if (cacheItemIndexcostItems == null) {
        LinkView.nativeAdd(costItemsNativeLinkViewPtr, CostAmountRealmProxy.insert(realm, costItemsItem, cache));
        } else {
        LinkView.nativeAdd(costItemsNativeLinkViewPtr, cacheItemIndexcostItems);
        }
        }
        LinkView.nativeClose(costItemsNativeLinkViewPtr);
        }
        }
        }
        }

        /**
         * Like insert, but every field is written explicitly: a null label is stored as null, a
         * null groupTotal link is nullified, and the list is cleared before it is filled. Nested
         * objects go through insertOrUpdate. Each call still adds a new row and returns its index.
         */
        public static long insertOrUpdate(Realm realm, Cost object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Cost.class);
final long tableNativePtr = table.getNativeTablePointer();
final CostColumnInfo columnInfo = (CostColumnInfo) realm.schema.getColumnInfo(Cost.class);
final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);


final String realmGet$groupLabel = ((CostRealmProxyInterface) object).realmGet$groupLabel();
        if (realmGet$groupLabel != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.groupLabelIndex, rowIndex, realmGet$groupLabel);
        } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.groupLabelIndex, rowIndex);
        }

final Amount groupTotalObj = ((CostRealmProxyInterface) object).realmGet$groupTotal();
        if (groupTotalObj != null) {
final Long cachegroupTotal = cache.get(groupTotalObj);
        if (cachegroupTotal == null) {
        Table.nativeSetLink(tableNativePtr, columnInfo.groupTotalIndex, rowIndex, AmountRealmProxy.insertOrUpdate(realm, (Amount) groupTotalObj, cache));
        } else {
        Table.nativeSetLink(tableNativePtr, columnInfo.groupTotalIndex, rowIndex, cachegroupTotal);
        }
        } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.groupTotalIndex, rowIndex);
        }

// The link view is opened and cleared even when the source list is null, so the stored list then
// ends up empty.
final long costItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.costItemsIndex, rowIndex);
        LinkView.nativeClear(costItemsNativeLinkViewPtr);
final RealmList<CostAmount> costItemsList = ((CostRealmProxyInterface) object).realmGet$costItems();
        if (costItemsList != null) {
        for (CostAmount costItemsItem : costItemsList) {
final Long cacheItemIndexcostItems = cache.get(costItemsItem);
        if (cacheItemIndexcostItems == null) {
        LinkView.nativeAdd(costItemsNativeLinkViewPtr, CostAmountRealmProxy.insertOrUpdate(realm, costItemsItem, cache));
        } else {
        LinkView.nativeAdd(costItemsNativeLinkViewPtr, cacheItemIndexcostItems);
        }
        }
        }
        LinkView.nativeClose(costItemsNativeLinkViewPtr);
        return rowIndex;
        }

        /**
         * Batch form of insertOrUpdate; objects already in the cache are skipped, as in the batch
         * insert.
         */
        public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Cost.class);
final long tableNativePtr = table.getNativeTablePointer();
final CostColumnInfo columnInfo = (CostColumnInfo) realm.schema.getColumnInfo(Cost.class);
Cost object = null;
        while (objects.hasNext()) {
        object = (Cost) objects.next();
        if(!cache.containsKey(object)) {
final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
final String realmGet$groupLabel = ((CostRealmProxyInterface) object).realmGet$groupLabel();
        if (realmGet$groupLabel != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.groupLabelIndex, rowIndex, realmGet$groupLabel);
        } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.groupLabelIndex, rowIndex);
        }

final Amount groupTotalObj = ((CostRealmProxyInterface) object).realmGet$groupTotal();
        if (groupTotalObj != null) {
final Long cachegroupTotal = cache.get(groupTotalObj);
        if (cachegroupTotal == null) {
        Table.nativeSetLink(tableNativePtr, columnInfo.groupTotalIndex, rowIndex, AmountRealmProxy.insertOrUpdate(realm, (Amount) groupTotalObj, cache));
        } else {
        Table.nativeSetLink(tableNativePtr, columnInfo.groupTotalIndex, rowIndex, cachegroupTotal);
        }
        } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.groupTotalIndex, rowIndex);
        }

final long costItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.costItemsIndex, rowIndex);
        LinkView.nativeClear(costItemsNativeLinkViewPtr);
final RealmList<CostAmount> costItemsList = ((CostRealmProxyInterface) object).realmGet$costItems();
        if (costItemsList != null) {
        for (CostAmount costItemsItem : costItemsList) {
final Long cacheItemIndexcostItems = cache.get(costItemsItem);
        if (cacheItemIndexcostItems == null) {
        LinkView.nativeAdd(costItemsNativeLinkViewPtr, CostAmountRealmProxy.insertOrUpdate(realm, costItemsItem, cache));
        } else {
        LinkView.nativeAdd(costItemsNativeLinkViewPtr, cacheItemIndexcostItems);
        }
        }
        }
        LinkView.nativeClose(costItemsNativeLinkViewPtr);
        }
        }
        }

        /**
         * Builds an unmanaged Cost from a managed one and follows links one depth deeper each
         * step. Past maxDepth, or for a null input, it returns null. At exactly maxDepth the label
         * is still copied but costItems is set to null. For example, with maxDepth 0 the result
         * holds only the label and a null list.
         */
        public static Cost createDetachedCopy(Cost realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
        return null;
        }
final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
final Cost unmanagedObject;
        if (cachedObject != null) {
// Reuse cached object or recreate it because it was encountered at a lower depth.
        if (currentDepth >= cachedObject.minDepth) {
        return (Cost)cachedObject.object;
        }
        // Seen again at a shallower depth: the same instance is refilled, so links reached from
        // the shallower point can be copied deeper. For example, an object first met at depth 2
        // with maxDepth 2 gets a null list, then a full list when it is met again at depth 1.
        unmanagedObject = (Cost)cachedObject.object;
        cachedObject.minDepth = currentDepth;
        } else {
        unmanagedObject = new Cost();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CostRealmProxyInterface) unmanagedObject).realmSet$groupLabel(((CostRealmProxyInterface) realmObject).realmGet$groupLabel());

        // Deep copy of groupTotal
        ((CostRealmProxyInterface) unmanagedObject).realmSet$groupTotal(AmountRealmProxy.createDetachedCopy(((CostRealmProxyInterface) realmObject).realmGet$groupTotal(), currentDepth + 1, maxDepth, cache));

        // Deep copy of costItems
        if (currentDepth == maxDepth) {
        ((CostRealmProxyInterface) unmanagedObject).realmSet$costItems(null);
        } else {
// Each item is copied at the next depth with the same cache, so items shared with other parts of
// the graph become the same unmanaged instance.
final RealmList<CostAmount> managedcostItemsList = ((CostRealmProxyInterface) realmObject).realmGet$costItems();
final RealmList<CostAmount> unmanagedcostItemsList = new RealmList<CostAmount>();
        ((CostRealmProxyInterface) unmanagedObject).realmSet$costItems(unmanagedcostItemsList);
final int nextDepth = currentDepth + 1;
// The managed list is read at maxDepth-limited depth only here; its size is taken once before the
// loop.
final int size = managedcostItemsList.size();
        for (int i = 0; i < size; i++) {
final CostAmount item = CostAmountRealmProxy.createDetachedCopy(managedcostItemsList.get(i), nextDepth, maxDepth, cache);
        unmanagedcostItemsList.add(item);
        }
        }
        return unmanagedObject;
        }

/**
 * An invalid object prints "Invalid object" without touching its row. Links print only as a type
 * name or an item count, so printing never walks the object graph; for example: Cost =
 * [{groupLabel:x},{groupTotal:null},{costItems:RealmList<CostAmount>[2]}].
 */
@Override
public String toString() {
        if (!RealmObject.isValid(this)) {
        return "Invalid object";
        }
final StringBuilder stringBuilder = new StringBuilder("Cost = [");
        stringBuilder.append("{groupLabel:");
        stringBuilder.append(realmGet$groupLabel() != null ? realmGet$groupLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupTotal:");
        stringBuilder.append(realmGet$groupTotal() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{costItems:");
        stringBuilder.append("RealmList<CostAmount>[").append(realmGet$costItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
        }

        @Override
        public ProxyState realmGet$proxyState() {
        return proxyState;
        }

/**
 * The hash is built from the Realm path, the table name and the row index, so it follows the row's
 * identity and not its field values, matching equals.
 */
@Override
public int hashCode() {
final String realmName = proxyState.getRealm$realm().getPath();
final String tableName = proxyState.getRow$realm().getTable().getName();
final long rowIndex = proxyState.getRow$realm().getIndex();

final int prime = 31;
        int result = 17;
        result = prime * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = prime * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves; index 5
        // contributes 5.
        result = prime * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
        }

/**
 * Two proxies are equal when they point at the same row index of the same table in the same Realm
 * file, even if they are different instances; field contents are never compared.
 */
@Override
public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain Cost object never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

final CostRealmProxy aCost = (CostRealmProxy)o;

final String path = proxyState.getRealm$realm().getPath();
final String otherPath = aCost.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

final String tableName = proxyState.getRow$realm().getTable().getName();
final String otherTableName = aCost.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCost.proxyState.getRow$realm().getIndex()) return false;

        return true;
        }

        }
