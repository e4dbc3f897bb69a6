/*
 * Maps the MobileAddress model onto a table of five nullable string columns in a Realm file, so
 * that reads and writes on a managed instance go straight to a table row. Each proxy holds
 * resolved column indexes and a ProxyState, and every accessor checks that the realm is valid
 * before it reads or writes its row through those indexes. Static helpers create or check the
 * table schema, fill new rows from JSON, copy unmanaged objects in, bulk-insert them with native
 * row calls, and build detached copies out. The indexes come from validateTable, which looks each
 * column up by name, so the column order in the file does not matter.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model so a managed row can be handed out wherever a MobileAddress is expected, with
 * each realmGet$/realmSet$ accessor overridden to use the row instead of Java fields.
 */
public class MobileAddressRealmProxy extends MobileAddress
    implements RealmObjectProxy, MobileAddressRealmProxyInterface {

    /**
     * Resolves each field's column index once, by name, so accessors never search for a column at
     * access time; the same indexes are also published as a name-to-index map through
     * setIndicesMap.
     */
    static final class MobileAddressColumnInfo extends ColumnInfo {

        public final long cityIndex;
        public final long houseNumberIndex;
        public final long postcodeIndex;
        public final long streetIndex;
        public final long suffixIndex;

        MobileAddressColumnInfo(String path, Table table) {
            // Sized for the five fields; each put below pairs a name with the index just resolved,
            // so the map and the public fields always agree.
            final Map<String, Long> indicesMap = new HashMap<>(5);

            cityIndex = getValidColumnIndex(path, table, "MobileAddress", "city");
            indicesMap.put("city", cityIndex);

            houseNumberIndex = getValidColumnIndex(path, table, "MobileAddress", "houseNumber");
            indicesMap.put("houseNumber", houseNumberIndex);

            postcodeIndex = getValidColumnIndex(path, table, "MobileAddress", "postcode");
            indicesMap.put("postcode", postcodeIndex);

            streetIndex = getValidColumnIndex(path, table, "MobileAddress", "street");
            indicesMap.put("street", streetIndex);

            suffixIndex = getValidColumnIndex(path, table, "MobileAddress", "suffix");
            indicesMap.put("suffix", suffixIndex);

            // The map is handed over only after all five lookups have returned.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast once in the constructor; every getter and setter takes its column index from here.
     */
    private final MobileAddressColumnInfo columnInfo;
    /**
     * Holds the realm and row this proxy is bound to; the accessors reach data only through it.
     */
    private final ProxyState proxyState;

    /**
     * Holds the field names in the same order in which initTable adds the columns; it is wrapped
     * unmodifiable so callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("city");
        fieldNames.add("houseNumber");
        fieldNames.add("postcode");
        fieldNames.add("street");
        fieldNames.add("suffix");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast throws ClassCastException if given column info for another model, so callers must
     * pass the MobileAddressColumnInfo that validateTable returned for this table.
     */
    MobileAddressRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MobileAddressColumnInfo) columnInfo;
        this.proxyState = new ProxyState<MobileAddress>(MobileAddress.class, this);
    }

    @SuppressWarnings("cast")
    public String realmGet$city() {
        // checkIfValid runs before the row is touched, so an invalid realm fails here rather than
        // inside the native read; every getter and setter below keeps this order.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityIndex);
    }

    public void realmSet$city(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null value is written as a null cell through setNull instead of being passed to
        // setString; validateTable insists that every column is nullable, so both branches are
        // valid for all five fields.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.cityIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$houseNumber() {
        proxyState.getRealm$realm().checkIfValid();
        // Same guard-then-read step as city, on the houseNumber column; a null cell comes back as
        // null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.houseNumberIndex);
    }

    public void realmSet$houseNumber(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null and non-null values take separate row calls, as for city.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.houseNumberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.houseNumberIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$postcode() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads through postcodeIndex, which was resolved by name, not by position.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.postcodeIndex);
    }

    public void realmSet$postcode(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.postcodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.postcodeIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$street() {
        proxyState.getRealm$realm().checkIfValid();
        // The street getter follows the same guarded read.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.streetIndex);
    }

    public void realmSet$street(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streetIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.streetIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$suffix() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.suffixIndex);
    }

    public void realmSet$suffix(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the suffix cell; any other string overwrites it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.suffixIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.suffixIndex, (String) value);
        }
    }

    /**
     * Creates the table and its five columns only when the table is absent; an existing table is
     * returned as is, without checking its columns, which is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MobileAddress")) {
            Table table = transaction.getTable("class_MobileAddress");
            // The third argument true makes the column nullable, which matches the
            // isColumnNullable checks in validateTable and lets the setters store null.
            table.addColumn(RealmFieldType.STRING, "city", true);
            table.addColumn(RealmFieldType.STRING, "houseNumber", true);
            table.addColumn(RealmFieldType.STRING, "postcode", true);
            table.addColumn(RealmFieldType.STRING, "street", true);
            table.addColumn(RealmFieldType.STRING, "suffix", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_MobileAddress");
    }

    /**
     * Checks the existing table against the model and returns the resolved column indexes. Any
     * mismatch throws RealmMigrationNeededException carrying the file path, so the caller learns
     * that a migration is needed instead of reading the wrong columns.
     */
    public static MobileAddressColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MobileAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'MobileAddress' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MobileAddress");
        // The count must be exactly five, so a table with one extra column fails here even when
        // all five expected fields are present.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading positions 0 to 4 is only valid because the count check above passed; the map is
        // keyed by name, so the columns may appear in any order.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final MobileAddressColumnInfo columnInfo = new MobileAddressColumnInfo(transaction.getPath(), table);

        // Each field goes through three checks in turn: it must be present by name, be of type
        // STRING, and be nullable. The first check that fails decides the message.
        if (!columnTypes.containsKey("city")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'city' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("city") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'city' in existing Realm file.");
        }
        // Nullability is tested at the index resolved by name in columnInfo, not at the loop
        // position, which might belong to a different field.
        if (!table.isColumnNullable(columnInfo.cityIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'city' is required. Either set @Required to field 'city' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("houseNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'houseNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("houseNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'houseNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.houseNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'houseNumber' is required. Either set @Required to field 'houseNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("postcode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postcode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("postcode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'postcode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.postcodeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postcode' is required. Either set @Required to field 'postcode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("street")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'street' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("street") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'street' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.streetIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'street' is required. Either set @Required to field 'street' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("suffix")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'suffix' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("suffix") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'suffix' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.suffixIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'suffix' is required. Either set @Required to field 'suffix' or migrate using RealmObjectSchema.setNullable().");
        }
        // Returned only after all fifteen checks pass; these indexes are what the proxies and the
        // insert helpers use.
        return columnInfo;
    }

    public static String getTableName() {
        return "class_MobileAddress";
    }

    /**
     * Returns the shared unmodifiable list itself, so repeated calls allocate nothing.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static MobileAddress createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row is created before any key is read, so a JSONException on a later key leaves a
        // row holding only the fields set up to that point.
        MobileAddress obj = realm.createObject(MobileAddress.class);
        // An absent key leaves the field as the new row has it, a key with JSON null writes null,
        // and any other value is read with getString. For example, {"city":null,"street":"Main"}
        // sets city to null and street to "Main" and leaves the other three untouched.
        if (json.has("city")) {
            if (json.isNull("city")) {
                ((MobileAddressRealmProxyInterface) obj).realmSet$city(null);
            } else {
                ((MobileAddressRealmProxyInterface) obj).realmSet$city((String) json.getString("city"));
            }
        }
        // Same three-way handling for houseNumber: absent, null, or a string value.
        if (json.has("houseNumber")) {
            if (json.isNull("houseNumber")) {
                ((MobileAddressRealmProxyInterface) obj).realmSet$houseNumber(null);
            } else {
                ((MobileAddressRealmProxyInterface) obj).realmSet$houseNumber((String) json.getString("houseNumber"));
            }
        }
        if (json.has("postcode")) {
            if (json.isNull("postcode")) {
                ((MobileAddressRealmProxyInterface) obj).realmSet$postcode(null);
            } else {
                ((MobileAddressRealmProxyInterface) obj).realmSet$postcode((String) json.getString("postcode"));
            }
        }
        if (json.has("street")) {
            if (json.isNull("street")) {
                ((MobileAddressRealmProxyInterface) obj).realmSet$street(null);
            } else {
                ((MobileAddressRealmProxyInterface) obj).realmSet$street((String) json.getString("street"));
            }
        }
        // The last field; keys not named in these five blocks are ignored.
        if (json.has("suffix")) {
            if (json.isNull("suffix")) {
                ((MobileAddressRealmProxyInterface) obj).realmSet$suffix(null);
            } else {
                ((MobileAddressRealmProxyInterface) obj).realmSet$suffix((String) json.getString("suffix"));
            }
        }
        return obj;
    }

    public static MobileAddress createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // As with the JSONObject variant, the row exists before parsing starts, so an IOException
        // partway leaves it partly filled.
        MobileAddress obj = realm.createObject(MobileAddress.class);
        // beginObject requires the next token to open an object; the loop then consumes one name
        // and its value per pass until the object is closed.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("city")) {
                // The null token must be consumed with skipValue before null is stored; otherwise
                // the next nextName call would find the null value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileAddressRealmProxyInterface) obj).realmSet$city(null);

                } else {
                    ((MobileAddressRealmProxyInterface) obj).realmSet$city((String) reader.nextString());
                }
            } else if (name.equals("houseNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileAddressRealmProxyInterface) obj).realmSet$houseNumber(null);

                } else {
                    ((MobileAddressRealmProxyInterface) obj).realmSet$houseNumber((String) reader.nextString());
                }
            } else if (name.equals("postcode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileAddressRealmProxyInterface) obj).realmSet$postcode(null);

                } else {
                    ((MobileAddressRealmProxyInterface) obj).realmSet$postcode((String) reader.nextString());
                }
            } else if (name.equals("street")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileAddressRealmProxyInterface) obj).realmSet$street(null);

                } else {
                    ((MobileAddressRealmProxyInterface) obj).realmSet$street((String) reader.nextString());
                }
            } else if (name.equals("suffix")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileAddressRealmProxyInterface) obj).realmSet$suffix(null);

                } else {
                    ((MobileAddressRealmProxyInterface) obj).realmSet$suffix((String) reader.nextString());
                }
            } else {
                // The value of an unknown name is skipped whatever its shape, including nested
                // objects and arrays, so extra keys in the input are tolerated.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace and leaves the reader just past this object for the
        // caller.
        reader.endObject();
        return obj;
    }

    public static MobileAddress copyOrUpdate(Realm realm, MobileAddress object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object managed by a realm on another thread is rejected before any cache lookup;
        // because this check comes first, a same-path object from another thread still throws.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                " threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm at the same path is returned unchanged, with no
        // copy and no new row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // For other objects, the cache maps each source to the copy made earlier in the same
        // operation, so one source yields one row even if it is reached twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MobileAddress) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static MobileAddress copy(Realm realm, MobileAddress newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The cache is checked again so that copy gives the same result when called directly.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MobileAddress) cachedRealmObject;
        } else {
            // A fresh managed row is created, and each field is then read from the source and
            // written to it.
            MobileAddress realmObject = realm.createObject(MobileAddress.class);
            // The entry is recorded before the fields are copied, so any lookup of the same source
            // made during the copy already finds this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((MobileAddressRealmProxyInterface) realmObject).realmSet$city(((MobileAddressRealmProxyInterface) newObject).realmGet$city());
            ((MobileAddressRealmProxyInterface) realmObject).realmSet$houseNumber(((MobileAddressRealmProxyInterface) newObject).realmGet$houseNumber());
            ((MobileAddressRealmProxyInterface) realmObject).realmSet$postcode(((MobileAddressRealmProxyInterface) newObject).realmGet$postcode());
            ((MobileAddressRealmProxyInterface) realmObject).realmSet$street(((MobileAddressRealmProxyInterface) newObject).realmGet$street());
            ((MobileAddressRealmProxyInterface) realmObject).realmSet$suffix(((MobileAddressRealmProxyInterface) newObject).realmGet$suffix());
            return realmObject;
        }
    }

    public static long insert(Realm realm, MobileAddress object, Map<RealmModel,Long> cache) {
        // The table, its native pointer and the column info are fetched once, and the cells are
        // then written with static native calls instead of through a proxy.
        Table table = realm.getTable(MobileAddress.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileAddressColumnInfo columnInfo = (MobileAddressColumnInfo) realm.schema.getColumnInfo(MobileAddress.class);
        // Appends one empty row. Its index is stored in the cache and also returned. This
        // single-object form does not check the cache first, so every call adds a row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);

        String realmGet$city = ((MobileAddressRealmProxyInterface) object).realmGet$city();
        // Only non-null strings are written; a null field leaves the cell as the freshly added row
        // holds it.
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city);
        }

        String realmGet$houseNumber = ((MobileAddressRealmProxyInterface) object).realmGet$houseNumber();
        if (realmGet$houseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseNumberIndex, rowIndex, realmGet$houseNumber);
        }

        String realmGet$postcode = ((MobileAddressRealmProxyInterface) object).realmGet$postcode();
        if (realmGet$postcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postcodeIndex, rowIndex, realmGet$postcode);
        }

        String realmGet$street = ((MobileAddressRealmProxyInterface) object).realmGet$street();
        if (realmGet$street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, rowIndex, realmGet$street);
        }

        String realmGet$suffix = ((MobileAddressRealmProxyInterface) object).realmGet$suffix();
        if (realmGet$suffix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.suffixIndex, rowIndex, realmGet$suffix);
        }

        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileAddress.class);
        long tableNativePtr = table.getNativeTablePointer();
        // Fetched once for the whole iteration, not once per object.
        MobileAddressColumnInfo columnInfo = (MobileAddressColumnInfo) realm.schema.getColumnInfo(MobileAddress.class);
        MobileAddress object = null;
        while (objects.hasNext()) {
            object = (MobileAddress) objects.next();
            // Objects already in the cache are skipped, so a source repeated in the iterator gets
            // one row: for [a, b, a] two rows are added and the second a is passed over.
            if(!cache.containsKey(object)) {
                // Each new object gets its own appended row, recorded in the cache before its
                // cells are filled.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);

                String realmGet$city = ((MobileAddressRealmProxyInterface) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city);
                }

                String realmGet$houseNumber = ((MobileAddressRealmProxyInterface) object).realmGet$houseNumber();
                if (realmGet$houseNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseNumberIndex, rowIndex, realmGet$houseNumber);
                }

                String realmGet$postcode = ((MobileAddressRealmProxyInterface) object).realmGet$postcode();
                if (realmGet$postcode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postcodeIndex, rowIndex, realmGet$postcode);
                }

                String realmGet$street = ((MobileAddressRealmProxyInterface) object).realmGet$street();
                if (realmGet$street != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, rowIndex, realmGet$street);
                }

                String realmGet$suffix = ((MobileAddressRealmProxyInterface) object).realmGet$suffix();
                if (realmGet$suffix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.suffixIndex, rowIndex, realmGet$suffix);
                }

            }
        }
    }

    /**
     * Appends a new row on every call and writes all five cells, including the null ones,
     * returning the new row index.
     */
    public static long insertOrUpdate(Realm realm, MobileAddress object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileAddress.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileAddressColumnInfo columnInfo = (MobileAddressColumnInfo) realm.schema.getColumnInfo(MobileAddress.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);

        String realmGet$city = ((MobileAddressRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city);
        } else {
            // Null is written explicitly as a null cell here, whereas insert leaves the cell
            // untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex);
        }

        String realmGet$houseNumber = ((MobileAddressRealmProxyInterface) object).realmGet$houseNumber();
        if (realmGet$houseNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseNumberIndex, rowIndex, realmGet$houseNumber);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.houseNumberIndex, rowIndex);
        }

        String realmGet$postcode = ((MobileAddressRealmProxyInterface) object).realmGet$postcode();
        if (realmGet$postcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.postcodeIndex, rowIndex, realmGet$postcode);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.postcodeIndex, rowIndex);
        }

        String realmGet$street = ((MobileAddressRealmProxyInterface) object).realmGet$street();
        if (realmGet$street != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, rowIndex, realmGet$street);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streetIndex, rowIndex);
        }

        String realmGet$suffix = ((MobileAddressRealmProxyInterface) object).realmGet$suffix();
        if (realmGet$suffix != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.suffixIndex, rowIndex, realmGet$suffix);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.suffixIndex, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Same per-object cell writes as the single-object insertOrUpdate, with objects already in the
     * cache skipped as in the iterator form of insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MobileAddress.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileAddressColumnInfo columnInfo = (MobileAddressColumnInfo) realm.schema.getColumnInfo(MobileAddress.class);
        MobileAddress object = null;
        while (objects.hasNext()) {
            object = (MobileAddress) objects.next();
            // An object already present in the cache adds no second row.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);

                String realmGet$city = ((MobileAddressRealmProxyInterface) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city);
                } else {
                    // The explicit null write keeps every cell of the new row set from the source
                    // object.
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex);
                }

                String realmGet$houseNumber = ((MobileAddressRealmProxyInterface) object).realmGet$houseNumber();
                if (realmGet$houseNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseNumberIndex, rowIndex, realmGet$houseNumber);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.houseNumberIndex, rowIndex);
                }

                String realmGet$postcode = ((MobileAddressRealmProxyInterface) object).realmGet$postcode();
                if (realmGet$postcode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.postcodeIndex, rowIndex, realmGet$postcode);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.postcodeIndex, rowIndex);
                }

                String realmGet$street = ((MobileAddressRealmProxyInterface) object).realmGet$street();
                if (realmGet$street != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streetIndex, rowIndex, realmGet$street);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.streetIndex, rowIndex);
                }

                String realmGet$suffix = ((MobileAddressRealmProxyInterface) object).realmGet$suffix();
                if (realmGet$suffix != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.suffixIndex, rowIndex, realmGet$suffix);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.suffixIndex, rowIndex);
                }

            }
        }
    }

    public static MobileAddress createDetachedCopy(MobileAddress realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null. With maxDepth 0, the object at
        // depth 0 is copied and anything reached at depth 1 would be null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MobileAddress unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object cached with minDepth 2 and met again at depth 3 satisfies 3
                // >= 2, so the cached copy is returned. Met at depth 1, it falls through instead.
                return (MobileAddress)cachedObject.object;
            }
            unmanagedObject = (MobileAddress)cachedObject.object;
            // Lowering minDepth to the shallower depth makes later visits at depth 1 or deeper
            // reuse this copy; the fields below are then copied into the same instance again.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new MobileAddress();
            // A new entry remembers the depth at which it was first made, for the comparison
            // above.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((MobileAddressRealmProxyInterface) unmanagedObject).realmSet$city(((MobileAddressRealmProxyInterface) realmObject).realmGet$city());
        ((MobileAddressRealmProxyInterface) unmanagedObject).realmSet$houseNumber(((MobileAddressRealmProxyInterface) realmObject).realmGet$houseNumber());
        ((MobileAddressRealmProxyInterface) unmanagedObject).realmSet$postcode(((MobileAddressRealmProxyInterface) realmObject).realmGet$postcode());
        ((MobileAddressRealmProxyInterface) unmanagedObject).realmSet$street(((MobileAddressRealmProxyInterface) realmObject).realmGet$street());
        ((MobileAddressRealmProxyInterface) unmanagedObject).realmSet$suffix(((MobileAddressRealmProxyInterface) realmObject).realmGet$suffix());
        // The result is a plain MobileAddress holding the field values, not bound to any row.
        return unmanagedObject;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Lets code that only sees RealmObjectProxy reach the realm and row, as copyOrUpdate does
        // for its thread and path checks.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values that equals compares (realm path, table
        // name and row index), so equal proxies always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its high and low halves. For index 5 the
        // high half is 0, giving 5; for 2^32 + 3 it gives 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain MobileAddress never equals a proxy, even when
        // all its field values match.
        if (o == null || getClass() != o.getClass()) return false;

        MobileAddressRealmProxy aMobileAddress = (MobileAddressRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMobileAddress.proxyState.getRealm$realm().getPath();
        // A null-safe comparison: two null paths count as equal, while one null path counts as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMobileAddress.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances over the same row of the same table in the same file are
        // equal.
        if (proxyState.getRow$realm().getIndex() != aMobileAddress.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
