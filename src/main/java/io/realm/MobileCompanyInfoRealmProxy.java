/*
 * Maps the MobileCompanyInfo model onto a Realm table row that holds four nullable string columns
 * and one link to a MobileAddress row. Each instance is a proxy: its getters and setters check the
 * Realm, then read or write the bound row through column indexes held in
 * MobileCompanyInfoColumnInfo. The static schema methods come first: initTable creates the table
 * and its link target, and validateTable checks an existing file and returns the column indexes
 * that proxies later need. Other statics bring data in from a JSONObject, a streaming JsonReader,
 * an unmanaged object, or straight into native rows via insert and insertOrUpdate.
 * createDetachedCopy copies data back out into plain objects, and the cache maps threaded through
 * these calls let the MobileAddress helpers reuse what the same pass already handled.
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

import nl.belsavo.belstatus.database.model.customerinfo.MobileAddress;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCompanyInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so that field access on a managed object goes through the realmGet$ and
 * realmSet$ accessors below instead of plain Java fields. The instance itself holds no field
 * values, only the column layout and the row binding.
 */
public class MobileCompanyInfoRealmProxy extends MobileCompanyInfo
    implements RealmObjectProxy, MobileCompanyInfoRealmProxyInterface {

    /**
     * Resolves and holds the column index of each of the five fields for one specific table. The
     * indexes stay fixed for the life of this object, so every accessor can use them without
     * looking columns up by name.
     */
    static final class MobileCompanyInfoColumnInfo extends ColumnInfo {

        /**
         * Each index is looked up by field name in the constructor, so the column order inside the
         * file does not matter.
         */
        public final long companyNameIndex;
        public final long contactAddressIndex;
        public final long customerNumberIndex;
        public final long kvkIndex;
        public final long legalFormIndex;

        /**
         * path is passed through to getValidColumnIndex together with the table and the class and
         * field names for each lookup.
         */
        MobileCompanyInfoColumnInfo(String path, Table table) {
            // Sized for the five fields; the same name-to-index pairs are also exposed through the
            // map so that callers can look a column up by name.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.companyNameIndex = getValidColumnIndex(path, table, "MobileCompanyInfo", "companyName");
            indicesMap.put("companyName", this.companyNameIndex);
            this.contactAddressIndex = getValidColumnIndex(path, table, "MobileCompanyInfo", "contactAddress");
            indicesMap.put("contactAddress", this.contactAddressIndex);
            this.customerNumberIndex = getValidColumnIndex(path, table, "MobileCompanyInfo", "customerNumber");
            indicesMap.put("customerNumber", this.customerNumberIndex);
            this.kvkIndex = getValidColumnIndex(path, table, "MobileCompanyInfo", "kvk");
            indicesMap.put("kvk", this.kvkIndex);
            this.legalFormIndex = getValidColumnIndex(path, table, "MobileCompanyInfo", "legalForm");
            indicesMap.put("legalForm", this.legalFormIndex);

            // Registers the collected pairs with the ColumnInfo base class once all five lookups
            // have returned.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once at construction and cast to this class's info type, so the caller must pass the
     * info built for the MobileCompanyInfo table or the cast fails.
     */
    private final MobileCompanyInfoColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row; every accessor reaches both through it.
     */
    private final ProxyState<MobileCompanyInfo> proxyState;
    /**
     * Lists the field names in the same order in which initTable adds the columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled once when the class loads and then wrapped read-only, so callers of getFieldNames
        // cannot change the shared list.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("companyName");
        fieldNames.add("contactAddress");
        fieldNames.add("customerNumber");
        fieldNames.add("kvk");
        fieldNames.add("legalForm");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The proxy is created without a row; the row and Realm are reached later through proxyState,
     * so no accessor should run before that binding exists.
     */
    MobileCompanyInfoRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MobileCompanyInfoColumnInfo) columnInfo;
        // Passes this as the owner so the state can refer back to the proxy it serves.
        this.proxyState = new ProxyState<MobileCompanyInfo>(MobileCompanyInfo.class, this);
    }

    /**
     * Reads the current value from the row on every call; nothing is cached in the proxy, so a
     * change made elsewhere to the same row shows up on the next read.
     */
    @SuppressWarnings("cast")
    public String realmGet$companyName() {
        // Runs before touching the row so that a closed or otherwise unusable Realm is rejected
        // first.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyNameIndex);
    }

    /**
     * Writes straight into the row; whether a write transaction must be open is left to the row
     * and Realm.
     */
    public void realmSet$companyName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is stored as a real null in the column rather than passed to setString, matching
        // the nullable column created in initTable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.companyNameIndex, value);
    }

    /**
     * Returns a proxy for the linked MobileAddress row, or null when the link is empty.
     */
    @SuppressWarnings("cast")
    public MobileAddress realmGet$contactAddress() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link is checked first because getLink on an empty link has no row to return.
        if (proxyState.getRow$realm().isNullLink(columnInfo.contactAddressIndex)) {
            return null;
        }
        // Resolves the linked row index into a MobileAddress object through the same Realm, so the
        // result is managed by the same instance as this proxy.
        return (MobileAddress) proxyState.getRealm$realm().get(MobileAddress.class, proxyState.getRow$realm().getLink(columnInfo.contactAddressIndex));
    }

    /**
     * Only a managed MobileAddress from the same Realm instance can be linked; null clears the
     * link.
     */
    public void realmSet$contactAddress(MobileAddress value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null value clears the link and leaves the MobileAddress row itself in place.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.contactAddressIndex);
            return;
        }
        // An unmanaged or deleted object has no row whose index could be stored, so it is rejected
        // before any cast.
        if (!(RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares Realm instances by identity, so an object from another instance is refused even
        // if that instance opens the same file.
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Only the target's row index is stored; the link follows that row, not the Java object.
        proxyState.getRow$realm().setLink(columnInfo.contactAddressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same read pattern as companyName, against the customerNumber column.
     */
    @SuppressWarnings("cast")
    public String realmGet$customerNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customerNumberIndex);
    }

    /**
     * Same null handling as realmSet$companyName: null becomes a null cell, any other string is
     * stored as given.
     */
    public void realmSet$customerNumber(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customerNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customerNumberIndex, value);
    }

    /**
     * Same read pattern as companyName, against the kvk column.
     */
    @SuppressWarnings("cast")
    public String realmGet$kvk() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kvkIndex);
    }

    /**
     * Same null handling as realmSet$companyName, against the kvk column.
     */
    public void realmSet$kvk(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kvkIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.kvkIndex, value);
    }

    /**
     * Same read pattern as companyName, against the legalForm column.
     */
    @SuppressWarnings("cast")
    public String realmGet$legalForm() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.legalFormIndex);
    }

    /**
     * Same null handling as realmSet$companyName, against the legalForm column.
     */
    public void realmSet$legalForm(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.legalFormIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.legalFormIndex, value);
    }

    /**
     * Creates the table with its five columns if it is absent and otherwise returns the existing
     * table unchanged, so repeated calls never add columns twice.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MobileCompanyInfo")) {
            // Asking the transaction for a table it does not have yet creates that table, which
            // the following addColumn calls then fill.
            Table table = transaction.getTable("class_MobileCompanyInfo");
            table.addColumn(RealmFieldType.STRING, "companyName", true);
            // The MobileAddress table must exist before the link column can name it as its target,
            // so it is created first when missing.
            if (!transaction.hasTable("class_MobileAddress")) {
                MobileAddressRealmProxy.initTable(transaction);
            }
            // Adds the link column after the address table exists; its position matches the order
            // given in FIELD_NAMES.
            table.addColumnLink(RealmFieldType.OBJECT, "contactAddress", transaction.getTable("class_MobileAddress"));
            table.addColumn(RealmFieldType.STRING, "customerNumber", true);
            table.addColumn(RealmFieldType.STRING, "kvk", true);
            table.addColumn(RealmFieldType.STRING, "legalForm", true);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as found; checking its columns is validateTable's job.
        return transaction.getTable("class_MobileCompanyInfo");
    }

    /**
     * Checks an existing file against the expected layout, throwing RealmMigrationNeededException
     * at the first difference, and returns the resolved column indexes when all checks pass.
     */
    public static MobileCompanyInfoColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MobileCompanyInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'MobileCompanyInfo' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MobileCompanyInfo");
        // Requires exactly five columns, so both an extra column and a missing column fail here
        // before any name check runs.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map of the table's columns so that each field can be checked by
        // name regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Only the first five columns are read, which the count check above guarantees is all of
        // them.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolves the column indexes now because the nullability and link checks below need them.
        final MobileCompanyInfoColumnInfo columnInfo = new MobileCompanyInfoColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("companyName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'companyName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("companyName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'companyName' in existing Realm file.");
        }
        // Each string field must be nullable in the file, matching the nullable columns initTable
        // creates.
        if (!table.isColumnNullable(columnInfo.companyNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'companyName' is required. Either set @Required to field 'companyName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("contactAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactAddress") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MobileAddress' for field 'contactAddress'");
        }
        // The link is checked in three steps: the column type, then the presence of the target
        // table, then that the column's target has the same schema as that table.
        if (!transaction.hasTable("class_MobileAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MobileAddress' for field 'contactAddress'");
        }
        Table table_1 = transaction.getTable("class_MobileAddress");
        // Compares schemas of the link target and the MobileAddress table, so a link pointing at
        // some other class fails here.
        if (!table.getLinkTarget(columnInfo.contactAddressIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'contactAddress': '" + table.getLinkTarget(columnInfo.contactAddressIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("customerNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.customerNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'customerNumber' is required. Either set @Required to field 'customerNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("kvk")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'kvk' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kvk") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'kvk' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.kvkIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'kvk' is required. Either set @Required to field 'kvk' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("legalForm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'legalForm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("legalForm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'legalForm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.legalFormIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'legalForm' is required. Either set @Required to field 'legalForm' or migrate using RealmObjectSchema.setNullable().");
        }
        // Returned only after all field checks pass; callers use it to build proxies for this
        // table.
        return columnInfo;
    }

    /**
     * Fixed name under which this class's rows are stored; the same string is used in initTable
     * and validateTable.
     */
    public static String getTableName() {
        return "class_MobileCompanyInfo";
    }

    /**
     * Returns the shared read-only list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new row, then copies each key present in json into it; the update flag is passed
     * on only to the nested address call.
     */
    @SuppressWarnings("cast")
    public static MobileCompanyInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A new row is created on every call, before any key is read.
        MobileCompanyInfo obj = realm.createObject(MobileCompanyInfo.class);
        // A key missing from json leaves its column untouched, while an explicit JSON null writes
        // null, so absent and null are handled differently.
        if (json.has("companyName")) {
            if (json.isNull("companyName")) {
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$companyName(null);
            } else {
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$companyName((String) json.getString("companyName"));
            }
        }
        // A non-null contactAddress must be a JSON object; it becomes its own MobileAddress row,
        // which is then linked.
        if (json.has("contactAddress")) {
            if (json.isNull("contactAddress")) {
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$contactAddress(null);
            } else {
                // Because the nested object is created in the same realm, the setter's same-Realm
                // check on the link passes.
                MobileAddress contactAddressObj = MobileAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("contactAddress"), update);
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$contactAddress(contactAddressObj);
            }
        }
        if (json.has("customerNumber")) {
            if (json.isNull("customerNumber")) {
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$customerNumber(null);
            } else {
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$customerNumber((String) json.getString("customerNumber"));
            }
        }
        if (json.has("kvk")) {
            if (json.isNull("kvk")) {
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$kvk(null);
            } else {
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$kvk((String) json.getString("kvk"));
            }
        }
        if (json.has("legalForm")) {
            if (json.isNull("legalForm")) {
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$legalForm(null);
            } else {
                ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$legalForm((String) json.getString("legalForm"));
            }
        }
        // Returns the managed object, already written to the Realm.
        return obj;
    }

    /**
     * Reads one JSON object from the stream field by field and writes each known field into a new
     * row as it arrives.
     */
    @SuppressWarnings("cast")
    public static MobileCompanyInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MobileCompanyInfo obj = realm.createObject(MobileCompanyInfo.class);
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket the loop so that the reader ends just past this object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("companyName")) {
                // A JSON null has to be consumed with skipValue before the next name can be read;
                // setting null alone would leave the token in the stream.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$companyName(null);
                } else {
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$companyName((String) reader.nextString());
                }
            } else if (name.equals("contactAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$contactAddress(null);
                } else {
                    // The nested call consumes the whole address object, leaving the reader at the
                    // next name of this object.
                    MobileAddress contactAddressObj = MobileAddressRealmProxy.createUsingJsonStream(realm, reader);
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$contactAddress(contactAddressObj);
                }
            } else if (name.equals("customerNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$customerNumber(null);
                } else {
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$customerNumber((String) reader.nextString());
                }
            } else if (name.equals("kvk")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$kvk(null);
                } else {
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$kvk((String) reader.nextString());
                }
            } else if (name.equals("legalForm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$legalForm(null);
                } else {
                    ((MobileCompanyInfoRealmProxyInterface) obj).realmSet$legalForm((String) reader.nextString());
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects or
                // arrays, so extra keys in the input do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that the caller's reader stays in step, for example inside
        // an array of companies.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed object for object, reusing it when it already belongs to this Realm's
     * file, reusing the cached copy when this pass already made one, and otherwise copying it.
     */
    public static MobileCompanyInfo copyOrUpdate(Realm realm, MobileCompanyInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A proxy tied to a Realm on another thread is refused, compared by the threadId of the
        // two Realm instances.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object whose Realm has the same file path is returned as is, so no second row
        // is created for it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache is keyed by the source object, so one source met twice in a single pass maps
        // to one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MobileCompanyInfo) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row for newObject and copies every field into it, recursing into the address.
     */
    public static MobileCompanyInfo copy(Realm realm, MobileCompanyInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MobileCompanyInfo) cachedRealmObject;
        } else {
            MobileCompanyInfo realmObject = realm.createObject(MobileCompanyInfo.class);

            // The new object is cached before its fields are copied, so a nested copy that reaches
            // newObject again finds this one instead of creating another row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((MobileCompanyInfoRealmProxyInterface) realmObject).realmSet$companyName(((MobileCompanyInfoRealmProxyInterface) newObject).realmGet$companyName());

            // The address is copied through the same cache, so an address shared by several
            // companies in one pass is copied once and linked from each.
            MobileAddress contactAddressObj = ((MobileCompanyInfoRealmProxyInterface) newObject).realmGet$contactAddress();
            if (contactAddressObj != null) {
                // A cached address is linked directly; otherwise copyOrUpdate either reuses an
                // address already in this Realm or copies it.
                MobileAddress cachecontactAddress = (MobileAddress) cache.get(contactAddressObj);
                if (cachecontactAddress != null) {
                    ((MobileCompanyInfoRealmProxyInterface) realmObject).realmSet$contactAddress(cachecontactAddress);
                } else {
                    ((MobileCompanyInfoRealmProxyInterface) realmObject).realmSet$contactAddress(MobileAddressRealmProxy.copyOrUpdate(realm, contactAddressObj, update, cache));
                }
            } else {
                ((MobileCompanyInfoRealmProxyInterface) realmObject).realmSet$contactAddress(null);
            }

            ((MobileCompanyInfoRealmProxyInterface) realmObject).realmSet$customerNumber(((MobileCompanyInfoRealmProxyInterface) newObject).realmGet$customerNumber());

            ((MobileCompanyInfoRealmProxyInterface) realmObject).realmSet$kvk(((MobileCompanyInfoRealmProxyInterface) newObject).realmGet$kvk());

            ((MobileCompanyInfoRealmProxyInterface) realmObject).realmSet$legalForm(((MobileCompanyInfoRealmProxyInterface) newObject).realmGet$legalForm());

            return realmObject;
        }
    }

    /**
     * Writes object into a new row through native table calls without building a proxy, and
     * returns the new row index.
     */
    public static long insert(Realm realm, MobileCompanyInfo object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileCompanyInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCompanyInfoColumnInfo columnInfo = (MobileCompanyInfoColumnInfo) realm.schema.getColumnInfo(MobileCompanyInfo.class);
        // Adds one empty row and writes into it by index; the index is the value returned and
        // cached.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the address is handled so that a nested insert that reaches this object
        // again can find its row.
        cache.put(object, rowIndex);
        String realmGet$companyName = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$companyName();
        // Null strings are skipped, so those cells keep whatever value the new empty row starts
        // with.
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyNameIndex, rowIndex, realmGet$companyName);
        }

        // A null address writes nothing, leaving the link of the new row empty.
        MobileAddress contactAddressObj = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$contactAddress();
        if (contactAddressObj != null) {
            // Looks up the address in the cache first, so an address already written in this pass
            // is linked rather than inserted again.
            Long cachecontactAddress = cache.get(contactAddressObj);
            if (cachecontactAddress == null) {
                cachecontactAddress = MobileAddressRealmProxy.insert(realm, contactAddressObj, cache);
            }
            // The link stores the address row index returned from the cache or from the nested
            // insert.
            Table.nativeSetLink(tableNativePtr, columnInfo.contactAddressIndex, rowIndex, cachecontactAddress);
        }

        String realmGet$customerNumber = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$customerNumber();
        if (realmGet$customerNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNumberIndex, rowIndex, realmGet$customerNumber);
        }

        String realmGet$kvk = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$kvk();
        if (realmGet$kvk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kvkIndex, rowIndex, realmGet$kvk);
        }

        String realmGet$legalForm = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$legalForm();
        if (realmGet$legalForm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.legalFormIndex, rowIndex, realmGet$legalForm);
        }
        return rowIndex;
    }

    /**
     * Inserts a sequence of objects using the same field handling as the single-object insert,
     * sharing one cache across the whole sequence.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileCompanyInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCompanyInfoColumnInfo columnInfo = (MobileCompanyInfoColumnInfo) realm.schema.getColumnInfo(MobileCompanyInfo.class);
        MobileCompanyInfo object = null;
        while (objects.hasNext()) {
            object = (MobileCompanyInfo) objects.next();
            // Objects already in the cache, such as a repeat in the sequence or one written
            // through a nested link, are skipped, so each gets one row.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$companyName = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$companyName();
                if (realmGet$companyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyNameIndex, rowIndex, realmGet$companyName);
                }

                MobileAddress contactAddressObj = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$contactAddress();
                if (contactAddressObj != null) {
                    Long cachecontactAddress = cache.get(contactAddressObj);
                    if (cachecontactAddress == null) {
                        cachecontactAddress = MobileAddressRealmProxy.insert(realm, contactAddressObj, cache);
                    }
                    // Sets the link through the Table object, with the same row and column as the
                    // native link call in the single-object insert.
                    table.setLink(columnInfo.contactAddressIndex, rowIndex, cachecontactAddress);
                }

                String realmGet$customerNumber = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$customerNumber();
                if (realmGet$customerNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerNumberIndex, rowIndex, realmGet$customerNumber);
                }

                String realmGet$kvk = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$kvk();
                if (realmGet$kvk != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kvkIndex, rowIndex, realmGet$kvk);
                }

                String realmGet$legalForm = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$legalForm();
                if (realmGet$legalForm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.legalFormIndex, rowIndex, realmGet$legalForm);
                }
            }
        }
    }

    /**
     * Like insert, adds a new row and fills it, but writes every field explicitly, setting null
     * cells and clearing the link where the source value is null.
     */
    public static long insertOrUpdate(Realm realm, MobileCompanyInfo object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileCompanyInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCompanyInfoColumnInfo columnInfo = (MobileCompanyInfoColumnInfo) realm.schema.getColumnInfo(MobileCompanyInfo.class);
        // Appends a new row on each call; no lookup of an existing row happens in this method.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$companyName = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$companyName();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyNameIndex, rowIndex, realmGet$companyName);
        } else {
            // The explicit null here covers the case that insert leaves to the empty row's
            // starting value.
            Table.nativeSetNull(tableNativePtr, columnInfo.companyNameIndex, rowIndex);
        }

        MobileAddress contactAddressObj = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$contactAddress();
        if (contactAddressObj != null) {
            Long cachecontactAddress = cache.get(contactAddressObj);
            if (cachecontactAddress == null) {
                cachecontactAddress = MobileAddressRealmProxy.insertOrUpdate(realm, contactAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contactAddressIndex, rowIndex, cachecontactAddress);
        } else {
            // A null address clears the link of the row instead of leaving it as it started.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.contactAddressIndex, rowIndex);
        }

        String realmGet$customerNumber = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$customerNumber();
        if (realmGet$customerNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customerNumberIndex, rowIndex, realmGet$customerNumber);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customerNumberIndex, rowIndex);
        }

        String realmGet$kvk = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$kvk();
        if (realmGet$kvk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kvkIndex, rowIndex, realmGet$kvk);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kvkIndex, rowIndex);
        }

        String realmGet$legalForm = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$legalForm();
        if (realmGet$legalForm != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.legalFormIndex, rowIndex, realmGet$legalForm);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.legalFormIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: each object not yet in the shared cache gets a new row with
     * every field written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileCompanyInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileCompanyInfoColumnInfo columnInfo = (MobileCompanyInfoColumnInfo) realm.schema.getColumnInfo(MobileCompanyInfo.class);
        MobileCompanyInfo object = null;
        while (objects.hasNext()) {
            object = (MobileCompanyInfo) objects.next();
            // Objects already cached in this pass are skipped, so each source object is written at
            // most once.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$companyName = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$companyName();
                if (realmGet$companyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyNameIndex, rowIndex, realmGet$companyName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyNameIndex, rowIndex);
                }

                MobileAddress contactAddressObj = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$contactAddress();
                if (contactAddressObj != null) {
                    Long cachecontactAddress = cache.get(contactAddressObj);
                    if (cachecontactAddress == null) {
                        cachecontactAddress = MobileAddressRealmProxy.insertOrUpdate(realm, contactAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.contactAddressIndex, rowIndex, cachecontactAddress);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.contactAddressIndex, rowIndex);
                }

                String realmGet$customerNumber = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$customerNumber();
                if (realmGet$customerNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customerNumberIndex, rowIndex, realmGet$customerNumber);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customerNumberIndex, rowIndex);
                }

                String realmGet$kvk = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$kvk();
                if (realmGet$kvk != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kvkIndex, rowIndex, realmGet$kvk);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.kvkIndex, rowIndex);
                }

                String realmGet$legalForm = ((MobileCompanyInfoRealmProxyInterface)object).realmGet$legalForm();
                if (realmGet$legalForm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.legalFormIndex, rowIndex, realmGet$legalForm);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.legalFormIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged MobileCompanyInfo from a managed one, copying linked objects down to
     * maxDepth. With currentDepth 0 and maxDepth 0 the four strings are copied, and the address
     * call runs at depth 1, which exceeds 0 and returns null, so contactAddress is left null.
     */
    public static MobileCompanyInfo createDetachedCopy(MobileCompanyInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        MobileCompanyInfo unmanagedObject;
        // Beyond maxDepth or for a null source the result is null, which the caller stores as an
        // empty link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its copy and the shallowest depth at which it was
        // filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy first made at the same or a shallower depth already went at least as
                // deep, so it is returned as is.
                return (MobileCompanyInfo)cachedObject.object;
            } else {
                // The same instance is kept and refilled, so references handed out earlier now see
                // deeper data; for example, a copy made at depth 2 and met again at depth 1 is
                // refilled with one more level of links.
                unmanagedObject = (MobileCompanyInfo)cachedObject.object;
                // Records the shallower depth so that later visits at depth 1 or deeper reuse this
                // copy.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new copy is cached before its fields are filled, so a link chain that returns to
            // this source stops at the cached copy.
            unmanagedObject = new MobileCompanyInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((MobileCompanyInfoRealmProxyInterface) unmanagedObject).realmSet$companyName(((MobileCompanyInfoRealmProxyInterface) realmObject).realmGet$companyName());

        // Deep copy of contactAddress
        ((MobileCompanyInfoRealmProxyInterface) unmanagedObject).realmSet$contactAddress(MobileAddressRealmProxy.createDetachedCopy(((MobileCompanyInfoRealmProxyInterface) realmObject).realmGet$contactAddress(), currentDepth + 1, maxDepth, cache));

        ((MobileCompanyInfoRealmProxyInterface) unmanagedObject).realmSet$customerNumber(((MobileCompanyInfoRealmProxyInterface) realmObject).realmGet$customerNumber());

        ((MobileCompanyInfoRealmProxyInterface) unmanagedObject).realmSet$kvk(((MobileCompanyInfoRealmProxyInterface) realmObject).realmGet$kvk());

        ((MobileCompanyInfoRealmProxyInterface) unmanagedObject).realmSet$legalForm(((MobileCompanyInfoRealmProxyInterface) realmObject).realmGet$legalForm());

        return unmanagedObject;
    }

    /**
     * Exposes the bound Realm and row to other proxies and to static helpers, such as the link
     * setter's same-Realm check.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the file path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before each part; with a null path and null table name
        // the result before the row term is (17 * 31) * 31 = 16337.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves; for row index 5 the high
        // half is zero, so 5 is added unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a Realm
     * file with the same path, whatever Java instances hold them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly this proxy class, so a proxy is never equal to an unmanaged
        // MobileCompanyInfo with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        MobileCompanyInfoRealmProxy aMobileCompanyInfo = (MobileCompanyInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMobileCompanyInfo.proxyState.getRealm$realm().getPath();
        // Two null paths count as matching; otherwise the strings must be equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMobileCompanyInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aMobileCompanyInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
