/*
 * Maps the Invoice model onto the Realm table "class_Invoice": each instance is a managed view of
 * one row, and its getters and setters read and write that row through a ProxyState holding the
 * owning Realm and the row. The static methods set up or check the table schema: initTable creates
 * it, and validateTable checks an existing one and returns an InvoiceColumnInfo of column indexes,
 * the type the constructor expects. Other static methods bring data in from a JSONObject, from a
 * streaming JsonReader, from other Invoice objects by copy or update, and by direct native inserts
 * keyed on invoiceNumber. createDetachedCopy moves data back out into plain Invoice objects. Both
 * linked Amount fields are handled at each step by calling the matching AmountRealmProxy method
 * with the same cache, so an object reached twice maps to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.TableOrView;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.database.model.invoices.Invoice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Invoice so a managed row can stand wherever an Invoice is expected. The accessors below
 * implement InvoiceRealmProxyInterface against the row, and the static methods call that same
 * interface on plain Invoice objects too, as createDetachedCopy does with a new Invoice.
 */
@SuppressWarnings("all")
public class InvoiceRealmProxy extends Invoice
    implements RealmObjectProxy, InvoiceRealmProxyInterface {

    /**
     * Holds the column index of every Invoice field in one table, resolved once by name so that
     * accessors index the row with a plain long instead of looking the name up on every access.
     */
    static final class InvoiceColumnInfo extends ColumnInfo {

        /**
         * Each index is the position of the named column in the table given to the constructor,
         * and it stays fixed for the life of this object.
         */
        public final long invoiceNumberIndex;
        public final long dueDateIndex;
        public final long issuingDateIndex;
        public final long initialAmountIndex;
        public final long openAmountIndex;
        public final long paidIndex;
        public final long hasPdfIndex;
        public final long invoicePaidStatusIndex;

        /**
         * Resolves each of the eight columns by name through getValidColumnIndex, which also
         * receives the Realm path and the class name "Invoice". Each result is stored both in its
         * own field and in a name-to-index map.
         */
        InvoiceColumnInfo(String path, Table table) {
            // Sized for the eight entries it will hold.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.invoiceNumberIndex = getValidColumnIndex(path, table, "Invoice", "invoiceNumber");
            indicesMap.put("invoiceNumber", this.invoiceNumberIndex);
            this.dueDateIndex = getValidColumnIndex(path, table, "Invoice", "dueDate");
            indicesMap.put("dueDate", this.dueDateIndex);
            this.issuingDateIndex = getValidColumnIndex(path, table, "Invoice", "issuingDate");
            indicesMap.put("issuingDate", this.issuingDateIndex);
            this.initialAmountIndex = getValidColumnIndex(path, table, "Invoice", "initialAmount");
            indicesMap.put("initialAmount", this.initialAmountIndex);
            this.openAmountIndex = getValidColumnIndex(path, table, "Invoice", "openAmount");
            indicesMap.put("openAmount", this.openAmountIndex);
            this.paidIndex = getValidColumnIndex(path, table, "Invoice", "paid");
            indicesMap.put("paid", this.paidIndex);
            this.hasPdfIndex = getValidColumnIndex(path, table, "Invoice", "hasPdf");
            indicesMap.put("hasPdf", this.hasPdfIndex);
            this.invoicePaidStatusIndex = getValidColumnIndex(path, table, "Invoice", "invoicePaidStatus");
            indicesMap.put("invoicePaidStatus", this.invoicePaidStatusIndex);

            // Called last, once all eight entries are in the map, so the indexes are also
            // reachable by field name through ColumnInfo.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indexes for the table that this proxy's row lives in; every accessor reads and writes
     * the row at these positions.
     */
    private final InvoiceColumnInfo columnInfo;
    /**
     * Holds the owning Realm and the row. The constructor sets neither, and every accessor
     * dereferences both, so callers must set them before the first field access.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order in which initTable adds the columns; getFieldNames returns
     * this list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("invoiceNumber");
        fieldNames.add("dueDate");
        fieldNames.add("issuingDate");
        fieldNames.add("initialAmount");
        fieldNames.add("openAmount");
        fieldNames.add("paid");
        fieldNames.add("hasPdf");
        fieldNames.add("invoicePaidStatus");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared static
        // list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Casts the generic ColumnInfo, so passing info built for another class fails here with a
     * ClassCastException rather than at the first field access. callers such as
     * createOrUpdateUsingJsonObject and copyOrUpdate fill in the Realm and row of the ProxyState
     * right after construction.
     */
    InvoiceRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (InvoiceColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Invoice>(Invoice.class, this);
    }

    @SuppressWarnings("cast")
    public String realmGet$invoiceNumber() {
        // Validity is checked before every read, so using the proxy after its Realm is closed
        // fails here instead of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.invoiceNumberIndex);
    }

    /**
     * A null value goes through setNull rather than setString; initTable creates this column as
     * nullable, and validateTable requires that it stay so.
     */
    public void realmSet$invoiceNumber(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.invoiceNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.invoiceNumberIndex, value);
    }

    /**
     * The row holds no Date for a null cell, so isNull is checked first and a null column yields
     * null instead of reaching getDate.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$dueDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dueDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dueDateIndex);
    }

    /**
     * Null clears the cell with setNull; any other Date is stored with setDate at the dueDate
     * column.
     */
    public void realmSet$dueDate(java.util.Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dueDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.dueDateIndex, value);
    }

    /**
     * Same null check as realmGet$dueDate, applied to the issuingDate column.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$issuingDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.issuingDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.issuingDateIndex);
    }

    /**
     * Same null handling as realmSet$dueDate, for the issuingDate column.
     */
    public void realmSet$issuingDate(java.util.Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.issuingDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.issuingDateIndex, value);
    }

    /**
     * A link column holds the row index of an Amount row. isNullLink catches an empty link;
     * otherwise the Realm returns an Amount for the row index read from the link.
     */
    @SuppressWarnings("cast")
    public nl.belsavo.belstatus.database.model.cost.Amount realmGet$initialAmount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.initialAmountIndex)) {
            return null;
        }
        return (nl.belsavo.belstatus.database.model.cost.Amount) proxyState.getRealm$realm().get(nl.belsavo.belstatus.database.model.cost.Amount.class, proxyState.getRow$realm().getLink(columnInfo.initialAmountIndex));
    }

    /**
     * Null clears the link. Any other value must pass RealmObject.isValid and belong to this very
     * Realm instance, because only its row index is copied into the link. Anything else throws
     * IllegalArgumentException and leaves the link unchanged.
     */
    public void realmSet$initialAmount(nl.belsavo.belstatus.database.model.cost.Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.initialAmountIndex);
            return;
        }

        // Checked before the casts below, which need a RealmObjectProxy to reach the value's own
        // Realm and row.
        if (RealmObject.isValid(value)) {
            // Compares the two Realm instances by reference, not by path.
            if (((io.realm.internal.RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Stores the linked object's row index, so the link refers to that row and not to the
            // Java object passed in.
            proxyState.getRow$realm().setLink(columnInfo.initialAmountIndex, ((io.realm.internal.RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        } else {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
    }

    /**
     * Reads the openAmount link the same way realmGet$initialAmount reads its link.
     */
    @SuppressWarnings("cast")
    public nl.belsavo.belstatus.database.model.cost.Amount realmGet$openAmount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.openAmountIndex)) {
            return null;
        }
        return (nl.belsavo.belstatus.database.model.cost.Amount) proxyState.getRealm$realm().get(nl.belsavo.belstatus.database.model.cost.Amount.class, proxyState.getRow$realm().getLink(columnInfo.openAmountIndex));
    }

    /**
     * Same rules as realmSet$initialAmount: null clears the link, and a value must be a valid
     * managed object of this same Realm instance or IllegalArgumentException is thrown.
     */
    public void realmSet$openAmount(nl.belsavo.belstatus.database.model.cost.Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.openAmountIndex);
            return;
        }

        if (RealmObject.isValid(value)) {
            if (((io.realm.internal.RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.openAmountIndex, ((io.realm.internal.RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        } else {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
    }

    /**
     * initTable creates this column as not nullable and validateTable rejects a nullable one, so
     * the stored boolean is returned with no null check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$paid() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.paidIndex);
    }

    /**
     * The parameter is a primitive, so there is no null case to handle.
     */
    public void realmSet$paid(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.paidIndex, value);
    }

    /**
     * Same as realmGet$paid, for the non-nullable hasPdf column.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$hasPdf() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasPdfIndex);
    }

    /**
     * Primitive parameter, written directly with no null case.
     */
    public void realmSet$hasPdf(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hasPdfIndex, value);
    }

    /**
     * A string column that may hold null; the row's value is returned as it is read.
     */
    @SuppressWarnings("cast")
    public String realmGet$invoicePaidStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.invoicePaidStatusIndex);
    }

    /**
     * Null goes through setNull, any other string through setString, as for invoiceNumber.
     */
    public void realmSet$invoicePaidStatus(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.invoicePaidStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.invoicePaidStatusIndex, value);
    }

    /**
     * Creates the Invoice table with its eight columns when the transaction lacks it, and returns
     * it. An existing table is returned untouched with no check of its columns; validateTable does
     * that checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Invoice")) {
            Table table = transaction.getTable("class_Invoice");
            // The third argument is the nullable flag: true for the string and date columns so
            // they can hold null, and false for the two boolean columns below.
            table.addColumn(RealmFieldType.STRING, "invoiceNumber", true);
            table.addColumn(RealmFieldType.DATE, "dueDate", true);
            table.addColumn(RealmFieldType.DATE, "issuingDate", true);
            // A link column needs its target table to exist, so the Amount table is created first
            // when it is missing.
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "initialAmount", transaction.getTable("class_Amount"));
            // Same existence check before the openAmount link is added.
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "openAmount", transaction.getTable("class_Amount"));
            // Booleans are created not nullable, matching the primitive boolean getters and
            // setters.
            table.addColumn(RealmFieldType.BOOLEAN, "paid", false);
            table.addColumn(RealmFieldType.BOOLEAN, "hasPdf", false);
            table.addColumn(RealmFieldType.STRING, "invoicePaidStatus", true);
            // The search index on invoiceNumber is added before the column is made the primary
            // key; validateTable later requires both of them.
            table.addSearchIndex(table.getColumnIndex("invoiceNumber"));
            table.setPrimaryKey("invoiceNumber");
            return table;
        }
        // An existing table is returned as is, whatever columns it has.
        return transaction.getTable("class_Invoice");
    }

    /**
     * Checks an existing Invoice table against this model and throws
     * RealmMigrationNeededException, carrying the Realm path, at the first mismatch. Checks run
     * field by field in declaration order, so only the first problem is reported. On success it
     * returns the column indexes resolved by name.
     */
    public static InvoiceColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Invoice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Invoice' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Invoice");
        // The column count must be exactly 8; a table with an extra column fails here even when
        // all the expected columns are present.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects name and type for columns 0 to 7; the count check above guarantees that these
        // indexes exist.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks so that their nullability and link checks can use
        // indexes resolved by name.
        final InvoiceColumnInfo columnInfo = new InvoiceColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("invoiceNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'invoiceNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The name must exist and also have the STRING type; a column of the right name but
        // another type fails here.
        if (columnTypes.get("invoiceNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'invoiceNumber' in existing Realm file.");
        }
        // The key column must be nullable, matching the nullable column that initTable creates.
        if (!table.isColumnNullable(columnInfo.invoiceNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "@PrimaryKey field 'invoiceNumber' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // getPrimaryKey returns a column index, compared here with the index of the invoiceNumber
        // column; a table whose key is another column, or none, fails.
        if (table.getPrimaryKey() != table.getColumnIndex("invoiceNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'invoiceNumber' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index that initTable adds must also be present on the key column.
        if (!table.hasSearchIndex(table.getColumnIndex("invoiceNumber"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'invoiceNumber' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("dueDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dueDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A DATE column is required; for example, a column stored as an integer fails here.
        if (columnTypes.get("dueDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dueDate' in existing Realm file.");
        }
        // Date columns must be nullable; an existing non-nullable column fails.
        if (!table.isColumnNullable(columnInfo.dueDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dueDate' is required. Either set @Required to field 'dueDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("issuingDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'issuingDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("issuingDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'issuingDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.issuingDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'issuingDate' is required. Either set @Required to field 'issuingDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("initialAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'initialAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The column must be a single-object link, type OBJECT.
        if (columnTypes.get("initialAmount") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'initialAmount'");
        }
        // The link check below needs the Amount table itself, so its absence is reported apart
        // from a wrong column type.
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'initialAmount'");
        }
        Table table_1 = transaction.getTable("class_Amount");
        // hasSameSchema compares the link column's actual target with the Amount table, so a link
        // to some other table fails even when its type is OBJECT.
        if (!table.getLinkTarget(columnInfo.initialAmountIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'initialAmount': '" + table.getLinkTarget(columnInfo.initialAmountIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("openAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'openAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Same three checks as for initialAmount: type OBJECT, an Amount table present, and a
        // matching link target.
        if (columnTypes.get("openAmount") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'openAmount'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'openAmount'");
        }
        // Looked up again for this field, so each link field is checked on its own.
        Table table_2 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.openAmountIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'openAmount': '" + table.getLinkTarget(columnInfo.openAmountIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("paid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'paid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("paid") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'paid' in existing Realm file.");
        }
        // The test is reversed for booleans: here a nullable column is the error, since the getter
        // returns a primitive boolean that cannot carry null.
        if (table.isColumnNullable(columnInfo.paidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'paid' does support null values in the existing Realm file. Use corresponding boxed type for field 'paid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasPdf")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hasPdf' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasPdf") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'hasPdf' in existing Realm file.");
        }
        // Same non-nullable rule as for paid.
        if (table.isColumnNullable(columnInfo.hasPdfIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hasPdf' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasPdf' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("invoicePaidStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'invoicePaidStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("invoicePaidStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'invoicePaidStatus' in existing Realm file.");
        }
        // Like the other string column, invoicePaidStatus must be nullable.
        if (!table.isColumnNullable(columnInfo.invoicePaidStatusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'invoicePaidStatus' is required. Either set @Required to field 'invoicePaidStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only after all eight fields have passed every check.
        return columnInfo;
    }

    /**
     * The internal table name, made of the "class_" prefix and the class name, as used throughout
     * this file.
     */
    public static String getTableName() {
        return "class_Invoice";
    }

    /**
     * Returns the shared read-only list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes one Invoice from a JSONObject. With update set, an existing row whose
     * invoiceNumber matches the JSON is reused; otherwise a new row is created with that key. Only
     * keys present in the JSON are written, so absent fields keep their current values on a reused
     * row and their defaults on a new one. Nested Amount objects are handled by AmountRealmProxy
     * with the same update flag.
     */
    @SuppressWarnings("cast")
    public static Invoice createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Invoice obj = null;
        // Without update the lookup is skipped and a new row is always created below.
        if (update) {
            Table table = realm.getTable(Invoice.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = TableOrView.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so JSON with no invoiceNumber
            // looks for the row with a null key. Example: with update set, {"paid":true} reuses
            // the null-keyed row when there is one.
            if (json.isNull("invoiceNumber")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("invoiceNumber"));
            }
            // A found row gets a proxy wired by hand, with column info from the schema, then the
            // Realm, then the row, all before any setter below runs.
            if (rowIndex != TableOrView.NO_MATCH) {
                obj = new InvoiceRealmProxy(realm.schema.getColumnInfo(Invoice.class));
                ((io.realm.internal.RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((io.realm.internal.RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // No row was reused, because update was false or no row had the key, so a new row is
        // created.
        if (obj == null) {
            // The key is passed to createObject when the JSON has it, even as an explicit null;
            // only JSON with no invoiceNumber key at all uses the keyless createObject.
            if (json.has("invoiceNumber")) {
                if (json.isNull("invoiceNumber")) {
                    obj = (InvoiceRealmProxy) realm.createObject(Invoice.class, null);
                } else {
                    obj = (InvoiceRealmProxy) realm.createObject(Invoice.class, json.getString("invoiceNumber"));
                }
            } else {
                obj = (InvoiceRealmProxy) realm.createObject(Invoice.class);
            }
        }
        // Writes the key again from the JSON; a reused row was found by this key and a new row was
        // created with it.
        if (json.has("invoiceNumber")) {
            if (json.isNull("invoiceNumber")) {
                ((InvoiceRealmProxyInterface) obj).realmSet$invoiceNumber(null);
            } else {
                ((InvoiceRealmProxyInterface) obj).realmSet$invoiceNumber(json.getString("invoiceNumber"));
            }
        }
        if (json.has("dueDate")) {
            if (json.isNull("dueDate")) {
                ((InvoiceRealmProxyInterface) obj).realmSet$dueDate(null);
            } else {
                // A date may be a string, parsed by JsonUtils.stringToDate, or a number, read as
                // milliseconds since the epoch; for example 1000 gives a Date one second after the
                // epoch.
                Object timestamp = json.get("dueDate");
                if (timestamp instanceof String) {
                    ((InvoiceRealmProxyInterface) obj).realmSet$dueDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((InvoiceRealmProxyInterface) obj).realmSet$dueDate(new Date(json.getLong("dueDate")));
                }
            }
        }
        if (json.has("issuingDate")) {
            if (json.isNull("issuingDate")) {
                ((InvoiceRealmProxyInterface) obj).realmSet$issuingDate(null);
            } else {
                // Same string-or-number rule as for dueDate.
                Object timestamp = json.get("issuingDate");
                if (timestamp instanceof String) {
                    ((InvoiceRealmProxyInterface) obj).realmSet$issuingDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((InvoiceRealmProxyInterface) obj).realmSet$issuingDate(new Date(json.getLong("issuingDate")));
                }
            }
        }
        if (json.has("initialAmount")) {
            if (json.isNull("initialAmount")) {
                ((InvoiceRealmProxyInterface) obj).realmSet$initialAmount(null);
            } else {
                // The nested object is created or updated first, with the same update flag, and
                // then linked; the link setter requires it to be managed by this Realm, which it
                // is here.
                nl.belsavo.belstatus.database.model.cost.Amount initialAmountObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("initialAmount"), update);
                ((InvoiceRealmProxyInterface) obj).realmSet$initialAmount(initialAmountObj);
            }
        }
        if (json.has("openAmount")) {
            if (json.isNull("openAmount")) {
                ((InvoiceRealmProxyInterface) obj).realmSet$openAmount(null);
            } else {
                // Same handling as initialAmount, for openAmount.
                nl.belsavo.belstatus.database.model.cost.Amount openAmountObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("openAmount"), update);
                ((InvoiceRealmProxyInterface) obj).realmSet$openAmount(openAmountObj);
            }
        }
        if (json.has("paid")) {
            // paid cannot be null in the table, so an explicit JSON null throws. Setters already
            // called above are not undone by this method.
            if (json.isNull("paid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paid' to null.");
            } else {
                ((InvoiceRealmProxyInterface) obj).realmSet$paid((boolean) json.getBoolean("paid"));
            }
        }
        if (json.has("hasPdf")) {
            // Same rule as for paid: an explicit null throws.
            if (json.isNull("hasPdf")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasPdf' to null.");
            } else {
                ((InvoiceRealmProxyInterface) obj).realmSet$hasPdf((boolean) json.getBoolean("hasPdf"));
            }
        }
        // Unlike the booleans, a null here is stored as null.
        if (json.has("invoicePaidStatus")) {
            if (json.isNull("invoicePaidStatus")) {
                ((InvoiceRealmProxyInterface) obj).realmSet$invoicePaidStatus(null);
            } else {
                ((InvoiceRealmProxyInterface) obj).realmSet$invoicePaidStatus(json.getString("invoicePaidStatus"));
            }
        }
        // Returns the reused or new proxy; fields missing from the JSON were left as they were.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created Invoice row. Unlike the
     * JSONObject variant it never looks up an existing row, and it creates the object before
     * reading any field, so invoiceNumber is written like any other field when its name appears.
     * Names outside the model are skipped with their values.
     */
    @SuppressWarnings("cast")
    public static Invoice createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created with the keyless createObject, before any name has been read.
        Invoice obj = realm.createObject(Invoice.class);
        // Consumes the opening brace; endObject below consumes the closing one, so the reader is
        // left just past this object.
        reader.beginObject();
        while (reader.hasNext()) {
            // Fields may come in any order; each name picks one branch below.
            String name = reader.nextName();
            if (name.equals("invoiceNumber")) {
                // A null must still be consumed with skipValue before the setter runs, or the next
                // nextName call would meet the unread null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvoiceRealmProxyInterface) obj).realmSet$invoiceNumber(null);
                } else {
                    ((InvoiceRealmProxyInterface) obj).realmSet$invoiceNumber((String) reader.nextString());
                }
            } else if (name.equals("dueDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvoiceRealmProxyInterface) obj).realmSet$dueDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A number is milliseconds since the epoch. Only values above -1 are stored:
                    // for example, -1 or -5 is read from the stream but leaves dueDate unchanged.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1L) {
                        ((InvoiceRealmProxyInterface) obj).realmSet$dueDate(new Date(timestamp));
                    }
                } else {
                    ((InvoiceRealmProxyInterface) obj).realmSet$dueDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("issuingDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvoiceRealmProxyInterface) obj).realmSet$issuingDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule as for dueDate: a negative number is consumed and ignored.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1L) {
                        ((InvoiceRealmProxyInterface) obj).realmSet$issuingDate(new Date(timestamp));
                    }
                } else {
                    ((InvoiceRealmProxyInterface) obj).realmSet$issuingDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("initialAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvoiceRealmProxyInterface) obj).realmSet$initialAmount(null);
                } else {
                    // The nested object is read from the same reader, which moves past it, so the
                    // loop resumes at the next Invoice field.
                    nl.belsavo.belstatus.database.model.cost.Amount initialAmountObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((InvoiceRealmProxyInterface) obj).realmSet$initialAmount(initialAmountObj);
                }
            } else if (name.equals("openAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvoiceRealmProxyInterface) obj).realmSet$openAmount(null);
                } else {
                    // Same streamed nested read as for initialAmount.
                    nl.belsavo.belstatus.database.model.cost.Amount openAmountObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((InvoiceRealmProxyInterface) obj).realmSet$openAmount(openAmountObj);
                }
            } else if (name.equals("paid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before throwing; this method does not remove the row
                    // created above.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'paid' to null.");
                } else {
                    ((InvoiceRealmProxyInterface) obj).realmSet$paid((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasPdf")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Same as paid: null is consumed, then rejected.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hasPdf' to null.");
                } else {
                    ((InvoiceRealmProxyInterface) obj).realmSet$hasPdf((boolean) reader.nextBoolean());
                }
            } else if (name.equals("invoicePaidStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvoiceRealmProxyInterface) obj).realmSet$invoicePaidStatus(null);
                } else {
                    ((InvoiceRealmProxyInterface) obj).realmSet$invoicePaidStatus((String) reader.nextString());
                }
            } else {
                // Unknown names have their whole value skipped, nested objects and arrays
                // included, so the loop stays in step with the stream.
                reader.skipValue();
            }
        }
        // Requires that the loop stopped at the end of this object, which hasNext ensures.
        reader.endObject();
        return obj;
    }

    /**
     * Turns any Invoice into one managed by this Realm. Managed objects from another thread are
     * rejected, one already managed by a Realm at the same path is returned as is, and one seen
     * earlier in this copy comes from the cache. Otherwise, with update set and a row found by
     * invoiceNumber, that row is overwritten through update, or else a new row is made through
     * copy.
     */
    public static Invoice copyOrUpdate(Realm realm, Invoice object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Compares the thread ids of the two Realm instances; unmanaged objects, and proxies with
        // no Realm, skip this check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same file path means the object already lives in this Realm, so no copy is made and
        // the same object is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to their managed counterparts for one whole copy, so an
        // object reached twice, for example through two links, maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Invoice) cachedRealmObject;
        }
        Invoice realmObject = null;
        // Starts as the caller's flag but is cleared below when no row has the key, which sends
        // the object to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Invoice.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = ((InvoiceRealmProxyInterface) object).realmGet$invoiceNumber();
            long rowIndex = TableOrView.NO_MATCH;
            // A null key is looked up with findFirstNull, since it cannot be searched as a string.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != TableOrView.NO_MATCH) {
                realmObject = new InvoiceRealmProxy(realm.schema.getColumnInfo(Invoice.class));
                ((io.realm.internal.RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((io.realm.internal.RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // Cached before update runs, so any later lookup of this source object in the same
                // cache returns this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No matching row, so the object is copied as new.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // The caller's original flag, not canUpdate, is passed on, so linked Amount objects
            // may still be matched and updated even when the Invoice itself is new.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's invoiceNumber and copies every field into it. Linked
     * Amount objects come from the cache when present, or else from AmountRealmProxy.copyOrUpdate
     * with the same update flag and cache; a null link is written as null.
     */
    public static Invoice copy(Realm realm, Invoice newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A source already copied in this run returns its earlier result instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Invoice) cachedRealmObject;
        } else {
            // The key goes into createObject, so the row gets it at creation.
            Invoice realmObject = realm.createObject(Invoice.class, ((InvoiceRealmProxyInterface) newObject).realmGet$invoiceNumber());
            // Cached before the links are followed, so any later lookup of this same source object
            // during this copy returns this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((InvoiceRealmProxyInterface) realmObject).realmSet$invoiceNumber(((InvoiceRealmProxyInterface) newObject).realmGet$invoiceNumber());
            ((InvoiceRealmProxyInterface) realmObject).realmSet$dueDate(((InvoiceRealmProxyInterface) newObject).realmGet$dueDate());
            ((InvoiceRealmProxyInterface) realmObject).realmSet$issuingDate(((InvoiceRealmProxyInterface) newObject).realmGet$issuingDate());

            nl.belsavo.belstatus.database.model.cost.Amount initialAmountObj = ((InvoiceRealmProxyInterface) newObject).realmGet$initialAmount();
            if (initialAmountObj != null) {
                // An Amount already copied in this run is linked as is, so two invoices sharing
                // one Amount keep sharing it.
                nl.belsavo.belstatus.database.model.cost.Amount cacheinitialAmount = (nl.belsavo.belstatus.database.model.cost.Amount) cache.get(initialAmountObj);
                if (cacheinitialAmount != null) {
                    ((InvoiceRealmProxyInterface) realmObject).realmSet$initialAmount(cacheinitialAmount);
                } else {
                    ((InvoiceRealmProxyInterface) realmObject).realmSet$initialAmount(AmountRealmProxy.copyOrUpdate(realm, initialAmountObj, update, cache));
                }
            } else {
                ((InvoiceRealmProxyInterface) realmObject).realmSet$initialAmount(null);
            }

            // Same cache-then-copy rule for openAmount.
            nl.belsavo.belstatus.database.model.cost.Amount openAmountObj = ((InvoiceRealmProxyInterface) newObject).realmGet$openAmount();
            if (openAmountObj != null) {
                nl.belsavo.belstatus.database.model.cost.Amount cacheopenAmount = (nl.belsavo.belstatus.database.model.cost.Amount) cache.get(openAmountObj);
                if (cacheopenAmount != null) {
                    ((InvoiceRealmProxyInterface) realmObject).realmSet$openAmount(cacheopenAmount);
                } else {
                    ((InvoiceRealmProxyInterface) realmObject).realmSet$openAmount(AmountRealmProxy.copyOrUpdate(realm, openAmountObj, update, cache));
                }
            } else {
                ((InvoiceRealmProxyInterface) realmObject).realmSet$openAmount(null);
            }

            ((InvoiceRealmProxyInterface) realmObject).realmSet$paid(((InvoiceRealmProxyInterface) newObject).realmGet$paid());
            ((InvoiceRealmProxyInterface) realmObject).realmSet$hasPdf(((InvoiceRealmProxyInterface) newObject).realmGet$hasPdf());
            ((InvoiceRealmProxyInterface) realmObject).realmSet$invoicePaidStatus(((InvoiceRealmProxyInterface) newObject).realmGet$invoicePaidStatus());
            // Returns the managed copy, not the source passed in.
            return realmObject;
        }
    }

    /**
     * Writes one Invoice straight into the table through native calls, without creating proxy
     * objects, and returns its row index. A row that already has this invoiceNumber makes it throw
     * a duplicate key error instead of overwriting. Only non-null values are written, so null
     * fields keep the defaults of the new row. Linked Amount objects are inserted through
     * AmountRealmProxy.insert unless the cache already holds their row index.
     */
    public static long insert(Realm realm, Invoice object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Invoice.class);
        // Handle for the static Table.native* calls below.
        long tableNativePtr = table.getNativeTablePointer();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.schema.getColumnInfo(Invoice.class);
        // Index of the primary key column, used for both the lookup and the key write.
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((InvoiceRealmProxyInterface) object).realmGet$invoiceNumber();
        long rowIndex = TableOrView.NO_MATCH;
        // A null key is looked up with nativeFindFirstNull, since it cannot be searched as a
        // string.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == TableOrView.NO_MATCH) {
            // Appends one empty row and uses the returned index. The key is written only when
            // non-null, so a null key is left to the new row's default.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        } else {
            // Any existing row with the same key, a null key included, counts as a duplicate for
            // insert.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the links are handled, so a later lookup of this object in the same run
        // finds this row and does not insert it again.
        cache.put(object, rowIndex);
        java.util.Date realmGet$dueDate = ((InvoiceRealmProxyInterface) object).realmGet$dueDate();
        if (realmGet$dueDate != null) {
            // Dates are stored as their getTime() milliseconds through nativeSetTimestamp; a null
            // date is skipped.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dueDateIndex, rowIndex, realmGet$dueDate.getTime());
        }
        java.util.Date realmGet$issuingDate = ((InvoiceRealmProxyInterface) object).realmGet$issuingDate();
        if (realmGet$issuingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.issuingDateIndex, rowIndex, realmGet$issuingDate.getTime());
        }

        nl.belsavo.belstatus.database.model.cost.Amount initialAmountObj = ((InvoiceRealmProxyInterface) object).realmGet$initialAmount();
        if (initialAmountObj != null) {
            // Uses the linked Amount's row index if it was already inserted in this run; otherwise
            // inserts it now and uses the index returned.
            Long cacheinitialAmount = cache.get(initialAmountObj);
            if (cacheinitialAmount == null) {
                cacheinitialAmount = AmountRealmProxy.insert(realm, initialAmountObj, cache);
            }
            // Links this row to the Amount row by index.
            Table.nativeSetLink(tableNativePtr, columnInfo.initialAmountIndex, rowIndex, cacheinitialAmount);
        }

        nl.belsavo.belstatus.database.model.cost.Amount openAmountObj = ((InvoiceRealmProxyInterface) object).realmGet$openAmount();
        if (openAmountObj != null) {
            Long cacheopenAmount = cache.get(openAmountObj);
            if (cacheopenAmount == null) {
                cacheopenAmount = AmountRealmProxy.insert(realm, openAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.openAmountIndex, rowIndex, cacheopenAmount);
        }

        // Booleans are primitives and are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.paidIndex, rowIndex, ((InvoiceRealmProxyInterface) object).realmGet$paid());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasPdfIndex, rowIndex, ((InvoiceRealmProxyInterface) object).realmGet$hasPdf());
        String realmGet$invoicePaidStatus = ((InvoiceRealmProxyInterface) object).realmGet$invoicePaidStatus();
        // A null status is skipped, leaving the new row's default.
        if (realmGet$invoicePaidStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invoicePaidStatusIndex, rowIndex, realmGet$invoicePaidStatus);
        }
        // The returned row index is the value stored for this object in the cache.
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, in a loop over the iterator, with the table
     * handle, column info and key index fetched once. Every element is cast to Invoice, so each
     * one must be an Invoice.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Invoice.class);
        long tableNativePtr = table.getNativeTablePointer();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.schema.getColumnInfo(Invoice.class);
        long pkColumnIndex = table.getPrimaryKey();
        Invoice object = null;
        while (objects.hasNext()) {
            object = (Invoice) objects.next();
            // Skips objects already in the cache, so an object repeated in the iterator, or
            // inserted earlier as a link target, is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            String primaryKeyValue = ((InvoiceRealmProxyInterface) object).realmGet$invoiceNumber();
            long rowIndex = TableOrView.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == TableOrView.NO_MATCH) {
                rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                if (primaryKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                }
            } else {
                // Same duplicate-key rule as the single insert.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached right after the row is chosen, before the links, as in the single insert.
            cache.put(object, rowIndex);
            java.util.Date realmGet$dueDate = ((InvoiceRealmProxyInterface) object).realmGet$dueDate();
            if (realmGet$dueDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dueDateIndex, rowIndex, realmGet$dueDate.getTime());
            }
            java.util.Date realmGet$issuingDate = ((InvoiceRealmProxyInterface) object).realmGet$issuingDate();
            if (realmGet$issuingDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.issuingDateIndex, rowIndex, realmGet$issuingDate.getTime());
            }

            nl.belsavo.belstatus.database.model.cost.Amount initialAmountObj = ((InvoiceRealmProxyInterface) object).realmGet$initialAmount();
            if (initialAmountObj != null) {
                Long cacheinitialAmount = cache.get(initialAmountObj);
                if (cacheinitialAmount == null) {
                    cacheinitialAmount = AmountRealmProxy.insert(realm, initialAmountObj, cache);
                }
                // Here the link is set through the Table instance rather than the native call,
                // with the same column, row and target index.
                table.setLink(columnInfo.initialAmountIndex, rowIndex, cacheinitialAmount);
            }

            nl.belsavo.belstatus.database.model.cost.Amount openAmountObj = ((InvoiceRealmProxyInterface) object).realmGet$openAmount();
            if (openAmountObj != null) {
                Long cacheopenAmount = cache.get(openAmountObj);
                if (cacheopenAmount == null) {
                    cacheopenAmount = AmountRealmProxy.insert(realm, openAmountObj, cache);
                }
                table.setLink(columnInfo.openAmountIndex, rowIndex, cacheopenAmount);
            }

            // Booleans are always written, as in the single insert.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.paidIndex, rowIndex, ((InvoiceRealmProxyInterface) object).realmGet$paid());
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasPdfIndex, rowIndex, ((InvoiceRealmProxyInterface) object).realmGet$hasPdf());
            String realmGet$invoicePaidStatus = ((InvoiceRealmProxyInterface) object).realmGet$invoicePaidStatus();
            if (realmGet$invoicePaidStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.invoicePaidStatusIndex, rowIndex, realmGet$invoicePaidStatus);
            }
        }
    }

    /**
     * Like insert, but a row with the same invoiceNumber is reused instead of raising an error,
     * and every field is written, explicit nulls included, so the row ends up matching the object.
     * Linked Amount objects go through AmountRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Invoice object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Invoice.class);
        long tableNativePtr = table.getNativeTablePointer();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.schema.getColumnInfo(Invoice.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((InvoiceRealmProxyInterface) object).realmGet$invoiceNumber();
        long rowIndex = TableOrView.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // There is no else branch: a found row is simply overwritten below.
        if (rowIndex == TableOrView.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        }
        // Cached before the links, as in insert.
        cache.put(object, rowIndex);
        java.util.Date realmGet$dueDate = ((InvoiceRealmProxyInterface) object).realmGet$dueDate();
        if (realmGet$dueDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dueDateIndex, rowIndex, realmGet$dueDate.getTime());
        } else {
            // Null is written here, unlike in insert, because a reused row may hold an older value
            // that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.dueDateIndex, rowIndex);
        }
        java.util.Date realmGet$issuingDate = ((InvoiceRealmProxyInterface) object).realmGet$issuingDate();
        if (realmGet$issuingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.issuingDateIndex, rowIndex, realmGet$issuingDate.getTime());
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.issuingDateIndex, rowIndex);
        }

        nl.belsavo.belstatus.database.model.cost.Amount initialAmountObj = ((InvoiceRealmProxyInterface) object).realmGet$initialAmount();
        if (initialAmountObj != null) {
            Long cacheinitialAmount = cache.get(initialAmountObj);
            if (cacheinitialAmount == null) {
                // A linked Amount not yet in the cache is inserted or updated by its own key.
                cacheinitialAmount = AmountRealmProxy.insertOrUpdate(realm, initialAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.initialAmountIndex, rowIndex, cacheinitialAmount);
        } else {
            // Clears any link that an existing row already had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.initialAmountIndex, rowIndex);
        }

        nl.belsavo.belstatus.database.model.cost.Amount openAmountObj = ((InvoiceRealmProxyInterface) object).realmGet$openAmount();
        if (openAmountObj != null) {
            Long cacheopenAmount = cache.get(openAmountObj);
            if (cacheopenAmount == null) {
                cacheopenAmount = AmountRealmProxy.insertOrUpdate(realm, openAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.openAmountIndex, rowIndex, cacheopenAmount);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.openAmountIndex, rowIndex);
        }

        // Booleans are always written, overwriting any older value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.paidIndex, rowIndex, ((InvoiceRealmProxyInterface) object).realmGet$paid());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasPdfIndex, rowIndex, ((InvoiceRealmProxyInterface) object).realmGet$hasPdf());
        String realmGet$invoicePaidStatus = ((InvoiceRealmProxyInterface) object).realmGet$invoicePaidStatus();
        if (realmGet$invoicePaidStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invoicePaidStatusIndex, rowIndex, realmGet$invoicePaidStatus);
        } else {
            // Clears an older status on a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.invoicePaidStatusIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Loop form of insertOrUpdate, with the table handle, column info and key index fetched once;
     * each element must be an Invoice.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Invoice.class);
        long tableNativePtr = table.getNativeTablePointer();
        InvoiceColumnInfo columnInfo = (InvoiceColumnInfo) realm.schema.getColumnInfo(Invoice.class);
        long pkColumnIndex = table.getPrimaryKey();
        Invoice object = null;
        while (objects.hasNext()) {
            object = (Invoice) objects.next();
            // Objects already written in this run, whether listed twice or reached as links, are
            // skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            String primaryKeyValue = ((InvoiceRealmProxyInterface) object).realmGet$invoiceNumber();
            long rowIndex = TableOrView.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // A reused row is overwritten below; only a missing key adds a row.
            if (rowIndex == TableOrView.NO_MATCH) {
                rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                if (primaryKeyValue != null) {
                    Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                }
            }
            cache.put(object, rowIndex);
            java.util.Date realmGet$dueDate = ((InvoiceRealmProxyInterface) object).realmGet$dueDate();
            if (realmGet$dueDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.dueDateIndex, rowIndex, realmGet$dueDate.getTime());
            } else {
                // Null dates are written as null so a reused row loses any older value.
                Table.nativeSetNull(tableNativePtr, columnInfo.dueDateIndex, rowIndex);
            }
            java.util.Date realmGet$issuingDate = ((InvoiceRealmProxyInterface) object).realmGet$issuingDate();
            if (realmGet$issuingDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.issuingDateIndex, rowIndex, realmGet$issuingDate.getTime());
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.issuingDateIndex, rowIndex);
            }

            nl.belsavo.belstatus.database.model.cost.Amount initialAmountObj = ((InvoiceRealmProxyInterface) object).realmGet$initialAmount();
            if (initialAmountObj != null) {
                Long cacheinitialAmount = cache.get(initialAmountObj);
                if (cacheinitialAmount == null) {
                    cacheinitialAmount = AmountRealmProxy.insertOrUpdate(realm, initialAmountObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.initialAmountIndex, rowIndex, cacheinitialAmount);
            } else {
                // A null link clears the row's existing link.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.initialAmountIndex, rowIndex);
            }

            nl.belsavo.belstatus.database.model.cost.Amount openAmountObj = ((InvoiceRealmProxyInterface) object).realmGet$openAmount();
            if (openAmountObj != null) {
                Long cacheopenAmount = cache.get(openAmountObj);
                if (cacheopenAmount == null) {
                    cacheopenAmount = AmountRealmProxy.insertOrUpdate(realm, openAmountObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.openAmountIndex, rowIndex, cacheopenAmount);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.openAmountIndex, rowIndex);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.paidIndex, rowIndex, ((InvoiceRealmProxyInterface) object).realmGet$paid());
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasPdfIndex, rowIndex, ((InvoiceRealmProxyInterface) object).realmGet$hasPdf());
            String realmGet$invoicePaidStatus = ((InvoiceRealmProxyInterface) object).realmGet$invoicePaidStatus();
            if (realmGet$invoicePaidStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.invoicePaidStatusIndex, rowIndex, realmGet$invoicePaidStatus);
            } else {
                // A null status overwrites any older value.
                Table.nativeSetNull(tableNativePtr, columnInfo.invoicePaidStatusIndex, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged Invoice from a managed one, copying linked Amount objects down to
     * maxDepth levels. The cache records, for each source, its copy and the smallest depth at
     * which it was filled. Example: with maxDepth 0 the Invoice is copied with both links null,
     * since each Amount is requested at depth 1, above the limit.
     */
    public static Invoice createDetachedCopy(Invoice realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or a null link, yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Invoice unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already filled at this depth or a shallower one, so it holds at least as many
                // levels as this call could add.
                return (Invoice)cachedObject.object;
            } else {
                unmanagedObject = (Invoice)cachedObject.object;
                // The same instance is refilled below and its recorded depth lowered, so
                // references already handed out to it see the deeper copy.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a plain Invoice is created and cached at this depth before its links
            // are copied.
            unmanagedObject = new Invoice();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        }
        ((InvoiceRealmProxyInterface) unmanagedObject).realmSet$invoiceNumber(((InvoiceRealmProxyInterface) realmObject).realmGet$invoiceNumber());
        ((InvoiceRealmProxyInterface) unmanagedObject).realmSet$dueDate(((InvoiceRealmProxyInterface) realmObject).realmGet$dueDate());
        ((InvoiceRealmProxyInterface) unmanagedObject).realmSet$issuingDate(((InvoiceRealmProxyInterface) realmObject).realmGet$issuingDate());

        // Deep copy of initialAmount
        ((InvoiceRealmProxyInterface) unmanagedObject).realmSet$initialAmount(AmountRealmProxy.createDetachedCopy(((InvoiceRealmProxyInterface) realmObject).realmGet$initialAmount(), currentDepth + 1, maxDepth, cache));

        // Deep copy of openAmount
        ((InvoiceRealmProxyInterface) unmanagedObject).realmSet$openAmount(AmountRealmProxy.createDetachedCopy(((InvoiceRealmProxyInterface) realmObject).realmGet$openAmount(), currentDepth + 1, maxDepth, cache));

        ((InvoiceRealmProxyInterface) unmanagedObject).realmSet$paid(((InvoiceRealmProxyInterface) realmObject).realmGet$paid());
        ((InvoiceRealmProxyInterface) unmanagedObject).realmSet$hasPdf(((InvoiceRealmProxyInterface) realmObject).realmGet$hasPdf());
        ((InvoiceRealmProxyInterface) unmanagedObject).realmSet$invoicePaidStatus(((InvoiceRealmProxyInterface) realmObject).realmGet$invoicePaidStatus());
        // All plain fields are copied at every depth; only the links depend on the depth limit.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the values of another Invoice, field by field.
     * invoiceNumber is left alone because the row was found by that key. Linked Amount objects
     * come from the cache or from AmountRealmProxy.copyOrUpdate with update forced to true, and
     * null links are cleared.
     */
    static Invoice update(Realm realm, Invoice realmObject, Invoice newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((InvoiceRealmProxyInterface) realmObject).realmSet$dueDate(((InvoiceRealmProxyInterface) newObject).realmGet$dueDate());
        ((InvoiceRealmProxyInterface) realmObject).realmSet$issuingDate(((InvoiceRealmProxyInterface) newObject).realmGet$issuingDate());

        // An Amount already handled in this run is linked from the cache rather than copied again.
        nl.belsavo.belstatus.database.model.cost.Amount initialAmountObj = ((InvoiceRealmProxyInterface) newObject).realmGet$initialAmount();
        if (initialAmountObj != null) {
            nl.belsavo.belstatus.database.model.cost.Amount cacheinitialAmount = (nl.belsavo.belstatus.database.model.cost.Amount) cache.get(initialAmountObj);
            if (cacheinitialAmount != null) {
                ((InvoiceRealmProxyInterface) realmObject).realmSet$initialAmount(cacheinitialAmount);
            } else {
                ((InvoiceRealmProxyInterface) realmObject).realmSet$initialAmount(AmountRealmProxy.copyOrUpdate(realm, initialAmountObj, true, cache));
            }
        } else {
            ((InvoiceRealmProxyInterface) realmObject).realmSet$initialAmount(null);
        }

        // Same rule for openAmount, with update forced to true.
        nl.belsavo.belstatus.database.model.cost.Amount openAmountObj = ((InvoiceRealmProxyInterface) newObject).realmGet$openAmount();
        if (openAmountObj != null) {
            nl.belsavo.belstatus.database.model.cost.Amount cacheopenAmount = (nl.belsavo.belstatus.database.model.cost.Amount) cache.get(openAmountObj);
            if (cacheopenAmount != null) {
                ((InvoiceRealmProxyInterface) realmObject).realmSet$openAmount(cacheopenAmount);
            } else {
                ((InvoiceRealmProxyInterface) realmObject).realmSet$openAmount(AmountRealmProxy.copyOrUpdate(realm, openAmountObj, true, cache));
            }
        } else {
            ((InvoiceRealmProxyInterface) realmObject).realmSet$openAmount(null);
        }

        ((InvoiceRealmProxyInterface) realmObject).realmSet$paid(((InvoiceRealmProxyInterface) newObject).realmGet$paid());
        ((InvoiceRealmProxyInterface) realmObject).realmSet$hasPdf(((InvoiceRealmProxyInterface) newObject).realmGet$hasPdf());
        ((InvoiceRealmProxyInterface) realmObject).realmSet$invoicePaidStatus(((InvoiceRealmProxyInterface) newObject).realmGet$invoicePaidStatus());
        // Returns the existing managed object, now holding the new values.
        return realmObject;
    }

    /**
     * Lists each field as {name:value} inside "Invoice = [...]". Linked objects show only the word
     * Amount or null, so their contents are not read. Example: {paid:true} for a paid invoice.
     */
    @Override
    public String toString() {
        // A deleted or closed proxy prints "Invalid object" instead of touching the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Invoice = [");
        stringBuilder.append("{invoiceNumber:");
        // Each getter is called twice here, once for the null test and once for the value.
        stringBuilder.append(realmGet$invoiceNumber() != null ? realmGet$invoiceNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dueDate:");
        stringBuilder.append(realmGet$dueDate() != null ? realmGet$dueDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issuingDate:");
        stringBuilder.append(realmGet$issuingDate() != null ? realmGet$issuingDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initialAmount:");
        // Only the presence of the link is shown, never the linked object's fields.
        stringBuilder.append(realmGet$initialAmount() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{openAmount:");
        stringBuilder.append(realmGet$openAmount() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paid:");
        // Primitive booleans are appended directly as true or false.
        stringBuilder.append(realmGet$paid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasPdf:");
        stringBuilder.append(realmGet$hasPdf());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invoicePaidStatus:");
        stringBuilder.append(realmGet$invoicePaidStatus() != null ? realmGet$invoicePaidStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that other code uses to reach this object's Realm and row, as the link
     * setters and copyOrUpdate do.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row, not the field values: the Realm path, the table name
     * and the row index, folded in with the usual multiplier 31 starting from 17.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or name contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XORing its high and low halves: row 5 contributes 5,
        // and row 4294967299 (2^32 + 3) contributes 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a Realm at
     * the same path, matching hashCode. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class test means a plain Invoice never equals a proxy, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        InvoiceRealmProxy aInvoice = (InvoiceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aInvoice.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths match, while one null and one non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aInvoice.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the last identity check, after path and table name.
        if (proxyState.getRow$realm().getIndex() != aInvoice.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
