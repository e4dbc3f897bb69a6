/*
 * Makes a CostOverview object act as a live view of one row in the "class_CostOverview" table of a
 * Realm file. Instance accessors read and write that row through the Realm and row held in
 * proxyState, using column indices from CostOverviewColumnInfo. The static methods cover the rest
 * of the row's life: initTable creates the schema and validateTable checks an existing one and
 * returns the column indices the constructor needs. The other static methods build rows from JSON,
 * copy or merge unmanaged objects into a Realm, write rows directly through native table pointers,
 * and make depth-limited unmanaged copies. The recursive methods share a caller-supplied cache
 * map, so an object reached twice, including through a cycle, is written or copied once.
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

import nl.belsavo.belstatus.database.model.cost.Cost;
import nl.belsavo.belstatus.database.model.cost.CostAmount;
import nl.belsavo.belstatus.database.model.cost.CostOverview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so Realm can hand this proxy out wherever a CostOverview is expected. Every
 * realmGet$ and realmSet$ override goes to the underlying row instead of Java fields.
 */
public class CostOverviewRealmProxy extends CostOverview
    implements RealmObjectProxy, CostOverviewRealmProxyInterface {

    /**
     * Field names in the same order initTable adds the columns. They are exposed through
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("currentCosts");
        fieldNames.add("extraCostsTotal");
        fieldNames.add("fixedCostsTotal");
        fieldNames.add("extraCostsList");
        // The list is wrapped as unmodifiable, so the shared static list returned by getFieldNames
        // cannot be changed by callers.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices resolved once from the table. Reading by index avoids a name lookup on every
     * get and set.
     */
    private final CostOverviewColumnInfo columnInfo;
    /**
     * Holds the Realm instance and the row this proxy reads. Both must be set on it before any
     * accessor is called. createOrUpdateUsingJsonObject and copyOrUpdate do this right after
     * constructing a proxy.
     */
    private final ProxyState proxyState;
    /**
     * Cached wrapper for the extraCostsList link list. It is built on first access and reused
     * afterwards.
     */
    private RealmList<Cost> extraCostsListRealmList;

    /**
     * The ColumnInfo is cast to CostOverviewColumnInfo, so passing column info for another class
     * fails here with a ClassCastException. The proxy has no row yet; proxyState must be given a
     * Realm and a row before use.
     */
    CostOverviewRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CostOverviewColumnInfo) columnInfo;
        this.proxyState = new ProxyState(CostOverview.class, this);
    }

    /**
     * The id column is stored as a long and narrowed to int here. The setter only writes int
     * values, so a value written through it reads back unchanged; for example 42 is stored as 42L
     * and returned as 42.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Checks the Realm instance is still usable before touching the row. This way a closed
        // instance or one used from the wrong thread fails early instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Writes the primary-key column in place. As with any Realm write, this must run inside a
        // write transaction on the instance that owns the row.
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * A null link yields null. Otherwise the linked row index is turned into a CostAmount object
     * through the same Realm instance, so the result always reflects the row the link currently
     * points to.
     */
    public CostAmount realmGet$currentCosts() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.currentCostsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(CostAmount.class, proxyState.getRow$realm().getLink(columnInfo.currentCostsIndex));
    }

    /**
     * Setting null clears the link. A non-null value must be a managed, valid object of this very
     * Realm instance; otherwise an IllegalArgumentException is thrown and the link is left
     * unchanged.
     */
    public void realmSet$currentCosts(CostAmount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.currentCostsIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // This compares Realm instances by reference, not by file path. A CostAmount from a second
        // instance of the same file is therefore rejected.
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Only the target's row index is stored; the link points at the existing CostAmount row
        // and does not copy it.
        proxyState.getRow$realm().setLink(columnInfo.currentCostsIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Works like the currentCosts getter, using the extraCostsTotal link column.
     */
    public CostAmount realmGet$extraCostsTotal() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.extraCostsTotalIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(CostAmount.class, proxyState.getRow$realm().getLink(columnInfo.extraCostsTotalIndex));
    }

    /**
     * Follows the same null, validity and same-instance rules as the currentCosts setter before
     * storing the target row index.
     */
    public void realmSet$extraCostsTotal(CostAmount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.extraCostsTotalIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.extraCostsTotalIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Works like the currentCosts getter, using the fixedCostsTotal link column.
     */
    public CostAmount realmGet$fixedCostsTotal() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fixedCostsTotalIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(CostAmount.class, proxyState.getRow$realm().getLink(columnInfo.fixedCostsTotalIndex));
    }

    /**
     * Follows the same checks as the other single-link setters. A value from another Realm
     * instance or an invalid object throws before anything is written.
     */
    public void realmSet$fixedCostsTotal(CostAmount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fixedCostsTotalIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.fixedCostsTotalIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The returned RealmList wraps the row's LinkView, so adds and removes on it change the stored
     * links directly. The same wrapper object is returned on later calls.
     */
    public RealmList<Cost> realmGet$extraCostsList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (extraCostsListRealmList != null) {
            return extraCostsListRealmList;
        } else {
            // The LinkView for this row's list column. The RealmList built from it resolves each
            // stored row index to a Cost object on access.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.extraCostsListIndex);
            extraCostsListRealmList = new RealmList<Cost>(Cost.class, linkView, proxyState.getRealm$realm());
            return extraCostsListRealmList;
        }
    }

    /**
     * Existing links are cleared before the new elements are checked, so passing null leaves an
     * empty list. Elements are validated one at a time: if the third element fails, the first two
     * have already been added when the exception is thrown.
     */
    public void realmSet$extraCostsList(RealmList<Cost> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.extraCostsListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // The list is treated as RealmModel elements so that each can be checked as a managed
        // proxy and its row index read.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the element's row index is added, so the same Cost row may appear several times
            // if it occurs several times in the value.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the CostOverview table and its columns only if it does not exist yet. Columns are
     * added in the same order as FIELD_NAMES. An existing table is returned as is, without any
     * schema check; validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CostOverview")) {
            // Because hasTable returned false, this getTable call creates the empty table that the
            // columns below are added to.
            Table table = transaction.getTable("class_CostOverview");
            // The id column is created non-nullable. validateTable later rejects a nullable id
            // column that holds nulls.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            // A link column needs its target table to exist, so the CostAmount table is created
            // through its proxy before the first link to it is added.
            if (!transaction.hasTable("class_CostAmount")) {
                CostAmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "currentCosts", transaction.getTable("class_CostAmount"));
            if (!transaction.hasTable("class_CostAmount")) {
                CostAmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "extraCostsTotal", transaction.getTable("class_CostAmount"));
            if (!transaction.hasTable("class_CostAmount")) {
                CostAmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "fixedCostsTotal", transaction.getTable("class_CostAmount"));
            // The list column links to Cost rows, so that table is created first if missing.
            if (!transaction.hasTable("class_Cost")) {
                CostRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "extraCostsList", transaction.getTable("class_Cost"));
            // The search index is added before the column becomes the primary key. validateTable
            // requires both the index and the primary key on id.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_CostOverview");
    }

    /**
     * Checks that an existing table matches this class and throws RealmMigrationNeededException at
     * the first mismatch. The checks run in order: table present, column count, then each field's
     * name, type and, for links, target table. The returned column info is what the proxy
     * constructor expects.
     */
    public static CostOverviewColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CostOverview")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'CostOverview' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CostOverview");
        final long columnCount = table.getColumnCount();
        // Exactly five columns are required. An extra column fails as surely as a missing one; for
        // example a table with six columns reports "expected 5 but was 6".
        if (columnCount != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + columnCount);
        }
        // Maps each column name to its type, so the field checks below can look up columns by name
        // rather than position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // The column info is built before the per-field checks. The nullable, primary-key and
        // link-target checks below read their column indices from it.
        final CostOverviewColumnInfo columnInfo = new CostOverviewColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id column is only tolerated when no row holds null in it. findFirstNull
        // returns -1 when there is none. A stored null throws IllegalStateException rather than
        // the migration exception, because removing the object is one of the ways out.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            if (table.findFirstNull(columnInfo.idIndex) != -1L) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
            }
        }
        // The table's primary key must be the id column itself. A table with no primary key, or
        // with another key column, needs migration.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The id column must also carry a search index, matching what initTable creates.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("currentCosts")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentCosts' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The currentCosts column must be a single-object link. A list or plain value column of
        // that name fails here.
        if (columnTypes.get("currentCosts") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CostAmount' for field 'currentCosts'");
        }
        if (!transaction.hasTable("class_CostAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CostAmount' for field 'currentCosts'");
        }
        // Looked up again for each link field, so each field's message can name the table it was
        // compared against.
        Table table_1 = transaction.getTable("class_CostAmount");
        // The column's actual link target must have the same schema as the CostAmount table. A
        // link to some other table fails here, and the message names both tables.
        if (!table.getLinkTarget(columnInfo.currentCostsIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'currentCosts': '" + table.getLinkTarget(columnInfo.currentCostsIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("extraCostsTotal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'extraCostsTotal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Same checks as for currentCosts: the column type must be OBJECT, the CostAmount table
        // must exist, and the link target must match it.
        if (columnTypes.get("extraCostsTotal") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CostAmount' for field 'extraCostsTotal'");
        }
        if (!transaction.hasTable("class_CostAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CostAmount' for field 'extraCostsTotal'");
        }
        Table table_2 = transaction.getTable("class_CostAmount");
        if (!table.getLinkTarget(columnInfo.extraCostsTotalIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'extraCostsTotal': '" + table.getLinkTarget(columnInfo.extraCostsTotalIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("fixedCostsTotal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fixedCostsTotal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The third CostAmount link goes through the same three checks as the other two.
        if (columnTypes.get("fixedCostsTotal") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'CostAmount' for field 'fixedCostsTotal'");
        }
        if (!transaction.hasTable("class_CostAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_CostAmount' for field 'fixedCostsTotal'");
        }
        Table table_3 = transaction.getTable("class_CostAmount");
        if (!table.getLinkTarget(columnInfo.fixedCostsTotalIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'fixedCostsTotal': '" + table.getLinkTarget(columnInfo.fixedCostsTotalIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("extraCostsList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'extraCostsList'");
        }
        // extraCostsList must be a LIST column. A single-object link of that name does not pass.
        if (columnTypes.get("extraCostsList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Cost' for field 'extraCostsList'");
        }
        if (!transaction.hasTable("class_Cost")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Cost' for field 'extraCostsList'");
        }
        Table table_4 = transaction.getTable("class_Cost");
        // The list's target table must match the Cost table's schema, just as the single links
        // must match CostAmount.
        if (!table.getLinkTarget(columnInfo.extraCostsListIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'extraCostsList': '" + table.getLinkTarget(columnInfo.extraCostsListIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        // All five fields passed, so the indices in this object can be used by every proxy for
        // this table.
        return columnInfo;
    }

    /**
     * Returns the same "class_" prefixed name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_CostOverview";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, an existing row with the JSON's id is reused; otherwise a new object is
     * created. Only keys present in the JSON are applied, so absent fields keep their current
     * values, and JSON null clears links. Nested objects and list items go through their own
     * proxies' createOrUpdateUsingJsonObject with the same update flag.
     */
    public static CostOverview createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CostOverview obj = null;
        if (update) {
            Table table = realm.getTable(CostOverview.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is true both for a missing key and an explicit null. In both cases
            // rowIndex stays -1 and no existing row is reused.
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row has that id. For example, JSON id 7 with no
                // row holding 7 leaves rowIndex at -1.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // A proxy is built by hand for the found row. The two lines that follow attach the
                // Realm and the row, which every accessor needs.
                obj = new io.realm.CostOverviewRealmProxy(realm.schema.getColumnInfo(CostOverview.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false, or when no row with that id was found. The object is then
        // created with the id as primary key when the JSON has one.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.CostOverviewRealmProxy) realm.createObject(CostOverview.class, null);
                } else {
                    obj = (io.realm.CostOverviewRealmProxy) realm.createObject(CostOverview.class, json.getInt("id"));
                }
            } else {
                // No id key at all: the object is created without passing a primary-key value.
                obj = (io.realm.CostOverviewRealmProxy) realm.createObject(CostOverview.class);
            }
        }
        // The id is written once more through the setter. An explicit null id is rejected here
        // with IllegalArgumentException, because the column cannot hold null.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((CostOverviewRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // A nested JSON object is turned into a CostAmount first. The link is then set to that
        // object, which belongs to the same Realm and so passes the setter's checks.
        if (json.has("currentCosts")) {
            if (json.isNull("currentCosts")) {
                ((CostOverviewRealmProxyInterface) obj).realmSet$currentCosts(null);
            } else {
                CostAmount currentCostsObj = CostAmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("currentCosts"), update);
                ((CostOverviewRealmProxyInterface) obj).realmSet$currentCosts(currentCostsObj);
            }
        }
        // Same handling as currentCosts: null clears the link, an object is created or updated and
        // then linked.
        if (json.has("extraCostsTotal")) {
            if (json.isNull("extraCostsTotal")) {
                ((CostOverviewRealmProxyInterface) obj).realmSet$extraCostsTotal(null);
            } else {
                CostAmount extraCostsTotalObj = CostAmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("extraCostsTotal"), update);
                ((CostOverviewRealmProxyInterface) obj).realmSet$extraCostsTotal(extraCostsTotalObj);
            }
        }
        // Same pattern for fixedCostsTotal, passing the same update flag down to the nested
        // object.
        if (json.has("fixedCostsTotal")) {
            if (json.isNull("fixedCostsTotal")) {
                ((CostOverviewRealmProxyInterface) obj).realmSet$fixedCostsTotal(null);
            } else {
                CostAmount fixedCostsTotalObj = CostAmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("fixedCostsTotal"), update);
                ((CostOverviewRealmProxyInterface) obj).realmSet$fixedCostsTotal(fixedCostsTotalObj);
            }
        }
        // A present list replaces the stored one; it does not append. For example, a row whose
        // list holds 3 Costs and a JSON array of 2 ends with exactly those 2. JSON null also
        // empties the list through the setter.
        if (json.has("extraCostsList")) {
            if (json.isNull("extraCostsList")) {
                ((CostOverviewRealmProxyInterface) obj).realmSet$extraCostsList(null);
            } else {
                ((CostOverviewRealmProxyInterface) obj).realmGet$extraCostsList().clear();
                // Each array element must be a JSON object. It is created or updated as a Cost and
                // appended in array order.
                JSONArray array = json.getJSONArray("extraCostsList");
                for (int i = 0; i < array.length(); i++) {
                    Cost item = CostRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CostOverviewRealmProxyInterface) obj).realmGet$extraCostsList().add(item);
                }
            }
        }
        // The returned object is managed by realm, whether it was found by id or newly created.
        return obj;
    }

    /**
     * Reads the object from a token stream in whatever order the keys come. The object is created
     * up front without a primary-key value and with no lookup by id, so no existing row is reused.
     * Keys not listed below are skipped together with their values.
     */
    public static CostOverview createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CostOverview obj = realm.createObject(CostOverview.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader's position has moved
                // past the value when the exception is raised.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((CostOverviewRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("currentCosts")) {
                // An explicit null is consumed and clears the link. Otherwise the reader is at the
                // start of the nested object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CostOverviewRealmProxyInterface) obj).realmSet$currentCosts(null);
                } else {
                    // The nested call reads the whole nested object, so the loop resumes at the
                    // next key of this object.
                    CostAmount currentCostsObj = CostAmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((CostOverviewRealmProxyInterface) obj).realmSet$currentCosts(currentCostsObj);
                }
            } else if (name.equals("extraCostsTotal")) {
                // Same streaming pattern as currentCosts, for the extraCostsTotal link.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CostOverviewRealmProxyInterface) obj).realmSet$extraCostsTotal(null);
                } else {
                    CostAmount extraCostsTotalObj = CostAmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((CostOverviewRealmProxyInterface) obj).realmSet$extraCostsTotal(extraCostsTotalObj);
                }
            } else if (name.equals("fixedCostsTotal")) {
                // Same streaming pattern for fixedCostsTotal.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CostOverviewRealmProxyInterface) obj).realmSet$fixedCostsTotal(null);
                } else {
                    CostAmount fixedCostsTotalObj = CostAmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((CostOverviewRealmProxyInterface) obj).realmSet$fixedCostsTotal(fixedCostsTotalObj);
                }
            } else if (name.equals("extraCostsList")) {
                // A null list clears the links through the setter. An array is read element by
                // element instead.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CostOverviewRealmProxyInterface) obj).realmSet$extraCostsList(null);
                } else {
                    // Items are appended in stream order. The object was just created, so its list
                    // starts empty and ends with exactly the streamed items.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Cost item = CostRealmProxy.createUsingJsonStream(realm, reader);
                        ((CostOverviewRealmProxyInterface) obj).realmGet$extraCostsList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped, including nested objects or arrays, which skipValue
                // consumes whole.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so a caller reading this object as an array element can
        // continue with the next element.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an object into realm. The order of steps matters: objects on another thread's Realm
     * are rejected, objects already in a Realm with the same path are returned unchanged, and
     * already-copied sources come from the cache. Otherwise, with update set, an existing row with
     * the same id is overwritten; if there is none, a new copy is made.
     */
    public static CostOverview copyOrUpdate(Realm realm, CostOverview object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The object belongs to a Realm instance on a different thread, so it is rejected before
        // any of its fields are read.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The object already lives in a Realm with this file path, so it is returned as is without
        // copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source object to the managed object made for it during this call
        // tree. A source seen twice, or reached again through a cycle, maps to one row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CostOverview) cachedRealmObject;
        } else {
            CostOverview realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(CostOverview.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up the row whose primary key equals the source's id. findFirstLong gives
                // -1 when there is none.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((CostOverviewRealmProxyInterface) object).realmGet$id());
                if (rowIndex != -1L) {
                    realmObject = new io.realm.CostOverviewRealmProxy(realm.schema.getColumnInfo(CostOverview.class));
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // The managed object is cached before update runs. That way links that lead
                    // back to this source resolve to this object instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No row with that id, so there is nothing to update and the object is copied
                    // into a new row.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // The found row keeps its id; only its links and list are overwritten from the
                // source.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's id and fills its links. Each linked CostAmount or
     * Cost reuses a cached managed copy when there is one, or goes through its own copyOrUpdate
     * with the same update flag.
     */
    public static CostOverview copy(Realm realm, CostOverview newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CostOverview) cachedRealmObject;
        } else {
            // The row is created with the id as primary key. If another row already has that id,
            // the failure comes from createObject before anything else is written.
            CostOverview realmObject = realm.createObject(CostOverview.class, ((CostOverviewRealmProxyInterface) newObject).realmGet$id());
            // Registered in the cache before the links are followed, so a cycle leading back to
            // newObject links to this row instead of creating another one.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CostOverviewRealmProxyInterface) realmObject).realmSet$id(((CostOverviewRealmProxyInterface) newObject).realmGet$id());
            // A source with no currentCosts leaves the new link null; otherwise the cached or
            // newly copied CostAmount is linked.
            CostAmount currentCostsObj = ((CostOverviewRealmProxyInterface) newObject).realmGet$currentCosts();
            if (currentCostsObj != null) {
                CostAmount cachecurrentCosts = (CostAmount) cache.get(currentCostsObj);
                if (cachecurrentCosts != null) {
                    ((CostOverviewRealmProxyInterface) realmObject).realmSet$currentCosts(cachecurrentCosts);
                } else {
                    ((CostOverviewRealmProxyInterface) realmObject).realmSet$currentCosts(CostAmountRealmProxy.copyOrUpdate(realm, currentCostsObj, update, cache));
                }
            } else {
                ((CostOverviewRealmProxyInterface) realmObject).realmSet$currentCosts(null);
            }
            // Same cache-then-copy step for extraCostsTotal.
            CostAmount extraCostsTotalObj = ((CostOverviewRealmProxyInterface) newObject).realmGet$extraCostsTotal();
            if (extraCostsTotalObj != null) {
                CostAmount cacheextraCostsTotal = (CostAmount) cache.get(extraCostsTotalObj);
                if (cacheextraCostsTotal != null) {
                    ((CostOverviewRealmProxyInterface) realmObject).realmSet$extraCostsTotal(cacheextraCostsTotal);
                } else {
                    ((CostOverviewRealmProxyInterface) realmObject).realmSet$extraCostsTotal(CostAmountRealmProxy.copyOrUpdate(realm, extraCostsTotalObj, update, cache));
                }
            } else {
                ((CostOverviewRealmProxyInterface) realmObject).realmSet$extraCostsTotal(null);
            }
            // Same cache-then-copy step for fixedCostsTotal.
            CostAmount fixedCostsTotalObj = ((CostOverviewRealmProxyInterface) newObject).realmGet$fixedCostsTotal();
            if (fixedCostsTotalObj != null) {
                CostAmount cachefixedCostsTotal = (CostAmount) cache.get(fixedCostsTotalObj);
                if (cachefixedCostsTotal != null) {
                    ((CostOverviewRealmProxyInterface) realmObject).realmSet$fixedCostsTotal(cachefixedCostsTotal);
                } else {
                    ((CostOverviewRealmProxyInterface) realmObject).realmSet$fixedCostsTotal(CostAmountRealmProxy.copyOrUpdate(realm, fixedCostsTotalObj, update, cache));
                }
            } else {
                ((CostOverviewRealmProxyInterface) realmObject).realmSet$fixedCostsTotal(null);
            }
            // The new row's list starts empty, so the source's items are appended in order. A null
            // source list leaves it empty.
            RealmList<Cost> extraCostsListList = ((CostOverviewRealmProxyInterface) newObject).realmGet$extraCostsList();
            if (extraCostsListList != null) {
                RealmList<Cost> extraCostsListRealmList = ((CostOverviewRealmProxyInterface) realmObject).realmGet$extraCostsList();
                for (int i = 0; i < extraCostsListList.size(); i++) {
                    Cost extraCostsListItem = extraCostsListList.get(i);
                    Cost cacheextraCostsList = (Cost) cache.get(extraCostsListItem);
                    if (cacheextraCostsList != null) {
                        extraCostsListRealmList.add(cacheextraCostsList);
                    } else {
                        // The item is copied or merged with the same update flag, so with update
                        // set, a Cost with a matching key is reused rather than duplicated.
                        extraCostsListRealmList.add(CostRealmProxy.copyOrUpdate(realm, extraCostsListList.get(i), update, cache));
                    }
                }
            }
            // The result is the managed object; the source object itself is not changed.
            return realmObject;
        }
    }

    /**
     * Writes the object straight into the table through native calls, without building a managed
     * proxy, and returns its row index. A row that already holds the same id makes the call throw.
     * The cache maps each written object to its row index, so a CostAmount or Cost shared by
     * several links is inserted once.
     */
    public static long insert(Realm realm, CostOverview object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CostOverview.class);
        long tableNativePtr = table.getNativeTablePointer();
        CostOverviewColumnInfo columnInfo = (CostOverviewColumnInfo) realm.schema.getColumnInfo(CostOverview.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((CostOverviewRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = ((CostOverviewRealmProxyInterface) object).realmGet$id();
            // Searches the primary-key column for the id. -1 means no row holds it yet.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
        }
        if (rowIndex == -1L) {
            // Adds one empty row and writes the id into it. The other columns are then filled from
            // the object's links.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CostOverviewRealmProxyInterface) object).realmGet$id());
            }
        } else {
            // An existing row with this id is not overwritten; insert throws a
            // duplicate-primary-key exception instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the links are written, so a link that cycles back to this object resolves
        // to this row.
        cache.put(object, rowIndex);
        CostAmount currentCostsObj = ((CostOverviewRealmProxyInterface) object).realmGet$currentCosts();
        if (currentCostsObj != null) {
            // A linked object already written in this batch reuses its row index. Otherwise it is
            // inserted now and its new index is used.
            Long cachecurrentCosts = cache.get(currentCostsObj);
            if (cachecurrentCosts == null) {
                cachecurrentCosts = CostAmountRealmProxy.insert(realm, currentCostsObj, cache);
            }
            // Null links are simply not written, leaving the new row's link empty.
            Table.nativeSetLink(tableNativePtr, columnInfo.currentCostsIndex, rowIndex, cachecurrentCosts);
        }
        CostAmount extraCostsTotalObj = ((CostOverviewRealmProxyInterface) object).realmGet$extraCostsTotal();
        if (extraCostsTotalObj != null) {
            Long cacheextraCostsTotal = cache.get(extraCostsTotalObj);
            if (cacheextraCostsTotal == null) {
                cacheextraCostsTotal = CostAmountRealmProxy.insert(realm, extraCostsTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.extraCostsTotalIndex, rowIndex, cacheextraCostsTotal);
        }
        CostAmount fixedCostsTotalObj = ((CostOverviewRealmProxyInterface) object).realmGet$fixedCostsTotal();
        if (fixedCostsTotalObj != null) {
            Long cachefixedCostsTotal = cache.get(fixedCostsTotalObj);
            if (cachefixedCostsTotal == null) {
                cachefixedCostsTotal = CostAmountRealmProxy.insert(realm, fixedCostsTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fixedCostsTotalIndex, rowIndex, cachefixedCostsTotal);
        }
        RealmList<Cost> extraCostsListList = ((CostOverviewRealmProxyInterface) object).realmGet$extraCostsList();
        if (extraCostsListList != null) {
            // A native link view handle is opened for this row's list, filled with the items' row
            // indices, then closed. The close call releases the handle once all items are added.
            long extraCostsListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.extraCostsListIndex, rowIndex);
            for (Cost extraCostsListItem : extraCostsListList) {
                Long cacheItemIndexextraCostsList = cache.get(extraCostsListItem);
                if (cacheItemIndexextraCostsList == null) {
                    cacheItemIndexextraCostsList = CostRealmProxy.insert(realm, (Cost) extraCostsListItem, cache);
                }
                // Items are appended in the order the source list iterates them.
                LinkView.nativeAdd(extraCostsListNativeLinkViewPtr, cacheItemIndexextraCostsList);
            }
            LinkView.nativeClose(extraCostsListNativeLinkViewPtr);
        }
        return rowIndex;
    }

    /**
     * Runs the single-object insert steps for each object of the iterator, sharing one cache.
     * Objects already in the cache are skipped, for example when one was inserted earlier as
     * another row's link target. As in the single form, a duplicate id throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CostOverview.class);
        long tableNativePtr = table.getNativeTablePointer();
        CostOverviewColumnInfo columnInfo = (CostOverviewColumnInfo) realm.schema.getColumnInfo(CostOverview.class);
        long pkColumnIndex = table.getPrimaryKey();
        CostOverview object = null;
        while (objects.hasNext()) {
            object = (CostOverview) objects.next();
            // Skipping cached objects keeps an object that appears twice in the iterator from
            // being inserted twice, which would fail on its duplicate id.
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((CostOverviewRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = ((CostOverviewRealmProxyInterface) object).realmGet$id();
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CostOverviewRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                CostAmount currentCostsObj = ((CostOverviewRealmProxyInterface) object).realmGet$currentCosts();
                if (currentCostsObj != null) {
                    Long cachecurrentCosts = cache.get(currentCostsObj);
                    if (cachecurrentCosts == null) {
                        cachecurrentCosts = CostAmountRealmProxy.insert(realm, currentCostsObj, cache);
                    }
                    // Single links are written here through Table.setLink using the table object
                    // instead of the native pointer.
                    table.setLink(columnInfo.currentCostsIndex, rowIndex, cachecurrentCosts);
                }
                CostAmount extraCostsTotalObj = ((CostOverviewRealmProxyInterface) object).realmGet$extraCostsTotal();
                if (extraCostsTotalObj != null) {
                    Long cacheextraCostsTotal = cache.get(extraCostsTotalObj);
                    if (cacheextraCostsTotal == null) {
                        cacheextraCostsTotal = CostAmountRealmProxy.insert(realm, extraCostsTotalObj, cache);
                    }
                    table.setLink(columnInfo.extraCostsTotalIndex, rowIndex, cacheextraCostsTotal);
                }
                CostAmount fixedCostsTotalObj = ((CostOverviewRealmProxyInterface) object).realmGet$fixedCostsTotal();
                if (fixedCostsTotalObj != null) {
                    Long cachefixedCostsTotal = cache.get(fixedCostsTotalObj);
                    if (cachefixedCostsTotal == null) {
                        cachefixedCostsTotal = CostAmountRealmProxy.insert(realm, fixedCostsTotalObj, cache);
                    }
                    table.setLink(columnInfo.fixedCostsTotalIndex, rowIndex, cachefixedCostsTotal);
                }
                RealmList<Cost> extraCostsListList = ((CostOverviewRealmProxyInterface) object).realmGet$extraCostsList();
                if (extraCostsListList != null) {
                    // The list's link view is opened, filled and closed for each object, the same
                    // way as in the single insert.
                    long extraCostsListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.extraCostsListIndex, rowIndex);
                    for (Cost extraCostsListItem : extraCostsListList) {
                        Long cacheItemIndexextraCostsList = cache.get(extraCostsListItem);
                        if (cacheItemIndexextraCostsList == null) {
                            cacheItemIndexextraCostsList = CostRealmProxy.insert(realm, (Cost) extraCostsListItem, cache);
                        }
                        LinkView.nativeAdd(extraCostsListNativeLinkViewPtr, cacheItemIndexextraCostsList);
                    }
                    LinkView.nativeClose(extraCostsListNativeLinkViewPtr);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has the id is reused and overwritten, with no duplicate
     * error. Each link is either set or nullified, so values left over from an existing row do not
     * survive. The list is cleared and refilled. Linked objects go through insertOrUpdate too.
     */
    public static long insertOrUpdate(Realm realm, CostOverview object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CostOverview.class);
        long tableNativePtr = table.getNativeTablePointer();
        CostOverviewColumnInfo columnInfo = (CostOverviewColumnInfo) realm.schema.getColumnInfo(CostOverview.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((CostOverviewRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = ((CostOverviewRealmProxyInterface) object).realmGet$id();
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
        }
        // Only when no row holds the id is a new row added and the key written; an existing row
        // keeps its id.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CostOverviewRealmProxyInterface) object).realmGet$id());
            }
        }
        // Cached before the links are written, so cycles back to this object resolve to this row
        // index.
        cache.put(object, rowIndex);
        CostAmount currentCostsObj = ((CostOverviewRealmProxyInterface) object).realmGet$currentCosts();
        if (currentCostsObj != null) {
            Long cachecurrentCosts = cache.get(currentCostsObj);
            if (cachecurrentCosts == null) {
                cachecurrentCosts = CostAmountRealmProxy.insertOrUpdate(realm, currentCostsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.currentCostsIndex, rowIndex, cachecurrentCosts);
        } else {
            // Nullified rather than skipped, because the row may already link somewhere from an
            // earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.currentCostsIndex, rowIndex);
        }
        CostAmount extraCostsTotalObj = ((CostOverviewRealmProxyInterface) object).realmGet$extraCostsTotal();
        if (extraCostsTotalObj != null) {
            Long cacheextraCostsTotal = cache.get(extraCostsTotalObj);
            if (cacheextraCostsTotal == null) {
                cacheextraCostsTotal = CostAmountRealmProxy.insertOrUpdate(realm, extraCostsTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.extraCostsTotalIndex, rowIndex, cacheextraCostsTotal);
        } else {
            // Same nullify step for extraCostsTotal on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.extraCostsTotalIndex, rowIndex);
        }
        CostAmount fixedCostsTotalObj = ((CostOverviewRealmProxyInterface) object).realmGet$fixedCostsTotal();
        if (fixedCostsTotalObj != null) {
            Long cachefixedCostsTotal = cache.get(fixedCostsTotalObj);
            if (cachefixedCostsTotal == null) {
                cachefixedCostsTotal = CostAmountRealmProxy.insertOrUpdate(realm, fixedCostsTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fixedCostsTotalIndex, rowIndex, cachefixedCostsTotal);
        } else {
            // Same nullify step for fixedCostsTotal.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fixedCostsTotalIndex, rowIndex);
        }
        // The link view is opened and cleared even when the source list is null. A null list
        // therefore leaves the stored list empty instead of keeping old items.
        long extraCostsListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.extraCostsListIndex, rowIndex);
        LinkView.nativeClear(extraCostsListNativeLinkViewPtr);
        RealmList<Cost> extraCostsListList = ((CostOverviewRealmProxyInterface) object).realmGet$extraCostsList();
        if (extraCostsListList != null) {
            for (Cost extraCostsListItem : extraCostsListList) {
                Long cacheItemIndexextraCostsList = cache.get(extraCostsListItem);
                if (cacheItemIndexextraCostsList == null) {
                    cacheItemIndexextraCostsList = CostRealmProxy.insertOrUpdate(realm, (Cost) extraCostsListItem, cache);
                }
                LinkView.nativeAdd(extraCostsListNativeLinkViewPtr, cacheItemIndexextraCostsList);
            }
        }
        // Closed on both paths, whether or not items were added.
        LinkView.nativeClose(extraCostsListNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Runs the insertOrUpdate steps for each object of the iterator with one shared cache. Objects
     * already in the cache are skipped, so an object that was already written as a link target in
     * this batch is not written a second time.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CostOverview.class);
        long tableNativePtr = table.getNativeTablePointer();
        CostOverviewColumnInfo columnInfo = (CostOverviewColumnInfo) realm.schema.getColumnInfo(CostOverview.class);
        long pkColumnIndex = table.getPrimaryKey();
        CostOverview object = null;
        while (objects.hasNext()) {
            object = (CostOverview) objects.next();
            // Checked once per object before anything is written for it.
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((CostOverviewRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = ((CostOverviewRealmProxyInterface) object).realmGet$id();
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CostOverviewRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                CostAmount currentCostsObj = ((CostOverviewRealmProxyInterface) object).realmGet$currentCosts();
                if (currentCostsObj != null) {
                    Long cachecurrentCosts = cache.get(currentCostsObj);
                    if (cachecurrentCosts == null) {
                        cachecurrentCosts = CostAmountRealmProxy.insertOrUpdate(realm, currentCostsObj, cache);
                    }
                    // Existing-row links are replaced or nullified, exactly as in the
                    // single-object insertOrUpdate.
                    Table.nativeSetLink(tableNativePtr, columnInfo.currentCostsIndex, rowIndex, cachecurrentCosts);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.currentCostsIndex, rowIndex);
                }
                CostAmount extraCostsTotalObj = ((CostOverviewRealmProxyInterface) object).realmGet$extraCostsTotal();
                if (extraCostsTotalObj != null) {
                    Long cacheextraCostsTotal = cache.get(extraCostsTotalObj);
                    if (cacheextraCostsTotal == null) {
                        cacheextraCostsTotal = CostAmountRealmProxy.insertOrUpdate(realm, extraCostsTotalObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.extraCostsTotalIndex, rowIndex, cacheextraCostsTotal);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.extraCostsTotalIndex, rowIndex);
                }
                CostAmount fixedCostsTotalObj = ((CostOverviewRealmProxyInterface) object).realmGet$fixedCostsTotal();
                if (fixedCostsTotalObj != null) {
                    Long cachefixedCostsTotal = cache.get(fixedCostsTotalObj);
                    if (cachefixedCostsTotal == null) {
                        cachefixedCostsTotal = CostAmountRealmProxy.insertOrUpdate(realm, fixedCostsTotalObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fixedCostsTotalIndex, rowIndex, cachefixedCostsTotal);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.fixedCostsTotalIndex, rowIndex);
                }
                // The list is cleared and refilled for each object, so a null list empties it.
                long extraCostsListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.extraCostsListIndex, rowIndex);
                LinkView.nativeClear(extraCostsListNativeLinkViewPtr);
                RealmList<Cost> extraCostsListList = ((CostOverviewRealmProxyInterface) object).realmGet$extraCostsList();
                if (extraCostsListList != null) {
                    for (Cost extraCostsListItem : extraCostsListList) {
                        Long cacheItemIndexextraCostsList = cache.get(extraCostsListItem);
                        if (cacheItemIndexextraCostsList == null) {
                            cacheItemIndexextraCostsList = CostRealmProxy.insertOrUpdate(realm, (Cost) extraCostsListItem, cache);
                        }
                        LinkView.nativeAdd(extraCostsListNativeLinkViewPtr, cacheItemIndexextraCostsList);
                    }
                }
                LinkView.nativeClose(extraCostsListNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject and its links down to maxDepth. It returns null for
     * a null input or past maxDepth. The cache stores each copy with the shallowest depth it was
     * built at; if the same object is met again at a shallower depth, its fields are copied again
     * so links within the limit get filled. For example, with maxDepth 2, an object first met at
     * depth 2 gets a null list, and meeting it at depth 1 fills that list.
     */
    public static CostOverview createDetachedCopy(CostOverview realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        CostOverview unmanagedObject;
        // For example, with maxDepth 1 a CostAmount reached at depth 2 comes back as null, so its
        // parent's link stays null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at the same or a shallower depth, so that copy already holds at
                // least as much and is returned unchanged.
                return (CostOverview)cachedObject.object;
            }
            unmanagedObject = (CostOverview) cachedObject.object;
            // Recorded before the fields are recopied, so nested references back to this object at
            // deeper depths reuse this copy.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new CostOverview();
            // Cached before the links are followed, so a cycle back to realmObject returns this
            // same unmanaged object instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        }
        ((CostOverviewRealmProxyInterface) unmanagedObject).realmSet$id(((CostOverviewRealmProxyInterface) realmObject).realmGet$id());

        // Deep copy of currentCosts
        ((CostOverviewRealmProxyInterface) unmanagedObject).realmSet$currentCosts(CostAmountRealmProxy.createDetachedCopy(((CostOverviewRealmProxyInterface) realmObject).realmGet$currentCosts(), currentDepth + 1, maxDepth, cache));

        // Deep copy of extraCostsTotal
        ((CostOverviewRealmProxyInterface) unmanagedObject).realmSet$extraCostsTotal(CostAmountRealmProxy.createDetachedCopy(((CostOverviewRealmProxyInterface) realmObject).realmGet$extraCostsTotal(), currentDepth + 1, maxDepth, cache));

        // Deep copy of fixedCostsTotal
        ((CostOverviewRealmProxyInterface) unmanagedObject).realmSet$fixedCostsTotal(CostAmountRealmProxy.createDetachedCopy(((CostOverviewRealmProxyInterface) realmObject).realmGet$fixedCostsTotal(), currentDepth + 1, maxDepth, cache));

        // Deep copy of extraCostsList
        if (currentDepth == maxDepth) {
            ((CostOverviewRealmProxyInterface) unmanagedObject).realmSet$extraCostsList(null);
        } else {
            // Below maxDepth the list is rebuilt as an unmanaged RealmList. At maxDepth it was set
            // to null rather than to an empty list.
            RealmList<Cost> managedextraCostsListList = ((CostOverviewRealmProxyInterface) realmObject).realmGet$extraCostsList();
            RealmList<Cost> unmanagedextraCostsListList = new RealmList<Cost>();
            ((CostOverviewRealmProxyInterface) unmanagedObject).realmSet$extraCostsList(unmanagedextraCostsListList);
            // Each item is copied one level deeper. Items that come out past maxDepth are added as
            // null entries.
            int nextDepth = currentDepth + 1;
            int size = managedextraCostsListList.size();
            for (int i = 0; i < size; i++) {
                Cost item = CostRealmProxy.createDetachedCopy(managedextraCostsListList.get(i), nextDepth, maxDepth, cache);
                unmanagedextraCostsListList.add(item);
            }
        }
        // The copy shares nothing with the Realm, so it can still be read after the Realm is
        // closed.
        return unmanagedObject;
    }

    /**
     * Overwrites a managed object's links and list from newObject and returns the managed object.
     * The id is not written because the row was found by that id. Linked objects are merged with
     * update forced to true, so nested objects with matching keys are overwritten as well.
     */
    static CostOverview update(Realm realm, CostOverview realmObject, CostOverview newObject, Map<RealmModel, RealmObjectProxy> cache) {
        CostAmount currentCostsObj = ((CostOverviewRealmProxyInterface) newObject).realmGet$currentCosts();
        if (currentCostsObj != null) {
            // A linked source already copied in this call tree is linked directly. Otherwise it is
            // merged through CostAmountRealmProxy.copyOrUpdate.
            CostAmount cachecurrentCosts = (CostAmount) cache.get(currentCostsObj);
            if (cachecurrentCosts != null) {
                ((CostOverviewRealmProxyInterface) realmObject).realmSet$currentCosts(cachecurrentCosts);
            } else {
                ((CostOverviewRealmProxyInterface) realmObject).realmSet$currentCosts(CostAmountRealmProxy.copyOrUpdate(realm, currentCostsObj, true, cache));
            }
        } else {
            ((CostOverviewRealmProxyInterface) realmObject).realmSet$currentCosts(null);
        }
        // Same merge for extraCostsTotal; a null source link clears the stored one.
        CostAmount extraCostsTotalObj = ((CostOverviewRealmProxyInterface) newObject).realmGet$extraCostsTotal();
        if (extraCostsTotalObj != null) {
            CostAmount cacheextraCostsTotal = (CostAmount) cache.get(extraCostsTotalObj);
            if (cacheextraCostsTotal != null) {
                ((CostOverviewRealmProxyInterface) realmObject).realmSet$extraCostsTotal(cacheextraCostsTotal);
            } else {
                ((CostOverviewRealmProxyInterface) realmObject).realmSet$extraCostsTotal(CostAmountRealmProxy.copyOrUpdate(realm, extraCostsTotalObj, true, cache));
            }
        } else {
            ((CostOverviewRealmProxyInterface) realmObject).realmSet$extraCostsTotal(null);
        }
        // Same merge for fixedCostsTotal.
        CostAmount fixedCostsTotalObj = ((CostOverviewRealmProxyInterface) newObject).realmGet$fixedCostsTotal();
        if (fixedCostsTotalObj != null) {
            CostAmount cachefixedCostsTotal = (CostAmount) cache.get(fixedCostsTotalObj);
            if (cachefixedCostsTotal != null) {
                ((CostOverviewRealmProxyInterface) realmObject).realmSet$fixedCostsTotal(cachefixedCostsTotal);
            } else {
                ((CostOverviewRealmProxyInterface) realmObject).realmSet$fixedCostsTotal(CostAmountRealmProxy.copyOrUpdate(realm, fixedCostsTotalObj, true, cache));
            }
        } else {
            ((CostOverviewRealmProxyInterface) realmObject).realmSet$fixedCostsTotal(null);
        }
        RealmList<Cost> extraCostsListList = ((CostOverviewRealmProxyInterface) newObject).realmGet$extraCostsList();
        RealmList<Cost> extraCostsListRealmList = ((CostOverviewRealmProxyInterface) realmObject).realmGet$extraCostsList();
        // The stored list is emptied first, so the result holds exactly newObject's items in
        // order. A null source list leaves it empty.
        extraCostsListRealmList.clear();
        if (extraCostsListList != null) {
            for (int i = 0; i < extraCostsListList.size(); i++) {
                Cost extraCostsListItem = extraCostsListList.get(i);
                Cost cacheextraCostsList = (Cost) cache.get(extraCostsListItem);
                if (cacheextraCostsList != null) {
                    extraCostsListRealmList.add(cacheextraCostsList);
                } else {
                    // Each item is merged with update true, so a Cost whose key already exists is
                    // updated in place and linked.
                    extraCostsListRealmList.add(CostRealmProxy.copyOrUpdate(realm, extraCostsListList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Linked objects appear only as their type name or "null", and the list as its size, so
     * printing never recurses into linked rows. For id 7 with one CostAmount link set and a list
     * of 2, it yields "CostOverview =
     * [{id:7},{currentCosts:CostAmount},{extraCostsTotal:null},{fixedCostsTotal:null},{extraCostsList:RealmList<Cost>[2]}]".
     */
    @Override
    public String toString() {
        // An invalid object returns a fixed text instead of reading a row that can no longer be
        // accessed.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CostOverview = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentCosts:");
        stringBuilder.append(realmGet$currentCosts() != null ? "CostAmount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraCostsTotal:");
        stringBuilder.append(realmGet$extraCostsTotal() != null ? "CostAmount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fixedCostsTotal:");
        stringBuilder.append(realmGet$fixedCostsTotal() != null ? "CostAmount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraCostsList:");
        stringBuilder.append("RealmList<Cost>[").append(realmGet$extraCostsList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the shared proxy state, so other proxies and copy methods can read this object's
     * Realm and row.
     */
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the same three values equals compares: the Realm file path, the table name and the
     * row index. Equal proxies therefore get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For row 5 the high half is 0, so 5 ^ 0 = 5 is
        // added after multiplying by 31.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same table in the same Realm file path. Proxies from two instances of one file that view the
     * same row are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass keeps unmanaged CostOverview objects and subclasses from ever
        // equalling a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        CostOverviewRealmProxy aCostOverview = (CostOverviewRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCostOverview.proxyState.getRealm$realm().getPath();
        // Compares paths with null checks, so two null paths count as equal and a null never
        // matches a non-null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCostOverview.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: row indices must match exactly for the two proxies to be equal.
        if (proxyState.getRow$realm().getIndex() != aCostOverview.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index of each field, looked up by name from the table once. The indices map
     * registers the same values by name in the base class.
     */
    static final class CostOverviewColumnInfo extends ColumnInfo {
        public final long idIndex;
        public final long currentCostsIndex;
        public final long extraCostsTotalIndex;
        public final long fixedCostsTotalIndex;
        public final long extraCostsListIndex;

        CostOverviewColumnInfo(String path, Table table) {
            // Sized for the five fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            // getValidColumnIndex is given the path and the class name as well as the field name,
            // so a failed lookup can report which Realm and field it concerns.
            this.idIndex = getValidColumnIndex(path, table, "CostOverview", "id");
            indicesMap.put("id", this.idIndex);

            this.currentCostsIndex = getValidColumnIndex(path, table, "CostOverview", "currentCosts");
            indicesMap.put("currentCosts", this.currentCostsIndex);

            this.extraCostsTotalIndex = getValidColumnIndex(path, table, "CostOverview", "extraCostsTotal");
            indicesMap.put("extraCostsTotal", this.extraCostsTotalIndex);

            this.fixedCostsTotalIndex = getValidColumnIndex(path, table, "CostOverview", "fixedCostsTotal");
            indicesMap.put("fixedCostsTotal", this.fixedCostsTotalIndex);

            this.extraCostsListIndex = getValidColumnIndex(path, table, "CostOverview", "extraCostsList");
            indicesMap.put("extraCostsList", this.extraCostsListIndex);

            // Hands the name-to-index map to the base class after all five lookups succeed.
            setIndicesMap(indicesMap);
        }
    }
}
