/*
 * Maps the MobileCustomerDataUpdate model onto a Realm table of thirteen nullable string columns,
 * and backs each managed instance with one row of that table. initTable creates the table when it
 * is absent. validateTable checks an existing table column by column and returns a
 * MobileCustomerDataUpdateColumnInfo, whose cached column indices the getters, setters and bulk
 * insert helpers all use. A managed object reads and writes its row through the ProxyState built
 * in its constructor, and it checks the owning Realm before each access. Static helpers fill new
 * rows from a JSONObject, a streaming JsonReader, another object (copy, copyOrUpdate) or direct
 * native table writes (insert, insertOrUpdate), while createDetachedCopy goes the other way and
 * produces a plain unmanaged object.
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

import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerDataUpdate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model that sends every field access to a row in the
 * class_MobileCustomerDataUpdate table instead of to Java fields. Instances are only built from a
 * ColumnInfo, and they are compared and hashed by Realm path, table name and row index, not by the
 * values they hold.
 */
public class MobileCustomerDataUpdateRealmProxy extends MobileCustomerDataUpdate implements RealmObjectProxy, MobileCustomerDataUpdateRealmProxyInterface {

    /**
     * Holds the column index of each of the thirteen fields for one opened table. Accessors then
     * address a column by a stored long instead of looking up its name on every call. The indices
     * come from the table they were read from, so they must not be used with a table whose columns
     * are laid out differently.
     */
    static final class MobileCustomerDataUpdateColumnInfo extends ColumnInfo {
        /**
         * Each index is set once in the constructor and then read by the getters and setters, by
         * the insert helpers, and by the nullability checks in validateTable.
         */
        public final long birthDayStringIndex;
        public final long contactPhoneNumberIndex;
        public final long emailAddressIndex;
        public final long firstNameIndex;
        public final long genderStringIndex;
        public final long houseNumberIndex;
        public final long lastNameIndex;
        public final long lastNameBirthIndex;
        public final long middleNameIndex;
        public final long middleNameBirthIndex;
        public final long optoutStatusEmailIndex;
        public final long postcodeIndex;
        public final long suffixIndex;

        /**
         * Resolves the index of every field by name through getValidColumnIndex, passing along the
         * path and the class name, and fills a map with the same name-to-index pairs. Adding a
         * field to the model means adding a final index field, a lookup here and a map entry here,
         * plus matching steps in initTable, validateTable and FIELD_NAMES.
         */
        MobileCustomerDataUpdateColumnInfo(String path, Table table) {
            // With capacity 13 the map's table is rounded up to 16 buckets, with a resize
            // threshold of 12 at the default load factor. The thirteenth put therefore triggers
            // one resize, which affects only speed.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            // Lookups run in the same alphabetical field order used by FIELD_NAMES and initTable.
            // The index values themselves come from the table, so this order does not decide them.
            this.birthDayStringIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "birthDayString");
            indicesMap.put("birthDayString", this.birthDayStringIndex);

            this.contactPhoneNumberIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "contactPhoneNumber");
            indicesMap.put("contactPhoneNumber", this.contactPhoneNumberIndex);

