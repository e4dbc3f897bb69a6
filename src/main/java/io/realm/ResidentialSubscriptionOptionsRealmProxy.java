/*
 * Stores the ResidentialSubscriptionOptions model in a native Realm table: one integer primary key
 * column, id, and eight link-list columns whose entries are rows of the
 * ResidentialSubscriptionOptionItem table. The static helpers first create or check that table
 * layout, and validateTable returns the column-index record that every proxy instance needs before
 * its accessors can run. Data enters from a JSONObject, from a streaming JsonReader, or from
 * unmanaged Java objects (copyOrUpdate, copy, update, insert, insertOrUpdate). Each of those paths
 * passes nested items to the item proxy along with a shared identity map, so an object met twice
 * within one call maps to one row. createDetachedCopy works in the other direction, building
 * unmanaged copies down to a depth limit. Instance accessors validate the owning Realm before
 * touching the row, and each list getter caches one RealmList wrapper per column.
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

import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptionItem;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy that reads and writes every field through the row held by proxyState instead of the Java
 * fields it inherits. A new instance starts bound only to column info. It becomes usable once its
 * ProxyState has a Realm and a row, which createOrUpdateUsingJsonObject and copyOrUpdate set right
 * after constructing it.
 */
@SuppressWarnings("all")
public  class ResidentialSubscriptionOptionsRealmProxy extends ResidentialSubscriptionOptions
    implements RealmObjectProxy, ResidentialSubscriptionOptionsRealmProxyInterface {

    /**
     * Resolves each persisted field's column position in the live table once, so accessors address
     * columns by number instead of by name on every call. The same positions are published by
     * field name through setIndicesMap.
     */
    static final class ResidentialSubscriptionOptionsColumnInfo extends ColumnInfo {

        /**
         * Positions come from the table as it exists in the file, not from the order of
         * FIELD_NAMES, so they stay correct even if the columns were created in a different order.
         */
        public final long idIndex;
        public final long tvAddOnsIndex;
        public final long internetAddOnsIndex;
        public final long telephonyAddOnsIndex;
        public final long tvReceiverPackagesIndex;
        public final long telephonyNumbersIndex;
        public final long internetSpeedIndex;
        public final long channelAddonsIndex;
        public final long foxSportsPackagesIndex;

        /**
         * Runs nine lookups, one per persisted field, passing the Realm path and the class name
         * along with each column name. The map is created with capacity 9, which HashMap rounds up
         * to 16 buckets with a resize threshold of 12, so all nine entries fit without a rehash.
         */
        ResidentialSubscriptionOptionsColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap =  new HashMap<String, Long>(9);
            this.idIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOptions", "id");
            indicesMap.put("id", this.idIndex);
            this.tvAddOnsIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOptions", "tvAddOns");
            indicesMap.put("tvAddOns", this.tvAddOnsIndex);
            this.internetAddOnsIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOptions", "internetAddOns");
            indicesMap.put("internetAddOns", this.internetAddOnsIndex);
            this.telephonyAddOnsIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOptions", "telephonyAddOns");
            indicesMap.put("telephonyAddOns", this.telephonyAddOnsIndex);
            this.tvReceiverPackagesIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOptions", "tvReceiverPackages");
            indicesMap.put("tvReceiverPackages", this.tvReceiverPackagesIndex);
            this.telephonyNumbersIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOptions", "telephonyNumbers");
            indicesMap.put("telephonyNumbers", this.telephonyNumbersIndex);
            this.internetSpeedIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOptions", "internetSpeed");
            indicesMap.put("internetSpeed", this.internetSpeedIndex);
            this.channelAddonsIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOptions", "channelAddons");
            indicesMap.put("channelAddons", this.channelAddonsIndex);
            this.foxSportsPackagesIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOptions", "foxSportsPackages");
            indicesMap.put("foxSportsPackages", this.foxSportsPackagesIndex);

            // Called only after all nine lookups have succeeded, so the published name-to-index
            // map is never partial; if any lookup throws, construction stops before this point.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column layout shared by every proxy of this class, supplied from the schema when the proxy
     * is built. The cast in the constructor means that passing another class's ColumnInfo fails
     * there with a ClassCastException, not later inside an accessor.
     */
    private final ResidentialSubscriptionOptionsColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy is bound to. Every accessor reads both through this
     * object, so the Realm and the row must be set before any getter or setter is called.
     */
    private final ProxyState proxyState;
    /**
     * Lazily built wrappers, one per link-list column. Each stays null until its getter first runs
     * and is then reused, so repeated gets on the same proxy return the same RealmList instance
     * over the same LinkView.
     */
    private RealmList<ResidentialSubscriptionOptionItem> tvAddOnsRealmList;
    private RealmList<ResidentialSubscriptionOptionItem> internetAddOnsRealmList;
    private RealmList<ResidentialSubscriptionOptionItem> telephonyAddOnsRealmList;
    private RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackagesRealmList;
    private RealmList<ResidentialSubscriptionOptionItem> telephonyNumbersRealmList;
    private RealmList<ResidentialSubscriptionOptionItem> internetSpeedRealmList;
    private RealmList<ResidentialSubscriptionOptionItem> channelAddonsRealmList;
    private RealmList<ResidentialSubscriptionOptionItem> foxSportsPackagesRealmList;
    /**
     * Persisted field names in declaration order, nine in total, matching the column count that
     * validateTable expects. The list is wrapped as unmodifiable, so callers of getFieldNames
     * cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("tvAddOns");
        fieldNames.add("internetAddOns");
        fieldNames.add("telephonyAddOns");
        fieldNames.add("tvReceiverPackages");
        fieldNames.add("telephonyNumbers");
        fieldNames.add("internetSpeed");
        fieldNames.add("channelAddons");
        fieldNames.add("foxSportsPackages");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private. Callers pass the ColumnInfo that realm.schema holds for this class, then
     * attach the Realm and row to the new ProxyState, as the JSON and copy helpers below do right
     * after calling this.
     */
    ResidentialSubscriptionOptionsRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ResidentialSubscriptionOptionsColumnInfo) columnInfo;
        this.proxyState = new ProxyState<ResidentialSubscriptionOptions>(ResidentialSubscriptionOptions.class, this);
    }

    /**
     * Runs checkIfValid before the row read, so a closed or otherwise unusable Realm fails at the
     * call site instead of reading a stale row. The column holds a 64-bit long, and the cast keeps
     * its low 32 bits, which returns unchanged any value written by realmSet$id.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Writes the primary-key column directly. The int widens to a long without change, so -1 is
     * stored as -1L. Realm accepts writes to a managed row only inside a write transaction.
     */
    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * Returns a live list backed by this row's link column, so adds and removes made through the
     * returned list change the stored links directly.
     */
    public RealmList<ResidentialSubscriptionOptionItem> realmGet$tvAddOns() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tvAddOnsRealmList != null) {
            return tvAddOnsRealmList;
        } else {
            // getLinkList opens a LinkView on this row's column. The RealmList built over it
            // resolves items by row index in the item table, and only the first call on a proxy
            // pays for this lookup.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.tvAddOnsIndex);
            tvAddOnsRealmList = new RealmList<ResidentialSubscriptionOptionItem>(ResidentialSubscriptionOptionItem.class, linkView, proxyState.getRealm$realm());
            return tvAddOnsRealmList;
        }
    }

    /**
     * Replaces the links as a whole. The stored list is cleared first, so passing null or an empty
     * list leaves the column empty rather than unchanged.
     */
    public void realmSet$tvAddOns(RealmList<ResidentialSubscriptionOptionItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.tvAddOnsIndex);
        links.clear();
        // Null is checked only after the clear, so null means no items. The JSON paths rely on
        // this when they set a list field to null.
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Each element must already be a managed, valid object. An unmanaged item is refused
            // here, so callers holding plain objects must copy them into the Realm first, for
            // example through copyOrUpdate.
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Links store bare row indexes, which mean something only inside one Realm instance.
            // Elements are compared to this proxy's Realm by object identity, and an element from
            // any other instance is refused.
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the item's row index is stored. If an element fails a check partway through,
            // the earlier clear and any links already added are kept.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same cache-on-first-use pattern as realmGet$tvAddOns, over internetAddOnsIndex. The cached
     * wrapper lives as long as the proxy, so a second proxy for the same row builds its own
     * wrapper.
     */
    public RealmList<ResidentialSubscriptionOptionItem> realmGet$internetAddOns() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (internetAddOnsRealmList != null) {
            return internetAddOnsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.internetAddOnsIndex);
            internetAddOnsRealmList = new RealmList<ResidentialSubscriptionOptionItem>(ResidentialSubscriptionOptionItem.class, linkView, proxyState.getRealm$realm());
            return internetAddOnsRealmList;
        }
    }

    /**
     * Same clear-then-relink steps as realmSet$tvAddOns for internetAddOnsIndex. Items are linked
     * in the iteration order of value, and an item that appears twice is linked twice.
     */
    public void realmSet$internetAddOns(RealmList<ResidentialSubscriptionOptionItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.internetAddOnsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Caches the telephonyAddOns wrapper. Because the cache is never reset, the returned list
     * keeps following this row's column for the life of the proxy.
     */
    public RealmList<ResidentialSubscriptionOptionItem> realmGet$telephonyAddOns() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (telephonyAddOnsRealmList != null) {
            return telephonyAddOnsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.telephonyAddOnsIndex);
            telephonyAddOnsRealmList = new RealmList<ResidentialSubscriptionOptionItem>(ResidentialSubscriptionOptionItem.class, linkView, proxyState.getRealm$realm());
            return telephonyAddOnsRealmList;
        }
    }

    /**
     * Clears the telephonyAddOns links before validating any element, so an invalid element in
     * value still leaves the earlier links removed.
     */
    public void realmSet$telephonyAddOns(RealmList<ResidentialSubscriptionOptionItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.telephonyAddOnsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazily wraps the tvReceiverPackages link column, using the same checkIfValid-first order as
     * the other getters.
     */
    public RealmList<ResidentialSubscriptionOptionItem> realmGet$tvReceiverPackages() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tvReceiverPackagesRealmList != null) {
            return tvReceiverPackagesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.tvReceiverPackagesIndex);
            tvReceiverPackagesRealmList = new RealmList<ResidentialSubscriptionOptionItem>(ResidentialSubscriptionOptionItem.class, linkView, proxyState.getRealm$realm());
            return tvReceiverPackagesRealmList;
        }
    }

    /**
     * Rewrites tvReceiverPackages. Elements must belong to this proxy's Realm instance, and null
     * empties the list.
     */
    public void realmSet$tvReceiverPackages(RealmList<ResidentialSubscriptionOptionItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.tvReceiverPackagesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazily wraps the telephonyNumbers column. Despite its name, the column holds links to item
     * rows, not numbers.
     */
    public RealmList<ResidentialSubscriptionOptionItem> realmGet$telephonyNumbers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (telephonyNumbersRealmList != null) {
            return telephonyNumbersRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.telephonyNumbersIndex);
            telephonyNumbersRealmList = new RealmList<ResidentialSubscriptionOptionItem>(ResidentialSubscriptionOptionItem.class, linkView, proxyState.getRealm$realm());
            return telephonyNumbersRealmList;
        }
    }

    /**
     * Rewrites the telephonyNumbers links from value in order. Null or an empty list both leave
     * the column empty.
     */
    public void realmSet$telephonyNumbers(RealmList<ResidentialSubscriptionOptionItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.telephonyNumbersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazily wraps the internetSpeed column. Like the other seven lists, it points at
     * ResidentialSubscriptionOptionItem rows.
     */
    public RealmList<ResidentialSubscriptionOptionItem> realmGet$internetSpeed() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (internetSpeedRealmList != null) {
            return internetSpeedRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.internetSpeedIndex);
            internetSpeedRealmList = new RealmList<ResidentialSubscriptionOptionItem>(ResidentialSubscriptionOptionItem.class, linkView, proxyState.getRealm$realm());
            return internetSpeedRealmList;
        }
    }

    /**
     * Rewrites the internetSpeed links. Each element is validated and checked for Realm identity
     * before its row index is added.
     */
    public void realmSet$internetSpeed(RealmList<ResidentialSubscriptionOptionItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.internetSpeedIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazily wraps the channelAddons link column, caching it in channelAddonsRealmList.
     */
    public RealmList<ResidentialSubscriptionOptionItem> realmGet$channelAddons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (channelAddonsRealmList != null) {
            return channelAddonsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.channelAddonsIndex);
            channelAddonsRealmList = new RealmList<ResidentialSubscriptionOptionItem>(ResidentialSubscriptionOptionItem.class, linkView, proxyState.getRealm$realm());
            return channelAddonsRealmList;
        }
    }

    /**
     * Rewrites the channelAddons links, refusing unmanaged elements and elements from another
     * Realm instance.
     */
    public void realmSet$channelAddons(RealmList<ResidentialSubscriptionOptionItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.channelAddonsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Lazily wraps the foxSportsPackages link column, the last of the eight list fields.
     */
    public RealmList<ResidentialSubscriptionOptionItem> realmGet$foxSportsPackages() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (foxSportsPackagesRealmList != null) {
            return foxSportsPackagesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.foxSportsPackagesIndex);
            foxSportsPackagesRealmList = new RealmList<ResidentialSubscriptionOptionItem>(ResidentialSubscriptionOptionItem.class, linkView, proxyState.getRealm$realm());
            return foxSportsPackagesRealmList;
        }
    }

    /**
     * Rewrites the foxSportsPackages links with the same null-means-empty rule as the other list
     * setters.
     */
    public void realmSet$foxSportsPackages(RealmList<ResidentialSubscriptionOptionItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.foxSportsPackagesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the table and all nine columns only when the table is absent. An existing table is
     * returned without any check of its columns, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialSubscriptionOptions")) {
            // Inside the transaction, getTable on a name that hasTable just reported missing
            // yields a new empty table to which the columns are then added.
            Table table = transaction.getTable("class_ResidentialSubscriptionOptions");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            // A link column needs its target table to exist, so the item table is created first if
            // missing. On the first pass it is created, and the seven later checks find it already
            // present.
            if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
                ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "tvAddOns", transaction.getTable("class_ResidentialSubscriptionOptionItem"));
            if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
                ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "internetAddOns", transaction.getTable("class_ResidentialSubscriptionOptionItem"));
            if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
                ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "telephonyAddOns", transaction.getTable("class_ResidentialSubscriptionOptionItem"));
            if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
                ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "tvReceiverPackages", transaction.getTable("class_ResidentialSubscriptionOptionItem"));
            if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
                ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "telephonyNumbers", transaction.getTable("class_ResidentialSubscriptionOptionItem"));
            if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
                ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "internetSpeed", transaction.getTable("class_ResidentialSubscriptionOptionItem"));
            if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
                ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "channelAddons", transaction.getTable("class_ResidentialSubscriptionOptionItem"));
            if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
                ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "foxSportsPackages", transaction.getTable("class_ResidentialSubscriptionOptionItem"));
            // The id column gets a search index and is then marked as the primary key. These are
            // the two properties that validateTable later requires of id.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // Existing table: returned as is, with no columns added or altered.
        return transaction.getTable("class_ResidentialSubscriptionOptions");
    }

    /**
     * Checks the stored table against the expected nine fields and returns the resolved column
     * indexes. Every schema mismatch raises RealmMigrationNeededException carrying the file path.
     * The one exception is a null stored in a nullable id column, which raises
     * IllegalStateException.
     */
    public static ResidentialSubscriptionOptionsColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialSubscriptionOptions")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'ResidentialSubscriptionOptions' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ResidentialSubscriptionOptions");
        final long columnCount = table.getColumnCount();
        // Requires exactly nine columns, so any extra column fails here even if every expected
        // field is present. A table with 10 columns reports "expected 9 but was 10".
        if (columnCount != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + columnCount);
        }
        // A map from column name to type lets every check below look fields up by name,
        // independent of column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column indexes are resolved here by name, before the per-field type checks below,
        // and the link-target checks use this object's indexes.
        final ResidentialSubscriptionOptionsColumnInfo columnInfo = new ResidentialSubscriptionOptionsColumnInfo(transaction.getPath(), table);

        // Each field gets the same checks in order: the name is present, the type is right, then
        // any field-specific rule such as key or link target.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id column is accepted only if no row stores null in it. findFirstNull returns
        // -1 when no row does; any other result means some row holds a null id.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            if (table.findFirstNull(columnInfo.idIndex) != -1L) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
            }
        }
        // getPrimaryKey returns a column index. Comparing it with id's index fails when there is
        // no primary key and also when the key is on a different column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The primary key column must also carry a search index, matching what initTable adds.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("tvAddOns")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tvAddOns'");
        }
        if (columnTypes.get("tvAddOns") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOptionItem' for field 'tvAddOns'");
        }
        // The item table has to exist before the link target can be compared with it.
        if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOptionItem' for field 'tvAddOns'");
        }
        Table table_4 = transaction.getTable("class_ResidentialSubscriptionOptionItem");
        // hasSameSchema compares the link column's target table with the item table by schema. A
        // mismatch is reported with both table names.
        if (!table.getLinkTarget(columnInfo.tvAddOnsIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'tvAddOns': '" + table.getLinkTarget(columnInfo.tvAddOnsIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("internetAddOns")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'internetAddOns'");
        }
        if (columnTypes.get("internetAddOns") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOptionItem' for field 'internetAddOns'");
        }
        // Same existence check for the item table, repeated for the internetAddOns field.
        if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOptionItem' for field 'internetAddOns'");
        }
        Table table_5 = transaction.getTable("class_ResidentialSubscriptionOptionItem");
        // Checks that the internetAddOns links point at a table with the item table's schema.
        if (!table.getLinkTarget(columnInfo.internetAddOnsIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'internetAddOns': '" + table.getLinkTarget(columnInfo.internetAddOnsIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        if (!columnTypes.containsKey("telephonyAddOns")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'telephonyAddOns'");
        }
        if (columnTypes.get("telephonyAddOns") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOptionItem' for field 'telephonyAddOns'");
        }
        if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOptionItem' for field 'telephonyAddOns'");
        }
        Table table_6 = transaction.getTable("class_ResidentialSubscriptionOptionItem");
        // Checks that the telephonyAddOns link target matches the item table's schema.
        if (!table.getLinkTarget(columnInfo.telephonyAddOnsIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'telephonyAddOns': '" + table.getLinkTarget(columnInfo.telephonyAddOnsIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        if (!columnTypes.containsKey("tvReceiverPackages")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tvReceiverPackages'");
        }
        if (columnTypes.get("tvReceiverPackages") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOptionItem' for field 'tvReceiverPackages'");
        }
        if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOptionItem' for field 'tvReceiverPackages'");
        }
        Table table_7 = transaction.getTable("class_ResidentialSubscriptionOptionItem");
        // Checks that the tvReceiverPackages link target matches the item table's schema.
        if (!table.getLinkTarget(columnInfo.tvReceiverPackagesIndex).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'tvReceiverPackages': '" + table.getLinkTarget(columnInfo.tvReceiverPackagesIndex).getName() + "' expected - was '" + table_7.getName() + "'");
        }
        if (!columnTypes.containsKey("telephonyNumbers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'telephonyNumbers'");
        }
        if (columnTypes.get("telephonyNumbers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOptionItem' for field 'telephonyNumbers'");
        }
        if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOptionItem' for field 'telephonyNumbers'");
        }
        Table table_8 = transaction.getTable("class_ResidentialSubscriptionOptionItem");
        // Checks that the telephonyNumbers link target matches the item table's schema.
        if (!table.getLinkTarget(columnInfo.telephonyNumbersIndex).hasSameSchema(table_8)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'telephonyNumbers': '" + table.getLinkTarget(columnInfo.telephonyNumbersIndex).getName() + "' expected - was '" + table_8.getName() + "'");
        }
        if (!columnTypes.containsKey("internetSpeed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'internetSpeed'");
        }
        if (columnTypes.get("internetSpeed") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOptionItem' for field 'internetSpeed'");
        }
        if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOptionItem' for field 'internetSpeed'");
        }
        Table table_9 = transaction.getTable("class_ResidentialSubscriptionOptionItem");
        // Checks that the internetSpeed link target matches the item table's schema.
        if (!table.getLinkTarget(columnInfo.internetSpeedIndex).hasSameSchema(table_9)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'internetSpeed': '" + table.getLinkTarget(columnInfo.internetSpeedIndex).getName() + "' expected - was '" + table_9.getName() + "'");
        }
        if (!columnTypes.containsKey("channelAddons")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'channelAddons'");
        }
        if (columnTypes.get("channelAddons") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOptionItem' for field 'channelAddons'");
        }
        if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOptionItem' for field 'channelAddons'");
        }
        Table table_10 = transaction.getTable("class_ResidentialSubscriptionOptionItem");
        // Checks that the channelAddons link target matches the item table's schema.
        if (!table.getLinkTarget(columnInfo.channelAddonsIndex).hasSameSchema(table_10)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'channelAddons': '" + table.getLinkTarget(columnInfo.channelAddonsIndex).getName() + "' expected - was '" + table_10.getName() + "'");
        }
        if (!columnTypes.containsKey("foxSportsPackages")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'foxSportsPackages'");
        }
        if (columnTypes.get("foxSportsPackages") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOptionItem' for field 'foxSportsPackages'");
        }
        if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOptionItem' for field 'foxSportsPackages'");
        }
        Table table_11 = transaction.getTable("class_ResidentialSubscriptionOptionItem");
        // This is the last of the eight link checks; reaching the return means all nine fields
        // passed.
        if (!table.getLinkTarget(columnInfo.foxSportsPackagesIndex).hasSameSchema(table_11)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'foxSportsPackages': '" + table.getLinkTarget(columnInfo.foxSportsPackagesIndex).getName() + "' expected - was '" + table_11.getName() + "'");
        }
        // The returned ColumnInfo is what the proxy constructor later casts and stores.
        return columnInfo;
    }

    /**
     * Internal table names carry a "class_" prefix before the model name. initTable and
     * validateTable use the same literal.
     */
    public static String getTableName() {
        return "class_ResidentialSubscriptionOptions";
    }

    /**
     * Returns the shared unmodifiable list, so no copy is made per call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes one managed object from a JSONObject, then applies only the keys that
     * are present. With update set, a row whose id matches the JSON id is reused; otherwise a new
     * row is created, keyed by the JSON id when one is given.
     */
    @SuppressWarnings("cast")
    public static ResidentialSubscriptionOptions createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ResidentialSubscriptionOptions obj = null;
        // With update set, lookup by primary key happens first. A missing or null id leaves
        // rowIndex at -1, so control falls through to creation below.
        if (update) {
            Table table = realm.getTable(ResidentialSubscriptionOptions.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row matches. The id is read as a long, so JSON
                // 5 matches a stored 5.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // A fresh proxy is wired by hand to the found row. Going through createObject here
                // would try to add a second row with the same key.
                obj = new ResidentialSubscriptionOptionsRealmProxy(realm.schema.getColumnInfo(ResidentialSubscriptionOptions.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or when no row matched. If the JSON carries an id, it is
        // passed to createObject as the primary-key value.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (ResidentialSubscriptionOptionsRealmProxy) realm.createObject(ResidentialSubscriptionOptions.class, null);
                } else {
                    obj = (ResidentialSubscriptionOptionsRealmProxy) realm.createObject(ResidentialSubscriptionOptions.class, json.getInt("id"));
                }
            } else {
                obj = (ResidentialSubscriptionOptionsRealmProxy) realm.createObject(ResidentialSubscriptionOptions.class);
            }
        }
        // id is written once more through the setter on whichever row was found or created; a JSON
        // null id is rejected here with IllegalArgumentException.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // Three cases for each list key: an absent key leaves the list untouched, a JSON null
        // empties it through the setter, and an array replaces its contents.
        if (json.has("tvAddOns")) {
            if (json.isNull("tvAddOns")) {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$tvAddOns(null);
            } else {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$tvAddOns().clear();
                // Elements are read as JSON objects and passed to the item proxy with the same
                // update flag, then linked in array order. A two-element array yields two links in
                // that order.
                JSONArray array = json.getJSONArray("tvAddOns");
                for (int i = 0; i < array.length(); i++) {
                    ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$tvAddOns().add(item);
                }
            }
        }
        if (json.has("internetAddOns")) {
            // Same absent/null/array handling for internetAddOns.
            if (json.isNull("internetAddOns")) {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$internetAddOns(null);
            } else {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$internetAddOns().clear();
                JSONArray array = json.getJSONArray("internetAddOns");
                for (int i = 0; i < array.length(); i++) {
                    ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$internetAddOns().add(item);
                }
            }
        }
        if (json.has("telephonyAddOns")) {
            // Same absent/null/array handling for telephonyAddOns.
            if (json.isNull("telephonyAddOns")) {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$telephonyAddOns(null);
            } else {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$telephonyAddOns().clear();
                JSONArray array = json.getJSONArray("telephonyAddOns");
                for (int i = 0; i < array.length(); i++) {
                    ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$telephonyAddOns().add(item);
                }
            }
        }
        if (json.has("tvReceiverPackages")) {
            // Same absent/null/array handling for tvReceiverPackages.
            if (json.isNull("tvReceiverPackages")) {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$tvReceiverPackages(null);
            } else {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$tvReceiverPackages().clear();
                JSONArray array = json.getJSONArray("tvReceiverPackages");
                for (int i = 0; i < array.length(); i++) {
                    ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$tvReceiverPackages().add(item);
                }
            }
        }
        if (json.has("telephonyNumbers")) {
            // Same absent/null/array handling for telephonyNumbers.
            if (json.isNull("telephonyNumbers")) {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$telephonyNumbers(null);
            } else {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$telephonyNumbers().clear();
                JSONArray array = json.getJSONArray("telephonyNumbers");
                for (int i = 0; i < array.length(); i++) {
                    ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$telephonyNumbers().add(item);
                }
            }
        }
        if (json.has("internetSpeed")) {
            // Same absent/null/array handling for internetSpeed.
            if (json.isNull("internetSpeed")) {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$internetSpeed(null);
            } else {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$internetSpeed().clear();
                JSONArray array = json.getJSONArray("internetSpeed");
                for (int i = 0; i < array.length(); i++) {
                    ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$internetSpeed().add(item);
                }
            }
        }
        if (json.has("channelAddons")) {
            // Same absent/null/array handling for channelAddons.
            if (json.isNull("channelAddons")) {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$channelAddons(null);
            } else {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$channelAddons().clear();
                JSONArray array = json.getJSONArray("channelAddons");
                for (int i = 0; i < array.length(); i++) {
                    ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$channelAddons().add(item);
                }
            }
        }
        if (json.has("foxSportsPackages")) {
            // Same absent/null/array handling for foxSportsPackages, the last field handled from
            // the JSON object.
            if (json.isNull("foxSportsPackages")) {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$foxSportsPackages(null);
            } else {
                ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$foxSportsPackages().clear();
                JSONArray array = json.getJSONArray("foxSportsPackages");
                for (int i = 0; i < array.length(); i++) {
                    ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$foxSportsPackages().add(item);
                }
            }
        }
        // Returns the managed object. When update found a row, this is the hand-wired proxy built
        // above.
        return obj;
    }

    /**
     * Always creates a new object first, without any primary-key lookup, and then streams fields
     * into it. Unlike the JSONObject path, there is no update mode.
     */
    @SuppressWarnings("cast")
    public static ResidentialSubscriptionOptions createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ResidentialSubscriptionOptions obj = realm.createObject(ResidentialSubscriptionOptions.class);
        // The reader must be positioned at the start of a JSON object; beginObject consumes its
        // opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the exception is thrown, so the
                    // reader ends up past it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("tvAddOns")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$tvAddOns(null);
                } else {
                    // Arrays are read element by element. Each call to the item proxy consumes one
                    // complete object from the same reader, so hasNext turns false only after the
                    // last item.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$tvAddOns().add(item);
                    }
                    // endArray consumes the closing bracket; it must follow the loop, or the next
                    // nextName call would fail.
                    reader.endArray();
                }
            } else if (name.equals("internetAddOns")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$internetAddOns(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$internetAddOns().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("telephonyAddOns")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$telephonyAddOns(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$telephonyAddOns().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("tvReceiverPackages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$tvReceiverPackages(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$tvReceiverPackages().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("telephonyNumbers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$telephonyNumbers(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$telephonyNumbers().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("internetSpeed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$internetSpeed(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$internetSpeed().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("channelAddons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$channelAddons(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$channelAddons().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("foxSportsPackages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmSet$foxSportsPackages(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((ResidentialSubscriptionOptionsRealmProxyInterface) obj).realmGet$foxSportsPackages().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // An unknown key has its value skipped, including any nested content, so extra
                // JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace once every name in the object has been handled.
        reader.endObject();
        return obj;
    }

    /**
     * Maps an object into this Realm, reusing what is already there where possible: an object
     * already managed by a Realm with the same path is returned unchanged, a cached source is
     * reused, a matching id with update set goes to update, and everything else goes to copy.
     */
    public static ResidentialSubscriptionOptions copyOrUpdate(Realm realm, ResidentialSubscriptionOptions object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object owned by a Realm on another thread is refused, comparing the threadId values
        // of the two Realms.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by a Realm whose file path matches: the object is returned as is and no
        // copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to their managed results within one call tree, so shared
        // or cyclic references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ResidentialSubscriptionOptions) cachedRealmObject;
        } else {
            ResidentialSubscriptionOptions realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ResidentialSubscriptionOptions.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up by the source's id. A result of -1 means no such row, which turns the
                // call into a plain copy.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id());
                if (rowIndex != -1L) {
                    realmObject = new ResidentialSubscriptionOptionsRealmProxy(realm.schema.getColumnInfo(ResidentialSubscriptionOptions.class));
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // The source is cached before update runs, so an item that refers back to this
                    // object during the update finds it instead of copying it again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No matching row: falls back to copy, which still receives the caller's
                    // update flag for nested items.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's id, then copies every list, resolving each item
     * through the cache or through the item proxy's copyOrUpdate.
     */
    public static ResidentialSubscriptionOptions copy(Realm realm, ResidentialSubscriptionOptions newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ResidentialSubscriptionOptions) cachedRealmObject;
        } else {
            // createObject receives the id as the primary key. A row already holding that id is
            // refused by the Realm.
            ResidentialSubscriptionOptions realmObject = realm.createObject(ResidentialSubscriptionOptions.class, ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$id());
            // Registered in the cache before any list is copied, so a reference back to newObject
            // met during recursion reuses this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmSet$id(((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$id());

            RealmList<ResidentialSubscriptionOptionItem> tvAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$tvAddOns();
            // A null source list leaves the new row's list empty; otherwise items are appended in
            // source order.
            if (tvAddOnsList != null) {
                RealmList<ResidentialSubscriptionOptionItem> tvAddOnsRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$tvAddOns();
                for (int i = 0; i < tvAddOnsList.size(); i++) {
                    ResidentialSubscriptionOptionItem tvAddOnsItem = tvAddOnsList.get(i);
                    // The cache lookup prevents a second copy of an item already copied elsewhere
                    // in this call tree.
                    ResidentialSubscriptionOptionItem cachetvAddOns = (ResidentialSubscriptionOptionItem) cache.get(tvAddOnsItem);
                    if (cachetvAddOns != null) {
                        tvAddOnsRealmList.add(cachetvAddOns);
                    } else {
                        // The item proxy receives the same update flag, so when update is true a
                        // nested item whose key already exists is updated instead of added again.
                        tvAddOnsRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, tvAddOnsList.get(i), update, cache));
                    }
                }
            }

            RealmList<ResidentialSubscriptionOptionItem> internetAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$internetAddOns();
            // Same cache-or-copy handling for internetAddOns.
            if (internetAddOnsList != null) {
                RealmList<ResidentialSubscriptionOptionItem> internetAddOnsRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$internetAddOns();
                for (int i = 0; i < internetAddOnsList.size(); i++) {
                    ResidentialSubscriptionOptionItem internetAddOnsItem = internetAddOnsList.get(i);
                    ResidentialSubscriptionOptionItem cacheinternetAddOns = (ResidentialSubscriptionOptionItem) cache.get(internetAddOnsItem);
                    if (cacheinternetAddOns != null) {
                        internetAddOnsRealmList.add(cacheinternetAddOns);
                    } else {
                        internetAddOnsRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, internetAddOnsList.get(i), update, cache));
                    }
                }
            }

            RealmList<ResidentialSubscriptionOptionItem> telephonyAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$telephonyAddOns();
            // Same cache-or-copy handling for telephonyAddOns.
            if (telephonyAddOnsList != null) {
                RealmList<ResidentialSubscriptionOptionItem> telephonyAddOnsRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$telephonyAddOns();
                for (int i = 0; i < telephonyAddOnsList.size(); i++) {
                    ResidentialSubscriptionOptionItem telephonyAddOnsItem = telephonyAddOnsList.get(i);
                    ResidentialSubscriptionOptionItem cachetelephonyAddOns = (ResidentialSubscriptionOptionItem) cache.get(telephonyAddOnsItem);
                    if (cachetelephonyAddOns != null) {
                        telephonyAddOnsRealmList.add(cachetelephonyAddOns);
                    } else {
                        telephonyAddOnsRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, telephonyAddOnsList.get(i), update, cache));
                    }
                }
            }

            RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$tvReceiverPackages();
            // Same cache-or-copy handling for tvReceiverPackages.
            if (tvReceiverPackagesList != null) {
                RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackagesRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$tvReceiverPackages();
                for (int i = 0; i < tvReceiverPackagesList.size(); i++) {
                    ResidentialSubscriptionOptionItem tvReceiverPackagesItem = tvReceiverPackagesList.get(i);
                    ResidentialSubscriptionOptionItem cachetvReceiverPackages = (ResidentialSubscriptionOptionItem) cache.get(tvReceiverPackagesItem);
                    if (cachetvReceiverPackages != null) {
                        tvReceiverPackagesRealmList.add(cachetvReceiverPackages);
                    } else {
                        tvReceiverPackagesRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, tvReceiverPackagesList.get(i), update, cache));
                    }
                }
            }

            RealmList<ResidentialSubscriptionOptionItem> telephonyNumbersList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$telephonyNumbers();
            // Same cache-or-copy handling for telephonyNumbers.
            if (telephonyNumbersList != null) {
                RealmList<ResidentialSubscriptionOptionItem> telephonyNumbersRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$telephonyNumbers();
                for (int i = 0; i < telephonyNumbersList.size(); i++) {
                    ResidentialSubscriptionOptionItem telephonyNumbersItem = telephonyNumbersList.get(i);
                    ResidentialSubscriptionOptionItem cachetelephonyNumbers = (ResidentialSubscriptionOptionItem) cache.get(telephonyNumbersItem);
                    if (cachetelephonyNumbers != null) {
                        telephonyNumbersRealmList.add(cachetelephonyNumbers);
                    } else {
                        telephonyNumbersRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, telephonyNumbersList.get(i), update, cache));
                    }
                }
            }

            RealmList<ResidentialSubscriptionOptionItem> internetSpeedList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$internetSpeed();
            // Same cache-or-copy handling for internetSpeed.
            if (internetSpeedList != null) {
                RealmList<ResidentialSubscriptionOptionItem> internetSpeedRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$internetSpeed();
                for (int i = 0; i < internetSpeedList.size(); i++) {
                    ResidentialSubscriptionOptionItem internetSpeedItem = internetSpeedList.get(i);
                    ResidentialSubscriptionOptionItem cacheinternetSpeed = (ResidentialSubscriptionOptionItem) cache.get(internetSpeedItem);
                    if (cacheinternetSpeed != null) {
                        internetSpeedRealmList.add(cacheinternetSpeed);
                    } else {
                        internetSpeedRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, internetSpeedList.get(i), update, cache));
                    }
                }
            }

            RealmList<ResidentialSubscriptionOptionItem> channelAddonsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$channelAddons();
            // Same cache-or-copy handling for channelAddons.
            if (channelAddonsList != null) {
                RealmList<ResidentialSubscriptionOptionItem> channelAddonsRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$channelAddons();
                for (int i = 0; i < channelAddonsList.size(); i++) {
                    ResidentialSubscriptionOptionItem channelAddonsItem = channelAddonsList.get(i);
                    ResidentialSubscriptionOptionItem cachechannelAddons = (ResidentialSubscriptionOptionItem) cache.get(channelAddonsItem);
                    if (cachechannelAddons != null) {
                        channelAddonsRealmList.add(cachechannelAddons);
                    } else {
                        channelAddonsRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, channelAddonsList.get(i), update, cache));
                    }
                }
            }

            RealmList<ResidentialSubscriptionOptionItem> foxSportsPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$foxSportsPackages();
            // Same cache-or-copy handling for foxSportsPackages.
            if (foxSportsPackagesList != null) {
                RealmList<ResidentialSubscriptionOptionItem> foxSportsPackagesRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$foxSportsPackages();
                for (int i = 0; i < foxSportsPackagesList.size(); i++) {
                    ResidentialSubscriptionOptionItem foxSportsPackagesItem = foxSportsPackagesList.get(i);
                    ResidentialSubscriptionOptionItem cachefoxSportsPackages = (ResidentialSubscriptionOptionItem) cache.get(foxSportsPackagesItem);
                    if (cachefoxSportsPackages != null) {
                        foxSportsPackagesRealmList.add(cachefoxSportsPackages);
                    } else {
                        foxSportsPackagesRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, foxSportsPackagesList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes an unmanaged object straight into native table storage without building a proxy and
     * returns the new row index. The cache maps each written object to its row index so that
     * linked objects are written once.
     */
    public static long insert(Realm realm, ResidentialSubscriptionOptions object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionOptions.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionOptionsColumnInfo columnInfo = (ResidentialSubscriptionOptionsColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionOptions.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // nativeFindFirstInt returns -1 when no row holds this id.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id());
        }
        // No existing row: a single empty row is appended and its primary key set.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id());
            }
        } else {
            // A row with the same id already exists, so insert fails through
            // throwDuplicatePrimaryKeyException. insertOrUpdate reuses the row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before any list is written, so a nested item that links back to
        // this object finds its row.
        cache.put(object, rowIndex);
        RealmList<ResidentialSubscriptionOptionItem> tvAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$tvAddOns();
        if (tvAddOnsList != null) {
            // nativeGetLinkView opens a native handle for this row's list column, and nativeClose
            // releases it once all items are linked.
            long tvAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tvAddOnsIndex, rowIndex);
            for (ResidentialSubscriptionOptionItem tvAddOnsItem : tvAddOnsList) {
                // An item already written in this run reuses its cached row index; any other item
                // is inserted recursively and returns its own.
                Long cacheItemIndextvAddOns = cache.get(tvAddOnsItem);
                if (cacheItemIndextvAddOns == null) {
                    cacheItemIndextvAddOns = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, tvAddOnsItem, cache);
                }
                LinkView.nativeAdd(tvAddOnsNativeLinkViewPtr, cacheItemIndextvAddOns);
            }
            LinkView.nativeClose(tvAddOnsNativeLinkViewPtr);
        }

        RealmList<ResidentialSubscriptionOptionItem> internetAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$internetAddOns();
        // Same open, link, close sequence for internetAddOns. A null list skips it and leaves the
        // new row's list empty.
        if (internetAddOnsList != null) {
            long internetAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.internetAddOnsIndex, rowIndex);
            for (ResidentialSubscriptionOptionItem internetAddOnsItem : internetAddOnsList) {
                Long cacheItemIndexinternetAddOns = cache.get(internetAddOnsItem);
                if (cacheItemIndexinternetAddOns == null) {
                    cacheItemIndexinternetAddOns = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, internetAddOnsItem, cache);
                }
                LinkView.nativeAdd(internetAddOnsNativeLinkViewPtr, cacheItemIndexinternetAddOns);
            }
            LinkView.nativeClose(internetAddOnsNativeLinkViewPtr);
        }

        RealmList<ResidentialSubscriptionOptionItem> telephonyAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$telephonyAddOns();
        // Same sequence for telephonyAddOns.
        if (telephonyAddOnsList != null) {
            long telephonyAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.telephonyAddOnsIndex, rowIndex);
            for (ResidentialSubscriptionOptionItem telephonyAddOnsItem : telephonyAddOnsList) {
                Long cacheItemIndextelephonyAddOns = cache.get(telephonyAddOnsItem);
                if (cacheItemIndextelephonyAddOns == null) {
                    cacheItemIndextelephonyAddOns = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, telephonyAddOnsItem, cache);
                }
                LinkView.nativeAdd(telephonyAddOnsNativeLinkViewPtr, cacheItemIndextelephonyAddOns);
            }
            LinkView.nativeClose(telephonyAddOnsNativeLinkViewPtr);
        }

        RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$tvReceiverPackages();
        // Same sequence for tvReceiverPackages.
        if (tvReceiverPackagesList != null) {
            long tvReceiverPackagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tvReceiverPackagesIndex, rowIndex);
            for (ResidentialSubscriptionOptionItem tvReceiverPackagesItem : tvReceiverPackagesList) {
                Long cacheItemIndextvReceiverPackages = cache.get(tvReceiverPackagesItem);
                if (cacheItemIndextvReceiverPackages == null) {
                    cacheItemIndextvReceiverPackages = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, tvReceiverPackagesItem, cache);
                }
                LinkView.nativeAdd(tvReceiverPackagesNativeLinkViewPtr, cacheItemIndextvReceiverPackages);
            }
            LinkView.nativeClose(tvReceiverPackagesNativeLinkViewPtr);
        }

        RealmList<ResidentialSubscriptionOptionItem> telephonyNumbersList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$telephonyNumbers();
        // Same sequence for telephonyNumbers.
        if (telephonyNumbersList != null) {
            long telephonyNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.telephonyNumbersIndex, rowIndex);
            for (ResidentialSubscriptionOptionItem telephonyNumbersItem : telephonyNumbersList) {
                Long cacheItemIndextelephonyNumbers = cache.get(telephonyNumbersItem);
                if (cacheItemIndextelephonyNumbers == null) {
                    cacheItemIndextelephonyNumbers = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, telephonyNumbersItem, cache);
                }
                LinkView.nativeAdd(telephonyNumbersNativeLinkViewPtr, cacheItemIndextelephonyNumbers);
            }
            LinkView.nativeClose(telephonyNumbersNativeLinkViewPtr);
        }

        RealmList<ResidentialSubscriptionOptionItem> internetSpeedList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$internetSpeed();
        // Same sequence for internetSpeed.
        if (internetSpeedList != null) {
            long internetSpeedNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.internetSpeedIndex, rowIndex);
            for (ResidentialSubscriptionOptionItem internetSpeedItem : internetSpeedList) {
                Long cacheItemIndexinternetSpeed = cache.get(internetSpeedItem);
                if (cacheItemIndexinternetSpeed == null) {
                    cacheItemIndexinternetSpeed = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, internetSpeedItem, cache);
                }
                LinkView.nativeAdd(internetSpeedNativeLinkViewPtr, cacheItemIndexinternetSpeed);
            }
            LinkView.nativeClose(internetSpeedNativeLinkViewPtr);
        }

        RealmList<ResidentialSubscriptionOptionItem> channelAddonsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$channelAddons();
        // Same sequence for channelAddons.
        if (channelAddonsList != null) {
            long channelAddonsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.channelAddonsIndex, rowIndex);
            for (ResidentialSubscriptionOptionItem channelAddonsItem : channelAddonsList) {
                Long cacheItemIndexchannelAddons = cache.get(channelAddonsItem);
                if (cacheItemIndexchannelAddons == null) {
                    cacheItemIndexchannelAddons = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, channelAddonsItem, cache);
                }
                LinkView.nativeAdd(channelAddonsNativeLinkViewPtr, cacheItemIndexchannelAddons);
            }
            LinkView.nativeClose(channelAddonsNativeLinkViewPtr);
        }

        RealmList<ResidentialSubscriptionOptionItem> foxSportsPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$foxSportsPackages();
        // Same sequence for foxSportsPackages.
        if (foxSportsPackagesList != null) {
            long foxSportsPackagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.foxSportsPackagesIndex, rowIndex);
            for (ResidentialSubscriptionOptionItem foxSportsPackagesItem : foxSportsPackagesList) {
                Long cacheItemIndexfoxSportsPackages = cache.get(foxSportsPackagesItem);
                if (cacheItemIndexfoxSportsPackages == null) {
                    cacheItemIndexfoxSportsPackages = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, foxSportsPackagesItem, cache);
                }
                LinkView.nativeAdd(foxSportsPackagesNativeLinkViewPtr, cacheItemIndexfoxSportsPackages);
            }
            LinkView.nativeClose(foxSportsPackagesNativeLinkViewPtr);
        }
        // The returned index is the same value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer, column info and key column are fetched once
     * and then reused for every object the iterator yields.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionOptions.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionOptionsColumnInfo columnInfo = (ResidentialSubscriptionOptionsColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionOptions.class);
        long pkColumnIndex = table.getPrimaryKey();
        ResidentialSubscriptionOptions object = null;
        while (objects.hasNext()) {
            object = (ResidentialSubscriptionOptions) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator, or was written earlier as a linked object, produces only one row.
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    // As in single insert, an id that already exists in the table stops the batch
                    // with a duplicate-key exception. Rows written before that point remain.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its lists are written, for the same back-reference reason as in
                // single insert.
                cache.put(object, rowIndex);
                RealmList<ResidentialSubscriptionOptionItem> tvAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$tvAddOns();
                if (tvAddOnsList != null) {
                    long tvAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tvAddOnsIndex, rowIndex);
                    for (ResidentialSubscriptionOptionItem tvAddOnsItem : tvAddOnsList) {
                        Long cacheItemIndextvAddOns = cache.get(tvAddOnsItem);
                        if (cacheItemIndextvAddOns == null) {
                            cacheItemIndextvAddOns = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, tvAddOnsItem, cache);
                        }
                        LinkView.nativeAdd(tvAddOnsNativeLinkViewPtr, cacheItemIndextvAddOns);
                    }
                    LinkView.nativeClose(tvAddOnsNativeLinkViewPtr);
                }

                RealmList<ResidentialSubscriptionOptionItem> internetAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$internetAddOns();
                if (internetAddOnsList != null) {
                    long internetAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.internetAddOnsIndex, rowIndex);
                    for (ResidentialSubscriptionOptionItem internetAddOnsItem : internetAddOnsList) {
                        Long cacheItemIndexinternetAddOns = cache.get(internetAddOnsItem);
                        if (cacheItemIndexinternetAddOns == null) {
                            cacheItemIndexinternetAddOns = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, internetAddOnsItem, cache);
                        }
                        LinkView.nativeAdd(internetAddOnsNativeLinkViewPtr, cacheItemIndexinternetAddOns);
                    }
                    LinkView.nativeClose(internetAddOnsNativeLinkViewPtr);
                }

                RealmList<ResidentialSubscriptionOptionItem> telephonyAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$telephonyAddOns();
                if (telephonyAddOnsList != null) {
                    long telephonyAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.telephonyAddOnsIndex, rowIndex);
                    for (ResidentialSubscriptionOptionItem telephonyAddOnsItem : telephonyAddOnsList) {
                        Long cacheItemIndextelephonyAddOns = cache.get(telephonyAddOnsItem);
                        if (cacheItemIndextelephonyAddOns == null) {
                            cacheItemIndextelephonyAddOns = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, telephonyAddOnsItem, cache);
                        }
                        LinkView.nativeAdd(telephonyAddOnsNativeLinkViewPtr, cacheItemIndextelephonyAddOns);
                    }
                    LinkView.nativeClose(telephonyAddOnsNativeLinkViewPtr);
                }

                RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$tvReceiverPackages();
                if (tvReceiverPackagesList != null) {
                    long tvReceiverPackagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tvReceiverPackagesIndex, rowIndex);
                    for (ResidentialSubscriptionOptionItem tvReceiverPackagesItem : tvReceiverPackagesList) {
                        Long cacheItemIndextvReceiverPackages = cache.get(tvReceiverPackagesItem);
                        if (cacheItemIndextvReceiverPackages == null) {
                            cacheItemIndextvReceiverPackages = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, tvReceiverPackagesItem, cache);
                        }
                        LinkView.nativeAdd(tvReceiverPackagesNativeLinkViewPtr, cacheItemIndextvReceiverPackages);
                    }
                    LinkView.nativeClose(tvReceiverPackagesNativeLinkViewPtr);
                }

                RealmList<ResidentialSubscriptionOptionItem> telephonyNumbersList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$telephonyNumbers();
                if (telephonyNumbersList != null) {
                    long telephonyNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.telephonyNumbersIndex, rowIndex);
                    for (ResidentialSubscriptionOptionItem telephonyNumbersItem : telephonyNumbersList) {
                        Long cacheItemIndextelephonyNumbers = cache.get(telephonyNumbersItem);
                        if (cacheItemIndextelephonyNumbers == null) {
                            cacheItemIndextelephonyNumbers = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, telephonyNumbersItem, cache);
                        }
                        LinkView.nativeAdd(telephonyNumbersNativeLinkViewPtr, cacheItemIndextelephonyNumbers);
                    }
                    LinkView.nativeClose(telephonyNumbersNativeLinkViewPtr);
                }

                RealmList<ResidentialSubscriptionOptionItem> internetSpeedList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$internetSpeed();
                if (internetSpeedList != null) {
                    long internetSpeedNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.internetSpeedIndex, rowIndex);
                    for (ResidentialSubscriptionOptionItem internetSpeedItem : internetSpeedList) {
                        Long cacheItemIndexinternetSpeed = cache.get(internetSpeedItem);
                        if (cacheItemIndexinternetSpeed == null) {
                            cacheItemIndexinternetSpeed = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, internetSpeedItem, cache);
                        }
                        LinkView.nativeAdd(internetSpeedNativeLinkViewPtr, cacheItemIndexinternetSpeed);
                    }
                    LinkView.nativeClose(internetSpeedNativeLinkViewPtr);
                }

                RealmList<ResidentialSubscriptionOptionItem> channelAddonsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$channelAddons();
                if (channelAddonsList != null) {
                    long channelAddonsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.channelAddonsIndex, rowIndex);
                    for (ResidentialSubscriptionOptionItem channelAddonsItem : channelAddonsList) {
                        Long cacheItemIndexchannelAddons = cache.get(channelAddonsItem);
                        if (cacheItemIndexchannelAddons == null) {
                            cacheItemIndexchannelAddons = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, channelAddonsItem, cache);
                        }
                        LinkView.nativeAdd(channelAddonsNativeLinkViewPtr, cacheItemIndexchannelAddons);
                    }
                    LinkView.nativeClose(channelAddonsNativeLinkViewPtr);
                }

                RealmList<ResidentialSubscriptionOptionItem> foxSportsPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$foxSportsPackages();
                if (foxSportsPackagesList != null) {
                    long foxSportsPackagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.foxSportsPackagesIndex, rowIndex);
                    for (ResidentialSubscriptionOptionItem foxSportsPackagesItem : foxSportsPackagesList) {
                        Long cacheItemIndexfoxSportsPackages = cache.get(foxSportsPackagesItem);
                        if (cacheItemIndexfoxSportsPackages == null) {
                            cacheItemIndexfoxSportsPackages = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, foxSportsPackagesItem, cache);
                        }
                        LinkView.nativeAdd(foxSportsPackagesNativeLinkViewPtr, cacheItemIndexfoxSportsPackages);
                    }
                    LinkView.nativeClose(foxSportsPackagesNativeLinkViewPtr);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already holds the id is reused and all eight of its lists are
     * rewritten from the object. Nested items go through insertOrUpdate as well.
     */
    public static long insertOrUpdate(Realm realm, ResidentialSubscriptionOptions object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionOptions.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionOptionsColumnInfo columnInfo = (ResidentialSubscriptionOptionsColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionOptions.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id());
        }
        // No duplicate exception here: a found row index goes straight on to the list rewrite.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);

        // Each list's view is opened and cleared even when the object's list is null, so a null
        // list empties the stored one.
        long tvAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tvAddOnsIndex, rowIndex);
        LinkView.nativeClear(tvAddOnsNativeLinkViewPtr);
        RealmList<ResidentialSubscriptionOptionItem> tvAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$tvAddOns();
        if (tvAddOnsList != null) {
            for (ResidentialSubscriptionOptionItem tvAddOnsItem : tvAddOnsList) {
                Long cacheItemIndextvAddOns = cache.get(tvAddOnsItem);
                if (cacheItemIndextvAddOns == null) {
                    // Nested items use insertOrUpdate, so an item whose key already exists updates
                    // its row instead of being refused.
                    cacheItemIndextvAddOns = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, tvAddOnsItem, cache);
                }
                LinkView.nativeAdd(tvAddOnsNativeLinkViewPtr, cacheItemIndextvAddOns);
            }
        }
        // The handle is closed before the next field's view is opened.
        LinkView.nativeClose(tvAddOnsNativeLinkViewPtr);

        long internetAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.internetAddOnsIndex, rowIndex);
        // Clears internetAddOns before relinking, so the result holds exactly the object's current
        // items.
        LinkView.nativeClear(internetAddOnsNativeLinkViewPtr);
        RealmList<ResidentialSubscriptionOptionItem> internetAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$internetAddOns();
        if (internetAddOnsList != null) {
            for (ResidentialSubscriptionOptionItem internetAddOnsItem : internetAddOnsList) {
                Long cacheItemIndexinternetAddOns = cache.get(internetAddOnsItem);
                if (cacheItemIndexinternetAddOns == null) {
                    cacheItemIndexinternetAddOns = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, internetAddOnsItem, cache);
                }
                LinkView.nativeAdd(internetAddOnsNativeLinkViewPtr, cacheItemIndexinternetAddOns);
            }
        }
        LinkView.nativeClose(internetAddOnsNativeLinkViewPtr);

        long telephonyAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.telephonyAddOnsIndex, rowIndex);
        // Clears and relinks telephonyAddOns.
        LinkView.nativeClear(telephonyAddOnsNativeLinkViewPtr);
        RealmList<ResidentialSubscriptionOptionItem> telephonyAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$telephonyAddOns();
        if (telephonyAddOnsList != null) {
            for (ResidentialSubscriptionOptionItem telephonyAddOnsItem : telephonyAddOnsList) {
                Long cacheItemIndextelephonyAddOns = cache.get(telephonyAddOnsItem);
                if (cacheItemIndextelephonyAddOns == null) {
                    cacheItemIndextelephonyAddOns = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, telephonyAddOnsItem, cache);
                }
                LinkView.nativeAdd(telephonyAddOnsNativeLinkViewPtr, cacheItemIndextelephonyAddOns);
            }
        }
        LinkView.nativeClose(telephonyAddOnsNativeLinkViewPtr);

        long tvReceiverPackagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tvReceiverPackagesIndex, rowIndex);
        // Clears and relinks tvReceiverPackages.
        LinkView.nativeClear(tvReceiverPackagesNativeLinkViewPtr);
        RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$tvReceiverPackages();
        if (tvReceiverPackagesList != null) {
            for (ResidentialSubscriptionOptionItem tvReceiverPackagesItem : tvReceiverPackagesList) {
                Long cacheItemIndextvReceiverPackages = cache.get(tvReceiverPackagesItem);
                if (cacheItemIndextvReceiverPackages == null) {
                    cacheItemIndextvReceiverPackages = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, tvReceiverPackagesItem, cache);
                }
                LinkView.nativeAdd(tvReceiverPackagesNativeLinkViewPtr, cacheItemIndextvReceiverPackages);
            }
        }
        LinkView.nativeClose(tvReceiverPackagesNativeLinkViewPtr);

        long telephonyNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.telephonyNumbersIndex, rowIndex);
        // Clears and relinks telephonyNumbers.
        LinkView.nativeClear(telephonyNumbersNativeLinkViewPtr);
        RealmList<ResidentialSubscriptionOptionItem> telephonyNumbersList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$telephonyNumbers();
        if (telephonyNumbersList != null) {
            for (ResidentialSubscriptionOptionItem telephonyNumbersItem : telephonyNumbersList) {
                Long cacheItemIndextelephonyNumbers = cache.get(telephonyNumbersItem);
                if (cacheItemIndextelephonyNumbers == null) {
                    cacheItemIndextelephonyNumbers = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, telephonyNumbersItem, cache);
                }
                LinkView.nativeAdd(telephonyNumbersNativeLinkViewPtr, cacheItemIndextelephonyNumbers);
            }
        }
        LinkView.nativeClose(telephonyNumbersNativeLinkViewPtr);

        long internetSpeedNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.internetSpeedIndex, rowIndex);
        // Clears and relinks internetSpeed.
        LinkView.nativeClear(internetSpeedNativeLinkViewPtr);
        RealmList<ResidentialSubscriptionOptionItem> internetSpeedList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$internetSpeed();
        if (internetSpeedList != null) {
            for (ResidentialSubscriptionOptionItem internetSpeedItem : internetSpeedList) {
                Long cacheItemIndexinternetSpeed = cache.get(internetSpeedItem);
                if (cacheItemIndexinternetSpeed == null) {
                    cacheItemIndexinternetSpeed = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, internetSpeedItem, cache);
                }
                LinkView.nativeAdd(internetSpeedNativeLinkViewPtr, cacheItemIndexinternetSpeed);
            }
        }
        LinkView.nativeClose(internetSpeedNativeLinkViewPtr);

        long channelAddonsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.channelAddonsIndex, rowIndex);
        // Clears and relinks channelAddons.
        LinkView.nativeClear(channelAddonsNativeLinkViewPtr);
        RealmList<ResidentialSubscriptionOptionItem> channelAddonsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$channelAddons();
        if (channelAddonsList != null) {
            for (ResidentialSubscriptionOptionItem channelAddonsItem : channelAddonsList) {
                Long cacheItemIndexchannelAddons = cache.get(channelAddonsItem);
                if (cacheItemIndexchannelAddons == null) {
                    cacheItemIndexchannelAddons = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, channelAddonsItem, cache);
                }
                LinkView.nativeAdd(channelAddonsNativeLinkViewPtr, cacheItemIndexchannelAddons);
            }
        }
        LinkView.nativeClose(channelAddonsNativeLinkViewPtr);

        long foxSportsPackagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.foxSportsPackagesIndex, rowIndex);
        // Clears and relinks foxSportsPackages.
        LinkView.nativeClear(foxSportsPackagesNativeLinkViewPtr);
        RealmList<ResidentialSubscriptionOptionItem> foxSportsPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$foxSportsPackages();
        if (foxSportsPackagesList != null) {
            for (ResidentialSubscriptionOptionItem foxSportsPackagesItem : foxSportsPackagesList) {
                Long cacheItemIndexfoxSportsPackages = cache.get(foxSportsPackagesItem);
                if (cacheItemIndexfoxSportsPackages == null) {
                    cacheItemIndexfoxSportsPackages = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, foxSportsPackagesItem, cache);
                }
                LinkView.nativeAdd(foxSportsPackagesNativeLinkViewPtr, cacheItemIndexfoxSportsPackages);
            }
        }
        LinkView.nativeClose(foxSportsPackagesNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: table handles are fetched once, each new object is upserted,
     * and all of its lists are rewritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionOptions.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionOptionsColumnInfo columnInfo = (ResidentialSubscriptionOptionsColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionOptions.class);
        long pkColumnIndex = table.getPrimaryKey();
        ResidentialSubscriptionOptions object = null;
        while (objects.hasNext()) {
            object = (ResidentialSubscriptionOptions) objects.next();
            // An object already in the cache is skipped, so it is written only once even if it
            // appears again in the iterator.
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id());
                }
                // A matching row is reused without error; only a missing row causes an append.
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);

                long tvAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tvAddOnsIndex, rowIndex);
                // Clearing before relinking makes each stored list equal the object's list, or
                // empty when that list is null.
                LinkView.nativeClear(tvAddOnsNativeLinkViewPtr);
                RealmList<ResidentialSubscriptionOptionItem> tvAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$tvAddOns();
                if (tvAddOnsList != null) {
                    for (ResidentialSubscriptionOptionItem tvAddOnsItem : tvAddOnsList) {
                        Long cacheItemIndextvAddOns = cache.get(tvAddOnsItem);
                        if (cacheItemIndextvAddOns == null) {
                            cacheItemIndextvAddOns = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, tvAddOnsItem, cache);
                        }
                        LinkView.nativeAdd(tvAddOnsNativeLinkViewPtr, cacheItemIndextvAddOns);
                    }
                }
                LinkView.nativeClose(tvAddOnsNativeLinkViewPtr);

                long internetAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.internetAddOnsIndex, rowIndex);
                LinkView.nativeClear(internetAddOnsNativeLinkViewPtr);
                RealmList<ResidentialSubscriptionOptionItem> internetAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$internetAddOns();
                if (internetAddOnsList != null) {
                    for (ResidentialSubscriptionOptionItem internetAddOnsItem : internetAddOnsList) {
                        Long cacheItemIndexinternetAddOns = cache.get(internetAddOnsItem);
                        if (cacheItemIndexinternetAddOns == null) {
                            cacheItemIndexinternetAddOns = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, internetAddOnsItem, cache);
                        }
                        LinkView.nativeAdd(internetAddOnsNativeLinkViewPtr, cacheItemIndexinternetAddOns);
                    }
                }
                LinkView.nativeClose(internetAddOnsNativeLinkViewPtr);

                long telephonyAddOnsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.telephonyAddOnsIndex, rowIndex);
                LinkView.nativeClear(telephonyAddOnsNativeLinkViewPtr);
                RealmList<ResidentialSubscriptionOptionItem> telephonyAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$telephonyAddOns();
                if (telephonyAddOnsList != null) {
                    for (ResidentialSubscriptionOptionItem telephonyAddOnsItem : telephonyAddOnsList) {
                        Long cacheItemIndextelephonyAddOns = cache.get(telephonyAddOnsItem);
                        if (cacheItemIndextelephonyAddOns == null) {
                            cacheItemIndextelephonyAddOns = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, telephonyAddOnsItem, cache);
                        }
                        LinkView.nativeAdd(telephonyAddOnsNativeLinkViewPtr, cacheItemIndextelephonyAddOns);
                    }
                }
                LinkView.nativeClose(telephonyAddOnsNativeLinkViewPtr);

                long tvReceiverPackagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tvReceiverPackagesIndex, rowIndex);
                LinkView.nativeClear(tvReceiverPackagesNativeLinkViewPtr);
                RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$tvReceiverPackages();
                if (tvReceiverPackagesList != null) {
                    for (ResidentialSubscriptionOptionItem tvReceiverPackagesItem : tvReceiverPackagesList) {
                        Long cacheItemIndextvReceiverPackages = cache.get(tvReceiverPackagesItem);
                        if (cacheItemIndextvReceiverPackages == null) {
                            cacheItemIndextvReceiverPackages = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, tvReceiverPackagesItem, cache);
                        }
                        LinkView.nativeAdd(tvReceiverPackagesNativeLinkViewPtr, cacheItemIndextvReceiverPackages);
                    }
                }
                LinkView.nativeClose(tvReceiverPackagesNativeLinkViewPtr);

                long telephonyNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.telephonyNumbersIndex, rowIndex);
                LinkView.nativeClear(telephonyNumbersNativeLinkViewPtr);
                RealmList<ResidentialSubscriptionOptionItem> telephonyNumbersList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$telephonyNumbers();
                if (telephonyNumbersList != null) {
                    for (ResidentialSubscriptionOptionItem telephonyNumbersItem : telephonyNumbersList) {
                        Long cacheItemIndextelephonyNumbers = cache.get(telephonyNumbersItem);
                        if (cacheItemIndextelephonyNumbers == null) {
                            cacheItemIndextelephonyNumbers = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, telephonyNumbersItem, cache);
                        }
                        LinkView.nativeAdd(telephonyNumbersNativeLinkViewPtr, cacheItemIndextelephonyNumbers);
                    }
                }
                LinkView.nativeClose(telephonyNumbersNativeLinkViewPtr);

                long internetSpeedNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.internetSpeedIndex, rowIndex);
                LinkView.nativeClear(internetSpeedNativeLinkViewPtr);
                RealmList<ResidentialSubscriptionOptionItem> internetSpeedList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$internetSpeed();
                if (internetSpeedList != null) {
                    for (ResidentialSubscriptionOptionItem internetSpeedItem : internetSpeedList) {
                        Long cacheItemIndexinternetSpeed = cache.get(internetSpeedItem);
                        if (cacheItemIndexinternetSpeed == null) {
                            cacheItemIndexinternetSpeed = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, internetSpeedItem, cache);
                        }
                        LinkView.nativeAdd(internetSpeedNativeLinkViewPtr, cacheItemIndexinternetSpeed);
                    }
                }
                LinkView.nativeClose(internetSpeedNativeLinkViewPtr);

                long channelAddonsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.channelAddonsIndex, rowIndex);
                LinkView.nativeClear(channelAddonsNativeLinkViewPtr);
                RealmList<ResidentialSubscriptionOptionItem> channelAddonsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$channelAddons();
                if (channelAddonsList != null) {
                    for (ResidentialSubscriptionOptionItem channelAddonsItem : channelAddonsList) {
                        Long cacheItemIndexchannelAddons = cache.get(channelAddonsItem);
                        if (cacheItemIndexchannelAddons == null) {
                            cacheItemIndexchannelAddons = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, channelAddonsItem, cache);
                        }
                        LinkView.nativeAdd(channelAddonsNativeLinkViewPtr, cacheItemIndexchannelAddons);
                    }
                }
                LinkView.nativeClose(channelAddonsNativeLinkViewPtr);

                long foxSportsPackagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.foxSportsPackagesIndex, rowIndex);
                LinkView.nativeClear(foxSportsPackagesNativeLinkViewPtr);
                RealmList<ResidentialSubscriptionOptionItem> foxSportsPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) object).realmGet$foxSportsPackages();
                if (foxSportsPackagesList != null) {
                    for (ResidentialSubscriptionOptionItem foxSportsPackagesItem : foxSportsPackagesList) {
                        Long cacheItemIndexfoxSportsPackages = cache.get(foxSportsPackagesItem);
                        if (cacheItemIndexfoxSportsPackages == null) {
                            cacheItemIndexfoxSportsPackages = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, foxSportsPackagesItem, cache);
                        }
                        LinkView.nativeAdd(foxSportsPackagesNativeLinkViewPtr, cacheItemIndexfoxSportsPackages);
                    }
                }
                LinkView.nativeClose(foxSportsPackagesNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object and its item lists, down to maxDepth levels. At
     * currentDepth equal to maxDepth the lists are set to null. Called at depth 0 with maxDepth 1,
     * the object is copied and its items are copied with depth 1, which equals maxDepth.
     */
    public static ResidentialSubscriptionOptions createDetachedCopy(ResidentialSubscriptionOptions realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or given a null source, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        ResidentialSubscriptionOptions unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // An object first met at depth 2 and later at depth 1 is refilled at depth 1, so its lists
        // reach one level further. Met again at depth 3, it is returned as it stands.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ResidentialSubscriptionOptions)cachedObject.object;
            } else {
                unmanagedObject = (ResidentialSubscriptionOptions)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // The cache entry is added before the fields are filled, so a cycle back to this
            // object ends at the cache.
            unmanagedObject = new ResidentialSubscriptionOptions();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$id(((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$id());

        // Deep copy of tvAddOns
        if (currentDepth == maxDepth) {
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$tvAddOns(null);
        } else {
            // Below maxDepth, each list gets a fresh unmanaged RealmList, which is attached to the
            // copy before it is filled.
            RealmList<ResidentialSubscriptionOptionItem> managedtvAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$tvAddOns();
            RealmList<ResidentialSubscriptionOptionItem> unmanagedtvAddOnsList = new RealmList<ResidentialSubscriptionOptionItem>();
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$tvAddOns(unmanagedtvAddOnsList);
            // Items go one level deeper. With maxDepth 2, items are copied at depth 1 and may
            // still copy their own links at depth 2.
            int nextDepth = currentDepth + 1;
            // The size is read once from the live managed list, and items are read by position up
            // to that count.
            int size = managedtvAddOnsList.size();
            for (int i = 0; i < size; i++) {
                ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy(managedtvAddOnsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtvAddOnsList.add(item);
            }
        }

        // Deep copy of internetAddOns
        if (currentDepth == maxDepth) {
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$internetAddOns(null);
        } else {
            // Same depth-limited copy for internetAddOns.
            RealmList<ResidentialSubscriptionOptionItem> managedinternetAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$internetAddOns();
            RealmList<ResidentialSubscriptionOptionItem> unmanagedinternetAddOnsList = new RealmList<ResidentialSubscriptionOptionItem>();
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$internetAddOns(unmanagedinternetAddOnsList);
            int nextDepth = currentDepth + 1;
            int size = managedinternetAddOnsList.size();
            for (int i = 0; i < size; i++) {
                ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy(managedinternetAddOnsList.get(i), nextDepth, maxDepth, cache);
                unmanagedinternetAddOnsList.add(item);
            }
        }

        // Deep copy of telephonyAddOns
        if (currentDepth == maxDepth) {
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$telephonyAddOns(null);
        } else {
            // Same depth-limited copy for telephonyAddOns.
            RealmList<ResidentialSubscriptionOptionItem> managedtelephonyAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$telephonyAddOns();
            RealmList<ResidentialSubscriptionOptionItem> unmanagedtelephonyAddOnsList = new RealmList<ResidentialSubscriptionOptionItem>();
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$telephonyAddOns(unmanagedtelephonyAddOnsList);
            int nextDepth = currentDepth + 1;
            int size = managedtelephonyAddOnsList.size();
            for (int i = 0; i < size; i++) {
                ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy(managedtelephonyAddOnsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtelephonyAddOnsList.add(item);
            }
        }

        // Deep copy of tvReceiverPackages
        if (currentDepth == maxDepth) {
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$tvReceiverPackages(null);
        } else {
            // Same depth-limited copy for tvReceiverPackages.
            RealmList<ResidentialSubscriptionOptionItem> managedtvReceiverPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$tvReceiverPackages();
            RealmList<ResidentialSubscriptionOptionItem> unmanagedtvReceiverPackagesList = new RealmList<ResidentialSubscriptionOptionItem>();
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$tvReceiverPackages(unmanagedtvReceiverPackagesList);
            int nextDepth = currentDepth + 1;
            int size = managedtvReceiverPackagesList.size();
            for (int i = 0; i < size; i++) {
                ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy(managedtvReceiverPackagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedtvReceiverPackagesList.add(item);
            }
        }

        // Deep copy of telephonyNumbers
        if (currentDepth == maxDepth) {
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$telephonyNumbers(null);
        } else {
            // Same depth-limited copy for telephonyNumbers.
            RealmList<ResidentialSubscriptionOptionItem> managedtelephonyNumbersList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$telephonyNumbers();
            RealmList<ResidentialSubscriptionOptionItem> unmanagedtelephonyNumbersList = new RealmList<ResidentialSubscriptionOptionItem>();
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$telephonyNumbers(unmanagedtelephonyNumbersList);
            int nextDepth = currentDepth + 1;
            int size = managedtelephonyNumbersList.size();
            for (int i = 0; i < size; i++) {
                ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy(managedtelephonyNumbersList.get(i), nextDepth, maxDepth, cache);
                unmanagedtelephonyNumbersList.add(item);
            }
        }

        // Deep copy of internetSpeed
        if (currentDepth == maxDepth) {
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$internetSpeed(null);
        } else {
            // Same depth-limited copy for internetSpeed.
            RealmList<ResidentialSubscriptionOptionItem> managedinternetSpeedList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$internetSpeed();
            RealmList<ResidentialSubscriptionOptionItem> unmanagedinternetSpeedList = new RealmList<ResidentialSubscriptionOptionItem>();
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$internetSpeed(unmanagedinternetSpeedList);
            int nextDepth = currentDepth + 1;
            int size = managedinternetSpeedList.size();
            for (int i = 0; i < size; i++) {
                ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy(managedinternetSpeedList.get(i), nextDepth, maxDepth, cache);
                unmanagedinternetSpeedList.add(item);
            }
        }

        // Deep copy of channelAddons
        if (currentDepth == maxDepth) {
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$channelAddons(null);
        } else {
            // Same depth-limited copy for channelAddons.
            RealmList<ResidentialSubscriptionOptionItem> managedchannelAddonsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$channelAddons();
            RealmList<ResidentialSubscriptionOptionItem> unmanagedchannelAddonsList = new RealmList<ResidentialSubscriptionOptionItem>();
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$channelAddons(unmanagedchannelAddonsList);
            int nextDepth = currentDepth + 1;
            int size = managedchannelAddonsList.size();
            for (int i = 0; i < size; i++) {
                ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy(managedchannelAddonsList.get(i), nextDepth, maxDepth, cache);
                unmanagedchannelAddonsList.add(item);
            }
        }

        // Deep copy of foxSportsPackages
        if (currentDepth == maxDepth) {
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$foxSportsPackages(null);
        } else {
            // Same depth-limited copy for foxSportsPackages.
            RealmList<ResidentialSubscriptionOptionItem> managedfoxSportsPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$foxSportsPackages();
            RealmList<ResidentialSubscriptionOptionItem> unmanagedfoxSportsPackagesList = new RealmList<ResidentialSubscriptionOptionItem>();
            ((ResidentialSubscriptionOptionsRealmProxyInterface) unmanagedObject).realmSet$foxSportsPackages(unmanagedfoxSportsPackagesList);
            int nextDepth = currentDepth + 1;
            int size = managedfoxSportsPackagesList.size();
            for (int i = 0; i < size; i++) {
                ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy(managedfoxSportsPackagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfoxSportsPackagesList.add(item);
            }
        }
        // The copy is returned whether it was built now or refilled from the cache.
        return unmanagedObject;
    }

    /**
     * Overwrites every list of an existing managed object with the contents of newObject. id is
     * left unchanged because it was used to find realmObject.
     */
    static ResidentialSubscriptionOptions update(Realm realm, ResidentialSubscriptionOptions realmObject, ResidentialSubscriptionOptions newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmList<ResidentialSubscriptionOptionItem> tvAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$tvAddOns();
        RealmList<ResidentialSubscriptionOptionItem> tvAddOnsRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$tvAddOns();
        // Cleared first, so a null list in newObject leaves the stored list empty.
        tvAddOnsRealmList.clear();
        if (tvAddOnsList != null) {
            for (int i = 0; i < tvAddOnsList.size(); i++) {
                ResidentialSubscriptionOptionItem tvAddOnsItem = tvAddOnsList.get(i);
                ResidentialSubscriptionOptionItem cachetvAddOns = (ResidentialSubscriptionOptionItem) cache.get(tvAddOnsItem);
                if (cachetvAddOns != null) {
                    tvAddOnsRealmList.add(cachetvAddOns);
                } else {
                    // Items always pass true for update, since this method is reached only from
                    // the update branch of copyOrUpdate.
                    tvAddOnsRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, tvAddOnsList.get(i), true, cache));
                }
            }
        }

        RealmList<ResidentialSubscriptionOptionItem> internetAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$internetAddOns();
        RealmList<ResidentialSubscriptionOptionItem> internetAddOnsRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$internetAddOns();
        // Clears internetAddOns and refills it from newObject through the cache or the item proxy.
        internetAddOnsRealmList.clear();
        if (internetAddOnsList != null) {
            for (int i = 0; i < internetAddOnsList.size(); i++) {
                ResidentialSubscriptionOptionItem internetAddOnsItem = internetAddOnsList.get(i);
                ResidentialSubscriptionOptionItem cacheinternetAddOns = (ResidentialSubscriptionOptionItem) cache.get(internetAddOnsItem);
                if (cacheinternetAddOns != null) {
                    internetAddOnsRealmList.add(cacheinternetAddOns);
                } else {
                    internetAddOnsRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, internetAddOnsList.get(i), true, cache));
                }
            }
        }

        RealmList<ResidentialSubscriptionOptionItem> telephonyAddOnsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$telephonyAddOns();
        RealmList<ResidentialSubscriptionOptionItem> telephonyAddOnsRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$telephonyAddOns();
        // Clears and refills telephonyAddOns.
        telephonyAddOnsRealmList.clear();
        if (telephonyAddOnsList != null) {
            for (int i = 0; i < telephonyAddOnsList.size(); i++) {
                ResidentialSubscriptionOptionItem telephonyAddOnsItem = telephonyAddOnsList.get(i);
                ResidentialSubscriptionOptionItem cachetelephonyAddOns = (ResidentialSubscriptionOptionItem) cache.get(telephonyAddOnsItem);
                if (cachetelephonyAddOns != null) {
                    telephonyAddOnsRealmList.add(cachetelephonyAddOns);
                } else {
                    telephonyAddOnsRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, telephonyAddOnsList.get(i), true, cache));
                }
            }
        }

        RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$tvReceiverPackages();
        RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackagesRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$tvReceiverPackages();
        // Clears and refills tvReceiverPackages.
        tvReceiverPackagesRealmList.clear();
        if (tvReceiverPackagesList != null) {
            for (int i = 0; i < tvReceiverPackagesList.size(); i++) {
                ResidentialSubscriptionOptionItem tvReceiverPackagesItem = tvReceiverPackagesList.get(i);
                ResidentialSubscriptionOptionItem cachetvReceiverPackages = (ResidentialSubscriptionOptionItem) cache.get(tvReceiverPackagesItem);
                if (cachetvReceiverPackages != null) {
                    tvReceiverPackagesRealmList.add(cachetvReceiverPackages);
                } else {
                    tvReceiverPackagesRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, tvReceiverPackagesList.get(i), true, cache));
                }
            }
        }

        RealmList<ResidentialSubscriptionOptionItem> telephonyNumbersList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$telephonyNumbers();
        RealmList<ResidentialSubscriptionOptionItem> telephonyNumbersRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$telephonyNumbers();
        // Clears and refills telephonyNumbers.
        telephonyNumbersRealmList.clear();
        if (telephonyNumbersList != null) {
            for (int i = 0; i < telephonyNumbersList.size(); i++) {
                ResidentialSubscriptionOptionItem telephonyNumbersItem = telephonyNumbersList.get(i);
                ResidentialSubscriptionOptionItem cachetelephonyNumbers = (ResidentialSubscriptionOptionItem) cache.get(telephonyNumbersItem);
                if (cachetelephonyNumbers != null) {
                    telephonyNumbersRealmList.add(cachetelephonyNumbers);
                } else {
                    telephonyNumbersRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, telephonyNumbersList.get(i), true, cache));
                }
            }
        }

        RealmList<ResidentialSubscriptionOptionItem> internetSpeedList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$internetSpeed();
        RealmList<ResidentialSubscriptionOptionItem> internetSpeedRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$internetSpeed();
        // Clears and refills internetSpeed.
        internetSpeedRealmList.clear();
        if (internetSpeedList != null) {
            for (int i = 0; i < internetSpeedList.size(); i++) {
                ResidentialSubscriptionOptionItem internetSpeedItem = internetSpeedList.get(i);
                ResidentialSubscriptionOptionItem cacheinternetSpeed = (ResidentialSubscriptionOptionItem) cache.get(internetSpeedItem);
                if (cacheinternetSpeed != null) {
                    internetSpeedRealmList.add(cacheinternetSpeed);
                } else {
                    internetSpeedRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, internetSpeedList.get(i), true, cache));
                }
            }
        }

        RealmList<ResidentialSubscriptionOptionItem> channelAddonsList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$channelAddons();
        RealmList<ResidentialSubscriptionOptionItem> channelAddonsRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$channelAddons();
        // Clears and refills channelAddons.
        channelAddonsRealmList.clear();
        if (channelAddonsList != null) {
            for (int i = 0; i < channelAddonsList.size(); i++) {
                ResidentialSubscriptionOptionItem channelAddonsItem = channelAddonsList.get(i);
                ResidentialSubscriptionOptionItem cachechannelAddons = (ResidentialSubscriptionOptionItem) cache.get(channelAddonsItem);
                if (cachechannelAddons != null) {
                    channelAddonsRealmList.add(cachechannelAddons);
                } else {
                    channelAddonsRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, channelAddonsList.get(i), true, cache));
                }
            }
        }

        RealmList<ResidentialSubscriptionOptionItem> foxSportsPackagesList = ((ResidentialSubscriptionOptionsRealmProxyInterface) newObject).realmGet$foxSportsPackages();
        RealmList<ResidentialSubscriptionOptionItem> foxSportsPackagesRealmList = ((ResidentialSubscriptionOptionsRealmProxyInterface) realmObject).realmGet$foxSportsPackages();
        // Clears and refills foxSportsPackages.
        foxSportsPackagesRealmList.clear();
        if (foxSportsPackagesList != null) {
            for (int i = 0; i < foxSportsPackagesList.size(); i++) {
                ResidentialSubscriptionOptionItem foxSportsPackagesItem = foxSportsPackagesList.get(i);
                ResidentialSubscriptionOptionItem cachefoxSportsPackages = (ResidentialSubscriptionOptionItem) cache.get(foxSportsPackagesItem);
                if (cachefoxSportsPackages != null) {
                    foxSportsPackagesRealmList.add(cachefoxSportsPackages);
                } else {
                    foxSportsPackagesRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, foxSportsPackagesList.get(i), true, cache));
                }
            }
        }
        // Returns the same managed instance that copyOrUpdate found and cached.
        return realmObject;
    }

    /**
     * Exposes the Realm and row binding; the setters and copyOrUpdate read it from other proxies
     * to check Realm identity and row indexes.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three parts that equals compares,
     * so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses a multiply-by-31 fold starting from 17; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low 32 bits folds the long row index into an int; row 5 contributes
        // 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Compares stored identity, not field values: two proxies are equal when they share Realm
     * path, table name and row index.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged ResidentialSubscriptionOptions never equals a
        // proxy, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        ResidentialSubscriptionOptionsRealmProxy aResidentialSubscriptionOptions = (ResidentialSubscriptionOptionsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aResidentialSubscriptionOptions.proxyState.getRealm$realm().getPath();
        // Null-aware comparison; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aResidentialSubscriptionOptions.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aResidentialSubscriptionOptions.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
