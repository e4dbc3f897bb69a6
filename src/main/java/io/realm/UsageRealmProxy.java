/*
 * Binds the Usage model to one row of the class_Usage table: each realmGet$/realmSet$ accessor
 * checks that the owning Realm is still usable, then reads or writes a single column of the row
 * held by proxyState, at a column index resolved once by UsageColumnInfo. The static methods cover
 * the table and the ways objects enter or leave a Realm. initTable creates the table,
 * validateTable checks an existing file's fourteen columns, and the rest parse JSON, copy or
 * bulk-insert objects, or make unmanaged copies. In every one of these paths, exceededCost is the
 * only field that recurses into AmountRealmProxy, sharing the same identity cache so one Amount
 * maps to one row. Accessors depend on a UsageColumnInfo such as the one validateTable returns, so
 * the indices must match the file the row lives in.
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
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.database.model.usage.Usage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A subclass of Usage, so a managed object can be passed anywhere a Usage is expected. Its
 * overridden accessors redirect every field read and write from Java fields to the database row
 * that proxyState points at.
 */
public class UsageRealmProxy extends Usage
        implements RealmObjectProxy, UsageRealmProxyInterface {

    /**
     * Maps each Usage field to its column position in the open table. The lookup happens once,
     * when the table is validated, so the accessors and native inserts index columns by number and
     * never search by name.
     */
    static final class UsageColumnInfo extends ColumnInfo {

        /**
         * Column position of bundleName within class_Usage. This and the thirteen fields below it
         * are final, so one UsageColumnInfo stays tied to the table layout it was built from; a
         * layout change needs a new instance.
         */
        public final long bundleNameIndex;
        public final long bundleTypeIndex;
        public final long daysProgressIndex;
        public final long daysRemainingIndex;
        public final long daysRemainingLabelIndex;
        public final long exceededCostIndex;
        public final long remainingUnitsIndex;
        public final long remainingUnitsLabelIndex;
        public final long remainingUnitsSuffixIndex;
        public final long showUpgradeIndex;
        public final long totalUnitsIndex;
        public final long unitsProgressIndex;
        public final long usedUnitsLabelIndex;
        public final long unlimitedIndex;

        /**
         * Performs one getValidColumnIndex lookup per field in a fixed order, storing each result
         * both in a field and in the name-keyed map handed to the base class.
         */
        UsageColumnInfo(String path, Table table) {
            // The initial capacity of 14 equals the number of fields put into the map below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            this.bundleNameIndex = getValidColumnIndex(path, table, "Usage", "bundleName");
            indicesMap.put("bundleName", this.bundleNameIndex);
            this.bundleTypeIndex = getValidColumnIndex(path, table, "Usage", "bundleType");
            indicesMap.put("bundleType", this.bundleTypeIndex);
            this.daysProgressIndex = getValidColumnIndex(path, table, "Usage", "daysProgress");
            indicesMap.put("daysProgress", this.daysProgressIndex);
            this.daysRemainingIndex = getValidColumnIndex(path, table, "Usage", "daysRemaining");
            indicesMap.put("daysRemaining", this.daysRemainingIndex);
            this.daysRemainingLabelIndex = getValidColumnIndex(path, table, "Usage", "daysRemainingLabel");
            indicesMap.put("daysRemainingLabel", this.daysRemainingLabelIndex);
            this.exceededCostIndex = getValidColumnIndex(path, table, "Usage", "exceededCost");
            indicesMap.put("exceededCost", this.exceededCostIndex);
            this.remainingUnitsIndex = getValidColumnIndex(path, table, "Usage", "remainingUnits");
            indicesMap.put("remainingUnits", this.remainingUnitsIndex);
            this.remainingUnitsLabelIndex = getValidColumnIndex(path, table, "Usage", "remainingUnitsLabel");
            indicesMap.put("remainingUnitsLabel", this.remainingUnitsLabelIndex);
            this.remainingUnitsSuffixIndex = getValidColumnIndex(path, table, "Usage", "remainingUnitsSuffix");
            indicesMap.put("remainingUnitsSuffix", this.remainingUnitsSuffixIndex);
            this.showUpgradeIndex = getValidColumnIndex(path, table, "Usage", "showUpgrade");
            indicesMap.put("showUpgrade", this.showUpgradeIndex);
            this.totalUnitsIndex = getValidColumnIndex(path, table, "Usage", "totalUnits");
            indicesMap.put("totalUnits", this.totalUnitsIndex);
            this.unitsProgressIndex = getValidColumnIndex(path, table, "Usage", "unitsProgress");
            indicesMap.put("unitsProgress", this.unitsProgressIndex);
            this.usedUnitsLabelIndex = getValidColumnIndex(path, table, "Usage", "usedUnitsLabel");
            indicesMap.put("usedUnitsLabel", this.usedUnitsLabelIndex);
            this.unlimitedIndex = getValidColumnIndex(path, table, "Usage", "unlimited");
            indicesMap.put("unlimited", this.unlimitedIndex);

            // Called only after all fourteen names are in the map, so the base ColumnInfo receives
            // the complete name-to-index mapping in one step.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices shared by every accessor. The constructor casts the value it receives to this
     * subtype.
     */
    private final UsageColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy reads and writes. Every accessor, hashCode and equals
     * go through it, and other proxies reach it via realmGet$proxyState when linking.
     */
    private final ProxyState<nl.belsavo.belstatus.database.model.usage.Usage> proxyState;
    /**
     * Field names in the same order as the columns that initTable adds. The list is wrapped as
     * unmodifiable, so callers of getFieldNames cannot change the shared copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("bundleName");
        fieldNames.add("bundleType");
        fieldNames.add("daysProgress");
        fieldNames.add("daysRemaining");
        fieldNames.add("daysRemainingLabel");
        fieldNames.add("exceededCost");
        fieldNames.add("remainingUnits");
        fieldNames.add("remainingUnitsLabel");
        fieldNames.add("remainingUnitsSuffix");
        fieldNames.add("showUpgrade");
        fieldNames.add("totalUnits");
        fieldNames.add("unitsProgress");
        fieldNames.add("usedUnitsLabel");
        fieldNames.add("unlimited");
        // Wrapping the list here means a caller that tries to add or remove a name gets an
        // UnsupportedOperationException, and the static list is left untouched.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Passing a ColumnInfo that is not a UsageColumnInfo fails here with a ClassCastException. The
     * ProxyState records only the model class and this proxy, so a Realm and a row must be
     * attached to it before any accessor runs.
     */
    UsageRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (UsageColumnInfo) columnInfo;
        this.proxyState = new ProxyState<nl.belsavo.belstatus.database.model.usage.Usage>(nl.belsavo.belstatus.database.model.usage.Usage.class, this);
    }

    @Override
    public String realmGet$bundleName() {
        // Every accessor calls checkIfValid before touching the row, so use of a closed Realm, or
        // use from the wrong thread, fails before any column is read.
        proxyState.getRealm$realm().checkIfValid();
        // The column is created nullable in initTable, so this can return null. The cast has no
        // effect on the value.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bundleNameIndex);
    }

    @Override
    public void realmSet$bundleName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null string is stored with setNull, because the column is nullable; validateTable
        // rejects a file where it is not. A non-null value goes to setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bundleNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bundleNameIndex, value);
    }

    @Override
    public String realmGet$bundleType() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable bundleType column, so the result may be null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bundleTypeIndex);
    }

    @Override
    public void realmSet$bundleType(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Same null handling as bundleName: null clears the cell, anything else is written as a
        // string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bundleTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bundleTypeIndex, value);
    }

    @Override
    public int realmGet$daysProgress() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long, and this narrows it to int. Values written through
        // realmSet$daysProgress come from an int, so they round-trip exactly; a wider value stored
        // some other way would be truncated by the cast.
        return (int) proxyState.getRow$realm().getLong(columnInfo.daysProgressIndex);
    }

    @Override
    public void realmSet$daysProgress(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.daysProgressIndex, (long) value);
    }

    @Override
    public int realmGet$daysRemaining() {
        proxyState.getRealm$realm().checkIfValid();
        // Same long-to-int narrowing as daysProgress. Values written by the setter below always
        // fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.daysRemainingIndex);
    }

    @Override
    public void realmSet$daysRemaining(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.daysRemainingIndex, (long) value);
    }

    @Override
    public String realmGet$daysRemainingLabel() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable label column, so the result may be null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.daysRemainingLabelIndex);
    }

    @Override
    public void realmSet$daysRemainingLabel(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is stored as a database null, not as an empty string.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.daysRemainingLabelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.daysRemainingLabelIndex, value);
    }

    @Override
    public nl.belsavo.belstatus.database.model.cost.Amount realmGet$exceededCost() {
        proxyState.getRealm$realm().checkIfValid();
        // Checking for an empty link first returns null without asking the Realm to resolve a row
        // that does not exist.
        if (proxyState.getRow$realm().isNullLink(columnInfo.exceededCostIndex)) {
            return null;
        }
        // The link column stores only a row index in class_Amount. The Realm turns that index into
        // an Amount object for the caller.
        return (nl.belsavo.belstatus.database.model.cost.Amount) proxyState.getRealm$realm().get(nl.belsavo.belstatus.database.model.cost.Amount.class, proxyState.getRow$realm().getLink(columnInfo.exceededCostIndex));
    }

    @Override
    public void realmSet$exceededCost(nl.belsavo.belstatus.database.model.cost.Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        // Passing null removes the link and leaves the Amount row itself in place.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.exceededCostIndex);
            return;
        }
        // The value's row index is read below, so an object whose row is no longer valid is
        // rejected before that happens.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares Realm instances by identity. A row index means something only inside the same
        // Realm, so linking to an object from any other instance is refused.
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target's row index, so later changes to that Amount row are seen through this
        // link.
        proxyState.getRow$realm().setLink(columnInfo.exceededCostIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public int realmGet$remainingUnits() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored long to int, as daysProgress does.
        return (int) proxyState.getRow$realm().getLong(columnInfo.remainingUnitsIndex);
    }

    @Override
    public void realmSet$remainingUnits(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widens the int for storage. The column cannot hold null, so there is no null case.
        proxyState.getRow$realm().setLong(columnInfo.remainingUnitsIndex, (long) value);
    }

    @Override
    public String realmGet$remainingUnitsLabel() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable column, so null is a possible result.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remainingUnitsLabelIndex);
    }

    @Override
    public void realmSet$remainingUnitsLabel(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the cell; otherwise the string is written.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remainingUnitsLabelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remainingUnitsLabelIndex, value);
    }

    @Override
    public String realmGet$remainingUnitsSuffix() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable suffix column, so null is a possible result.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remainingUnitsSuffixIndex);
    }

    @Override
    public void realmSet$remainingUnitsSuffix(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Follows the same null rule as the other string setters.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remainingUnitsSuffixIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remainingUnitsSuffixIndex, value);
    }

    @Override
    public boolean realmGet$showUpgrade() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the non-nullable boolean column directly. The cast is a no-op.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showUpgradeIndex);
    }

    @Override
    public void realmSet$showUpgrade(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        // A primitive boolean cannot be null, so it is written straight to the row.
        proxyState.getRow$realm().setBoolean(columnInfo.showUpgradeIndex, (boolean) value);
    }

    @Override
    public int realmGet$totalUnits() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored long to int, as the other counters do.
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalUnitsIndex);
    }

    @Override
    public void realmSet$totalUnits(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widens the int to long before it is stored.
        proxyState.getRow$realm().setLong(columnInfo.totalUnitsIndex, (long) value);
    }

    @Override
    public int realmGet$unitsProgress() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored long back to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.unitsProgressIndex);
    }

    @Override
    public void realmSet$unitsProgress(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widens the int to long for the integer column.
        proxyState.getRow$realm().setLong(columnInfo.unitsProgressIndex, (long) value);
    }

    @Override
    public String realmGet$usedUnitsLabel() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable column, so the result may be null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usedUnitsLabelIndex);
    }

    @Override
    public void realmSet$usedUnitsLabel(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null becomes a database null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usedUnitsLabelIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usedUnitsLabelIndex, value);
    }

    @Override
    public boolean realmGet$unlimited() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the boolean column, which validateTable requires to be non-nullable.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.unlimitedIndex);
    }

    @Override
    public void realmSet$unlimited(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        // Writes the primitive directly, with no null case.
        proxyState.getRow$realm().setBoolean(columnInfo.unlimitedIndex, (boolean) value);
    }

    /**
     * Creates class_Usage only when the table is absent, adding columns in the order of
     * FIELD_NAMES: strings are nullable, integers and booleans are not. If the table already
     * exists it is returned as is, without any check of its columns; checking is validateTable's
     * job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Usage")) {
            Table table = transaction.getTable("class_Usage");
            // The third argument marks nullability. It is true for every string column and false
            // for every integer and boolean column, which is the same rule validateTable enforces.
            table.addColumn(RealmFieldType.STRING, "bundleName", true);
            table.addColumn(RealmFieldType.STRING, "bundleType", true);
            table.addColumn(RealmFieldType.INTEGER, "daysProgress", false);
            table.addColumn(RealmFieldType.INTEGER, "daysRemaining", false);
            table.addColumn(RealmFieldType.STRING, "daysRemainingLabel", true);
            // A link column needs its target table to exist, so class_Amount is created first when
            // missing, before the link is added.
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            // exceededCost is the only column that refers to another table. It stores one row
            // index in class_Amount per Usage row.
            table.addColumnLink(RealmFieldType.OBJECT, "exceededCost", transaction.getTable("class_Amount"));
            table.addColumn(RealmFieldType.INTEGER, "remainingUnits", false);
            table.addColumn(RealmFieldType.STRING, "remainingUnitsLabel", true);
            table.addColumn(RealmFieldType.STRING, "remainingUnitsSuffix", true);
            table.addColumn(RealmFieldType.BOOLEAN, "showUpgrade", false);
            table.addColumn(RealmFieldType.INTEGER, "totalUnits", false);
            table.addColumn(RealmFieldType.INTEGER, "unitsProgress", false);
            table.addColumn(RealmFieldType.STRING, "usedUnitsLabel", true);
            table.addColumn(RealmFieldType.BOOLEAN, "unlimited", false);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned without any change, even if its columns differ from the
        // ones added above.
        return transaction.getTable("class_Usage");
    }

    /**
     * Checks an existing file's class_Usage table against the model and throws
     * RealmMigrationNeededException, carrying the file path, at the first mismatch. On success it
     * returns the column indices the proxies use.
     */
    public static UsageColumnInfo validateTable(ImplicitTransaction transaction) {
        // A file without the table fails at once, before any column is examined.
        if (!transaction.hasTable("class_Usage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Usage' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Usage");
        final long columnCount = table.getColumnCount();
        // The count must be exactly 14, so extra columns fail as well as missing ones. A table
        // holding all fourteen expected columns plus one more, 15 in total, is rejected here.
        if (columnCount != 14) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + columnCount);
        }
        // Builds a name-to-type map from every column once, so each field check below is a map
        // lookup rather than a scan.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below ask the table
        // about each column by the index it resolves.
        final UsageColumnInfo columnInfo = new UsageColumnInfo(transaction.getPath(), table);

        // Each field goes through the same three checks in turn: the name exists, the type
        // matches, then the nullability matches.
        if (!columnTypes.containsKey("bundleName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bundleName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bundleName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bundleName' in existing Realm file.");
        }
        // String fields must be nullable columns, because the setters store null with setNull.
        if (!table.isColumnNullable(columnInfo.bundleNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bundleName' is required. Either set @Required to field 'bundleName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bundleType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bundleType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bundleType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bundleType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bundleTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bundleType' is required. Either set @Required to field 'bundleType' or migrate using RealmObjectSchema.setNullable().");
        }
        // Integer fields are checked the same way, but with the opposite nullability rule.
        if (!columnTypes.containsKey("daysProgress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'daysProgress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("daysProgress") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'daysProgress' in existing Realm file.");
        }
        // Primitive int fields must map to non-nullable columns, since an int cannot hold a
        // database null. A nullable column fails here.
        if (table.isColumnNullable(columnInfo.daysProgressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'daysProgress' does support null values in the existing Realm file. Use corresponding boxed type for field 'daysProgress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("daysRemaining")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'daysRemaining' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("daysRemaining") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'daysRemaining' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.daysRemainingIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'daysRemaining' does support null values in the existing Realm file. Use corresponding boxed type for field 'daysRemaining' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("daysRemainingLabel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'daysRemainingLabel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("daysRemainingLabel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'daysRemainingLabel' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.daysRemainingLabelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'daysRemainingLabel' is required. Either set @Required to field 'daysRemainingLabel' or migrate using RealmObjectSchema.setNullable().");
        }
        // The link field's checks differ from the others: its type must be OBJECT, the target
        // class table must exist, and the link must point at a table with the same schema.
        if (!columnTypes.containsKey("exceededCost")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'exceededCost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("exceededCost") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'exceededCost'");
        }
        // The link can only be checked once the target table is known to exist, so its absence is
        // reported first.
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'exceededCost'");
        }
        Table table_6 = transaction.getTable("class_Amount");
        // Compares the schema of the table the column actually links to with the current
        // class_Amount table, rejecting a link aimed at a different shape of table.
        if (!table.getLinkTarget(columnInfo.exceededCostIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'exceededCost': '" + table.getLinkTarget(columnInfo.exceededCostIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        // The checks return to the plain pattern for the remaining integer, string and boolean
        // fields.
        if (!columnTypes.containsKey("remainingUnits")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remainingUnits' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("remainingUnits") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'remainingUnits' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.remainingUnitsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'remainingUnits' does support null values in the existing Realm file. Use corresponding boxed type for field 'remainingUnits' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("remainingUnitsLabel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remainingUnitsLabel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("remainingUnitsLabel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remainingUnitsLabel' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.remainingUnitsLabelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'remainingUnitsLabel' is required. Either set @Required to field 'remainingUnitsLabel' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("remainingUnitsSuffix")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remainingUnitsSuffix' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("remainingUnitsSuffix") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remainingUnitsSuffix' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.remainingUnitsSuffixIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'remainingUnitsSuffix' is required. Either set @Required to field 'remainingUnitsSuffix' or migrate using RealmObjectSchema.setNullable().");
        }
        // Boolean fields follow the integer rule: they must be present, of type BOOLEAN, and not
        // nullable.
        if (!columnTypes.containsKey("showUpgrade")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'showUpgrade' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("showUpgrade") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'showUpgrade' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.showUpgradeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'showUpgrade' does support null values in the existing Realm file. Use corresponding boxed type for field 'showUpgrade' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalUnits")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalUnits' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalUnits") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'totalUnits' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.totalUnitsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'totalUnits' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalUnits' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("unitsProgress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'unitsProgress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unitsProgress") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'unitsProgress' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.unitsProgressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'unitsProgress' does support null values in the existing Realm file. Use corresponding boxed type for field 'unitsProgress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("usedUnitsLabel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'usedUnitsLabel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usedUnitsLabel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'usedUnitsLabel' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usedUnitsLabelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'usedUnitsLabel' is required. Either set @Required to field 'usedUnitsLabel' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("unlimited")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'unlimited' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unlimited") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'unlimited' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.unlimitedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'unlimited' does support null values in the existing Realm file. Use corresponding boxed type for field 'unlimited' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all fourteen fields passed. This info object is what the accessors
        // later index with.
        return columnInfo;
    }

    /**
     * The same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_Usage";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always adds a new Usage row through createObject and then fills only the keys present in the
     * JSON. Absent keys keep the new row's defaults. The update flag only reaches the nested
     * Amount call. If an exception is thrown partway through, the row created at the start stays
     * in the write transaction unless the caller cancels it.
     */
    public static nl.belsavo.belstatus.database.model.usage.Usage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // createObject adds the row at once, so this method has to run inside a Realm write
        // transaction.
        final nl.belsavo.belstatus.database.model.usage.Usage obj = realm.createObject(nl.belsavo.belstatus.database.model.usage.Usage.class);
        // has() is true even for an explicit JSON null, so isNull() is what tells "set to null"
        // apart from "not mentioned".
        if (json.has("bundleName")) {
            // Sets the value to null when the JSON value is null; otherwise the string is written
            // through the proxy's setter.
            if (json.isNull("bundleName")) {
                ((UsageRealmProxyInterface) obj).realmSet$bundleName(null);
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$bundleName((String) json.getString("bundleName"));
            }
        }
        // Handled exactly like bundleName.
        if (json.has("bundleType")) {
            if (json.isNull("bundleType")) {
                ((UsageRealmProxyInterface) obj).realmSet$bundleType(null);
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$bundleType((String) json.getString("bundleType"));
            }
        }
        // For a primitive field an explicit null cannot be stored. With {"daysProgress": null}
        // this throws, while leaving the key out keeps the default.
        if (json.has("daysProgress")) {
            if (json.isNull("daysProgress")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'daysProgress' to null.");
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$daysProgress((int) json.getInt("daysProgress"));
            }
        }
        // Same primitive null rule as daysProgress.
        if (json.has("daysRemaining")) {
            if (json.isNull("daysRemaining")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'daysRemaining' to null.");
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$daysRemaining((int) json.getInt("daysRemaining"));
            }
        }
        // A nullable string: explicit null is stored as null.
        if (json.has("daysRemainingLabel")) {
            if (json.isNull("daysRemainingLabel")) {
                ((UsageRealmProxyInterface) obj).realmSet$daysRemainingLabel(null);
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$daysRemainingLabel((String) json.getString("daysRemainingLabel"));
            }
        }
        // An explicit null removes the link. An object value is turned into a new or updated
        // Amount first and then linked.
        if (json.has("exceededCost")) {
            if (json.isNull("exceededCost")) {
                ((UsageRealmProxyInterface) obj).realmSet$exceededCost(null);
            } else {
                // Recurses into the nested JSON object through AmountRealmProxy and passes the
                // update flag along. Its result is then linked through the validating setter.
                nl.belsavo.belstatus.database.model.cost.Amount exceededCostObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("exceededCost"), update);
                ((UsageRealmProxyInterface) obj).realmSet$exceededCost(exceededCostObj);
            }
        }
        // Primitive field, so an explicit null throws.
        if (json.has("remainingUnits")) {
            if (json.isNull("remainingUnits")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remainingUnits' to null.");
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$remainingUnits((int) json.getInt("remainingUnits"));
            }
        }
        // Nullable string, so an explicit null is kept as null.
        if (json.has("remainingUnitsLabel")) {
            if (json.isNull("remainingUnitsLabel")) {
                ((UsageRealmProxyInterface) obj).realmSet$remainingUnitsLabel(null);
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$remainingUnitsLabel((String) json.getString("remainingUnitsLabel"));
            }
        }
        // Same handling as the other nullable strings.
        if (json.has("remainingUnitsSuffix")) {
            if (json.isNull("remainingUnitsSuffix")) {
                ((UsageRealmProxyInterface) obj).realmSet$remainingUnitsSuffix(null);
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$remainingUnitsSuffix((String) json.getString("remainingUnitsSuffix"));
            }
        }
        // The boolean field also rejects an explicit null.
        if (json.has("showUpgrade")) {
            if (json.isNull("showUpgrade")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showUpgrade' to null.");
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$showUpgrade((boolean) json.getBoolean("showUpgrade"));
            }
        }
        // An explicit null on this integer field throws IllegalArgumentException.
        if (json.has("totalUnits")) {
            if (json.isNull("totalUnits")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalUnits' to null.");
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$totalUnits((int) json.getInt("totalUnits"));
            }
        }
        // As with totalUnits, null is refused.
        if (json.has("unitsProgress")) {
            if (json.isNull("unitsProgress")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unitsProgress' to null.");
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$unitsProgress((int) json.getInt("unitsProgress"));
            }
        }
        // Nullable string handling.
        if (json.has("usedUnitsLabel")) {
            if (json.isNull("usedUnitsLabel")) {
                ((UsageRealmProxyInterface) obj).realmSet$usedUnitsLabel(null);
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$usedUnitsLabel((String) json.getString("usedUnitsLabel"));
            }
        }
        // The primitive boolean refuses null.
        if (json.has("unlimited")) {
            if (json.isNull("unlimited")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unlimited' to null.");
            } else {
                ((UsageRealmProxyInterface) obj).realmSet$unlimited((boolean) json.getBoolean("unlimited"));
            }
        }
        // Returns the managed object; it was already part of the Realm before any field was set.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a newly created row. Keys may appear in any order;
     * a repeated key overwrites the earlier value, and unknown keys are skipped. There is no
     * update flag here, so the nested Amount is always created rather than updated.
     */
    public static nl.belsavo.belstatus.database.model.usage.Usage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row exists before parsing starts, so a parse error leaves it in the open
        // transaction.
        final nl.belsavo.belstatus.database.model.usage.Usage obj = realm.createObject(nl.belsavo.belstatus.database.model.usage.Usage.class);
        // The reader must be positioned at the start of an object. Parsing ends at the matching
        // endObject below.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("bundleName")) {
                // peek() looks at the next token without using it up, so the null branch must
                // consume it with skipValue.
                if (reader.peek() == JsonToken.NULL) {
                    // Consuming the null token keeps the reader aligned on the next name before
                    // the setter runs.
                    reader.skipValue();
                    ((UsageRealmProxyInterface) obj).realmSet$bundleName(null);
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$bundleName((String) reader.nextString());
                }
            } else if (name.equals("bundleType")) {
                // Same peek-then-skip pattern for null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageRealmProxyInterface) obj).realmSet$bundleType(null);
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$bundleType((String) reader.nextString());
                }
            } else if (name.equals("daysProgress")) {
                // The null token is consumed and then rejected, because the field is a primitive.
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue runs before the throw, but the exception still ends the parse; any
                    // later fields are not read.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'daysProgress' to null.");
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$daysProgress((int) reader.nextInt());
                }
            } else if (name.equals("daysRemaining")) {
                // Primitive field: null is consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'daysRemaining' to null.");
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$daysRemaining((int) reader.nextInt());
                }
            } else if (name.equals("daysRemainingLabel")) {
                // A null here is stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageRealmProxyInterface) obj).realmSet$daysRemainingLabel(null);
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$daysRemainingLabel((String) reader.nextString());
                }
            } else if (name.equals("exceededCost")) {
                // A null value removes the link; an object value is parsed as a nested Amount.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageRealmProxyInterface) obj).realmSet$exceededCost(null);
                } else {
                    // The nested parser reads the entire inner object from the same reader and
                    // returns with the reader placed after it, so the loop can continue with the
                    // next name.
                    nl.belsavo.belstatus.database.model.cost.Amount exceededCostObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((UsageRealmProxyInterface) obj).realmSet$exceededCost(exceededCostObj);
                }
            } else if (name.equals("remainingUnits")) {
                // Null is rejected for this primitive.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'remainingUnits' to null.");
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$remainingUnits((int) reader.nextInt());
                }
            } else if (name.equals("remainingUnitsLabel")) {
                // A null here is stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageRealmProxyInterface) obj).realmSet$remainingUnitsLabel(null);
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$remainingUnitsLabel((String) reader.nextString());
                }
            } else if (name.equals("remainingUnitsSuffix")) {
                // A null here is stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageRealmProxyInterface) obj).realmSet$remainingUnitsSuffix(null);
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$remainingUnitsSuffix((String) reader.nextString());
                }
            } else if (name.equals("showUpgrade")) {
                // A null boolean is rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showUpgrade' to null.");
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$showUpgrade((boolean) reader.nextBoolean());
                }
            } else if (name.equals("totalUnits")) {
                // Null is rejected for totalUnits.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalUnits' to null.");
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$totalUnits((int) reader.nextInt());
                }
            } else if (name.equals("unitsProgress")) {
                // Null is rejected for unitsProgress.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unitsProgress' to null.");
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$unitsProgress((int) reader.nextInt());
                }
            } else if (name.equals("usedUnitsLabel")) {
                // Null stays null for usedUnitsLabel.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UsageRealmProxyInterface) obj).realmSet$usedUnitsLabel(null);
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$usedUnitsLabel((String) reader.nextString());
                }
            } else if (name.equals("unlimited")) {
                // Null is rejected for unlimited.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unlimited' to null.");
                } else {
                    ((UsageRealmProxyInterface) obj).realmSet$unlimited((boolean) reader.nextBoolean());
                }
            } else {
                // An unrecognised key has its value skipped whole, including any nested object or
                // array, so parsing continues at the next key.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for any enclosing
        // parser.
        reader.endObject();
        return obj;
    }

    /**
     * Decides whether object needs copying into realm. A managed object from another thread is
     * refused; a managed object whose Realm has the same path is returned unchanged; anything else
     * is looked up in the cache or copied.
     */
    public static nl.belsavo.belstatus.database.model.usage.Usage copyOrUpdate(Realm realm, nl.belsavo.belstatus.database.model.usage.Usage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rows cannot be shared across threads, so a managed object with a different threadId is
        // rejected before any of its fields are read.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the same file, so the object is already stored there and is returned
        // without creating a row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to the copies made earlier in the same operation, so an
        // object met twice yields one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (nl.belsavo.belstatus.database.model.usage.Usage) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new Usage row and copies every field from newObject through its accessors. The
     * exceededCost link is copied recursively, with already-copied Amounts reused from the cache.
     * The update flag is only passed on to copyOrUpdate for the Amount.
     */
    public static nl.belsavo.belstatus.database.model.usage.Usage copy(Realm realm, nl.belsavo.belstatus.database.model.usage.Usage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The cache is checked again here, because copy can also be called directly and not only
        // through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (nl.belsavo.belstatus.database.model.usage.Usage) cachedRealmObject;
        } else {
            // A new row is always created; nothing here looks for an existing row to update.
            nl.belsavo.belstatus.database.model.usage.Usage realmObject = realm.createObject(nl.belsavo.belstatus.database.model.usage.Usage.class);
            // The copy is registered before any field is copied, so a reference to the same source
            // reached during the recursion below resolves to this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((UsageRealmProxyInterface) realmObject).realmSet$bundleName(((UsageRealmProxyInterface) newObject).realmGet$bundleName());
            ((UsageRealmProxyInterface) realmObject).realmSet$bundleType(((UsageRealmProxyInterface) newObject).realmGet$bundleType());
            ((UsageRealmProxyInterface) realmObject).realmSet$daysProgress(((UsageRealmProxyInterface) newObject).realmGet$daysProgress());
            ((UsageRealmProxyInterface) realmObject).realmSet$daysRemaining(((UsageRealmProxyInterface) newObject).realmGet$daysRemaining());
            ((UsageRealmProxyInterface) realmObject).realmSet$daysRemainingLabel(((UsageRealmProxyInterface) newObject).realmGet$daysRemainingLabel());
            // The link needs its own handling: an Amount copied earlier in this operation is
            // reused, any other Amount goes through copyOrUpdate, and null clears the link.
            nl.belsavo.belstatus.database.model.cost.Amount exceededCostObj = ((UsageRealmProxyInterface) newObject).realmGet$exceededCost();
            if (exceededCostObj != null) {
                // A cache hit is the managed copy of that Amount, which the setter accepts because
                // it belongs to this Realm.
                nl.belsavo.belstatus.database.model.cost.Amount cacheexceededCost = (nl.belsavo.belstatus.database.model.cost.Amount) cache.get(exceededCostObj);
                if (cacheexceededCost != null) {
                    ((UsageRealmProxyInterface) realmObject).realmSet$exceededCost(cacheexceededCost);
                } else {
                    ((UsageRealmProxyInterface) realmObject).realmSet$exceededCost(AmountRealmProxy.copyOrUpdate(realm, exceededCostObj, update, cache));
                }
            } else {
                ((UsageRealmProxyInterface) realmObject).realmSet$exceededCost(null);
            }
            ((UsageRealmProxyInterface) realmObject).realmSet$remainingUnits(((UsageRealmProxyInterface) newObject).realmGet$remainingUnits());
            ((UsageRealmProxyInterface) realmObject).realmSet$remainingUnitsLabel(((UsageRealmProxyInterface) newObject).realmGet$remainingUnitsLabel());
            ((UsageRealmProxyInterface) realmObject).realmSet$remainingUnitsSuffix(((UsageRealmProxyInterface) newObject).realmGet$remainingUnitsSuffix());
            ((UsageRealmProxyInterface) realmObject).realmSet$showUpgrade(((UsageRealmProxyInterface) newObject).realmGet$showUpgrade());
            ((UsageRealmProxyInterface) realmObject).realmSet$totalUnits(((UsageRealmProxyInterface) newObject).realmGet$totalUnits());
            ((UsageRealmProxyInterface) realmObject).realmSet$unitsProgress(((UsageRealmProxyInterface) newObject).realmGet$unitsProgress());
            ((UsageRealmProxyInterface) realmObject).realmSet$usedUnitsLabel(((UsageRealmProxyInterface) newObject).realmGet$usedUnitsLabel());
            ((UsageRealmProxyInterface) realmObject).realmSet$unlimited(((UsageRealmProxyInterface) newObject).realmGet$unlimited());
            // Returns the managed copy. Later changes to newObject are not reflected in it.
            return realmObject;
        }
    }

    /**
     * Writes one Usage into a new row through the native table pointer, without creating a proxy,
     * and returns the new row index. Null strings and a null link are skipped, so those cells keep
     * the values of a freshly added row. The cache maps objects to row indices, so a shared Amount
     * is inserted once.
     */
    public static long insert(Realm realm, nl.belsavo.belstatus.database.model.usage.Usage object, java.util.Map<RealmModel,Long> cache) {
        Table table = realm.getTable(nl.belsavo.belstatus.database.model.usage.Usage.class);
        // The raw pointer lets every column write below go straight to the native table.
        long tableNativePtr = table.getNativeTablePointer();
        // The column indices come from the Realm's schema, so the table must already have been
        // validated for this Realm.
        UsageColumnInfo columnInfo = (UsageColumnInfo) realm.schema.getColumnInfo(nl.belsavo.belstatus.database.model.usage.Usage.class);
        // Appends exactly one empty row; the index it returns is where every value below is
        // written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Recorded before the link is processed, so a later reference to this same object in the
        // operation maps to this row.
        cache.put(object, rowIndex);
        String realmGet$bundleName = ((UsageRealmProxyInterface)object).realmGet$bundleName();
        // A null string is skipped rather than written, unlike in insertOrUpdate.
        if (realmGet$bundleName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bundleNameIndex, rowIndex, realmGet$bundleName);
        }
        String realmGet$bundleType = ((UsageRealmProxyInterface)object).realmGet$bundleType();
        if (realmGet$bundleType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bundleTypeIndex, rowIndex, realmGet$bundleType);
        }
        // Primitive fields are always written, because they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.daysProgressIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$daysProgress());
        Table.nativeSetLong(tableNativePtr, columnInfo.daysRemainingIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$daysRemaining());
        String realmGet$daysRemainingLabel = ((UsageRealmProxyInterface)object).realmGet$daysRemainingLabel();
        if (realmGet$daysRemainingLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.daysRemainingLabelIndex, rowIndex, realmGet$daysRemainingLabel);
        }

        // Only a non-null Amount adds a link; otherwise the link cell is left as added.
        nl.belsavo.belstatus.database.model.cost.Amount exceededCostObj = ((UsageRealmProxyInterface)object).realmGet$exceededCost();
        if (exceededCostObj != null) {
            // A cached index means this Amount already has a row from earlier in the operation.
            // Otherwise it is inserted now, which also records it in the cache.
            Long cacheexceededCost = cache.get(exceededCostObj);
            if (cacheexceededCost == null) {
                cacheexceededCost = AmountRealmProxy.insert(realm, exceededCostObj, cache);
            }
            // Links the new Usage row to the Amount's row index.
            Table.nativeSetLink(tableNativePtr, columnInfo.exceededCostIndex, rowIndex, cacheexceededCost);
        }
        // The remaining primitives and strings follow the same rules: primitives always written,
        // null strings skipped.
        Table.nativeSetLong(tableNativePtr, columnInfo.remainingUnitsIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$remainingUnits());
        String realmGet$remainingUnitsLabel = ((UsageRealmProxyInterface)object).realmGet$remainingUnitsLabel();
        if (realmGet$remainingUnitsLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remainingUnitsLabelIndex, rowIndex, realmGet$remainingUnitsLabel);
        }
        String realmGet$remainingUnitsSuffix = ((UsageRealmProxyInterface)object).realmGet$remainingUnitsSuffix();
        if (realmGet$remainingUnitsSuffix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remainingUnitsSuffixIndex, rowIndex, realmGet$remainingUnitsSuffix);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showUpgradeIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$showUpgrade());
        Table.nativeSetLong(tableNativePtr, columnInfo.totalUnitsIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$totalUnits());
        Table.nativeSetLong(tableNativePtr, columnInfo.unitsProgressIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$unitsProgress());
        String realmGet$usedUnitsLabel = ((UsageRealmProxyInterface)object).realmGet$usedUnitsLabel();
        if (realmGet$usedUnitsLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usedUnitsLabelIndex, rowIndex, realmGet$usedUnitsLabel);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unlimitedIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$unlimited());
        // The returned index is the row just added; the caller can cache it or link to it.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It resolves the table, the pointer and the column indices once for the
     * whole iterator. Objects already in the cache are skipped, so if the iterator yields A, A, B
     * only two rows are added, and an object linked from somewhere earlier is not written twice.
     */
    public static void insert(Realm realm, java.util.Iterator<? extends RealmModel> objects, java.util.Map<RealmModel,Long> cache) {
        Table table = realm.getTable(nl.belsavo.belstatus.database.model.usage.Usage.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageColumnInfo columnInfo = (UsageColumnInfo) realm.schema.getColumnInfo(nl.belsavo.belstatus.database.model.usage.Usage.class);
        // One variable is reused for each element. Every element is cast to Usage, so the iterator
        // must yield only Usage objects.
        nl.belsavo.belstatus.database.model.usage.Usage object = null;
        while (objects.hasNext()) {
            object = (nl.belsavo.belstatus.database.model.usage.Usage) objects.next();
            // The containsKey test is what makes duplicates within the same operation write a
            // single row.
            if(!cache.containsKey(object)) {
                // Each new object gets exactly one appended row.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                // Cached immediately, for the same reason as in the single-object insert.
                cache.put(object, rowIndex);
                String realmGet$bundleName = ((UsageRealmProxyInterface)object).realmGet$bundleName();
                // Null strings are skipped, as in the single-object insert.
                if (realmGet$bundleName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bundleNameIndex, rowIndex, realmGet$bundleName);
                }
                String realmGet$bundleType = ((UsageRealmProxyInterface)object).realmGet$bundleType();
                if (realmGet$bundleType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bundleTypeIndex, rowIndex, realmGet$bundleType);
                }
                // Primitives are written unconditionally.
                Table.nativeSetLong(tableNativePtr, columnInfo.daysProgressIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$daysProgress());
                Table.nativeSetLong(tableNativePtr, columnInfo.daysRemainingIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$daysRemaining());
                String realmGet$daysRemainingLabel = ((UsageRealmProxyInterface)object).realmGet$daysRemainingLabel();
                if (realmGet$daysRemainingLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.daysRemainingLabelIndex, rowIndex, realmGet$daysRemainingLabel);
                }

                // A missing Amount leaves the link unset.
                nl.belsavo.belstatus.database.model.cost.Amount exceededCostObj = ((UsageRealmProxyInterface)object).realmGet$exceededCost();
                if (exceededCostObj != null) {
                    // An Amount seen earlier reuses its row index; a new one is inserted and
                    // cached.
                    Long cacheexceededCost = cache.get(exceededCostObj);
                    if (cacheexceededCost == null) {
                        cacheexceededCost = AmountRealmProxy.insert(realm, exceededCostObj, cache);
                    }
                    // Sets the link through the Table object rather than the native call used
                    // elsewhere, with the same column and row.
                    table.setLink(columnInfo.exceededCostIndex, rowIndex, cacheexceededCost);
                }
                // The rest of the row is written with the same null-skipping rule.
                Table.nativeSetLong(tableNativePtr, columnInfo.remainingUnitsIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$remainingUnits());
                String realmGet$remainingUnitsLabel = ((UsageRealmProxyInterface)object).realmGet$remainingUnitsLabel();
                if (realmGet$remainingUnitsLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remainingUnitsLabelIndex, rowIndex, realmGet$remainingUnitsLabel);
                }
                String realmGet$remainingUnitsSuffix = ((UsageRealmProxyInterface)object).realmGet$remainingUnitsSuffix();
                if (realmGet$remainingUnitsSuffix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remainingUnitsSuffixIndex, rowIndex, realmGet$remainingUnitsSuffix);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.showUpgradeIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$showUpgrade());
                Table.nativeSetLong(tableNativePtr, columnInfo.totalUnitsIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$totalUnits());
                Table.nativeSetLong(tableNativePtr, columnInfo.unitsProgressIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$unitsProgress());
                String realmGet$usedUnitsLabel = ((UsageRealmProxyInterface)object).realmGet$usedUnitsLabel();
                if (realmGet$usedUnitsLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usedUnitsLabelIndex, rowIndex, realmGet$usedUnitsLabel);
                }
                // Last column of the row; the loop then moves to the next object.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.unlimitedIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$unlimited());
            }
        }
    }

    /**
     * Like insert, but every column is written explicitly: a null string becomes a database null
     * and a null Amount removes the link. The Amount goes through insertOrUpdate. Nothing here
     * looks up an existing row, so each call still appends one new row and returns its index.
     */
    public static long insertOrUpdate(Realm realm, nl.belsavo.belstatus.database.model.usage.Usage object, java.util.Map<RealmModel,Long> cache) {
        Table table = realm.getTable(nl.belsavo.belstatus.database.model.usage.Usage.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageColumnInfo columnInfo = (UsageColumnInfo) realm.schema.getColumnInfo(nl.belsavo.belstatus.database.model.usage.Usage.class);
        // A new row is appended on every call, whatever the object's contents.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The cache entry points at the row just added.
        cache.put(object, rowIndex);
        String realmGet$bundleName = ((UsageRealmProxyInterface)object).realmGet$bundleName();
        if (realmGet$bundleName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bundleNameIndex, rowIndex, realmGet$bundleName);
        } else {
            // Unlike insert, a null is written out explicitly, so the cell is null whatever it
            // held before.
            Table.nativeSetNull(tableNativePtr, columnInfo.bundleNameIndex, rowIndex);
        }
        String realmGet$bundleType = ((UsageRealmProxyInterface)object).realmGet$bundleType();
        if (realmGet$bundleType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bundleTypeIndex, rowIndex, realmGet$bundleType);
        } else {
            // An explicit null for bundleType.
            Table.nativeSetNull(tableNativePtr, columnInfo.bundleTypeIndex, rowIndex);
        }
        // Primitives are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.daysProgressIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$daysProgress());
        Table.nativeSetLong(tableNativePtr, columnInfo.daysRemainingIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$daysRemaining());
        String realmGet$daysRemainingLabel = ((UsageRealmProxyInterface)object).realmGet$daysRemainingLabel();
        if (realmGet$daysRemainingLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.daysRemainingLabelIndex, rowIndex, realmGet$daysRemainingLabel);
        } else {
            // A null label is written explicitly.
            Table.nativeSetNull(tableNativePtr, columnInfo.daysRemainingLabelIndex, rowIndex);
        }
        // The link is handled with explicit clearing in the null case.
        nl.belsavo.belstatus.database.model.cost.Amount exceededCostObj = ((UsageRealmProxyInterface)object).realmGet$exceededCost();
        if (exceededCostObj != null) {
            Long cacheexceededCost = cache.get(exceededCostObj);
            if (cacheexceededCost == null) {
                // An Amount not yet in the cache goes through the insertOrUpdate path, not insert.
                cacheexceededCost = AmountRealmProxy.insertOrUpdate(realm, exceededCostObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exceededCostIndex, rowIndex, cacheexceededCost);
        } else {
            // Clearing the link explicitly keeps the no-Amount case symmetric with how strings are
            // handled here.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.exceededCostIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.remainingUnitsIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$remainingUnits());
        String realmGet$remainingUnitsLabel = ((UsageRealmProxyInterface)object).realmGet$remainingUnitsLabel();
        if (realmGet$remainingUnitsLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remainingUnitsLabelIndex, rowIndex, realmGet$remainingUnitsLabel);
        } else {
            // A null string is written out explicitly for each remaining string column.
            Table.nativeSetNull(tableNativePtr, columnInfo.remainingUnitsLabelIndex, rowIndex);
        }
        String realmGet$remainingUnitsSuffix = ((UsageRealmProxyInterface)object).realmGet$remainingUnitsSuffix();
        if (realmGet$remainingUnitsSuffix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remainingUnitsSuffixIndex, rowIndex, realmGet$remainingUnitsSuffix);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remainingUnitsSuffixIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showUpgradeIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$showUpgrade());
        Table.nativeSetLong(tableNativePtr, columnInfo.totalUnitsIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$totalUnits());
        Table.nativeSetLong(tableNativePtr, columnInfo.unitsProgressIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$unitsProgress());
        String realmGet$usedUnitsLabel = ((UsageRealmProxyInterface)object).realmGet$usedUnitsLabel();
        if (realmGet$usedUnitsLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usedUnitsLabelIndex, rowIndex, realmGet$usedUnitsLabel);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usedUnitsLabelIndex, rowIndex);
        }
        // Last column; the new row's index is returned next.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unlimitedIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$unlimited());
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same per-object rules and the same skip for objects
     * already in the cache.
     */
    public static void insertOrUpdate(Realm realm, java.util.Iterator<? extends RealmModel> objects, java.util.Map<RealmModel,Long> cache) {
        Table table = realm.getTable(nl.belsavo.belstatus.database.model.usage.Usage.class);
        long tableNativePtr = table.getNativeTablePointer();
        UsageColumnInfo columnInfo = (UsageColumnInfo) realm.schema.getColumnInfo(nl.belsavo.belstatus.database.model.usage.Usage.class);
        nl.belsavo.belstatus.database.model.usage.Usage object = null;
        while (objects.hasNext()) {
            object = (nl.belsavo.belstatus.database.model.usage.Usage) objects.next();
            // Duplicates in the iterator, or objects written earlier in the operation, are not
            // given a second row.
            if(!cache.containsKey(object)) {
                // One appended row per uncached object.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$bundleName = ((UsageRealmProxyInterface)object).realmGet$bundleName();
                if (realmGet$bundleName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bundleNameIndex, rowIndex, realmGet$bundleName);
                } else {
                    // A null string is written explicitly, as in the single-object form.
                    Table.nativeSetNull(tableNativePtr, columnInfo.bundleNameIndex, rowIndex);
                }
                String realmGet$bundleType = ((UsageRealmProxyInterface)object).realmGet$bundleType();
                if (realmGet$bundleType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bundleTypeIndex, rowIndex, realmGet$bundleType);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bundleTypeIndex, rowIndex);
                }
                // Primitive columns are always set.
                Table.nativeSetLong(tableNativePtr, columnInfo.daysProgressIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$daysProgress());
                Table.nativeSetLong(tableNativePtr, columnInfo.daysRemainingIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$daysRemaining());
                String realmGet$daysRemainingLabel = ((UsageRealmProxyInterface)object).realmGet$daysRemainingLabel();
                if (realmGet$daysRemainingLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.daysRemainingLabelIndex, rowIndex, realmGet$daysRemainingLabel);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.daysRemainingLabelIndex, rowIndex);
                }

                // Null clears the link; otherwise the Amount is reused from the cache or written
                // through insertOrUpdate.
                nl.belsavo.belstatus.database.model.cost.Amount exceededCostObj = ((UsageRealmProxyInterface)object).realmGet$exceededCost();
                if (exceededCostObj != null) {
                    Long cacheexceededCost = cache.get(exceededCostObj);
                    if (cacheexceededCost == null) {
                        // Recursion records the Amount in the same cache, so a later Usage sharing
                        // it links to the same row.
                        cacheexceededCost = AmountRealmProxy.insertOrUpdate(realm, exceededCostObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.exceededCostIndex, rowIndex, cacheexceededCost);
                } else {
                    // An explicit clear when there is no Amount.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.exceededCostIndex, rowIndex);
                }
                // The remaining columns are written with explicit nulls.
                Table.nativeSetLong(tableNativePtr, columnInfo.remainingUnitsIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$remainingUnits());
                String realmGet$remainingUnitsLabel = ((UsageRealmProxyInterface)object).realmGet$remainingUnitsLabel();
                if (realmGet$remainingUnitsLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remainingUnitsLabelIndex, rowIndex, realmGet$remainingUnitsLabel);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remainingUnitsLabelIndex, rowIndex);
                }
                String realmGet$remainingUnitsSuffix = ((UsageRealmProxyInterface)object).realmGet$remainingUnitsSuffix();
                if (realmGet$remainingUnitsSuffix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remainingUnitsSuffixIndex, rowIndex, realmGet$remainingUnitsSuffix);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remainingUnitsSuffixIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.showUpgradeIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$showUpgrade());
                Table.nativeSetLong(tableNativePtr, columnInfo.totalUnitsIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$totalUnits());
                Table.nativeSetLong(tableNativePtr, columnInfo.unitsProgressIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$unitsProgress());
                String realmGet$usedUnitsLabel = ((UsageRealmProxyInterface)object).realmGet$usedUnitsLabel();
                if (realmGet$usedUnitsLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usedUnitsLabelIndex, rowIndex, realmGet$usedUnitsLabel);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usedUnitsLabelIndex, rowIndex);
                }
                // Last column of this object's row.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.unlimitedIndex, rowIndex, ((UsageRealmProxyInterface)object).realmGet$unlimited());
            }
        }
    }

    /**
     * Builds an unmanaged Usage holding the managed object's current values, and follows the
     * exceededCost link down to maxDepth. A null input, or a depth beyond maxDepth, returns null.
     * With maxDepth 0 the Usage is copied at depth 0, but its Amount is requested at depth 1 and
     * comes back null, so the copy has no exceededCost.
     */
    public static nl.belsavo.belstatus.database.model.usage.Usage createDetachedCopy(nl.belsavo.belstatus.database.model.usage.Usage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth limit applies to this object itself, so a link reached past maxDepth becomes
        // null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object and remembers the shallowest depth at which it
        // was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        nl.belsavo.belstatus.database.model.usage.Usage unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // If it was already copied at this depth or a shallower one, that copy has at
                // least as many levels filled in, so it is reused.
                return (nl.belsavo.belstatus.database.model.usage.Usage)cachedObject.object;
            } else {
                // If it was first met deeper, the same unmanaged instance is refilled from this
                // shallower depth so that more linked levels get copied. Updating minDepth records
                // that.
                unmanagedObject = (nl.belsavo.belstatus.database.model.usage.Usage)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new unmanaged object is cached before its fields are copied, so a reference back
            // to the same source during the recursion resolves to it.
            unmanagedObject = new nl.belsavo.belstatus.database.model.usage.Usage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$bundleName(((UsageRealmProxyInterface) realmObject).realmGet$bundleName());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$bundleType(((UsageRealmProxyInterface) realmObject).realmGet$bundleType());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$daysProgress(((UsageRealmProxyInterface) realmObject).realmGet$daysProgress());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$daysRemaining(((UsageRealmProxyInterface) realmObject).realmGet$daysRemaining());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$daysRemainingLabel(((UsageRealmProxyInterface) realmObject).realmGet$daysRemainingLabel());

        // Deep copy of exceededCost
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$exceededCost(AmountRealmProxy.createDetachedCopy(((UsageRealmProxyInterface) realmObject).realmGet$exceededCost(), currentDepth + 1, maxDepth, cache));
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$remainingUnits(((UsageRealmProxyInterface) realmObject).realmGet$remainingUnits());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$remainingUnitsLabel(((UsageRealmProxyInterface) realmObject).realmGet$remainingUnitsLabel());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$remainingUnitsSuffix(((UsageRealmProxyInterface) realmObject).realmGet$remainingUnitsSuffix());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$showUpgrade(((UsageRealmProxyInterface) realmObject).realmGet$showUpgrade());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$totalUnits(((UsageRealmProxyInterface) realmObject).realmGet$totalUnits());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$unitsProgress(((UsageRealmProxyInterface) realmObject).realmGet$unitsProgress());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$usedUnitsLabel(((UsageRealmProxyInterface) realmObject).realmGet$usedUnitsLabel());
        ((UsageRealmProxyInterface) unmanagedObject).realmSet$unlimited(((UsageRealmProxyInterface) realmObject).realmGet$unlimited());
        // The returned object is not tied to the Realm; changes to it are not written back.
        return unmanagedObject;
    }

    /**
     * Lists every field in column order as {name:value} pairs inside "Usage = [...]". An object
     * whose row is gone yields "Invalid object" without reading any column.
     */
    @Override
    public String toString() {
        // Checked first because every getter below would otherwise fail on an invalid row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Usage = [");
        stringBuilder.append("{bundleName:");
        // Each getter is called twice, once for the null test and once for the value. The string
        // "null" is printed in place of a null field.
        stringBuilder.append(realmGet$bundleName() != null ? realmGet$bundleName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bundleType:");
        stringBuilder.append(realmGet$bundleType() != null ? realmGet$bundleType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{daysProgress:");
        stringBuilder.append(realmGet$daysProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{daysRemaining:");
        stringBuilder.append(realmGet$daysRemaining());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{daysRemainingLabel:");
        stringBuilder.append(realmGet$daysRemainingLabel() != null ? realmGet$daysRemainingLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exceededCost:");
        // Only the class name of the linked Amount is printed, not its contents, so the output
        // stays one level deep.
        stringBuilder.append(realmGet$exceededCost() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remainingUnits:");
        stringBuilder.append(realmGet$remainingUnits());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remainingUnitsLabel:");
        stringBuilder.append(realmGet$remainingUnitsLabel() != null ? realmGet$remainingUnitsLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remainingUnitsSuffix:");
        stringBuilder.append(realmGet$remainingUnitsSuffix() != null ? realmGet$remainingUnitsSuffix() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showUpgrade:");
        stringBuilder.append(realmGet$showUpgrade());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalUnits:");
        stringBuilder.append(realmGet$totalUnits());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitsProgress:");
        stringBuilder.append(realmGet$unitsProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usedUnitsLabel:");
        stringBuilder.append(realmGet$usedUnitsLabel() != null ? realmGet$usedUnitsLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unlimited:");
        stringBuilder.append(realmGet$unlimited());
        stringBuilder.append("}");
        // Closes the list opened by the builder's initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state so that other proxies and the copy methods can read its Realm and
     * row, as realmSet$exceededCost and copyOrUpdate do.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes row identity, not field values: the Realm path, the table name and the row index.
     * This matches equals, so two proxies for the same row hash alike, and a proxy's hash changes
     * when its row index changes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before adding each part, so the order of the parts
        // affects the result.
        int result = 17;
        // A null path contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Index 5 gives 5; index 4294967299 (2^32 + 3) gives
        // 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same class, same Realm path, same
     * table name and same row index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class test means a plain unmanaged Usage is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        UsageRealmProxy aUsage = (UsageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUsage.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, while one null path differs
        // from any non-null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUsage.proxyState.getRow$realm().getTable().getName();
        // Compared the same way as the path, so two rows from different tables never compare
        // equal.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once the file and table are known to match.
        if (proxyState.getRow$realm().getIndex() != aUsage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
