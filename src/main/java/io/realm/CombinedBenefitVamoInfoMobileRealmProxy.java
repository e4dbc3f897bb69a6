/*
 * Maps the model onto one row of a Realm table with nine columns: an integer primary key id, six
 * nullable strings, a non-null boolean and a link list to RealmString rows. Static methods create
 * the table when it is absent, check an existing table and build the column-index holder, and
 * bring data in from a JSONObject, a JSON stream, unmanaged objects (copyOrUpdate, then copy or
 * update) or direct native writes (insert, insertOrUpdate). createDetachedCopy goes the other way
 * and builds unmanaged copies. Each instance reads and writes its row through proxyState, using
 * indexes from columnInfo, and every accessor checks that the Realm is still valid before it
 * touches the row.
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
import io.realm.internal.TableOrView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.database.model.RealmString;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are built from column info alone; the Realm and the row are attached afterwards
 * through realmGet$proxyState(), as createOrUpdateUsingJsonObject and copyOrUpdate do, so
 * accessors must not be called on a proxy before both are set.
 */
public class CombinedBenefitVamoInfoMobileRealmProxy extends CombinedBenefitVamoInfoMobile
    implements RealmObjectProxy, CombinedBenefitVamoInfoMobileRealmProxyInterface {

    /**
     * Holds the column index of each field, resolved once by name against the actual table, so the
     * accessors can use plain long indexes instead of looking names up on every call.
     */
    static final class CombinedBenefitVamoInfoMobileColumnInfo extends ColumnInfo {

        /**
         * Each index is the table's column position for the field of the same name, so it stays
         * correct even if the file orders its columns differently from initTable.
         */
        public final long idIndex;
        public final long signupUrlIndex;
        public final long infoUrlIndex;
        public final long vamoPageIndex;
        public final long compliancyIndex;
        public final long currentVamoPromotionIndex;
        public final long vamoStatusIndex;
        public final long momoIndex;
        public final long serviceNumbersIndex;

        /**
         * Looks up each of the nine fields in turn and records both the typed index field and a
         * name-to-index entry; the map capacity of 9 matches the nine names in FIELD_NAMES.
         */
        CombinedBenefitVamoInfoMobileColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.idIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoMobile", "id");
            indicesMap.put("id", this.idIndex);
            this.signupUrlIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoMobile", "signupUrl");
            indicesMap.put("signupUrl", this.signupUrlIndex);
            this.infoUrlIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoMobile", "infoUrl");
            indicesMap.put("infoUrl", this.infoUrlIndex);
            this.vamoPageIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoMobile", "vamoPage");
            indicesMap.put("vamoPage", this.vamoPageIndex);
            this.compliancyIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoMobile", "compliancy");
            indicesMap.put("compliancy", this.compliancyIndex);
            this.currentVamoPromotionIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoMobile", "currentVamoPromotion");
            indicesMap.put("currentVamoPromotion", this.currentVamoPromotionIndex);
            this.vamoStatusIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoMobile", "vamoStatus");
            indicesMap.put("vamoStatus", this.vamoStatusIndex);
            this.momoIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoMobile", "momo");
            indicesMap.put("momo", this.momoIndex);
            this.serviceNumbersIndex = getValidColumnIndex(path, table, "CombinedBenefitVamoInfoMobile", "serviceNumbers");
            indicesMap.put("serviceNumbers", this.serviceNumbersIndex);

            // Hands the name-to-index map to the ColumnInfo base class so that code working by
            // field name can reach the same indexes.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared column indexes; the cast assumes the caller passed the ColumnInfo produced by
     * validateTable for this model.
     */
    private final CombinedBenefitVamoInfoMobileColumnInfo columnInfo;
    /**
     * Carries the Realm and the row this proxy is bound to; both are set after construction and
     * read by every accessor.
     */
    private final ProxyState proxyState;
    /**
     * Built on the first call to realmGet$serviceNumbers and returned on every later call, so
     * callers of that getter share one RealmList object per proxy.
     */
    private RealmList<RealmString> serviceNumbersRealmList;
    /**
     * Field names in the same order as the columns added by initTable and looked up by the column
     * info.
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
        fieldNames.add("momo");
        fieldNames.add("serviceNumbers");
        // Wrapped as unmodifiable so getFieldNames can hand out this one shared list without
        // callers changing it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    CombinedBenefitVamoInfoMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CombinedBenefitVamoInfoMobileColumnInfo) columnInfo;
        // The ProxyState is typed to the model class and points back at this proxy; the Realm and
        // the row start unset.
        this.proxyState = new ProxyState<CombinedBenefitVamoInfoMobile>(CombinedBenefitVamoInfoMobile.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // The validity check runs before the row is read, so a read on a closed Realm fails here
        // rather than inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        proxyState.getRealm$realm().checkIfValid();
        // Writes straight into the primary key column; this setter does no uniqueness check of its
        // own.
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$signupUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signupUrlIndex);
    }

    @Override
    public void realmSet$signupUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null goes to setNull instead of setString; the column was created nullable in initTable,
        // and validateTable insists that it still is.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signupUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.signupUrlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$infoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.infoUrlIndex);
    }

    @Override
    public void realmSet$infoUrl(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Same null handling as signupUrl: a null value clears the column rather than being passed
        // to setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.infoUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.infoUrlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$vamoPage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vamoPageIndex);
    }

    @Override
    public void realmSet$vamoPage(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null page value clears the nullable column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vamoPageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vamoPageIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$compliancy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.compliancyIndex);
    }

    @Override
    public void realmSet$compliancy(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null compliancy value clears the nullable column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.compliancyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.compliancyIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$currentVamoPromotion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentVamoPromotionIndex);
    }

    @Override
    public void realmSet$currentVamoPromotion(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null promotion value clears the nullable column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentVamoPromotionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currentVamoPromotionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$vamoStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vamoStatusIndex);
    }

    @Override
    public void realmSet$vamoStatus(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null status value clears the nullable column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vamoStatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vamoStatusIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$momo() {
        proxyState.getRealm$realm().checkIfValid();
        // Backed by a non-nullable boolean column, so there is no null case on either read or
        // write.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.momoIndex);
    }

    @Override
    public void realmSet$momo(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        // The primitive boolean cannot be null, which matches the non-nullable column that
        // validateTable checks for.
        proxyState.getRow$realm().setBoolean(columnInfo.momoIndex, value);
    }

    @Override
    public RealmList<RealmString> realmGet$serviceNumbers() {
        // The validity check runs even when the cached list is returned, so a closed Realm is
        // still detected.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (serviceNumbersRealmList != null) {
            return serviceNumbersRealmList;
        } else {
            // The first call fetches the native link list of this row's serviceNumbers column and
            // wraps it in a RealmList bound to the RealmString class and to this proxy's Realm.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.serviceNumbersIndex);
            serviceNumbersRealmList = new RealmList<RealmString>(RealmString.class, linkView, proxyState.getRealm$realm());
            return serviceNumbersRealmList;
        }
    }

    /**
     * Replaces the whole link list with the given elements. A null value leaves the list empty.
     * Elements are checked one at a time while they are added, so a bad element stops the loop
     * after the old links are already gone and earlier elements are already linked.
     */
    @Override
    public void realmSet$serviceNumbers(RealmList<RealmString> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.serviceNumbersIndex);
        // Clearing comes first, so the new contents replace the old ones instead of being appended
        // to them.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Rejects elements that are unmanaged or no longer valid, because only managed rows
            // have an index that can be linked.
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares Realm instances by reference: an element from another Realm instance is
            // rejected even if it holds the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link stores only the row index of the target RealmString row, taken from that
            // element's own proxy state.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the table with its nine columns in FIELD_NAMES order when it is absent; an existing
     * table is returned without any checks, which are left to validateTable. id and momo are
     * created non-nullable and the six string columns nullable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if(!transaction.hasTable("class_CombinedBenefitVamoInfoMobile")) {
            table = transaction.getTable("class_CombinedBenefitVamoInfoMobile");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "signupUrl", true);
            table.addColumn(RealmFieldType.STRING, "infoUrl", true);
            table.addColumn(RealmFieldType.STRING, "vamoPage", true);
            table.addColumn(RealmFieldType.STRING, "compliancy", true);
            table.addColumn(RealmFieldType.STRING, "currentVamoPromotion", true);
            table.addColumn(RealmFieldType.STRING, "vamoStatus", true);
            table.addColumn(RealmFieldType.BOOLEAN, "momo", false);
            // The link column needs its target table, so the RealmString table is created first
            // when it does not yet exist.
            if (!transaction.hasTable("class_RealmString")) {
                RealmStringRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "serviceNumbers", transaction.getTable("class_RealmString"));
            // id gets a search index and is then made the primary key; validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
        }else{
            table = transaction.getTable("class_CombinedBenefitVamoInfoMobile");
        }
        return table;
    }

    /**
     * Checks an existing table against this model and returns the column info that the accessors
     * will use. The order is: exact column count, a name-to-type map, column info, then for each
     * field its presence, type and nullability, plus the primary key and index on id and the
     * target table of the link list. Any mismatch throws, mostly as RealmMigrationNeededException.
     */
    public static CombinedBenefitVamoInfoMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_CombinedBenefitVamoInfoMobile")){
            Table table = transaction.getTable("class_CombinedBenefitVamoInfoMobile");
            // The count must be exactly 9, so extra columns fail as well as missing ones; a table
            // with 10 columns gives "expected 9 but was 10".
            if(table.getColumnCount() != 9){
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
            }
            Map<String,RealmFieldType> columnTypes = new HashMap<String,RealmFieldType>();
            // Reading only the first nine columns covers the whole table, because the count check
            // above has already passed.
            for(long i = 0; i < 9; i++){
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            // Column info is built before the per-field checks, because the nullability checks
            // below need its indexes.
            final CombinedBenefitVamoInfoMobileColumnInfo columnInfo = new CombinedBenefitVamoInfoMobileColumnInfo(transaction.getPath(), table);
            if(!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("id") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
            }
            // A nullable id column alone is accepted, but one that already holds a null id throws
            // IllegalStateException rather than asking for a migration.
            if(table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != TableOrView.NO_MATCH) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
            }
            // The table's primary key column must be the id column itself; a key on any other
            // column, or no key at all, fails.
            if(table.getPrimaryKey() != table.getColumnIndex("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
            }
            if(!table.hasSearchIndex(table.getColumnIndex("id"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if(!columnTypes.containsKey("signupUrl")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'signupUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("signupUrl") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'signupUrl' in existing Realm file.");
            }
            // Each string field must be nullable in the file, because the model lets these fields
            // be null and the setters write nulls.
            if(!table.isColumnNullable(columnInfo.signupUrlIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'signupUrl' is required. Either set @Required to field 'signupUrl' or migrate using RealmObjectSchema.setNullable().");
            }
            if(!columnTypes.containsKey("infoUrl")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'infoUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("infoUrl") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'infoUrl' in existing Realm file.");
            }
            if(!table.isColumnNullable(columnInfo.infoUrlIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'infoUrl' is required. Either set @Required to field 'infoUrl' or migrate using RealmObjectSchema.setNullable().");
            }
            if(!columnTypes.containsKey("vamoPage")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vamoPage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("vamoPage") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vamoPage' in existing Realm file.");
            }
            if(!table.isColumnNullable(columnInfo.vamoPageIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'vamoPage' is required. Either set @Required to field 'vamoPage' or migrate using RealmObjectSchema.setNullable().");
            }
            if(!columnTypes.containsKey("compliancy")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'compliancy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("compliancy") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'compliancy' in existing Realm file.");
            }
            if(!table.isColumnNullable(columnInfo.compliancyIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'compliancy' is required. Either set @Required to field 'compliancy' or migrate using RealmObjectSchema.setNullable().");
            }
            if(!columnTypes.containsKey("currentVamoPromotion")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentVamoPromotion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("currentVamoPromotion") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'currentVamoPromotion' in existing Realm file.");
            }
            if(!table.isColumnNullable(columnInfo.currentVamoPromotionIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'currentVamoPromotion' is required. Either set @Required to field 'currentVamoPromotion' or migrate using RealmObjectSchema.setNullable().");
            }
            if(!columnTypes.containsKey("vamoStatus")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vamoStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("vamoStatus") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vamoStatus' in existing Realm file.");
            }
            if(!table.isColumnNullable(columnInfo.vamoStatusIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'vamoStatus' is required. Either set @Required to field 'vamoStatus' or migrate using RealmObjectSchema.setNullable().");
            }
            if(!columnTypes.containsKey("momo")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'momo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if(columnTypes.get("momo") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'momo' in existing Realm file.");
            }
            // The reverse rule applies to momo: the column must not be nullable, since the
            // primitive boolean cannot carry a null.
            if(table.isColumnNullable(columnInfo.momoIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'momo' does support null values in the existing Realm file. Use corresponding boxed type for field 'momo' or migrate using RealmObjectSchema.setNullable().");
            }
            if(!columnTypes.containsKey("serviceNumbers")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'serviceNumbers'");
            }
            if(columnTypes.get("serviceNumbers") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmString' for field 'serviceNumbers'");
            }
            // The list's target table must exist before its schema can be compared.
            if (!transaction.hasTable("class_RealmString")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmString' for field 'serviceNumbers'");
            }
            Table table_9 = transaction.getTable("class_RealmString");
            // The link column must point at a table with the same schema as the RealmString table
            // in this file.
            if (!table.getLinkTarget(columnInfo.serviceNumbersIndex).hasSameSchema(table_9)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'serviceNumbers': '" + table.getLinkTarget(columnInfo.serviceNumbersIndex).getName() + "' expected - was '" + table_9.getName() + "'");
            }
            return columnInfo;
        }
        // Reached only when the table is absent, which counts as a schema that needs migrating.
        throw new RealmMigrationNeededException(transaction.getPath(), "The 'CombinedBenefitVamoInfoMobile' class is missing from the schema for this Realm.");
    }

    public static String getTableName() {
        // The "class_" prefixed name used by initTable, validateTable and their hasTable checks.
        return "class_CombinedBenefitVamoInfoMobile";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list built in the static block.
        return FIELD_NAMES;
    }

    /**
     * With update true, finds an existing row by the JSON id and binds a new proxy to it;
     * otherwise, or when no row matches, creates a new object keyed by the id. Then applies each
     * key that is present: absent keys leave the field untouched, a null string clears it, and a
     * null id or momo throws. A serviceNumbers array replaces the list, and each element goes
     * through RealmStringRealmProxy with the same update flag.
     */
    @SuppressWarnings("cast")
    public static CombinedBenefitVamoInfoMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        CombinedBenefitVamoInfoMobile obj = null;
        if (update) {
            Table table = realm.getTable(CombinedBenefitVamoInfoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = TableOrView.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so an absent id leaves rowIndex at
            // NO_MATCH and no lookup is made.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A matching row is reused by binding a fresh proxy to it, with the Realm and the row
            // set directly, and no new object is created.
            if (rowIndex != TableOrView.NO_MATCH) {
                obj = new CombinedBenefitVamoInfoMobileRealmProxy(realm.schema.getColumnInfo(CombinedBenefitVamoInfoMobile.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Example: update true with id 5 not in the table leaves obj null here, so a new object is
        // created with primary key 5.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit null id is passed to createObject as the primary key value; the
                    // check further down then rejects the same null.
                    obj = (CombinedBenefitVamoInfoMobileRealmProxy) realm.createObject(CombinedBenefitVamoInfoMobile.class, null);
                } else {
                    obj = (CombinedBenefitVamoInfoMobileRealmProxy) realm.createObject(CombinedBenefitVamoInfoMobile.class, json.getLong("id"));
                }
            } else {
                // Without an id key the object is created with no primary key value given.
                obj = (CombinedBenefitVamoInfoMobileRealmProxy) realm.createObject(CombinedBenefitVamoInfoMobile.class);
            }
        }
        // The id is written again even for a found or newly created row, with the same value it
        // was keyed by.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$id((long) json.getLong("id"));
            }
        }
        if (json.has("signupUrl")) {
            if (json.isNull("signupUrl")) {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$signupUrl(null);
            } else {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$signupUrl((String) json.getString("signupUrl"));
            }
        }
        if (json.has("infoUrl")) {
            if (json.isNull("infoUrl")) {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$infoUrl(null);
            } else {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$infoUrl((String) json.getString("infoUrl"));
            }
        }
        if (json.has("vamoPage")) {
            if (json.isNull("vamoPage")) {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$vamoPage(null);
            } else {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$vamoPage((String) json.getString("vamoPage"));
            }
        }
        if (json.has("compliancy")) {
            if (json.isNull("compliancy")) {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$compliancy(null);
            } else {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$compliancy((String) json.getString("compliancy"));
            }
        }
        if (json.has("currentVamoPromotion")) {
            if (json.isNull("currentVamoPromotion")) {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$currentVamoPromotion(null);
            } else {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$currentVamoPromotion((String) json.getString("currentVamoPromotion"));
            }
        }
        if (json.has("vamoStatus")) {
            if (json.isNull("vamoStatus")) {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$vamoStatus(null);
            } else {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$vamoStatus((String) json.getString("vamoStatus"));
            }
        }
        if (json.has("momo")) {
            // A null momo throws after the earlier fields have already been written to the object.
            if (json.isNull("momo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'momo' to null.");
            } else {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$momo((boolean) json.getBoolean("momo"));
            }
        }
        // A null list clears the links; an array first clears the existing list and then appends,
        // so the result holds exactly the array's elements.
        if (json.has("serviceNumbers")) {
            if (json.isNull("serviceNumbers")) {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$serviceNumbers(null);
            } else {
                ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmGet$serviceNumbers().clear();
                // getJSONArray and getJSONObject throw JSONException when the value is not an
                // array, or an element is not an object.
                JSONArray array = json.getJSONArray("serviceNumbers");
                for (int i = 0; i < array.length(); i++) {
                    // Nested elements are created or updated with the same update flag as this
                    // object before being appended.
                    RealmString item = RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmGet$serviceNumbers().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Unlike the JSONObject path, this one always creates a new object with no primary key lookup
     * and no update. It reads names in stream order, sets known fields as it goes and skips
     * unknown ones, so a later duplicate key overwrites an earlier one.
     */
    @SuppressWarnings("cast")
    public static CombinedBenefitVamoInfoMobile createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        CombinedBenefitVamoInfoMobile obj = realm.createObject(CombinedBenefitVamoInfoMobile.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null token before the throw, so the reader does not stay
                // on the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("signupUrl")) {
                // The null token must be consumed before the field is cleared, or the next
                // nextName call would hit the value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$signupUrl(null);
                } else {
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$signupUrl((String) reader.nextString());
                }
            } else if (name.equals("infoUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$infoUrl(null);
                } else {
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$infoUrl((String) reader.nextString());
                }
            } else if (name.equals("vamoPage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$vamoPage(null);
                } else {
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$vamoPage((String) reader.nextString());
                }
            } else if (name.equals("compliancy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$compliancy(null);
                } else {
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$compliancy((String) reader.nextString());
                }
            } else if (name.equals("currentVamoPromotion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$currentVamoPromotion(null);
                } else {
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$currentVamoPromotion((String) reader.nextString());
                }
            } else if (name.equals("vamoStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$vamoStatus(null);
                } else {
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$vamoStatus((String) reader.nextString());
                }
            } else if (name.equals("momo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'momo' to null.");
                } else {
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$momo((boolean) reader.nextBoolean());
                }
            } else if (name.equals("serviceNumbers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmSet$serviceNumbers(null);
                } else {
                    // Array elements are read one by one by the RealmString stream reader and
                    // appended; the list is not cleared first, but the object was created fresh at
                    // the start of this method.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) obj).realmGet$serviceNumbers().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped along with their whole value, nested objects included.
                reader.skipValue();
            }
        }
        // endObject requires that every name in the object was consumed by the loop above.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed object for the given one. It rejects objects managed on another thread,
     * returns objects already in a Realm with the same path unchanged, and reuses a copy already
     * in the cache. With update true and an existing row for the id, it overwrites that row;
     * otherwise it creates a new row through copy.
     */
    public static CombinedBenefitVamoInfoMobile copyOrUpdate(Realm realm, CombinedBenefitVamoInfoMobile object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Objects managed by a Realm on another thread cannot be read here, so they are refused
        // before any field is touched.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A same-path check: an object already managed in this Realm's file needs no copy and is
        // returned as is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to managed results for one copy operation, so an object
        // reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CombinedBenefitVamoInfoMobile) cachedRealmObject;
        }
        CombinedBenefitVamoInfoMobile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CombinedBenefitVamoInfoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The source's id is read through the interface and looked up in the primary key
            // column.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id());
            if (rowIndex != TableOrView.NO_MATCH) {
                realmObject = new CombinedBenefitVamoInfoMobileRealmProxy(realm.schema.getColumnInfo(CombinedBenefitVamoInfoMobile.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The binding is cached before update runs, so list items that resolve back to
                // this source object reuse this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No matching row turns the call into a plain copy; copy is still given the
                // original update flag, so nested RealmStrings can be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static CombinedBenefitVamoInfoMobile copy(Realm realm, CombinedBenefitVamoInfoMobile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A cache hit means this source was already copied during the current operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CombinedBenefitVamoInfoMobile) cachedRealmObject;
        } else {
            // Creates the row with the source's id as its primary key value, then copies every
            // field including id.
            CombinedBenefitVamoInfoMobile realmObject = realm.createObject(CombinedBenefitVamoInfoMobile.class, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$id());
            // Cached before the list is copied, so list items that refer back to newObject find
            // this copy instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$id(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$id());
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$signupUrl(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$signupUrl());
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$infoUrl(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$infoUrl());
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$vamoPage(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$vamoPage());
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$compliancy(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$compliancy());
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$currentVamoPromotion(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$currentVamoPromotion());
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$vamoStatus(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$vamoStatus());
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$momo(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$momo());
            RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$serviceNumbers();
            // A null source list leaves the new object's managed list empty.
            if (serviceNumbersList != null) {
                RealmList<RealmString> serviceNumbersRealmList = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$serviceNumbers();
                for (int i = 0; i < serviceNumbersList.size(); i++) {
                    RealmString serviceNumbersItem = serviceNumbersList.get(i);
                    // Items already copied in this operation are linked directly; the others go
                    // through copyOrUpdate, which may reuse an existing row when update is true.
                    RealmString cacheserviceNumbers = (RealmString) cache.get(serviceNumbersItem);
                    if (cacheserviceNumbers != null) {
                        serviceNumbersRealmList.add(cacheserviceNumbers);
                    } else {
                        serviceNumbersRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, serviceNumbersList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native calls, without creating proxies,
     * and returns its row index. A new row is added and keyed by id; an id that already exists
     * goes to throwDuplicatePrimaryKeyException. Null strings are skipped, and list items are
     * linked by row index, inserting uncached items first.
     */
    public static long insert(Realm realm, CombinedBenefitVamoInfoMobile object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CombinedBenefitVamoInfoMobile.class);
        long tableNativePtr = table.getNativeTablePointer();
        CombinedBenefitVamoInfoMobileColumnInfo columnInfo = (CombinedBenefitVamoInfoMobileColumnInfo) realm.schema.getColumnInfo(CombinedBenefitVamoInfoMobile.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = TableOrView.NO_MATCH;
        // The primitive id is boxed here, so the null branches below depend only on that boxing.
        Long primaryKeyValue = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == TableOrView.NO_MATCH) {
            // nativeAddEmptyRow with a count of 1 adds one row and returns its index.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id());
            }
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the row index here lets later calls in the same operation reuse the row; the
        // iterator version skips cached objects entirely.
        cache.put(object, rowIndex);
        String realmGet$signupUrl = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$signupUrl();
        // Null strings are skipped rather than written as null, whereas insertOrUpdate writes an
        // explicit null.
        if (realmGet$signupUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signupUrlIndex, rowIndex, realmGet$signupUrl);
        }
        String realmGet$infoUrl = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$infoUrl();
        if (realmGet$infoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoUrlIndex, rowIndex, realmGet$infoUrl);
        }
        String realmGet$vamoPage = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$vamoPage();
        if (realmGet$vamoPage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoPageIndex, rowIndex, realmGet$vamoPage);
        }
        String realmGet$compliancy = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$compliancy();
        if (realmGet$compliancy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.compliancyIndex, rowIndex, realmGet$compliancy);
        }
        String realmGet$currentVamoPromotion = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$currentVamoPromotion();
        if (realmGet$currentVamoPromotion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex, realmGet$currentVamoPromotion);
        }
        String realmGet$vamoStatus = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$vamoStatus();
        if (realmGet$vamoStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex, realmGet$vamoStatus);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.momoIndex, rowIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$momo());
        RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$serviceNumbers();
        if (serviceNumbersList != null) {
            // The native link view handle is opened for this row's list column, filled with row
            // indexes, and closed after the loop.
            long serviceNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.serviceNumbersIndex, rowIndex);
            for (RealmString serviceNumbersItem : serviceNumbersList) {
                // A RealmString already inserted in this operation is linked by its cached row
                // index instead of being inserted again.
                Long cacheItemIndexserviceNumbers = cache.get(serviceNumbersItem);
                if(cacheItemIndexserviceNumbers == null) {
                    cacheItemIndexserviceNumbers = RealmStringRealmProxy.insert(realm, serviceNumbersItem, cache);
                }
                LinkView.nativeAdd(serviceNumbersNativeLinkViewPtr, cacheItemIndexserviceNumbers);
            }
            // The native handle must be released with nativeClose once the list is written.
            LinkView.nativeClose(serviceNumbersNativeLinkViewPtr);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer, column info and primary key column are fetched once
     * and reused for every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CombinedBenefitVamoInfoMobile.class);
        long tableNativePtr = table.getNativeTablePointer();
        CombinedBenefitVamoInfoMobileColumnInfo columnInfo = (CombinedBenefitVamoInfoMobileColumnInfo) realm.schema.getColumnInfo(CombinedBenefitVamoInfoMobile.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            CombinedBenefitVamoInfoMobile object = (CombinedBenefitVamoInfoMobile) objects.next();
            // Objects already in the cache were written earlier in this operation and are skipped
            // entirely, list included.
            if(!cache.containsKey(object)) {
                long rowIndex = TableOrView.NO_MATCH;
                Long primaryKeyValue = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == TableOrView.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    // An id that is already present goes to the duplicate key path, as in the
                    // single insert.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$signupUrl = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$signupUrl();
                if (realmGet$signupUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signupUrlIndex, rowIndex, realmGet$signupUrl);
                }
                String realmGet$infoUrl = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$infoUrl();
                if (realmGet$infoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoUrlIndex, rowIndex, realmGet$infoUrl);
                }
                String realmGet$vamoPage = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$vamoPage();
                if (realmGet$vamoPage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoPageIndex, rowIndex, realmGet$vamoPage);
                }
                String realmGet$compliancy = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$compliancy();
                if (realmGet$compliancy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.compliancyIndex, rowIndex, realmGet$compliancy);
                }
                String realmGet$currentVamoPromotion = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$currentVamoPromotion();
                if (realmGet$currentVamoPromotion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex, realmGet$currentVamoPromotion);
                }
                String realmGet$vamoStatus = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$vamoStatus();
                if (realmGet$vamoStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex, realmGet$vamoStatus);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.momoIndex, rowIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$momo());
                RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$serviceNumbers();
                if (serviceNumbersList != null) {
                    // Opened only when the source list is non-null, and closed after the items are
                    // appended.
                    long serviceNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.serviceNumbersIndex, rowIndex);
                    for (RealmString serviceNumbersItem : serviceNumbersList) {
                        Long cacheItemIndexserviceNumbers = cache.get(serviceNumbersItem);
                        if(cacheItemIndexserviceNumbers == null) {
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
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * counting as a duplicate. Every string is written, nulls included, so old values are cleared,
     * and the link list is cleared and rebuilt. Nested items use insertOrUpdate, and the new or
     * existing row index is returned.
     */
    public static long insertOrUpdate(Realm realm, CombinedBenefitVamoInfoMobile object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CombinedBenefitVamoInfoMobile.class);
        long tableNativePtr = table.getNativeTablePointer();
        CombinedBenefitVamoInfoMobileColumnInfo columnInfo = (CombinedBenefitVamoInfoMobileColumnInfo) realm.schema.getColumnInfo(CombinedBenefitVamoInfoMobile.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = TableOrView.NO_MATCH;
        Long primaryKeyValue = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id());
        }
        // There is no duplicate branch: a found row index is simply used as it is.
        if (rowIndex == TableOrView.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);
        String realmGet$signupUrl = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$signupUrl();
        if (realmGet$signupUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signupUrlIndex, rowIndex, realmGet$signupUrl);
        } else {
            // An explicit null is written so that an updated row does not keep its old string.
            Table.nativeSetNull(tableNativePtr, columnInfo.signupUrlIndex, rowIndex);
        }
        String realmGet$infoUrl = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$infoUrl();
        if (realmGet$infoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoUrlIndex, rowIndex, realmGet$infoUrl);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoUrlIndex, rowIndex);
        }
        String realmGet$vamoPage = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$vamoPage();
        if (realmGet$vamoPage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoPageIndex, rowIndex, realmGet$vamoPage);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vamoPageIndex, rowIndex);
        }
        String realmGet$compliancy = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$compliancy();
        if (realmGet$compliancy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.compliancyIndex, rowIndex, realmGet$compliancy);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.compliancyIndex, rowIndex);
        }
        String realmGet$currentVamoPromotion = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$currentVamoPromotion();
        if (realmGet$currentVamoPromotion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex, realmGet$currentVamoPromotion);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex);
        }
        String realmGet$vamoStatus = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$vamoStatus();
        if (realmGet$vamoStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex, realmGet$vamoStatus);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.momoIndex, rowIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$momo());
        // The link view is opened even when the source list is null, so that the old links are
        // cleared in every case.
        long serviceNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.serviceNumbersIndex, rowIndex);
        // Clearing first makes the row's list equal the source list instead of extending it.
        LinkView.nativeClear(serviceNumbersNativeLinkViewPtr);
        RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$serviceNumbers();
        if (serviceNumbersList != null) {
            for (RealmString serviceNumbersItem : serviceNumbersList) {
                Long cacheItemIndexserviceNumbers = cache.get(serviceNumbersItem);
                if(cacheItemIndexserviceNumbers == null) {
                    // Uncached items are written with insertOrUpdate, so existing RealmString rows
                    // can be overwritten as well.
                    cacheItemIndexserviceNumbers = RealmStringRealmProxy.insertOrUpdate(realm, serviceNumbersItem, cache);
                }
                LinkView.nativeAdd(serviceNumbersNativeLinkViewPtr, cacheItemIndexserviceNumbers);
            }
        }
        // Closed unconditionally, because the handle was opened unconditionally above.
        LinkView.nativeClose(serviceNumbersNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing one table pointer and one set of column info across
     * all objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CombinedBenefitVamoInfoMobile.class);
        long tableNativePtr = table.getNativeTablePointer();
        CombinedBenefitVamoInfoMobileColumnInfo columnInfo = (CombinedBenefitVamoInfoMobileColumnInfo) realm.schema.getColumnInfo(CombinedBenefitVamoInfoMobile.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            CombinedBenefitVamoInfoMobile object = (CombinedBenefitVamoInfoMobile) objects.next();
            // Skips objects that an earlier call in this operation has already written.
            if(!cache.containsKey(object)) {
                long rowIndex = TableOrView.NO_MATCH;
                Long primaryKeyValue = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == TableOrView.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                String realmGet$signupUrl = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$signupUrl();
                if (realmGet$signupUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signupUrlIndex, rowIndex, realmGet$signupUrl);
                } else {
                    // A null signupUrl clears any existing value in a reused row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.signupUrlIndex, rowIndex);
                }
                String realmGet$infoUrl = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$infoUrl();
                if (realmGet$infoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.infoUrlIndex, rowIndex, realmGet$infoUrl);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.infoUrlIndex, rowIndex);
                }
                String realmGet$vamoPage = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$vamoPage();
                if (realmGet$vamoPage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoPageIndex, rowIndex, realmGet$vamoPage);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vamoPageIndex, rowIndex);
                }
                String realmGet$compliancy = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$compliancy();
                if (realmGet$compliancy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.compliancyIndex, rowIndex, realmGet$compliancy);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.compliancyIndex, rowIndex);
                }
                String realmGet$currentVamoPromotion = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$currentVamoPromotion();
                if (realmGet$currentVamoPromotion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex, realmGet$currentVamoPromotion);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currentVamoPromotionIndex, rowIndex);
                }
                String realmGet$vamoStatus = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$vamoStatus();
                if (realmGet$vamoStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex, realmGet$vamoStatus);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vamoStatusIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.momoIndex, rowIndex, ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$momo());
                long serviceNumbersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.serviceNumbersIndex, rowIndex);
                // The links of every processed row are cleared, even when its source list is null.
                LinkView.nativeClear(serviceNumbersNativeLinkViewPtr);
                RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) object).realmGet$serviceNumbers();
                if (serviceNumbersList != null) {
                    for (RealmString serviceNumbersItem : serviceNumbersList) {
                        Long cacheItemIndexserviceNumbers = cache.get(serviceNumbersItem);
                        if(cacheItemIndexserviceNumbers == null) {
                            cacheItemIndexserviceNumbers = RealmStringRealmProxy.insertOrUpdate(realm, serviceNumbersItem, cache);
                        }
                        LinkView.nativeAdd(serviceNumbersNativeLinkViewPtr, cacheItemIndexserviceNumbers);
                    }
                }
                // Released for every processed object, matching the open above.
                LinkView.nativeClose(serviceNumbersNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged copy that follows links down to maxDepth. It returns null past that
     * depth or for null input. The cache keeps one copy per managed object together with the
     * smallest depth at which it was reached, so shared objects stay shared and a copy first
     * reached deep is refilled when met again nearer the root.
     */
    public static CombinedBenefitVamoInfoMobile createDetachedCopy(CombinedBenefitVamoInfoMobile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, the root at depth 0 is copied with its list, and each
        // RealmString is copied at depth 1; anything at depth 2 would come back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CombinedBenefitVamoInfoMobile unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CombinedBenefitVamoInfoMobile)cachedObject.object;
            } else {
                unmanagedObject = (CombinedBenefitVamoInfoMobile)cachedObject.object;
                // Now reached nearer the root, so the same copy is filled again below and its list
                // can go one level deeper.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new CombinedBenefitVamoInfoMobile();
            // A new copy is cached before its fields are filled, so cycles back to this object
            // find it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$id(((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$id());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$signupUrl(((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$signupUrl());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$infoUrl(((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$infoUrl());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$vamoPage(((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$vamoPage());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$compliancy(((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$compliancy());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$currentVamoPromotion(((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$currentVamoPromotion());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$vamoStatus(((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$vamoStatus());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$momo(((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$momo());
        // At the depth limit the list is set to null rather than to an empty list, so "not loaded"
        // stays distinct from "empty".
        if (currentDepth == maxDepth) {
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$serviceNumbers(null);
        } else {
            RealmList<RealmString> managedserviceNumbersList = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$serviceNumbers();
            // A new unmanaged list is attached first and then filled, so the copy never shares the
            // managed list.
            RealmList<RealmString> unmanagedserviceNumbersList = new RealmList<RealmString>();
            ((CombinedBenefitVamoInfoMobileRealmProxyInterface) unmanagedObject).realmSet$serviceNumbers(unmanagedserviceNumbersList);
            int nextDepth = currentDepth + 1;
            int size = managedserviceNumbersList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper and through the same cache, so an item can
                // come back as null once it passes maxDepth.
                RealmString item = RealmStringRealmProxy.createDetachedCopy(managedserviceNumbersList.get(i), nextDepth, maxDepth, cache);
                unmanagedserviceNumbersList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Copies every field except id from newObject onto an existing managed row; id is skipped
     * because the row was found by that same value. Returns the managed object.
     */
    static CombinedBenefitVamoInfoMobile update(Realm realm, CombinedBenefitVamoInfoMobile realmObject, CombinedBenefitVamoInfoMobile newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$signupUrl(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$signupUrl());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$infoUrl(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$infoUrl());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$vamoPage(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$vamoPage());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$compliancy(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$compliancy());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$currentVamoPromotion(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$currentVamoPromotion());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$vamoStatus(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$vamoStatus());
        ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmSet$momo(((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$momo());
        RealmList<RealmString> serviceNumbersList = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) newObject).realmGet$serviceNumbers();
        RealmList<RealmString> serviceNumbersRealmList = ((CombinedBenefitVamoInfoMobileRealmProxyInterface) realmObject).realmGet$serviceNumbers();
        // The managed list is cleared before refilling, so a null source list leaves it empty.
        serviceNumbersRealmList.clear();
        if (serviceNumbersList != null) {
            for (int i = 0; i < serviceNumbersList.size(); i++) {
                RealmString serviceNumbersItem = serviceNumbersList.get(i);
                // Items already copied in this operation are linked directly.
                RealmString cacheserviceNumbers = (RealmString) cache.get(serviceNumbersItem);
                if (cacheserviceNumbers != null) {
                    serviceNumbersRealmList.add(cacheserviceNumbers);
                } else {
                    // Update is forced to true for nested items, since this path only runs for
                    // updates.
                    serviceNumbersRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, serviceNumbersList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState realmGet$proxyState() {
        // The state holding this proxy's Realm and row, read by the static helpers and by equals
        // and hashCode.
        return proxyState;
    }

    /**
     * The hash comes from the row's identity (Realm path, table name, row index) and not from
     * field values, so two proxies on the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Each part goes through the usual 17/31 fold, with null names counted as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR-ing its high and low 32 bits; row 5
        // gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class compare equal; an unmanaged model instance never equals
        // a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        CombinedBenefitVamoInfoMobileRealmProxy aCombinedBenefitVamoInfoMobile = (CombinedBenefitVamoInfoMobileRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCombinedBenefitVamoInfoMobile.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCombinedBenefitVamoInfoMobile.proxyState.getRow$realm().getTable().getName();
        // Same null-safe comparison for the table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is checked last, after path and table have matched.
        if (proxyState.getRow$realm().getIndex() != aCombinedBenefitVamoInfoMobile.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
