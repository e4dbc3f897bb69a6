/*
 * Maps the ResidentialSubscriptionValidation model onto a Realm table with five columns: an int
 * primary key id, two links to ResidentialSubscriptionOrder rows and two non-nullable booleans.
 * initTable builds the table, and validateTable checks an existing one and returns the column
 * indices that every proxy accessor reads through its columnInfo. A proxy instance is bound to a
 * Realm and a row through its ProxyState, and each accessor first checks that this Realm is still
 * valid. Static helpers move data into the table from JSON objects, JSON streams and unmanaged
 * objects (copy, update, insert, insertOrUpdate), and createDetachedCopy moves it back out into
 * unmanaged objects. The recursive helpers pass their identity cache on to the
 * ResidentialSubscriptionOrder proxy, so an object reached twice through links is handled once.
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

import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOrder;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides each realmGet$/realmSet$ accessor of the model so that values are read from and
 * written to the bound row instead of the instance. Instances are created through the
 * package-private constructor, using column info from validateTable or the schema.
 */
@SuppressWarnings("all")
public class ResidentialSubscriptionValidationRealmProxy extends ResidentialSubscriptionValidation
        implements RealmObjectProxy, ResidentialSubscriptionValidationRealmProxyInterface {

    /**
     * Holds the column index of each field, resolved once per table so that accessors never look
     * up a column by name on each call.
     */
    static final class ResidentialSubscriptionValidationColumnInfo extends ColumnInfo {
        public final long idIndex;
        public final long simpleSubscriptionIndex;
        public final long orderSubscriptionIndex;
        public final long needTelephoneInformationIndex;
        public final long needSecondTelephoneInformationIndex;

        /**
         * Resolves each of the five field names through getValidColumnIndex, passing the Realm
         * path and the class name with it. Each value goes both into a typed field used by the
         * accessors and into a map keyed by name.
         */
        ResidentialSubscriptionValidationColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.idIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionValidation", "id");
            indicesMap.put("id", this.idIndex);

            this.simpleSubscriptionIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionValidation", "simpleSubscription");
            indicesMap.put("simpleSubscription", this.simpleSubscriptionIndex);

            this.orderSubscriptionIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionValidation", "orderSubscription");
            indicesMap.put("orderSubscription", this.orderSubscriptionIndex);

            this.needTelephoneInformationIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionValidation", "needTelephoneInformation");
            indicesMap.put("needTelephoneInformation", this.needTelephoneInformationIndex);

            this.needSecondTelephoneInformationIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionValidation", "needSecondTelephoneInformation");
            indicesMap.put("needSecondTelephoneInformation", this.needSecondTelephoneInformationIndex);

            // Hands the name-to-index map to the ColumnInfo base class, only after all five
            // entries are in it.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices shared by every accessor of this instance, cast from the generic ColumnInfo
     * in the constructor.
     */
    private final ResidentialSubscriptionValidationColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy is bound to. Both are set after construction, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do, and every accessor reads them.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns that initTable adds, exposed through
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("simpleSubscription");
        fieldNames.add("orderSubscription");
        fieldNames.add("needTelephoneInformation");
        fieldNames.add("needSecondTelephoneInformation");
        // Wrapped read-only so that callers of getFieldNames cannot change the shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes the generic ColumnInfo from the schema. Passing info built for another class fails
     * with a ClassCastException at the cast below.
     */
    ResidentialSubscriptionValidationRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ResidentialSubscriptionValidationColumnInfo) columnInfo;
        // No Realm or row is supplied here. Callers set both through realmGet$proxyState() before
        // any accessor runs.
        this.proxyState = new ProxyState(ResidentialSubscriptionValidation.class, this);
    }

    /**
     * Reads the id column as a long and narrows it to int. Every write in this class comes from an
     * int, so the value survives the round trip: 42 stored as 42L reads back as 42.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Confirms that the bound Realm is still usable before the row is touched. Every getter
        // and setter in this class begins with this check.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Widens the int to long because the row stores integers as long. id is the primary key column
     * set up by initTable, so this call changes the row's key.
     */
    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, (long) value);
    }

    /**
     * Returns null for an empty link. Otherwise it fetches the linked order through Realm.get,
     * using the target row index stored in the link column.
     */
    public ResidentialSubscriptionOrder realmGet$simpleSubscription() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.simpleSubscriptionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ResidentialSubscriptionOrder.class, proxyState.getRow$realm().getLink(columnInfo.simpleSubscriptionIndex));
    }

    /**
     * Stores a link to another managed order, and null clears the link. An object that is
     * unmanaged or invalid, or that is managed by a different Realm instance, is rejected with
     * IllegalArgumentException, because only its row index is written.
     */
    public void realmSet$simpleSubscription(ResidentialSubscriptionOrder value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.simpleSubscriptionIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares Realm instances by reference, so an object from another instance of the same
        // file is rejected too.
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link holds only the target's row index within its own table, which is why the target
        // must already be a row in this Realm.
        proxyState.getRow$realm().setLink(columnInfo.simpleSubscriptionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same pattern as simpleSubscription, applied to the orderSubscription column. Both links
     * point at the ResidentialSubscriptionOrder table.
     */
    public ResidentialSubscriptionOrder realmGet$orderSubscription() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.orderSubscriptionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ResidentialSubscriptionOrder.class, proxyState.getRow$realm().getLink(columnInfo.orderSubscriptionIndex));
    }

    /**
     * Same checks in the same order as realmSet$simpleSubscription: clear on null, then validity,
     * then same Realm instance, then write the row index.
     */
    public void realmSet$orderSubscription(ResidentialSubscriptionOrder value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.orderSubscriptionIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.orderSubscriptionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The column is created non-nullable, so the stored boolean maps directly onto the primitive
     * return value.
     */
    public boolean realmGet$needTelephoneInformation() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.needTelephoneInformationIndex);
    }

    /**
     * Writes the primitive directly. validateTable has already refused a nullable column for this
     * field.
     */
    public void realmSet$needTelephoneInformation(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.needTelephoneInformationIndex, value);
    }

    /**
     * Same non-nullable boolean handling as needTelephoneInformation, on its own column.
     */
    public boolean realmGet$needSecondTelephoneInformation() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.needSecondTelephoneInformationIndex);
    }

    public void realmSet$needSecondTelephoneInformation(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.needSecondTelephoneInformationIndex, value);
    }

    /**
     * Creates the table and its columns only when the table does not exist yet. An existing table
     * is returned untouched and is not checked here; validateTable does that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialSubscriptionValidation")) {
            Table table = transaction.getTable("class_ResidentialSubscriptionValidation");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            // The link columns need their target table, so the ResidentialSubscriptionOrder table
            // is created first when it is absent.
            if (!transaction.hasTable("class_ResidentialSubscriptionOrder")) {
                ResidentialSubscriptionOrderRealmProxy.initTable(transaction);
            }
            // Both links are OBJECT links to the same order table, so each holds at most one order
            // row.
            table.addColumnLink(RealmFieldType.OBJECT, "simpleSubscription", transaction.getTable("class_ResidentialSubscriptionOrder"));
            if (!transaction.hasTable("class_ResidentialSubscriptionOrder")) {
                ResidentialSubscriptionOrderRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "orderSubscription", transaction.getTable("class_ResidentialSubscriptionOrder"));
            // Booleans are added non-nullable (false) to match the primitive fields, which
            // validateTable also requires to be non-nullable.
            table.addColumn(RealmFieldType.BOOLEAN, "needTelephoneInformation", false);
            table.addColumn(RealmFieldType.BOOLEAN, "needSecondTelephoneInformation", false);
            // The id column gets a search index and becomes the primary key, the two properties
            // validateTable later insists on. The findFirstLong and nativeFindFirstInt lookups in
            // the update and insert paths search this key column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_ResidentialSubscriptionValidation");
    }

    /**
     * Checks an existing table against this model and returns the column indices used by new
     * proxies when everything matches. It stops at the first mismatch with a
     * RealmMigrationNeededException carrying the Realm path, except for null ids, which raise
     * IllegalStateException.
     */
    public static ResidentialSubscriptionValidationColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialSubscriptionValidation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'ResidentialSubscriptionValidation' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ResidentialSubscriptionValidation");
        // The count must be exactly five, so extra columns fail just as missing ones do.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects name and type for columns 0 to 4. The count check above guarantees that these
        // indices exist.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because the nullability and link-target checks below
        // need the column indices of specific fields.
        final ResidentialSubscriptionValidationColumnInfo columnInfo = new ResidentialSubscriptionValidationColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id column is accepted only when no row holds null in it; findFirstNull
        // returns -1 when it finds none.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            if (table.findFirstNull(columnInfo.idIndex) != -1L) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
            }
        }
        // The primary key must be exactly the id column. Comparing with getColumnIndex rejects
        // both a table with no key and a key on another column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index that initTable adds on id must also be present.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("simpleSubscription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'simpleSubscription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("simpleSubscription") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOrder' for field 'simpleSubscription'");
        }
        // Link fields are checked in three steps: the column exists, it is an OBJECT link, and the
        // order table exists.
        if (!transaction.hasTable("class_ResidentialSubscriptionOrder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOrder' for field 'simpleSubscription'");
        }
        Table table_2 = transaction.getTable("class_ResidentialSubscriptionOrder");
        // hasSameSchema compares the link's actual target with the order table, so a link column
        // pointing at another class fails here.
        if (!table.getLinkTarget(columnInfo.simpleSubscriptionIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'simpleSubscription': '" + table.getLinkTarget(columnInfo.simpleSubscriptionIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("orderSubscription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orderSubscription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderSubscription") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOrder' for field 'orderSubscription'");
        }
        if (!transaction.hasTable("class_ResidentialSubscriptionOrder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOrder' for field 'orderSubscription'");
        }
        Table table_3 = transaction.getTable("class_ResidentialSubscriptionOrder");
        if (!table.getLinkTarget(columnInfo.orderSubscriptionIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'orderSubscription': '" + table.getLinkTarget(columnInfo.orderSubscriptionIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("needTelephoneInformation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'needTelephoneInformation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("needTelephoneInformation") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'needTelephoneInformation' in existing Realm file.");
        }
        // Booleans must be non-nullable because the model uses primitive boolean, which cannot
        // hold a stored null.
        if (table.isColumnNullable(columnInfo.needTelephoneInformationIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'needTelephoneInformation' does support null values in the existing Realm file. Use corresponding boxed type for field 'needTelephoneInformation' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("needSecondTelephoneInformation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'needSecondTelephoneInformation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("needSecondTelephoneInformation") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'needSecondTelephoneInformation' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.needSecondTelephoneInformationIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'needSecondTelephoneInformation' does support null values in the existing Realm file. Use corresponding boxed type for field 'needSecondTelephoneInformation' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Model tables carry the class_ prefix. initTable and validateTable use the same literal name.
     */
    public static String getTableName() {
        return "class_ResidentialSubscriptionValidation";
    }

    /**
     * Returns the shared unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates one object from a JSONObject. With update true and a non-null id, an
     * existing row with that id is wrapped in a new proxy; otherwise a new object is created. Only
     * keys present in the JSON are written, so absent keys keep their stored or default values.
     */
    @SuppressWarnings("cast")
    public static ResidentialSubscriptionValidation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        ResidentialSubscriptionValidation obj = null;
        // With update false the lookup is skipped entirely and the code goes straight to creation.
        if (update) {
            Table table = realm.getTable(ResidentialSubscriptionValidation.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // A missing or null id leaves rowIndex at -1, which falls through to creating a new
            // object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // The found row is wrapped by a new proxy built from the schema's column info. Realm
            // and row are set on its ProxyState before any field is written through it.
            if (rowIndex != -1L) {
                obj = new ResidentialSubscriptionValidationRealmProxy(realm.schema.getColumnInfo(ResidentialSubscriptionValidation.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // The creation call is chosen by the id key. For example, {"id":7} creates with primary
        // key 7, {"id":null} passes null, and a missing key uses the form with no key value.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (ResidentialSubscriptionValidationRealmProxy) realm.createObject(ResidentialSubscriptionValidation.class, null);
                } else {
                    obj = (ResidentialSubscriptionValidationRealmProxy) realm.createObject(ResidentialSubscriptionValidation.class, json.getInt("id"));
                }
            } else {
                obj = (ResidentialSubscriptionValidationRealmProxy) realm.createObject(ResidentialSubscriptionValidation.class);
            }
        }
        // id is written again after creation, which gives a found row the same value. A JSON null
        // is refused here because the column is non-nullable.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // Null clears the link. An object value is created or updated through the order proxy with
        // the same update flag, then linked.
        if (json.has("simpleSubscription")) {
            if (json.isNull("simpleSubscription")) {
                ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$simpleSubscription(null);
            } else {
                // getJSONObject requires an object value here; the nested object is built in the
                // same Realm, so the same-Realm check in the setter passes.
                ResidentialSubscriptionOrder simpleSubscriptionObj = ResidentialSubscriptionOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("simpleSubscription"), update);
                ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$simpleSubscription(simpleSubscriptionObj);
            }
        }
        if (json.has("orderSubscription")) {
            if (json.isNull("orderSubscription")) {
                ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$orderSubscription(null);
            } else {
                ResidentialSubscriptionOrder orderSubscriptionObj = ResidentialSubscriptionOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("orderSubscription"), update);
                ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$orderSubscription(orderSubscriptionObj);
            }
        }
        // A JSON null throws because the column cannot hold null; any other value is read with
        // getBoolean.
        if (json.has("needTelephoneInformation")) {
            if (json.isNull("needTelephoneInformation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'needTelephoneInformation' to null.");
            } else {
                ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$needTelephoneInformation((boolean) json.getBoolean("needTelephoneInformation"));
            }
        }
        if (json.has("needSecondTelephoneInformation")) {
            if (json.isNull("needSecondTelephoneInformation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'needSecondTelephoneInformation' to null.");
            } else {
                ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$needSecondTelephoneInformation((boolean) json.getBoolean("needSecondTelephoneInformation"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an object created before any name is read, so id
     * is set afterwards through realmSet$id rather than at creation.
     */
    @SuppressWarnings("cast")
    public static ResidentialSubscriptionValidation createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        ResidentialSubscriptionValidation obj = realm.createObject(ResidentialSubscriptionValidation.class);
        // beginObject and endObject bracket the loop, leaving the reader just past this object so
        // that a caller reading an array can continue.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("simpleSubscription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$simpleSubscription(null);
                } else {
                    // The nested order is read from the same reader, which has advanced past it by
                    // the time the loop checks for the next name.
                    ResidentialSubscriptionOrder simpleSubscriptionObj = ResidentialSubscriptionOrderRealmProxy.createUsingJsonStream(realm, reader);
                    ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$simpleSubscription(simpleSubscriptionObj);
                }
            } else if (name.equals("orderSubscription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$orderSubscription(null);
                } else {
                    ResidentialSubscriptionOrder orderSubscriptionObj = ResidentialSubscriptionOrderRealmProxy.createUsingJsonStream(realm, reader);
                    ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$orderSubscription(orderSubscriptionObj);
                }
            } else if (name.equals("needTelephoneInformation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'needTelephoneInformation' to null.");
                } else {
                    ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$needTelephoneInformation((boolean) reader.nextBoolean());
                }
            } else if (name.equals("needSecondTelephoneInformation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'needSecondTelephoneInformation' to null.");
                } else {
                    ((ResidentialSubscriptionValidationRealmProxyInterface) obj).realmSet$needSecondTelephoneInformation((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed counterpart of the given object. An object already managed in a Realm at
     * the same path comes back unchanged. Otherwise the cache is tried first; then, with update
     * true, a row with the same id is updated in place, and if there is none, a new copy is made.
     */
    public static ResidentialSubscriptionValidation copyOrUpdate(Realm realm, ResidentialSubscriptionValidation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Managed objects whose Realm has a different threadId are rejected before any other
        // check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The paths are compared rather than the instances, so an object from another Realm
        // instance of the same file on this thread is returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to their managed counterparts, so an object reached twice
        // through links is copied once.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ResidentialSubscriptionValidation) cachedRealmObject;
        } else {
            ResidentialSubscriptionValidation realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ResidentialSubscriptionValidation.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up the source object's id in the primary key column; -1 means there is no
                // such row.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id());
                if (rowIndex != -1L) {
                    realmObject = new ResidentialSubscriptionValidationRealmProxy(realm.schema.getColumnInfo(ResidentialSubscriptionValidation.class));
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // Cached before update runs, so links that lead back to this object reuse this
                    // proxy instead of being looked up again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No row has this id, so the code falls back to copy, which creates a new row.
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
     * Creates a new row keyed by newObject's id and copies every field into it, recursing into the
     * linked orders through copyOrUpdate. newObject is cached before any links are followed, so a
     * link cycle back to it ends at the cache.
     */
    public static ResidentialSubscriptionValidation copy(Realm realm, ResidentialSubscriptionValidation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ResidentialSubscriptionValidation) cachedRealmObject;
        } else {
            // The id is passed at creation as the primary key; realmSet$id below writes the same
            // value again.
            ResidentialSubscriptionValidation realmObject = realm.createObject(ResidentialSubscriptionValidation.class, ((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$id());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$id(((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$id());

            // Linked objects are copied as well, reusing cached copies where available
            ResidentialSubscriptionOrder simpleSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$simpleSubscription();
            // A cache hit means this order was already handled in this run. The update flag passes
            // through, so nested orders follow the same update-or-copy choice.
            if (simpleSubscriptionObj != null) {
                ResidentialSubscriptionOrder cachesimpleSubscription = (ResidentialSubscriptionOrder) cache.get(simpleSubscriptionObj);
                if (cachesimpleSubscription != null) {
                    ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$simpleSubscription(cachesimpleSubscription);
                } else {
                    ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$simpleSubscription(ResidentialSubscriptionOrderRealmProxy.copyOrUpdate(realm, simpleSubscriptionObj, update, cache));
                }
            } else {
                ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$simpleSubscription(null);
            }
            // Same handling for the second link, sharing the cache, so both links to one order
            // resolve to one managed row.
            ResidentialSubscriptionOrder orderSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$orderSubscription();
            if (orderSubscriptionObj != null) {
                ResidentialSubscriptionOrder cacheorderSubscription = (ResidentialSubscriptionOrder) cache.get(orderSubscriptionObj);
                if (cacheorderSubscription != null) {
                    ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$orderSubscription(cacheorderSubscription);
                } else {
                    ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$orderSubscription(ResidentialSubscriptionOrderRealmProxy.copyOrUpdate(realm, orderSubscriptionObj, update, cache));
                }
            } else {
                ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$orderSubscription(null);
            }
            ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$needTelephoneInformation(((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$needTelephoneInformation());
            ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$needSecondTelephoneInformation(((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$needSecondTelephoneInformation());
            return realmObject;
        }
    }

    /**
     * Writes one unmanaged object straight to the table through native calls and returns its row
     * index. An id that already exists is passed to Table.throwDuplicatePrimaryKeyException, so
     * this path only adds rows.
     */
    public static long insert(Realm realm, ResidentialSubscriptionValidation object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionValidation.class);
        // The native pointer lets the rest of the method write cells through static Table calls.
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionValidationColumnInfo columnInfo = (ResidentialSubscriptionValidationColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionValidation.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // The int id is boxed into an Integer, and the row search below uses it as the key value.
        Integer primaryKeyValue = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id();
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
        }
        // -1 means the key is free, so one empty row is appended and its id cell is written.
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id());
            }
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are written, so a link path leading back to this object finds its
        // row in the cache instead of inserting it again.
        cache.put(object, rowIndex);
        // A link reuses the row of an order already inserted in this run, or inserts the order
        // now. A null link is left unset on the new row.
        ResidentialSubscriptionOrder simpleSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$simpleSubscription();
        if (simpleSubscriptionObj != null) {
            Long cacheSimpleSubscription = cache.get(simpleSubscriptionObj);
            if (cacheSimpleSubscription == null) {
                cacheSimpleSubscription = ResidentialSubscriptionOrderRealmProxy.insert(realm, simpleSubscriptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.simpleSubscriptionIndex, rowIndex, cacheSimpleSubscription);
        }
        ResidentialSubscriptionOrder orderSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$orderSubscription();
        if (orderSubscriptionObj != null) {
            Long cacheOrderSubscription = cache.get(orderSubscriptionObj);
            if (cacheOrderSubscription == null) {
                cacheOrderSubscription = ResidentialSubscriptionOrderRealmProxy.insert(realm, orderSubscriptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.orderSubscriptionIndex, rowIndex, cacheOrderSubscription);
        }
        // Both booleans are written unconditionally, since primitives always hold a value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needTelephoneInformationIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$needTelephoneInformation());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needSecondTelephoneInformationIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$needSecondTelephoneInformation());
        return rowIndex;
    }

    /**
     * Batch form of insert that shares one table, one native pointer and one set of column info
     * across the whole iterator. Any object already in the cache is skipped, so a repeated element
     * is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionValidation.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionValidationColumnInfo columnInfo = (ResidentialSubscriptionValidationColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionValidation.class);
        long pkColumnIndex = table.getPrimaryKey();
        ResidentialSubscriptionValidation object = null;
        while (objects.hasNext()) {
            // Every element must be a ResidentialSubscriptionValidation; any other model type
            // fails this cast.
            object = (ResidentialSubscriptionValidation) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id();
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    // As in the single insert, a taken id goes to the duplicate key path instead
                    // of reusing the row.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                ResidentialSubscriptionOrder simpleSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$simpleSubscription();
                if (simpleSubscriptionObj != null) {
                    Long cacheSimpleSubscription = cache.get(simpleSubscriptionObj);
                    if (cacheSimpleSubscription == null) {
                        cacheSimpleSubscription = ResidentialSubscriptionOrderRealmProxy.insert(realm, simpleSubscriptionObj, cache);
                    }
                    table.setLink(columnInfo.simpleSubscriptionIndex, rowIndex, cacheSimpleSubscription);
                }
                ResidentialSubscriptionOrder orderSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$orderSubscription();
                if (orderSubscriptionObj != null) {
                    Long cacheOrderSubscription = cache.get(orderSubscriptionObj);
                    if (cacheOrderSubscription == null) {
                        cacheOrderSubscription = ResidentialSubscriptionOrderRealmProxy.insert(realm, orderSubscriptionObj, cache);
                    }
                    table.setLink(columnInfo.orderSubscriptionIndex, rowIndex, cacheOrderSubscription);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needTelephoneInformationIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$needTelephoneInformation());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needSecondTelephoneInformationIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$needSecondTelephoneInformation());
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same id is reused and overwritten instead
     * of going to the duplicate path. Every field is written, links included, so the row ends up
     * matching the object.
     */
    public static long insertOrUpdate(Realm realm, ResidentialSubscriptionValidation object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionValidation.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionValidationColumnInfo columnInfo = (ResidentialSubscriptionValidationColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionValidation.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id();
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
        }
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);
        ResidentialSubscriptionOrder simpleSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$simpleSubscription();
        if (simpleSubscriptionObj != null) {
            Long cacheSimpleSubscription = cache.get(simpleSubscriptionObj);
            if (cacheSimpleSubscription == null) {
                // Nested orders are written by the order proxy's insertOrUpdate, not by its
                // insert.
                cacheSimpleSubscription = ResidentialSubscriptionOrderRealmProxy.insertOrUpdate(realm, simpleSubscriptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.simpleSubscriptionIndex, rowIndex, cacheSimpleSubscription);
        } else {
            // A reused row may still hold an old link, so a null link is cleared explicitly here,
            // unlike insert, where the row is new.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.simpleSubscriptionIndex, rowIndex);
        }
        ResidentialSubscriptionOrder orderSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$orderSubscription();
        if (orderSubscriptionObj != null) {
            Long cacheOrderSubscription = cache.get(orderSubscriptionObj);
            if (cacheOrderSubscription == null) {
                cacheOrderSubscription = ResidentialSubscriptionOrderRealmProxy.insertOrUpdate(realm, orderSubscriptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.orderSubscriptionIndex, rowIndex, cacheOrderSubscription);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.orderSubscriptionIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needTelephoneInformationIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$needTelephoneInformation());
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needSecondTelephoneInformationIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$needSecondTelephoneInformation());
        return rowIndex;
    }

    /**
     * Batch insertOrUpdate running the same per-object steps as the single form. Objects already
     * in the cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionValidation.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionValidationColumnInfo columnInfo = (ResidentialSubscriptionValidationColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionValidation.class);
        long pkColumnIndex = table.getPrimaryKey();
        ResidentialSubscriptionValidation object = null;
        while (objects.hasNext()) {
            object = (ResidentialSubscriptionValidation) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id();
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, rowIndex);
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                ResidentialSubscriptionOrder simpleSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$simpleSubscription();
                if (simpleSubscriptionObj != null) {
                    Long cacheSimpleSubscription = cache.get(simpleSubscriptionObj);
                    if (cacheSimpleSubscription == null) {
                        cacheSimpleSubscription = ResidentialSubscriptionOrderRealmProxy.insertOrUpdate(realm, simpleSubscriptionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.simpleSubscriptionIndex, rowIndex, cacheSimpleSubscription);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.simpleSubscriptionIndex, rowIndex);
                }
                ResidentialSubscriptionOrder orderSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$orderSubscription();
                if (orderSubscriptionObj != null) {
                    Long cacheOrderSubscription = cache.get(orderSubscriptionObj);
                    if (cacheOrderSubscription == null) {
                        cacheOrderSubscription = ResidentialSubscriptionOrderRealmProxy.insertOrUpdate(realm, orderSubscriptionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.orderSubscriptionIndex, rowIndex, cacheOrderSubscription);
                } else {
                    // Clears the link for the same reason as in the single form: the row may have
                    // been reused.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.orderSubscriptionIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needTelephoneInformationIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$needTelephoneInformation());
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needSecondTelephoneInformationIndex, rowIndex, ((ResidentialSubscriptionValidationRealmProxyInterface) object).realmGet$needSecondTelephoneInformation());
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. A null
     * object, or a call whose currentDepth exceeds maxDepth, returns null. Links go to the order
     * proxy at currentDepth + 1 with the same cache and maxDepth.
     */
    public static ResidentialSubscriptionValidation createDetachedCopy(ResidentialSubscriptionValidation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its copy and to the shallowest depth at which that
        // copy was made.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ResidentialSubscriptionValidation unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so its links went at least as
                // deep as this call would take them. For example, a copy cached at depth 1 and
                // reached again at depth 2 is returned as it is.
                return (ResidentialSubscriptionValidation)cachedObject.object;
            }
            // Reached at a shallower depth than before, so the same copy is refilled below with
            // links that may now reach deeper, and minDepth is lowered to match.
            unmanagedObject = (ResidentialSubscriptionValidation) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ResidentialSubscriptionValidation();
            // Cached before the fields are copied, so a link back to this object at a deeper level
            // returns the copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ResidentialSubscriptionValidationRealmProxyInterface) unmanagedObject).realmSet$id(((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmGet$id());

        // Deep copy of simpleSubscription
        ((ResidentialSubscriptionValidationRealmProxyInterface) unmanagedObject).realmSet$simpleSubscription(ResidentialSubscriptionOrderRealmProxy.createDetachedCopy(((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmGet$simpleSubscription(), currentDepth + 1, maxDepth, cache));

        // Deep copy of orderSubscription
        ((ResidentialSubscriptionValidationRealmProxyInterface) unmanagedObject).realmSet$orderSubscription(ResidentialSubscriptionOrderRealmProxy.createDetachedCopy(((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmGet$orderSubscription(), currentDepth + 1, maxDepth, cache));
        ((ResidentialSubscriptionValidationRealmProxyInterface) unmanagedObject).realmSet$needTelephoneInformation(((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmGet$needTelephoneInformation());
        ((ResidentialSubscriptionValidationRealmProxyInterface) unmanagedObject).realmSet$needSecondTelephoneInformation(((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmGet$needSecondTelephoneInformation());
        return unmanagedObject;
    }

    /**
     * Overwrites a managed object's fields from newObject, keeping its row and id. Linked orders
     * are resolved through the cache, or through copyOrUpdate with update forced to true.
     */
    static ResidentialSubscriptionValidation update(Realm realm, ResidentialSubscriptionValidation realmObject, ResidentialSubscriptionValidation newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ResidentialSubscriptionOrder simpleSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$simpleSubscription();
        if (simpleSubscriptionObj != null) {
            ResidentialSubscriptionOrder cachesimpleSubscription = (ResidentialSubscriptionOrder) cache.get(simpleSubscriptionObj);
            if (cachesimpleSubscription != null) {
                ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$simpleSubscription(cachesimpleSubscription);
            } else {
                ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$simpleSubscription(ResidentialSubscriptionOrderRealmProxy.copyOrUpdate(realm, simpleSubscriptionObj, true, cache));
            }
        } else {
            ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$simpleSubscription(null);
        }
        ResidentialSubscriptionOrder orderSubscriptionObj = ((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$orderSubscription();
        if (orderSubscriptionObj != null) {
            ResidentialSubscriptionOrder cacheorderSubscription = (ResidentialSubscriptionOrder) cache.get(orderSubscriptionObj);
            if (cacheorderSubscription != null) {
                ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$orderSubscription(cacheorderSubscription);
            } else {
                ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$orderSubscription(ResidentialSubscriptionOrderRealmProxy.copyOrUpdate(realm, orderSubscriptionObj, true, cache));
            }
        } else {
            ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$orderSubscription(null);
        }
        ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$needTelephoneInformation(((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$needTelephoneInformation());
        ((ResidentialSubscriptionValidationRealmProxyInterface) realmObject).realmSet$needSecondTelephoneInformation(((ResidentialSubscriptionValidationRealmProxyInterface) newObject).realmGet$needSecondTelephoneInformation());
        // Returns the same managed instance that was passed in.
        return realmObject;
    }

    /**
     * Exposes the ProxyState so that the static helpers can bind a Realm and a row after
     * construction.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses 17/31 mixing. With path hash p, table hash t and row 5, the result is 31*(16337 +
        // 31p + t) + 5, with int overflow wrapping around.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its two halves. Below 2^32 this is
        // just the index, so row 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name and
     * same row index. Separate proxy instances for one row, such as those made in
     * createOrUpdateUsingJsonObject, therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of the plain model class never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;
        ResidentialSubscriptionValidationRealmProxy aResidentialSubscriptionValidation = (ResidentialSubscriptionValidationRealmProxy)o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aResidentialSubscriptionValidation.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: the paths match when both are null or when both are equal strings.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aResidentialSubscriptionValidation.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table, because an index only means
        // something within one table.
        if (proxyState.getRow$realm().getIndex() != aResidentialSubscriptionValidation.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
