/*
 * Backs a persisted Invoices record with one row of the Realm table class_Invoices. Each accessor
 * checks that the owning Realm is still usable, then reads or writes its column by a position that
 * InvoicesColumnInfo resolved once. The schema has an int id column (primary key, search-indexed),
 * a list link to Invoice rows and two single links to Amount rows; initTable creates it and
 * validateTable checks an existing file against it. The static helpers build or fill rows from
 * JSON, copy unmanaged objects in (copyOrUpdate, copy, update), bulk-write them through native
 * calls (insert, insertOrUpdate) or copy managed ones out (createDetachedCopy), handing linked
 * objects to InvoiceRealmProxy and AmountRealmProxy. Each helper passes an identity cache through
 * the recursion, so a shared or cyclic object is written or copied once.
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

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.invoices.Invoice;
import nl.belsavo.belstatus.database.model.invoices.Invoices;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance is usable only after its ProxyState has been given both a Realm and a row, as
 * createOrUpdateUsingJsonObject and copyOrUpdate do right after construction. Every accessor below
 * reads both of them.
 */
public class InvoicesRealmProxy extends Invoices
    implements RealmObjectProxy, InvoicesRealmProxyInterface {

    /**
     * Resolves the position of each of the four columns in the table once, so accessors index by
     * number rather than looking up names on every call.
     */
    static final class InvoicesColumnInfo extends ColumnInfo {

        /**
         * Column positions for id, the invoices list and the two Amount links. They are final and
         * fixed for the life of this info object, which the schema shares with every proxy it
         * builds.
         */
        public final long idIndex;
        public final long invoicesIndex;
        public final long totalOpenAmountIndex;
        public final long totalOverdueAmountIndex;

        InvoicesColumnInfo(String path, Table table) {
            // Initial capacity 4 matches the four fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.idIndex = getValidColumnIndex(path, table, "Invoices", "id");
            indicesMap.put("id", this.idIndex);
            this.invoicesIndex = getValidColumnIndex(path, table, "Invoices", "invoices");
            indicesMap.put("invoices", this.invoicesIndex);
            this.totalOpenAmountIndex = getValidColumnIndex(path, table, "Invoices", "totalOpenAmount");
            indicesMap.put("totalOpenAmount", this.totalOpenAmountIndex);
            this.totalOverdueAmountIndex = getValidColumnIndex(path, table, "Invoices", "totalOverdueAmount");
            indicesMap.put("totalOverdueAmount", this.totalOverdueAmountIndex);

            // Registers the name-to-position map with the ColumnInfo base, so a lookup by field
            // name gives the same positions as the fields above.
            setIndicesMap(indicesMap);
        }

    }
    /**
     * Column positions shared from the schema. The constructor casts them to InvoicesColumnInfo,
     * so passing any other ColumnInfo subtype throws ClassCastException there.
     */
    private final InvoicesColumnInfo columnInfo;
    /**
     * Holds the Realm and row this object is bound to. The constructor creates it empty and the
     * static helpers set both afterwards.
     */
    private final ProxyState proxyState;
    /**
     * Lazily built wrapper over the row's invoices link list. It is kept after the first read, so
     * later reads return this same RealmList instance.
     */
    private RealmList<Invoice> invoicesRealmList;

    /**
     * Field names in schema order, exposed read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("invoices");
        fieldNames.add("totalOpenAmount");
        fieldNames.add("totalOverdueAmount");
        // Wrapped as unmodifiable, so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Leaves the Realm and row unset; a caller must set both on proxyState before any accessor
     * runs.
     */
    InvoicesRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (InvoicesColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Invoices>(Invoices.class, this);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        // Each accessor checks the owning Realm first, before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer; the cast narrows it back to the int type of the
        // field.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widened to long because the row stores integers as 64-bit values.
        proxyState.getRow$realm().setLong(columnInfo.idIndex, (long) value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<Invoice> realmGet$invoices() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (invoicesRealmList != null) {
            return invoicesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.invoicesIndex);
            invoicesRealmList = new RealmList<Invoice>(Invoice.class, linkView, proxyState.getRealm$realm());
            return invoicesRealmList;
        }
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$invoices(RealmList<Invoice> value) {
        // Replaces the whole list. The existing links are cleared first, so a null value leaves
        // the list empty rather than unchanged.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.invoicesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be a valid managed object of this exact Realm instance. The check
        // compares references, so another instance open on the same file is rejected too. A
        // rejected element throws after the clear and after any earlier adds, so the list then
        // holds only the elements before it.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link list stores the row index of each target Invoice row.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Amount realmGet$totalOpenAmount() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link gives a null Amount; otherwise the target row index is turned into an Amount
        // object through the Realm.
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalOpenAmountIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalOpenAmountIndex));
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$totalOpenAmount(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null clears the link instead of pointing it at a row.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalOpenAmountIndex);
            return;
        }
        // Only a valid managed Amount from this same Realm instance can be linked, because the
        // link stores its row index, which has meaning only in this Realm.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target row's index in the link column.
        proxyState.getRow$realm().setLink(columnInfo.totalOpenAmountIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    @Override
    public Amount realmGet$totalOverdueAmount() {
        proxyState.getRealm$realm().checkIfValid();
        // Same lookup as totalOpenAmount, on the overdue column.
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalOverdueAmountIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalOverdueAmountIndex));
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$totalOverdueAmount(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        // Same rules as the open-amount setter: null clears the link, and a non-null value must be
        // managed by this Realm instance.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalOverdueAmountIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.totalOverdueAmountIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Exposes the binding, so other proxies and the helpers can reach this object's Realm and
        // row, for example for the same-Realm checks in the setters.
        return proxyState;
    }

    /**
     * Creates class_Invoices with its four columns if it is absent, and returns the table in both
     * cases. Each link target table is created first through the other proxy's initTable when it
     * is missing, because addColumnLink needs the target table to exist.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_Invoices")) {
            Table table = transaction.getTable("class_Invoices");
            // false makes id non-nullable, in line with the primitive int field.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            if (!transaction.hasTable("class_Invoice")) {
                InvoiceRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "invoices", transaction.getTable("class_Invoice"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "totalOpenAmount", transaction.getTable("class_Amount"));
            // By this point class_Amount exists from the step above, so this check finds it and
            // creates nothing.
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "totalOverdueAmount", transaction.getTable("class_Amount"));
            // id gets a search index and becomes the primary key. The lookups by id in the JSON,
            // copy and insert helpers rely on both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned as it is; its columns are not checked here, which is
        // validateTable's job.
        return transaction.getTable("class_Invoices");
    }

    /**
     * Checks an existing class_Invoices table against the expected schema and returns the resolved
     * column positions. Any mismatch throws RealmMigrationNeededException carrying the file path.
     * The exception is a null stored in a nullable id column, which throws IllegalStateException
     * instead.
     */
    public static InvoicesColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Invoices")) {
            throw new RealmMigrationNeededException(transaction.getPath(),"The 'Invoices' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Invoices");
        // The count must be exactly 4, so an extra column fails just as a missing one does.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        // Maps each column name to its type, so every field can be checked by name below, whatever
        // order the columns are in.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built after the count check and before the per-field checks, so their index-based calls
        // such as isColumnNullable and getLinkTarget have positions to use.
        final InvoicesColumnInfo columnInfo = new InvoicesColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id column is accepted only when no row holds null in it. The field is a
        // primitive int and cannot hold null.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            if (table.findFirstNull(columnInfo.idIndex) != io.realm.internal.Table.NO_MATCH) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
            }
        }
        // id must be the primary key and must also carry a search index, matching what initTable
        // sets up.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The invoices field must be a LIST column linking to a table with the same schema as
        // class_Invoice.
        if (!columnTypes.containsKey("invoices")) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'invoices'");
        }
        if (columnTypes.get("invoices") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'Invoice' for field 'invoices'");
        }
        if (!transaction.hasTable("class_Invoice")) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Missing class 'class_Invoice' for field 'invoices'");
        }
        Table table_0 = transaction.getTable("class_Invoice");
        // Compares the schema of the table the column actually points at with class_Invoice, so a
        // list that links to a different class fails here.
        if (!table.getLinkTarget(columnInfo.invoicesIndex).hasSameSchema(table_0)) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Invalid RealmList type for field 'invoices': '" + table.getLinkTarget(columnInfo.invoicesIndex).getName() + "' expected - was '" + table_0.getName() + "'");
        }
        // Each Amount link is checked on its own: it must be an OBJECT column whose target has the
        // same schema as class_Amount.
        if (!columnTypes.containsKey("totalOpenAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'totalOpenAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalOpenAmount") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'Amount' for field 'totalOpenAmount'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Missing class 'class_Amount' for field 'totalOpenAmount'");
        }
        Table table_1 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.totalOpenAmountIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Invalid RealmObject for field 'totalOpenAmount': '" + table.getLinkTarget(columnInfo.totalOpenAmountIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        // Same checks as for totalOpenAmount, on the overdue column.
        if (!columnTypes.containsKey("totalOverdueAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'totalOverdueAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalOverdueAmount") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'Amount' for field 'totalOverdueAmount'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Missing class 'class_Amount' for field 'totalOverdueAmount'");
        }
        Table table_2 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.totalOverdueAmountIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(),"Invalid RealmObject for field 'totalOverdueAmount': '" + table.getLinkTarget(columnInfo.totalOverdueAmountIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        // Reached only when every check has passed; the returned positions are the ones the
        // accessors use.
        return columnInfo;
    }

    /**
     * Name of the backing table, with the class_ prefix used for every table name in this file.
     */
    public static String getTableName() {
        return "class_Invoices";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed Invoices from a JSONObject. It creates rows through the Realm,
     * so it needs an open write transaction, as other Realm writes do.
     */
    @SuppressWarnings("cast")
    public static Invoices createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Invoices obj = null;
        // With update true, a row whose id equals the JSON id is reused. For example, {"id": 7}
        // with an existing row of id 7 binds a new proxy to that row instead of creating a new
        // one.
        if (update) {
            Table table = realm.getTable(Invoices.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // The proxy is bound by hand here, with its Realm and row set right after
            // construction, as the constructor leaves both unset.
            if (rowIndex != Table.NO_MATCH) {
                obj = new io.realm.InvoicesRealmProxy(realm.schema.getColumnInfo(Invoices.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // When no row matched, or update is false, a new object is created, passing the JSON id as
        // its primary key when the key is present.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.InvoicesRealmProxy) realm.createObject(Invoices.class, null);
                } else {
                    obj = (io.realm.InvoicesRealmProxy) realm.createObject(Invoices.class, (int) json.getInt("id"));
                }
            } else {
                obj = (io.realm.InvoicesRealmProxy) realm.createObject(Invoices.class);
            }
        }
        // id is written again after creation, and a JSON null id throws at this point.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((InvoicesRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // Only keys present in the JSON are touched, so fields that are absent keep their current
        // values on an updated row.
        if (json.has("invoices")) {
            // A JSON null list empties the row's list through the setter.
            if (json.isNull("invoices")) {
                ((InvoicesRealmProxyInterface) obj).realmSet$invoices(null);
            } else {
                ((InvoicesRealmProxyInterface) obj).realmGet$invoices().clear();
                // The list was cleared first and is rebuilt from the array. Each element is
                // created or updated by InvoiceRealmProxy with the same update flag, so an update
                // also reuses matching Invoice rows.
                JSONArray array = json.getJSONArray("invoices");
                for (int i = 0; i < array.length(); i++) {
                    Invoice item = InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((InvoicesRealmProxyInterface) obj).realmGet$invoices().add(item);
                }
            }
        }
        if (json.has("totalOpenAmount")) {
            if (json.isNull("totalOpenAmount")) {
                ((InvoicesRealmProxyInterface) obj).realmSet$totalOpenAmount(null);
            } else {
                // The nested Amount is created or updated through the same kind of call, then
                // linked.
                Amount totalOpenAmountObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totalOpenAmount"), update);
                ((InvoicesRealmProxyInterface) obj).realmSet$totalOpenAmount(totalOpenAmountObj);
            }
        }
        if (json.has("totalOverdueAmount")) {
            if (json.isNull("totalOverdueAmount")) {
                ((InvoicesRealmProxyInterface) obj).realmSet$totalOverdueAmount(null);
            } else {
                // Same handling as totalOpenAmount.
                Amount totalOverdueAmountObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totalOverdueAmount"), update);
                ((InvoicesRealmProxyInterface) obj).realmSet$totalOverdueAmount(totalOverdueAmountObj);
            }
        }
        // The returned object is either the proxy bound to a reused row or the object createObject
        // returned.
        return obj;
    }

    /**
     * Streams one JSON object into a new managed Invoices; the object is created before any field
     * is read.
     */
    @SuppressWarnings("cast")
    public static Invoices createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Invoices obj = realm.createObject(Invoices.class);
        reader.beginObject();
        // Fields may come in any order. Names other than the four fields are skipped with
        // skipValue, so extra keys are ignored.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null token before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((InvoicesRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("invoices")) {
                // A null list is consumed and the links cleared. Otherwise each item is appended
                // to the new object's list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvoicesRealmProxyInterface) obj).realmSet$invoices(null);
                } else {
                    // Each array element is read as a whole Invoice object by InvoiceRealmProxy,
                    // which consumes it from the same reader, so the loop ends at the closing
                    // bracket.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Invoice item = InvoiceRealmProxy.createUsingJsonStream(realm, reader);
                        ((InvoicesRealmProxyInterface) obj).realmGet$invoices().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("totalOpenAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvoicesRealmProxyInterface) obj).realmSet$totalOpenAmount(null);
                } else {
                    // The nested object is read from the same reader and then linked.
                    Amount totalOpenAmountObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((InvoicesRealmProxyInterface) obj).realmSet$totalOpenAmount(totalOpenAmountObj);
                }
            } else if (name.equals("totalOverdueAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InvoicesRealmProxyInterface) obj).realmSet$totalOverdueAmount(null);
                } else {
                    Amount totalOverdueAmountObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((InvoicesRealmProxyInterface) obj).realmSet$totalOverdueAmount(totalOverdueAmountObj);
                }
            } else {
                // Skips the whole value, nested objects and arrays included, so the reader moves
                // on to the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed Invoices for the given object. That is the object itself if a Realm on the
     * same path already manages it, the cached result if it was already copied in this pass, an
     * existing row updated in place when update is true and a row with the same id exists, and a
     * new copy otherwise.
     */
    public static Invoices copyOrUpdate(Realm realm, Invoices object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects managed by a Realm on another thread are rejected before any other check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managing Realm with the same file path counts as this Realm, so the object is returned
        // without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source object to its managed counterpart. It keeps repeated or
        // cyclic references from being copied twice and ends the recursion.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Invoices) cachedRealmObject;
        } else {
            Invoices realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Invoices.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up an existing row by id. The proxy bound to it is cached before update
                // runs, so nested references back to this object reuse it.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((InvoicesRealmProxyInterface) object).realmGet$id());
                if (rowIndex != Table.NO_MATCH) {
                    realmObject = new io.realm.InvoicesRealmProxy(realm.schema.getColumnInfo(Invoices.class));
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No row has that id, so the code falls through to copy even though update was
                    // requested.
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
     * Creates a new row with newObject's id as primary key and copies each field into it,
     * recursing into linked objects.
     */
    public static Invoices copy(Realm realm, Invoices newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Invoices) cachedRealmObject;
        } else {
            Invoices realmObject = realm.createObject(Invoices.class, ((InvoicesRealmProxyInterface) newObject).realmGet$id());
            // Cached right after creation, so a nested object that links back to newObject gets
            // this row rather than a second copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((InvoicesRealmProxyInterface) realmObject).realmSet$id(((InvoicesRealmProxyInterface) newObject).realmGet$id());

            // A null source list leaves the new row's list empty.
            RealmList<Invoice> invoicesList = ((InvoicesRealmProxyInterface) newObject).realmGet$invoices();
            if (invoicesList != null) {
                RealmList<Invoice> invoicesRealmList = ((InvoicesRealmProxyInterface) realmObject).realmGet$invoices();
                for (int i = 0; i < invoicesList.size(); i++) {
                    Invoice invoicesItem = invoicesList.get(i);
                    // Items already copied in this pass are linked as they are; the others go
                    // through InvoiceRealmProxy.copyOrUpdate with the same update flag.
                    Invoice cacheinvoices = (Invoice) cache.get(invoicesItem);
                    if (cacheinvoices != null) {
                        invoicesRealmList.add(cacheinvoices);
                    } else {
                        invoicesRealmList.add(InvoiceRealmProxy.copyOrUpdate(realm, invoicesList.get(i), update, cache));
                    }
                }
            }

            // A null source Amount sets a null link; a non-null one is reused from the cache or
            // copied.
            Amount totalOpenAmountObj = ((InvoicesRealmProxyInterface) newObject).realmGet$totalOpenAmount();
            if (totalOpenAmountObj != null) {
                Amount cachetotalOpenAmount = (Amount) cache.get(totalOpenAmountObj);
                if (cachetotalOpenAmount != null) {
                    ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(cachetotalOpenAmount);
                } else {
                    ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(AmountRealmProxy.copyOrUpdate(realm, totalOpenAmountObj, update, cache));
                }
            } else {
                ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(null);
            }

            // Same handling for the overdue amount.
            Amount totalOverdueAmountObj = ((InvoicesRealmProxyInterface) newObject).realmGet$totalOverdueAmount();
            if (totalOverdueAmountObj != null) {
                Amount cachetotalOverdueAmount = (Amount) cache.get(totalOverdueAmountObj);
                if (cachetotalOverdueAmount != null) {
                    ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(cachetotalOverdueAmount);
                } else {
                    ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(AmountRealmProxy.copyOrUpdate(realm, totalOverdueAmountObj, update, cache));
                }
            } else {
                ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(null);
            }
            // The returned proxy is the new managed row, now holding links to managed copies of
            // all nested objects.
            return realmObject;
        }
    }

    /**
     * Writes one unmanaged object straight into the table through native calls and returns its row
     * index, without building proxy objects.
     */
    public static long insert(Realm realm, Invoices object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Invoices.class);
        long tableNativePtr = table.getNativeTablePointer();
        InvoicesColumnInfo columnInfo = (InvoicesColumnInfo) realm.schema.getColumnInfo(Invoices.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // Boxing an int never gives null, so the lookup below runs for every object.
        Integer primaryKeyValue = (Integer)((InvoicesRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((InvoicesRealmProxyInterface) object).realmGet$id());
        }
        // A new row is added and given the id. An existing row with the same id makes this throw,
        // so insert never overwrites a row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((InvoicesRealmProxyInterface) object).realmGet$id());
            }
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records this object's row index, so later references to it, cycles included, link to
        // this row instead of inserting it again.
        cache.put(object, rowIndex);


        RealmList<Invoice> invoicesList = ((InvoicesRealmProxyInterface) object).realmGet$invoices();
        if (invoicesList != null) {
            // Opens a native handle on the row's link list. It is closed after all items are
            // added.
            long invoicesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
            for (Invoice invoicesItem : invoicesList) {
                // Items already inserted in this pass are linked by their cached row index; the
                // others are inserted first and their new index is used.
                Long cacheItemIndexinvoices = cache.get(invoicesItem);
                if (cacheItemIndexinvoices == null) {
                    cacheItemIndexinvoices = InvoiceRealmProxy.insert(realm, invoicesItem, cache);
                }
                LinkView.nativeAdd(invoicesNativeLinkViewPtr, cacheItemIndexinvoices);
            }
            LinkView.nativeClose(invoicesNativeLinkViewPtr);
        }

        // An Amount link is written only when the value is non-null; a null Amount writes nothing
        // to the row.
        Amount totalOpenAmountObj = ((InvoicesRealmProxyInterface) object).realmGet$totalOpenAmount();
        if (totalOpenAmountObj != null) {
            Long cachetotalOpenAmount = cache.get(totalOpenAmountObj);
            if (cachetotalOpenAmount == null) {
                cachetotalOpenAmount = AmountRealmProxy.insert(realm, totalOpenAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex, cachetotalOpenAmount);
        }

        Amount totalOverdueAmountObj = ((InvoicesRealmProxyInterface) object).realmGet$totalOverdueAmount();
        if (totalOverdueAmountObj != null) {
            Long cachetotalOverdueAmount = cache.get(totalOverdueAmountObj);
            if (cachetotalOverdueAmount == null) {
                cachetotalOverdueAmount = AmountRealmProxy.insert(realm, totalOverdueAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOverdueAmountIndex, rowIndex, cachetotalOverdueAmount);
        }
        // The caller, often another proxy's insert, uses this index to link to the new row.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It runs the same steps for each object, fetching the table, pointer and
     * column positions once for the whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Invoices.class);
        long tableNativePtr = table.getNativeTablePointer();
        InvoicesColumnInfo columnInfo = (InvoicesColumnInfo) realm.schema.getColumnInfo(Invoices.class);
        long pkColumnIndex = table.getPrimaryKey();
        Invoices object = null;
        while (objects.hasNext()) {
            object = (Invoices) objects.next();
            // Objects already in the cache, whether written earlier in this call or through a
            // nested link, are skipped.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = (Integer)((InvoicesRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((InvoicesRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((InvoicesRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    // A duplicate id throws partway through. Rows written for earlier objects in
                    // the iterator stay in the table.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Same list handling as the single-object insert, with items linked by cached or
                // newly inserted row index.
                RealmList<Invoice> invoicesList = ((InvoicesRealmProxyInterface) object).realmGet$invoices();
                if (invoicesList != null) {
                    long invoicesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
                    for (Invoice invoicesItem : invoicesList) {
                        Long cacheItemIndexinvoices = cache.get(invoicesItem);
                        if (cacheItemIndexinvoices == null) {
                            cacheItemIndexinvoices = InvoiceRealmProxy.insert(realm, invoicesItem, cache);
                        }
                        LinkView.nativeAdd(invoicesNativeLinkViewPtr, cacheItemIndexinvoices);
                    }
                    LinkView.nativeClose(invoicesNativeLinkViewPtr);
                }

                Amount totalOpenAmountObj = ((InvoicesRealmProxyInterface) object).realmGet$totalOpenAmount();
                if (totalOpenAmountObj != null) {
                    Long cachetotalOpenAmount = cache.get(totalOpenAmountObj);
                    if (cachetotalOpenAmount == null) {
                        cachetotalOpenAmount = AmountRealmProxy.insert(realm, totalOpenAmountObj, cache);
                    }
                    // Links the row to the Amount row index, whether cached or just inserted.
                    table.setLink(columnInfo.totalOpenAmountIndex, rowIndex, cachetotalOpenAmount);
                }

                Amount totalOverdueAmountObj = ((InvoicesRealmProxyInterface) object).realmGet$totalOverdueAmount();
                if (totalOverdueAmountObj != null) {
                    Long cachetotalOverdueAmount = cache.get(totalOverdueAmountObj);
                    if (cachetotalOverdueAmount == null) {
                        cachetotalOverdueAmount = AmountRealmProxy.insert(realm, totalOverdueAmountObj, cache);
                    }
                    table.setLink(columnInfo.totalOverdueAmountIndex, rowIndex, cachetotalOverdueAmount);
                }
            }
        }
    }

    /**
     * Works like insert, but a row with the same id is reused and overwritten instead of throwing.
     * Every field is written, so null links and an empty list replace the old values.
     */
    public static long insertOrUpdate(Realm realm, Invoices object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Invoices.class);
        long tableNativePtr = table.getNativeTablePointer();
        InvoicesColumnInfo columnInfo = (InvoicesColumnInfo) realm.schema.getColumnInfo(Invoices.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = (Integer)((InvoicesRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((InvoicesRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((InvoicesRealmProxyInterface) object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);


        // The list is cleared whether or not the source list is null, so a null list leaves the
        // row's list empty.
        long invoicesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
        LinkView.nativeClear(invoicesNativeLinkViewPtr);
        RealmList<Invoice> invoicesList = ((InvoicesRealmProxyInterface) object).realmGet$invoices();
        if (invoicesList != null) {
            for (Invoice invoicesItem : invoicesList) {
                Long cacheItemIndexinvoices = cache.get(invoicesItem);
                if (cacheItemIndexinvoices == null) {
                    // Uncached items go through insertOrUpdate, so an existing Invoice row with
                    // the same key is overwritten rather than duplicated.
                    cacheItemIndexinvoices = InvoiceRealmProxy.insertOrUpdate(realm, invoicesItem, cache);
                }
                LinkView.nativeAdd(invoicesNativeLinkViewPtr, cacheItemIndexinvoices);
            }
        }
        LinkView.nativeClose(invoicesNativeLinkViewPtr);

        Amount totalOpenAmountObj = ((InvoicesRealmProxyInterface) object).realmGet$totalOpenAmount();
        if (totalOpenAmountObj != null) {
            Long cachetotalOpenAmount = cache.get(totalOpenAmountObj);
            if (cachetotalOpenAmount == null) {
                cachetotalOpenAmount = AmountRealmProxy.insertOrUpdate(realm, totalOpenAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex, cachetotalOpenAmount);
        } else {
            // A null Amount clears any link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex);
        }

        Amount totalOverdueAmountObj = ((InvoicesRealmProxyInterface) object).realmGet$totalOverdueAmount();
        if (totalOverdueAmountObj != null) {
            Long cachetotalOverdueAmount = cache.get(totalOverdueAmountObj);
            if (cachetotalOverdueAmount == null) {
                cachetotalOverdueAmount = AmountRealmProxy.insertOrUpdate(realm, totalOverdueAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOverdueAmountIndex, rowIndex, cachetotalOverdueAmount);
        } else {
            // Same clearing for the overdue link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalOverdueAmountIndex, rowIndex);
        }
        // Returns the reused or new row index for the caller to link to.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Objects already cached are skipped, and each of the others is
     * written with the same overwrite rules.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Invoices.class);
        long tableNativePtr = table.getNativeTablePointer();
        InvoicesColumnInfo columnInfo = (InvoicesColumnInfo) realm.schema.getColumnInfo(Invoices.class);
        long pkColumnIndex = table.getPrimaryKey();
        Invoices object = null;
        while (objects.hasNext()) {
            object = (Invoices) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = (Integer)((InvoicesRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((InvoicesRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((InvoicesRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                // Cleared on every reused or new row before relinking, so the stored list always
                // matches the source list.
                long invoicesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
                LinkView.nativeClear(invoicesNativeLinkViewPtr);
                RealmList<Invoice> invoicesList = ((InvoicesRealmProxyInterface) object).realmGet$invoices();
                if (invoicesList != null) {
                    for (Invoice invoicesItem : invoicesList) {
                        Long cacheItemIndexinvoices = cache.get(invoicesItem);
                        if (cacheItemIndexinvoices == null) {
                            cacheItemIndexinvoices = InvoiceRealmProxy.insertOrUpdate(realm, invoicesItem, cache);
                        }
                        LinkView.nativeAdd(invoicesNativeLinkViewPtr, cacheItemIndexinvoices);
                    }
                }
                LinkView.nativeClose(invoicesNativeLinkViewPtr);

                Amount totalOpenAmountObj = ((InvoicesRealmProxyInterface) object).realmGet$totalOpenAmount();
                if (totalOpenAmountObj != null) {
                    Long cachetotalOpenAmount = cache.get(totalOpenAmountObj);
                    if (cachetotalOpenAmount == null) {
                        cachetotalOpenAmount = AmountRealmProxy.insertOrUpdate(realm, totalOpenAmountObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex, cachetotalOpenAmount);
                } else {
                    // Clears a link that a reused row might still hold.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex);
                }

                Amount totalOverdueAmountObj = ((InvoicesRealmProxyInterface) object).realmGet$totalOverdueAmount();
                if (totalOverdueAmountObj != null) {
                    Long cachetotalOverdueAmount = cache.get(totalOverdueAmountObj);
                    if (cachetotalOverdueAmount == null) {
                        cachetotalOverdueAmount = AmountRealmProxy.insertOrUpdate(realm, totalOverdueAmountObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalOverdueAmountIndex, rowIndex, cachetotalOverdueAmount);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalOverdueAmountIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Invoices, following links until maxDepth. For example,
     * with currentDepth 0 and maxDepth 0, id is copied, invoices is set to null, and both Amounts
     * are requested at depth 1.
     */
    public static Invoices createDetachedCopy(Invoices realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null, which ends the recursion.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Invoices unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cache stores each copy with the shallowest depth at which it was built.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Invoices) cachedObject.object;
            }
            unmanagedObject = (Invoices) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Invoices();
            // Cached before its fields are filled, so cycles back to this object return this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((InvoicesRealmProxyInterface) unmanagedObject).realmSet$id(((InvoicesRealmProxyInterface) realmObject).realmGet$id());
        // At maxDepth the list becomes null rather than empty.
        if (currentDepth == maxDepth) {
            ((InvoicesRealmProxyInterface) unmanagedObject).realmSet$invoices(null);
        } else {
            RealmList<Invoice> managedinvoicesList = ((InvoicesRealmProxyInterface) realmObject).realmGet$invoices();
            // A fresh unmanaged list is attached first and then filled, item by item, with
            // detached copies made one level deeper.
            RealmList<Invoice> unmanagedinvoicesList = new RealmList<Invoice>();
            ((InvoicesRealmProxyInterface) unmanagedObject).realmSet$invoices(unmanagedinvoicesList);
            // Each item is copied one level deeper; for example, with currentDepth 1 and maxDepth
            // 2, the invoices are copied at depth 2, where their own lists become null.
            int nextDepth = currentDepth + 1;
            int size = managedinvoicesList.size();
            for (int i = 0; i < size; i++) {
                Invoice item = InvoiceRealmProxy.createDetachedCopy(managedinvoicesList.get(i), nextDepth, maxDepth, cache);
                unmanagedinvoicesList.add(item);
            }
        }

        ((InvoicesRealmProxyInterface) unmanagedObject).realmSet$totalOpenAmount(AmountRealmProxy.createDetachedCopy(((InvoicesRealmProxyInterface) realmObject).realmGet$totalOpenAmount(), currentDepth + 1, maxDepth, cache));

        ((InvoicesRealmProxyInterface) unmanagedObject).realmSet$totalOverdueAmount(AmountRealmProxy.createDetachedCopy(((InvoicesRealmProxyInterface) realmObject).realmGet$totalOverdueAmount(), currentDepth + 1, maxDepth, cache));

        // The result holds no Realm binding, so it can be read after the Realm is closed.
        return unmanagedObject;
    }

    /**
     * Overwrites the links of an existing managed row from newObject. id is left as it is, because
     * the row was found by it. Nested objects are copied or updated with update forced to true.
     */
    static Invoices update(Realm realm, Invoices realmObject, Invoices newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmList<Invoice> invoicesList = ((InvoicesRealmProxyInterface) newObject).realmGet$invoices();
        RealmList<Invoice> invoicesRealmList = ((InvoicesRealmProxyInterface) realmObject).realmGet$invoices();
        // Cleared first, so the row's list ends up matching the source list, or empty if the
        // source list is null.
        invoicesRealmList.clear();
        if (invoicesList != null) {
            for (int i = 0; i < invoicesList.size(); i++) {
                Invoice invoicesItem = invoicesList.get(i);
                Invoice cacheinvoices = (Invoice) cache.get(invoicesItem);
                if (cacheinvoices != null) {
                    invoicesRealmList.add(cacheinvoices);
                } else {
                    // Nested Invoice objects that are not yet cached are matched by key and
                    // updated, or copied if no row has their key.
                    invoicesRealmList.add(InvoiceRealmProxy.copyOrUpdate(realm, invoicesList.get(i), true, cache));
                }
            }
        }

        // A null source Amount clears the link on the existing row.
        Amount totalOpenAmountObj = ((InvoicesRealmProxyInterface) newObject).realmGet$totalOpenAmount();
        if (totalOpenAmountObj != null) {
            Amount cachetotalOpenAmount = (Amount) cache.get(totalOpenAmountObj);
            if (cachetotalOpenAmount != null) {
                ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(cachetotalOpenAmount);
            } else {
                ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(AmountRealmProxy.copyOrUpdate(realm, totalOpenAmountObj, true, cache));
            }
        } else {
            ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(null);
        }

        // Same handling for the overdue amount.
        Amount totalOverdueAmountObj = ((InvoicesRealmProxyInterface) newObject).realmGet$totalOverdueAmount();
        if (totalOverdueAmountObj != null) {
            Amount cachetotalOverdueAmount = (Amount) cache.get(totalOverdueAmountObj);
            if (cachetotalOverdueAmount != null) {
                ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(cachetotalOverdueAmount);
            } else {
                ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(AmountRealmProxy.copyOrUpdate(realm, totalOverdueAmountObj, true, cache));
            }
        } else {
            ((InvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(null);
        }
        // Returns the same managed object that was passed in, now updated.
        return realmObject;
    }

    /**
     * The hash combines the Realm path, the table name and the row index, the same three values
     * that equals compares, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The usual 17/31 scheme; a null path or name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for example,
        // index 5 gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are bound to the same row of the same table in a Realm at
     * the same path. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only another InvoicesRealmProxy can be equal; a plain unmanaged Invoices never is.
        if (this.getClass() == o.getClass()) {
            InvoicesRealmProxy aInvoices = (InvoicesRealmProxy)o;

            String path = proxyState.getRealm$realm().getPath();
            String otherPath = aInvoices.proxyState.getRealm$realm().getPath();
            // Null-safe compare: two null paths count as equal, and a null against a non-null path
            // does not.
            if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

            String tableName = proxyState.getRow$realm().getTable().getName();
            String otherTableName = aInvoices.proxyState.getRow$realm().getTable().getName();
            if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

            // The same row index completes the match on path, table and row.
            if (proxyState.getRow$realm().getIndex() != aInvoices.proxyState.getRow$realm().getIndex()) return false;

            return true;
        }

        return false;
    }

}
