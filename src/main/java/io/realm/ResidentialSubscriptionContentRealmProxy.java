/*
 * Maps the ResidentialSubscriptionContent model onto a Realm table with six columns: a long
 * primary key id, a link to an InternetSpeed row, and four nullable Boolean flags. Each proxy
 * instance is a managed view of one row, and its accessors read and write that row through
 * proxyState, using column indices that the nested column-info class resolves once. Static methods
 * create or check the table schema, build rows from JSON objects or JSON streams, copy or upsert
 * plain objects into a Realm, bulk-insert through native table calls, and make detached copies.
 * Most of them take a cache map so that an object reached twice, including through the
 * commercialSpeed link, ends up as one row or one copy. The linked InternetSpeed is handled by
 * calls into the matching static methods of InternetSpeedRealmProxy.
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

import nl.belsavo.belstatus.database.model.subscription.InternetSpeed;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so that a managed object can stand in wherever a
 * ResidentialSubscriptionContent is expected. Every overridden accessor goes to the database row
 * instead of to Java fields.
 */
@SuppressWarnings("all")
public class ResidentialSubscriptionContentRealmProxy extends ResidentialSubscriptionContent
    implements RealmObjectProxy, ResidentialSubscriptionContentRealmProxyInterface {

    /**
     * Holds the column index of each model field in the table, looked up by column name. Lookups
     * by name stay correct even if the file orders its columns differently from the field order.
     */
    static final class ResidentialSubscriptionContentColumnInfo extends ColumnInfo {

        /**
         * Each index is final and set once in the constructor. Accessors therefore reuse it for
         * every row of the table without looking names up again.
         */
        public final long idIndex;
        public final long commercialSpeedIndex;
        public final long interactiveTvIndex;
        public final long internetIndex;
        public final long tvIndex;
        public final long voiceIndex;

        /**
         * Resolves each field's column through getValidColumnIndex, passing the table path and
         * class name for error reporting. It then registers the name-to-index pairs with
         * setIndicesMap, so the base ColumnInfo can also answer lookups by field name.
         */
        ResidentialSubscriptionContentColumnInfo(String path, Table table) {
            // Sized for the six fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.idIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionContent", "id");
            indicesMap.put("id", this.idIndex);

            this.commercialSpeedIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionContent", "commercialSpeed");
            indicesMap.put("commercialSpeed", this.commercialSpeedIndex);

            this.interactiveTvIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionContent", "interactiveTv");
            indicesMap.put("interactiveTv", this.interactiveTvIndex);

            this.internetIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionContent", "internet");
            indicesMap.put("internet", this.internetIndex);

            this.tvIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionContent", "tv");
            indicesMap.put("tv", this.tvIndex);

            this.voiceIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionContent", "voice");
            indicesMap.put("voice", this.voiceIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared with every accessor of this instance. It comes from the Realm schema, so all proxies
     * of one Realm use the same indices.
     */
    private final ResidentialSubscriptionContentColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy is bound to. Both are filled in after construction, for
     * example in createOrUpdateUsingJsonObject, and every accessor reads them from here, so they
     * must be set before any getter or setter is called.
     */
    private final ProxyState proxyState;
    /**
     * Lists the field names in the same order as the columns that initTable adds. The list is
     * wrapped as unmodifiable, so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("commercialSpeed");
        fieldNames.add("interactiveTv");
        fieldNames.add("internet");
        fieldNames.add("tv");
        fieldNames.add("voice");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast assumes the caller passes the column info registered for this model, as
     * realm.schema.getColumnInfo(ResidentialSubscriptionContent.class) does in this class. The
     * proxy starts with no Realm or row attached.
     */
    ResidentialSubscriptionContentRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ResidentialSubscriptionContentColumnInfo) columnInfo;
        this.proxyState = new ProxyState(ResidentialSubscriptionContent.class, this);
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Checks the owning Realm before every row access. An accessor on a proxy whose Realm can
        // no longer be used fails at this point instead of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // The id column is created non-nullable in initTable, so the stored long is returned
        // directly with no null check.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Writes straight into the primary-key column. This method does not look for a duplicate id
     * itself.
     */
    public void realmSet$id(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public InternetSpeed realmGet$commercialSpeed() {
        // Checks the Realm first, as every accessor here does.
        proxyState.getRealm$realm().checkIfValid();
        // An empty link is reported as Java null instead of being resolved.
        if (proxyState.getRow$realm().isNullLink(columnInfo.commercialSpeedIndex)) {
            return null;
        }
        // Reads the row index stored in the link and asks the Realm for an InternetSpeed object on
        // that row. The returned object is therefore another managed object of the same Realm.
        return proxyState.getRealm$realm().get(InternetSpeed.class, proxyState.getRow$realm().getLink(columnInfo.commercialSpeedIndex));
    }

    /**
     * Stores only a reference to a row that already exists. Plain objects must first be copied
     * into the Realm, as copy and update do through InternetSpeedRealmProxy.copyOrUpdate.
     */
    public void realmSet$commercialSpeed(InternetSpeed value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null value clears the link and stops here, so the checks below never see null.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.commercialSpeedIndex);
            return;
        }
        // Rejects objects that RealmObject.isValid reports as not valid, because a row index can
        // only be taken from a valid managed object.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares Realm instances by reference, not by path. A managed object from another
        // instance of the same file is therefore rejected as well.
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link holds the target's row index inside its own table, so both objects must live in
        // the same Realm, which the checks above ensure.
        proxyState.getRow$realm().setLink(columnInfo.commercialSpeedIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$interactiveTv() {
        // The four Boolean accessors follow one pattern: check the Realm, map a database null to
        // Java null, otherwise unbox the stored value.
        proxyState.getRealm$realm().checkIfValid();
        // interactiveTv is created nullable, so a stored null is possible and is returned as null
        // instead of as false.
        if (proxyState.getRow$realm().isNull(columnInfo.interactiveTvIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.interactiveTvIndex);
    }

    /**
     * Boxed Boolean parameter: null is written as a database null, and any other value is unboxed
     * and stored.
     */
    public void realmSet$interactiveTv(Boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        // Returning right after setNull is needed because the unboxing cast below would fail on
        // null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.interactiveTvIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.interactiveTvIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$internet() {
        // Same null mapping as interactiveTv, applied to the internet column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.internetIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.internetIndex);
    }

    /**
     * Null clears the internet column, and true or false is stored as is.
     */
    public void realmSet$internet(Boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.internetIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.internetIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$tv() {
        // Same null mapping as interactiveTv, applied to the tv column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.tvIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.tvIndex);
    }

    /**
     * Null clears the tv column, and true or false is stored as is.
     */
    public void realmSet$tv(Boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tvIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.tvIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$voice() {
        // Same null mapping as interactiveTv, applied to the voice column.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.voiceIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.voiceIndex);
    }

    /**
     * Null clears the voice column, and true or false is stored as is.
     */
    public void realmSet$voice(Boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.voiceIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.voiceIndex, (boolean) value);
    }

    /**
     * Builds the table only when it does not exist yet. An existing table is returned untouched,
     * with no check of its columns; validateTable is the method that checks them.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialSubscriptionContent")) {
            // getTable is called on a name that hasNTable just reported missing. The columns below
            // are then added to that new table.
            Table table = transaction.getTable("class_ResidentialSubscriptionContent");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            // The InternetSpeed table must exist before the link column can be added, because
            // addColumnLink takes the target table. It is created here on demand.
            if (!transaction.hasTable("class_InternetSpeed")) {
                InternetSpeedRealmProxy.initTable(transaction);
            }
            // Adds a single-object link, so each row points to at most one InternetSpeed row.
            table.addColumnLink(RealmFieldType.OBJECT, "commercialSpeed", transaction.getTable("class_InternetSpeed"));
            // The last argument is true for all four flags, which makes them nullable to match the
            // Boolean getters and setters.
            table.addColumn(RealmFieldType.BOOLEAN, "interactiveTv", true);
            table.addColumn(RealmFieldType.BOOLEAN, "internet", true);
            table.addColumn(RealmFieldType.BOOLEAN, "tv", true);
            table.addColumn(RealmFieldType.BOOLEAN, "voice", true);
            // id gets a search index and is then made the primary key. validateTable later
            // requires both, so an existing file lacking either is reported as needing migration.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_ResidentialSubscriptionContent");
    }

    /**
     * Checks that an existing file has exactly this model's layout and returns the resolved column
     * indices. The first mismatch found throws, mostly as RealmMigrationNeededException.
     */
    public static ResidentialSubscriptionContentColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialSubscriptionContent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'ResidentialSubscriptionContent' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ResidentialSubscriptionContent");
        // Requires exactly six columns. For example, a table with seven columns fails with
        // "expected 6 but was 7" before any field check runs.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading columns 0 to 5 by position is correct only because the count was just checked to
        // be 6.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks, so the link and nullability checks
        // below can use them.
        final ResidentialSubscriptionContentColumnInfo columnInfo = new ResidentialSubscriptionContentColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // A nullable id column is accepted only while it holds no null. If a null is found, this
        // check throws IllegalStateException instead of a migration exception.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != io.realm.internal.Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // Compares column indices: the primary key must be exactly the id column.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("commercialSpeed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'commercialSpeed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The column must be a single-object link; a link-list column with the same name fails
        // here.
        if (columnTypes.get("commercialSpeed") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'InternetSpeed' for field 'commercialSpeed'");
        }
        if (!transaction.hasTable("class_InternetSpeed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_InternetSpeed' for field 'commercialSpeed'");
        }
        Table table_1 = transaction.getTable("class_InternetSpeed");
        // Compares the stored link target's schema with the current InternetSpeed table. A link
        // that points to a table with a different layout fails, and the message names both tables.
        if (!table.getLinkTarget(columnInfo.commercialSpeedIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'commercialSpeed': '" + table.getLinkTarget(columnInfo.commercialSpeedIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("interactiveTv")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'interactiveTv' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("interactiveTv") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'interactiveTv' in existing Realm file.");
        }
        // Each Boolean flag must be nullable in the file, because the getters return Boolean and
        // may report null.
        if (!table.isColumnNullable(columnInfo.interactiveTvIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'interactiveTv' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'interactiveTv' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("internet")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'internet' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("internet") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'internet' in existing Realm file.");
        }
        // Same presence, type and nullability checks as interactiveTv, applied to internet.
        if (!table.isColumnNullable(columnInfo.internetIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'internet' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'internet' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tv")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tv' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tv") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'tv' in existing Realm file.");
        }
        // Same presence, type and nullability checks as interactiveTv, applied to tv.
        if (!table.isColumnNullable(columnInfo.tvIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tv' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'tv' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("voice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'voice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("voice") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'voice' in existing Realm file.");
        }
        // Same presence, type and nullability checks as interactiveTv, applied to voice. Passing
        // all checks returns the column info built above.
        if (!table.isColumnNullable(columnInfo.voiceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'voice' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'voice' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        // Table names carry the "class_" prefix, matching the name used by initTable and
        // validateTable.
        return "class_ResidentialSubscriptionContent";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list, not a copy.
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static ResidentialSubscriptionContent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // With update true, an existing row with the same id is reused. Otherwise, and also when
        // no row matches, a new object is created below.
        ResidentialSubscriptionContent obj = null;
        if (update) {
            Table table = realm.getTable(ResidentialSubscriptionContent.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A missing or null id leaves rowIndex at NO_MATCH, so these cases always fall through
            // to creation.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Binds a fresh proxy to the found row by setting Realm and row on proxyState
                // before any setter below uses them.
                obj = new ResidentialSubscriptionContentRealmProxy(realm.schema.getColumnInfo(ResidentialSubscriptionContent.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Chooses how to create the object from the id key: with a JSON null id, with the given id
        // as primary key, or with no key at all.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (ResidentialSubscriptionContentRealmProxy) realm.createObject(ResidentialSubscriptionContent.class, null);
                } else {
                    obj = (ResidentialSubscriptionContentRealmProxy) realm.createObject(ResidentialSubscriptionContent.class, (long) json.getLong("id"));
                }
            } else {
                obj = (ResidentialSubscriptionContentRealmProxy) realm.createObject(ResidentialSubscriptionContent.class);
            }
        }
        // Sets the id on both paths. A present but null id throws, so JSON such as {"id": null}
        // never yields a returned object.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$id((long) json.getLong("id"));
            }
        }
        // The nested object is created or updated with the same update flag, so with update true
        // an existing InternetSpeed row can be reused too. An explicit JSON null clears the link.
        if (json.has("commercialSpeed")) {
            if (json.isNull("commercialSpeed")) {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$commercialSpeed(null);
            } else {
                InternetSpeed commercialSpeedObj = InternetSpeedRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("commercialSpeed"), update);
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$commercialSpeed(commercialSpeedObj);
            }
        }
        // A key that is absent leaves the field unchanged, while an explicit JSON null writes a
        // database null. With update true this lets partial JSON change only the keys it contains.
        if (json.has("interactiveTv")) {
            if (json.isNull("interactiveTv")) {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$interactiveTv(null);
            } else {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$interactiveTv((boolean) json.getBoolean("interactiveTv"));
            }
        }
        // Same absent-versus-null handling as interactiveTv, applied to internet.
        if (json.has("internet")) {
            if (json.isNull("internet")) {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$internet(null);
            } else {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$internet((boolean) json.getBoolean("internet"));
            }
        }
        // Same absent-versus-null handling as interactiveTv, applied to tv.
        if (json.has("tv")) {
            if (json.isNull("tv")) {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$tv(null);
            } else {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$tv((boolean) json.getBoolean("tv"));
            }
        }
        // Same absent-versus-null handling as interactiveTv, applied to voice.
        if (json.has("voice")) {
            if (json.isNull("voice")) {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$voice(null);
            } else {
                ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$voice((boolean) json.getBoolean("voice"));
            }
        }
        // The returned object is managed by the given Realm.
        return obj;
    }

    @SuppressWarnings("cast")
    public static ResidentialSubscriptionContent createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any key is read, so the id is only written once the "id"
        // name comes up in the stream.
        ResidentialSubscriptionContent obj = realm.createObject(ResidentialSubscriptionContent.class);
        // Reads exactly one JSON object. The reader must be positioned at its opening brace and is
        // left just after its closing brace.
        reader.beginObject();
        // Keys are handled in whatever order they appear in the stream.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed with skipValue before throwing, so the reader is not
                // left on the unread value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("commercialSpeed")) {
                // A null nested object is consumed and clears the link. Otherwise the reader is
                // passed on whole, so the nested call reads the complete InternetSpeed object
                // before this loop goes on.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$commercialSpeed(null);
                } else {
                    InternetSpeed commercialSpeedObj = InternetSpeedRealmProxy.createUsingJsonStream(realm, reader);
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$commercialSpeed(commercialSpeedObj);
                }
            } else if (name.equals("interactiveTv")) {
                // Each nullable flag first checks for a null token with peek. nextBoolean is only
                // called on a real boolean value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$interactiveTv(null);
                } else {
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$interactiveTv((boolean) reader.nextBoolean());
                }
            } else if (name.equals("internet")) {
                // Same null-token handling as interactiveTv, applied to internet.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$internet(null);
                } else {
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$internet((boolean) reader.nextBoolean());
                }
            } else if (name.equals("tv")) {
                // Same null-token handling as interactiveTv, applied to tv.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$tv(null);
                } else {
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$tv((boolean) reader.nextBoolean());
                }
            } else if (name.equals("voice")) {
                // Same null-token handling as interactiveTv, applied to voice.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$voice(null);
                } else {
                    ((ResidentialSubscriptionContentRealmProxyInterface) obj).realmSet$voice((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects
                // included, so extra fields in the input do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace and returns the reader to the caller's level.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed object for the given one. The object is passed through when it is already
     * managed by a Realm at this path. Otherwise, with update set and a row with the same id
     * present, that row is overwritten; in all other cases a new row is copied.
     */
    public static ResidentialSubscriptionContent copyOrUpdate(Realm realm, ResidentialSubscriptionContent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects managed by a Realm instance on another thread are rejected before anything else
        // is checked.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching by path means an object from this same file is returned as it is, with no copy
        // and no update.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache holds objects already processed in this call tree, so a shared or cyclic
        // reference resolves to the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ResidentialSubscriptionContent) cachedRealmObject;
        }
        ResidentialSubscriptionContent realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as update and drops to false when no row has the id. For example, with
        // update true and id 42 absent from the table, the object is copied as a new row with key
        // 42.
        if (canUpdate) {
            Table table = realm.getTable(ResidentialSubscriptionContent.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                realmObject = new ResidentialSubscriptionContentRealmProxy(realm.schema.getColumnInfo(ResidentialSubscriptionContent.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // Cached before update recurses into links, so a cycle back to this object finds
                // the proxy instead of looping.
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

    /**
     * Creates a new row keyed by the object's id and copies every field into it. The linked
     * InternetSpeed is resolved through the cache, or copied or updated with the same update flag.
     */
    public static ResidentialSubscriptionContent copy(Realm realm, ResidentialSubscriptionContent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ResidentialSubscriptionContent) cachedRealmObject;
        }
        // The row is created with its primary key set. If that id already exists, failing or not
        // is up to createObject.
        ResidentialSubscriptionContent realmObject = realm.createObject(ResidentialSubscriptionContent.class, ((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$id());
        // The cache entry is added before the link is followed. A cycle that leads back here then
        // returns this object through the cache check above instead of creating a second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$id(((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$id());
        // A null link on the source is written as a null link on the copy, so the copy never
        // points at an older value.
        InternetSpeed commercialSpeedObj = ((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$commercialSpeed();
        if (commercialSpeedObj != null) {
            InternetSpeed cachecommercialSpeed = (InternetSpeed) cache.get(commercialSpeedObj);
            if (cachecommercialSpeed != null) {
                ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$commercialSpeed(cachecommercialSpeed);
            } else {
                ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$commercialSpeed(InternetSpeedRealmProxy.copyOrUpdate(realm, commercialSpeedObj, update, cache));
            }
        } else {
            ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$commercialSpeed(null);
        }
        ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$interactiveTv(((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$interactiveTv());
        ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$internet(((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$internet());
        ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$tv(((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$tv());
        ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$voice(((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$voice());
        // The returned object is the managed proxy, not the plain input.
        return realmObject;
    }

    /**
     * Writes one object straight into native table storage and returns its row index. An existing
     * row with the same id makes it throw a duplicate-primary-key exception instead of updating
     * that row.
     */
    public static long insert(Realm realm, ResidentialSubscriptionContent object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionContent.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionContentColumnInfo columnInfo = (ResidentialSubscriptionContentColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionContent.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // The id is looked up as a primary-key value to find an existing row.
        Long primaryKeyValue = (Long)((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Appends one empty row and writes the id. The other columns are filled in below.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id());
            }
        } else {
            // insert never overwrites an existing row. insertOrUpdate is the variant that reuses
            // the matching row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is recorded before the link is followed, so a reference back to this
        // object gets the index instead of a second insert.
        cache.put(object, rowIndex);
        InternetSpeed commercialSpeedObj = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$commercialSpeed();
        if (commercialSpeedObj != null) {
            // A linked InternetSpeed already in the cache reuses its row index. Otherwise it is
            // inserted now and its new row index is linked.
            Long cachecommercialSpeed = cache.get(commercialSpeedObj);
            if (cachecommercialSpeed == null) {
                cachecommercialSpeed = InternetSpeedRealmProxy.insert(realm, commercialSpeedObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.commercialSpeedIndex, rowIndex, cachecommercialSpeed);
        }
        // A null flag is skipped and not written, because the row has just been added.
        // insertOrUpdate, by contrast, writes the null explicitly.
        Boolean realmGet$interactiveTv = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$interactiveTv();
        if (realmGet$interactiveTv != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.interactiveTvIndex, rowIndex, realmGet$interactiveTv);
        }
        Boolean realmGet$internet = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$internet();
        if (realmGet$internet != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.internetIndex, rowIndex, realmGet$internet);
        }
        Boolean realmGet$tv = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$tv();
        if (realmGet$tv != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.tvIndex, rowIndex, realmGet$tv);
        }
        Boolean realmGet$voice = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$voice();
        if (realmGet$voice != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.voiceIndex, rowIndex, realmGet$voice);
        }
        // Callers such as the link handling in other proxies use this row index to set their own
        // link columns.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, pointer, column info and primary-key column are looked up
     * once, then each object not yet in the cache is inserted with the same duplicate check.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionContent.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionContentColumnInfo columnInfo = (ResidentialSubscriptionContentColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionContent.class);
        long pkColumnIndex = table.getPrimaryKey();
        ResidentialSubscriptionContent object = null;
        while (objects.hasNext()) {
            object = (ResidentialSubscriptionContent) objects.next();
            // Objects already in the cache were inserted earlier in this call tree, possibly
            // through a link, so they are skipped instead of being inserted twice.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = (Long)((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    // A duplicate id throws, which stops the loop at that object.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                InternetSpeed commercialSpeedObj = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$commercialSpeed();
                if (commercialSpeedObj != null) {
                    Long cachecommercialSpeed = cache.get(commercialSpeedObj);
                    if (cachecommercialSpeed == null) {
                        cachecommercialSpeed = InternetSpeedRealmProxy.insert(realm, commercialSpeedObj, cache);
                    }
                    // Same link handling as in the single-object insert, with the row index from
                    // the cache or from a nested insert.
                    table.setLink(columnInfo.commercialSpeedIndex, rowIndex, cachecommercialSpeed);
                }
                Boolean realmGet$interactiveTv = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$interactiveTv();
                if (realmGet$interactiveTv != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.interactiveTvIndex, rowIndex, realmGet$interactiveTv);
                }
                Boolean realmGet$internet = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$internet();
                if (realmGet$internet != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.internetIndex, rowIndex, realmGet$internet);
                }
                Boolean realmGet$tv = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$tv();
                if (realmGet$tv != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.tvIndex, rowIndex, realmGet$tv);
                }
                Boolean realmGet$voice = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$voice();
                if (realmGet$voice != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.voiceIndex, rowIndex, realmGet$voice);
                }
            }
        }
    }

    /**
     * Upsert form of insert: a row with the same id is reused, otherwise a new row is added, and
     * then every column is overwritten. Unlike insert, a null link or null flag is written
     * explicitly, so old values in a reused row are cleared.
     */
    public static long insertOrUpdate(Realm realm, ResidentialSubscriptionContent object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionContent.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionContentColumnInfo columnInfo = (ResidentialSubscriptionContentColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionContent.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Long primaryKeyValue = (Long)((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id());
        }
        // No duplicate check here. A matching row is simply reused and its fields are overwritten
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id());
            }
        }
        // Recorded before the link is followed, for the same cycle reason as in insert.
        cache.put(object, rowIndex);
        InternetSpeed commercialSpeedObj = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$commercialSpeed();
        if (commercialSpeedObj != null) {
            Long cachecommercialSpeed = cache.get(commercialSpeedObj);
            if (cachecommercialSpeed == null) {
                // The nested object is upserted too, so an existing InternetSpeed with the same
                // key is updated instead of rejected.
                cachecommercialSpeed = InternetSpeedRealmProxy.insertOrUpdate(realm, commercialSpeedObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.commercialSpeedIndex, rowIndex, cachecommercialSpeed);
        } else {
            // A reused row may still hold an old link, so a null source link must clear it
            // explicitly.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.commercialSpeedIndex, rowIndex);
        }
        Boolean realmGet$interactiveTv = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$interactiveTv();
        if (realmGet$interactiveTv != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.interactiveTvIndex, rowIndex, realmGet$interactiveTv);
        } else {
            // Writing null explicitly clears a value that the reused row may still hold.
            Table.nativeSetNull(tableNativePtr, columnInfo.interactiveTvIndex, rowIndex);
        }
        Boolean realmGet$internet = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$internet();
        if (realmGet$internet != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.internetIndex, rowIndex, realmGet$internet);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.internetIndex, rowIndex);
        }
        Boolean realmGet$tv = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$tv();
        if (realmGet$tv != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.tvIndex, rowIndex, realmGet$tv);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tvIndex, rowIndex);
        }
        Boolean realmGet$voice = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$voice();
        if (realmGet$voice != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.voiceIndex, rowIndex, realmGet$voice);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.voiceIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object steps. Objects already in the cache are
     * skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionContent.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionContentColumnInfo columnInfo = (ResidentialSubscriptionContentColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionContent.class);
        long pkColumnIndex = table.getPrimaryKey();
        ResidentialSubscriptionContent object = null;
        while (objects.hasNext()) {
            object = (ResidentialSubscriptionContent) objects.next();
            // The cache check makes an object that appears twice in the iterator, or was reached
            // earlier through a link, be written only once.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                Long primaryKeyValue = (Long)((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                InternetSpeed commercialSpeedObj = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$commercialSpeed();
                if (commercialSpeedObj != null) {
                    Long cachecommercialSpeed = cache.get(commercialSpeedObj);
                    if (cachecommercialSpeed == null) {
                        cachecommercialSpeed = InternetSpeedRealmProxy.insertOrUpdate(realm, commercialSpeedObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.commercialSpeedIndex, rowIndex, cachecommercialSpeed);
                } else {
                    // Clears any link the reused row held when the source has none.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.commercialSpeedIndex, rowIndex);
                }
                Boolean realmGet$interactiveTv = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$interactiveTv();
                if (realmGet$interactiveTv != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.interactiveTvIndex, rowIndex, realmGet$interactiveTv);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.interactiveTvIndex, rowIndex);
                }
                Boolean realmGet$internet = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$internet();
                if (realmGet$internet != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.internetIndex, rowIndex, realmGet$internet);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.internetIndex, rowIndex);
                }
                Boolean realmGet$tv = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$tv();
                if (realmGet$tv != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.tvIndex, rowIndex, realmGet$tv);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tvIndex, rowIndex);
                }
                Boolean realmGet$voice = ((ResidentialSubscriptionContentRealmProxyInterface) object).realmGet$voice();
                if (realmGet$voice != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.voiceIndex, rowIndex, realmGet$voice);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.voiceIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy that follows links up to maxDepth levels. A depth above the limit,
     * or a null object, yields null, so with maxDepth 0 a linked object at depth 1 is cut off by
     * this same rule.
     */
    public static ResidentialSubscriptionContent createDetachedCopy(ResidentialSubscriptionContent realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its copy and the smallest depth at which it was
        // reached, so shared objects map to one copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ResidentialSubscriptionContent unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ResidentialSubscriptionContent)cachedObject.object;
            } else {
                // Reached again at a smaller depth than before: the same copy is reused, but its
                // fields are filled again below so links get the larger remaining depth. For
                // example, first seen at depth 2 and now at depth 1 with maxDepth 2, its link at
                // depth 2 is no longer cut off.
                unmanagedObject = (ResidentialSubscriptionContent)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new ResidentialSubscriptionContent();
            // New copies are cached before their link is followed, so a cycle returns this copy
            // instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ResidentialSubscriptionContentRealmProxyInterface) unmanagedObject).realmSet$id(((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmGet$id());
        ((ResidentialSubscriptionContentRealmProxyInterface) unmanagedObject).realmSet$commercialSpeed(InternetSpeedRealmProxy.createDetachedCopy(((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmGet$commercialSpeed(), currentDepth + 1, maxDepth, cache));
        ((ResidentialSubscriptionContentRealmProxyInterface) unmanagedObject).realmSet$interactiveTv(((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmGet$interactiveTv());
        ((ResidentialSubscriptionContentRealmProxyInterface) unmanagedObject).realmSet$internet(((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmGet$internet());
        ((ResidentialSubscriptionContentRealmProxyInterface) unmanagedObject).realmSet$tv(((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmGet$tv());
        ((ResidentialSubscriptionContentRealmProxyInterface) unmanagedObject).realmSet$voice(((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmGet$voice());
        // Only flat values and links are copied, and the returned object is not managed by any
        // Realm.
        return unmanagedObject;
    }

    /**
     * Overwrites the fields of an existing managed row with the values of newObject. The id is not
     * written, because the row was found by that id.
     */
    static ResidentialSubscriptionContent update(Realm realm, ResidentialSubscriptionContent realmObject, ResidentialSubscriptionContent newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InternetSpeed commercialSpeedObj = ((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$commercialSpeed();
        if (commercialSpeedObj != null) {
            InternetSpeed cachecommercialSpeed = (InternetSpeed) cache.get(commercialSpeedObj);
            if (cachecommercialSpeed != null) {
                ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$commercialSpeed(cachecommercialSpeed);
            } else {
                ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$commercialSpeed(InternetSpeedRealmProxy.copyOrUpdate(realm, commercialSpeedObj, true, cache));
            }
        } else {
            ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$commercialSpeed(null);
        }
        ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$interactiveTv(((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$interactiveTv());
        ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$internet(((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$internet());
        ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$tv(((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$tv());
        ((ResidentialSubscriptionContentRealmProxyInterface) realmObject).realmSet$voice(((ResidentialSubscriptionContentRealmProxyInterface) newObject).realmGet$voice());
        // Returns the same managed object it was given.
        return realmObject;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Exposes the Realm and row binding that callers use to attach this proxy, and that other
        // proxies read when they set links.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses only the Realm path, table name and row index, in line with equals, so
        // proxies for the same row hash alike whatever their field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 31-multiplier combination starting from 17. For example, row index 5 with path
        // hash p and table hash t gives 31 * (31 * (31 * 17 + p) + t) + 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves. Small indices
        // such as 5 are kept unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by storage location: same proxy class, same Realm path, same table and same
        // row index. Field values are not compared.
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal. A plain, unmanaged
        // ResidentialSubscriptionContent never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        ResidentialSubscriptionContentRealmProxy aResidentialSubscriptionContent = (ResidentialSubscriptionContentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aResidentialSubscriptionContent.proxyState.getRealm$realm().getPath();
        // Null-tolerant path comparison: two null paths count as equal, one null and one set do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aResidentialSubscriptionContent.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table match, because an index only
        // identifies a row within one table of one file.
        if (proxyState.getRow$realm().getIndex() != aResidentialSubscriptionContent.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
