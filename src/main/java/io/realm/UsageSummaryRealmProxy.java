/*
 * Maps the UsageSummary model onto rows of the Realm table "class_UsageSummary" and keeps its nine
 * fields in sync with the stored row. Instances act as managed objects: each accessor first checks
 * the bound Realm, then reads or writes the row held in proxyState, using column positions cached
 * in UsageSummaryColumnInfo. Static helpers cover the object's life around the table: initTable
 * creates the schema, validateTable checks an existing one and yields the column info, JSON
 * helpers build or update rows, copyOrUpdate, copy and update bring unmanaged objects in, insert
 * and insertOrUpdate write rows through native calls, and createDetachedCopy reads them back out.
 * The copy, insert and detach helpers share a cache map keyed by source object, so an object
 * reached twice, or through a cycle, maps to a single row or copy.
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

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.usage.Usage;
import nl.belsavo.belstatus.database.model.usage.UsageBalance;
import nl.belsavo.belstatus.database.model.usage.UsageSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of UsageSummary whose accessors read and write a table row instead of Java
 * fields. An instance is usable only once its proxyState has both a Realm and a row; the
 * constructor leaves both unset, and copyOrUpdate and createOrUpdateUsingJsonObject set them
 * immediately after construction.
 */
@SuppressWarnings("all")
public class UsageSummaryRealmProxy extends UsageSummary
    implements RealmObjectProxy, UsageSummaryRealmProxyInterface {

    /**
     * Holds the column position of each of the nine UsageSummary fields in one table, resolved by
     * field name when the object is built. Accessors and the native insert paths use these numbers
     * directly, so the instance must come from the same table the rows live in; validateTable
     * builds it from the table it has just checked.
     */
    static final class UsageSummaryColumnInfo extends ColumnInfo {

        /**
         * Column positions of the fields, one per field. They are final and set once in the
         * constructor, so a table whose columns are moved or added needs a new instance.
         */
        public final long idIndex;
        public final long lastUpdateIndex;
        public final long lastUpdateLabelIndex;
        public final long oneOffUsageIndex;
        public final long totalAmountIndex;
        public final long mainBalanceIndex;
        public final long bonusBalanceIndex;
        public final long roamingUsageIndex;
        public final long subscriptionUsageIndex;

        UsageSummaryColumnInfo(String path, Table table) {
            // Sized for the nine entries put below, one per field, keyed by the same names as
            // FIELD_NAMES.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            // Each lookup passes the path and class name alongside the field name, so a failed
            // lookup can be reported against the right file and class.
            this.idIndex = getValidColumnIndex(path, table, "UsageSummary", "id");
            indicesMap.put("id", this.idIndex);

            this.lastUpdateIndex = getValidColumnIndex(path, table, "UsageSummary", "lastUpdate");
            indicesMap.put("lastUpdate", this.lastUpdateIndex);

            this.lastUpdateLabelIndex = getValidColumnIndex(path, table, "UsageSummary", "lastUpdateLabel");
            indicesMap.put("lastUpdateLabel", this.lastUpdateLabelIndex);

            this.oneOffUsageIndex = getValidColumnIndex(path, table, "UsageSummary", "oneOffUsage");
            indicesMap.put("oneOffUsage", this.oneOffUsageIndex);

            this.totalAmountIndex = getValidColumnIndex(path, table, "UsageSummary", "totalAmount");
            indicesMap.put("totalAmount", this.totalAmountIndex);

            this.mainBalanceIndex = getValidColumnIndex(path, table, "UsageSummary", "mainBalance");
            indicesMap.put("mainBalance", this.mainBalanceIndex);

            this.bonusBalanceIndex = getValidColumnIndex(path, table, "UsageSummary", "bonusBalance");
            indicesMap.put("bonusBalance", this.bonusBalanceIndex);

            this.roamingUsageIndex = getValidColumnIndex(path, table, "UsageSummary", "roamingUsage");
            indicesMap.put("roamingUsage", this.roamingUsageIndex);

            this.subscriptionUsageIndex = getValidColumnIndex(path, table, "UsageSummary", "subscriptionUsage");
            indicesMap.put("subscriptionUsage", this.subscriptionUsageIndex);

            // Hands the name-to-position map to the base class, which makes positions available by
            // field name as well as through the typed fields above.
            setIndicesMap(indicesMap);
        }

    }
    /**
     * Column positions for this object's table. The constructor casts the ColumnInfo it receives,
     * so passing info built for another class fails at construction with a ClassCastException
     * rather than later at a bad column.
     */
    private final UsageSummaryColumnInfo columnInfo;
    /**
     * Carries the Realm and the row this proxy is bound to; every accessor, hashCode and equals go
     * through it.
     */
    private final ProxyState proxyState;
    /**
     * Wrappers over the three link-list columns, built on first read and reused on later reads.
     * The setters write to the row's link list directly and do not replace these wrappers.
     */
    private RealmList<Usage> oneOffUsageRealmList;
    private RealmList<Usage> roamingUsageRealmList;
    private RealmList<Usage> subscriptionUsageRealmList;

    /**
     * Field names in the same order as the columns are added in initTable and as the positions are
     * resolved in UsageSummaryColumnInfo.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built once in the static initializer and then wrapped as unmodifiable, so callers of
        // getFieldNames cannot change it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("lastUpdate");
        fieldNames.add("lastUpdateLabel");
        fieldNames.add("oneOffUsage");
        fieldNames.add("totalAmount");
        fieldNames.add("mainBalance");
        fieldNames.add("bonusBalance");
        fieldNames.add("roamingUsage");
        fieldNames.add("subscriptionUsage");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only stores the column info and makes an empty state object; the caller must bind a Realm
     * and a row through realmGet$proxyState() before any accessor runs.
     */
    UsageSummaryRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (UsageSummaryColumnInfo) columnInfo;
        this.proxyState = new ProxyState<UsageSummary>(UsageSummary.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Every accessor starts with this Realm check so the row is never touched through a Realm
        // that has failed its validity test.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long; the setter widens the int, so any value written through this
        // class comes back unchanged by the narrowing cast.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$lastUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        // lastUpdate is a nullable column, so a null cell is reported as null before getDate is
        // asked for a value.
        if (proxyState.getRow$realm().isNull(columnInfo.lastUpdateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastUpdateIndex);
    }

    @Override
    public void realmSet$lastUpdate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null argument clears the cell instead of writing a date, matching the nullable column
        // created in initTable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.lastUpdateIndex, (java.util.Date) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastUpdateLabel() {
        proxyState.getRealm$realm().checkIfValid();
        // The label column is nullable, and a stored null is returned as null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastUpdateLabelIndex);
    }

    @Override
    public void realmSet$lastUpdateLabel(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null goes through setNull because the string setter is only used for real values.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdateLabelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastUpdateLabelIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Usage> realmGet$oneOffUsage() {
        // Returns the same wrapper on every call after the first, so changes made through it and
        // later reads agree.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (oneOffUsageRealmList != null) {
            return oneOffUsageRealmList;
        } else {
            // The wrapper is built over the row's link list for this column and stored in the
            // field so later calls skip this step.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.oneOffUsageIndex);
            oneOffUsageRealmList = new RealmList<Usage>(Usage.class, linkView, proxyState.getRealm$realm());
            return oneOffUsageRealmList;
        }
    }

    @Override
    public void realmSet$oneOffUsage(RealmList<Usage> value) {
        proxyState.getRealm$realm().checkIfValid();
        // The stored links are cleared before the new ones are checked, so passing null or an
        // empty list leaves the list empty.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.oneOffUsageIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Elements are checked and added one at a time, so if one fails a check the exception
        // leaves behind the links added before it.
        for (RealmModel linkedObject : value) {
            // Only managed, valid objects have a row to link to; a plain Usage built with new has
            // none.
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares Realm instances by identity, so an object from another open instance of the
            // same file is also refused.
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The list stores the target's row index, not the Java object, so later reads produce
            // fresh proxies over the same rows.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Amount realmGet$totalAmount() {
        proxyState.getRealm$realm().checkIfValid();
        // A link column with no target reads as null; otherwise the linked row index is looked up
        // and the Realm is asked for an Amount bound to that row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalAmountIndex)) {
            return null;
        }
        // Each call asks the Realm anew, so two calls can return different objects; they are still
        // equal under equals, which compares path, table and row.
        return (Amount) proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalAmountIndex));
    }

    @Override
    public void realmSet$totalAmount(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null removes the link but leaves the previously linked Amount row in its own table.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalAmountIndex);
            return;
        }
        // Rejects objects that are not managed or no longer valid, because only those have a row
        // index to store.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Same-instance rule as for the list elements: a managed Amount from a different Realm
        // instance is refused.
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target's row index in the link column.
        proxyState.getRow$realm().setLink(columnInfo.totalAmountIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public UsageBalance realmGet$mainBalance() {
        proxyState.getRealm$realm().checkIfValid();
        // Same pattern as totalAmount: a null link reads as null, otherwise a UsageBalance is
        // obtained for the linked row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.mainBalanceIndex)) {
            return null;
        }
        return (UsageBalance) proxyState.getRealm$realm().get(UsageBalance.class, proxyState.getRow$realm().getLink(columnInfo.mainBalanceIndex));
    }

    @Override
    public void realmSet$mainBalance(UsageBalance value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the link; non-null values must be valid and from this Realm instance before
        // their row index is stored.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mainBalanceIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.mainBalanceIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public UsageBalance realmGet$bonusBalance() {
        proxyState.getRealm$realm().checkIfValid();
        // bonusBalance links to the same UsageBalance table as mainBalance, so both fields may
        // point at the same row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.bonusBalanceIndex)) {
            return null;
        }
        return (UsageBalance) proxyState.getRealm$realm().get(UsageBalance.class, proxyState.getRow$realm().getLink(columnInfo.bonusBalanceIndex));
    }

    @Override
    public void realmSet$bonusBalance(UsageBalance value) {
        proxyState.getRealm$realm().checkIfValid();
        // Same checks as mainBalance: null clears, invalid or foreign objects raise
        // IllegalArgumentException.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.bonusBalanceIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.bonusBalanceIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Usage> realmGet$roamingUsage() {
        // Cached wrapper for the roamingUsage column, built on first read like oneOffUsage.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (roamingUsageRealmList != null) {
            return roamingUsageRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.roamingUsageIndex);
            roamingUsageRealmList = new RealmList<Usage>(Usage.class, linkView, proxyState.getRealm$realm());
            return roamingUsageRealmList;
        }
    }

    @Override
    public void realmSet$roamingUsage(RealmList<Usage> value) {
        proxyState.getRealm$realm().checkIfValid();
        // Clears first, then checks and adds each element, so null empties the list and a failing
        // element leaves the earlier ones linked.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.roamingUsageIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Usage> realmGet$subscriptionUsage() {
        // Cached wrapper for the subscriptionUsage column, built on first read like the other
        // lists.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (subscriptionUsageRealmList != null) {
            return subscriptionUsageRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.subscriptionUsageIndex);
            subscriptionUsageRealmList = new RealmList<Usage>(Usage.class, linkView, proxyState.getRealm$realm());
            return subscriptionUsageRealmList;
        }
    }

    @Override
    public void realmSet$subscriptionUsage(RealmList<Usage> value) {
        proxyState.getRealm$realm().checkIfValid();
        // Same replace-all behavior as the other list setters: clear, then check and link each
        // element in order.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.subscriptionUsageIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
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
     * Creates the UsageSummary table with its columns when it is absent and returns it; an
     * existing table is returned untouched and unchecked, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only on first creation, in the same order as FIELD_NAMES, so positions
        // line up with the order the names are listed.
        if (!transaction.hasTable("class_UsageSummary")) {
            Table table = transaction.getTable("class_UsageSummary");
            // The id column is added as non-nullable, while the date and label columns after it
            // are nullable.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.DATE, "lastUpdate", true);
            table.addColumn(RealmFieldType.STRING, "lastUpdateLabel", true);
            // A link column needs its target table, so a missing Usage table is created first; the
            // later checks before roamingUsage and subscriptionUsage then find it present and skip
            // creation.
            if (!transaction.hasTable("class_Usage")) {
                UsageRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "oneOffUsage", transaction.getTable("class_Usage"));
            // Same for Amount: its table must exist before totalAmount can link to it.
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "totalAmount", transaction.getTable("class_Amount"));
            // UsageBalance is needed by both mainBalance and bonusBalance; the second check finds
            // it already present.
            if (!transaction.hasTable("class_UsageBalance")) {
                UsageBalanceRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "mainBalance", transaction.getTable("class_UsageBalance"));
            if (!transaction.hasTable("class_UsageBalance")) {
                UsageBalanceRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "bonusBalance", transaction.getTable("class_UsageBalance"));
            if (!transaction.hasTable("class_Usage")) {
                UsageRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "roamingUsage", transaction.getTable("class_Usage"));
            if (!transaction.hasTable("class_Usage")) {
                UsageRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "subscriptionUsage", transaction.getTable("class_Usage"));
            // The search index on id is added and then id is made the primary key, which the
            // lookups by key in the JSON, copy and insert helpers rely on.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // Already-present table: returned as it is, without adding or checking columns.
        return transaction.getTable("class_UsageSummary");
    }

    /**
     * Checks an existing table against what this class expects and returns the column positions
     * the accessors will use. The checks run in a fixed order: table present, exactly nine
     * columns, then for each field its presence, type, nullability or key settings, and for links
     * the target table. The first mismatch stops validation with RealmMigrationNeededException,
     * except a null value in a nullable id column, which raises IllegalStateException.
     */
    public static UsageSummaryColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UsageSummary")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'UsageSummary' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UsageSummary");
        // A count other than nine fails before any field is looked at, so an extra column is
        // reported as a count mismatch, not by name.
        final long columnCount = table.getColumnCount();
        if (columnCount != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + columnCount);
        }
        // Name-to-type map of the stored columns, used below to report a missing field or wrong
        // type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Positions are resolved before the per-field checks because the nullability, null-search
        // and link-target checks below need them.
        final UsageSummaryColumnInfo columnInfo = new UsageSummaryColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // The existing-null check runs only when the id column is nullable; a nullable id with no
        // stored nulls passes this step.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The primary key must be exactly the id column; a key on any other column, or none, fails
        // here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // id must also carry a search index, matching the one initTable adds before setting the
        // key.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("lastUpdate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastUpdate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastUpdate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'lastUpdate' in existing Realm file.");
        }
        // lastUpdate must be nullable, as initTable creates it; a stored non-nullable date column
        // fails here.
        if (!table.isColumnNullable(columnInfo.lastUpdateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastUpdate' is required. Either set @Required to field 'lastUpdate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastUpdateLabel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastUpdateLabel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastUpdateLabel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastUpdateLabel' in existing Realm file.");
        }
        // lastUpdateLabel likewise must be nullable.
        if (!table.isColumnNullable(columnInfo.lastUpdateLabelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastUpdateLabel' is required. Either set @Required to field 'lastUpdateLabel' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("oneOffUsage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'oneOffUsage'");
        }
        // oneOffUsage must be a list-of-links column, not a single link.
        if (columnTypes.get("oneOffUsage") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Usage' for field 'oneOffUsage'");
        }
        // The Usage table must exist before the link target can be compared against it.
        if (!transaction.hasTable("class_Usage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Usage' for field 'oneOffUsage'");
        }
        Table table_4 = transaction.getTable("class_Usage");
        // The column's link target is compared to the Usage table by schema, not by name; the
        // names are used only in the message.
        if (!table.getLinkTarget(columnInfo.oneOffUsageIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'oneOffUsage': '" + table.getLinkTarget(columnInfo.oneOffUsageIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("totalAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // totalAmount must be a single-object link, and its target is checked against the Amount
        // table below.
        if (columnTypes.get("totalAmount") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'totalAmount'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'totalAmount'");
        }
        Table table_5 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.totalAmountIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'totalAmount': '" + table.getLinkTarget(columnInfo.totalAmountIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        if (!columnTypes.containsKey("mainBalance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mainBalance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // mainBalance and bonusBalance are each checked against the same UsageBalance table.
        if (columnTypes.get("mainBalance") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UsageBalance' for field 'mainBalance'");
        }
        if (!transaction.hasTable("class_UsageBalance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UsageBalance' for field 'mainBalance'");
        }
        Table table_6 = transaction.getTable("class_UsageBalance");
        if (!table.getLinkTarget(columnInfo.mainBalanceIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'mainBalance': '" + table.getLinkTarget(columnInfo.mainBalanceIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        if (!columnTypes.containsKey("bonusBalance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bonusBalance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bonusBalance") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UsageBalance' for field 'bonusBalance'");
        }
        if (!transaction.hasTable("class_UsageBalance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UsageBalance' for field 'bonusBalance'");
        }
        Table table_7 = transaction.getTable("class_UsageBalance");
        if (!table.getLinkTarget(columnInfo.bonusBalanceIndex).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'bonusBalance': '" + table.getLinkTarget(columnInfo.bonusBalanceIndex).getName() + "' expected - was '" + table_7.getName() + "'");
        }
        if (!columnTypes.containsKey("roamingUsage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'roamingUsage'");
        }
        // roamingUsage and subscriptionUsage repeat the list checks done for oneOffUsage against
        // the Usage table.
        if (columnTypes.get("roamingUsage") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Usage' for field 'roamingUsage'");
        }
        if (!transaction.hasTable("class_Usage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Usage' for field 'roamingUsage'");
        }
        Table table_8 = transaction.getTable("class_Usage");
        if (!table.getLinkTarget(columnInfo.roamingUsageIndex).hasSameSchema(table_8)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'roamingUsage': '" + table.getLinkTarget(columnInfo.roamingUsageIndex).getName() + "' expected - was '" + table_8.getName() + "'");
        }
        if (!columnTypes.containsKey("subscriptionUsage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subscriptionUsage'");
        }
        if (columnTypes.get("subscriptionUsage") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Usage' for field 'subscriptionUsage'");
        }
        if (!transaction.hasTable("class_Usage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Usage' for field 'subscriptionUsage'");
        }
        Table table_9 = transaction.getTable("class_Usage");
        if (!table.getLinkTarget(columnInfo.subscriptionUsageIndex).hasSameSchema(table_9)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'subscriptionUsage': '" + table.getLinkTarget(columnInfo.subscriptionUsageIndex).getName() + "' expected - was '" + table_9.getName() + "'");
        }
        // Reached only when every check passed; the returned positions are those resolved before
        // the checks.
        return columnInfo;
    }

    /**
     * Name of the backing table, the same string used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_UsageSummary";
    }

    @SuppressWarnings("cast")
    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list, so callers all see the same names in column order.
        return FIELD_NAMES;
    }

    /**
     * Builds or updates one managed UsageSummary from a JSONObject. With update set, a row whose
     * key equals the JSON id is reused; otherwise a new row is created. Each field is then written
     * only if its key is present in the JSON, so absent keys leave the stored value as it is. For
     * example, {"id":5,"lastUpdateLabel":null} with update true and a stored row 5 sets that row's
     * label to null and changes nothing else.
     */
    @SuppressWarnings("cast")
    public static UsageSummary createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UsageSummary obj = null;
        if (update) {
            // Key lookup needs the primary key column, which initTable sets to id.
            Table table = realm.getTable(UsageSummary.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // A missing or null id skips the lookup, leaving rowIndex at -1 so a new row is
            // created below.
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row has this key, which also leads to creation
                // below.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // A fresh proxy is bound to the found row by setting both Realm and row, the two
                // things an accessor needs.
                obj = new UsageSummaryRealmProxy(realm.schema.getColumnInfo(UsageSummary.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no matching row was found.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (UsageSummaryRealmProxy) realm.createObject(UsageSummary.class, null);
                } else {
                    // The key is passed at creation so the new row is keyed by the JSON id from
                    // the start.
                    obj = (UsageSummaryRealmProxy) realm.createObject(UsageSummary.class, json.getInt("id"));
                }
            } else {
                // Without an id key in the JSON the object is created without a key value.
                obj = (UsageSummaryRealmProxy) realm.createObject(UsageSummary.class);
            }
        }
        // id is written again even for a found row; a JSON null here always throws, because the id
        // field is a non-nullable int.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("lastUpdate")) {
            if (json.isNull("lastUpdate")) {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdate(null);
            } else {
                // lastUpdate may be given as a string or a number: strings are parsed by
                // JsonUtils.stringToDate, anything else is read as a long of milliseconds since
                // the epoch, so 1000 becomes one second after the epoch.
                Object timestamp = json.get("lastUpdate");
                if (timestamp instanceof String) {
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdate(new Date(json.getLong("lastUpdate")));
                }
            }
        }
        if (json.has("lastUpdateLabel")) {
            if (json.isNull("lastUpdateLabel")) {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdateLabel(null);
            } else {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdateLabel((String) json.getString("lastUpdateLabel"));
            }
        }
        // A JSON null clears the list through the setter; an array replaces the list, which is
        // cleared first so old links do not remain.
        if (json.has("oneOffUsage")) {
            if (json.isNull("oneOffUsage")) {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$oneOffUsage(null);
            } else {
                ((UsageSummaryRealmProxyInterface) obj).realmGet$oneOffUsage().clear();
                // Each array element is built or updated recursively with the same update flag and
                // then appended, keeping array order.
                JSONArray array = json.getJSONArray("oneOffUsage");
                for (int i = 0; i < array.length(); i++) {
                    Usage item = UsageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((UsageSummaryRealmProxyInterface) obj).realmGet$oneOffUsage().add(item);
                }
            }
        }
        // A nested object is built or updated through AmountRealmProxy and then linked; a JSON
        // null removes the link.
        if (json.has("totalAmount")) {
            if (json.isNull("totalAmount")) {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$totalAmount(null);
            } else {
                Amount totalAmountObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totalAmount"), update);
                ((UsageSummaryRealmProxyInterface) obj).realmSet$totalAmount(totalAmountObj);
            }
        }
        // mainBalance and bonusBalance follow the same rule through UsageBalanceRealmProxy.
        if (json.has("mainBalance")) {
            if (json.isNull("mainBalance")) {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$mainBalance(null);
            } else {
                UsageBalance mainBalanceObj = UsageBalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mainBalance"), update);
                ((UsageSummaryRealmProxyInterface) obj).realmSet$mainBalance(mainBalanceObj);
            }
        }
        if (json.has("bonusBalance")) {
            if (json.isNull("bonusBalance")) {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$bonusBalance(null);
            } else {
                UsageBalance bonusBalanceObj = UsageBalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("bonusBalance"), update);
                ((UsageSummaryRealmProxyInterface) obj).realmSet$bonusBalance(bonusBalanceObj);
            }
        }
        // roamingUsage and subscriptionUsage are replaced from their arrays in the same way as
        // oneOffUsage.
        if (json.has("roamingUsage")) {
            if (json.isNull("roamingUsage")) {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$roamingUsage(null);
            } else {
                ((UsageSummaryRealmProxyInterface) obj).realmGet$roamingUsage().clear();
                JSONArray array = json.getJSONArray("roamingUsage");
                for (int i = 0; i < array.length(); i++) {
                    Usage item = UsageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((UsageSummaryRealmProxyInterface) obj).realmGet$roamingUsage().add(item);
                }
            }
        }
        if (json.has("subscriptionUsage")) {
            if (json.isNull("subscriptionUsage")) {
                ((UsageSummaryRealmProxyInterface) obj).realmSet$subscriptionUsage(null);
            } else {
                ((UsageSummaryRealmProxyInterface) obj).realmGet$subscriptionUsage().clear();
                JSONArray array = json.getJSONArray("subscriptionUsage");
                for (int i = 0; i < array.length(); i++) {
                    Usage item = UsageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((UsageSummaryRealmProxyInterface) obj).realmGet$subscriptionUsage().add(item);
                }
            }
        }
        // The returned object is managed and bound to the row written above.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into a newly created managed UsageSummary. It
     * never looks up an existing row, accepts keys in any order, and skips keys it does not know.
     * The reader must be positioned at the start of an object; on return it is just past that
     * object's end.
     */
    @SuppressWarnings("cast")
    public static UsageSummary createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before the id is read, so it is created without a key value; the
        // id, if present, is written later by the setter.
        UsageSummary obj = realm.createObject(UsageSummary.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before the exception is thrown, so the reader is not
                // left on it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("lastUpdate")) {
                // Each nullable field first peeks for a JSON null, consumes it with skipValue, and
                // clears the field.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A numeric lastUpdate is taken as milliseconds since the epoch.
                    long timestamp = reader.nextLong();
                    // Only values of 0 or more are written; a negative number such as -5 is
                    // consumed but the field keeps whatever it held.
                    if (timestamp > -1) {
                        ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdate(new Date(timestamp));
                    }
                } else {
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastUpdateLabel")) {
                // A string label is stored as read; a JSON null clears it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdateLabel(null);
                } else {
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$lastUpdateLabel((String) reader.nextString());
                }
            } else if (name.equals("oneOffUsage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$oneOffUsage(null);
                } else {
                    // Each array element is read from the same reader by
                    // UsageRealmProxy.createUsingJsonStream, which consumes exactly one nested
                    // object before the next hasNext check.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Usage item = UsageRealmProxy.createUsingJsonStream(realm, reader);
                        ((UsageSummaryRealmProxyInterface) obj).realmGet$oneOffUsage().add(item);
                    }
                    // Closing the array is needed before the loop can read the next property name.
                    reader.endArray();
                }
            } else if (name.equals("totalAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$totalAmount(null);
                } else {
                    // Nested objects are created new from the stream and linked; there is no
                    // lookup by key on this path.
                    Amount totalAmountObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$totalAmount(totalAmountObj);
                }
            } else if (name.equals("mainBalance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$mainBalance(null);
                } else {
                    UsageBalance mainBalanceObj = UsageBalanceRealmProxy.createUsingJsonStream(realm, reader);
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$mainBalance(mainBalanceObj);
                }
            } else if (name.equals("bonusBalance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$bonusBalance(null);
                } else {
                    UsageBalance bonusBalanceObj = UsageBalanceRealmProxy.createUsingJsonStream(realm, reader);
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$bonusBalance(bonusBalanceObj);
                }
            } else if (name.equals("roamingUsage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$roamingUsage(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Usage item = UsageRealmProxy.createUsingJsonStream(realm, reader);
                        ((UsageSummaryRealmProxyInterface) obj).realmGet$roamingUsage().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("subscriptionUsage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageSummaryRealmProxyInterface) obj).realmSet$subscriptionUsage(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Usage item = UsageRealmProxy.createUsingJsonStream(realm, reader);
                        ((UsageSummaryRealmProxyInterface) obj).realmGet$subscriptionUsage().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown property names have their whole value skipped, including nested objects
                // or arrays, so parsing continues at the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an object into this Realm and returns the managed result. Objects already managed by
     * a Realm at the same path are returned as they are; objects already handled in this pass come
     * from the cache. Otherwise, with update set, a stored row with the same id is overwritten
     * through update; if no such row exists, or update is false, a new row is made through copy.
     */
    public static UsageSummary copyOrUpdate(Realm realm, UsageSummary object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects tied to a Realm on another thread are refused by comparing thread ids, before
        // any other check runs.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Comparing paths rather than instances means an object from another instance of the same
        // file is also returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source object to its managed result for this whole operation, so an
        // object linked from several places is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UsageSummary) cachedRealmObject;
        } else {
            UsageSummary realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(UsageSummary.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The lookup uses the source object's id; findFirstLong returns -1 when no row has
                // that key.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((UsageSummaryRealmProxyInterface) object).realmGet$id());
                if (rowIndex != -1L) {
                    realmObject = new UsageSummaryRealmProxy(realm.schema.getColumnInfo(UsageSummary.class));
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // The source is cached before its fields are written, so links that lead back
                    // to it resolve to this row instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No stored row has this key, so the object is copied as new even though
                    // update was requested.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                // The original update flag is passed on so linked objects are also upserted by key
                // when requested.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row keyed by the source's id and copies every field into it, reusing
     * cached results for linked objects and copying the rest through their own copyOrUpdate.
     */
    public static UsageSummary copy(Realm realm, UsageSummary newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already in the cache returns its earlier result, so a second call within one
        // pass creates no second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UsageSummary) cachedRealmObject;
        } else {
            // The row is created with the source's key, so the key column is filled before any
            // other field.
            UsageSummary realmObject = realm.createObject(UsageSummary.class, ((UsageSummaryRealmProxyInterface) newObject).realmGet$id());
            // Cached right after creation and before links are followed, so cycles back to this
            // source reuse this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((UsageSummaryRealmProxyInterface) realmObject).realmSet$id(((UsageSummaryRealmProxyInterface) newObject).realmGet$id());
            ((UsageSummaryRealmProxyInterface) realmObject).realmSet$lastUpdate(((UsageSummaryRealmProxyInterface) newObject).realmGet$lastUpdate());
            ((UsageSummaryRealmProxyInterface) realmObject).realmSet$lastUpdateLabel(((UsageSummaryRealmProxyInterface) newObject).realmGet$lastUpdateLabel());

            // Each source list element is added in order, either as its cached managed copy or by
            // copying it now; a null source list leaves the new row's list empty.
            RealmList<Usage> oneOffUsageList = ((UsageSummaryRealmProxyInterface) newObject).realmGet$oneOffUsage();
            if (oneOffUsageList != null) {
                RealmList<Usage> oneOffUsageRealmList = ((UsageSummaryRealmProxyInterface) realmObject).realmGet$oneOffUsage();
                for (int i = 0; i < oneOffUsageList.size(); i++) {
                    Usage oneOffUsageItem = oneOffUsageList.get(i);
                    Usage cacheoneOffUsage = (Usage) cache.get(oneOffUsageItem);
                    if (cacheoneOffUsage != null) {
                        oneOffUsageRealmList.add(cacheoneOffUsage);
                    } else {
                        oneOffUsageRealmList.add(UsageRealmProxy.copyOrUpdate(realm, oneOffUsageList.get(i), update, cache));
                    }
                }
            }

            // Single links copy the same way as list elements; a null source link is written as
            // null.
            Amount totalAmountObj = ((UsageSummaryRealmProxyInterface) newObject).realmGet$totalAmount();
            if (totalAmountObj != null) {
                Amount cachetotalAmount = (Amount) cache.get(totalAmountObj);
                if (cachetotalAmount != null) {
                    ((UsageSummaryRealmProxyInterface) realmObject).realmSet$totalAmount(cachetotalAmount);
                } else {
                    ((UsageSummaryRealmProxyInterface) realmObject).realmSet$totalAmount(AmountRealmProxy.copyOrUpdate(realm, totalAmountObj, update, cache));
                }
            } else {
                ((UsageSummaryRealmProxyInterface) realmObject).realmSet$totalAmount(null);
            }

            // mainBalance uses the cached copy when present, otherwise copies through
            // UsageBalanceRealmProxy.
            UsageBalance mainBalanceObj = ((UsageSummaryRealmProxyInterface) newObject).realmGet$mainBalance();
            if (mainBalanceObj != null) {
                UsageBalance cachemainBalance = (UsageBalance) cache.get(mainBalanceObj);
                if (cachemainBalance != null) {
                    ((UsageSummaryRealmProxyInterface) realmObject).realmSet$mainBalance(cachemainBalance);
                } else {
                    ((UsageSummaryRealmProxyInterface) realmObject).realmSet$mainBalance(UsageBalanceRealmProxy.copyOrUpdate(realm, mainBalanceObj, update, cache));
                }
            } else {
                ((UsageSummaryRealmProxyInterface) realmObject).realmSet$mainBalance(null);
            }

            // bonusBalance may reach the same source object as mainBalance; the cache then makes
            // both link to one row.
            UsageBalance bonusBalanceObj = ((UsageSummaryRealmProxyInterface) newObject).realmGet$bonusBalance();
            if (bonusBalanceObj != null) {
                UsageBalance cachebonusBalance = (UsageBalance) cache.get(bonusBalanceObj);
                if (cachebonusBalance != null) {
                    ((UsageSummaryRealmProxyInterface) realmObject).realmSet$bonusBalance(cachebonusBalance);
                } else {
                    ((UsageSummaryRealmProxyInterface) realmObject).realmSet$bonusBalance(UsageBalanceRealmProxy.copyOrUpdate(realm, bonusBalanceObj, update, cache));
                }
            } else {
                ((UsageSummaryRealmProxyInterface) realmObject).realmSet$bonusBalance(null);
            }

            // roamingUsage copies element by element like oneOffUsage.
            RealmList<Usage> roamingUsageList = ((UsageSummaryRealmProxyInterface) newObject).realmGet$roamingUsage();
            if (roamingUsageList != null) {
                RealmList<Usage> roamingUsageRealmList = ((UsageSummaryRealmProxyInterface) realmObject).realmGet$roamingUsage();
                for (int i = 0; i < roamingUsageList.size(); i++) {
                    Usage roamingUsageItem = roamingUsageList.get(i);
                    Usage cacheroamingUsage = (Usage) cache.get(roamingUsageItem);
                    if (cacheroamingUsage != null) {
                        roamingUsageRealmList.add(cacheroamingUsage);
                    } else {
                        roamingUsageRealmList.add(UsageRealmProxy.copyOrUpdate(realm, roamingUsageList.get(i), update, cache));
                    }
                }
            }

            // subscriptionUsage copies element by element like oneOffUsage.
            RealmList<Usage> subscriptionUsageList = ((UsageSummaryRealmProxyInterface) newObject).realmGet$subscriptionUsage();
            if (subscriptionUsageList != null) {
                RealmList<Usage> subscriptionUsageRealmList = ((UsageSummaryRealmProxyInterface) realmObject).realmGet$subscriptionUsage();
                for (int i = 0; i < subscriptionUsageList.size(); i++) {
                    Usage subscriptionUsageItem = subscriptionUsageList.get(i);
                    Usage cachesubscriptionUsage = (Usage) cache.get(subscriptionUsageItem);
                    if (cachesubscriptionUsage != null) {
                        subscriptionUsageRealmList.add(cachesubscriptionUsage);
                    } else {
                        subscriptionUsageRealmList.add(UsageRealmProxy.copyOrUpdate(realm, subscriptionUsageList.get(i), update, cache));
                    }
                }
            }
            // Result is the managed object created above, already stored in the cache.
            return realmObject;
        }
    }

    /**
     * Writes one object as a new row using native table calls and returns its row index. The cache
     * maps each written object to its row index and is shared with the nested insert calls, so an
     * object reached twice is written once. Null fields are not written, and an existing row with
     * the same key causes an exception instead of an overwrite.
     */
    public static long insert(Realm realm, UsageSummary object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UsageSummary.class);
        // The native table pointer is read once and used for every write in this call.
        long tableNativePtr = table.getNativeTablePointer();
        UsageSummaryColumnInfo columnInfo = (UsageSummaryColumnInfo) realm.schema.getColumnInfo(UsageSummary.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // realmGet$id returns an int, so the boxed key here is never null and the search by key
        // below always runs.
        Integer primaryKeyValue = ((UsageSummaryRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = ((UsageSummaryRealmProxyInterface) object).realmGet$id();
            // The key value is loaded into rowIndex only to be passed to the search, which then
            // replaces it with the matching row index or -1.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
        }
        if (rowIndex == -1L) {
            // One empty row is appended and its index returned; the key is written into it
            // straight away.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((UsageSummaryRealmProxyInterface) object).realmGet$id());
            }
        } else {
            // A stored row with the same key makes this call raise the duplicate-key exception, so
            // insert never overwrites.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are written, so a linked object that leads back here reuses this row
        // index.
        cache.put(object, rowIndex);
        Date realmGet$lastUpdate = ((UsageSummaryRealmProxyInterface) object).realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            // Dates are stored as getTime() milliseconds.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate.getTime());
        }
        String realmGet$lastUpdateLabel = ((UsageSummaryRealmProxyInterface) object).realmGet$lastUpdateLabel();
        if (realmGet$lastUpdateLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateLabelIndex, rowIndex, realmGet$lastUpdateLabel);
        }

        RealmList<Usage> oneOffUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$oneOffUsage();
        if (oneOffUsageList != null) {
            // A native view of the row's link list; items are appended in source order and the
            // view is closed once they are all added.
            long oneOffUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.oneOffUsageIndex, rowIndex);
            for (Usage oneOffUsageItem : oneOffUsageList) {
                // A cached element is linked by its recorded row index; an uncached one is
                // inserted first and its new index used.
                Long cacheItemIndexoneOffUsage = cache.get(oneOffUsageItem);
                if (cacheItemIndexoneOffUsage == null) {
                    cacheItemIndexoneOffUsage = UsageRealmProxy.insert(realm, oneOffUsageItem, cache);
                }
                LinkView.nativeAdd(oneOffUsageNativeLinkViewPtr, cacheItemIndexoneOffUsage);
            }
            // Releases the native view; it is opened only when the source list is not null.
            LinkView.nativeClose(oneOffUsageNativeLinkViewPtr);
        }

        // A single link is written only for a non-null object; the target is inserted first if it
        // is not already cached.
        Amount totalAmountObj = ((UsageSummaryRealmProxyInterface) object).realmGet$totalAmount();
        if (totalAmountObj != null) {
            Long cachetotalAmount = cache.get(totalAmountObj);
            if (cachetotalAmount == null) {
                cachetotalAmount = AmountRealmProxy.insert(realm, totalAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalAmountIndex, rowIndex, cachetotalAmount);
        }

        // mainBalance and bonusBalance follow the same insert-then-link steps with
        // UsageBalanceRealmProxy.
        UsageBalance mainBalanceObj = ((UsageSummaryRealmProxyInterface) object).realmGet$mainBalance();
        if (mainBalanceObj != null) {
            Long cachemainBalance = cache.get(mainBalanceObj);
            if (cachemainBalance == null) {
                cachemainBalance = UsageBalanceRealmProxy.insert(realm, mainBalanceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, cachemainBalance);
        }

        UsageBalance bonusBalanceObj = ((UsageSummaryRealmProxyInterface) object).realmGet$bonusBalance();
        if (bonusBalanceObj != null) {
            Long cachebonusBalance = cache.get(bonusBalanceObj);
            if (cachebonusBalance == null) {
                cachebonusBalance = UsageBalanceRealmProxy.insert(realm, bonusBalanceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bonusBalanceIndex, rowIndex, cachebonusBalance);
        }

        // roamingUsage is appended element by element like oneOffUsage.
        RealmList<Usage> roamingUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$roamingUsage();
        if (roamingUsageList != null) {
            long roamingUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.roamingUsageIndex, rowIndex);
            for (Usage roamingUsageItem : roamingUsageList) {
                Long cacheItemIndexroamingUsage = cache.get(roamingUsageItem);
                if (cacheItemIndexroamingUsage == null) {
                    cacheItemIndexroamingUsage = UsageRealmProxy.insert(realm, roamingUsageItem, cache);
                }
                LinkView.nativeAdd(roamingUsageNativeLinkViewPtr, cacheItemIndexroamingUsage);
            }
            LinkView.nativeClose(roamingUsageNativeLinkViewPtr);
        }

        // subscriptionUsage is appended element by element like oneOffUsage.
        RealmList<Usage> subscriptionUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$subscriptionUsage();
        if (subscriptionUsageList != null) {
            long subscriptionUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.subscriptionUsageIndex, rowIndex);
            for (Usage subscriptionUsageItem : subscriptionUsageList) {
                Long cacheItemIndexsubscriptionUsage = cache.get(subscriptionUsageItem);
                if (cacheItemIndexsubscriptionUsage == null) {
                    cacheItemIndexsubscriptionUsage = UsageRealmProxy.insert(realm, subscriptionUsageItem, cache);
                }
                LinkView.nativeAdd(subscriptionUsageNativeLinkViewPtr, cacheItemIndexsubscriptionUsage);
            }
            LinkView.nativeClose(subscriptionUsageNativeLinkViewPtr);
        }
        // The row index is what nested insert calls record in the cache and add to link lists.
        return rowIndex;
    }

    /**
     * Inserts many objects with one table pointer and column info, applying the single-object
     * rules to each. Objects already in the cache are skipped, so an object repeated in the
     * iterator, or already written as someone's link, is written once. Each element is cast to
     * UsageSummary, so the iterator must yield only that type.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UsageSummary.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageSummaryColumnInfo columnInfo = (UsageSummaryColumnInfo) realm.schema.getColumnInfo(UsageSummary.class);
        long pkColumnIndex = table.getPrimaryKey();
        UsageSummary object = null;
        while (objects.hasNext()) {
            object = (UsageSummary) objects.next();
            // containsKey rather than a get, so an object is skipped as soon as it has any
            // recorded row.
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((UsageSummaryRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = ((UsageSummaryRealmProxyInterface) object).realmGet$id();
                    // Same key search as the single-object insert; -1 means no row has this key.
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((UsageSummaryRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    // A key that already exists raises the duplicate-key exception and stops the
                    // loop at this object.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its links are written, for the same cycle reason as in the
                // single-object insert.
                cache.put(object, rowIndex);
                Date realmGet$lastUpdate = ((UsageSummaryRealmProxyInterface) object).realmGet$lastUpdate();
                if (realmGet$lastUpdate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate.getTime());
                }
                String realmGet$lastUpdateLabel = ((UsageSummaryRealmProxyInterface) object).realmGet$lastUpdateLabel();
                if (realmGet$lastUpdateLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateLabelIndex, rowIndex, realmGet$lastUpdateLabel);
                }

                RealmList<Usage> oneOffUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$oneOffUsage();
                if (oneOffUsageList != null) {
                    // List links are added in source order through a native view that is closed
                    // after the loop.
                    long oneOffUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.oneOffUsageIndex, rowIndex);
                    for (Usage oneOffUsageItem : oneOffUsageList) {
                        Long cacheItemIndexoneOffUsage = cache.get(oneOffUsageItem);
                        if (cacheItemIndexoneOffUsage == null) {
                            cacheItemIndexoneOffUsage = UsageRealmProxy.insert(realm, oneOffUsageItem, cache);
                        }
                        LinkView.nativeAdd(oneOffUsageNativeLinkViewPtr, cacheItemIndexoneOffUsage);
                    }
                    LinkView.nativeClose(oneOffUsageNativeLinkViewPtr);
                }

                Amount totalAmountObj = ((UsageSummaryRealmProxyInterface) object).realmGet$totalAmount();
                if (totalAmountObj != null) {
                    Long cachetotalAmount = cache.get(totalAmountObj);
                    if (cachetotalAmount == null) {
                        cachetotalAmount = AmountRealmProxy.insert(realm, totalAmountObj, cache);
                    }
                    // Links are written through the Table object here, using the row index
                    // recorded for the target.
                    table.setLink(columnInfo.totalAmountIndex, rowIndex, cachetotalAmount);
                }

                UsageBalance mainBalanceObj = ((UsageSummaryRealmProxyInterface) object).realmGet$mainBalance();
                if (mainBalanceObj != null) {
                    Long cachemainBalance = cache.get(mainBalanceObj);
                    if (cachemainBalance == null) {
                        cachemainBalance = UsageBalanceRealmProxy.insert(realm, mainBalanceObj, cache);
                    }
                    table.setLink(columnInfo.mainBalanceIndex, rowIndex, cachemainBalance);
                }

                UsageBalance bonusBalanceObj = ((UsageSummaryRealmProxyInterface) object).realmGet$bonusBalance();
                if (bonusBalanceObj != null) {
                    Long cachebonusBalance = cache.get(bonusBalanceObj);
                    if (cachebonusBalance == null) {
                        cachebonusBalance = UsageBalanceRealmProxy.insert(realm, bonusBalanceObj, cache);
                    }
                    table.setLink(columnInfo.bonusBalanceIndex, rowIndex, cachebonusBalance);
                }

                RealmList<Usage> roamingUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$roamingUsage();
                if (roamingUsageList != null) {
                    long roamingUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.roamingUsageIndex, rowIndex);
                    for (Usage roamingUsageItem : roamingUsageList) {
                        Long cacheItemIndexroamingUsage = cache.get(roamingUsageItem);
                        if (cacheItemIndexroamingUsage == null) {
                            cacheItemIndexroamingUsage = UsageRealmProxy.insert(realm, roamingUsageItem, cache);
                        }
                        LinkView.nativeAdd(roamingUsageNativeLinkViewPtr, cacheItemIndexroamingUsage);
                    }
                    LinkView.nativeClose(roamingUsageNativeLinkViewPtr);
                }

                RealmList<Usage> subscriptionUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$subscriptionUsage();
                if (subscriptionUsageList != null) {
                    long subscriptionUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.subscriptionUsageIndex, rowIndex);
                    for (Usage subscriptionUsageItem : subscriptionUsageList) {
                        Long cacheItemIndexsubscriptionUsage = cache.get(subscriptionUsageItem);
                        if (cacheItemIndexsubscriptionUsage == null) {
                            cacheItemIndexsubscriptionUsage = UsageRealmProxy.insert(realm, subscriptionUsageItem, cache);
                        }
                        LinkView.nativeAdd(subscriptionUsageNativeLinkViewPtr, cacheItemIndexsubscriptionUsage);
                    }
                    LinkView.nativeClose(subscriptionUsageNativeLinkViewPtr);
                }
            }
        }
    }

    /**
     * Writes one object by key, reusing the stored row with the same id or appending a new one,
     * and returns the row index. Unlike insert, it writes every field: null values become nulls,
     * null links are cleared, and each list is emptied before it is refilled. For example, a
     * stored row keyed 7 with label "x" gets a null label when the object for key 7 has a null
     * label.
     */
    public static long insertOrUpdate(Realm realm, UsageSummary object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UsageSummary.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageSummaryColumnInfo columnInfo = (UsageSummaryColumnInfo) realm.schema.getColumnInfo(UsageSummary.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((UsageSummaryRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = ((UsageSummaryRealmProxyInterface) object).realmGet$id();
            // The search replaces the key value in rowIndex with the matching row index or -1.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
        }
        // No stored row has this key, so a new row is appended and keyed; an existing row is
        // reused without an exception.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((UsageSummaryRealmProxyInterface) object).realmGet$id());
            }
        }
        // Cached before links so cycles back to this object use this row.
        cache.put(object, rowIndex);
        Date realmGet$lastUpdate = ((UsageSummaryRealmProxyInterface) object).realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate.getTime());
        } else {
            // Nulls are written explicitly so values left from an earlier write of the same key do
            // not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex);
        }
        String realmGet$lastUpdateLabel = ((UsageSummaryRealmProxyInterface) object).realmGet$lastUpdateLabel();
        if (realmGet$lastUpdateLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateLabelIndex, rowIndex, realmGet$lastUpdateLabel);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateLabelIndex, rowIndex);
        }

        // The stored list is opened and cleared even when the source list is null, so a null
        // source empties it.
        long oneOffUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.oneOffUsageIndex, rowIndex);
        LinkView.nativeClear(oneOffUsageNativeLinkViewPtr);
        RealmList<Usage> oneOffUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$oneOffUsage();
        if (oneOffUsageList != null) {
            for (Usage oneOffUsageItem : oneOffUsageList) {
                Long cacheItemIndexoneOffUsage = cache.get(oneOffUsageItem);
                if (cacheItemIndexoneOffUsage == null) {
                    // Uncached elements are upserted recursively, so a Usage with a stored key is
                    // updated instead of duplicated.
                    cacheItemIndexoneOffUsage = UsageRealmProxy.insertOrUpdate(realm, oneOffUsageItem, cache);
                }
                LinkView.nativeAdd(oneOffUsageNativeLinkViewPtr, cacheItemIndexoneOffUsage);
            }
        }
        // Closed outside the null check because the view is opened for every call.
        LinkView.nativeClose(oneOffUsageNativeLinkViewPtr);

        Amount totalAmountObj = ((UsageSummaryRealmProxyInterface) object).realmGet$totalAmount();
        if (totalAmountObj != null) {
            Long cachetotalAmount = cache.get(totalAmountObj);
            if (cachetotalAmount == null) {
                cachetotalAmount = AmountRealmProxy.insertOrUpdate(realm, totalAmountObj, cache);
            }
            // A non-null target is upserted first if not cached, then linked by its row index.
            Table.nativeSetLink(tableNativePtr, columnInfo.totalAmountIndex, rowIndex, cachetotalAmount);
        } else {
            // A null source link clears any link stored in the row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalAmountIndex, rowIndex);
        }

        UsageBalance mainBalanceObj = ((UsageSummaryRealmProxyInterface) object).realmGet$mainBalance();
        if (mainBalanceObj != null) {
            Long cachemainBalance = cache.get(mainBalanceObj);
            if (cachemainBalance == null) {
                cachemainBalance = UsageBalanceRealmProxy.insertOrUpdate(realm, mainBalanceObj, cache);
            }
            // mainBalance and bonusBalance apply the same set-or-clear rule.
            Table.nativeSetLink(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, cachemainBalance);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex);
        }

        UsageBalance bonusBalanceObj = ((UsageSummaryRealmProxyInterface) object).realmGet$bonusBalance();
        if (bonusBalanceObj != null) {
            Long cachebonusBalance = cache.get(bonusBalanceObj);
            if (cachebonusBalance == null) {
                cachebonusBalance = UsageBalanceRealmProxy.insertOrUpdate(realm, bonusBalanceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bonusBalanceIndex, rowIndex, cachebonusBalance);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.bonusBalanceIndex, rowIndex);
        }

        // roamingUsage is cleared and refilled like oneOffUsage.
        long roamingUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.roamingUsageIndex, rowIndex);
        LinkView.nativeClear(roamingUsageNativeLinkViewPtr);
        RealmList<Usage> roamingUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$roamingUsage();
        if (roamingUsageList != null) {
            for (Usage roamingUsageItem : roamingUsageList) {
                Long cacheItemIndexroamingUsage = cache.get(roamingUsageItem);
                if (cacheItemIndexroamingUsage == null) {
                    cacheItemIndexroamingUsage = UsageRealmProxy.insertOrUpdate(realm, roamingUsageItem, cache);
                }
                LinkView.nativeAdd(roamingUsageNativeLinkViewPtr, cacheItemIndexroamingUsage);
            }
        }
        LinkView.nativeClose(roamingUsageNativeLinkViewPtr);

        // subscriptionUsage is cleared and refilled like oneOffUsage.
        long subscriptionUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.subscriptionUsageIndex, rowIndex);
        LinkView.nativeClear(subscriptionUsageNativeLinkViewPtr);
        RealmList<Usage> subscriptionUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$subscriptionUsage();
        if (subscriptionUsageList != null) {
            for (Usage subscriptionUsageItem : subscriptionUsageList) {
                Long cacheItemIndexsubscriptionUsage = cache.get(subscriptionUsageItem);
                if (cacheItemIndexsubscriptionUsage == null) {
                    cacheItemIndexsubscriptionUsage = UsageRealmProxy.insertOrUpdate(realm, subscriptionUsageItem, cache);
                }
                LinkView.nativeAdd(subscriptionUsageNativeLinkViewPtr, cacheItemIndexsubscriptionUsage);
            }
        }
        LinkView.nativeClose(subscriptionUsageNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Upserts many objects by key, applying the single-object insertOrUpdate rules to each and
     * skipping objects already in the cache. One table pointer and one column info are shared by
     * all iterations.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UsageSummary.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageSummaryColumnInfo columnInfo = (UsageSummaryColumnInfo) realm.schema.getColumnInfo(UsageSummary.class);
        long pkColumnIndex = table.getPrimaryKey();
        UsageSummary object = null;
        while (objects.hasNext()) {
            object = (UsageSummary) objects.next();
            if (!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((UsageSummaryRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = ((UsageSummaryRealmProxyInterface) object).realmGet$id();
                    // Key search per object; -1 means a new row is appended below.
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((UsageSummaryRealmProxyInterface) object).realmGet$id());
                    }
                }
                // Cached before any field is written so later objects in the iterator that link
                // here reuse the row.
                cache.put(object, rowIndex);
                Date realmGet$lastUpdate = ((UsageSummaryRealmProxyInterface) object).realmGet$lastUpdate();
                if (realmGet$lastUpdate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate.getTime());
                } else {
                    // Null fields are written as nulls, as in the single-object upsert.
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex);
                }
                String realmGet$lastUpdateLabel = ((UsageSummaryRealmProxyInterface) object).realmGet$lastUpdateLabel();
                if (realmGet$lastUpdateLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateLabelIndex, rowIndex, realmGet$lastUpdateLabel);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateLabelIndex, rowIndex);
                }

                long oneOffUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.oneOffUsageIndex, rowIndex);
                // Each list is cleared before refilling, so the stored list ends up matching the
                // source exactly, or empty when the source list is null.
                LinkView.nativeClear(oneOffUsageNativeLinkViewPtr);
                RealmList<Usage> oneOffUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$oneOffUsage();
                if (oneOffUsageList != null) {
                    for (Usage oneOffUsageItem : oneOffUsageList) {
                        Long cacheItemIndexoneOffUsage = cache.get(oneOffUsageItem);
                        if (cacheItemIndexoneOffUsage == null) {
                            cacheItemIndexoneOffUsage = UsageRealmProxy.insertOrUpdate(realm, oneOffUsageItem, cache);
                        }
                        LinkView.nativeAdd(oneOffUsageNativeLinkViewPtr, cacheItemIndexoneOffUsage);
                    }
                }
                LinkView.nativeClose(oneOffUsageNativeLinkViewPtr);

                Amount totalAmountObj = ((UsageSummaryRealmProxyInterface) object).realmGet$totalAmount();
                if (totalAmountObj != null) {
                    Long cachetotalAmount = cache.get(totalAmountObj);
                    if (cachetotalAmount == null) {
                        cachetotalAmount = AmountRealmProxy.insertOrUpdate(realm, totalAmountObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalAmountIndex, rowIndex, cachetotalAmount);
                } else {
                    // Null links are cleared, as in the single-object upsert.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalAmountIndex, rowIndex);
                }

                UsageBalance mainBalanceObj = ((UsageSummaryRealmProxyInterface) object).realmGet$mainBalance();
                if (mainBalanceObj != null) {
                    Long cachemainBalance = cache.get(mainBalanceObj);
                    if (cachemainBalance == null) {
                        cachemainBalance = UsageBalanceRealmProxy.insertOrUpdate(realm, mainBalanceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex, cachemainBalance);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mainBalanceIndex, rowIndex);
                }

                UsageBalance bonusBalanceObj = ((UsageSummaryRealmProxyInterface) object).realmGet$bonusBalance();
                if (bonusBalanceObj != null) {
                    Long cachebonusBalance = cache.get(bonusBalanceObj);
                    if (cachebonusBalance == null) {
                        cachebonusBalance = UsageBalanceRealmProxy.insertOrUpdate(realm, bonusBalanceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.bonusBalanceIndex, rowIndex, cachebonusBalance);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.bonusBalanceIndex, rowIndex);
                }

                long roamingUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.roamingUsageIndex, rowIndex);
                LinkView.nativeClear(roamingUsageNativeLinkViewPtr);
                RealmList<Usage> roamingUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$roamingUsage();
                if (roamingUsageList != null) {
                    for (Usage roamingUsageItem : roamingUsageList) {
                        Long cacheItemIndexroamingUsage = cache.get(roamingUsageItem);
                        if (cacheItemIndexroamingUsage == null) {
                            cacheItemIndexroamingUsage = UsageRealmProxy.insertOrUpdate(realm, roamingUsageItem, cache);
                        }
                        LinkView.nativeAdd(roamingUsageNativeLinkViewPtr, cacheItemIndexroamingUsage);
                    }
                }
                LinkView.nativeClose(roamingUsageNativeLinkViewPtr);

                long subscriptionUsageNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.subscriptionUsageIndex, rowIndex);
                LinkView.nativeClear(subscriptionUsageNativeLinkViewPtr);
                RealmList<Usage> subscriptionUsageList = ((UsageSummaryRealmProxyInterface) object).realmGet$subscriptionUsage();
                if (subscriptionUsageList != null) {
                    for (Usage subscriptionUsageItem : subscriptionUsageList) {
                        Long cacheItemIndexsubscriptionUsage = cache.get(subscriptionUsageItem);
                        if (cacheItemIndexsubscriptionUsage == null) {
                            cacheItemIndexsubscriptionUsage = UsageRealmProxy.insertOrUpdate(realm, subscriptionUsageItem, cache);
                        }
                        LinkView.nativeAdd(subscriptionUsageNativeLinkViewPtr, cacheItemIndexsubscriptionUsage);
                    }
                }
                LinkView.nativeClose(subscriptionUsageNativeLinkViewPtr);

            }
        }
    }

    /**
     * Builds an unmanaged UsageSummary from a managed one, following links to at most maxDepth
     * levels. At depth equal to maxDepth the lists are set to null and the single links come back
     * null, because the child call gets a depth above the limit. For example, with maxDepth 0 the
     * copy holds id, lastUpdate and lastUpdateLabel, with all three lists and all three links
     * null. The cache records each copy and the depth it was made at, so shared objects map to one
     * copy.
     */
    public static UsageSummary createDetachedCopy(UsageSummary realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        UsageSummary unmanagedObject = null;
        // A depth past the limit or a null input yields null, which is how single links beyond
        // maxDepth end up null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // An object seen before is reused as it is when reached again at the same or a greater
        // depth, since its copy already goes at least as deep as this path allows.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UsageSummary) cachedObject.object;
            } else {
                // Reached at a shallower depth than before: the same copy is refilled below with
                // the deeper reach this path allows, and the recorded depth is lowered.
                unmanagedObject = (UsageSummary) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // Cached before its fields and links are filled, so a cycle back to this object
            // returns this copy.
            unmanagedObject = new UsageSummary();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$id(((UsageSummaryRealmProxyInterface) realmObject).realmGet$id());
        ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$lastUpdate(((UsageSummaryRealmProxyInterface) realmObject).realmGet$lastUpdate());
        ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$lastUpdateLabel(((UsageSummaryRealmProxyInterface) realmObject).realmGet$lastUpdateLabel());

        // Deep copy of oneOffUsage
        if (currentDepth == maxDepth) {
            ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$oneOffUsage(null);
        } else {
            // The managed list is read only when a level remains; its elements are copied one
            // level deeper, in order.
            RealmList<Usage> managedoneOffUsageList = ((UsageSummaryRealmProxyInterface) realmObject).realmGet$oneOffUsage();
            // A new unmanaged list replaces any list on the copy, including one from an earlier,
            // shallower fill.
            RealmList<Usage> unmanagedoneOffUsageList = new RealmList<Usage>();
            ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$oneOffUsage(unmanagedoneOffUsageList);
            int nextDepth = currentDepth + 1;
            int size = managedoneOffUsageList.size();
            for (int i = 0; i < size; i++) {
                // A child that is at the limit still gets its own scalar fields but null links and
                // lists.
                Usage item = UsageRealmProxy.createDetachedCopy(managedoneOffUsageList.get(i), nextDepth, maxDepth, cache);
                unmanagedoneOffUsageList.add(item);
            }
        }

        // Deep copy of totalAmount
        ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$totalAmount(AmountRealmProxy.createDetachedCopy(((UsageSummaryRealmProxyInterface) realmObject).realmGet$totalAmount(), currentDepth + 1, maxDepth, cache));

        // Deep copy of mainBalance
        ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$mainBalance(UsageBalanceRealmProxy.createDetachedCopy(((UsageSummaryRealmProxyInterface) realmObject).realmGet$mainBalance(), currentDepth + 1, maxDepth, cache));

        // Deep copy of bonusBalance
        ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$bonusBalance(UsageBalanceRealmProxy.createDetachedCopy(((UsageSummaryRealmProxyInterface) realmObject).realmGet$bonusBalance(), currentDepth + 1, maxDepth, cache));

        // Deep copy of roamingUsage
        if (currentDepth == maxDepth) {
            ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$roamingUsage(null);
        } else {
            // roamingUsage is detached the same way as oneOffUsage.
            RealmList<Usage> managedroamingUsageList = ((UsageSummaryRealmProxyInterface) realmObject).realmGet$roamingUsage();
            RealmList<Usage> unmanagedroamingUsageList = new RealmList<Usage>();
            ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$roamingUsage(unmanagedroamingUsageList);
            int nextDepth = currentDepth + 1;
            int size = managedroamingUsageList.size();
            for (int i = 0; i < size; i++) {
                Usage item = UsageRealmProxy.createDetachedCopy(managedroamingUsageList.get(i), nextDepth, maxDepth, cache);
                unmanagedroamingUsageList.add(item);
            }
        }

        // Deep copy of subscriptionUsage
        if (currentDepth == maxDepth) {
            ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$subscriptionUsage(null);
        } else {
            // subscriptionUsage is detached the same way as oneOffUsage.
            RealmList<Usage> managedsubscriptionUsageList = ((UsageSummaryRealmProxyInterface) realmObject).realmGet$subscriptionUsage();
            RealmList<Usage> unmanagedsubscriptionUsageList = new RealmList<Usage>();
            ((UsageSummaryRealmProxyInterface) unmanagedObject).realmSet$subscriptionUsage(unmanagedsubscriptionUsageList);
            int nextDepth = currentDepth + 1;
            int size = managedsubscriptionUsageList.size();
            for (int i = 0; i < size; i++) {
                Usage item = UsageRealmProxy.createDetachedCopy(managedsubscriptionUsageList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubscriptionUsageList.add(item);
            }
        }
        // The returned object is also the one stored in the cache for this source.
        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on a managed row from the source object, with linked
     * objects upserted by key. Each list is cleared before it is refilled, and null source links
     * clear the stored links. The key is left as it is, since the row was found by that key.
     */
    static UsageSummary update(Realm realm, UsageSummary realmObject, UsageSummary newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((UsageSummaryRealmProxyInterface) realmObject).realmSet$lastUpdate(((UsageSummaryRealmProxyInterface) newObject).realmGet$lastUpdate());
        ((UsageSummaryRealmProxyInterface) realmObject).realmSet$lastUpdateLabel(((UsageSummaryRealmProxyInterface) newObject).realmGet$lastUpdateLabel());
        // The managed list is cleared even when the source list is null, so a null source empties
        // it.
        RealmList<Usage> oneOffUsageList = ((UsageSummaryRealmProxyInterface) newObject).realmGet$oneOffUsage();
        RealmList<Usage> oneOffUsageRealmList = ((UsageSummaryRealmProxyInterface) realmObject).realmGet$oneOffUsage();
        oneOffUsageRealmList.clear();
        if (oneOffUsageList != null) {
            for (int i = 0; i < oneOffUsageList.size(); i++) {
                Usage oneOffUsageItem = oneOffUsageList.get(i);
                // Cached results are reused; others are upserted with update true so existing
                // Usage rows with the same key are overwritten.
                Usage cacheoneOffUsage = (Usage) cache.get(oneOffUsageItem);
                if (cacheoneOffUsage != null) {
                    oneOffUsageRealmList.add(cacheoneOffUsage);
                } else {
                    oneOffUsageRealmList.add(UsageRealmProxy.copyOrUpdate(realm, oneOffUsageList.get(i), true, cache));
                }
            }
        }

        // A null source link clears the stored link; otherwise the cached or upserted Amount is
        // linked.
        Amount totalAmountObj = ((UsageSummaryRealmProxyInterface) newObject).realmGet$totalAmount();
        if (totalAmountObj != null) {
            Amount cachetotalAmount = (Amount) cache.get(totalAmountObj);
            if (cachetotalAmount != null) {
                ((UsageSummaryRealmProxyInterface) realmObject).realmSet$totalAmount(cachetotalAmount);
            } else {
                ((UsageSummaryRealmProxyInterface) realmObject).realmSet$totalAmount(AmountRealmProxy.copyOrUpdate(realm, totalAmountObj, true, cache));
            }
        } else {
            ((UsageSummaryRealmProxyInterface) realmObject).realmSet$totalAmount(null);
        }

        // mainBalance is replaced the same way through UsageBalanceRealmProxy.
        UsageBalance mainBalanceObj = ((UsageSummaryRealmProxyInterface) newObject).realmGet$mainBalance();
        if (mainBalanceObj != null) {
            UsageBalance cachemainBalance = (UsageBalance) cache.get(mainBalanceObj);
            if (cachemainBalance != null) {
                ((UsageSummaryRealmProxyInterface) realmObject).realmSet$mainBalance(cachemainBalance);
            } else {
                ((UsageSummaryRealmProxyInterface) realmObject).realmSet$mainBalance(UsageBalanceRealmProxy.copyOrUpdate(realm, mainBalanceObj, true, cache));
            }
        } else {
            ((UsageSummaryRealmProxyInterface) realmObject).realmSet$mainBalance(null);
        }

        // bonusBalance is replaced the same way; the cache lets it share a row with mainBalance
        // when both point to one source object.
        UsageBalance bonusBalanceObj = ((UsageSummaryRealmProxyInterface) newObject).realmGet$bonusBalance();
        if (bonusBalanceObj != null) {
            UsageBalance cachebonusBalance = (UsageBalance) cache.get(bonusBalanceObj);
            if (cachebonusBalance != null) {
                ((UsageSummaryRealmProxyInterface) realmObject).realmSet$bonusBalance(cachebonusBalance);
            } else {
                ((UsageSummaryRealmProxyInterface) realmObject).realmSet$bonusBalance(UsageBalanceRealmProxy.copyOrUpdate(realm, bonusBalanceObj, true, cache));
            }
        } else {
            ((UsageSummaryRealmProxyInterface) realmObject).realmSet$bonusBalance(null);
        }

        // roamingUsage is cleared and refilled like oneOffUsage.
        RealmList<Usage> roamingUsageList = ((UsageSummaryRealmProxyInterface) newObject).realmGet$roamingUsage();
        RealmList<Usage> roamingUsageRealmList = ((UsageSummaryRealmProxyInterface) realmObject).realmGet$roamingUsage();
        roamingUsageRealmList.clear();
        if (roamingUsageList != null) {
            for (int i = 0; i < roamingUsageList.size(); i++) {
                Usage roamingUsageItem = roamingUsageList.get(i);
                Usage cacheroamingUsage = (Usage) cache.get(roamingUsageItem);
                if (cacheroamingUsage != null) {
                    roamingUsageRealmList.add(cacheroamingUsage);
                } else {
                    roamingUsageRealmList.add(UsageRealmProxy.copyOrUpdate(realm, roamingUsageList.get(i), true, cache));
                }
            }
        }

        // subscriptionUsage is cleared and refilled like oneOffUsage.
        RealmList<Usage> subscriptionUsageList = ((UsageSummaryRealmProxyInterface) newObject).realmGet$subscriptionUsage();
        RealmList<Usage> subscriptionUsageRealmList = ((UsageSummaryRealmProxyInterface) realmObject).realmGet$subscriptionUsage();
        subscriptionUsageRealmList.clear();
        if (subscriptionUsageList != null) {
            for (int i = 0; i < subscriptionUsageList.size(); i++) {
                Usage subscriptionUsageItem = subscriptionUsageList.get(i);
                Usage cachesubscriptionUsage = (Usage) cache.get(subscriptionUsageItem);
                if (cachesubscriptionUsage != null) {
                    subscriptionUsageRealmList.add(cachesubscriptionUsage);
                } else {
                    subscriptionUsageRealmList.add(UsageRealmProxy.copyOrUpdate(realm, subscriptionUsageList.get(i), true, cache));
                }
            }
        }
        // The same managed object that was passed in, now holding the new values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // An invalid object is reported as text instead of being read, since its accessors would
        // fail the Realm check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output takes the form UsageSummary = [{id:5},{lastUpdate:...},...]; scalar fields print
        // their values, single links print only their type name or null, and lists print only
        // their size.
        StringBuilder stringBuilder = new StringBuilder("UsageSummary = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdate:");
        stringBuilder.append(realmGet$lastUpdate() != null ? realmGet$lastUpdate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdateLabel:");
        stringBuilder.append(realmGet$lastUpdateLabel() != null ? realmGet$lastUpdateLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{oneOffUsage:");
        // Lists are summarized as RealmList<Usage>[n] rather than expanded, so printing does not
        // walk the linked rows.
        stringBuilder.append("RealmList<Usage>[").append(realmGet$oneOffUsage().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalAmount:");
        // Only presence of the link is shown; the linked Amount's fields are not read.
        stringBuilder.append(realmGet$totalAmount() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainBalance:");
        stringBuilder.append(realmGet$mainBalance() != null ? "UsageBalance" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bonusBalance:");
        stringBuilder.append(realmGet$bonusBalance() != null ? "UsageBalance" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{roamingUsage:");
        stringBuilder.append("RealmList<Usage>[").append(realmGet$roamingUsage().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscriptionUsage:");
        stringBuilder.append("RealmList<Usage>[").append(realmGet$subscriptionUsage().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Gives callers the Realm and row binding, which the static helpers and the checks on
        // linked objects use.
        return proxyState;
    }

    /**
     * Hash built from the Realm path, table name and row index, not from field values, matching
     * what equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its two halves; index 3 contributes 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row of the same
     * table in a Realm at the same path, whatever Java instances they are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means a plain UsageSummary is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        UsageSummaryRealmProxy aUsageSummary = (UsageSummaryRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUsageSummary.proxyState.getRealm$realm().getPath();
        // Paths are compared with null handled on either side, as are table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUsageSummary.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table have matched.
        if (proxyState.getRow$realm().getIndex() != aUsageSummary.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