            this.emailAddressIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "emailAddress");
            indicesMap.put("emailAddress", this.emailAddressIndex);

            this.firstNameIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "firstName");
            indicesMap.put("firstName", this.firstNameIndex);

            this.genderStringIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "genderString");
            indicesMap.put("genderString", this.genderStringIndex);

            this.houseNumberIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "houseNumber");
            indicesMap.put("houseNumber", this.houseNumberIndex);

            this.lastNameIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "lastName");
            indicesMap.put("lastName", this.lastNameIndex);

            this.lastNameBirthIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "lastNameBirth");
            indicesMap.put("lastNameBirth", this.lastNameBirthIndex);

            this.middleNameIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "middleName");
            indicesMap.put("middleName", this.middleNameIndex);

            this.middleNameBirthIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "middleNameBirth");
            indicesMap.put("middleNameBirth", this.middleNameBirthIndex);

            this.optoutStatusEmailIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "optoutStatusEmail");
            indicesMap.put("optoutStatusEmail", this.optoutStatusEmailIndex);

            this.postcodeIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "postcode");
            indicesMap.put("postcode", this.postcodeIndex);

            this.suffixIndex = getValidColumnIndex(path, table, "MobileCustomerDataUpdate", "suffix");
            indicesMap.put("suffix", this.suffixIndex);

            // Stores the completed name-to-index map in the ColumnInfo base class. It runs last so
            // that all thirteen entries are present when it is handed over.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices for the table this object's row lives in, cast from the ColumnInfo given to
     * the constructor. Every getter and setter takes its index from here.
     */
    private final MobileCustomerDataUpdateColumnInfo columnInfo;
    /**
     * The accessors take both the owning Realm to check and the backing Row from this state. The
     * constructor builds it from only the model class and this proxy, so neither the Realm nor the
     * row is supplied here.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same alphabetical order as the columns added by initTable. getFieldNames
     * hands out this list to every caller.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The list is filled once, when the class is initialized, and is never changed afterwards.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("birthDayString");
        fieldNames.add("contactPhoneNumber");
        fieldNames.add("emailAddress");
        fieldNames.add("firstName");
        fieldNames.add("genderString");
        fieldNames.add("houseNumber");
        fieldNames.add("lastName");
        fieldNames.add("lastNameBirth");
        fieldNames.add("middleName");
        fieldNames.add("middleNameBirth");
        fieldNames.add("optoutStatusEmail");
        fieldNames.add("postcode");
        fieldNames.add("suffix");
        // Wrapped as unmodifiable so that callers of getFieldNames cannot add or remove names from
        // the shared list; any such attempt throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast runs first, so a ColumnInfo of another subclass fails at once with
     * ClassCastException. A null argument passes the cast and only fails later, when an accessor
     * reads an index from it.
     */
    MobileCustomerDataUpdateRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MobileCustomerDataUpdateColumnInfo) columnInfo;
        // The ProxyState is typed to the model class and given this proxy as its owner.
        this.proxyState = new ProxyState<MobileCustomerDataUpdate>(MobileCustomerDataUpdate.class, this);
    }

    /**
     * Every getter follows two steps: validate the owning Realm, then read the string cell at this
     * field's cached column index from the backing row. The birthday is held as text, so no date
     * parsing or format check happens when it is read.
     */
    @SuppressWarnings("cast")
    public String realmGet$birthDayString() {
        // checkIfValid throws IllegalStateException when the Realm is closed or is used from a
        // thread other than its own. A stale proxy therefore fails here, before the row is
        // touched.
        this.proxyState.getRealm$realm().checkIfValid();
        // The cast only restates the String return type, which is why the cast warning is
        // suppressed on each getter.
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.birthDayStringIndex);
    }

    /**
     * Every setter checks the Realm first and then writes to the row. Null goes through setNull
     * and any other value through setString, and the early return keeps a null from ever reaching
     * setString. No date format is enforced, so any text is stored.
     */
    public void realmSet$birthDayString(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column was created nullable in initTable, and validateTable insists on that, so
        // setNull is accepted for this field.
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.birthDayStringIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.birthDayStringIndex, value);
    }

    /**
     * Read as stored text, so leading zeros or a leading plus sign come back unchanged; no numeric
     * conversion happens.
     */
    @SuppressWarnings("cast")
    public String realmGet$contactPhoneNumber() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.contactPhoneNumberIndex);
    }

    /**
     * Writes go straight to the row, so they need the write transaction Realm requires for any
     * change. Outside one, the row write throws instead of storing the value.
     */
    public void realmSet$contactPhoneNumber(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        // A null argument clears the cell rather than storing an empty value.
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.contactPhoneNumberIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.contactPhoneNumberIndex, value);
    }

    /**
     * Returns whatever string was stored; no email format check happens on read, so any text comes
     * back as written.
     */
    @SuppressWarnings("cast")
    public String realmGet$emailAddress() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.emailAddressIndex);
    }

    /**
     * The value is stored exactly as passed, with letter case and surrounding spaces kept.
     */
    public void realmSet$emailAddress(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.emailAddressIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.emailAddressIndex, value);
    }

    /**
     * Reads the firstName column through the index cached in columnInfo, not by column name, so
     * renaming the column in the table without revalidating would point this read at the wrong
     * cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$firstName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.firstNameIndex);
    }

    /**
     * setNull and setString target the same cached index; for a null argument only setNull runs.
     */
    public void realmSet$firstName(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.firstNameIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.firstNameIndex, value);
    }

    /**
     * Returns the raw text; no mapping to a fixed set of gender values happens here.
     */
    @SuppressWarnings("cast")
    public String realmGet$genderString() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.genderStringIndex);
    }

    /**
     * Any text is accepted; the column only requires a string or null.
     */
    public void realmSet$genderString(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.genderStringIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.genderStringIndex, value);
    }

    /**
     * Kept as text, so values with letters or ranges read back exactly as stored rather than being
     * parsed as a number.
     */
    @SuppressWarnings("cast")
    public String realmGet$houseNumber() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.houseNumberIndex);
    }

    /**
     * A house number given as text such as 12a is stored as is, since no numeric parsing happens.
     */
    public void realmSet$houseNumber(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.houseNumberIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.houseNumberIndex, value);
    }

    /**
     * Same read path as the other getters, taken from the lastName column index.
     */
    @SuppressWarnings("cast")
    public String realmGet$lastName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.lastNameIndex);
    }

    /**
     * Clearing the last name is done by passing null, which becomes a null cell and not an empty
     * string.
     */
    public void realmSet$lastName(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.lastNameIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.lastNameIndex, value);
    }

    /**
     * Read from its own column, independent of lastName; the two are never combined or compared in
     * this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$lastNameBirth() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.lastNameBirthIndex);
    }

    /**
     * Writing lastNameBirth leaves lastName untouched, and the reverse holds too, since each
     * setter touches only its own index.
     */
    public void realmSet$lastNameBirth(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.lastNameBirthIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.lastNameBirthIndex, value);
    }

    /**
     * Returns the middleName cell of the backing row, or null when the cell is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$middleName() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.middleNameIndex);
    }

    /**
     * A null argument clears the middle name through setNull.
     */
    public void realmSet$middleName(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.middleNameIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.middleNameIndex, value);
    }

    /**
     * Separate column from middleName, read through its own cached index.
     */
    @SuppressWarnings("cast")
    public String realmGet$middleNameBirth() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.middleNameBirthIndex);
    }

    /**
     * Like the other setters, this fails in checkIfValid before writing if the Realm is no longer
     * usable.
     */
    public void realmSet$middleNameBirth(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.middleNameBirthIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.middleNameBirthIndex, value);
    }

    /**
     * Stored as a string, not a boolean; whatever text was stored is returned, and no
     * interpretation of it happens here.
     */
    @SuppressWarnings("cast")
    public String realmGet$optoutStatusEmail() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.optoutStatusEmailIndex);
    }

    /**
     * Any text can be written, so the meaning of the values is set only by the code that calls
     * this setter.
     */
    public void realmSet$optoutStatusEmail(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.optoutStatusEmailIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.optoutStatusEmailIndex, value);
    }

    /**
     * Text column, so spacing and letter case in the postcode are kept exactly as written.
     */
    @SuppressWarnings("cast")
    public String realmGet$postcode() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.postcodeIndex);
    }

    /**
     * No normalization or format check is applied before the postcode is stored.
     */
    public void realmSet$postcode(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.postcodeIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.postcodeIndex, value);
    }

    /**
     * Last of the thirteen accessors, reading the suffix column by its cached index.
     */
    @SuppressWarnings("cast")
    public String realmGet$suffix() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.suffixIndex);
    }

    /**
     * A null suffix clears the cell through setNull; anything else is written with setString.
     */
    public void realmSet$suffix(String value) {
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.suffixIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.suffixIndex, value);
    }

    /**
     * Creates the class_MobileCustomerDataUpdate table with its thirteen nullable string columns,
     * but only when the transaction does not have it yet. Otherwise it returns the existing table
     * without looking at its columns; checking them is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MobileCustomerDataUpdate")) {
            // For a name that hasTable just reported as absent, getTable gives back a new empty
            // table, which then receives the columns below.
            Table table = transaction.getTable("class_MobileCustomerDataUpdate");
            // The third argument true makes each column nullable, which the setters need in order
            // to store null and which validateTable later requires. The order of these calls fixes
            // the column positions, while accessors still find columns through indices looked up
            // by name.
            table.addColumn(RealmFieldType.STRING, "birthDayString", true);
            table.addColumn(RealmFieldType.STRING, "contactPhoneNumber", true);
            table.addColumn(RealmFieldType.STRING, "emailAddress", true);
            table.addColumn(RealmFieldType.STRING, "firstName", true);
            table.addColumn(RealmFieldType.STRING, "genderString", true);
            table.addColumn(RealmFieldType.STRING, "houseNumber", true);
            table.addColumn(RealmFieldType.STRING, "lastName", true);
            table.addColumn(RealmFieldType.STRING, "lastNameBirth", true);
            table.addColumn(RealmFieldType.STRING, "middleName", true);
            table.addColumn(RealmFieldType.STRING, "middleNameBirth", true);
            table.addColumn(RealmFieldType.STRING, "optoutStatusEmail", true);
            table.addColumn(RealmFieldType.STRING, "postcode", true);
            table.addColumn(RealmFieldType.STRING, "suffix", true);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as found, even if its columns differ from those above;
        // validateTable is what detects such a difference.
        return transaction.getTable("class_MobileCustomerDataUpdate");
    }

    /**
     * Checks an existing table against the model and returns the column indices to use with it. It
     * stops with RealmMigrationNeededException, carrying the Realm path, at the first mismatch: a
     * missing table, a column count other than 13, or for any field a missing column, a non-string
     * type or a column that is not nullable.
     */
    public static MobileCustomerDataUpdateColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MobileCustomerDataUpdate")) {
            // A missing table is reported here rather than created, so validation never changes
            // the schema.
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'MobileCustomerDataUpdate' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MobileCustomerDataUpdate");
        // An exact count check: a table with 12 columns fails here, and so does one with 14, even
        // if all thirteen expected names are among the 14.
        if (table.getColumnCount() != 13) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 13 but was " + table.getColumnCount());
        }
        // Maps each column name to its type so that the per-field checks below can test presence
        // and type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Indexing positions 0 to 12 relies on the count check above having confirmed exactly 13
        // columns.
        for (long i = 0; i < 13; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The ColumnInfo is built before the per-field name checks, so its constructor resolves
        // indices for all thirteen names first. The nullability checks below then use those
        // resolved indices.
        final MobileCustomerDataUpdateColumnInfo columnInfo = new MobileCustomerDataUpdateColumnInfo(transaction.getPath(), table);

        // Each field gets the same three checks in order: present by name, of STRING type, and
        // nullable. Fields are checked alphabetically and checking stops at the first failure, so
        // the exception names the first offending field in that order.
        if (!columnTypes.containsKey("birthDayString")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'birthDayString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Compares enum constants by identity; a column named birthDayString that holds, for
        // example, integers fails here.
        if (columnTypes.get("birthDayString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'birthDayString' in existing Realm file.");
        }
        // The model allows null for this field, so a column created as required (non-nullable) is
        // rejected here rather than accepted.
        if (!table.isColumnNullable(columnInfo.birthDayStringIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'birthDayString' is required. Either set @Required to field 'birthDayString' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for contactPhoneNumber; a mismatch means the stored table differs from
        // this model for this field.
        if (!columnTypes.containsKey("contactPhoneNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactPhoneNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactPhoneNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contactPhoneNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contactPhoneNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contactPhoneNumber' is required. Either set @Required to field 'contactPhoneNumber' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for emailAddress.
        if (!columnTypes.containsKey("emailAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'emailAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("emailAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'emailAddress' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.emailAddressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'emailAddress' is required. Either set @Required to field 'emailAddress' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for firstName.
        if (!columnTypes.containsKey("firstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'firstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firstName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'firstName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.firstNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'firstName' is required. Either set @Required to field 'firstName' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for genderString.
        if (!columnTypes.containsKey("genderString")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'genderString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("genderString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'genderString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.genderStringIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'genderString' is required. Either set @Required to field 'genderString' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for houseNumber; a numeric houseNumber column fails the type check
        // that follows.
        if (!columnTypes.containsKey("houseNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'houseNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("houseNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'houseNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.houseNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'houseNumber' is required. Either set @Required to field 'houseNumber' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for lastName.
        if (!columnTypes.containsKey("lastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastName' is required. Either set @Required to field 'lastName' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for lastNameBirth, which is checked separately from lastName.
        if (!columnTypes.containsKey("lastNameBirth")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastNameBirth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastNameBirth") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastNameBirth' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastNameBirthIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastNameBirth' is required. Either set @Required to field 'lastNameBirth' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for middleName.
        if (!columnTypes.containsKey("middleName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'middleName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("middleName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'middleName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.middleNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'middleName' is required. Either set @Required to field 'middleName' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for middleNameBirth.
        if (!columnTypes.containsKey("middleNameBirth")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'middleNameBirth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("middleNameBirth") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'middleNameBirth' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.middleNameBirthIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'middleNameBirth' is required. Either set @Required to field 'middleNameBirth' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for optoutStatusEmail; a boolean column of that name fails the type
        // check that follows.
        if (!columnTypes.containsKey("optoutStatusEmail")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'optoutStatusEmail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("optoutStatusEmail") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'optoutStatusEmail' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.optoutStatusEmailIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'optoutStatusEmail' is required. Either set @Required to field 'optoutStatusEmail' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for postcode.
        if (!columnTypes.containsKey("postcode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postcode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("postcode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'postcode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.postcodeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postcode' is required. Either set @Required to field 'postcode' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for suffix, the last field in alphabetical order.
        if (!columnTypes.containsKey("suffix")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'suffix' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("suffix") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'suffix' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.suffixIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'suffix' is required. Either set @Required to field 'suffix' or migrate using RealmObjectSchema.setNullable().");
        }

        // Returned only after every one of the thirteen fields has passed all three checks.
        return columnInfo;
    }

    /**
     * Table name shared with initTable and validateTable: the model class name prefixed with
     * class_.
     */
    public static String getTableName() {
        return "class_MobileCustomerDataUpdate";
    }

    /**
     * Returns the shared unmodifiable list itself rather than a copy, so every caller sees the
     * same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new managed object through realm.createObject, then sets only the keys
     * present in json; the update flag is not read in this method. A key mapped to JSON null sets
     * its field to null, and a missing key leaves that field as the new row has it. Non-string
     * JSON values go through getString, which turns them into text, so the number 12 is stored as
     * 12 in text form.
     */
    @SuppressWarnings("cast")
    public static MobileCustomerDataUpdate createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Created before any key is read, which needs an open write transaction. A JSONException
        // thrown partway leaves this object in the transaction with only the fields set up to that
        // point; cancelling the transaction is up to the caller.
        final MobileCustomerDataUpdate obj = realm.createObject(MobileCustomerDataUpdate.class);
        // has() separates a missing key, which is skipped, from a key mapped to JSON null, which
        // isNull() turns into a null field.
        if (json.has("birthDayString")) {
            if (json.isNull("birthDayString")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$birthDayString(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$birthDayString((String) json.getString("birthDayString"));
            }
        }
        // Same present, null or value handling for contactPhoneNumber; a phone number given as a
        // JSON number loses any leading zero before getString turns it into text.
        if (json.has("contactPhoneNumber")) {
            if (json.isNull("contactPhoneNumber")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$contactPhoneNumber(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$contactPhoneNumber((String) json.getString("contactPhoneNumber"));
            }
        }
        // Same handling for emailAddress; the text is stored without any format check.
        if (json.has("emailAddress")) {
            if (json.isNull("emailAddress")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$emailAddress(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$emailAddress((String) json.getString("emailAddress"));
            }
        }
        // Same handling for firstName.
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$firstName(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$firstName((String) json.getString("firstName"));
            }
        }
        // Same handling for genderString.
        if (json.has("genderString")) {
            if (json.isNull("genderString")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$genderString(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$genderString((String) json.getString("genderString"));
            }
        }
        // Same handling for houseNumber; a JSON number such as 12 is stored through getString as
        // the text 12.
        if (json.has("houseNumber")) {
            if (json.isNull("houseNumber")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$houseNumber(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$houseNumber((String) json.getString("houseNumber"));
            }
        }
        // Same handling for lastName.
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$lastName(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$lastName((String) json.getString("lastName"));
            }
        }
        // Same handling for lastNameBirth.
        if (json.has("lastNameBirth")) {
            if (json.isNull("lastNameBirth")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$lastNameBirth(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$lastNameBirth((String) json.getString("lastNameBirth"));
            }
        }
        // Same handling for middleName.
        if (json.has("middleName")) {
            if (json.isNull("middleName")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$middleName(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$middleName((String) json.getString("middleName"));
            }
        }
        // Same handling for middleNameBirth.
        if (json.has("middleNameBirth")) {
            if (json.isNull("middleNameBirth")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$middleNameBirth(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$middleNameBirth((String) json.getString("middleNameBirth"));
            }
        }
        // Same handling for optoutStatusEmail; a JSON boolean true is stored through getString as
        // the text true.
        if (json.has("optoutStatusEmail")) {
            if (json.isNull("optoutStatusEmail")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$optoutStatusEmail(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$optoutStatusEmail((String) json.getString("optoutStatusEmail"));
            }
        }
        // Same handling for postcode.
        if (json.has("postcode")) {
            if (json.isNull("postcode")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$postcode(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$postcode((String) json.getString("postcode"));
            }
        }
        // Same handling for suffix, the last key looked up.
        if (json.has("suffix")) {
            if (json.isNull("suffix")) {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$suffix(null);
            } else {
                ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$suffix((String) json.getString("suffix"));
            }
        }
        // The result is the managed object from createObject, not an unmanaged copy.
        return obj;
    }

    /**
     * Reads exactly one JSON object from reader into a new managed object, applying fields in the
     * order they appear in the stream. Unknown names are skipped together with their values, so
     * extra keys do not stop the parse. A repeated name is applied each time, so with two
     * firstName entries the second one wins.
     */
    @SuppressWarnings("cast")
    public static MobileCustomerDataUpdate createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created before the stream is read, so an IOException or a parse error partway leaves
        // this object in the transaction with only the fields read so far.
        final MobileCustomerDataUpdate obj = realm.createObject(MobileCustomerDataUpdate.class);
        // beginObject requires the reader to be positioned at the start of an object; anything
        // else makes it throw after createObject has already added the new object.
        reader.beginObject();
        // hasNext turns false at the closing brace of this object, which ends the loop.
        while (reader.hasNext()) {
            // Names are matched exactly and case-sensitively, so Firstname falls through to the
            // skip branch.
            String name = reader.nextName();
            if (name.equals("birthDayString")) {
                // peek comes first because nextString does not accept a JSON null; skipValue
                // consumes the null and the field is then set to null explicitly.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$birthDayString(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$birthDayString((String) reader.nextString());
                }
            } else if (name.equals("contactPhoneNumber")) {
                // Same null-or-string handling for contactPhoneNumber; nextString returns a JSON
                // number in its text form, and booleans, arrays or objects make it throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$contactPhoneNumber(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$contactPhoneNumber((String) reader.nextString());
                }
            } else if (name.equals("emailAddress")) {
                // Same handling for emailAddress.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$emailAddress(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$emailAddress((String) reader.nextString());
                }
            } else if (name.equals("firstName")) {
                // Same handling for firstName.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$firstName(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$firstName((String) reader.nextString());
                }
            } else if (name.equals("genderString")) {
                // Same handling for genderString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$genderString(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$genderString((String) reader.nextString());
                }
            } else if (name.equals("houseNumber")) {
                // Same handling for houseNumber; a JSON number such as 12 arrives as the text 12.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$houseNumber(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$houseNumber((String) reader.nextString());
                }
            } else if (name.equals("lastName")) {
                // Same handling for lastName.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$lastName(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$lastName((String) reader.nextString());
                }
            } else if (name.equals("lastNameBirth")) {
                // Same handling for lastNameBirth.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$lastNameBirth(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$lastNameBirth((String) reader.nextString());
                }
            } else if (name.equals("middleName")) {
                // Same handling for middleName.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$middleName(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$middleName((String) reader.nextString());
                }
            } else if (name.equals("middleNameBirth")) {
                // Same handling for middleNameBirth.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$middleNameBirth(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$middleNameBirth((String) reader.nextString());
                }
            } else if (name.equals("optoutStatusEmail")) {
                // Same handling for optoutStatusEmail; a JSON boolean here is not a string or
                // number, so nextString throws.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$optoutStatusEmail(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$optoutStatusEmail((String) reader.nextString());
                }
            } else if (name.equals("postcode")) {
                // Same handling for postcode.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$postcode(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$postcode((String) reader.nextString());
                }
            } else if (name.equals("suffix")) {
                // Same handling for suffix.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$suffix(null);
                } else {
                    ((MobileCustomerDataUpdateRealmProxyInterface) obj).realmSet$suffix((String) reader.nextString());
                }
            } else {
                // Consumes the value of any name not in the model, whole nested objects and arrays
                // included, which keeps the reader lined up on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object so a caller can go
        // on reading the surrounding JSON.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed equivalent of object in realm, checking four cases in order. An object
     * managed by a Realm on another thread is rejected with IllegalArgumentException. One already
     * managed by a Realm at the same path is returned unchanged. One already copied in this
     * operation is taken from cache. Anything else is copied field by field, and update is only
     * passed on to copy.
     */
    public static MobileCustomerDataUpdate copyOrUpdate(Realm realm, MobileCustomerDataUpdate object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A Realm instance is bound to the thread that opened it, so an object whose Realm has a
        // different threadId cannot be read here and is refused before any copying starts.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same path means the same Realm file, so the object is already stored there and no
        // copy is made. Paths are compared, not instances, so an object from another instance of
        // the same file on this thread also qualifies.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to their copies for the whole operation, so a source met
        // twice yields one copy, not two rows.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MobileCustomerDataUpdate) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed object and copies all thirteen fields from newObject through the proxy
     * interface; the update flag is not read. newObject must implement that interface, or the cast
     * throws ClassCastException. A value read as null is written back as null by the setters.
     */
    public static MobileCustomerDataUpdate copy(Realm realm, MobileCustomerDataUpdate newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Checked again here because copy can also be reached without going through copyOrUpdate.
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MobileCustomerDataUpdate) cachedRealmObject;
        } else {
            MobileCustomerDataUpdate realmObject = realm.createObject(MobileCustomerDataUpdate.class);
            // The copy is cached before its fields are set, so a lookup for the same source during
            // this copy finds it instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$birthDayString(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$birthDayString());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$contactPhoneNumber(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$contactPhoneNumber());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$emailAddress(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$emailAddress());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$firstName(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$firstName());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$genderString(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$genderString());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$houseNumber(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$houseNumber());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$lastName(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$lastName());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$lastNameBirth(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$lastNameBirth());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$middleName(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$middleName());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$middleNameBirth(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$middleNameBirth());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$optoutStatusEmail(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$optoutStatusEmail());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$postcode(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$postcode());
            ((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmSet$suffix(((MobileCustomerDataUpdateRealmProxyInterface) newObject).realmGet$suffix());
            // The managed copy is returned; newObject itself is left unchanged.
            return realmObject;
        }
    }

    /**
     * Writes object into a new row through static native table calls, without building a proxy,
     * and returns the new row's index. Only non-null fields are written, and a null field leaves
     * its cell as the empty row has it. Like the other writers it needs an open write transaction.
     */
    public static long insert(Realm realm, MobileCustomerDataUpdate object, Map<RealmModel,Long> cache) {
        // The table, its native pointer and the column indices are fetched once per call, and the
        // pointer is passed to each static setter.
        Table table = realm.getTable(MobileCustomerDataUpdate.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCustomerDataUpdateColumnInfo columnInfo = (MobileCustomerDataUpdateColumnInfo) realm.schema.getColumnInfo(MobileCustomerDataUpdate.class);
        // Appends one empty row; the returned index is the target of every set that follows.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // The row index is recorded under object before the fields are written, so the batch form
        // can recognise this object as already inserted.
        cache.put(object, rowIndex);
        String realmGet$birthDayString = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$birthDayString();
        // A null value skips the write entirely rather than calling nativeSetNull; insertOrUpdate
        // writes the null explicitly.
        if (realmGet$birthDayString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.birthDayStringIndex, rowIndex, realmGet$birthDayString);
        }
        String realmGet$contactPhoneNumber = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$contactPhoneNumber();
        if (realmGet$contactPhoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex, realmGet$contactPhoneNumber);
        }
        String realmGet$emailAddress = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$emailAddress();
        if (realmGet$emailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailAddressIndex, rowIndex, realmGet$emailAddress);
        }
        String realmGet$firstName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName);
        }
        String realmGet$genderString = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$genderString();
        if (realmGet$genderString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderStringIndex, rowIndex, realmGet$genderString);
        }
        String realmGet$houseNumber = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$houseNumber();
        if (realmGet$houseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseNumberIndex, rowIndex, realmGet$houseNumber);
        }
        String realmGet$lastName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName);
        }
        String realmGet$lastNameBirth = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$lastNameBirth();
        if (realmGet$lastNameBirth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameBirthIndex, rowIndex, realmGet$lastNameBirth);
        }
        String realmGet$middleName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$middleName();
        if (realmGet$middleName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.middleNameIndex, rowIndex, realmGet$middleName);
        }
        String realmGet$middleNameBirth = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$middleNameBirth();
        if (realmGet$middleNameBirth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.middleNameBirthIndex, rowIndex, realmGet$middleNameBirth);
        }
        String realmGet$optoutStatusEmail = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$optoutStatusEmail();
        if (realmGet$optoutStatusEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex, realmGet$optoutStatusEmail);
        }
        String realmGet$postcode = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$postcode();
        if (realmGet$postcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postcodeIndex, rowIndex, realmGet$postcode);
        }
        String realmGet$suffix = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$suffix();
        if (realmGet$suffix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.suffixIndex, rowIndex, realmGet$suffix);
        }
        return rowIndex;
    }

    /**
     * Runs the same per-object writes as the single insert in a loop, fetching the table, pointer
     * and column indices once for the whole batch. An object already in cache is skipped, so
     * passing the same instance twice adds only one row: entries a, b, a give two rows.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileCustomerDataUpdate.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCustomerDataUpdateColumnInfo columnInfo = (MobileCustomerDataUpdateColumnInfo) realm.schema.getColumnInfo(MobileCustomerDataUpdate.class);
        MobileCustomerDataUpdate object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields an object of another model
            // type.
            object = (MobileCustomerDataUpdate) objects.next();
            // Containment is checked on the key, so the cache's key equality decides what counts
            // as the same object; for proxies that is the path, table and row test in equals.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                String realmGet$birthDayString = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$birthDayString();
                if (realmGet$birthDayString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.birthDayStringIndex, rowIndex, realmGet$birthDayString);
                }
                String realmGet$contactPhoneNumber = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$contactPhoneNumber();
                if (realmGet$contactPhoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex, realmGet$contactPhoneNumber);
                }
                String realmGet$emailAddress = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$emailAddress();
                if (realmGet$emailAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailAddressIndex, rowIndex, realmGet$emailAddress);
                }
                String realmGet$firstName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName);
                }
                String realmGet$genderString = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$genderString();
                if (realmGet$genderString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.genderStringIndex, rowIndex, realmGet$genderString);
                }
                String realmGet$houseNumber = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$houseNumber();
                if (realmGet$houseNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseNumberIndex, rowIndex, realmGet$houseNumber);
                }
                String realmGet$lastName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName);
                }
                String realmGet$lastNameBirth = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$lastNameBirth();
                if (realmGet$lastNameBirth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameBirthIndex, rowIndex, realmGet$lastNameBirth);
                }
                String realmGet$middleName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$middleName();
                if (realmGet$middleName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.middleNameIndex, rowIndex, realmGet$middleName);
                }
                String realmGet$middleNameBirth = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$middleNameBirth();
                if (realmGet$middleNameBirth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.middleNameBirthIndex, rowIndex, realmGet$middleNameBirth);
                }
                String realmGet$optoutStatusEmail = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$optoutStatusEmail();
                if (realmGet$optoutStatusEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex, realmGet$optoutStatusEmail);
                }
                String realmGet$postcode = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$postcode();
                if (realmGet$postcode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postcodeIndex, rowIndex, realmGet$postcode);
                }
                String realmGet$suffix = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$suffix();
                if (realmGet$suffix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.suffixIndex, rowIndex, realmGet$suffix);
                }
            }
        }
    }

    /**
     * Like insert, this always appends a new row and returns its index; it does not search for an
     * existing row to overwrite. The difference is that a null field is written with nativeSetNull
     * instead of being skipped, so every one of the thirteen cells is assigned.
     */
    public static long insertOrUpdate(Realm realm, MobileCustomerDataUpdate object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileCustomerDataUpdate.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCustomerDataUpdateColumnInfo columnInfo = (MobileCustomerDataUpdateColumnInfo) realm.schema.getColumnInfo(MobileCustomerDataUpdate.class);
        // One new row per call, whatever rows already exist in the table.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        String realmGet$birthDayString = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$birthDayString();
        if (realmGet$birthDayString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.birthDayStringIndex, rowIndex, realmGet$birthDayString);
        } else {
            // Null is written explicitly, which makes this cell null even if the empty row had it
            // set some other way.
            Table.nativeSetNull(tableNativePtr, columnInfo.birthDayStringIndex, rowIndex);
        }
        String realmGet$contactPhoneNumber = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$contactPhoneNumber();
        if (realmGet$contactPhoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex, realmGet$contactPhoneNumber);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex);
        }
        String realmGet$emailAddress = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$emailAddress();
        if (realmGet$emailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailAddressIndex, rowIndex, realmGet$emailAddress);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailAddressIndex, rowIndex);
        }
        String realmGet$firstName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex);
        }
        String realmGet$genderString = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$genderString();
        if (realmGet$genderString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderStringIndex, rowIndex, realmGet$genderString);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.genderStringIndex, rowIndex);
        }
        String realmGet$houseNumber = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$houseNumber();
        if (realmGet$houseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseNumberIndex, rowIndex, realmGet$houseNumber);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.houseNumberIndex, rowIndex);
        }
        String realmGet$lastName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex);
        }
        String realmGet$lastNameBirth = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$lastNameBirth();
        if (realmGet$lastNameBirth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameBirthIndex, rowIndex, realmGet$lastNameBirth);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameBirthIndex, rowIndex);
        }
        String realmGet$middleName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$middleName();
        if (realmGet$middleName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.middleNameIndex, rowIndex, realmGet$middleName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.middleNameIndex, rowIndex);
        }
        String realmGet$middleNameBirth = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$middleNameBirth();
        if (realmGet$middleNameBirth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.middleNameBirthIndex, rowIndex, realmGet$middleNameBirth);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.middleNameBirthIndex, rowIndex);
        }
        String realmGet$optoutStatusEmail = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$optoutStatusEmail();
        if (realmGet$optoutStatusEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex, realmGet$optoutStatusEmail);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex);
        }
        String realmGet$postcode = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$postcode();
        if (realmGet$postcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postcodeIndex, rowIndex, realmGet$postcode);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postcodeIndex, rowIndex);
        }
        String realmGet$suffix = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$suffix();
        if (realmGet$suffix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.suffixIndex, rowIndex, realmGet$suffix);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.suffixIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache-based skipping as the batch insert: each
     * distinct object gets one new row with all thirteen cells set, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileCustomerDataUpdate.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCustomerDataUpdateColumnInfo columnInfo = (MobileCustomerDataUpdateColumnInfo) realm.schema.getColumnInfo(MobileCustomerDataUpdate.class);
        MobileCustomerDataUpdate object = null;
        while (objects.hasNext()) {
            object = (MobileCustomerDataUpdate) objects.next();
            // An object already handled earlier in the same operation is passed over, so
            // duplicates in the iterator add no extra rows.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                String realmGet$birthDayString = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$birthDayString();
                if (realmGet$birthDayString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.birthDayStringIndex, rowIndex, realmGet$birthDayString);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.birthDayStringIndex, rowIndex);
                }
                String realmGet$contactPhoneNumber = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$contactPhoneNumber();
                if (realmGet$contactPhoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex, realmGet$contactPhoneNumber);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex);
                }
                String realmGet$emailAddress = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$emailAddress();
                if (realmGet$emailAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailAddressIndex, rowIndex, realmGet$emailAddress);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailAddressIndex, rowIndex);
                }
                String realmGet$firstName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex);
                }
                String realmGet$genderString = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$genderString();
                if (realmGet$genderString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.genderStringIndex, rowIndex, realmGet$genderString);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.genderStringIndex, rowIndex);
                }
                String realmGet$houseNumber = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$houseNumber();
                if (realmGet$houseNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseNumberIndex, rowIndex, realmGet$houseNumber);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.houseNumberIndex, rowIndex);
                }
                String realmGet$lastName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex);
                }
                String realmGet$lastNameBirth = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$lastNameBirth();
                if (realmGet$lastNameBirth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameBirthIndex, rowIndex, realmGet$lastNameBirth);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastNameBirthIndex, rowIndex);
                }
                String realmGet$middleName = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$middleName();
                if (realmGet$middleName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.middleNameIndex, rowIndex, realmGet$middleName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.middleNameIndex, rowIndex);
                }
                String realmGet$middleNameBirth = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$middleNameBirth();
                if (realmGet$middleNameBirth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.middleNameBirthIndex, rowIndex, realmGet$middleNameBirth);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.middleNameBirthIndex, rowIndex);
                }
                String realmGet$optoutStatusEmail = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$optoutStatusEmail();
                if (realmGet$optoutStatusEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex, realmGet$optoutStatusEmail);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex);
                }
                String realmGet$postcode = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$postcode();
                if (realmGet$postcode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postcodeIndex, rowIndex, realmGet$postcode);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.postcodeIndex, rowIndex);
                }
                String realmGet$suffix = ((MobileCustomerDataUpdateRealmProxyInterface)object).realmGet$suffix();
                if (realmGet$suffix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.suffixIndex, rowIndex, realmGet$suffix);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.suffixIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged MobileCustomerDataUpdate holding the current values of realmObject. It
     * returns null when realmObject is null or currentDepth exceeds maxDepth, so depth 3 with
     * maxDepth 2 gives null. The cache maps each managed object to its unmanaged copy together
     * with the smallest depth at which that object was reached.
     */
    public static MobileCustomerDataUpdate createDetachedCopy(MobileCustomerDataUpdate realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        MobileCustomerDataUpdate unmanagedObject;
        // The depth test comes first, so an object beyond maxDepth is neither copied nor added to
        // the cache.
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
            if (cachedObject != null) {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                if (currentDepth >= cachedObject.minDepth) {
                    // Reached again at the same or a deeper level: the earlier copy already
                    // reflects at least this much, so it is returned as is.
                    return (MobileCustomerDataUpdate) cachedObject.object;
                }
                // Reached at a shallower depth than before, so the same instance is reused and
                // filled again, and minDepth is lowered for later visits. With minDepth 2 and
                // currentDepth 1, the copy is refilled and minDepth becomes 1.
                unmanagedObject = (MobileCustomerDataUpdate) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            } else {
                // First visit: a new unmanaged instance is created and cached at this depth before
                // its fields are set.
                unmanagedObject = new MobileCustomerDataUpdate();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            }
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$birthDayString(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$birthDayString());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$contactPhoneNumber(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$contactPhoneNumber());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$emailAddress(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$emailAddress());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$firstName(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$firstName());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$genderString(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$genderString());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$houseNumber(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$houseNumber());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$lastName(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$lastName());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$lastNameBirth(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$lastNameBirth());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$middleName(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$middleName());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$middleNameBirth(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$middleNameBirth());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$optoutStatusEmail(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$optoutStatusEmail());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$postcode(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$postcode());
            ((MobileCustomerDataUpdateRealmProxyInterface) unmanagedObject).realmSet$suffix(((MobileCustomerDataUpdateRealmProxyInterface) realmObject).realmGet$suffix());
            // All fields are strings, so depth only decides whether this object is copied at all;
            // no linked objects are followed.
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Gives access to the per-instance state, which copyOrUpdate reads to find the Realm an object
     * belongs to.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row, not the field values: Realm path, table name and row
     * index, combined with the usual 17 and 31 scheme. This matches equals, which compares the
     * same three values. Two proxies made separately for the same row hash equal, and the hash
     * changes if the row's index changes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name adds 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its high and low halves; for index 5 the
        // high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and point at the same row index of the
     * same-named table in a Realm at the same path; field values are never compared. A plain
     * unmanaged model object never equals a proxy, because the class check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so the model class itself and any other
        // subclass never match.
        if (o == null || getClass() != o.getClass()) return false;

        // The cast holds because the class check above has already passed.
        MobileCustomerDataUpdateRealmProxy aMobileCustomerDataUpdate = (MobileCustomerDataUpdateRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMobileCustomerDataUpdate.proxyState.getRealm$realm().getPath();
        // A null-tolerant comparison: two null paths count as equal, while a null and a non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMobileCustomerDataUpdate.proxyState.getRow$realm().getTable().getName();
        // The same null-tolerant comparison is applied to the table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, only after the path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aMobileCustomerDataUpdate.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
