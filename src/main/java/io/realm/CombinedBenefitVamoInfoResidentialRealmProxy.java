/*
 * Maps the CombinedBenefitVamoInfoResidential model onto the Realm table
 * class_CombinedBenefitVamoInfoResidential. Instances of the proxy subclass read and write fields
 * directly on one table row held in their ProxyState. Static methods create or check the table,
 * build managed objects from JSON, copy or bulk-insert unmanaged objects, and make detached
 * copies. Every accessor and native write addresses columns through the indices held in
 * CombinedBenefitVamoInfoResidentialColumnInfo, which validateTable builds from the real table.
 * The serviceNumbers list links to class_RealmString, so each write path hands its elements to
 * RealmStringRealmProxy and shares a caller-supplied cache so that no source object is written
 * twice.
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
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance stands for exactly one row. Every accessor first calls checkIfValid on the owning
 * Realm and only then touches the row. As a result, the realm and row must be set on proxyState
 * before any getter or setter runs.
 */
@SuppressWarnings("all")
public class CombinedBenefitVamoInfoResidentialRealmProxy extends nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential
    implements RealmObjectProxy, CombinedBenefitVamoInfoResidentialRealmProxyInterface {

    /**
     * Resolves each of the eight field names to its column position in a given table. It keeps
     * each position both as a final field, for fast typed access, and in a name-to-index map
     * handed to the base ColumnInfo.
     */
    static final class CombinedBenefitVamoInfoResidentialColumnInfo extends ColumnInfo {

        /**
         * The indices are fixed when the object is constructed. If the table's column order later
         * changes, a new ColumnInfo must be built; otherwise reads and writes land in the wrong
         * columns.
         */
        public final long idIndex;
        public final long signupUrlIndex;
        public final long infoUrlIndex;
        public final long vamoPageIndex;
        public final long compliancyIndex;
        public final long currentVamoPromotionIndex;
        public final long vamoStatusIndex;
        public final long serviceNumbersIndex;

        CombinedBenefitVamoInfoResidentialColumnInfo(String path, Table table) {
            // The map is sized for the eight fields. It receives one entry per getValidColumnIndex
            // call, keyed by the same field name that was looked up.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.idIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoResidential", "id");
            indicesMap.put("id", this.idIndex);
            this.signupUrlIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoResidential", "signupUrl");
            indicesMap.put("signupUrl", this.signupUrlIndex);
            this.infoUrlIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoResidential", "infoUrl");
            indicesMap.put("infoUrl", this.infoUrlIndex);
            this.vamoPageIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoResidential", "vamoPage");
            indicesMap.put("vamoPage", this.vamoPageIndex);
            this.compliancyIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoResidential", "compliancy");
            indicesMap.put("compliancy", this.compliancyIndex);
            this.currentVamoPromotionIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoResidential", "currentVamoPromotion");
            indicesMap.put("currentVamoPromotion", this.currentVamoPromotionIndex);
            this.vamoStatusIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoResidential", "vamoStatus");
            indicesMap.put("vamoStatus", this.vamoStatusIndex);
            this.serviceNumbersIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoResidential", "serviceNumbers");
            indicesMap.put("serviceNumbers", this.serviceNumbersIndex);

            // Hands the name-to-index map to the base class. This happens only after all eight
            // lookups have succeeded, so a partly filled map is never registered.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared, read-only column positions. All accessors below index the row with these fields
     * instead of looking columns up by name on every call.
     */
    private final CombinedBenefitVamoInfoResidentialColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy is bound to. Both are filled in after construction by the
     * code that creates the proxy.
     */
    private final ProxyState proxyState;
    /**
     * Lazily built wrapper around the row's link list. It starts out null, and
     * realmGet$serviceNumbers fills it on the first call.
     */
    private RealmList<RealmString> serviceNumbersRealmList;

    /**
     * Field names in the same order as the columns that initTable adds. The list is wrapped as
     * unmodifiable so that getFieldNames can return it directly without callers being able to
     * change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("signupUrl");
        fieldNames.add("infoUrl");
        fieldNames.add("vamoPage");
        fieldNames.add("compliancy");
        fieldNames.add("currentVamoPromotion");
        fieldNames.add("vamoStatus");
        fieldNames.add("serviceNumbers");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast requires a CombinedBenefitVamoInfoResidentialColumnInfo and throws
     * ClassCastException for any other ColumnInfo. The new ProxyState has no realm or row yet:
     * createOrUpdateUsingJsonObject and copyOrUpdate set both right after constructing the proxy.
     */
    CombinedBenefitVamoInfoResidentialRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CombinedBenefitVamoInfoResidentialColumnInfo)columnInfo;
        this.proxyState = new ProxyState(CombinedBenefitVamoInfoResidential.class, this);
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the primary key column. The column is created as NOT_NULLABLE, so a plain long is
        // always available.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Writes the primary key column of the bound row directly. Lookups by id elsewhere in this
     * class depend on this value.
     */
    public void realmSet$id(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$signupUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signupUrlIndex);
    }

    /**
     * The string columns are created NULLABLE in initTable. A null argument therefore clears the
     * cell with setNull instead of passing null to setString. The same pattern repeats for
     * infoUrl, vamoPage, compliancy, currentVamoPromotion and vamoStatus.
     */
    public void realmSet$signupUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // The early return keeps setString from ever receiving null; setNull is the only way a
        // cell becomes empty.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signupUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.signupUrlIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$infoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.infoUrlIndex);
    }

    /**
     * Same null handling as realmSet$signupUrl, applied to the infoUrl column.
     */
    public void realmSet$infoUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.infoUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.infoUrlIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$vamoPage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vamoPageIndex);
    }

    /**
     * Same null handling as the other string setters, applied to the vamoPage column.
     */
    public void realmSet$vamoPage(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vamoPageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vamoPageIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$compliancy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.compliancyIndex);
    }

    /**
     * Same null handling as the other string setters, applied to the compliancy column.
     */
    public void realmSet$compliancy(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.compliancyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.compliancyIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$currentVamoPromotion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentVamoPromotionIndex);
    }

    /**
     * Same null handling as the other string setters, applied to the currentVamoPromotion column.
     */
    public void realmSet$currentVamoPromotion(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentVamoPromotionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currentVamoPromotionIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$vamoStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vamoStatusIndex);
    }

    /**
     * Same null handling as the other string setters, applied to the vamoStatus column.
     */
    public void realmSet$vamoStatus(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vamoStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vamoStatusIndex, (String) value);
    }

    /**
     * Returns a live RealmList backed by the row's link list. Because the wrapper is cached, every
     * call returns the same instance, and additions made through it go straight into the stored
     * links.
     */
    public RealmList<RealmString> realmGet$serviceNumbers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (serviceNumbersRealmList != null) {
            return serviceNumbersRealmList;
        } else {
            // Built only once per proxy. The LinkView taken from the row is bound to the same
            // Realm that owns this proxy.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.serviceNumbersIndex);
            serviceNumbersRealmList = new RealmList<RealmString>(RealmString.class, linkView, proxyState.getRealm$realm());
            return serviceNumbersRealmList;
        }
    }

    /**
     * Replaces every link in the serviceNumbers column with the rows behind the given list.
     * Passing null leaves the link list empty. Elements are accepted only if they are valid
     * objects of this same Realm instance; the first element that fails throws
     * IllegalArgumentException, and any elements before it stay linked because the old links were
     * already removed.
     */
    public void realmSet$serviceNumbers(RealmList<RealmString> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.serviceNumbersIndex);
        // Clearing happens before the null check, so both a null list and an empty list end with
        // no links.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Elements that fail RealmObject.isValid are rejected before they are cast to
            // RealmObjectProxy.
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The check compares Realm instances by reference. An element managed by a different
            // Realm instance is refused even if it has the same path.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links are stored as target row indices. An element that appears twice in the list is
            // therefore linked twice.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the table only if the transaction does not have it yet, adding columns in the same
     * order as FIELD_NAMES. If the table already exists, it is returned unchanged and unchecked;
     * validateTable is what compares it with this model.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CombinedBenefitVamoInfoResidential")) {
            Table table = transaction.getTable("class_CombinedBenefitVamoInfoResidential");
            table.addColumn(RealmFieldType.INTEGER, "id", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "signupUrl", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "infoUrl", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "vamoPage", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "compliancy", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "currentVamoPromotion", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "vamoStatus", Table.NULLABLE);
            // The link column needs its target table to exist before it can be added. The
            // RealmString table is therefore created first when it is missing.
            if (!transaction.hasTable("class_RealmString")) {
                RealmStringRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "serviceNumbers", transaction.getTable("class_RealmString"));
            // id gets a search index and is then made the primary key. validateTable later
            // requires both of these.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_CombinedBenefitVamoInfoResidential");
    }

    /**
     * Checks that an existing table matches this model exactly and returns the column indices to
     * use. A missing table, a column count other than 8, a missing field, a wrong type, a
     * nullability mismatch, a missing primary key or index on id, or a wrong link target each
     * raise RealmMigrationNeededException. Checks run in field order, so the first mismatch found
     * is the one reported.
     */
    public static CombinedBenefitVamoInfoResidentialColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CombinedBenefitVamoInfoResidential")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'CombinedBenefitVamoInfoResidential' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CombinedBenefitVamoInfoResidential");
        // The count must be exactly 8. An extra column fails here just as a missing one does.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Because the count is already known to be 8, this loop records the name and type of every
        // column. The checks below can then look fields up by name, independent of column order.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below need the column
        // positions it resolves.
        final CombinedBenefitVamoInfoResidentialColumnInfo columnInfo = new CombinedBenefitVamoInfoResidentialColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // A nullable id column is tolerated at this point only if no row holds null. If a null is
        // present, the code throws IllegalStateException rather than a migration exception.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The primary key must sit on exactly the id column. If no key is set, or the key is on
        // another column, the check fails.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("signupUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'signupUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("signupUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'signupUrl' in existing Realm file.");
        }
        // Each string field must be nullable to match initTable. A column that was made required
        // in the file fails this check; the same applies to the other string fields below.
        if (!table.isColumnNullable(columnInfo.signupUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'signupUrl' is required. Either set @Required to field 'signupUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("infoUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'infoUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("infoUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'infoUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.infoUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'infoUrl' is required. Either set @Required to field 'infoUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("vamoPage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vamoPage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vamoPage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vamoPage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.vamoPageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'vamoPage' is required. Either set @Required to field 'vamoPage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("compliancy")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'compliancy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("compliancy") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'compliancy' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.compliancyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'compliancy' is required. Either set @Required to field 'compliancy' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currentVamoPromotion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentVamoPromotion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentVamoPromotion") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'currentVamoPromotion' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.currentVamoPromotionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'currentVamoPromotion' is required. Either set @Required to field 'currentVamoPromotion' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("vamoStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vamoStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vamoStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vamoStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.vamoStatusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'vamoStatus' is required. Either set @Required to field 'vamoStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        // The link field is checked differently: first its type must be LIST, then its target must
        // be the RealmString table.
        if (!columnTypes.containsKey("serviceNumbers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'serviceNumbers'");
        }
        if (columnTypes.get("serviceNumbers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmString' for field 'serviceNumbers'");
        }
        if (!transaction.hasTable("class_RealmString")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmString' for field 'serviceNumbers'");
        }
        Table table_2 = transaction.getTable("class_RealmString");
        // Compares schemas rather than table objects. This confirms that the link column points at
        // a table shaped like class_RealmString.
        if (!table.getLinkTarget(columnInfo.serviceNumbersIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'serviceNumbers': '" + table.getLinkTarget(columnInfo.serviceNumbersIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_CombinedBenefitVamoInfoResidential";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed object from a JSONObject inside the caller's write transaction.
     * With update true, an existing row with the same id is reused; otherwise a new row is
     * created. Only keys present in the JSON are applied, so absent keys keep their current
     * values. Example: update true, a row with id 5 exists, and the JSON is
     * {"id":5,"infoUrl":null}. Row 5 is wrapped, infoUrl becomes null, and the other strings stay
     * as they were.
     */
    @SuppressWarnings("cast")
    public static CombinedBenefitVamoInfoResidential createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CombinedBenefitVamoInfoResidential obj = null;
        if (update) {
            Table table = realm.getTable(CombinedBenefitVamoInfoResidential.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true for a missing key as well as for an explicit null. Either
            // way no lookup happens and rowIndex stays NO_MATCH.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A fresh proxy is created for the matched row on every call. equals on realm path,
            // table and row index is what makes such proxies compare as the same object.
            if (rowIndex != Table.NO_MATCH) {
                obj = new CombinedBenefitVamoInfoResidentialRealmProxy(realm.schema.getColumnInfo(CombinedBenefitVamoInfoResidential.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no row matched. A present, non-null id becomes the
        // primary key of the new row. A missing id uses the overload without a key.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (CombinedBenefitVamoInfoResidentialRealmProxy) realm.createObject(CombinedBenefitVamoInfoResidential.class, null);
                } else {
                    obj = (CombinedBenefitVamoInfoResidentialRealmProxy) realm.createObject(CombinedBenefitVamoInfoResidential.class, json.getLong("id"));
                }
            } else {
                obj = (CombinedBenefitVamoInfoResidentialRealmProxy) realm.createObject(CombinedBenefitVamoInfoResidential.class);
            }
        }
        // id is written again after creation. On the update path this stores the same value that
        // was just matched, and a JSON null id is refused here with IllegalArgumentException.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$id((long) json.getLong("id"));
            }
        }
        // Each string key follows the same three cases: absent leaves the field untouched, JSON
        // null clears it, and any other value is read with getString.
        if (json.has("signupUrl")) {
            if (json.isNull("signupUrl")) {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$signupUrl(null);
            } else {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$signupUrl((String) json.getString("signupUrl"));
            }
        }
        if (json.has("infoUrl")) {
            if (json.isNull("infoUrl")) {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$infoUrl(null);
            } else {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$infoUrl((String) json.getString("infoUrl"));
            }
        }
        if (json.has("vamoPage")) {
            if (json.isNull("vamoPage")) {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$vamoPage(null);
            } else {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$vamoPage((String) json.getString("vamoPage"));
            }
        }
        if (json.has("compliancy")) {
            if (json.isNull("compliancy")) {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$compliancy(null);
            } else {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$compliancy((String) json.getString("compliancy"));
            }
        }
        if (json.has("currentVamoPromotion")) {
            if (json.isNull("currentVamoPromotion")) {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$currentVamoPromotion(null);
            } else {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$currentVamoPromotion((String) json.getString("currentVamoPromotion"));
            }
        }
        if (json.has("vamoStatus")) {
            if (json.isNull("vamoStatus")) {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$vamoStatus(null);
            } else {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$vamoStatus((String) json.getString("vamoStatus"));
            }
        }
        // A null serviceNumbers value clears the links. An array replaces them: the list is
        // emptied first, then rebuilt in array order.
        if (json.has("serviceNumbers")) {
            if (json.isNull("serviceNumbers")) {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$serviceNumbers(null);
            } else {
                ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmGet$serviceNumbers().clear();
                // getJSONArray and getJSONObject throw JSONException if the value is not an array
                // of objects. Items are created or updated with the same update flag, so with
                // update true, matching RealmString rows are reused.
                JSONArray array = json.getJSONArray("serviceNumbers");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmGet$serviceNumbers().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a newly created object. It always creates a row and never looks
     * up an existing one, and createObject is called without a key, before the id has been read.
     * Keys are handled in whatever order the stream gives them, and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    public static CombinedBenefitVamoInfoResidential createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CombinedBenefitVamoInfoResidential obj = realm.createObject(CombinedBenefitVamoInfoResidential.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed and then IllegalArgumentException is thrown, because
                // id is not nullable.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("signupUrl")) {
                // For string fields, a JSON null is consumed with skipValue so that the reader
                // moves past it before the field is cleared.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$signupUrl(null);
                } else {
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$signupUrl((String) reader.nextString());
                }
            } else if (name.equals("infoUrl")) {
                // Same null-or-string handling, applied to infoUrl.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$infoUrl(null);
                } else {
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$infoUrl((String) reader.nextString());
                }
            } else if (name.equals("vamoPage")) {
                // Same null-or-string handling, applied to vamoPage.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$vamoPage(null);
                } else {
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$vamoPage((String) reader.nextString());
                }
            } else if (name.equals("compliancy")) {
                // Same null-or-string handling, applied to compliancy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$compliancy(null);
                } else {
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$compliancy((String) reader.nextString());
                }
            } else if (name.equals("currentVamoPromotion")) {
                // Same null-or-string handling, applied to currentVamoPromotion.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$currentVamoPromotion(null);
                } else {
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$currentVamoPromotion((String) reader.nextString());
                }
            } else if (name.equals("vamoStatus")) {
                // Same null-or-string handling, applied to vamoStatus.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$vamoStatus(null);
                } else {
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$vamoStatus((String) reader.nextString());
                }
            } else if (name.equals("serviceNumbers")) {
                // A null list clears the links. An array is read element by element, and each
                // element is a nested object that RealmStringRealmProxy reads from the same
                // reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmSet$serviceNumbers(null);
                } else {
                    // Items are appended without clearing the list first. The object was created
                    // at the start of this method, so its list starts out empty.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) obj).realmGet$serviceNumbers().add(item);
                    }
                    // endArray must match the beginArray above. Each nested createUsingJsonStream
                    // call has to consume exactly one object for the reader to be at the array's
                    // end here.
                    reader.endArray();
                }
            } else {
                // skipValue also skips nested objects and arrays under unknown keys, so the loop
                // stays aligned with the next name.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; after this the reader is positioned just past
        // it.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an object into this Realm and returns the managed result. It throws for objects bound
     * to a Realm on another thread. It returns the object itself if it is already managed by a
     * Realm with the same path, and it returns the cached result if this source was already
     * handled in the current operation. Otherwise it updates the row matching id when update is
     * true and such a row exists, and copies into a new row in every other case.
     */
    public static CombinedBenefitVamoInfoResidential copyOrUpdate(Realm realm, CombinedBenefitVamoInfoResidential object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Objects are compared by path, so an object managed by another instance of the same Realm
        // file on this thread is returned unchanged, without a copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to managed proxies for one copy operation. This lets
        // shared or repeated references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CombinedBenefitVamoInfoResidential) cachedRealmObject;
        }
        CombinedBenefitVamoInfoResidential realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CombinedBenefitVamoInfoResidential.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The id is read through the proxy interface. This works for both unmanaged model
            // objects and proxies from another Realm.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new CombinedBenefitVamoInfoResidentialRealmProxy(realm.schema.getColumnInfo(CombinedBenefitVamoInfoResidential.class));
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The match is cached before update runs. Any later reference to this source
                // object then reuses this proxy instead of looking the row up again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row with this id exists, so the object is copied instead. The original update
                // flag is still passed to copy for the list elements.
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
     * Creates a new row keyed by the source id, copies every field into it, and returns the new
     * managed object. If the source is already in the cache, the cached result is returned and
     * nothing is written.
     */
    public static CombinedBenefitVamoInfoResidential copy(Realm realm, CombinedBenefitVamoInfoResidential newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CombinedBenefitVamoInfoResidential) cachedRealmObject;
        } else {
            // The id is passed to createObject so the row is created with its primary key already
            // set.
            CombinedBenefitVamoInfoResidential realmObject = realm.createObject(CombinedBenefitVamoInfoResidential.class, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$id());
            // The entry is cached before the fields and list are copied, so any element that leads
            // back to this source object during the copy resolves to this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$id((long) ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$id());
            ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$signupUrl((String) ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$signupUrl());
            ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$infoUrl((String) ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$infoUrl());
            ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$vamoPage((String) ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$vamoPage());
            ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$compliancy((String) ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$compliancy());
            ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$currentVamoPromotion((String) ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$currentVamoPromotion());
            ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$vamoStatus((String) ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$vamoStatus());

            // The source list may be null on an unmanaged object. In that case the new row's list
            // is left empty.
            RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$serviceNumbers();
            if (serviceNumbersList != null) {
                RealmList<RealmString> serviceNumbersRealmList = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$serviceNumbers();
                for (int i = 0; i < serviceNumbersList.size(); i++) {
                    RealmString serviceNumbersItem = serviceNumbersList.get(i);
                    // A RealmString already copied in this operation is linked again rather than
                    // copied a second time.
                    RealmString cacheserviceNumbers = (RealmString) cache.get(serviceNumbersItem);
                    if (cacheserviceNumbers != null) {
                        serviceNumbersRealmList.add(cacheserviceNumbers);
                    } else {
                        // Uncached elements go through copyOrUpdate with the caller's update flag,
                        // so with update true an existing matching RealmString row can be reused.
                        serviceNumbersRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, (RealmString) serviceNumbersList.get(i), update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native calls, without creating proxies,
     * and returns its row index. A row that already has this id makes it throw through
     * throwDuplicatePrimaryKeyException. Null strings are not written, so those cells keep the new
     * row's defaults.
     */
    public static long insert(Realm realm, CombinedBenefitVamoInfoResidential object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CombinedBenefitVamoInfoResidential.class);
        // The native table pointer and the column indices are fetched once and used for every
        // write below.
        long tableNativePtr = table.getNativeTablePointer();
        CombinedBenefitVamoInfoResidentialColumnInfo columnInfo = (CombinedBenefitVamoInfoResidentialColumnInfo) realm.schema.getColumnInfo(CombinedBenefitVamoInfoResidential.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // The long id is boxed into an Object so it can be passed to
        // throwDuplicatePrimaryKeyException.
        Object primaryKeyValue = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // One empty row is appended, and its id is written right away so that later lookups by
            // id can find it.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id());
            }
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the links are written, so list elements that refer back
        // to this object map to this row.
        cache.put(object, rowIndex);
        String realmGet$signupUrl = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$signupUrl();
        if (realmGet$signupUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signupUrlIndex, rowIndex, realmGet$signupUrl);
        }
        String realmGet$infoUrl = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$infoUrl();
        if (realmGet$infoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoUrlIndex, rowIndex, realmGet$infoUrl);
        }
        String realmGet$vamoPage = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$vamoPage();
        if (realmGet$vamoPage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoPageIndex, rowIndex, realmGet$vamoPage);
        }
        String realmGet$compliancy = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$compliancy();
        if (realmGet$compliancy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.compliancyIndex, rowIndex, realmGet$compliancy);
        }
        String realmGet$currentVamoPromotion = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$currentVamoPromotion();
        if (realmGet$currentVamoPromotion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex, realmGet$currentVamoPromotion);
        }
        String realmGet$vamoStatus = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$vamoStatus();
        if (realmGet$vamoStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex, realmGet$vamoStatus);
        }

        RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$serviceNumbers();
        if (serviceNumbersList != null) {
            // The native link view is opened only when there is a list to write. It is released
            // with nativeClose after the loop.
            long serviceNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.serviceNumbersIndex, rowIndex);
            for (RealmString serviceNumbersItem : serviceNumbersList) {
                // Elements already written in this operation are linked by their cached row index.
                // Others are inserted first, and their new index is cached by
                // RealmStringRealmProxy.insert.
                Long cacheItemIndexserviceNumbers = cache.get(serviceNumbersItem);
                if (cacheItemIndexserviceNumbers == null) {
                    cacheItemIndexserviceNumbers = RealmStringRealmProxy.insert(realm, serviceNumbersItem, cache);
                }
                // Links are added in list order, one per element, so an element that appears twice
                // is linked twice.
                LinkView.nativeAdd(serviceNumbersNativeLinkViewPtr, cacheItemIndexserviceNumbers);
            }
            LinkView.nativeClose(serviceNumbersNativeLinkViewPtr);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table pointer, column info and primary key index are fetched once
     * for the whole iterator. Objects already present in the cache are skipped, so an object that
     * appears twice in the iterator, or that was already written as a link target, is written only
     * once. Each new object runs the same steps as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CombinedBenefitVamoInfoResidential.class);
        long tableNativePtr = table.getNativeTablePointer();
        CombinedBenefitVamoInfoResidentialColumnInfo columnInfo = (CombinedBenefitVamoInfoResidentialColumnInfo) realm.schema.getColumnInfo(CombinedBenefitVamoInfoResidential.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            CombinedBenefitVamoInfoResidential object = (CombinedBenefitVamoInfoResidential) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id());
                }
                // As in single insert, a new row is added only when no row has this id. A match
                // throws, and that ends the whole batch.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The row index is cached before the list is written, so later objects in the
                // iterator that are the same instance are skipped.
                cache.put(object, rowIndex);
                String realmGet$signupUrl = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$signupUrl();
                if (realmGet$signupUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signupUrlIndex, rowIndex, realmGet$signupUrl);
                }
                String realmGet$infoUrl = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$infoUrl();
                if (realmGet$infoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoUrlIndex, rowIndex, realmGet$infoUrl);
                }
                String realmGet$vamoPage = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$vamoPage();
                if (realmGet$vamoPage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoPageIndex, rowIndex, realmGet$vamoPage);
                }
                String realmGet$compliancy = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$compliancy();
                if (realmGet$compliancy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.compliancyIndex, rowIndex, realmGet$compliancy);
                }
                String realmGet$currentVamoPromotion = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$currentVamoPromotion();
                if (realmGet$currentVamoPromotion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex, realmGet$currentVamoPromotion);
                }
                String realmGet$vamoStatus = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$vamoStatus();
                if (realmGet$vamoStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex, realmGet$vamoStatus);
                }

                RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$serviceNumbers();
                if (serviceNumbersList != null) {
                    // Each object's link view is opened only for a non-null list and closed before
                    // the loop moves on to the next object.
                    long serviceNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.serviceNumbersIndex, rowIndex);
                    for (RealmString serviceNumbersItem : serviceNumbersList) {
                        Long cacheItemIndexserviceNumbers = cache.get(serviceNumbersItem);
                        if (cacheItemIndexserviceNumbers == null) {
                            cacheItemIndexserviceNumbers = RealmStringRealmProxy.insert(realm, serviceNumbersItem, cache);
                        }
                        LinkView.nativeAdd(serviceNumbersNativeLinkViewPtr, cacheItemIndexserviceNumbers);
                    }
                    LinkView.nativeClose(serviceNumbersNativeLinkViewPtr);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has this id is reused instead of causing an error. Null
     * strings are written as nulls, so they overwrite earlier values. Example: row 7 holds infoUrl
     * "a", and the object has id 7 and infoUrl null. Row 7 is reused and its infoUrl becomes null,
     * whereas insert would have thrown a duplicate key exception.
     */
    public static long insertOrUpdate(Realm realm, CombinedBenefitVamoInfoResidential object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CombinedBenefitVamoInfoResidential.class);
        long tableNativePtr = table.getNativeTablePointer();
        CombinedBenefitVamoInfoResidentialColumnInfo columnInfo = (CombinedBenefitVamoInfoResidentialColumnInfo) realm.schema.getColumnInfo(CombinedBenefitVamoInfoResidential.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$id());
        }
        // Only a missing id produces a new row. Otherwise every column below is overwritten on the
        // existing row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);
        String realmGet$signupUrl = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$signupUrl();
        if (realmGet$signupUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signupUrlIndex, rowIndex, realmGet$signupUrl);
        } else {
            // Explicit nulls are required here because the row may already hold an old value.
            // insert can skip them only because its row is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.signupUrlIndex, rowIndex);
        }
        String realmGet$infoUrl = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$infoUrl();
        if (realmGet$infoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoUrlIndex, rowIndex, realmGet$infoUrl);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoUrlIndex, rowIndex);
        }
        String realmGet$vamoPage = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$vamoPage();
        if (realmGet$vamoPage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoPageIndex, rowIndex, realmGet$vamoPage);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vamoPageIndex, rowIndex);
        }
        String realmGet$compliancy = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$compliancy();
        if (realmGet$compliancy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.compliancyIndex, rowIndex, realmGet$compliancy);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.compliancyIndex, rowIndex);
        }
        String realmGet$currentVamoPromotion = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$currentVamoPromotion();
        if (realmGet$currentVamoPromotion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex, realmGet$currentVamoPromotion);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex);
        }
        String realmGet$vamoStatus = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$vamoStatus();
        if (realmGet$vamoStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex, realmGet$vamoStatus);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex);
        }

        // The link view is opened and cleared even when the source list is null. A null list
        // therefore removes every existing link instead of leaving them in place.
        long serviceNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.serviceNumbersIndex, rowIndex);
        LinkView.nativeClear(serviceNumbersNativeLinkViewPtr);
        RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$serviceNumbers();
        if (serviceNumbersList != null) {
            for (RealmString serviceNumbersItem : serviceNumbersList) {
                Long cacheItemIndexserviceNumbers = cache.get(serviceNumbersItem);
                if (cacheItemIndexserviceNumbers == null) {
                    // Elements go through RealmStringRealmProxy.insertOrUpdate, so matching
                    // RealmString rows are updated rather than rejected.
                    cacheItemIndexserviceNumbers = RealmStringRealmProxy.insertOrUpdate(realm, serviceNumbersItem, cache);
                }
                LinkView.nativeAdd(serviceNumbersNativeLinkViewPtr, cacheItemIndexserviceNumbers);
            }
        }
        // Closed unconditionally, because this method always opens the link view at the line
        // above.
        LinkView.nativeClose(serviceNumbersNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Setup is shared, objects already in the cache are skipped, and
     * each remaining object either overwrites the row matching its id or gets a new row. As in the
     * single form, every string is written or nulled and the link list is cleared before it is
     * refilled.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CombinedBenefitVamoInfoResidential.class);
        long tableNativePtr = table.getNativeTablePointer();
        CombinedBenefitVamoInfoResidentialColumnInfo columnInfo = (CombinedBenefitVamoInfoResidentialColumnInfo) realm.schema.getColumnInfo(CombinedBenefitVamoInfoResidential.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            CombinedBenefitVamoInfoResidential object = (CombinedBenefitVamoInfoResidential) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id());
                }
                // A matching row is reused without error; only an unmatched id adds a row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                String realmGet$signupUrl = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$signupUrl();
                if (realmGet$signupUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signupUrlIndex, rowIndex, realmGet$signupUrl);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.signupUrlIndex, rowIndex);
                }
                String realmGet$infoUrl = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$infoUrl();
                if (realmGet$infoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoUrlIndex, rowIndex, realmGet$infoUrl);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.infoUrlIndex, rowIndex);
                }
                String realmGet$vamoPage = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$vamoPage();
                if (realmGet$vamoPage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoPageIndex, rowIndex, realmGet$vamoPage);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vamoPageIndex, rowIndex);
                }
                String realmGet$compliancy = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$compliancy();
                if (realmGet$compliancy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.compliancyIndex, rowIndex, realmGet$compliancy);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.compliancyIndex, rowIndex);
                }
                String realmGet$currentVamoPromotion = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$currentVamoPromotion();
                if (realmGet$currentVamoPromotion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex, realmGet$currentVamoPromotion);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex);
                }
                String realmGet$vamoStatus = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$vamoStatus();
                if (realmGet$vamoStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex, realmGet$vamoStatus);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex);
                }

                // Cleared per object even for a null list, so links left over from an earlier
                // value are dropped.
                long serviceNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.serviceNumbersIndex, rowIndex);
                LinkView.nativeClear(serviceNumbersNativeLinkViewPtr);
                RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface)object).realmGet$serviceNumbers();
                if (serviceNumbersList != null) {
                    for (RealmString serviceNumbersItem : serviceNumbersList) {
                        Long cacheItemIndexserviceNumbers = cache.get(serviceNumbersItem);
                        if (cacheItemIndexserviceNumbers == null) {
                            cacheItemIndexserviceNumbers = RealmStringRealmProxy.insertOrUpdate(realm, serviceNumbersItem, cache);
                        }
                        LinkView.nativeAdd(serviceNumbersNativeLinkViewPtr, cacheItemIndexserviceNumbers);
                    }
                }
                LinkView.nativeClose(serviceNumbersNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth levels of links. It returns
     * null for a null object or a depth beyond maxDepth. The cache maps each managed object to its
     * copy and the smallest depth at which it was copied. Example with maxDepth 1: the object at
     * depth 0 gets its strings plus a list whose RealmString items are copied at depth 1, while a
     * copy made at depth 1 gets a null serviceNumbers.
     */
    public static CombinedBenefitVamoInfoResidential createDetachedCopy(CombinedBenefitVamoInfoResidential realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CombinedBenefitVamoInfoResidential unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The cached copy was made at this depth or at a shallower one, so it already
                // reaches at least as deep and is returned as is.
                return (CombinedBenefitVamoInfoResidential)cachedObject.object;
            } else {
                // Seen before, but only at a deeper level. Example: minDepth 1 and currentDepth 0
                // — since 0 >= 1 is false, the same instance is refilled from depth 0 and minDepth
                // becomes 0, so its list is copied one level further.
                unmanagedObject = (CombinedBenefitVamoInfoResidential)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new CombinedBenefitVamoInfoResidential();
            // A new copy is cached before its fields are filled, so a link leading back to this
            // object during recursion returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) unmanagedObject).realmSet$id(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$id());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) unmanagedObject).realmSet$signupUrl(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$signupUrl());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) unmanagedObject).realmSet$infoUrl(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$infoUrl());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) unmanagedObject).realmSet$vamoPage(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$vamoPage());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) unmanagedObject).realmSet$compliancy(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$compliancy());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) unmanagedObject).realmSet$currentVamoPromotion(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$currentVamoPromotion());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) unmanagedObject).realmSet$vamoStatus(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$vamoStatus());

        // At the depth limit the list is set to null rather than to an empty list, because its
        // elements would lie beyond maxDepth.
        if (currentDepth == maxDepth) {
            ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) unmanagedObject).realmSet$serviceNumbers(null);
        } else {
            RealmList<RealmString> managedserviceNumbersList = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$serviceNumbers();
            // The unmanaged list is attached before it is filled. Items are then added in
            // managed-list order, each copied one level deeper.
            RealmList<RealmString> unmanagedserviceNumbersList = new RealmList<RealmString>();
            ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) unmanagedObject).realmSet$serviceNumbers(unmanagedserviceNumbersList);
            int nextDepth = currentDepth + 1;
            int size = managedserviceNumbersList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = RealmStringRealmProxy.createDetachedCopy(managedserviceNumbersList.get(i), nextDepth, maxDepth, cache);
                unmanagedserviceNumbersList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the values of newObject and returns realmObject. id
     * is not written, because the row was found by that id. A null string in newObject clears the
     * stored value, and the link list is replaced as a whole.
     */
    static CombinedBenefitVamoInfoResidential update(Realm realm, CombinedBenefitVamoInfoResidential realmObject, CombinedBenefitVamoInfoResidential newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$signupUrl(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$signupUrl());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$infoUrl(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$infoUrl());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$vamoPage(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$vamoPage());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$compliancy(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$compliancy());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$currentVamoPromotion(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$currentVamoPromotion());
        ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmSet$vamoStatus(((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$vamoStatus());
        RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) newObject).realmGet$serviceNumbers();
        RealmList<RealmString> serviceNumbersRealmList = ((CombinedBenefitVamoInfoResidentialRealmProxyInterface) realmObject).realmGet$serviceNumbers();
        // Cleared before the null check, so a null source list leaves the row with no links.
        serviceNumbersRealmList.clear();
        if (serviceNumbersList != null) {
            for (int i = 0; i < serviceNumbersList.size(); i++) {
                RealmString serviceNumbersItem = serviceNumbersList.get(i);
                RealmString cacheserviceNumbers = (RealmString) cache.get(serviceNumbersItem);
                if (cacheserviceNumbers != null) {
                    serviceNumbersRealmList.add(cacheserviceNumbers);
                } else {
                    // Uncached elements go through copyOrUpdate with update forced to true, so
                    // RealmString rows that match are updated rather than duplicated.
                    serviceNumbersRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, (RealmString) serviceNumbersList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Gives the RealmObjectProxy contract access to this proxy's realm and row, which the copy
        // and insert paths read from other objects.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, the table name and the row index — the same three
        // values equals compares. Two proxies for the same row therefore hash the same.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17/31 combining scheme, and each null name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves. Example:
        // rowIndex 5 gives 5 ^ 0 = 5, and 2^32 + 5 gives 5 ^ 1 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal. An unmanaged model object never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        CombinedBenefitVamoInfoResidentialRealmProxy aCombinedBenefitVamoInfoResidential = (CombinedBenefitVamoInfoResidentialRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCombinedBenefitVamoInfoResidential.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as a match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCombinedBenefitVamoInfoResidential.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With the same path and table, two different proxy instances over one row are equal. This
        // covers the fresh proxies that createOrUpdateUsingJsonObject and copyOrUpdate create for
        // existing rows.
        if (proxyState.getRow$realm().getIndex() != aCombinedBenefitVamoInfoResidential.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
