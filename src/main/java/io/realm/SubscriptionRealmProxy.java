/*
 * Binds the Subscription model to a Realm table row. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column indices resolved once into
 * SubscriptionColumnInfo. Static helpers create the class_Subscription table, check an existing
 * file's table against the eleven expected columns, and build managed objects from JSON objects or
 * streams. Other helpers copy or update unmanaged objects into a Realm, bulk-insert through native
 * table calls, and make detached unmanaged copies. Links to Offer and Amount rows are delegated to
 * OfferRealmProxy and AmountRealmProxy, and an identity cache is passed through every recursive
 * call so a shared or cyclic object is written or copied once. The id column is the primary key,
 * and the create, copy and insert paths look rows up by id before adding one.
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
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.database.model.bundles.Offer;
import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.subscription.Subscription;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class SubscriptionRealmProxy extends Subscription
    implements RealmObjectProxy, SubscriptionRealmProxyInterface {

    /**
     * Holds the column position of each persisted field in the class_Subscription table, looked up
     * by field name when this object is built. Accessors read these positions instead of searching
     * by name on each call, so a proxy is tied to the table layout seen when its column info was
     * made.
     */
    static final class SubscriptionColumnInfo extends ColumnInfo {
        
        public final long idIndex;
        public final long startDateIndex;
        public final long endDateIndex;
        public final long renewableIndex;
        public final long renewalDateIndex;
        public final long renewalUrlIndex;
        public final long showRenewableIndex;
        public final long oneTimeListIndex;
        public final long recurringListIndex;
        public final long totalMonthlyFeeIndex;
        public final long propositionNameIndex;
        
        /**
         * Looks up each of the eleven field names in the given table with getValidColumnIndex.
         * Each index is stored twice: in its final field and in a name-to-index map that is handed
         * to setIndicesMap at the end. The map is sized for eleven entries, matching the column
         * count validateTable requires. Adding a field means adding an index field and a put here,
         * an entry in FIELD_NAMES, and a column in initTable.
         */
        SubscriptionColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            this.idIndex = getValidColumnIndex(path, table, "Subscription", "id");
            indicesMap.put("id", this.idIndex);
            this.startDateIndex = getValidColumnIndex(path, table, "Subscription", "startDate");
            indicesMap.put("startDate", this.startDateIndex);
            this.endDateIndex = getValidColumnIndex(path, table, "Subscription", "endDate");
            indicesMap.put("endDate", this.endDateIndex);
            this.renewableIndex = getValidColumnIndex(path, table, "Subscription", "renewable");
            indicesMap.put("renewable", this.renewableIndex);
            this.renewalDateIndex = getValidColumnIndex(path, table, "Subscription", "renewalDate");
            indicesMap.put("renewalDate", this.renewalDateIndex);
            this.renewalUrlIndex = getValidColumnIndex(path, table, "Subscription", "renewalUrl");
            indicesMap.put("renewalUrl", this.renewalUrlIndex);
            this.showRenewableIndex = getValidColumnIndex(path, table, "Subscription", "showRenewable");
            indicesMap.put("showRenewable", this.showRenewableIndex);
            this.oneTimeListIndex = getValidColumnIndex(path, table, "Subscription", "oneTimeList");
            indicesMap.put("oneTimeList", this.oneTimeListIndex);
            this.recurringListIndex = getValidColumnIndex(path, table, "Subscription", "recurringList");
            indicesMap.put("recurringList", this.recurringListIndex);
            this.totalMonthlyFeeIndex = getValidColumnIndex(path, table, "Subscription", "totalMonthlyFee");
            indicesMap.put("totalMonthlyFee", this.totalMonthlyFeeIndex);
            this.propositionNameIndex = getValidColumnIndex(path, table, "Subscription", "propositionName");
            indicesMap.put("propositionName", this.propositionNameIndex);
            
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Resolved indices shared with the schema. Every accessor reads its column position from here
     * rather than from the table.
     */
    private final SubscriptionColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy stands for, and every accessor fetches both from it
     * on each call. Accessors therefore only work once the Realm and row have been set, which
     * createOrUpdateUsingJsonObject and copyOrUpdate do right after construction.
     */
    private final ProxyState proxyState;
    /**
     * Wrappers around the oneTimeList and recurringList link columns, built on first read and then
     * kept. Repeated getter calls return the same RealmList instance instead of making a new one
     * over the same link view each time.
     */
    private RealmList<Offer> oneTimeListRealmList;
    private RealmList<Offer> recurringListRealmList;

    /**
     * Persisted field names, in the same order as the columns initTable adds, exposed through
     * getFieldNames. Wrapping the list in unmodifiableList stops callers from changing this shared
     * static copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("startDate");
        fieldNames.add("endDate");
        fieldNames.add("renewable");
        fieldNames.add("renewalDate");
        fieldNames.add("renewalUrl");
        fieldNames.add("showRenewable");
        fieldNames.add("oneTimeList");
        fieldNames.add("recurringList");
        fieldNames.add("totalMonthlyFee");
        fieldNames.add("propositionName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only the column info is given here; the Realm and row in proxyState start unset. Callers
     * must fill them in before any accessor is called, as the JSON and copy paths below do. The
     * cast throws ClassCastException if column info for another class is passed.
     */
    SubscriptionRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (SubscriptionColumnInfo) columnInfo;
        this.proxyState = new ProxyState(Subscription.class, this);
    }

    /**
     * Every accessor first calls checkIfValid on the owning Realm, so an unusable Realm is
     * reported before the row is touched. The id is stored in a 64-bit integer column and narrowed
     * to int here, and the cast keeps only the low 32 bits of the stored value.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Widens the int to long because the row's integer setter takes a long. This is the primary
     * key column.
     */
    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, (long) value);
    }

    /**
     * Checks isNull first because the date column is nullable. A null cell maps to a null Date,
     * and getDate is only called for cells that hold a value. endDate and renewalDate use the same
     * pattern.
     */
    public Date realmGet$startDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startDateIndex);
    }

    /**
     * A null Date clears the cell with setNull rather than passing null to setDate. startDate,
     * endDate and renewalDate accept null because initTable creates them as NULLABLE columns.
     */
    public void realmSet$startDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.startDateIndex, (java.util.Date) value);
    }

    public Date realmGet$endDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.endDateIndex);
    }

    public void realmSet$endDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.endDateIndex, (java.util.Date) value);
    }

    /**
     * Boolean columns are created NOT_NULLABLE, so neither this getter nor the setter below has a
     * null check.
     */
    public boolean realmGet$renewable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.renewableIndex);
    }

    public void realmSet$renewable(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.renewableIndex, (boolean) value);
    }

    public Date realmGet$renewalDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.renewalDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.renewalDateIndex);
    }

    public void realmSet$renewalDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.renewalDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.renewalDateIndex, (java.util.Date) value);
    }

    /**
     * Unlike the date getters, this passes the cell straight through with no isNull check and
     * returns whatever getString gives.
     */
    public String realmGet$renewalUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.renewalUrlIndex);
    }

    /**
     * Null goes through setNull, matching the NULLABLE string column; any other value is written
     * with setString.
     */
    public void realmSet$renewalUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.renewalUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.renewalUrlIndex, (String) value);
    }

    public boolean realmGet$showRenewable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showRenewableIndex);
    }

    public void realmSet$showRenewable(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showRenewableIndex, (boolean) value);
    }

    /**
     * Returns a live list over the row's link view, not a snapshot, so adding to or removing from
     * the returned RealmList changes the stored links directly. The first call builds the wrapper
     * and stores it in oneTimeListRealmList for later calls.
     */
    public RealmList<Offer> realmGet$oneTimeList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (oneTimeListRealmList != null) {
            return oneTimeListRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.oneTimeListIndex);
            oneTimeListRealmList = new RealmList<Offer>(Offer.class, linkView, proxyState.getRealm$realm());
            return oneTimeListRealmList;
        }
    }

    /**
     * Replaces every link in oneTimeList. The existing links are cleared first, so a null value
     * leaves the list empty rather than unchanged. Each element must be a valid managed Offer from
     * this same Realm instance. These checks run while links are being re-added, so a bad element
     * throws after the clear and after any earlier elements were linked, leaving a partly rebuilt
     * list.
     */
    public void realmSet$oneTimeList(RealmList<Offer> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.oneTimeListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares Realm instances by reference, so an object from another Realm instance is
            // rejected even when both open the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links are stored by row index, so only the target's position in the Offer table is
            // recorded, not the Java object.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same caching and live-view behaviour as realmGet$oneTimeList, over the recurringList link
     * column.
     */
    public RealmList<Offer> realmGet$recurringList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (recurringListRealmList != null) {
            return recurringListRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.recurringListIndex);
            recurringListRealmList = new RealmList<Offer>(Offer.class, linkView, proxyState.getRealm$realm());
            return recurringListRealmList;
        }
    }

    /**
     * Same clear-then-relink rules as realmSet$oneTimeList: null empties the list, and an invalid
     * or foreign element throws after earlier links are already in place.
     */
    public void realmSet$recurringList(RealmList<Offer> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.recurringListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Single-object link. isNullLink tells an empty link apart from a stored row index, and a
     * present link is turned into an Amount object by asking the Realm for the Amount row at that
     * index.
     */
    public Amount realmGet$totalMonthlyFee() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalMonthlyFeeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalMonthlyFeeIndex));
    }

    /**
     * A null value unlinks with nullifyLink. Otherwise the Amount must be a valid managed object
     * from this same Realm instance, and only its row index is stored. Unlike the list setters,
     * both checks run before anything is written, so a rejected value leaves the current link
     * unchanged.
     */
    public void realmSet$totalMonthlyFee(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalMonthlyFeeIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.totalMonthlyFeeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads propositionName the same way as renewalUrl, without an isNull check.
     */
    public String realmGet$propositionName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.propositionNameIndex);
    }

    public void realmSet$propositionName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.propositionNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.propositionNameIndex, (String) value);
    }

    /**
     * Creates class_Subscription with its eleven columns only when the table does not exist yet.
     * An existing table is returned as it is, without checking its layout; validateTable does
     * that. Columns are added in the same order as FIELD_NAMES, so column positions in a new file
     * line up with that list.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Subscription")) {
            Table table = transaction.getTable("class_Subscription");
            table.addColumn(RealmFieldType.INTEGER, "id", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DATE, "startDate", Table.NULLABLE);
            table.addColumn(RealmFieldType.DATE, "endDate", Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "renewable", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DATE, "renewalDate", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "renewalUrl", Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "showRenewable", Table.NOT_NULLABLE);
            // addColumnLink takes the target table itself, so class_Offer has to exist before the
            // oneTimeList column is added. OfferRealmProxy.initTable is called first when it is
            // absent, and the same check is repeated before recurringList.
            if (!transaction.hasTable("class_Offer")) {
                OfferRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "oneTimeList", transaction.getTable("class_Offer"));
            if (!transaction.hasTable("class_Offer")) {
                OfferRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "recurringList", transaction.getTable("class_Offer"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            // totalMonthlyFee is an OBJECT link holding at most one Amount row index, unlike the
            // two LIST columns above. Its target table is created first in the same way.
            table.addColumnLink(RealmFieldType.OBJECT, "totalMonthlyFee", transaction.getTable("class_Amount"));
            table.addColumn(RealmFieldType.STRING, "propositionName", Table.NULLABLE);
            // id gets a search index and becomes the primary key. The create and insert paths
            // depend on this when they look rows up with findFirstLong or nativeFindFirstInt on
            // the primary key column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Subscription");
    }

    /**
     * Checks that an existing file's class_Subscription table matches what this proxy expects and,
     * if so, returns the column indices the accessors will use. A mismatch throws
     * RealmMigrationNeededException naming the field. The one exception is a null in a nullable id
     * column, which throws IllegalStateException instead. Checks run in field order and stop at
     * the first failure.
     */
    public static SubscriptionColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Subscription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Subscription' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Subscription");
        // Requires exactly eleven columns, so an extra column and a missing column are both
        // rejected here, before any field is checked by name.
        if (table.getColumnCount() != 11) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 11 but was " + table.getColumnCount());
        }
        // Maps the name of each of the eleven columns to its type, so the checks below can test
        // presence and type by name whatever the column's position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 11; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability, primary key and link checks
        // need the resolved indices.
        final SubscriptionColumnInfo columnInfo = new SubscriptionColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // Only a nullable id column can hold nulls. If it does and any row holds null, those rows
        // cannot take an int key, and the check throws IllegalStateException instead of asking for
        // a migration.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The table's primary key must be the id column, and that column must also carry a search
        // index, matching what initTable sets up.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("startDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'startDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'startDate' in existing Realm file.");
        }
        // Nullability has to match the Java field: Date and String fields need nullable columns,
        // while the boolean fields below need non-nullable ones. For example, a startDate column
        // created as required fails here.
        if (!table.isColumnNullable(columnInfo.startDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'startDate' is required. Either set @Required to field 'startDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("endDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'endDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.endDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endDate' is required. Either set @Required to field 'endDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("renewable")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'renewable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("renewable") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'renewable' in existing Realm file.");
        }
        // A nullable column cannot back a primitive boolean, because a null cell would have no
        // value to return.
        if (table.isColumnNullable(columnInfo.renewableIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'renewable' does support null values in the existing Realm file. Use corresponding boxed type for field 'renewable' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("renewalDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'renewalDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("renewalDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'renewalDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.renewalDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'renewalDate' is required. Either set @Required to field 'renewalDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("renewalUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'renewalUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("renewalUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'renewalUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.renewalUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'renewalUrl' is required. Either set @Required to field 'renewalUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("showRenewable")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'showRenewable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("showRenewable") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'showRenewable' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.showRenewableIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'showRenewable' does support null values in the existing Realm file. Use corresponding boxed type for field 'showRenewable' or migrate using RealmObjectSchema.setNullable().");
        }
        // For a list link, the column type must be LIST and the class_Offer table must exist
        // before the link target is compared.
        if (!columnTypes.containsKey("oneTimeList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'oneTimeList'");
        }
        if (columnTypes.get("oneTimeList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Offer' for field 'oneTimeList'");
        }
        if (!transaction.hasTable("class_Offer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Offer' for field 'oneTimeList'");
        }
        Table offerTable = transaction.getTable("class_Offer");
        // hasSameSchema compares the table this column actually links to with class_Offer, so a
        // list linking to any table with a different layout is rejected.
        if (!table.getLinkTarget(columnInfo.oneTimeListIndex).hasSameSchema(offerTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'oneTimeList': '" + table.getLinkTarget(columnInfo.oneTimeListIndex).getName() + "' expected - was '" + offerTable.getName() + "'");
        }
        if (!columnTypes.containsKey("recurringList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'recurringList'");
        }
        if (columnTypes.get("recurringList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Offer' for field 'recurringList'");
        }
        if (!transaction.hasTable("class_Offer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Offer' for field 'recurringList'");
        }
        Table recurringOfferTable = transaction.getTable("class_Offer");
        if (!table.getLinkTarget(columnInfo.recurringListIndex).hasSameSchema(recurringOfferTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'recurringList': '" + table.getLinkTarget(columnInfo.recurringListIndex).getName() + "' expected - was '" + recurringOfferTable.getName() + "'");
        }
        // totalMonthlyFee must be an OBJECT link, class_Amount must exist, and the link target
        // must have the same schema as class_Amount.
        if (!columnTypes.containsKey("totalMonthlyFee")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalMonthlyFee' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalMonthlyFee") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'totalMonthlyFee'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'totalMonthlyFee'");
        }
        Table amountTable = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.totalMonthlyFeeIndex).hasSameSchema(amountTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'totalMonthlyFee': '" + table.getLinkTarget(columnInfo.totalMonthlyFeeIndex).getName() + "' expected - was '" + amountTable.getName() + "'");
        }
        if (!columnTypes.containsKey("propositionName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'propositionName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("propositionName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'propositionName' in existing Realm file.");
        }
        // Last check. Reaching the return means every field passed, and the indices resolved
        // earlier are handed back.
        if (!table.isColumnNullable(columnInfo.propositionNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'propositionName' is required. Either set @Required to field 'propositionName' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Table name under which Subscription rows are stored. initTable and validateTable use the
     * same literal.
     */
    public static String getTableName() {
        return "class_Subscription";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed Subscription from a JSONObject. With update true, it first looks
     * for a row whose primary key equals the JSON id and, if one exists, wraps it in a new proxy;
     * otherwise it creates a row keyed by that id. Each field present in the JSON is then written,
     * and absent keys leave the column as it is. For example, {"id":5,"renewable":true} with
     * update true and a stored row 5 changes only renewable on that row.
     */
    @SuppressWarnings("cast")
    public static Subscription createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Subscription obj = null;
        if (update) {
            Table table = realm.getTable(Subscription.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A missing or null id leaves rowIndex at NO_MATCH, so control falls through to
            // creation below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // A fresh proxy is attached by hand to the found row. Its Realm and row are set
                // before any accessor runs, since every accessor reads them from proxyState.
                obj = new SubscriptionRealmProxy(realm.schema.getColumnInfo(Subscription.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Creation passes the id so the new row is keyed from the start. With a JSON null id, null
        // is passed to createObject; with no id key at all, the one-argument createObject is used.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.SubscriptionRealmProxy) realm.createObject(Subscription.class, null);
                } else {
                    obj = (io.realm.SubscriptionRealmProxy) realm.createObject(Subscription.class, json.getInt("id"));
                }
            } else {
                obj = (io.realm.SubscriptionRealmProxy) realm.createObject(Subscription.class);
            }
        }
        // Writes id again even on a row just created or found with that id. A JSON null id reaches
        // this point only if the row was already created with a null key, and then throws.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((SubscriptionRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // Dates accept two JSON forms. A string is parsed with JsonUtils.stringToDate; any other
        // value is read with getLong as milliseconds since the epoch. For example,
        // "startDate":86400000 becomes a Date one day after the epoch. JSON null clears the
        // column.
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                ((SubscriptionRealmProxyInterface) obj).realmSet$startDate(null);
            } else {
                // json.get returns the raw value, so its runtime type decides which of the two
                // readings is used.
                Object timestamp = json.get("startDate");
                if (timestamp instanceof String) {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$startDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$startDate(new Date(json.getLong("startDate")));
                }
            }
        }
        if (json.has("endDate")) {
            if (json.isNull("endDate")) {
                ((SubscriptionRealmProxyInterface) obj).realmSet$endDate(null);
            } else {
                Object timestamp = json.get("endDate");
                if (timestamp instanceof String) {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$endDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$endDate(new Date(json.getLong("endDate")));
                }
            }
        }
        // Primitive fields reject JSON null with IllegalArgumentException because their column
        // cannot hold null. By then the row has already been created or found, and fields handled
        // earlier have already been written.
        if (json.has("renewable")) {
            if (json.isNull("renewable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'renewable' to null.");
            } else {
                ((SubscriptionRealmProxyInterface) obj).realmSet$renewable((boolean) json.getBoolean("renewable"));
            }
        }
        if (json.has("renewalDate")) {
            if (json.isNull("renewalDate")) {
                ((SubscriptionRealmProxyInterface) obj).realmSet$renewalDate(null);
            } else {
                Object timestamp = json.get("renewalDate");
                if (timestamp instanceof String) {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$renewalDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$renewalDate(new Date(json.getLong("renewalDate")));
                }
            }
        }
        if (json.has("renewalUrl")) {
            if (json.isNull("renewalUrl")) {
                ((SubscriptionRealmProxyInterface) obj).realmSet$renewalUrl(null);
            } else {
                ((SubscriptionRealmProxyInterface) obj).realmSet$renewalUrl((String) json.getString("renewalUrl"));
            }
        }
        if (json.has("showRenewable")) {
            if (json.isNull("showRenewable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showRenewable' to null.");
            } else {
                ((SubscriptionRealmProxyInterface) obj).realmSet$showRenewable((boolean) json.getBoolean("showRenewable"));
            }
        }
        // A JSON array replaces the list. The live list is cleared, then each element is created
        // or updated through OfferRealmProxy with the same update flag and appended in array
        // order. An empty array leaves the list empty, and JSON null clears it through the setter.
        if (json.has("oneTimeList")) {
            if (json.isNull("oneTimeList")) {
                ((SubscriptionRealmProxyInterface) obj).realmSet$oneTimeList(null);
            } else {
                ((SubscriptionRealmProxyInterface) obj).realmGet$oneTimeList().clear();
                // getJSONObject throws JSONException if an array element is not an object, after
                // the list has already been cleared.
                JSONArray array = json.getJSONArray("oneTimeList");
                for (int i = 0; i < array.length(); i++) {
                    Offer item = OfferRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((SubscriptionRealmProxyInterface) obj).realmGet$oneTimeList().add(item);
                }
            }
        }
        if (json.has("recurringList")) {
            if (json.isNull("recurringList")) {
                ((SubscriptionRealmProxyInterface) obj).realmSet$recurringList(null);
            } else {
                ((SubscriptionRealmProxyInterface) obj).realmGet$recurringList().clear();
                JSONArray array = json.getJSONArray("recurringList");
                for (int i = 0; i < array.length(); i++) {
                    Offer item = OfferRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((SubscriptionRealmProxyInterface) obj).realmGet$recurringList().add(item);
                }
            }
        }
        // The nested object is created or updated through AmountRealmProxy with the same update
        // flag and then linked.
        if (json.has("totalMonthlyFee")) {
            if (json.isNull("totalMonthlyFee")) {
                ((SubscriptionRealmProxyInterface) obj).realmSet$totalMonthlyFee(null);
            } else {
                Amount totalMonthlyFeeObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totalMonthlyFee"), update);
                ((SubscriptionRealmProxyInterface) obj).realmSet$totalMonthlyFee(totalMonthlyFeeObj);
            }
        }
        if (json.has("propositionName")) {
            if (json.isNull("propositionName")) {
                ((SubscriptionRealmProxyInterface) obj).realmSet$propositionName(null);
            } else {
                ((SubscriptionRealmProxyInterface) obj).realmSet$propositionName((String) json.getString("propositionName"));
            }
        }
        // Returns the proxy, typed as Subscription, bound to the row that was found or created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream and writes it into a newly created row. It never looks
     * up an existing row, and the row is created without a primary key value before the id is
     * read. Fields are written in the order they appear in the stream, and unknown names are
     * skipped.
     */
    @SuppressWarnings("cast")
    public static Subscription createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Subscription obj = realm.createObject(Subscription.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null before throwing, so the reader is not left sitting
                // on it. The row created at the start is not removed here.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("startDate")) {
                // A date may come as JSON null, a number of milliseconds, or a string handed to
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubscriptionRealmProxyInterface) obj).realmSet$startDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of zero or more are stored. A negative number such as -1 is
                    // read and consumed but leaves startDate as it was, unlike the JSONObject
                    // path, which stores any number it reads.
                    if (timestamp > -1) {
                        ((SubscriptionRealmProxyInterface) obj).realmSet$startDate(new Date(timestamp));
                    }
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$startDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubscriptionRealmProxyInterface) obj).realmSet$endDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((SubscriptionRealmProxyInterface) obj).realmSet$endDate(new Date(timestamp));
                    }
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$endDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("renewable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'renewable' to null.");
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$renewable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("renewalDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubscriptionRealmProxyInterface) obj).realmSet$renewalDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((SubscriptionRealmProxyInterface) obj).realmSet$renewalDate(new Date(timestamp));
                    }
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$renewalDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("renewalUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubscriptionRealmProxyInterface) obj).realmSet$renewalUrl(null);
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$renewalUrl((String) reader.nextString());
                }
            } else if (name.equals("showRenewable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showRenewable' to null.");
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$showRenewable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("oneTimeList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubscriptionRealmProxyInterface) obj).realmSet$oneTimeList(null);
                } else {
                    // Items are read one by one from the same reader, each through
                    // OfferRealmProxy.createUsingJsonStream, so every array element becomes a new
                    // Offer row that is appended. Unlike the JSONObject path, the list is not
                    // cleared before the items are added.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Offer item = OfferRealmProxy.createUsingJsonStream(realm, reader);
                        ((SubscriptionRealmProxyInterface) obj).realmGet$oneTimeList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("recurringList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubscriptionRealmProxyInterface) obj).realmSet$recurringList(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Offer item = OfferRealmProxy.createUsingJsonStream(realm, reader);
                        ((SubscriptionRealmProxyInterface) obj).realmGet$recurringList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("totalMonthlyFee")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubscriptionRealmProxyInterface) obj).realmSet$totalMonthlyFee(null);
                } else {
                    // The nested object is read from the stream in place, creating a new Amount
                    // row that is then linked.
                    Amount totalMonthlyFeeObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((SubscriptionRealmProxyInterface) obj).realmSet$totalMonthlyFee(totalMonthlyFeeObj);
                }
            } else if (name.equals("propositionName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SubscriptionRealmProxyInterface) obj).realmSet$propositionName(null);
                } else {
                    ((SubscriptionRealmProxyInterface) obj).realmSet$propositionName((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so the
                // reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the caller's reader positioned after this
        // object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed Subscription for object in this Realm. Objects from a Realm on another
     * thread are rejected. Objects already managed by a Realm with the same path are returned
     * unchanged, and an object already handled in this call tree is returned from the cache.
     * Otherwise, with update true, a stored row with the same id is overwritten through update().
     * With no matching row, or with update false, a new row is made through copy().
     */
    public static Subscription copyOrUpdate(Realm realm, Subscription object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Compares paths rather than instances, so an object managed by another instance of the
        // same file on this thread is returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source object to the proxy made for it, so an object reached twice
        // through links maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Subscription) cachedRealmObject;
        }
        Subscription realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Subscription.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((SubscriptionRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new SubscriptionRealmProxy(realm.schema.getColumnInfo(Subscription.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The match is cached before update() runs, so a link from a nested object back to
                // this Subscription resolves to the same row instead of recursing.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No stored row with this id, so control falls back to copy(), which creates one.
                // update is still passed on, so nested Offers and Amounts may be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source id and copies every field into it, or returns the
     * cached proxy if this source object was already copied. The cache entry is written right
     * after the row is created and before links are followed. A cycle back to this Subscription
     * therefore reuses the new row rather than creating a second row with the same key.
     */
    public static Subscription copy(Realm realm, Subscription newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Subscription) cachedRealmObject;
        } else {
            Subscription realmObject = realm.createObject(Subscription.class, ((SubscriptionRealmProxyInterface) newObject).realmGet$id());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((SubscriptionRealmProxyInterface) realmObject).realmSet$id(((SubscriptionRealmProxyInterface) newObject).realmGet$id());
            ((SubscriptionRealmProxyInterface) realmObject).realmSet$startDate(((SubscriptionRealmProxyInterface) newObject).realmGet$startDate());
            ((SubscriptionRealmProxyInterface) realmObject).realmSet$endDate(((SubscriptionRealmProxyInterface) newObject).realmGet$endDate());
            ((SubscriptionRealmProxyInterface) realmObject).realmSet$renewable(((SubscriptionRealmProxyInterface) newObject).realmGet$renewable());
            ((SubscriptionRealmProxyInterface) realmObject).realmSet$renewalDate(((SubscriptionRealmProxyInterface) newObject).realmGet$renewalDate());
            ((SubscriptionRealmProxyInterface) realmObject).realmSet$renewalUrl(((SubscriptionRealmProxyInterface) newObject).realmGet$renewalUrl());
            ((SubscriptionRealmProxyInterface) realmObject).realmSet$showRenewable(((SubscriptionRealmProxyInterface) newObject).realmGet$showRenewable());

            // Source list items already in the cache are linked directly; others go through
            // OfferRealmProxy.copyOrUpdate with the same update flag. The target is the new row's
            // live list, so items are appended in source order.
            RealmList<Offer> oneTimeListList = ((SubscriptionRealmProxyInterface) newObject).realmGet$oneTimeList();
            if (oneTimeListList != null) {
                RealmList<Offer> oneTimeListRealmList = ((SubscriptionRealmProxyInterface) realmObject).realmGet$oneTimeList();
                for (int i = 0; i < oneTimeListList.size(); i++) {
                    Offer oneTimeListItem = oneTimeListList.get(i);
                    Offer cacheoneTimeList = (Offer) cache.get(oneTimeListItem);
                    if (cacheoneTimeList != null) {
                        oneTimeListRealmList.add(cacheoneTimeList);
                    } else {
                        oneTimeListRealmList.add(OfferRealmProxy.copyOrUpdate(realm, (Offer) oneTimeListList.get(i), update, cache));
                    }
                }
            }

            RealmList<Offer> recurringListList = ((SubscriptionRealmProxyInterface) newObject).realmGet$recurringList();
            if (recurringListList != null) {
                RealmList<Offer> recurringListRealmList = ((SubscriptionRealmProxyInterface) realmObject).realmGet$recurringList();
                for (int i = 0; i < recurringListList.size(); i++) {
                    Offer recurringListItem = recurringListList.get(i);
                    Offer cacherecurringList = (Offer) cache.get(recurringListItem);
                    if (cacherecurringList != null) {
                        recurringListRealmList.add(cacherecurringList);
                    } else {
                        recurringListRealmList.add(OfferRealmProxy.copyOrUpdate(realm, (Offer) recurringListList.get(i), update, cache));
                    }
                }
            }

            // A null source fee sets the link to null explicitly. Otherwise the Amount is taken
            // from the cache, or copied or updated into this Realm.
            Amount totalMonthlyFeeObj = ((SubscriptionRealmProxyInterface) newObject).realmGet$totalMonthlyFee();
            if (totalMonthlyFeeObj != null) {
                Amount cachetotalMonthlyFee = (Amount) cache.get(totalMonthlyFeeObj);
                if (cachetotalMonthlyFee != null) {
                    ((SubscriptionRealmProxyInterface) realmObject).realmSet$totalMonthlyFee(cachetotalMonthlyFee);
                } else {
                    ((SubscriptionRealmProxyInterface) realmObject).realmSet$totalMonthlyFee(AmountRealmProxy.copyOrUpdate(realm, (Amount) totalMonthlyFeeObj, update, cache));
                }
            } else {
                ((SubscriptionRealmProxyInterface) realmObject).realmSet$totalMonthlyFee(null);
            }
            ((SubscriptionRealmProxyInterface) realmObject).realmSet$propositionName(((SubscriptionRealmProxyInterface) newObject).realmGet$propositionName());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native calls, without creating proxies,
     * and returns the new row index. If a row with the same id already exists, it throws through
     * throwDuplicatePrimaryKeyException, so it only adds rows. Each object written, including
     * linked Offers and Amounts, is recorded in cache with its row index, so an object met again
     * is linked rather than inserted twice.
     */
    public static long insert(Realm realm, Subscription object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Subscription.class);
        long tableNativePtr = table.getNativeTablePointer();
        SubscriptionColumnInfo columnInfo = (SubscriptionColumnInfo) realm.schema.getColumnInfo(Subscription.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // Boxing the int id always gives a non-null Integer, so the primary-key lookup runs for
        // every object.
        Integer primaryKeyValue = ((SubscriptionRealmProxyInterface)object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SubscriptionRealmProxyInterface)object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // A new empty row is added and its primary key set before any other column, so the row
            // is keyed from the start.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$id());
            }
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before links are followed, so a linked object pointing back to
        // this Subscription finds its row instead of inserting it again.
        cache.put(object, rowIndex);
        // Null fields are skipped because the row is brand new, and their cells keep whatever the
        // empty row was created with.
        java.util.Date realmGet$startDate = ((SubscriptionRealmProxyInterface)object).realmGet$startDate();
        if (realmGet$startDate != null) {
            // Dates are written as epoch milliseconds taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime());
        }
        java.util.Date realmGet$endDate = ((SubscriptionRealmProxyInterface)object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime());
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.renewableIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$renewable());
        java.util.Date realmGet$renewalDate = ((SubscriptionRealmProxyInterface)object).realmGet$renewalDate();
        if (realmGet$renewalDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, realmGet$renewalDate.getTime());
        }
        String realmGet$renewalUrl = ((SubscriptionRealmProxyInterface)object).realmGet$renewalUrl();
        if (realmGet$renewalUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.renewalUrlIndex, rowIndex, realmGet$renewalUrl);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showRenewableIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$showRenewable());

        // The link view handle from nativeGetLinkView is a native pointer. It is opened for this
        // row, filled by adding row indices, and released with nativeClose after the loop. Items
        // missing from the cache are inserted first through OfferRealmProxy.insert, so their row
        // index is known before it is added.
        RealmList<Offer> oneTimeListList = ((SubscriptionRealmProxyInterface) object).realmGet$oneTimeList();
        if (oneTimeListList != null) {
            long oneTimeListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.oneTimeListIndex, rowIndex);
            for (Offer oneTimeListItem : oneTimeListList) {
                Long cacheItemIndexoneTimeList = cache.get(oneTimeListItem);
                if (cacheItemIndexoneTimeList == null) {
                    cacheItemIndexoneTimeList = OfferRealmProxy.insert(realm, oneTimeListItem, cache);
                }
                LinkView.nativeAdd(oneTimeListNativeLinkViewPtr, cacheItemIndexoneTimeList);
            }
            LinkView.nativeClose(oneTimeListNativeLinkViewPtr);
        }

        RealmList<Offer> recurringListList = ((SubscriptionRealmProxyInterface) object).realmGet$recurringList();
        if (recurringListList != null) {
            long recurringListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.recurringListIndex, rowIndex);
            for (Offer recurringListItem : recurringListList) {
                Long cacheItemIndexrecurringList = cache.get(recurringListItem);
                if (cacheItemIndexrecurringList == null) {
                    cacheItemIndexrecurringList = OfferRealmProxy.insert(realm, recurringListItem, cache);
                }
                LinkView.nativeAdd(recurringListNativeLinkViewPtr, cacheItemIndexrecurringList);
            }
            LinkView.nativeClose(recurringListNativeLinkViewPtr);
        }

        // The Amount is inserted if not yet cached, and its row index is then linked into
        // totalMonthlyFee.
        Amount totalMonthlyFeeObj = ((SubscriptionRealmProxyInterface) object).realmGet$totalMonthlyFee();
        if (totalMonthlyFeeObj != null) {
            Long cachetotalMonthlyFee = cache.get(totalMonthlyFeeObj);
            if (cachetotalMonthlyFee == null) {
                cachetotalMonthlyFee = AmountRealmProxy.insert(realm, totalMonthlyFeeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalMonthlyFeeIndex, rowIndex, cachetotalMonthlyFee);
        }
        String realmGet$propositionName = ((SubscriptionRealmProxyInterface)object).realmGet$propositionName();
        if (realmGet$propositionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.propositionNameIndex, rowIndex, realmGet$propositionName);
        }
        // Returns the index of the new row.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer, column info and primary key column are fetched once
     * and reused for every object. Objects already in cache, whether written earlier in the batch
     * or reached through a link, are skipped. Every other object follows the same steps as the
     * single-object insert, including the duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Subscription.class);
        long tableNativePtr = table.getNativeTablePointer();
        SubscriptionColumnInfo columnInfo = (SubscriptionColumnInfo) realm.schema.getColumnInfo(Subscription.class);
        long pkColumnIndex = table.getPrimaryKey();
        Subscription object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model type.
            object = (Subscription) objects.next();
            if (!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((SubscriptionRealmProxyInterface)object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SubscriptionRealmProxyInterface)object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$id());
                    }
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                java.util.Date realmGet$startDate = ((SubscriptionRealmProxyInterface)object).realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime());
                }
                java.util.Date realmGet$endDate = ((SubscriptionRealmProxyInterface)object).realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime());
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.renewableIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$renewable());
                java.util.Date realmGet$renewalDate = ((SubscriptionRealmProxyInterface)object).realmGet$renewalDate();
                if (realmGet$renewalDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, realmGet$renewalDate.getTime());
                }
                String realmGet$renewalUrl = ((SubscriptionRealmProxyInterface)object).realmGet$renewalUrl();
                if (realmGet$renewalUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.renewalUrlIndex, rowIndex, realmGet$renewalUrl);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.showRenewableIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$showRenewable());

                RealmList<Offer> oneTimeListList = ((SubscriptionRealmProxyInterface) object).realmGet$oneTimeList();
                if (oneTimeListList != null) {
                    long oneTimeListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.oneTimeListIndex, rowIndex);
                    for (Offer oneTimeListItem : oneTimeListList) {
                        Long cacheItemIndexoneTimeList = cache.get(oneTimeListItem);
                        if (cacheItemIndexoneTimeList == null) {
                            cacheItemIndexoneTimeList = OfferRealmProxy.insert(realm, oneTimeListItem, cache);
                        }
                        LinkView.nativeAdd(oneTimeListNativeLinkViewPtr, cacheItemIndexoneTimeList);
                    }
                    LinkView.nativeClose(oneTimeListNativeLinkViewPtr);
                }

                RealmList<Offer> recurringListList = ((SubscriptionRealmProxyInterface) object).realmGet$recurringList();
                if (recurringListList != null) {
                    long recurringListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.recurringListIndex, rowIndex);
                    for (Offer recurringListItem : recurringListList) {
                        Long cacheItemIndexrecurringList = cache.get(recurringListItem);
                        if (cacheItemIndexrecurringList == null) {
                            cacheItemIndexrecurringList = OfferRealmProxy.insert(realm, recurringListItem, cache);
                        }
                        LinkView.nativeAdd(recurringListNativeLinkViewPtr, cacheItemIndexrecurringList);
                    }
                    LinkView.nativeClose(recurringListNativeLinkViewPtr);
                }

                Amount totalMonthlyFeeObj = ((SubscriptionRealmProxyInterface) object).realmGet$totalMonthlyFee();
                if (totalMonthlyFeeObj != null) {
                    Long cachetotalMonthlyFee = cache.get(totalMonthlyFeeObj);
                    if (cachetotalMonthlyFee == null) {
                        cachetotalMonthlyFee = AmountRealmProxy.insert(realm, totalMonthlyFeeObj, cache);
                    }
                    // Sets the fee link through the Table object rather than the static native
                    // call the single-object insert uses. Both take the column index, the row
                    // index and the target row index.
                    table.setLink(columnInfo.totalMonthlyFeeIndex, rowIndex, cachetotalMonthlyFee);
                }
                String realmGet$propositionName = ((SubscriptionRealmProxyInterface)object).realmGet$propositionName();
                if (realmGet$propositionName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.propositionNameIndex, rowIndex, realmGet$propositionName);
                }
            }
        }
    }

    /**
     * Like insert, but a row found by id is reused instead of rejected, and every column is
     * written. Null source values store null explicitly, because a reused row may still hold old
     * data. For example, a source with id 7 and no renewalUrl, written over a stored row 7 whose
     * renewalUrl is set, ends with renewalUrl null.
     */
    public static long insertOrUpdate(Realm realm, Subscription object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Subscription.class);
        long tableNativePtr = table.getNativeTablePointer();
        SubscriptionColumnInfo columnInfo = (SubscriptionColumnInfo) realm.schema.getColumnInfo(Subscription.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((SubscriptionRealmProxyInterface)object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SubscriptionRealmProxyInterface)object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);
        java.util.Date realmGet$startDate = ((SubscriptionRealmProxyInterface)object).realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime());
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex);
        }
        java.util.Date realmGet$endDate = ((SubscriptionRealmProxyInterface)object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime());
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.renewableIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$renewable());
        java.util.Date realmGet$renewalDate = ((SubscriptionRealmProxyInterface)object).realmGet$renewalDate();
        if (realmGet$renewalDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, realmGet$renewalDate.getTime());
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.renewalDateIndex, rowIndex);
        }
        String realmGet$renewalUrl = ((SubscriptionRealmProxyInterface)object).realmGet$renewalUrl();
        if (realmGet$renewalUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.renewalUrlIndex, rowIndex, realmGet$renewalUrl);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.renewalUrlIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showRenewableIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$showRenewable());

        // The link list is cleared before it is refilled, so it ends up holding exactly the source
        // list, and a null source list leaves it empty. Nested items go through insertOrUpdate, so
        // Offers with a stored key are updated rather than rejected. The link view is closed
        // whether or not the source list was null.
        long oneTimeListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.oneTimeListIndex, rowIndex);
        LinkView.nativeClear(oneTimeListNativeLinkViewPtr);
        RealmList<Offer> oneTimeListList = ((SubscriptionRealmProxyInterface) object).realmGet$oneTimeList();
        if (oneTimeListList != null) {
            for (Offer oneTimeListItem : oneTimeListList) {
                Long cacheItemIndexoneTimeList = cache.get(oneTimeListItem);
                if (cacheItemIndexoneTimeList == null) {
                    cacheItemIndexoneTimeList = OfferRealmProxy.insertOrUpdate(realm, oneTimeListItem, cache);
                }
                LinkView.nativeAdd(oneTimeListNativeLinkViewPtr, cacheItemIndexoneTimeList);
            }
        }
        LinkView.nativeClose(oneTimeListNativeLinkViewPtr);

        long recurringListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.recurringListIndex, rowIndex);
        LinkView.nativeClear(recurringListNativeLinkViewPtr);
        RealmList<Offer> recurringListList = ((SubscriptionRealmProxyInterface) object).realmGet$recurringList();
        if (recurringListList != null) {
            for (Offer recurringListItem : recurringListList) {
                Long cacheItemIndexrecurringList = cache.get(recurringListItem);
                if (cacheItemIndexrecurringList == null) {
                    cacheItemIndexrecurringList = OfferRealmProxy.insertOrUpdate(realm, recurringListItem, cache);
                }
                LinkView.nativeAdd(recurringListNativeLinkViewPtr, cacheItemIndexrecurringList);
            }
        }
        LinkView.nativeClose(recurringListNativeLinkViewPtr);

        // With no source fee the link is nullified, dropping any fee linked by an earlier write.
        Amount totalMonthlyFeeObj = ((SubscriptionRealmProxyInterface) object).realmGet$totalMonthlyFee();
        if (totalMonthlyFeeObj != null) {
            Long cachetotalMonthlyFee = cache.get(totalMonthlyFeeObj);
            if (cachetotalMonthlyFee == null) {
                cachetotalMonthlyFee = AmountRealmProxy.insertOrUpdate(realm, totalMonthlyFeeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalMonthlyFeeIndex, rowIndex, cachetotalMonthlyFee);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalMonthlyFeeIndex, rowIndex);
        }
        String realmGet$propositionName = ((SubscriptionRealmProxyInterface)object).realmGet$propositionName();
        if (realmGet$propositionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.propositionNameIndex, rowIndex, realmGet$propositionName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.propositionNameIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with shared table lookups. Objects already in cache are
     * skipped. Each other object is matched by id, reused or added, and fully overwritten, as in
     * the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Subscription.class);
        long tableNativePtr = table.getNativeTablePointer();
        SubscriptionColumnInfo columnInfo = (SubscriptionColumnInfo) realm.schema.getColumnInfo(Subscription.class);
        long pkColumnIndex = table.getPrimaryKey();
        Subscription object = null;
        while (objects.hasNext()) {
            object = (Subscription) objects.next();
            if (!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((SubscriptionRealmProxyInterface)object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SubscriptionRealmProxyInterface)object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                java.util.Date realmGet$startDate = ((SubscriptionRealmProxyInterface)object).realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime());
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex);
                }
                java.util.Date realmGet$endDate = ((SubscriptionRealmProxyInterface)object).realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime());
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.renewableIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$renewable());
                java.util.Date realmGet$renewalDate = ((SubscriptionRealmProxyInterface)object).realmGet$renewalDate();
                if (realmGet$renewalDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.renewalDateIndex, rowIndex, realmGet$renewalDate.getTime());
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.renewalDateIndex, rowIndex);
                }
                String realmGet$renewalUrl = ((SubscriptionRealmProxyInterface)object).realmGet$renewalUrl();
                if (realmGet$renewalUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.renewalUrlIndex, rowIndex, realmGet$renewalUrl);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.renewalUrlIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.showRenewableIndex, rowIndex, ((SubscriptionRealmProxyInterface)object).realmGet$showRenewable());

                long oneTimeListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.oneTimeListIndex, rowIndex);
                LinkView.nativeClear(oneTimeListNativeLinkViewPtr);
                RealmList<Offer> oneTimeListList = ((SubscriptionRealmProxyInterface) object).realmGet$oneTimeList();
                if (oneTimeListList != null) {
                    for (Offer oneTimeListItem : oneTimeListList) {
                        Long cacheItemIndexoneTimeList = cache.get(oneTimeListItem);
                        if (cacheItemIndexoneTimeList == null) {
                            cacheItemIndexoneTimeList = OfferRealmProxy.insertOrUpdate(realm, oneTimeListItem, cache);
                        }
                        LinkView.nativeAdd(oneTimeListNativeLinkViewPtr, cacheItemIndexoneTimeList);
                    }
                }
                LinkView.nativeClose(oneTimeListNativeLinkViewPtr);

                long recurringListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.recurringListIndex, rowIndex);
                LinkView.nativeClear(recurringListNativeLinkViewPtr);
                RealmList<Offer> recurringListList = ((SubscriptionRealmProxyInterface) object).realmGet$recurringList();
                if (recurringListList != null) {
                    for (Offer recurringListItem : recurringListList) {
                        Long cacheItemIndexrecurringList = cache.get(recurringListItem);
                        if (cacheItemIndexrecurringList == null) {
                            cacheItemIndexrecurringList = OfferRealmProxy.insertOrUpdate(realm, recurringListItem, cache);
                        }
                        LinkView.nativeAdd(recurringListNativeLinkViewPtr, cacheItemIndexrecurringList);
                    }
                }
                LinkView.nativeClose(recurringListNativeLinkViewPtr);

                Amount totalMonthlyFeeObj = ((SubscriptionRealmProxyInterface) object).realmGet$totalMonthlyFee();
                if (totalMonthlyFeeObj != null) {
                    Long cachetotalMonthlyFee = cache.get(totalMonthlyFeeObj);
                    if (cachetotalMonthlyFee == null) {
                        cachetotalMonthlyFee = AmountRealmProxy.insertOrUpdate(realm, totalMonthlyFeeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalMonthlyFeeIndex, rowIndex, cachetotalMonthlyFee);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalMonthlyFeeIndex, rowIndex);
                }
                String realmGet$propositionName = ((SubscriptionRealmProxyInterface)object).realmGet$propositionName();
                if (realmGet$propositionName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.propositionNameIndex, rowIndex, realmGet$propositionName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.propositionNameIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Subscription holding the values of a managed one, following links no
     * deeper than maxDepth. currentDepth counts link steps from the root of the copy, and past
     * maxDepth, or for a null input, the method returns null. The cache maps each managed object
     * to its copy and the shallowest depth it was reached at, so shared objects are copied once.
     */
    public static Subscription createDetachedCopy(Subscription realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Subscription unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Subscription)cachedObject.object;
            } else {
                unmanagedObject = (Subscription)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // The new unmanaged object is cached before its links are followed, so a cycle back to
            // it returns this same copy.
            unmanagedObject = new Subscription();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$id(((SubscriptionRealmProxyInterface) realmObject).realmGet$id());
        ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$startDate(((SubscriptionRealmProxyInterface) realmObject).realmGet$startDate());
        ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$endDate(((SubscriptionRealmProxyInterface) realmObject).realmGet$endDate());
        ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$renewable(((SubscriptionRealmProxyInterface) realmObject).realmGet$renewable());
        ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$renewalDate(((SubscriptionRealmProxyInterface) realmObject).realmGet$renewalDate());
        ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$renewalUrl(((SubscriptionRealmProxyInterface) realmObject).realmGet$renewalUrl());
        ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$showRenewable(((SubscriptionRealmProxyInterface) realmObject).realmGet$showRenewable());

        // Deep copy of oneTimeList
        if (currentDepth == maxDepth) {
            ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$oneTimeList(null);
        } else {
            // Below maxDepth, a new unmanaged list is attached first and then filled with detached
            // copies of each Offer at the next depth, in order. At maxDepth the list is set to
            // null rather than emptied, so null marks a link that was not followed. With maxDepth
            // 0, for example, only the root's scalar fields, its fee call and its name are filled.
            RealmList<Offer> managedoneTimeListList = ((SubscriptionRealmProxyInterface) realmObject).realmGet$oneTimeList();
            RealmList<Offer> unmanagedoneTimeListList = new RealmList<Offer>();
            ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$oneTimeList(unmanagedoneTimeListList);
            int nextDepth = currentDepth + 1;
            int size = managedoneTimeListList.size();
            for (int i = 0; i < size; i++) {
                Offer item = OfferRealmProxy.createDetachedCopy(managedoneTimeListList.get(i), nextDepth, maxDepth, cache);
                unmanagedoneTimeListList.add(item);
            }
        }

        // Deep copy of recurringList
        if (currentDepth == maxDepth) {
            ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$recurringList(null);
        } else {
            RealmList<Offer> managedrecurringListList = ((SubscriptionRealmProxyInterface) realmObject).realmGet$recurringList();
            RealmList<Offer> unmanagedrecurringListList = new RealmList<Offer>();
            ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$recurringList(unmanagedrecurringListList);
            int nextDepth = currentDepth + 1;
            int size = managedrecurringListList.size();
            for (int i = 0; i < size; i++) {
                Offer item = OfferRealmProxy.createDetachedCopy(managedrecurringListList.get(i), nextDepth, maxDepth, cache);
                unmanagedrecurringListList.add(item);
            }
        }

        // Deep copy of totalMonthlyFee
        ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$totalMonthlyFee(AmountRealmProxy.createDetachedCopy(((SubscriptionRealmProxyInterface) realmObject).realmGet$totalMonthlyFee(), currentDepth + 1, maxDepth, cache));
        ((SubscriptionRealmProxyInterface) unmanagedObject).realmSet$propositionName(((SubscriptionRealmProxyInterface) realmObject).realmGet$propositionName());
        // The fee above is copied by passing currentDepth + 1 to
        // AmountRealmProxy.createDetachedCopy, with no maxDepth check here, so the depth limit is
        // left to that call.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with values from newObject except id, the
     * key the row was found by, which stays as it is. Both link lists are cleared and rebuilt in
     * source order. Nested Offers and the Amount go through copyOrUpdate with update forced to
     * true, so linked objects sharing a key with stored ones are updated too. Returns realmObject
     * itself.
     */
    static Subscription update(Realm realm, Subscription realmObject, Subscription newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SubscriptionRealmProxyInterface) realmObject).realmSet$startDate(((SubscriptionRealmProxyInterface) newObject).realmGet$startDate());
        ((SubscriptionRealmProxyInterface) realmObject).realmSet$endDate(((SubscriptionRealmProxyInterface) newObject).realmGet$endDate());
        ((SubscriptionRealmProxyInterface) realmObject).realmSet$renewable(((SubscriptionRealmProxyInterface) newObject).realmGet$renewable());
        ((SubscriptionRealmProxyInterface) realmObject).realmSet$renewalDate(((SubscriptionRealmProxyInterface) newObject).realmGet$renewalDate());
        ((SubscriptionRealmProxyInterface) realmObject).realmSet$renewalUrl(((SubscriptionRealmProxyInterface) newObject).realmGet$renewalUrl());
        ((SubscriptionRealmProxyInterface) realmObject).realmSet$showRenewable(((SubscriptionRealmProxyInterface) newObject).realmGet$showRenewable());
        RealmList<Offer> oneTimeListList = ((SubscriptionRealmProxyInterface) newObject).realmGet$oneTimeList();
        RealmList<Offer> oneTimeListRealmList = ((SubscriptionRealmProxyInterface) realmObject).realmGet$oneTimeList();
        // Clearing before the null check means a null source list empties the stored list.
        oneTimeListRealmList.clear();
        if (oneTimeListList != null) {
            for (int i = 0; i < oneTimeListList.size(); i++) {
                Offer oneTimeListItem = oneTimeListList.get(i);
                Offer cacheoneTimeList = (Offer) cache.get(oneTimeListItem);
                if (cacheoneTimeList != null) {
                    oneTimeListRealmList.add(cacheoneTimeList);
                } else {
                    oneTimeListRealmList.add(OfferRealmProxy.copyOrUpdate(realm, oneTimeListList.get(i), true, cache));
                }
            }
        }
        RealmList<Offer> recurringListList = ((SubscriptionRealmProxyInterface) newObject).realmGet$recurringList();
        RealmList<Offer> recurringListRealmList = ((SubscriptionRealmProxyInterface) realmObject).realmGet$recurringList();
        recurringListRealmList.clear();
        if (recurringListList != null) {
            for (int i = 0; i < recurringListList.size(); i++) {
                Offer recurringListItem = recurringListList.get(i);
                Offer cacherecurringList = (Offer) cache.get(recurringListItem);
                if (cacherecurringList != null) {
                    recurringListRealmList.add(cacherecurringList);
                } else {
                    recurringListRealmList.add(OfferRealmProxy.copyOrUpdate(realm, recurringListList.get(i), true, cache));
                }
            }
        }

        Amount totalMonthlyFeeObj = ((SubscriptionRealmProxyInterface) newObject).realmGet$totalMonthlyFee();
        if (totalMonthlyFeeObj != null) {
            Amount cachetotalMonthlyFee = (Amount) cache.get(totalMonthlyFeeObj);
            if (cachetotalMonthlyFee != null) {
                ((SubscriptionRealmProxyInterface) realmObject).realmSet$totalMonthlyFee(cachetotalMonthlyFee);
            } else {
                ((SubscriptionRealmProxyInterface) realmObject).realmSet$totalMonthlyFee(AmountRealmProxy.copyOrUpdate(realm, (Amount) totalMonthlyFeeObj, true, cache));
            }
        } else {
            ((SubscriptionRealmProxyInterface) realmObject).realmSet$totalMonthlyFee(null);
        }
        ((SubscriptionRealmProxyInterface) realmObject).realmSet$propositionName(((SubscriptionRealmProxyInterface) newObject).realmGet$propositionName());
        return realmObject;
    }

    /**
     * Builds a one-line summary: scalar fields by value, nulls as the word null, each link list as
     * RealmList<Offer>[size], and the fee only as Amount or null, so linked objects are not
     * expanded. An object that is no longer valid prints Invalid object instead of reading its
     * row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Subscription = [");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("startDate:");
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("renewable:");
        stringBuilder.append(realmGet$renewable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("renewalDate:");
        stringBuilder.append(realmGet$renewalDate() != null ? realmGet$renewalDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("renewalUrl:");
        stringBuilder.append(realmGet$renewalUrl() != null ? realmGet$renewalUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("showRenewable:");
        stringBuilder.append(realmGet$showRenewable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("oneTimeList:");
        stringBuilder.append("RealmList<Offer>[").append(realmGet$oneTimeList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("recurringList:");
        stringBuilder.append("RealmList<Offer>[").append(realmGet$recurringList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("totalMonthlyFee:");
        stringBuilder.append(realmGet$totalMonthlyFee() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("propositionName:");
        stringBuilder.append(realmGet$propositionName() != null ? realmGet$propositionName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the holder of this proxy's Realm and row. The setters and the copy paths read it
     * from other objects to compare Realms and to get row indices.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares: the Realm path, the table name and the
     * row index. Two proxies over the same row therefore hash alike. The 64-bit index is folded
     * into 32 bits by xoring its high and low halves; for row 3 the high half is 0, so 3 is added.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same table in a Realm with the same path, whatever their field values. An unmanaged
     * Subscription never equals a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubscriptionRealmProxy aSubscription = (SubscriptionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSubscription.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSubscription.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (proxyState.getRow$realm().getIndex() != aSubscription.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
