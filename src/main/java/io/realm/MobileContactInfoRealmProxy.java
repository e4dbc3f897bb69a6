/*
 * Binds the MobileContactInfo model to one row of the Realm table "class_MobileContactInfo": each
 * accessor checks that its Realm is still usable, then reads or writes a column through a cached
 * column index. The static methods cover the rest of the object's life: creating and checking the
 * table's schema, building managed objects from JSON, copying unmanaged objects into a Realm,
 * inserting rows directly, and making unmanaged copies that stop at a depth limit. Most static
 * entry points take a caller-owned identity map. Through it, an address reached twice, or an
 * object seen again, maps to the same row or copy, so nothing is written or copied twice.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.belsavo.belstatus.database.model.customerinfo.MobileAddress;
import nl.belsavo.belstatus.database.model.customerinfo.MobileContactInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so that the field accessors declared by the proxy interface go to the
 * underlying table row instead of to Java fields.
 */
public class MobileContactInfoRealmProxy extends nl.belsavo.belstatus.database.model.customerinfo.MobileContactInfo
        implements RealmObjectProxy, MobileContactInfoRealmProxyInterface {

    /**
     * Looks up the index of every column once, when this is built, so the accessors never search
     * for a column by name.
     */
    static final class MobileContactInfoColumnInfo extends ColumnInfo {

        /**
         * Column index of the "address" link column, used by every read and write of that field.
         */
        public final long addressIndex;
        public final long billingAddressIndex;
        public final long contactPhoneNumberIndex;
        public final long emailAddressIndex;
        public final long emailValidatedIndex;

        /**
         * Resolves all five columns in a fixed order and records each one by field name. The path
         * and table are passed along to the index lookup on each call.
         */
        MobileContactInfoColumnInfo(String path, Table table) {
            // The initial capacity of 5 matches the five fields this class has.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.addressIndex = getValidColumnIndex(path, table, "MobileContactInfo", "address");
            indicesMap.put("address", this.addressIndex);

            this.billingAddressIndex = getValidColumnIndex(path, table, "MobileContactInfo", "billingAddress");
            indicesMap.put("billingAddress", this.billingAddressIndex);

            this.contactPhoneNumberIndex = getValidColumnIndex(path, table, "MobileContactInfo", "contactPhoneNumber");
            indicesMap.put("contactPhoneNumber", this.contactPhoneNumberIndex);

            this.emailAddressIndex = getValidColumnIndex(path, table, "MobileContactInfo", "emailAddress");
            indicesMap.put("emailAddress", this.emailAddressIndex);

            this.emailValidatedIndex = getValidColumnIndex(path, table, "MobileContactInfo", "emailValidated");
            indicesMap.put("emailValidated", this.emailValidatedIndex);

            // Hands the name-to-index map to the ColumnInfo base class, so a column can also be
            // found by field name.
            setIndicesMap(indicesMap);
        }

    }
    /**
     * Shared column indexes, cast from the ColumnInfo passed to the constructor. They must come
     * from validateTable on the same table, or the indexes will point at the wrong columns.
     */
    private final MobileContactInfoColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy is bound to. Every accessor reads both through this
     * object.
     */
    private final ProxyState<nl.belsavo.belstatus.database.model.customerinfo.MobileContactInfo> proxyState;

    /**
     * Field names in the same order in which the columns are created and resolved, wrapped as
     * unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final java.util.List<String> FIELD_NAMES;
    static {
        java.util.List<String> fieldNames = new java.util.ArrayList<String>();
        fieldNames.add("address");
        fieldNames.add("billingAddress");
        fieldNames.add("contactPhoneNumber");
        fieldNames.add("emailAddress");
        fieldNames.add("emailValidated");
        FIELD_NAMES = java.util.Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument is cast to MobileContactInfoColumnInfo with no check, so passing any other
     * ColumnInfo subtype throws ClassCastException here.
     */
    MobileContactInfoRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MobileContactInfoColumnInfo) columnInfo;
        this.proxyState = new ProxyState<nl.belsavo.belstatus.database.model.customerinfo.MobileContactInfo>(
                nl.belsavo.belstatus.database.model.customerinfo.MobileContactInfo.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public MobileAddress realmGet$address() {
        // Throws if the Realm is closed or used from the wrong thread, before any row access is
        // made.
        proxyState.getRealm$realm().checkIfValid();
        // A missing link reads as null, without calling get for a linked row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.addressIndex))
            return null;
        // Turns the stored target row index into a managed MobileAddress proxy from the same
        // Realm.
        return proxyState.getRealm$realm().get(MobileAddress.class, proxyState.getRow$realm().getLink(columnInfo.addressIndex));
    }

    /**
     * Stores a link to another managed row. Passing null clears the link; the target row itself is
     * left in place.
     */
    @Override
    public void realmSet$address(MobileAddress value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.addressIndex);
            return;
        }
        // Only managed, valid objects have a row index that can be linked. An unmanaged address
        // must be copied into the Realm first.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares Realm instances by reference, so an object from a different Realm instance is
        // rejected, even if that instance has the same file path.
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link stores only the target's row index in the MobileAddress table.
        proxyState.getRow$realm().setLink(columnInfo.addressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Works like realmGet$address, but reads the billingAddress link column.
     */
    @Override
    @SuppressWarnings("cast")
    public MobileAddress realmGet$billingAddress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.billingAddressIndex))
            return null;
        return proxyState.getRealm$realm().get(MobileAddress.class, proxyState.getRow$realm().getLink(columnInfo.billingAddressIndex));
    }

    /**
     * Applies the same null, validity and same-Realm rules as realmSet$address to the
     * billingAddress column.
     */
    @Override
    public void realmSet$billingAddress(MobileAddress value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.billingAddressIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.billingAddressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$contactPhoneNumber() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, as validateTable requires, so this can return null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactPhoneNumberIndex);
    }

    /**
     * A null value is written as a real column null, not as an empty string.
     */
    @Override
    public void realmSet$contactPhoneNumber(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contactPhoneNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contactPhoneNumberIndex, value);
    }

    /**
     * Reads the nullable emailAddress string column of the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$emailAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailAddressIndex);
    }

    /**
     * Writes emailAddress, turning null into a column null in the same way as the phone number
     * setter.
     */
    @Override
    public void realmSet$emailAddress(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailAddressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailAddressIndex, value);
    }

    /**
     * Reads the non-nullable boolean column, so the result always has a value.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$emailValidated() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.emailValidatedIndex);
    }

    /**
     * The primitive parameter leaves no null case, so the value is written directly.
     */
    @Override
    public void realmSet$emailValidated(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.emailValidatedIndex, value);
    }

    /**
     * Creates the table and its columns only when the table does not exist yet. An existing table
     * is returned without changes, even if its columns differ; validateTable is where the schema
     * is checked.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // getTable is only reached after hasTable returns false, and the returned handle is then
        // filled with columns.
        if (!transaction.hasTable("class_MobileContactInfo")) {
            Table table = transaction.getTable("class_MobileContactInfo");
            // The target table must exist before a link column can point at it, so MobileAddress's
            // table is created first when needed.
            if (!transaction.hasTable("class_MobileAddress")) {
                MobileAddressRealmProxy.initTable(transaction);
            }
            // Both link columns are added before the plain columns. This gives the order address,
            // billingAddress, contactPhoneNumber, emailAddress, emailValidated, which matches
            // FIELD_NAMES.
            table.addColumnLink(RealmFieldType.OBJECT, "address", transaction.getTable("class_MobileAddress"));
            if (!transaction.hasTable("class_MobileAddress")) {
                MobileAddressRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "billingAddress", transaction.getTable("class_MobileAddress"));
            // The third argument marks the column nullable. Both string columns are nullable and
            // the boolean is not, which is what validateTable later requires.
            table.addColumn(RealmFieldType.STRING, "contactPhoneNumber", true);
            table.addColumn(RealmFieldType.STRING, "emailAddress", true);
            table.addColumn(RealmFieldType.BOOLEAN, "emailValidated", false);
            table.setPrimaryKey("");
            return table;
        }
        // Returns the existing table as it is.
        return transaction.getTable("class_MobileContactInfo");
    }

    /**
     * Checks that the stored table has exactly the expected fields, types, link targets and
     * nullability. If it does, it returns the resolved column indexes. Any mismatch throws
     * RealmMigrationNeededException with the file path, and no column info is returned.
     */
    public static MobileContactInfoColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MobileContactInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'MobileContactInfo' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MobileContactInfo");
        // An exact count is required. A table with an extra sixth column fails here, even if the
        // five expected fields are all present.
        final long columnCount = table.getColumnCount();
        if (columnCount != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + columnCount);
        }
        // Builds a map from column name to type, so each field below is checked by name and not by
        // position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks, because the link-target and
        // nullability checks below need its resolved indexes.
        final MobileContactInfoColumnInfo columnInfo = new MobileContactInfoColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // An "address" column of any type other than OBJECT is rejected.
        if (columnTypes.get("address") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MobileAddress' for field 'address'");
        }
        // The link column is only valid if the table it targets is present in this Realm.
        if (!transaction.hasTable("class_MobileAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MobileAddress' for field 'address'");
        }
        Table table_1 = transaction.getTable("class_MobileAddress");
        // The stored link target must have the same schema as the current MobileAddress table.
        if (!table.getLinkTarget(columnInfo.addressIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'address': '" + table.getLinkTarget(columnInfo.addressIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("billingAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'billingAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("billingAddress") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'MobileAddress' for field 'billingAddress'");
        }
        if (!transaction.hasTable("class_MobileAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_MobileAddress' for field 'billingAddress'");
        }
        Table table_2 = transaction.getTable("class_MobileAddress");
        if (!table.getLinkTarget(columnInfo.billingAddressIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'billingAddress': '" + table.getLinkTarget(columnInfo.billingAddressIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("contactPhoneNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contactPhoneNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contactPhoneNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contactPhoneNumber' in existing Realm file.");
        }
        // Optional String fields must be stored as nullable columns. A non-nullable column means
        // the stored schema and the model disagree about whether the field is required.
        if (!table.isColumnNullable(columnInfo.contactPhoneNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contactPhoneNumber' is required. Either set @Required to field 'contactPhoneNumber' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("emailAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'emailAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("emailAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'emailAddress' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.emailAddressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'emailAddress' is required. Either set @Required to field 'emailAddress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("emailValidated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'emailValidated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("emailValidated") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'emailValidated' in existing Realm file.");
        }
        // The reverse rule holds for the primitive boolean: a nullable column is rejected because
        // the field cannot hold null.
        if (table.isColumnNullable(columnInfo.emailValidatedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'emailValidated' does support null values in the existing Realm file. Use corresponding boxed type for field 'emailValidated' or migrate using RealmObjectSchema.setNullable().");
        }
        // Every field has passed its checks, so the indexes are safe for proxies to use.
        return columnInfo;
    }

    /**
     * The stored table name is the model name with the "class_" prefix, the same name initTable
     * and validateTable use.
     */
    public static String getTableName() {
        return "class_MobileContactInfo";
    }

    /**
     * Returns the shared unmodifiable list, in column order.
     */
    public static java.util.List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds a new managed object from a JSONObject. Keys that are absent leave the field at its
     * default, while an explicit JSON null clears a nullable field. The update flag only affects
     * the nested address objects; this object is always newly created.
     */
    public static MobileContactInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MobileContactInfo obj = null;
        // The row is created before any key is read. If a later key throws, the row already exists
        // with the fields set before that point.
        obj = realm.createObject(MobileContactInfo.class);
        // The check is in two steps: has() tells an absent key from one that is present, and
        // isNull() then tells a JSON null from a real value.
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((MobileContactInfoRealmProxyInterface) obj).realmSet$address(null);
            } else {
                // Nested addresses are built recursively with the same Realm and update flag, then
                // linked from this object.
                MobileAddress addressObj = MobileAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("address"), update);
                ((MobileContactInfoRealmProxyInterface) obj).realmSet$address(addressObj);
            }
        }
        if (json.has("billingAddress")) {
            if (json.isNull("billingAddress")) {
                ((MobileContactInfoRealmProxyInterface) obj).realmSet$billingAddress(null);
            } else {
                MobileAddress billingAddressObj = MobileAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("billingAddress"), update);
                ((MobileContactInfoRealmProxyInterface) obj).realmSet$billingAddress(billingAddressObj);
            }
        }
        if (json.has("contactPhoneNumber")) {
            if (json.isNull("contactPhoneNumber")) {
                ((MobileContactInfoRealmProxyInterface) obj).realmSet$contactPhoneNumber(null);
            } else {
                ((MobileContactInfoRealmProxyInterface) obj).realmSet$contactPhoneNumber((String) json.getString("contactPhoneNumber"));
            }
        }
        if (json.has("emailAddress")) {
            if (json.isNull("emailAddress")) {
                ((MobileContactInfoRealmProxyInterface) obj).realmSet$emailAddress(null);
            } else {
                ((MobileContactInfoRealmProxyInterface) obj).realmSet$emailAddress((String) json.getString("emailAddress"));
            }
        }
        // A null for the primitive boolean cannot be stored, so it throws instead of clearing the
        // field.
        if (json.has("emailValidated")) {
            if (json.isNull("emailValidated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'emailValidated' to null.");
            } else {
                ((MobileContactInfoRealmProxyInterface) obj).realmSet$emailValidated((boolean) json.getBoolean("emailValidated"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader and sets fields in the order the keys appear.
     * A repeated key overwrites the earlier value, and unknown keys are skipped.
     */
    public static MobileContactInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MobileContactInfo obj = realm.createObject(MobileContactInfo.class);
        // The reader must be positioned at the start of an object. The matching endObject leaves
        // it just after that object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("address")) {
                // A null token has to be consumed with skipValue. Otherwise the next nextName call
                // would find the null value still waiting to be read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileContactInfoRealmProxyInterface) obj).realmSet$address(null);
                } else {
                    // The nested call consumes the whole address object, including its closing
                    // brace, before this loop continues.
                    MobileAddress addressObj = MobileAddressRealmProxy.createUsingJsonStream(realm, reader);
                    ((MobileContactInfoRealmProxyInterface) obj).realmSet$address(addressObj);
                }
            } else if (name.equals("billingAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileContactInfoRealmProxyInterface) obj).realmSet$billingAddress(null);
                } else {
                    MobileAddress billingAddressObj = MobileAddressRealmProxy.createUsingJsonStream(realm, reader);
                    ((MobileContactInfoRealmProxyInterface) obj).realmSet$billingAddress(billingAddressObj);
                }
            } else if (name.equals("contactPhoneNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileContactInfoRealmProxyInterface) obj).realmSet$contactPhoneNumber(null);
                } else {
                    ((MobileContactInfoRealmProxyInterface) obj).realmSet$contactPhoneNumber((String) reader.nextString());
                }
            } else if (name.equals("emailAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MobileContactInfoRealmProxyInterface) obj).realmSet$emailAddress(null);
                } else {
                    ((MobileContactInfoRealmProxyInterface) obj).realmSet$emailAddress((String) reader.nextString());
                }
            } else if (name.equals("emailValidated")) {
                // The null is consumed before throwing, but the exception still ends parsing,
                // leaving the created row partly filled.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'emailValidated' to null.");
                } else {
                    ((MobileContactInfoRealmProxyInterface) obj).realmSet$emailValidated((boolean) reader.nextBoolean());
                }
            } else {
                // Skipping whole values keeps the reader in step when unknown keys carry nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array or object can
        // continue.
        reader.endObject();
        return obj;
    }

    /**
     * Decides whether the object needs copying. It throws for objects owned by a Realm on another
     * thread, and returns the object unchanged when it is already managed by a Realm with the same
     * path. Otherwise it uses the cached copy or makes a new one.
     */
    public static MobileContactInfo copyOrUpdate(Realm realm, MobileContactInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects from another thread are rejected before anything is read from them.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the same Realm file, so the object is already stored there and is
        // returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache is keyed by the source object, so an object reached twice in one copy maps to
        // a single managed row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MobileContactInfo) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a managed row and copies every field into it. Linked addresses are copied through
     * copyOrUpdate, so they reuse the cache and follow the same thread and path rules.
     */
    public static MobileContactInfo copy(Realm realm, MobileContactInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MobileContactInfo) cachedRealmObject;
        } else {
            MobileContactInfo realmObject = realm.createObject(MobileContactInfo.class);
            // The new row is cached before its links are followed, so a path that reaches this
            // object again gets this row instead of starting a second copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            // Deep copy of address
            MobileAddress addressObj = ((MobileContactInfoRealmProxyInterface) newObject).realmGet$address();
            // For each link, the cache is checked first. Only an address not copied yet is sent to
            // copyOrUpdate.
            if (addressObj != null) {
                MobileAddress cacheaddress = (MobileAddress) cache.get(addressObj);
                if (cacheaddress != null) {
                    ((MobileContactInfoRealmProxyInterface) realmObject).realmSet$address(cacheaddress);
                } else {
                    ((MobileContactInfoRealmProxyInterface) realmObject).realmSet$address(MobileAddressRealmProxy.copyOrUpdate(realm, addressObj, update, cache));
                }
            } else {
                ((MobileContactInfoRealmProxyInterface) realmObject).realmSet$address(null);
            }

            // Deep copy of billingAddress
            MobileAddress billingAddressObj = ((MobileContactInfoRealmProxyInterface) newObject).realmGet$billingAddress();
            if (billingAddressObj != null) {
                MobileAddress cachebillingAddress = (MobileAddress) cache.get(billingAddressObj);
                if (cachebillingAddress != null) {
                    ((MobileContactInfoRealmProxyInterface) realmObject).realmSet$billingAddress(cachebillingAddress);
                } else {
                    ((MobileContactInfoRealmProxyInterface) realmObject).realmSet$billingAddress(MobileAddressRealmProxy.copyOrUpdate(realm, billingAddressObj, update, cache));
                }
            } else {
                ((MobileContactInfoRealmProxyInterface) realmObject).realmSet$billingAddress(null);
            }
            ((MobileContactInfoRealmProxyInterface) realmObject).realmSet$contactPhoneNumber(((MobileContactInfoRealmProxyInterface) newObject).realmGet$contactPhoneNumber());
            ((MobileContactInfoRealmProxyInterface) realmObject).realmSet$emailAddress(((MobileContactInfoRealmProxyInterface) newObject).realmGet$emailAddress());
            ((MobileContactInfoRealmProxyInterface) realmObject).realmSet$emailValidated(((MobileContactInfoRealmProxyInterface) newObject).realmGet$emailValidated());
            // Returns the managed copy. Each field was read through the source's accessors, so a
            // managed source supplies its stored values.
            return realmObject;
        }
    }

    /**
     * Writes one object straight to a new table row, using the native table pointer, and returns
     * the new row index. Fields that are null are not written, so those columns keep their default
     * value in the new row.
     */
    public static long insert(Realm realm, MobileContactInfo object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MobileContactInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileContactInfoColumnInfo columnInfo = (MobileContactInfoColumnInfo) realm.schema.getColumnInfo(MobileContactInfo.class);
        // Adds exactly one empty row. Its index becomes both the return value and the cache entry.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the nested inserts, so addresses that reach this object again link to this
        // row.
        cache.put(object, rowIndex);
        MobileAddress addressObj = ((MobileContactInfoRealmProxyInterface)object).realmGet$address();
        if (addressObj != null) {
            // An address inserted earlier in the same call tree is linked by its cached row index
            // and not inserted again. For example, if address and billingAddress are the same
            // object, the second one reuses the first one's row.
            Long cacheaddress = cache.get(addressObj);
            if (cacheaddress == null) {
                cacheaddress = MobileAddressRealmProxy.insert(realm, addressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.addressIndex, rowIndex, cacheaddress);
        }
        MobileAddress billingAddressObj = ((MobileContactInfoRealmProxyInterface)object).realmGet$billingAddress();
        if (billingAddressObj != null) {
            Long cachebillingAddress = cache.get(billingAddressObj);
            if (cachebillingAddress == null) {
                cachebillingAddress = MobileAddressRealmProxy.insert(realm, billingAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex, cachebillingAddress);
        }
        // A null phone number skips the write, leaving the fresh row's default.
        String realmGet$contactPhoneNumber = ((MobileContactInfoRealmProxyInterface)object).realmGet$contactPhoneNumber();
        if (realmGet$contactPhoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex, realmGet$contactPhoneNumber);
        }
        String realmGet$emailAddress = ((MobileContactInfoRealmProxyInterface)object).realmGet$emailAddress();
        if (realmGet$emailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailAddressIndex, rowIndex, realmGet$emailAddress);
        }
        // The boolean is always written, because a primitive has no null case to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailValidatedIndex, rowIndex, ((MobileContactInfoRealmProxyInterface)object).realmGet$emailValidated());
        return rowIndex;
    }

    /**
     * Bulk form of insert. Objects already in the cache are skipped, so a duplicate in the
     * iterator, or an object inserted through an earlier link, adds no second row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MobileContactInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileContactInfoColumnInfo columnInfo = (MobileContactInfoColumnInfo) realm.schema.getColumnInfo(MobileContactInfo.class);
        MobileContactInfo object = null;
        while (objects.hasNext()) {
            object = (MobileContactInfo) objects.next();
            // This check exists only in the iterator form; the single-object insert always adds a
            // row.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                MobileAddress addressObj = ((MobileContactInfoRealmProxyInterface)object).realmGet$address();
                if (addressObj != null) {
                    Long cacheaddress = cache.get(addressObj);
                    if (cacheaddress == null) {
                        cacheaddress = MobileAddressRealmProxy.insert(realm, addressObj, cache);
                    }
                    // This form sets links through the Table instance instead of the native
                    // pointer, with the same row and column indexes.
                    table.setLink(columnInfo.addressIndex, rowIndex, cacheaddress);
                }
                MobileAddress billingAddressObj = ((MobileContactInfoRealmProxyInterface)object).realmGet$billingAddress();
                if (billingAddressObj != null) {
                    Long cachebillingAddress = cache.get(billingAddressObj);
                    if (cachebillingAddress == null) {
                        cachebillingAddress = MobileAddressRealmProxy.insert(realm, billingAddressObj, cache);
                    }
                    table.setLink(columnInfo.billingAddressIndex, rowIndex, cachebillingAddress);
                }
                String realmGet$contactPhoneNumber = ((MobileContactInfoRealmProxyInterface)object).realmGet$contactPhoneNumber();
                if (realmGet$contactPhoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex, realmGet$contactPhoneNumber);
                }
                String realmGet$emailAddress = ((MobileContactInfoRealmProxyInterface)object).realmGet$emailAddress();
                if (realmGet$emailAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailAddressIndex, rowIndex, realmGet$emailAddress);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.emailValidatedIndex, rowIndex, ((MobileContactInfoRealmProxyInterface)object).realmGet$emailValidated());
            }
        }
    }

    /**
     * Always adds a new row, then writes every field. Unlike insert, null links and strings are
     * set to null explicitly, so no column is left at its default. Nested addresses go through the
     * address insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, MobileContactInfo object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MobileContactInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileContactInfoColumnInfo columnInfo = (MobileContactInfoColumnInfo) realm.schema.getColumnInfo(MobileContactInfo.class);
        // No lookup of an existing row is made; a new row is added on each call.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        MobileAddress addressObj = ((MobileContactInfoRealmProxyInterface)object).realmGet$address();
        if (addressObj != null) {
            Long cacheaddress = cache.get(addressObj);
            if (cacheaddress == null) {
                cacheaddress = MobileAddressRealmProxy.insertOrUpdate(realm, addressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.addressIndex, rowIndex, cacheaddress);
        } else {
            // A null address becomes an explicit null link instead of being skipped.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.addressIndex, rowIndex);
        }
        MobileAddress billingAddressObj = ((MobileContactInfoRealmProxyInterface)object).realmGet$billingAddress();
        if (billingAddressObj != null) {
            Long cachebillingAddress = cache.get(billingAddressObj);
            if (cachebillingAddress == null) {
                cachebillingAddress = MobileAddressRealmProxy.insertOrUpdate(realm, billingAddressObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex, cachebillingAddress);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex);
        }
        String realmGet$contactPhoneNumber = ((MobileContactInfoRealmProxyInterface)object).realmGet$contactPhoneNumber();
        if (realmGet$contactPhoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex, realmGet$contactPhoneNumber);
        } else {
            // Writes a column null for a missing phone number, matching the nullable column that
            // initTable creates.
            Table.nativeSetNull(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex);
        }
        String realmGet$emailAddress = ((MobileContactInfoRealmProxyInterface)object).realmGet$emailAddress();
        if (realmGet$emailAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailAddressIndex, rowIndex, realmGet$emailAddress);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailAddressIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailValidatedIndex, rowIndex, ((MobileContactInfoRealmProxyInterface)object).realmGet$emailValidated());
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate that, like the bulk insert, skips objects already in the cache and
     * writes nulls explicitly for the rest.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MobileContactInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        MobileContactInfoColumnInfo columnInfo = (MobileContactInfoColumnInfo) realm.schema.getColumnInfo(MobileContactInfo.class);
        MobileContactInfo object = null;
        while (objects.hasNext()) {
            object = (MobileContactInfo) objects.next();
            // The cache works as a set of objects already written during this call tree.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                MobileAddress addressObj = ((MobileContactInfoRealmProxyInterface)object).realmGet$address();
                if (addressObj != null) {
                    Long cacheaddress = cache.get(addressObj);
                    if (cacheaddress == null) {
                        cacheaddress = MobileAddressRealmProxy.insertOrUpdate(realm, addressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.addressIndex, rowIndex, cacheaddress);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.addressIndex, rowIndex);
                }
                MobileAddress billingAddressObj = ((MobileContactInfoRealmProxyInterface)object).realmGet$billingAddress();
                if (billingAddressObj != null) {
                    Long cachebillingAddress = cache.get(billingAddressObj);
                    if (cachebillingAddress == null) {
                        cachebillingAddress = MobileAddressRealmProxy.insertOrUpdate(realm, billingAddressObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex, cachebillingAddress);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.billingAddressIndex, rowIndex);
                }
                String realmGet$contactPhoneNumber = ((MobileContactInfoRealmProxyInterface)object).realmGet$contactPhoneNumber();
                if (realmGet$contactPhoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex, realmGet$contactPhoneNumber);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactPhoneNumberIndex, rowIndex);
                }
                String realmGet$emailAddress = ((MobileContactInfoRealmProxyInterface)object).realmGet$emailAddress();
                if (realmGet$emailAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailAddressIndex, rowIndex, realmGet$emailAddress);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailAddressIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.emailValidatedIndex, rowIndex, ((MobileContactInfoRealmProxyInterface)object).realmGet$emailValidated());
            }
        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth levels of links. For example, with maxDepth 0 the
     * top object is copied with its plain fields, but both address calls run at depth 1, which is
     * greater than 0, so both links become null.
     */
    public static MobileContactInfo createDetachedCopy(MobileContactInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null link, null is returned, which cuts the copied object
        // graph off there.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MobileContactInfo unmanagedObject;
        // An object reached again at the same depth or deeper reuses its copy. One reached at a
        // shallower depth is filled again, so that its links can go further down.
        if (cachedObject != null) {
            // Reuse cached object or refill it because it is now encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MobileContactInfo)cachedObject.object;
            }
            unmanagedObject = (MobileContactInfo) cachedObject.object;
            // Recording the shallower depth stops the copy from being filled again a second time
            // at that depth.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new MobileContactInfo();
            // The copy is cached before its links are followed, so a cycle back to this object
            // ends at the cached copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of address
        ((MobileContactInfoRealmProxyInterface) unmanagedObject).realmSet$address(MobileAddressRealmProxy.createDetachedCopy(((MobileContactInfoRealmProxyInterface) realmObject).realmGet$address(), currentDepth + 1, maxDepth, cache));
        // Deep copy of billingAddress
        ((MobileContactInfoRealmProxyInterface) unmanagedObject).realmSet$billingAddress(MobileAddressRealmProxy.createDetachedCopy(((MobileContactInfoRealmProxyInterface) realmObject).realmGet$billingAddress(), currentDepth + 1, maxDepth, cache));
        ((MobileContactInfoRealmProxyInterface) unmanagedObject).realmSet$contactPhoneNumber(((MobileContactInfoRealmProxyInterface) realmObject).realmGet$contactPhoneNumber());
        ((MobileContactInfoRealmProxyInterface) unmanagedObject).realmSet$emailAddress(((MobileContactInfoRealmProxyInterface) realmObject).realmGet$emailAddress());
        ((MobileContactInfoRealmProxyInterface) unmanagedObject).realmSet$emailValidated(((MobileContactInfoRealmProxyInterface) realmObject).realmGet$emailValidated());
        // Returns a plain object with no row behind it; later changes to it do not reach the
        // Realm.
        return unmanagedObject;
    }

    /**
     * Exposes the Realm and row binding, which the link setters and copy methods read from other
     * proxies.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash combines the Realm path, the table name and the row index, the same three values
     * equals compares. Two proxies for one row therefore hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 multiply-and-add scheme. A null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its upper half into its lower half. For
        // row 5 the upper half is 0, so it adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a Realm
     * file with the same path, whatever the stored field values are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only objects of exactly this proxy class are compared, so an unmanaged MobileContactInfo
        // is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        MobileContactInfoRealmProxy aMobileContactInfo = (MobileContactInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMobileContactInfo.proxyState.getRealm$realm().getPath();
        // Paths are compared in a null-safe way: two null paths count as a match, and null against
        // a non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMobileContactInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after the path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aMobileContactInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
