/*
 * Backs the Discount model with a row of the Realm table class_Discount: each realmGet$ and
 * realmSet$ accessor reads or writes one column of the row held by proxyState, using column
 * indices that DiscountColumnInfo resolves once for the table. The static helpers cover the rest
 * of the table's life. initTable creates the six columns and validateTable checks an existing file
 * against them, returning the column info the accessors rely on. The JSON, copy, insert and
 * detached-copy helpers move data between plain objects, JSON and rows. Wherever they meet the
 * mPrice link, they check the shared cache map first and otherwise hand the linked object to the
 * matching AmountRealmProxy helper with the same map.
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

import nl.belsavo.belstatus.database.model.subscription.Discount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are managed views of one row rather than holders of field values: every override below
 * ignores the Discount fields it inherits and goes through proxyState, so a proxy reflects the
 * row's current contents.
 */
public class DiscountRealmProxy extends Discount
    implements RealmObjectProxy, DiscountRealmProxyInterface {

    /**
     * Holds the position of each Discount column inside the table, so accessors can address cells
     * by number instead of looking names up on every read or write.
     */
    static final class DiscountColumnInfo extends ColumnInfo {

        /**
         * Column positions as found in the table at construction time; they stay fixed for the
         * life of this info object, so a schema change needs a fresh DiscountColumnInfo.
         */
        public final long mDurationIndex;
        public final long mFrequencyIndex;
        public final long discountIdIndex;
        public final long mNameIndex;
        public final long mPriceIndex;
        public final long mVaMoIndex;

        /**
         * Resolves all six columns by name against the given table, using path only for error
         * reporting, and records them both in the typed fields and in the name-to-index map kept
         * by ColumnInfo.
         */
        DiscountColumnInfo(String path, Table table) {
            // Sized for the six columns of the Discount table.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.mDurationIndex = getValidColumnIndex(path, table, "Discount", "mDuration");
            indicesMap.put("mDuration", this.mDurationIndex);
            this.mFrequencyIndex = getValidColumnIndex(path, table, "Discount", "mFrequency");
            indicesMap.put("mFrequency", this.mFrequencyIndex);
            this.discountIdIndex = getValidColumnIndex(path, table, "Discount", "discountId");
            indicesMap.put("discountId", this.discountIdIndex);
            this.mNameIndex = getValidColumnIndex(path, table, "Discount", "mName");
            indicesMap.put("mName", this.mNameIndex);
            this.mPriceIndex = getValidColumnIndex(path, table, "Discount", "mPrice");
            indicesMap.put("mPrice", this.mPriceIndex);
            this.mVaMoIndex = getValidColumnIndex(path, table, "Discount", "mVaMo");
            indicesMap.put("mVaMo", this.mVaMoIndex);

            // Publishes the name lookup to the ColumnInfo base class, which is how code that only
            // knows field names finds these same indices.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared by every accessor; it must be the DiscountColumnInfo for the table this proxy's row
     * lives in, or the indices point at the wrong cells.
     */
    private final DiscountColumnInfo columnInfo;
    /**
     * Carries the Realm instance and the row this proxy is bound to; both are read on every get
     * and set.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns initTable creates; wrapped unmodifiable so
     * callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("mDuration");
        fieldNames.add("mFrequency");
        fieldNames.add("discountId");
        fieldNames.add("mName");
        fieldNames.add("mPrice");
        fieldNames.add("mVaMo");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast requires callers to pass the info built for the Discount table; any other
     * ColumnInfo subtype fails here with a ClassCastException.
     */
    DiscountRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DiscountColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Discount>(Discount.class, this);
    }

    /**
     * Nullable integer column: the null check comes first because getLong on a null cell has no
     * way to signal null, and the boxed Long lets the absence reach the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$mDuration() {
        // Every accessor begins with this check, so reading after the Realm is closed or on the
        // wrong thread fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mDurationIndex)) {
            return null;
        }
        // Widens the stored long into the boxed return type, e.g. a stored 12 comes back as Long
        // 12.
        return (long) proxyState.getRow$realm().getLong(columnInfo.mDurationIndex);
    }

    /**
     * A null argument clears the cell instead of writing a value, matching the nullable column
     * initTable declares for mDuration.
     */
    @Override
    public void realmSet$mDuration(Long value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mDurationIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.mDurationIndex, (long) value);
    }

    /**
     * There is no isNull check here, unlike the Long getters; the string read from the row is
     * returned as it is.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$mFrequency() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mFrequencyIndex);
    }

    /**
     * Null is stored as a null cell, which validateTable allows only because the mFrequency column
     * must be nullable.
     */
    @Override
    public void realmSet$mFrequency(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mFrequencyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mFrequencyIndex, (String) value);
    }

    /**
     * Same null-aware read as mDuration, applied to the discountId column.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$discountId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.discountIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.discountIdIndex);
    }

    /**
     * Writes the id or a null cell; nothing here checks that ids are unique across rows.
     */
    @Override
    public void realmSet$discountId(Long value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discountIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.discountIdIndex, (long) value);
    }

    /**
     * Plain string read of the mName column, returned as it comes from the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$mName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mNameIndex);
    }

    /**
     * Null clears the mName cell; any other string is written as is.
     */
    @Override
    public void realmSet$mName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mNameIndex, (String) value);
    }

    /**
     * A link column stores the target row's index, not the object. The getter first checks for an
     * empty link, then asks the Realm for an Amount bound to the linked row, so each call returns
     * an object obtained from the Realm rather than one kept in a field.
     */
    @Override
    public nl.belsavo.belstatus.database.model.cost.Amount realmGet$mPrice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mPriceIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(nl.belsavo.belstatus.database.model.cost.Amount.class, proxyState.getRow$realm().getLink(columnInfo.mPriceIndex));
    }

    /**
     * Only managed Amount objects of this same Realm can be linked, because the link records a row
     * index that means something only inside that Realm's Amount table.
     */
    @Override
    public void realmSet$mPrice(nl.belsavo.belstatus.database.model.cost.Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null empties the link; the Amount row it pointed to is left in its table.
            proxyState.getRow$realm().nullifyLink(columnInfo.mPriceIndex);
            return;
        }
        // Rejects unmanaged or deleted objects: they have no row index to store.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("\'value\' is not a valid managed object.");
        }
        // Compares Realm instances by identity, so an Amount from another instance is refused even
        // if both point at the same file.
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("\'value\' belongs to a different Realm.");
        }
        // Stores the linked object's row index as the link value.
        proxyState.getRow$realm().setLink(columnInfo.mPriceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Non-null boolean column: no null check is possible or needed, since validateTable insists
     * the column is not nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$mVaMo() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mVaMoIndex);
    }

    /**
     * A primitive cannot be null, so the write needs no null branch.
     */
    @Override
    public void realmSet$mVaMo(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mVaMoIndex, (boolean) value);
    }

    /**
     * Returns the Discount table, creating it with its six columns when it does not exist yet.
     * Column order here fixes the column indices, and it matches FIELD_NAMES, so the two must
     * change together.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // An existing table is returned untouched; its columns are not compared here, which is
        // what validateTable is for.
        if (!transaction.hasTable("class_Discount")) {
            table = transaction.getTable("class_Discount");
            // The third argument marks the column nullable, so mDuration, mFrequency, discountId
            // and mName accept null, while mVaMo is added with false below.
            table.addColumn(RealmFieldType.INTEGER, "mDuration", true);
            table.addColumn(RealmFieldType.STRING, "mFrequency", true);
            table.addColumn(RealmFieldType.INTEGER, "discountId", true);
            table.addColumn(RealmFieldType.STRING, "mName", true);
            // The link column needs its target table to exist first, so the Amount table is
            // initialised before addColumnLink.
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            // Links each Discount row to at most one row of class_Amount.
            table.addColumnLink(RealmFieldType.OBJECT, "mPrice", transaction.getTable("class_Amount"));
            // Not nullable, mirroring the primitive boolean accessors.
            table.addColumn(RealmFieldType.BOOLEAN, "mVaMo", false);
            table.setPrimaryKey("");
        } else {
            table = transaction.getTable("class_Discount");
        }
        return table;
    }

    /**
     * Checks that the stored class_Discount table matches what the accessors expect and returns
     * the column info to use. Any mismatch throws RealmMigrationNeededException carrying the file
     * path, so a wrong schema is caught before any accessor reads a cell.
     */
    public static DiscountColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Discount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Discount' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Discount");
        // A column count other than exactly six fails at once, before individual columns are
        // looked at.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + 6 + " but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects name-to-type pairs for the six columns so the checks below can test presence
        // and type by name regardless of column order.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability and link checks need the
        // resolved column indices.
        final DiscountColumnInfo columnInfo = new DiscountColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("mDuration")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mDuration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The type check runs only after presence is confirmed, so a missing column reports the
        // missing-field message, not a type mismatch.
        if (columnTypes.get("mDuration") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'mDuration' in existing Realm file.");
        }
        // The Long accessors can store null, so a non-nullable column in the file would reject
        // values the model can hold; the file is refused instead.
        if (!table.isColumnNullable(columnInfo.mDurationIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mDuration' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'mDuration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mFrequency")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mFrequency' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mFrequency") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mFrequency' in existing Realm file.");
        }
        // String fields follow the same rule: the column must accept null because
        // realmSet$mFrequency writes null cells.
        if (!table.isColumnNullable(columnInfo.mFrequencyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mFrequency' is required. Either set @Required to field 'mFrequency' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("discountId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'discountId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("discountId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'discountId' in existing Realm file.");
        }
        // Same nullability rule as mDuration, since discountId is also a boxed Long.
        if (!table.isColumnNullable(columnInfo.discountIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'discountId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'discountId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mName' in existing Realm file.");
        }
        // mName must be nullable, like the other string column.
        if (!table.isColumnNullable(columnInfo.mNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mName' is required. Either set @Required to field 'mName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mPrice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // mPrice must be a link to a single object, not a scalar or a list column.
        if (columnTypes.get("mPrice") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'mPrice'");
        }
        // A link can only be validated against a target table that exists in the same file.
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'mPrice'");
        }
        Table table_4 = transaction.getTable("class_Amount");
        // Compares the schema of the table the link actually points to with class_Amount, so a
        // link aimed at a different table with another layout is rejected.
        if (!table.getLinkTarget(columnInfo.mPriceIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'mPrice': '" + table.getLinkTarget(columnInfo.mPriceIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("mVaMo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mVaMo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mVaMo") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'mVaMo' in existing Realm file.");
        }
        // The reverse of the other checks: mVaMo is a primitive boolean, so a nullable column
        // could hold nulls that the getter cannot return, and such a file is refused.
        if (table.isColumnNullable(columnInfo.mVaMoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mVaMo' does support null values in the existing Realm file. Use corresponding boxed type for field 'mVaMo' or migrate using RealmObjectSchema.setNullable().");
        }
        // Only reached when every column passed; callers use this info for all later row access.
        return columnInfo;
    }

    /**
     * Name of the underlying table, the same string used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_Discount";
    }

    /**
     * Returns the shared unmodifiable list, so every caller sees the same six names in column
     * order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new row first, then copies only the keys present in json. An absent key
     * leaves the new row's default, while an explicit JSON null writes null. The update flag is
     * only passed on to the nested Amount call.
     */
    @SuppressWarnings("cast")
    public static nl.belsavo.belstatus.database.model.subscription.Discount createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The object is created before any key is read, so an exception from a later key leaves
        // this row in the Realm with only some fields set.
        nl.belsavo.belstatus.database.model.subscription.Discount obj = realm.createObject(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        // has and isNull are checked separately: a missing key means leave the field alone, but a
        // key mapped to JSON null means store null.
        if (json.has("mDuration")) {
            if (json.isNull("mDuration")) {
                ((DiscountRealmProxyInterface) obj).realmSet$mDuration(null);
            } else {
                ((DiscountRealmProxyInterface) obj).realmSet$mDuration((long) json.getLong("mDuration"));
            }
        }
        if (json.has("mFrequency")) {
            if (json.isNull("mFrequency")) {
                ((DiscountRealmProxyInterface) obj).realmSet$mFrequency(null);
            } else {
                ((DiscountRealmProxyInterface) obj).realmSet$mFrequency((String) json.getString("mFrequency"));
            }
        }
        if (json.has("discountId")) {
            if (json.isNull("discountId")) {
                ((DiscountRealmProxyInterface) obj).realmSet$discountId(null);
            } else {
                ((DiscountRealmProxyInterface) obj).realmSet$discountId((long) json.getLong("discountId"));
            }
        }
        if (json.has("mName")) {
            if (json.isNull("mName")) {
                ((DiscountRealmProxyInterface) obj).realmSet$mName(null);
            } else {
                ((DiscountRealmProxyInterface) obj).realmSet$mName((String) json.getString("mName"));
            }
        }
        if (json.has("mPrice")) {
            if (json.isNull("mPrice")) {
                ((DiscountRealmProxyInterface) obj).realmSet$mPrice(null);
            } else {
                // A nested JSON object becomes its own Amount row, which is then linked through
                // the setter that checks ownership by the same Realm.
                nl.belsavo.belstatus.database.model.cost.Amount mPriceObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mPrice"), update);
                ((DiscountRealmProxyInterface) obj).realmSet$mPrice(mPriceObj);
            }
        }
        // Unlike the nullable fields, mVaMo has no null to store, so an explicit JSON null is
        // turned into an exception instead of a default.
        if (json.has("mVaMo")) {
            if (json.isNull("mVaMo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mVaMo' to null.");
            } else {
                ((DiscountRealmProxyInterface) obj).realmSet$mVaMo((boolean) json.getBoolean("mVaMo"));
            }
        }
        return obj;
    }

    /**
     * Streaming counterpart of the JSONObject reader: it consumes exactly one JSON object from
     * reader, setting fields as their names appear. The last occurrence of a repeated key wins
     * because each one writes again.
     */
    @SuppressWarnings("cast")
    public static nl.belsavo.belstatus.database.model.subscription.Discount createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // As with the JSONObject version, the row exists before parsing, so a malformed stream
        // leaves it partly filled.
        nl.belsavo.belstatus.database.model.subscription.Discount obj = realm.createObject(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        // The reader must be positioned at the start of an object; otherwise beginObject throws
        // before any field is read.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mDuration")) {
                // A null token still has to be consumed with skipValue, or the next nextName call
                // would find the reader out of step.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DiscountRealmProxyInterface) obj).realmSet$mDuration(null);
                } else {
                    ((DiscountRealmProxyInterface) obj).realmSet$mDuration((long) reader.nextLong());
                }
            } else if (name.equals("mFrequency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DiscountRealmProxyInterface) obj).realmSet$mFrequency(null);
                } else {
                    ((DiscountRealmProxyInterface) obj).realmSet$mFrequency((String) reader.nextString());
                }
            } else if (name.equals("discountId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DiscountRealmProxyInterface) obj).realmSet$discountId(null);
                } else {
                    ((DiscountRealmProxyInterface) obj).realmSet$discountId((long) reader.nextLong());
                }
            } else if (name.equals("mName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DiscountRealmProxyInterface) obj).realmSet$mName(null);
                } else {
                    ((DiscountRealmProxyInterface) obj).realmSet$mName((String) reader.nextString());
                }
            } else if (name.equals("mPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DiscountRealmProxyInterface) obj).realmSet$mPrice(null);
                } else {
                    // The nested reader call consumes the whole mPrice object, leaving this loop
                    // positioned at the next name.
                    nl.belsavo.belstatus.database.model.cost.Amount mPriceObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((DiscountRealmProxyInterface) obj).realmSet$mPrice(mPriceObj);
                }
            } else if (name.equals("mVaMo")) {
                // The null token is skipped before throwing, though the exception still ends
                // parsing of this object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mVaMo' to null.");
                } else {
                    ((DiscountRealmProxyInterface) obj).realmSet$mVaMo((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are tolerated.
                reader.skipValue();
            }
        }
        // Closes the object opened above; the reader is left just past it for any caller reading
        // further.
        reader.endObject();
        return obj;
    }

    /**
     * Entry point for copying an object into realm. Objects already managed by a Realm on the same
     * file come back unchanged, objects seen earlier in this copy come back from cache, and
     * anything else goes to copy.
     */
    public static nl.belsavo.belstatus.database.model.subscription.Discount copyOrUpdate(Realm realm, nl.belsavo.belstatus.database.model.subscription.Discount object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Managed objects are tied to their own thread's Realm instance, so reading them from
        // another thread's copy is refused outright.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching is by file path, so an object already stored in this same file is returned as
        // it is and no new row is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache covers objects reached more than once while copying one graph, e.g. the same
        // Discount referenced twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (nl.belsavo.belstatus.database.model.subscription.Discount) cachedRealmObject;
        }
        // copy repeats the cache lookup itself, so it is also safe to call directly.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and writes each field from newObject into it. The new object is put into
     * the cache before the fields are copied, so a cycle leading back to newObject finds that
     * entry instead of creating another row.
     */
    public static nl.belsavo.belstatus.database.model.subscription.Discount copy(Realm realm, nl.belsavo.belstatus.database.model.subscription.Discount newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (nl.belsavo.belstatus.database.model.subscription.Discount) cachedRealmObject;
        } else {
            nl.belsavo.belstatus.database.model.subscription.Discount realmObject = realm.createObject(nl.belsavo.belstatus.database.model.subscription.Discount.class);
            // This registration must precede the mPrice copy below, or a graph that refers back to
            // this Discount would loop.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((DiscountRealmProxyInterface) realmObject).realmSet$mDuration(((DiscountRealmProxyInterface) newObject).realmGet$mDuration());
            ((DiscountRealmProxyInterface) realmObject).realmSet$mFrequency(((DiscountRealmProxyInterface) newObject).realmGet$mFrequency());
            ((DiscountRealmProxyInterface) realmObject).realmSet$discountId(((DiscountRealmProxyInterface) newObject).realmGet$discountId());
            ((DiscountRealmProxyInterface) realmObject).realmSet$mName(((DiscountRealmProxyInterface) newObject).realmGet$mName());
            // The linked Amount goes through the same cache, so two Discounts sharing one
            // unmanaged Amount end up linking to one copied row.
            nl.belsavo.belstatus.database.model.cost.Amount mPriceObj = ((DiscountRealmProxyInterface) newObject).realmGet$mPrice();
            if (mPriceObj != null) {
                nl.belsavo.belstatus.database.model.cost.Amount cachemPrice = (nl.belsavo.belstatus.database.model.cost.Amount) cache.get(mPriceObj);
                // A cached hit is already a managed copy in this Realm and can be linked directly.
                if (cachemPrice != null) {
                    ((DiscountRealmProxyInterface) realmObject).realmSet$mPrice(cachemPrice);
                } else {
                    ((DiscountRealmProxyInterface) realmObject).realmSet$mPrice(AmountRealmProxy.copyOrUpdate(realm, mPriceObj, update, cache));
                }
            } else {
                ((DiscountRealmProxyInterface) realmObject).realmSet$mPrice(null);
            }
            ((DiscountRealmProxyInterface) realmObject).realmSet$mVaMo(((DiscountRealmProxyInterface) newObject).realmGet$mVaMo());
            // The returned object is the managed proxy, not newObject; callers must use this value
            // for further changes.
            return realmObject;
        }
    }

    /**
     * Writes object as a new row through the native table calls, bypassing the proxy accessors on
     * the target side, and returns the new row's index. Null Long and String values are skipped,
     * so those cells keep whatever a fresh row holds.
     */
    public static long insert(Realm realm, nl.belsavo.belstatus.database.model.subscription.Discount object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        long tableNativePtr = table.getNativeTablePointer();
        DiscountColumnInfo columnInfo = (DiscountColumnInfo) realm.schema.getColumnInfo(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        // Appends exactly one empty row; its index is where every value below is written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Recorded before the link is followed, so an object graph that leads back here reuses
        // this row index.
        cache.put(object, rowIndex);
        Long maybemDuration = ((DiscountRealmProxyInterface) object).realmGet$mDuration();
        // A null value leaves the cell as it was in the new row; only insertOrUpdate writes
        // explicit nulls.
        if (maybemDuration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mDurationIndex, rowIndex, maybemDuration);
        }
        String maybemFrequency = ((DiscountRealmProxyInterface) object).realmGet$mFrequency();
        if (maybemFrequency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mFrequencyIndex, rowIndex, maybemFrequency);
        }
        Long maybediscountId = ((DiscountRealmProxyInterface) object).realmGet$discountId();
        if (maybediscountId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.discountIdIndex, rowIndex, maybediscountId);
        }
        String maybemName = ((DiscountRealmProxyInterface) object).realmGet$mName();
        if (maybemName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mNameIndex, rowIndex, maybemName);
        }
        // Uses the row already inserted for this Amount if the cache has one; otherwise the Amount
        // is inserted now and its row index is linked.
        nl.belsavo.belstatus.database.model.cost.Amount mPriceObj = ((DiscountRealmProxyInterface) object).realmGet$mPrice();
        if (mPriceObj != null) {
            Long cachemPrice = cache.get(mPriceObj);
            if (cachemPrice == null) {
                cachemPrice = AmountRealmProxy.insert(realm, mPriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mPriceIndex, rowIndex, cachemPrice);
        }
        // Written unconditionally since a primitive boolean is never null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mVaMoIndex, rowIndex, ((DiscountRealmProxyInterface) object).realmGet$mVaMo());
        return rowIndex;
    }

    /**
     * Bulk version of insert. It looks up the table and column info once and then inserts each
     * object that the cache does not already hold, so repeats in the iterator or objects inserted
     * through links earlier are written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        long tableNativePtr = table.getNativeTablePointer();
        DiscountColumnInfo columnInfo = (DiscountColumnInfo) realm.schema.getColumnInfo(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        nl.belsavo.belstatus.database.model.subscription.Discount object = null;
        while (objects.hasNext()) {
            object = (nl.belsavo.belstatus.database.model.subscription.Discount) objects.next();
            // Objects already in the cache are skipped silently, e.g. an iterator yielding the
            // same Discount twice adds one row.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Long maybemDuration = ((DiscountRealmProxyInterface) object).realmGet$mDuration();
                if (maybemDuration != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mDurationIndex, rowIndex, maybemDuration);
                }
                String maybemFrequency = ((DiscountRealmProxyInterface) object).realmGet$mFrequency();
                if (maybemFrequency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mFrequencyIndex, rowIndex, maybemFrequency);
                }
                Long maybediscountId = ((DiscountRealmProxyInterface) object).realmGet$discountId();
                if (maybediscountId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.discountIdIndex, rowIndex, maybediscountId);
                }
                String maybemName = ((DiscountRealmProxyInterface) object).realmGet$mName();
                if (maybemName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mNameIndex, rowIndex, maybemName);
                }
                nl.belsavo.belstatus.database.model.cost.Amount mPriceObj = ((DiscountRealmProxyInterface) object).realmGet$mPrice();
                if (mPriceObj != null) {
                    Long cachemPrice = cache.get(mPriceObj);
                    if (cachemPrice == null) {
                        cachemPrice = AmountRealmProxy.insert(realm, mPriceObj, cache);
                    }
                    // This path links through the Table object, while the single insert uses the
                    // static native call; both take the column, row and target row index.
                    table.setLink(columnInfo.mPriceIndex, rowIndex, cachemPrice);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mVaMoIndex, rowIndex, ((DiscountRealmProxyInterface) object).realmGet$mVaMo());
            }
        }
    }

    /**
     * Like insert, appends a new row, but every nullable field is written explicitly, with null
     * becoming a null cell and a null mPrice becoming an empty link. The linked Amount goes
     * through AmountRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, nl.belsavo.belstatus.database.model.subscription.Discount object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        long tableNativePtr = table.getNativeTablePointer();
        DiscountColumnInfo columnInfo = (DiscountColumnInfo) realm.schema.getColumnInfo(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        // A fresh row is appended on every call; no existing row is searched for.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Long maybemDuration = ((DiscountRealmProxyInterface) object).realmGet$mDuration();
        if (maybemDuration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mDurationIndex, rowIndex, maybemDuration);
        } else {
            // Writing null explicitly makes the cell's final state depend only on the object, not
            // on what a new row starts with.
            Table.nativeSetNull(tableNativePtr, columnInfo.mDurationIndex, rowIndex);
        }
        String maybemFrequency = ((DiscountRealmProxyInterface) object).realmGet$mFrequency();
        if (maybemFrequency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mFrequencyIndex, rowIndex, maybemFrequency);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mFrequencyIndex, rowIndex);
        }
        Long maybediscountId = ((DiscountRealmProxyInterface) object).realmGet$discountId();
        if (maybediscountId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.discountIdIndex, rowIndex, maybediscountId);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discountIdIndex, rowIndex);
        }
        String maybemName = ((DiscountRealmProxyInterface) object).realmGet$mName();
        if (maybemName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mNameIndex, rowIndex, maybemName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mNameIndex, rowIndex);
        }
        nl.belsavo.belstatus.database.model.cost.Amount mPriceObj = ((DiscountRealmProxyInterface) object).realmGet$mPrice();
        if (mPriceObj != null) {
            Long cachemPrice = cache.get(mPriceObj);
            if (cachemPrice == null) {
                cachemPrice = AmountRealmProxy.insertOrUpdate(realm, mPriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mPriceIndex, rowIndex, cachemPrice);
        } else {
            // Clears the link column when the object has no mPrice.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mPriceIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mVaMoIndex, rowIndex, ((DiscountRealmProxyInterface) object).realmGet$mVaMo());
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate: one table and column-info lookup, then the same per-field writes as the
     * single version for each object not already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        long tableNativePtr = table.getNativeTablePointer();
        DiscountColumnInfo columnInfo = (DiscountColumnInfo) realm.schema.getColumnInfo(nl.belsavo.belstatus.database.model.subscription.Discount.class);
        nl.belsavo.belstatus.database.model.subscription.Discount object = null;
        while (objects.hasNext()) {
            object = (nl.belsavo.belstatus.database.model.subscription.Discount) objects.next();
            // Cached objects are skipped, so each distinct object gets at most one row per call
            // sharing this cache.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Long maybemDuration = ((DiscountRealmProxyInterface) object).realmGet$mDuration();
                if (maybemDuration != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mDurationIndex, rowIndex, maybemDuration);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mDurationIndex, rowIndex);
                }
                String maybemFrequency = ((DiscountRealmProxyInterface) object).realmGet$mFrequency();
                if (maybemFrequency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mFrequencyIndex, rowIndex, maybemFrequency);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mFrequencyIndex, rowIndex);
                }
                Long maybediscountId = ((DiscountRealmProxyInterface) object).realmGet$discountId();
                if (maybediscountId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.discountIdIndex, rowIndex, maybediscountId);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.discountIdIndex, rowIndex);
                }
                String maybemName = ((DiscountRealmProxyInterface) object).realmGet$mName();
                if (maybemName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mNameIndex, rowIndex, maybemName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mNameIndex, rowIndex);
                }
                nl.belsavo.belstatus.database.model.cost.Amount mPriceObj = ((DiscountRealmProxyInterface) object).realmGet$mPrice();
                if (mPriceObj != null) {
                    Long cachemPrice = cache.get(mPriceObj);
                    if (cachemPrice == null) {
                        cachemPrice = AmountRealmProxy.insertOrUpdate(realm, mPriceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mPriceIndex, rowIndex, cachemPrice);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mPriceIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mVaMoIndex, rowIndex, ((DiscountRealmProxyInterface) object).realmGet$mVaMo());
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Discount, following links down to maxDepth. The cache
     * records, for each source object, its copy and the smallest depth at which it was copied, so
     * an object reached again at a shallower depth is filled in again. For example, with maxDepth
     * 0 the Discount itself is copied at depth 0, but the nested Amount call runs at depth 1,
     * returns null, and leaves mPrice null in the copy.
     */
    public static nl.belsavo.belstatus.database.model.subscription.Discount createDetachedCopy(nl.belsavo.belstatus.database.model.subscription.Discount realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or when there is nothing to copy, the caller gets null in place of
        // a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        nl.belsavo.belstatus.database.model.subscription.Discount unmanagedObject = null;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // A copy made at the same or a shallower depth already went at least this deep, so it
            // is returned as is, e.g. cached at depth 1 and reached again at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (nl.belsavo.belstatus.database.model.subscription.Discount)cachedObject.object;
            } else {
                // Reached now at a shallower depth than before, so the existing copy is reused and
                // its fields are rewritten below, letting links go deeper than the earlier pass
                // allowed.
                unmanagedObject = (nl.belsavo.belstatus.database.model.subscription.Discount)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a plain Discount is created and cached with its depth before its links
            // are followed, so a cycle back to it finds the entry.
            unmanagedObject = new nl.belsavo.belstatus.database.model.subscription.Discount();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((DiscountRealmProxyInterface) unmanagedObject).realmSet$mDuration(((DiscountRealmProxyInterface) realmObject).realmGet$mDuration());
        ((DiscountRealmProxyInterface) unmanagedObject).realmSet$mFrequency(((DiscountRealmProxyInterface) realmObject).realmGet$mFrequency());
        ((DiscountRealmProxyInterface) unmanagedObject).realmSet$discountId(((DiscountRealmProxyInterface) realmObject).realmGet$discountId());
        ((DiscountRealmProxyInterface) unmanagedObject).realmSet$mName(((DiscountRealmProxyInterface) realmObject).realmGet$mName());

        // Deep copy of mPrice
        ((DiscountRealmProxyInterface) unmanagedObject).realmSet$mPrice(AmountRealmProxy.createDetachedCopy(((DiscountRealmProxyInterface) realmObject).realmGet$mPrice(), currentDepth + 1, maxDepth, cache));
        ((DiscountRealmProxyInterface) unmanagedObject).realmSet$mVaMo(((DiscountRealmProxyInterface) realmObject).realmGet$mVaMo());
        // The result is unmanaged: later changes to it do not reach the Realm until it is copied
        // back in.
        return unmanagedObject;
    }

    /**
     * Gives other Realm code access to this proxy's Realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the triple of file path, table name and row index, not the field values, so two
     * proxies for the same row hash alike. The row index is folded into 32 bits by XOR with its
     * high half: 5 stays 5, while 4294967297 becomes 4294967297 ^ 1 = 4294967296, whose int cast
     * is 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name adds 0 at its step instead of
        // throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Matches hashCode: two proxies are equal when they are of the same class and point at the
     * same row of the same table in the same file, whatever their current field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means only another DiscountRealmProxy can
        // be equal, never a plain unmanaged Discount.
        if (o == null || getClass() != o.getClass()) return false;

        DiscountRealmProxy aDiscount = (DiscountRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDiscount.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDiscount.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after path and table agree, since a row index only identifies a row within
        // one table.
        if (proxyState.getRow$realm().getIndex() != aDiscount.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
