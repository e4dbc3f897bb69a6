/*
 * Binds MobileCustomerData objects to rows of the class_MobileCustomerData table in a Realm file.
 * On a managed instance, every getter and setter first checks the owning Realm and then reads or
 * writes one column of the row held in the shared ProxyState, using column indices resolved once
 * by the nested column-info class. Static helpers create the table and the tables it links to,
 * check an existing table against the expected eight columns, and fill rows from JSON, from a JSON
 * stream or from unmanaged objects. For linked values they recurse into the company, contact,
 * basic-info and string-list proxies, sharing an identity map so an object met twice maps to one
 * row, while the reverse direction builds unmanaged copies up to a depth limit.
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

import nl.belsavo.belstatus.database.model.RealmString;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCompanyInfo;
import nl.belsavo.belstatus.database.model.customerinfo.MobileContactInfo;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerBasicInfo;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileCustomerDataRealmProxy extends MobileCustomerData
        implements RealmObjectProxy, MobileCustomerDataRealmProxyInterface {

    /**
     * Looks up, for one table, the column position of each of the eight persisted fields by name.
     * Each position is kept as a final field, which the accessors read directly, and also in a
     * name-to-index map passed to the ColumnInfo base. validateTable builds one after checking the
     * column count, and the proxy constructor receives it already built.
     */
    static final class MobileCustomerDataColumnInfo extends ColumnInfo {
        /**
         * Column positions inside class_MobileCustomerData, read on every field access so that no
         * accessor has to search columns by name.
         */
        public final long idIndex;
        public final long companyInfoIndex;
        public final long contactInfoIndex;
        public final long customerBasicInfoIndex;
        public final long customerNumberIndex;
        public final long oneTimeBonusIndex;
        public final long optoutStatusEmailIndex;
        public final long editableCellsIndex;

        MobileCustomerDataColumnInfo(String path, Table table) {
            // Sized for exactly the eight fields registered below; a new field needs its own
            // lookup and map entry plus matching changes in FIELD_NAMES, initTable and
            // validateTable.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.idIndex = getValidColumnIndex(path, table, "MobileCustomerData", "id");
            indicesMap.put("id", this.idIndex);
            this.companyInfoIndex = getValidColumnIndex(path, table, "MobileCustomerData", "companyInfo");
            indicesMap.put("companyInfo", this.companyInfoIndex);
            this.contactInfoIndex = getValidColumnIndex(path, table, "MobileCustomerData", "contactInfo");
            indicesMap.put("contactInfo", this.contactInfoIndex);
            this.customerBasicInfoIndex = getValidColumnIndex(path, table, "MobileCustomerData", "customerBasicInfo");
            indicesMap.put("customerBasicInfo", this.customerBasicInfoIndex);
            this.customerNumberIndex = getValidColumnIndex(path, table, "MobileCustomerData", "customerNumber");
            indicesMap.put("customerNumber", this.customerNumberIndex);
            this.oneTimeBonusIndex = getValidColumnIndex(path, table, "MobileCustomerData", "oneTimeBonus");
            indicesMap.put("oneTimeBonus", this.oneTimeBonusIndex);
            this.optoutStatusEmailIndex = getValidColumnIndex(path, table, "MobileCustomerData", "optoutStatusEmail");
            indicesMap.put("optoutStatusEmail", this.optoutStatusEmailIndex);
            // editableCells is a link-list column, so its index is later used with getLinkList and
            // nativeGetLinkView rather than with the plain value getters.
            this.editableCellsIndex = getValidColumnIndex(path, table, "MobileCustomerData", "editableCells");
            indicesMap.put("editableCells", this.editableCellsIndex);

            // The map is handed to the ColumnInfo base only after all eight entries are in it.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * The column info supplied by the caller, shared rather than copied; the cast in the
     * constructor throws ClassCastException if another ColumnInfo subclass is passed.
     */
    private final MobileCustomerDataColumnInfo columnInfo;
    /**
     * Holds this proxy's Realm and Row. It is created empty in the constructor and filled in by
     * callers such as createOrUpdateUsingJsonObject and copyOrUpdate through setRealm$realm and
     * setRow$realm.
     */
    private final ProxyState proxyState;
    /**
     * Lazily built wrapper around the editableCells link list. After the first call to
     * realmGet$editableCells, later calls return this same RealmList instance.
     */
    private RealmList<RealmString> editableCellsRealmList;

    /**
     * Field names in the same order as the columns initTable adds. The list is wrapped
     * unmodifiable, so what getFieldNames returns cannot be altered by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("companyInfo");
        fieldNames.add("contactInfo");
        fieldNames.add("customerBasicInfo");
        fieldNames.add("customerNumber");
        fieldNames.add("oneTimeBonus");
        fieldNames.add("optoutStatusEmail");
        fieldNames.add("editableCells");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only stores the column info and creates an empty ProxyState; the proxy is not attached to a
     * row here. A Realm and a row must be set on proxyState before any accessor is called, as the
     * JSON and copy helpers do right after construction.
     */
    MobileCustomerDataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MobileCustomerDataColumnInfo) columnInfo;
        this.proxyState = new ProxyState<MobileCustomerData>(MobileCustomerData.class, this);
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Every accessor first calls checkIfValid on the owning Realm, so a Realm that fails that
        // check raises before the row is touched. The cast to long only restates the primitive
        // column type.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    public void realmSet$id(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, (long) value);
    }

    public MobileCompanyInfo realmGet$companyInfo() {
        proxyState.getRealm$realm().checkIfValid();
        // A link column can be empty, so the null case is checked first; an unset link then yields
        // null instead of a lookup of a target row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.companyInfoIndex))
            return null;
        // Resolves the stored target row index into a MobileCompanyInfo object through the owning
        // Realm.
        return proxyState.getRealm$realm().get(MobileCompanyInfo.class, proxyState.getRow$realm().getLink(columnInfo.companyInfoIndex));
    }

    public void realmSet$companyInfo(MobileCompanyInfo value) {
        proxyState.getRealm$realm().checkIfValid();
        // Passing null clears the link stored in this row; the MobileCompanyInfo row it pointed to
        // is not deleted.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.companyInfoIndex);
            return;
        }
        // Only an object that passes RealmObject.isValid can be linked, since the link stores the
        // target's row index, read from its ProxyState.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares Realm instances by reference, so an object from a different Realm instance is
        // refused even when both instances open the same file.
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Only the row index of the target is stored in the companyInfo column.
        proxyState.getRow$realm().setLink(columnInfo.companyInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    public MobileContactInfo realmGet$contactInfo() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link handling as companyInfo, applied to the contactInfo column.
        if (proxyState.getRow$realm().isNullLink(columnInfo.contactInfoIndex))
            return null;
        return proxyState.getRealm$realm().get(MobileContactInfo.class, proxyState.getRow$realm().getLink(columnInfo.contactInfoIndex));
    }

    /**
     * Follows the companyInfo setter: null clears the link, and a non-null value must pass isValid
     * and belong to this exact Realm instance before its row index is stored.
     */
    public void realmSet$contactInfo(MobileContactInfo value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.contactInfoIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.contactInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    public MobileCustomerBasicInfo realmGet$customerBasicInfo() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link handling as the other two single links, applied to the customerBasicInfo
        // column.
        if (proxyState.getRow$realm().isNullLink(columnInfo.customerBasicInfoIndex))
            return null;
        return proxyState.getRealm$realm().get(MobileCustomerBasicInfo.class, proxyState.getRow$realm().getLink(columnInfo.customerBasicInfoIndex));
    }

    /**
     * Same checks and order as the companyInfo setter, writing the row index into the
     * customerBasicInfo column.
     */
    public void realmSet$customerBasicInfo(MobileCustomerBasicInfo value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.customerBasicInfoIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.customerBasicInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public String realmGet$customerNumber() {
        proxyState.getRealm$realm().checkIfValid();
        // initTable creates this column as nullable, so this getter can return null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customerNumberIndex);
    }

    public void realmSet$customerNumber(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null goes through setNull because customerNumber is the only nullable value column in
        // this table; setString is only reached with non-null text.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customerNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customerNumberIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$oneTimeBonus() {
        proxyState.getRealm$realm().checkIfValid();
        // validateTable rejects a nullable boolean column, so this primitive read has no null case
        // to handle.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.oneTimeBonusIndex);
    }

    public void realmSet$oneTimeBonus(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.oneTimeBonusIndex, (boolean) value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$optoutStatusEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.optoutStatusEmailIndex);
    }

    public void realmSet$optoutStatusEmail(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.optoutStatusEmailIndex, (boolean) value);
    }

    /**
     * Builds the managed RealmList over the row's link view on the first call and returns that
     * same instance on every later call.
     */
    public RealmList<RealmString> realmGet$editableCells() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (editableCellsRealmList != null) {
            return editableCellsRealmList;
        } else {
            // The link view holds this row's list of row indices into class_RealmString. The
            // RealmList made from it is tied to this proxy's Realm.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.editableCellsIndex);
            editableCellsRealmList = new RealmList<RealmString>(RealmString.class, linkView, proxyState.getRealm$realm());
            return editableCellsRealmList;
        }
    }

    /**
     * Replaces the whole list. The list is cleared before anything is checked, so null leaves it
     * empty, and an invalid element stops the loop with the earlier elements already added. For
     * example, given [a, b] where b belongs to another Realm instance, the list holds only a when
     * the exception is thrown.
     */
    public void realmSet$editableCells(RealmList<RealmString> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.editableCellsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Elements are handled as generic RealmModel, so each one gets the same validity and
        // same-Realm checks as the single-link setters.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Appends the element's row index, keeping the order in which value is iterated.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates class_MobileCustomerData with its eight columns when the transaction lacks it. An
     * existing table is returned without checking its columns; that check is left to
     * validateTable. Each link target table is initialised through its own proxy before
     * addColumnLink, because a link column needs the target Table object.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MobileCustomerData")) {
            // hasTable was false, so getTable here yields the new, empty table that the columns
            // are added to.
            Table table = transaction.getTable("class_MobileCustomerData");
            // id is added non-nullable (third argument false), matching the primitive long field.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            if (!transaction.hasTable("class_MobileCompanyInfo")) {
                MobileCompanyInfoRealmProxy.initTable(transaction);
            }
            // The target table is fetched after the possible initTable call, so the link column is
            // created against an existing class_MobileCompanyInfo table.
            table.addColumnLink(RealmFieldType.OBJECT, "companyInfo", transaction.getTable("class_MobileCompanyInfo"));
            if (!transaction.hasTable("class_MobileContactInfo")) {
                MobileContactInfoRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "contactInfo", transaction.getTable("class_MobileContactInfo"));
            if (!transaction.hasTable("class_MobileCustomerBasicInfo")) {
                MobileCustomerBasicInfoRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "customerBasicInfo", transaction.getTable("class_MobileCustomerBasicInfo"));
            // customerNumber is the one nullable value column; validateTable later insists on that
            // nullability.
            table.addColumn(RealmFieldType.STRING, "customerNumber", true);
            table.addColumn(RealmFieldType.BOOLEAN, "oneTimeBonus", false);
            table.addColumn(RealmFieldType.BOOLEAN, "optoutStatusEmail", false);
            if (!transaction.hasTable("class_RealmString")) {
                RealmStringRealmProxy.initTable(transaction);
            }
            // A LIST link to class_RealmString stores an ordered list of target rows rather than a
            // single link.
            table.addColumnLink(RealmFieldType.LIST, "editableCells", transaction.getTable("class_RealmString"));
            // The search index on id is added before setPrimaryKey; validateTable later requires
            // both the index and the primary key on this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_MobileCustomerData");
    }

    /**
     * Checks an existing table against the model and returns its column indices, throwing
     * RealmMigrationNeededException at the first mismatch. The order is: missing table, wrong
     * column count, then for each field its presence, type and nullability, plus the target
     * table's schema for links. For example, a table with nine columns fails at the count check
     * before any field is examined.
     */
    public static MobileCustomerDataColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MobileCustomerData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'MobileCustomerData' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MobileCustomerData");
        // The count must be exactly 8, so a table with an extra column also fails even when all
        // expected fields exist.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each of the first eight column names to its type; after the count check, these are
        // all of the table's columns.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability and link-target checks below
        // address columns by the indices it resolves.
        final MobileCustomerDataColumnInfo columnInfo = new MobileCustomerDataColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // A nullable id column passes only when no row holds null in it; findFirstNull returns -1
        // when none does. This case raises IllegalStateException rather than a migration
        // exception.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The table's primary key must be the id column itself, compared as column indices.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // Requires the search index on id that initTable adds alongside the primary key.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("companyInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'companyInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("companyInfo") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MobileCompanyInfo' for field 'companyInfo'");
        }
        // The link target is checked twice: the target class table must exist, and the table the
        // column actually links to must have the same schema.
        if (!transaction.hasTable("class_MobileCompanyInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MobileCompanyInfo' for field 'companyInfo'");
        }
        Table table_1 = transaction.getTable("class_MobileCompanyInfo");
        // hasSameSchema compares the column's real link target with class_MobileCompanyInfo. The
        // message names the column's target first and the fetched table second.
        if (!table.getLinkTarget(columnInfo.companyInfoIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'companyInfo': '" + table.getLinkTarget(columnInfo.companyInfoIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("contactInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactInfo") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MobileContactInfo' for field 'contactInfo'");
        }
        if (!transaction.hasTable("class_MobileContactInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MobileContactInfo' for field 'contactInfo'");
        }
        Table table_2 = transaction.getTable("class_MobileContactInfo");
        if (!table.getLinkTarget(columnInfo.contactInfoIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'contactInfo': '" + table.getLinkTarget(columnInfo.contactInfoIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("customerBasicInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerBasicInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerBasicInfo") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MobileCustomerBasicInfo' for field 'customerBasicInfo'");
        }
        if (!transaction.hasTable("class_MobileCustomerBasicInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MobileCustomerBasicInfo' for field 'customerBasicInfo'");
        }
        Table table_3 = transaction.getTable("class_MobileCustomerBasicInfo");
        if (!table.getLinkTarget(columnInfo.customerBasicInfoIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'customerBasicInfo': '" + table.getLinkTarget(columnInfo.customerBasicInfoIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("customerNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerNumber' in existing Realm file.");
        }
        // customerNumber must be nullable in the file, matching the nullable column initTable
        // creates for this String field.
        if (!table.isColumnNullable(columnInfo.customerNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'customerNumber' is required. Either set @Required to field 'customerNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("oneTimeBonus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'oneTimeBonus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("oneTimeBonus") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'oneTimeBonus' in existing Realm file.");
        }
        // The boolean columns must be non-nullable because the fields are primitives and cannot
        // hold null.
        if (table.isColumnNullable(columnInfo.oneTimeBonusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'oneTimeBonus' does support null values in the existing Realm file. Use corresponding boxed type for field 'oneTimeBonus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("optoutStatusEmail")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'optoutStatusEmail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("optoutStatusEmail") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'optoutStatusEmail' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.optoutStatusEmailIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'optoutStatusEmail' does support null values in the existing Realm file. Use corresponding boxed type for field 'optoutStatusEmail' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("editableCells")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'editableCells'");
        }
        // editableCells must be a LIST column, and its target must have the same schema as
        // class_RealmString.
        if (columnTypes.get("editableCells") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmString' for field 'editableCells'");
        }
        if (!transaction.hasTable("class_RealmString")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmString' for field 'editableCells'");
        }
        Table table_5 = transaction.getTable("class_RealmString");
        if (!table.getLinkTarget(columnInfo.editableCellsIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'editableCells': '" + table.getLinkTarget(columnInfo.editableCellsIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        // Reaching this point means all eight fields matched; the indices resolved earlier are
        // handed back.
        return columnInfo;
    }

    /**
     * Name of the backing table: the model name with the "class_" prefix used throughout this
     * proxy.
     */
    public static String getTableName() {
        return "class_MobileCustomerData";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates one object from a parsed JSON object. With update set, an existing row
     * whose id equals json "id" is reused; otherwise a new object is created with that id. Only
     * keys present in json are written, so absent keys keep their current values on a reused row.
     * Nested objects and list items are passed to their own proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static MobileCustomerData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MobileCustomerData obj = null;
        if (update) {
            Table table = realm.getTable(MobileCustomerData.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // A missing or JSON-null id leaves rowIndex at -1, so the code falls through to
            // creating a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // The found row is wrapped in a fresh proxy and bound by setting its Realm and
                // unchecked row, which the accessors need before use.
                obj = new MobileCustomerDataRealmProxy(realm.schema.getColumnInfo(MobileCustomerData.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        if (obj == null) {
            // New objects get their primary key at creation: null when "id" is JSON null, the
            // given long when it is present, and no key argument when "id" is absent.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (MobileCustomerDataRealmProxy) realm.createObject(MobileCustomerData.class, null);
                } else {
                    obj = (MobileCustomerDataRealmProxy) realm.createObject(MobileCustomerData.class, json.getLong("id"));
                }
            } else {
                obj = (MobileCustomerDataRealmProxy) realm.createObject(MobileCustomerData.class);
            }
        }
        // id is written again even on a reused row. A JSON-null id throws here, after the object
        // has already been created with a null key.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$id((long) json.getLong("id"));
            }
        }
        if (json.has("companyInfo")) {
            if (json.isNull("companyInfo")) {
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$companyInfo(null);
            } else {
                // The nested JSON object is handed to MobileCompanyInfoRealmProxy with the same
                // update flag, and the managed object it returns is linked.
                MobileCompanyInfo companyInfoObj = MobileCompanyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("companyInfo"), update);
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$companyInfo(companyInfoObj);
            }
        }
        if (json.has("contactInfo")) {
            if (json.isNull("contactInfo")) {
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$contactInfo(null);
            } else {
                MobileContactInfo contactInfoObj = MobileContactInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("contactInfo"), update);
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$contactInfo(contactInfoObj);
            }
        }
        if (json.has("customerBasicInfo")) {
            if (json.isNull("customerBasicInfo")) {
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$customerBasicInfo(null);
            } else {
                MobileCustomerBasicInfo customerBasicInfoObj = MobileCustomerBasicInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("customerBasicInfo"), update);
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$customerBasicInfo(customerBasicInfoObj);
            }
        }
        if (json.has("customerNumber")) {
            if (json.isNull("customerNumber")) {
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$customerNumber(null);
            } else {
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$customerNumber((String) json.getString("customerNumber"));
            }
        }
        if (json.has("oneTimeBonus")) {
            // oneTimeBonus and optoutStatusEmail are primitive booleans, so a JSON null is
            // rejected with IllegalArgumentException instead of being stored.
            if (json.isNull("oneTimeBonus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'oneTimeBonus' to null.");
            } else {
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$oneTimeBonus((boolean) json.getBoolean("oneTimeBonus"));
            }
        }
        if (json.has("optoutStatusEmail")) {
            if (json.isNull("optoutStatusEmail")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'optoutStatusEmail' to null.");
            } else {
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$optoutStatusEmail((boolean) json.getBoolean("optoutStatusEmail"));
            }
        }
        if (json.has("editableCells")) {
            // A JSON-null list goes through the setter, which leaves it empty; an array replaces
            // the list contents.
            if (json.isNull("editableCells")) {
                ((MobileCustomerDataRealmProxyInterface) obj).realmSet$editableCells(null);
            } else {
                ((MobileCustomerDataRealmProxyInterface) obj).realmGet$editableCells().clear();
                // Example: {"id": 7, "editableCells": [two objects]} with update true and an
                // existing row with id 7 binds the proxy to that row, clears its list and appends
                // two RealmString objects. companyInfo and the other absent fields stay as they
                // were.
                JSONArray array = json.getJSONArray("editableCells");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, leaving
                    // the elements appended before it in the list.
                    RealmString item = RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((MobileCustomerDataRealmProxyInterface) obj).realmGet$editableCells().add(item);
                }
            }
        }
        // The result is managed: either the rebound existing row or the newly created object.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created object; there is no update mode
     * and no primary-key lookup. Fields are applied in the order they appear in the stream, and
     * names this model does not know are skipped.
     */
    @SuppressWarnings("cast")
    public static MobileCustomerData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any name is read, so "id" reaches the row through
        // realmSet$id like any other field.
        MobileCustomerData obj = realm.createObject(MobileCustomerData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is not left
                    // positioned on it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("companyInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$companyInfo(null);
                } else {
                    // The nested proxy reads the whole nested object from the same reader, leaving
                    // it positioned after that value.
                    MobileCompanyInfo companyInfoObj = MobileCompanyInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$companyInfo(companyInfoObj);
                }
            } else if (name.equals("contactInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$contactInfo(null);
                } else {
                    MobileContactInfo contactInfoObj = MobileContactInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$contactInfo(contactInfoObj);
                }
            } else if (name.equals("customerBasicInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$customerBasicInfo(null);
                } else {
                    MobileCustomerBasicInfo customerBasicInfoObj = MobileCustomerBasicInfoRealmProxy.createUsingJsonStream(realm, reader);
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$customerBasicInfo(customerBasicInfoObj);
                }
            } else if (name.equals("customerNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$customerNumber(null);
                } else {
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$customerNumber((String) reader.nextString());
                }
            } else if (name.equals("oneTimeBonus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'oneTimeBonus' to null.");
                } else {
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$oneTimeBonus((boolean) reader.nextBoolean());
                }
            } else if (name.equals("optoutStatusEmail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'optoutStatusEmail' to null.");
                } else {
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$optoutStatusEmail((boolean) reader.nextBoolean());
                }
            } else if (name.equals("editableCells")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCustomerDataRealmProxyInterface) obj).realmSet$editableCells(null);
                } else {
                    // Consumes the array brackets around the items; each element is read by
                    // RealmStringRealmProxy and appended in stream order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        ((MobileCustomerDataRealmProxyInterface) obj).realmGet$editableCells().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Skipping consumes the whole value, including any nested object or array, so the
                // loop resumes at the next name.
                reader.skipValue();
            }
        }
        // The reader must be positioned at the start of an object when this method is called,
        // since beginObject is its first read and endObject closes the same object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed counterpart of object in this Realm. An object already managed by a Realm
     * on the same path is returned unchanged, and one already handled in this pass comes from
     * cache. Otherwise, with update, a row with the same id is overwritten through update; without
     * a match, a new row is made through copy.
     */
    public static MobileCustomerData copyOrUpdate(Realm realm, MobileCustomerData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a Realm on another thread is refused. This check comes before the
        // path check, so such an object is refused even when it lives in the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already stored in a Realm with this path needs no copy, so the argument itself
        // is the result.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to managed results for the whole operation, so an object
        // reached twice through links resolves to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MobileCustomerData) cachedRealmObject;
        } else {
            MobileCustomerData realmObject = null;
            // canUpdate starts from the caller's flag and drops to false when no row has this id,
            // which sends the object down the copy path.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(MobileCustomerData.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up the source object's id in the primary-key column; -1 means no row
                // matches.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$id());
                if (rowIndex != -1L) {
                    realmObject = new MobileCustomerDataRealmProxy(realm.schema.getColumnInfo(MobileCustomerData.class));
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // The rebound proxy is cached before update runs, so links that lead back to
                    // object resolve to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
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
     * Creates a new row for newObject, keyed by its id, and fills every field. Managed objects
     * already in cache are reused, and uncached linked objects and list items go through their own
     * copyOrUpdate with the caller's update flag.
     */
    public static MobileCustomerData copy(Realm realm, MobileCustomerData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MobileCustomerData) cachedRealmObject;
        } else {
            // The primary key is passed to createObject; the setter right after writes the same
            // value again.
            MobileCustomerData realmObject = realm.createObject(MobileCustomerData.class, ((MobileCustomerDataRealmProxyInterface) newObject).realmGet$id());
            // Registered before any link is followed, so a linked object that leads back to
            // newObject finds this row in cache instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$id(((MobileCustomerDataRealmProxyInterface) newObject).realmGet$id());

            // Each of the three links is handled the same way: a null link is set to null, a
            // cached managed object is reused, and anything else goes through the linked type's
            // copyOrUpdate.
            MobileCompanyInfo companyInfoObj = ((MobileCustomerDataRealmProxyInterface) newObject).realmGet$companyInfo();
            if (companyInfoObj != null) {
                MobileCompanyInfo cachecompanyInfo = (MobileCompanyInfo) cache.get(companyInfoObj);
                if (cachecompanyInfo != null) {
                    ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$companyInfo(cachecompanyInfo);
                } else {
                    ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$companyInfo(MobileCompanyInfoRealmProxy.copyOrUpdate(realm, companyInfoObj, update, cache));
                }
            } else {
                ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$companyInfo(null);
            }

            MobileContactInfo contactInfoObj = ((MobileCustomerDataRealmProxyInterface) newObject).realmGet$contactInfo();
            if (contactInfoObj != null) {
                MobileContactInfo cachecontactInfo = (MobileContactInfo) cache.get(contactInfoObj);
                if (cachecontactInfo != null) {
                    ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$contactInfo(cachecontactInfo);
                } else {
                    ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$contactInfo(MobileContactInfoRealmProxy.copyOrUpdate(realm, contactInfoObj, update, cache));
                }
            } else {
                ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$contactInfo(null);
            }

            MobileCustomerBasicInfo customerBasicInfoObj = ((MobileCustomerDataRealmProxyInterface) newObject).realmGet$customerBasicInfo();
            if (customerBasicInfoObj != null) {
                MobileCustomerBasicInfo cachecustomerBasicInfo = (MobileCustomerBasicInfo) cache.get(customerBasicInfoObj);
                if (cachecustomerBasicInfo != null) {
                    ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$customerBasicInfo(cachecustomerBasicInfo);
                } else {
                    ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$customerBasicInfo(MobileCustomerBasicInfoRealmProxy.copyOrUpdate(realm, customerBasicInfoObj, update, cache));
                }
            } else {
                ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$customerBasicInfo(null);
            }

            ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$customerNumber(((MobileCustomerDataRealmProxyInterface) newObject).realmGet$customerNumber());
            ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$oneTimeBonus(((MobileCustomerDataRealmProxyInterface) newObject).realmGet$oneTimeBonus());
            ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$optoutStatusEmail(((MobileCustomerDataRealmProxyInterface) newObject).realmGet$optoutStatusEmail());

            // Each source item is appended in order to the new row's list, using the cached
            // managed item when there is one and otherwise copying or updating it.
            RealmList<RealmString> editableCellsList = ((MobileCustomerDataRealmProxyInterface) newObject).realmGet$editableCells();
            if (editableCellsList != null) {
                RealmList<RealmString> editableCellsRealmList = ((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$editableCells();
                for (int i = 0; i < editableCellsList.size(); i++) {
                    RealmString editableCellsItem = editableCellsList.get(i);
                    RealmString cacheeditableCells = (RealmString) cache.get(editableCellsItem);
                    if (cacheeditableCells != null) {
                        editableCellsRealmList.add(cacheeditableCells);
                    } else {
                        editableCellsRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, editableCellsList.get(i), update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes one object straight into the native table, without building proxies, and returns its
     * row index. Links and list items are written recursively through the other proxies' insert,
     * and cache maps each written object to its row so repeated objects share a row. A row already
     * holding the same id raises a duplicate-key error instead of being reused.
     */
    public static long insert(Realm realm, MobileCustomerData object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MobileCustomerData.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCustomerDataColumnInfo columnInfo = (MobileCustomerDataColumnInfo) realm.schema.getColumnInfo(MobileCustomerData.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Long primaryKeyValue = ((MobileCustomerDataRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // nativeFindFirstInt returns -1 when no row has this id; only that result lets the
            // insert go ahead.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            // One empty row is appended, and its index is the target of every column write that
            // follows.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$id());
            }
        } else {
            // A row with this id already exists, so this method raises an error instead of
            // overwriting it; insertOrUpdate is the method that reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a linked object pointing back to this one resolves
        // to this row.
        cache.put(object, rowIndex);

        // For each single link, an object already written in this pass supplies its row from
        // cache; otherwise its own proxy inserts it first. The resulting row index is then stored
        // in the link column.
        MobileCompanyInfo companyInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$companyInfo();
        if (companyInfoObj != null) {
            Long cachecompanyInfo = cache.get(companyInfoObj);
            if (cachecompanyInfo == null) {
                cachecompanyInfo = MobileCompanyInfoRealmProxy.insert(realm, companyInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.companyInfoIndex, rowIndex, cachecompanyInfo);
        }

        MobileContactInfo contactInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$contactInfo();
        if (contactInfoObj != null) {
            Long cachecontactInfo = cache.get(contactInfoObj);
            if (cachecontactInfo == null) {
                cachecontactInfo = MobileContactInfoRealmProxy.insert(realm, contactInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contactInfoIndex, rowIndex, cachecontactInfo);
        }

        MobileCustomerBasicInfo customerBasicInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$customerBasicInfo();
        if (customerBasicInfoObj != null) {
            Long cachecustomerBasicInfo = cache.get(customerBasicInfoObj);
            if (cachecustomerBasicInfo == null) {
                cachecustomerBasicInfo = MobileCustomerBasicInfoRealmProxy.insert(realm, customerBasicInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.customerBasicInfoIndex, rowIndex, cachecustomerBasicInfo);
        }

        // A null customerNumber is not written, so that column stays as it was when the row was
        // added.
        String realmGet$customerNumber = ((MobileCustomerDataRealmProxyInterface) object).realmGet$customerNumber();
        if (realmGet$customerNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNumberIndex, rowIndex, realmGet$customerNumber);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.oneTimeBonusIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$oneTimeBonus());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$optoutStatusEmail());

        // Each list item is resolved to a row index the same way as the single links and appended
        // to the native link view. The link view is closed once all items are added.
        RealmList<RealmString> editableCellsList = ((MobileCustomerDataRealmProxyInterface) object).realmGet$editableCells();
        if (editableCellsList != null) {
            long editableCellsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.editableCellsIndex, rowIndex);
            for (RealmString editableCellsItem : editableCellsList) {
                Long cacheItemIndexeditableCells = cache.get(editableCellsItem);
                if (cacheItemIndexeditableCells == null) {
                    cacheItemIndexeditableCells = RealmStringRealmProxy.insert(realm, editableCellsItem, cache);
                }
                LinkView.nativeAdd(editableCellsNativeLinkViewPtr, cacheItemIndexeditableCells);
            }
            LinkView.nativeClose(editableCellsNativeLinkViewPtr);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that uses one table handle and one column info for all objects. Objects
     * already in cache are skipped, so an object that appears twice in the iterator, or was
     * already written as another object's link, is written once. Single links are set through the
     * Table object here instead of the static native call.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MobileCustomerData.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCustomerDataColumnInfo columnInfo = (MobileCustomerDataColumnInfo) realm.schema.getColumnInfo(MobileCustomerData.class);
        long pkColumnIndex = table.getPrimaryKey();
        MobileCustomerData object = null;
        while (objects.hasNext()) {
            object = (MobileCustomerData) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Long primaryKeyValue = ((MobileCustomerDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                MobileCompanyInfo companyInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$companyInfo();
                if (companyInfoObj != null) {
                    Long cachecompanyInfo = cache.get(companyInfoObj);
                    if (cachecompanyInfo == null) {
                        cachecompanyInfo = MobileCompanyInfoRealmProxy.insert(realm, companyInfoObj, cache);
                    }
                    table.setLink(columnInfo.companyInfoIndex, rowIndex, cachecompanyInfo);
                }

                MobileContactInfo contactInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$contactInfo();
                if (contactInfoObj != null) {
                    Long cachecontactInfo = cache.get(contactInfoObj);
                    if (cachecontactInfo == null) {
                        cachecontactInfo = MobileContactInfoRealmProxy.insert(realm, contactInfoObj, cache);
                    }
                    table.setLink(columnInfo.contactInfoIndex, rowIndex, cachecontactInfo);
                }

                MobileCustomerBasicInfo customerBasicInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$customerBasicInfo();
                if (customerBasicInfoObj != null) {
                    Long cachecustomerBasicInfo = cache.get(customerBasicInfoObj);
                    if (cachecustomerBasicInfo == null) {
                        cachecustomerBasicInfo = MobileCustomerBasicInfoRealmProxy.insert(realm, customerBasicInfoObj, cache);
                    }
                    table.setLink(columnInfo.customerBasicInfoIndex, rowIndex, cachecustomerBasicInfo);
                }

                String realmGet$customerNumber = ((MobileCustomerDataRealmProxyInterface) object).realmGet$customerNumber();
                if (realmGet$customerNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerNumberIndex, rowIndex, realmGet$customerNumber);
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.oneTimeBonusIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$oneTimeBonus());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$optoutStatusEmail());

                RealmList<RealmString> editableCellsList = ((MobileCustomerDataRealmProxyInterface) object).realmGet$editableCells();
                if (editableCellsList != null) {
                    long editableCellsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.editableCellsIndex, rowIndex);
                    for (RealmString editableCellsItem : editableCellsList) {
                        Long cacheItemIndexeditableCells = cache.get(editableCellsItem);
                        if (cacheItemIndexeditableCells == null) {
                            cacheItemIndexeditableCells = RealmStringRealmProxy.insert(realm, editableCellsItem, cache);
                        }
                        LinkView.nativeAdd(editableCellsNativeLinkViewPtr, cacheItemIndexeditableCells);
                    }
                    LinkView.nativeClose(editableCellsNativeLinkViewPtr);
                }

            }
        }
    }

    /**
     * Like insert, except that a row already holding the id is reused and overwritten, and every
     * field is written even when null. Empty links are nullified, a null customerNumber is set to
     * null, and the list is cleared before being refilled. For example, an object with id 5 and no
     * companyInfo, written over an existing row 5 that linked a company, leaves that row with a
     * null companyInfo link.
     */
    public static long insertOrUpdate(Realm realm, MobileCustomerData object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MobileCustomerData.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCustomerDataColumnInfo columnInfo = (MobileCustomerDataColumnInfo) realm.schema.getColumnInfo(MobileCustomerData.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Long primaryKeyValue = ((MobileCustomerDataRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$id());
        }
        // A new row is added only when no row has the id; unlike insert, a match raises no
        // duplicate-key error.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);

        MobileCompanyInfo companyInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$companyInfo();
        if (companyInfoObj != null) {
            Long cachecompanyInfo = cache.get(companyInfoObj);
            if (cachecompanyInfo == null) {
                cachecompanyInfo = MobileCompanyInfoRealmProxy.insertOrUpdate(realm, companyInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.companyInfoIndex, rowIndex, cachecompanyInfo);
        } else {
            // Clearing the link explicitly matters on a reused row, whose old link would otherwise
            // remain.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.companyInfoIndex, rowIndex);
        }

        MobileContactInfo contactInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$contactInfo();
        if (contactInfoObj != null) {
            Long cachecontactInfo = cache.get(contactInfoObj);
            if (cachecontactInfo == null) {
                cachecontactInfo = MobileContactInfoRealmProxy.insertOrUpdate(realm, contactInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contactInfoIndex, rowIndex, cachecontactInfo);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.contactInfoIndex, rowIndex);
        }

        MobileCustomerBasicInfo customerBasicInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$customerBasicInfo();
        if (customerBasicInfoObj != null) {
            Long cachecustomerBasicInfo = cache.get(customerBasicInfoObj);
            if (cachecustomerBasicInfo == null) {
                cachecustomerBasicInfo = MobileCustomerBasicInfoRealmProxy.insertOrUpdate(realm, customerBasicInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.customerBasicInfoIndex, rowIndex, cachecustomerBasicInfo);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.customerBasicInfoIndex, rowIndex);
        }

        String realmGet$customerNumber = ((MobileCustomerDataRealmProxyInterface) object).realmGet$customerNumber();
        if (realmGet$customerNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNumberIndex, rowIndex, realmGet$customerNumber);
        } else {
            // For the same reason, a reused row's old customerNumber is replaced with null rather
            // than kept.
            Table.nativeSetNull(tableNativePtr, columnInfo.customerNumberIndex, rowIndex);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.oneTimeBonusIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$oneTimeBonus());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$optoutStatusEmail());

        // The list is cleared before the null check, so a null list on the object leaves the row's
        // list empty, and the handle is closed whether or not the object has a list.
        long editableCellsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.editableCellsIndex, rowIndex);
        LinkView.nativeClear(editableCellsNativeLinkViewPtr);
        RealmList<RealmString> editableCellsList = ((MobileCustomerDataRealmProxyInterface) object).realmGet$editableCells();
        if (editableCellsList != null) {
            for (RealmString editableCellsItem : editableCellsList) {
                Long cacheItemIndexeditableCells = cache.get(editableCellsItem);
                if (cacheItemIndexeditableCells == null) {
                    cacheItemIndexeditableCells = RealmStringRealmProxy.insertOrUpdate(realm, editableCellsItem, cache);
                }
                LinkView.nativeAdd(editableCellsNativeLinkViewPtr, cacheItemIndexeditableCells);
            }
        }
        LinkView.nativeClose(editableCellsNativeLinkViewPtr);

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Objects already in cache are skipped, and each remaining one
     * finds or adds its row and has every field overwritten as in the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MobileCustomerData.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCustomerDataColumnInfo columnInfo = (MobileCustomerDataColumnInfo) realm.schema.getColumnInfo(MobileCustomerData.class);
        long pkColumnIndex = table.getPrimaryKey();
        MobileCustomerData object = null;
        while (objects.hasNext()) {
            object = (MobileCustomerData) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Long primaryKeyValue = ((MobileCustomerDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);

                MobileCompanyInfo companyInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$companyInfo();
                if (companyInfoObj != null) {
                    Long cachecompanyInfo = cache.get(companyInfoObj);
                    if (cachecompanyInfo == null) {
                        cachecompanyInfo = MobileCompanyInfoRealmProxy.insertOrUpdate(realm, companyInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.companyInfoIndex, rowIndex, cachecompanyInfo);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.companyInfoIndex, rowIndex);
                }

                MobileContactInfo contactInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$contactInfo();
                if (contactInfoObj != null) {
                    Long cachecontactInfo = cache.get(contactInfoObj);
                    if (cachecontactInfo == null) {
                        cachecontactInfo = MobileContactInfoRealmProxy.insertOrUpdate(realm, contactInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.contactInfoIndex, rowIndex, cachecontactInfo);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.contactInfoIndex, rowIndex);
                }

                MobileCustomerBasicInfo customerBasicInfoObj = ((MobileCustomerDataRealmProxyInterface) object).realmGet$customerBasicInfo();
                if (customerBasicInfoObj != null) {
                    Long cachecustomerBasicInfo = cache.get(customerBasicInfoObj);
                    if (cachecustomerBasicInfo == null) {
                        cachecustomerBasicInfo = MobileCustomerBasicInfoRealmProxy.insertOrUpdate(realm, customerBasicInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.customerBasicInfoIndex, rowIndex, cachecustomerBasicInfo);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.customerBasicInfoIndex, rowIndex);
                }

                String realmGet$customerNumber = ((MobileCustomerDataRealmProxyInterface) object).realmGet$customerNumber();
                if (realmGet$customerNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerNumberIndex, rowIndex, realmGet$customerNumber);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customerNumberIndex, rowIndex);
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.oneTimeBonusIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$oneTimeBonus());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.optoutStatusEmailIndex, rowIndex, ((MobileCustomerDataRealmProxyInterface) object).realmGet$optoutStatusEmail());

                long editableCellsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.editableCellsIndex, rowIndex);
                LinkView.nativeClear(editableCellsNativeLinkViewPtr);
                RealmList<RealmString> editableCellsList = ((MobileCustomerDataRealmProxyInterface) object).realmGet$editableCells();
                if (editableCellsList != null) {
                    for (RealmString editableCellsItem : editableCellsList) {
                        Long cacheItemIndexeditableCells = cache.get(editableCellsItem);
                        if (cacheItemIndexeditableCells == null) {
                            cacheItemIndexeditableCells = RealmStringRealmProxy.insertOrUpdate(realm, editableCellsItem, cache);
                        }
                        LinkView.nativeAdd(editableCellsNativeLinkViewPtr, cacheItemIndexeditableCells);
                    }
                }
                LinkView.nativeClose(editableCellsNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject whose links are followed at most maxDepth levels
     * deep. The cache is keyed by the managed source, so an object reached more than once yields
     * one copy.
     */
    public static MobileCustomerData createDetachedCopy(MobileCustomerData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Links past the limit become null. With maxDepth 0, the top object's values are copied,
        // but its three links and its list are all null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        MobileCustomerData unmanagedObject;
        // A cached copy made at the same or a shallower depth is complete enough and is returned
        // as is. A copy made deeper has fewer levels below it, so it is refilled at the current
        // depth and minDepth is lowered. Example with maxDepth 2: an object first reached at depth
        // 2 gets a null list; reached again at depth 1, its minDepth of 2 is greater than 1, so
        // the same copy is refilled and now gets its list items.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (MobileCustomerData) cachedObject.object;
            }
            unmanagedObject = (MobileCustomerData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // New copies are cached before their links are followed, so a cycle back to this
            // object hits the cache at a greater depth and returns the copy still being built.
            unmanagedObject = new MobileCustomerData();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        }
        ((MobileCustomerDataRealmProxyInterface) unmanagedObject).realmSet$id(((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$id());
        ((MobileCustomerDataRealmProxyInterface) unmanagedObject).realmSet$companyInfo(MobileCompanyInfoRealmProxy.createDetachedCopy(((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$companyInfo(), currentDepth + 1, maxDepth, cache));
        ((MobileCustomerDataRealmProxyInterface) unmanagedObject).realmSet$contactInfo(MobileContactInfoRealmProxy.createDetachedCopy(((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$contactInfo(), currentDepth + 1, maxDepth, cache));
        ((MobileCustomerDataRealmProxyInterface) unmanagedObject).realmSet$customerBasicInfo(MobileCustomerBasicInfoRealmProxy.createDetachedCopy(((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$customerBasicInfo(), currentDepth + 1, maxDepth, cache));
        ((MobileCustomerDataRealmProxyInterface) unmanagedObject).realmSet$customerNumber(((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$customerNumber());
        ((MobileCustomerDataRealmProxyInterface) unmanagedObject).realmSet$oneTimeBonus(((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$oneTimeBonus());
        ((MobileCustomerDataRealmProxyInterface) unmanagedObject).realmSet$optoutStatusEmail(((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$optoutStatusEmail());
        // At the limit the list is set to null rather than copied, since its items would sit one
        // level past maxDepth.
        if (currentDepth == maxDepth) {
            ((MobileCustomerDataRealmProxyInterface) unmanagedObject).realmSet$editableCells(null);
        } else {
            RealmList<RealmString> managededitableCellsList = ((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$editableCells();
            // A new unmanaged RealmList is attached to the copy and then filled; each item is
            // copied at the next depth through RealmStringRealmProxy.
            RealmList<RealmString> unmanagededitableCellsList = new RealmList();
            ((MobileCustomerDataRealmProxyInterface) unmanagedObject).realmSet$editableCells(unmanagededitableCellsList);
            int nextDepth = currentDepth + 1;
            int size = managededitableCellsList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = RealmStringRealmProxy.createDetachedCopy(managededitableCellsList.get(i), nextDepth, maxDepth, cache);
                unmanagededitableCellsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject except id with newObject's values; id is
     * left alone because the row was found by that value. Linked objects and list items not in
     * cache go through their own copyOrUpdate with update always true.
     */
    static MobileCustomerData update(Realm realm, MobileCustomerData realmObject, MobileCustomerData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        MobileCompanyInfo companyInfoObj = ((MobileCustomerDataRealmProxyInterface) newObject).realmGet$companyInfo();
        if (companyInfoObj != null) {
            MobileCompanyInfo cachecompanyInfo = (MobileCompanyInfo) cache.get(companyInfoObj);
            if (cachecompanyInfo != null) {
                ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$companyInfo(cachecompanyInfo);
            } else {
                ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$companyInfo(MobileCompanyInfoRealmProxy.copyOrUpdate(realm, companyInfoObj, true, cache));
            }
        } else {
            ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$companyInfo(null);
        }

        MobileContactInfo contactInfoObj = ((MobileCustomerDataRealmProxyInterface) newObject).realmGet$contactInfo();
        if (contactInfoObj != null) {
            MobileContactInfo cachecontactInfo = (MobileContactInfo) cache.get(contactInfoObj);
            if (cachecontactInfo != null) {
                ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$contactInfo(cachecontactInfo);
            } else {
                ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$contactInfo(MobileContactInfoRealmProxy.copyOrUpdate(realm, contactInfoObj, true, cache));
            }
        } else {
            ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$contactInfo(null);
        }

        MobileCustomerBasicInfo customerBasicInfoObj = ((MobileCustomerDataRealmProxyInterface) newObject).realmGet$customerBasicInfo();
        if (customerBasicInfoObj != null) {
            MobileCustomerBasicInfo cachecustomerBasicInfo = (MobileCustomerBasicInfo) cache.get(customerBasicInfoObj);
            if (cachecustomerBasicInfo != null) {
                ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$customerBasicInfo(cachecustomerBasicInfo);
            } else {
                ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$customerBasicInfo(MobileCustomerBasicInfoRealmProxy.copyOrUpdate(realm, customerBasicInfoObj, true, cache));
            }
        } else {
            ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$customerBasicInfo(null);
        }

        ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$customerNumber(((MobileCustomerDataRealmProxyInterface) newObject).realmGet$customerNumber());
        ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$oneTimeBonus(((MobileCustomerDataRealmProxyInterface) newObject).realmGet$oneTimeBonus());
        ((MobileCustomerDataRealmProxyInterface) realmObject).realmSet$optoutStatusEmail(((MobileCustomerDataRealmProxyInterface) newObject).realmGet$optoutStatusEmail());
        RealmList<RealmString> editableCellsList = ((MobileCustomerDataRealmProxyInterface) newObject).realmGet$editableCells();
        RealmList<RealmString> editableCellsRealmList = ((MobileCustomerDataRealmProxyInterface) realmObject).realmGet$editableCells();
        // The managed list is emptied first, so a null list on newObject leaves it empty, and
        // items are never appended to the old contents.
        editableCellsRealmList.clear();
        if (editableCellsList != null) {
            for (int i = 0; i < editableCellsList.size(); i++) {
                RealmString editableCellsItem = editableCellsList.get(i);
                RealmString cacheeditableCells = (RealmString) cache.get(editableCellsItem);
                if (cacheeditableCells != null) {
                    editableCellsRealmList.add(cacheeditableCells);
                } else {
                    editableCellsRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, editableCellsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Gives the static helpers and other proxies access to this proxy's Realm and row.
        return proxyState;
    }

    /**
     * Hashes the Realm file path, table name and row index, so separate proxies for the same row
     * hash alike. The row index is folded to 32 bits by XOR-ing its halves: index 5 contributes 5,
     * while index 4294967297 contributes (int)(0x100000001 ^ 1) = 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines the parts with the usual 31 multiplier starting from 17; a null name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class and point at the same row index of a
     * table with the same name, in a Realm with the same path. Separate proxy objects for one row
     * therefore compare equal, including across Realm instances on the same file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a getClass comparison rather than instanceof, so a plain MobileCustomerData is
        // never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        MobileCustomerDataRealmProxy aMobileCustomerData = (MobileCustomerDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMobileCustomerData.proxyState.getRealm$realm().getPath();
        // The comparison is null-safe: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMobileCustomerData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMobileCustomerData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
