/*
 * Binds the ResidentialInvoices model to its Realm table. Each instance wraps one table row
 * through a ProxyState and reads or writes that row's int id, its list of Invoice links and its
 * two Amount links directly in storage. Static helpers create or check the table schema and
 * resolve a ResidentialInvoicesColumnInfo that each proxy then holds. Other helpers move data in
 * from a JSONObject, from a streaming JsonReader or from plain objects (copyOrUpdate, copy,
 * update, insert, insertOrUpdate), and back out to unmanaged objects (createDetachedCopy). The
 * copying paths pass a cache map through their recursive calls into InvoiceRealmProxy and
 * AmountRealmProxy, so a source object reached twice maps to one row, and a linked row is written
 * before the link to it is set.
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

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.invoices.Invoice;
import nl.belsavo.belstatus.database.model.invoices.ResidentialInvoices;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed view of a single row. Its Realm and row must be set on proxyState after construction,
 * as the static factories do, before any realmGet$ or realmSet$ call.
 */
public class ResidentialInvoicesRealmProxy extends ResidentialInvoices
        implements RealmObjectProxy, ResidentialInvoicesRealmProxyInterface {

    /**
     * Column indices of the four fields, looked up by name in the actual table so that accessors
     * don't depend on the column order in the file.
     */
    static final class ResidentialInvoicesColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long invoicesIndex;
        public final long totalOpenAmountIndex;
        public final long totalOverdueAmountIndex;

        /**
         * Resolves each field's index through getValidColumnIndex and records the same
         * name-to-index pairs in a map for the ColumnInfo base; the path and class name are passed
         * through to each lookup.
         */
        ResidentialInvoicesColumnInfo(String path, Table table) {
            // The capacity of 4 matches the four fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.idIndex = getValidColumnIndex(path, table, "ResidentialInvoices", "id");
            indicesMap.put("id", this.idIndex);
            this.invoicesIndex = getValidColumnIndex(path, table, "ResidentialInvoices", "invoices");
            indicesMap.put("invoices", this.invoicesIndex);
            this.totalOpenAmountIndex = getValidColumnIndex(path, table, "ResidentialInvoices", "totalOpenAmount");
            indicesMap.put("totalOpenAmount", this.totalOpenAmountIndex);
            this.totalOverdueAmountIndex = getValidColumnIndex(path, table, "ResidentialInvoices", "totalOverdueAmount");
            indicesMap.put("totalOverdueAmount", this.totalOverdueAmountIndex);

            // Called only after all four entries are in, so the base class receives a complete
            // map.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared by every accessor; it is the ColumnInfo passed to the constructor, cast to this
     * class's subtype.
     */
    private final ResidentialInvoicesColumnInfo columnInfo;
    /**
     * Holds the owning Realm and the row this proxy reads and writes; the factories fill both in
     * right after construction.
     */
    private final ProxyState proxyState;
    /**
     * Field names in declaration order, handed out read-only by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("invoices");
        fieldNames.add("totalOpenAmount");
        fieldNames.add("totalOverdueAmount");
        // Wrapped as unmodifiable so callers of getFieldNames can't change the shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Leaves Realm and row unset. A ColumnInfo of another subtype fails the cast with
     * ClassCastException.
     */
    ResidentialInvoicesRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ResidentialInvoicesColumnInfo) columnInfo;
        this.proxyState = new ProxyState<ResidentialInvoices>(ResidentialInvoices.class, this);
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Each accessor checks the Realm with checkIfValid before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // Integer columns are stored as long. The cast keeps only the low 32 bits, so any value
        // written by realmSet$id comes back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // Widening int to long is lossless; for example, -7 is stored as -7L.
        proxyState.getRow$realm().setLong(columnInfo.idIndex, (long) value);
    }

    /**
     * Built lazily and then reused, so every realmGet$invoices call on this proxy returns the same
     * RealmList instance.
     */
    private RealmList<Invoice> invoicesRealmList;
    @SuppressWarnings("cast")
    public RealmList<Invoice> realmGet$invoices() {
        // The Realm is checked even when a cached list exists, so a cached list is never returned
        // from an unusable Realm.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (invoicesRealmList != null) {
            return invoicesRealmList;
        } else {
            // The RealmList wraps the row's LinkView, so adding to or clearing it changes the
            // stored links directly.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.invoicesIndex);
            invoicesRealmList = new RealmList<Invoice>(Invoice.class, linkView, proxyState.getRealm$realm());
            return invoicesRealmList;
        }
    }

    /**
     * Replaces the whole link list. Existing links are cleared first, then each element's row
     * index is appended in order; a null value leaves the list empty.
     */
    public void realmSet$invoices(RealmList<Invoice> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.invoicesIndex);
        // Clearing happens before any element is checked. If an element is rejected with
        // IllegalArgumentException, the list keeps only the links added before it.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Elements that fail RealmObject.isValid are rejected, and the cast below then assumes
            // each element is a RealmObjectProxy.
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // A reference comparison: the element's Realm instance must be this proxy's very
            // instance, not only a Realm on the same file.
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the target's row index is stored, which is why the element has to live in this
            // same Realm.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    public Amount realmGet$totalOpenAmount() {
        proxyState.getRealm$realm().checkIfValid();
        // An unset link reads as null, not as an empty Amount.
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalOpenAmountIndex)) {
            return null;
        }
        // Fetches the Amount for the linked row index from the Realm on each call; unlike
        // invoices, the result is not kept in a field.
        return proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalOpenAmountIndex));
    }

    /**
     * A null value nullifies the link. Otherwise value must be a valid managed Amount of this same
     * Realm instance, and its row index becomes the link target.
     */
    public void realmSet$totalOpenAmount(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalOpenAmountIndex);
            return;
        }
        // This check runs before the cast below, which needs value to be a RealmObjectProxy.
        if (!(RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target row index, so the link follows that row within the same file.
        proxyState.getRow$realm().setLink(columnInfo.totalOpenAmountIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup as realmGet$totalOpenAmount, applied to the overdue column.
     */
    public Amount realmGet$totalOverdueAmount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalOverdueAmountIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalOverdueAmountIndex));
    }

    /**
     * Same rules as realmSet$totalOpenAmount: null clears the link, and a non-null value must be a
     * valid managed Amount from this Realm instance.
     */
    public void realmSet$totalOverdueAmount(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalOverdueAmountIndex);
            return;
        }
        if (!(RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.totalOverdueAmountIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * On the first call, creates the table and its four columns and returns it. When the table
     * already exists, it is returned as is, without checking its columns; validateTable does that
     * check. Missing Invoice or Amount tables are created first, because a link column needs its
     * target table.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialInvoices")) {
            Table table = transaction.getTable("class_ResidentialInvoices");
            // Columns are added as id, invoices, totalOpenAmount and totalOverdueAmount, the same
            // order as FIELD_NAMES; validateTable expects exactly these 4.
            table.addColumn(RealmFieldType.INTEGER, "id", Table.NOT_NULLABLE);
            if (!transaction.hasTable("class_Invoice")) {
                InvoiceRealmProxy.initTable(transaction);
            }
            // A LIST link column: each row holds an ordered list of class_Invoice row indices.
            table.addColumnLink(RealmFieldType.LIST, "invoices", transaction.getTable("class_Invoice"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            // An OBJECT link column: each row holds at most one class_Amount row index.
            table.addColumnLink(RealmFieldType.OBJECT, "totalOpenAmount", transaction.getTable("class_Amount"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "totalOverdueAmount", transaction.getTable("class_Amount"));
            // The search index and primary key on id are both required by validateTable. The id
            // lookups in the factories (findFirstLong, nativeFindFirstInt) search this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_ResidentialInvoices");
    }

    /**
     * Compares an existing table against this model and throws on the first mismatch. It checks
     * the table, the column count, and each field's presence, type, key, index and link target. It
     * returns the resolved column indices for proxies to use.
     */
    public static ResidentialInvoicesColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialInvoices")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'ResidentialInvoices' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ResidentialInvoices");
        // The count must match exactly, so an extra column fails as well as a missing one.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        // Maps the name of each of the first 4 columns to its type. Reading only indices 0 to 3 is
        // enough because the count was just checked to be 4.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because they need its resolved indices.
        final ResidentialInvoicesColumnInfo columnInfo = new ResidentialInvoicesColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id column is accepted only when no row holds null. A row with a null id
        // raises IllegalStateException instead of a migration exception.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            if (table.findFirstNull(columnInfo.idIndex) != TableOrView.NO_MATCH) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
            }
        }
        // getPrimaryKey returns a column index, so this compares it with the index of the column
        // named id.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // From here each link field is checked in three steps: the column exists, its type is
        // right, and its target table has the expected schema.
        if (!columnTypes.containsKey("invoices")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'invoices'");
        }
        if (columnTypes.get("invoices") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Invoice' for field 'invoices'");
        }
        if (!transaction.hasTable("class_Invoice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Invoice' for field 'invoices'");
        }
        Table table_1 = transaction.getTable("class_Invoice");
        // hasSameSchema compares the list's actual target table with the current class_Invoice
        // table.
        if (!table.getLinkTarget(columnInfo.invoicesIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'invoices': '" + table.getLinkTarget(columnInfo.invoicesIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("totalOpenAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalOpenAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalOpenAmount") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'totalOpenAmount'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'totalOpenAmount'");
        }
        // Looked up fresh even though the same table is fetched again for totalOverdueAmount.
        Table table_2 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.totalOpenAmountIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'totalOpenAmount': '" + table.getLinkTarget(columnInfo.totalOpenAmountIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("totalOverdueAmount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalOverdueAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalOverdueAmount") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'totalOverdueAmount'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'totalOverdueAmount'");
        }
        Table table_3 = transaction.getTable("class_Amount");
        // The overdue link must also target a table with the class_Amount schema.
        if (!table.getLinkTarget(columnInfo.totalOverdueAmountIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'totalOverdueAmount': '" + table.getLinkTarget(columnInfo.totalOverdueAmountIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Must equal the name used by initTable and validateTable, including the class_ prefix.
     */
    public static String getTableName() {
        return "class_ResidentialInvoices";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * When update is true, a row whose id equals the JSON id is reused. Otherwise a new object is
     * created, with the id passed at creation when present. After that, only keys present in json
     * are applied, so absent keys leave fields as they were. Nested objects go through the Invoice
     * and Amount factories with the same update flag. For example, {"id":5,"invoices":[{}]} with
     * update true and an existing row 5 reuses that row and refills its list with one new Invoice.
     */
    @SuppressWarnings("cast")
    public static ResidentialInvoices createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ResidentialInvoices obj = null;
        if (update) {
            Table table = realm.getTable(ResidentialInvoices.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = TableOrView.NO_MATCH;
            // For org.json, isNull is true for an absent key as well as for an explicit null, so
            // in both cases rowIndex stays NO_MATCH.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != TableOrView.NO_MATCH) {
                // Built by hand and pointed at the found row. Both setters below must run before
                // any accessor call.
                obj = new ResidentialInvoicesRealmProxy(realm.schema.getColumnInfo(ResidentialInvoices.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no row matched. The id, when given, is passed at
        // creation so that the primary-key row is created with it.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (ResidentialInvoicesRealmProxy) realm.createObject(ResidentialInvoices.class, null);
                } else {
                    obj = (ResidentialInvoicesRealmProxy) realm.createObject(ResidentialInvoices.class, json.getInt("id"));
                }
            } else {
                obj = (ResidentialInvoicesRealmProxy) realm.createObject(ResidentialInvoices.class);
            }
        }
        // Writes id again even on a found or just-created row, where the value is unchanged. An
        // explicit null id throws only after the object already exists.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("invoices")) {
            // An explicit null empties the stored list; an absent key leaves it untouched.
            if (json.isNull("invoices")) {
                ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$invoices(null);
            } else {
                ((ResidentialInvoicesRealmProxyInterface) obj).realmGet$invoices().clear();
                // Clearing first, on the line above, makes the JSON array replace the stored list
                // instead of extending it.
                JSONArray array = json.getJSONArray("invoices");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created or updated recursively with the same flag, then
                    // appended in array order.
                    Invoice item = InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ResidentialInvoicesRealmProxyInterface) obj).realmGet$invoices().add(item);
                }
            }
        }
        if (json.has("totalOpenAmount")) {
            if (json.isNull("totalOpenAmount")) {
                ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$totalOpenAmount(null);
            } else {
                // The nested Amount is created or updated in the same Realm before it is linked,
                // since realmSet$totalOpenAmount requires a managed object.
                Amount totalOpenAmountObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totalOpenAmount"), update);
                ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$totalOpenAmount(totalOpenAmountObj);
            }
        }
        if (json.has("totalOverdueAmount")) {
            if (json.isNull("totalOverdueAmount")) {
                ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$totalOverdueAmount(null);
            } else {
                // Same steps as totalOpenAmount, applied to the overdue link.
                Amount totalOverdueAmountObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totalOverdueAmount"), update);
                ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$totalOverdueAmount(totalOverdueAmountObj);
            }
        }
        return obj;
    }

    /**
     * Always creates a new object first, then reads the JSON object one key at a time in stream
     * order. There is no primary-key lookup, so existing rows are never reused on this path.
     */
    @SuppressWarnings("cast")
    public static ResidentialInvoices createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created without an id argument; the id is set later, when the id key appears in the
        // stream.
        ResidentialInvoices obj = realm.createObject(ResidentialInvoices.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("invoices")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$invoices(null);
                } else {
                    // Each array element is read by InvoiceRealmProxy.createUsingJsonStream, which
                    // is expected to consume exactly one object, then appended to this new
                    // object's list.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Invoice item = InvoiceRealmProxy.createUsingJsonStream(realm, reader);
                        ((ResidentialInvoicesRealmProxyInterface) obj).realmGet$invoices().add(item);
                    }
                    // Closes the array so the loop resumes at the next key of this object.
                    reader.endArray();
                }
            } else if (name.equals("totalOpenAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$totalOpenAmount(null);
                } else {
                    // Consumes the nested object from the reader and yields a new managed Amount
                    // to link.
                    Amount totalOpenAmountObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$totalOpenAmount(totalOpenAmountObj);
                }
            } else if (name.equals("totalOverdueAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$totalOverdueAmount(null);
                } else {
                    Amount totalOverdueAmountObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((ResidentialInvoicesRealmProxyInterface) obj).realmSet$totalOverdueAmount(totalOverdueAmountObj);
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested arrays and
                // objects included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader is left just after this object for any caller
        // parsing an enclosing structure.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a ResidentialInvoices managed by this Realm that matches object. With update true, a
     * row with the same id is overwritten through update; otherwise copy creates a new row. cache
     * maps each source object already handled to its managed result, for the whole recursive
     * operation.
     */
    public static ResidentialInvoices copyOrUpdate(Realm realm, ResidentialInvoices object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Rejects a managed source whose Realm instance runs on another thread, by comparing
        // thread ids.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A source already managed by a Realm on the same file path is returned unchanged, without
        // copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // A source already copied in this operation returns its earlier result, so shared
        // references point at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ResidentialInvoices) cachedRealmObject;
        } else {
            ResidentialInvoices realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ResidentialInvoices.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Finds the existing row by the source's id.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id());
                if (rowIndex != TableOrView.NO_MATCH) {
                    realmObject = new ResidentialInvoicesRealmProxy(realm.schema.getColumnInfo(ResidentialInvoices.class));
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // Cached before update follows links, so a link chain that leads back to this
                    // source resolves to the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No row matched, so the source is copied as a new row instead.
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
     * Creates a new row with the source's id and caches it before following any link. It then
     * copies id, the invoices list and both Amount links, reusing cached targets or recursing into
     * the target classes' copyOrUpdate.
     */
    public static ResidentialInvoices copy(Realm realm, ResidentialInvoices newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ResidentialInvoices) cachedRealmObject;
        } else {
            // The id is given at creation because it is the primary key.
            ResidentialInvoices realmObject = realm.createObject(ResidentialInvoices.class, ((ResidentialInvoicesRealmProxyInterface) newObject).realmGet$id());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$id(((ResidentialInvoicesRealmProxyInterface) newObject).realmGet$id());

            // A null source list leaves the new row's list empty.
            RealmList<Invoice> invoicesList = ((ResidentialInvoicesRealmProxyInterface) newObject).realmGet$invoices();
            if (invoicesList != null) {
                RealmList<Invoice> invoicesRealmList = ((ResidentialInvoicesRealmProxyInterface) realmObject).realmGet$invoices();
                for (int i = 0; i < invoicesList.size(); i++) {
                    Invoice invoicesItem = invoicesList.get(i);
                    // Looks up the cache by element, so an Invoice shared by several sources is
                    // added as the one already-copied row.
                    Invoice cacheinvoices = (Invoice) cache.get(invoicesItem);
                    if (cacheinvoices != null) {
                        invoicesRealmList.add(cacheinvoices);
                    } else {
                        // Passes update on, so with update true an Invoice whose id already exists
                        // may be updated instead of duplicated.
                        invoicesRealmList.add(InvoiceRealmProxy.copyOrUpdate(realm, invoicesList.get(i), update, cache));
                    }
                }
            }

            // A null Amount sets the link to null; otherwise the cached copy, or a new copy or
            // update of the Amount, is linked.
            Amount totalOpenAmountObj = ((ResidentialInvoicesRealmProxyInterface) newObject).realmGet$totalOpenAmount();
            if (totalOpenAmountObj != null) {
                Amount cachetotalOpenAmount = (Amount) cache.get(totalOpenAmountObj);
                if (cachetotalOpenAmount != null) {
                    ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(cachetotalOpenAmount);
                } else {
                    ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(AmountRealmProxy.copyOrUpdate(realm, totalOpenAmountObj, update, cache));
                }
            } else {
                ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(null);
            }

            // Same steps for the overdue Amount.
            Amount totalOverdueAmountObj = ((ResidentialInvoicesRealmProxyInterface) newObject).realmGet$totalOverdueAmount();
            if (totalOverdueAmountObj != null) {
                Amount cachetotalOverdueAmount = (Amount) cache.get(totalOverdueAmountObj);
                if (cachetotalOverdueAmount != null) {
                    ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(cachetotalOverdueAmount);
                } else {
                    ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(AmountRealmProxy.copyOrUpdate(realm, totalOverdueAmountObj, update, cache));
                }
            } else {
                ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(null);
            }
            // Returns the managed proxy that was placed in cache for newObject.
            return realmObject;
        }
    }

    /**
     * Writes object as a new row through native table calls, without building proxies, and returns
     * the new row index. It throws when a row with the same id already exists. Linked Invoice and
     * Amount objects that are not yet in cache are inserted recursively first, and their row
     * indices are then linked.
     */
    public static long insert(Realm realm, ResidentialInvoices object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialInvoices.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialInvoicesColumnInfo columnInfo = (ResidentialInvoicesColumnInfo)realm.schema.getColumnInfo(ResidentialInvoices.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = TableOrView.NO_MATCH;
        // Boxed so the primary-key steps can branch on null.
        Integer primaryKeyValue = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // Searches the primary-key column for the id; NO_MATCH means the id is free.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == TableOrView.NO_MATCH) {
            // Adds one empty row and then writes the key into it; for example, an empty table gets
            // row 0 holding the id.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id());
            }
        } else {
            // A matching row means the id is taken, and throwDuplicatePrimaryKeyException reports
            // it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a linked object that points back to this one reuses
        // this row index.
        cache.put(object, rowIndex);

        RealmList<Invoice> invoicesList = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$invoices();
        if (invoicesList != null) {
            // A native LinkView handle for the row's invoice list; it is closed after the loop.
            long invoicesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
            for (Invoice invoicesItem : invoicesList) {
                Long cacheItemIndexinvoices = cache.get(invoicesItem);
                if (cacheItemIndexinvoices == null) {
                    // Returns the new Invoice row index, which is cached so later references reuse
                    // it.
                    cacheItemIndexinvoices = InvoiceRealmProxy.insert(realm, invoicesItem, cache);
                }
                // Appends the target row index, keeping the source list's order.
                LinkView.nativeAdd(invoicesNativeLinkViewPtr, cacheItemIndexinvoices);
            }
            // Releases the native handle opened above; it is opened only when the list is
            // non-null.
            LinkView.nativeClose(invoicesNativeLinkViewPtr);
        }

        // A null Amount writes nothing, so the new row's link is left as created.
        Amount totalOpenAmountObj = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$totalOpenAmount();
        if (totalOpenAmountObj != null) {
            Long cachetotalOpenAmount = cache.get(totalOpenAmountObj);
            if (cachetotalOpenAmount == null) {
                cachetotalOpenAmount = AmountRealmProxy.insert(realm, totalOpenAmountObj, cache);
            }
            // Links the new row to the Amount's row index, whether it came from the cache or from
            // a fresh insert.
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex, cachetotalOpenAmount);
        }

        Amount totalOverdueAmountObj = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$totalOverdueAmount();
        if (totalOverdueAmountObj != null) {
            Long cachetotalOverdueAmount = cache.get(totalOverdueAmountObj);
            if (cachetotalOverdueAmount == null) {
                cachetotalOverdueAmount = AmountRealmProxy.insert(realm, totalOverdueAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOverdueAmountIndex, rowIndex, cachetotalOverdueAmount);
        }
        return rowIndex;
    }

    /**
     * Runs the single-object insert steps for each object from the iterator. The table, column
     * info and key column are fetched once for the whole batch. Objects already in cache, for
     * example inserted earlier as another object's link, are skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialInvoices.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialInvoicesColumnInfo columnInfo = (ResidentialInvoicesColumnInfo)realm.schema.getColumnInfo(ResidentialInvoices.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            ResidentialInvoices object = (ResidentialInvoices) objects.next();
            // Membership is checked with containsKey, so an object already inserted is skipped and
            // not written twice.
            if (!cache.containsKey(object)) {
                long rowIndex = TableOrView.NO_MATCH;
                Integer primaryKeyValue = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == TableOrView.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    // As in the single-object insert, an existing id throws.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                RealmList<Invoice> invoicesList = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$invoices();
                if (invoicesList != null) {
                    long invoicesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
                    for (Invoice invoicesItem : invoicesList) {
                        Long cacheItemIndexinvoices = cache.get(invoicesItem);
                        if (cacheItemIndexinvoices == null) {
                            cacheItemIndexinvoices = InvoiceRealmProxy.insert(realm, invoicesItem, cache);
                        }
                        LinkView.nativeAdd(invoicesNativeLinkViewPtr, cacheItemIndexinvoices);
                    }
                    // Closed inside the null check, because the handle is opened only there.
                    LinkView.nativeClose(invoicesNativeLinkViewPtr);
                }

                Amount totalOpenAmountObj = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$totalOpenAmount();
                if (totalOpenAmountObj != null) {
                    Long cachetotalOpenAmount = cache.get(totalOpenAmountObj);
                    if (cachetotalOpenAmount == null) {
                        cachetotalOpenAmount = AmountRealmProxy.insert(realm, totalOpenAmountObj, cache);
                    }
                    // Sets the link through the Table wrapper with the same column, row and target
                    // index values.
                    table.setLink(columnInfo.totalOpenAmountIndex, rowIndex, cachetotalOpenAmount);
                }

                Amount totalOverdueAmountObj = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$totalOverdueAmount();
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
     * Like insert, but a row with a matching id is reused instead of throwing, and every link
     * field is overwritten. The invoice list is cleared and refilled, and a null Amount nullifies
     * its link. It returns the row index written.
     */
    public static long insertOrUpdate(Realm realm, ResidentialInvoices object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialInvoices.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialInvoicesColumnInfo columnInfo = (ResidentialInvoicesColumnInfo)realm.schema.getColumnInfo(ResidentialInvoices.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = TableOrView.NO_MATCH;
        Integer primaryKeyValue = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id adds a row; a found row is kept and overwritten below.
        if (rowIndex == TableOrView.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);

        // The list handle is opened and cleared whether or not the source list is null, so a null
        // source leaves the stored list empty.
        long invoicesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
        LinkView.nativeClear(invoicesNativeLinkViewPtr);
        RealmList<Invoice> invoicesList = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$invoices();
        if (invoicesList != null) {
            for (Invoice invoicesItem : invoicesList) {
                Long cacheItemIndexinvoices = cache.get(invoicesItem);
                if (cacheItemIndexinvoices == null) {
                    // Nested Invoices use insertOrUpdate as well, so a nested Invoice whose id
                    // already exists has its row updated.
                    cacheItemIndexinvoices = InvoiceRealmProxy.insertOrUpdate(realm, invoicesItem, cache);
                }
                LinkView.nativeAdd(invoicesNativeLinkViewPtr, cacheItemIndexinvoices);
            }
        }
        // Closed unconditionally, matching the unconditional open above.
        LinkView.nativeClose(invoicesNativeLinkViewPtr);

        Amount totalOpenAmountObj = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$totalOpenAmount();
        if (totalOpenAmountObj != null) {
            Long cachetotalOpenAmount = cache.get(totalOpenAmountObj);
            if (cachetotalOpenAmount == null) {
                cachetotalOpenAmount = AmountRealmProxy.insertOrUpdate(realm, totalOpenAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex, cachetotalOpenAmount);
        } else {
            // Unlike insert, a null Amount explicitly clears any link left from the row's previous
            // contents.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex);
        }

        Amount totalOverdueAmountObj = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$totalOverdueAmount();
        if (totalOverdueAmountObj != null) {
            Long cachetotalOverdueAmount = cache.get(totalOverdueAmountObj);
            if (cachetotalOverdueAmount == null) {
                cachetotalOverdueAmount = AmountRealmProxy.insertOrUpdate(realm, totalOverdueAmountObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOverdueAmountIndex, rowIndex, cachetotalOverdueAmount);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalOverdueAmountIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate. It uses the same per-object steps, skips objects already
     * in cache, and fetches the table and column info once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialInvoices.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialInvoicesColumnInfo columnInfo = (ResidentialInvoicesColumnInfo)realm.schema.getColumnInfo(ResidentialInvoices.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            ResidentialInvoices object = (ResidentialInvoices) objects.next();
            // An object already handled in this run, possibly as a link, is not written again.
            if (!cache.containsKey(object)) {
                long rowIndex = TableOrView.NO_MATCH;
                Integer primaryKeyValue = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == TableOrView.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((ResidentialInvoicesRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);

                long invoicesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.invoicesIndex, rowIndex);
                // Cleared before refilling, so the stored list always ends up equal to the source
                // list.
                LinkView.nativeClear(invoicesNativeLinkViewPtr);
                RealmList<Invoice> invoicesList = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$invoices();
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

                Amount totalOpenAmountObj = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$totalOpenAmount();
                if (totalOpenAmountObj != null) {
                    Long cachetotalOpenAmount = cache.get(totalOpenAmountObj);
                    if (cachetotalOpenAmount == null) {
                        cachetotalOpenAmount = AmountRealmProxy.insertOrUpdate(realm, totalOpenAmountObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex, cachetotalOpenAmount);
                } else {
                    // Clears the totalOpenAmount link left on a reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalOpenAmountIndex, rowIndex);
                }

                Amount totalOverdueAmountObj = ((ResidentialInvoicesRealmProxyInterface) object).realmGet$totalOverdueAmount();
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
     * Builds an unmanaged copy of realmObject down to maxDepth link levels. The cache maps each
     * managed object to its copy and the shallowest depth at which it was reached. For example,
     * with currentDepth 0 and maxDepth 0, id is copied, invoices becomes null, and both Amount
     * links become null because the nested calls run at depth 1.
     */
    public static ResidentialInvoices createDetachedCopy(ResidentialInvoices realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or at a null link, the field gets null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ResidentialInvoices unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ResidentialInvoices)cachedObject.object;
            } else {
                unmanagedObject = (ResidentialInvoices)cachedObject.object;
                // Lowered before recursion, so nested visits to the same object at depth 1 or
                // deeper reuse it.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new ResidentialInvoices();
            // Registered before links are followed, so a cycle back to realmObject returns this
            // same unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ResidentialInvoicesRealmProxyInterface) unmanagedObject).realmSet$id(((ResidentialInvoicesRealmProxyInterface) realmObject).realmGet$id());

        // Deep copy of invoices
        if (currentDepth == maxDepth) {
            ((ResidentialInvoicesRealmProxyInterface) unmanagedObject).realmSet$invoices(null);
        } else {
            // Reached only when currentDepth is below maxDepth. Each element is copied one level
            // deeper, sharing the cache.
            RealmList<Invoice> managedinvoicesList = ((ResidentialInvoicesRealmProxyInterface) realmObject).realmGet$invoices();
            // A fresh unmanaged list is attached before it is filled, so copies reached through
            // cycles already see it.
            RealmList<Invoice> unmanagedinvoicesList = new RealmList<Invoice>();
            ((ResidentialInvoicesRealmProxyInterface) unmanagedObject).realmSet$invoices(unmanagedinvoicesList);
            int nextDepth = currentDepth + 1;
            // The size is read once from the managed list before the loop.
            int size = managedinvoicesList.size();
            for (int i = 0; i < size; i++) {
                // A null element result, from an element past maxDepth, is still appended to the
                // list.
                Invoice item = InvoiceRealmProxy.createDetachedCopy(managedinvoicesList.get(i), nextDepth, maxDepth, cache);
                unmanagedinvoicesList.add(item);
            }
        }

        // Deep copy of totalOpenAmount
        ((ResidentialInvoicesRealmProxyInterface) unmanagedObject).realmSet$totalOpenAmount(AmountRealmProxy.createDetachedCopy(((ResidentialInvoicesRealmProxyInterface) realmObject).realmGet$totalOpenAmount(), currentDepth + 1, maxDepth, cache));

        // Deep copy of totalOverdueAmount
        ((ResidentialInvoicesRealmProxyInterface) unmanagedObject).realmSet$totalOverdueAmount(AmountRealmProxy.createDetachedCopy(((ResidentialInvoicesRealmProxyInterface) realmObject).realmGet$totalOverdueAmount(), currentDepth + 1, maxDepth, cache));

        // At currentDepth equal to maxDepth, the two Amount links above come back null, because
        // their nested calls see a depth above maxDepth.
        return unmanagedObject;
    }

    /**
     * Overwrites the link fields of the existing managed realmObject from newObject, passing true
     * to every nested copyOrUpdate. id is not written, because the row was found by it.
     */
    static ResidentialInvoices update(Realm realm, ResidentialInvoices realmObject, ResidentialInvoices newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmList<Invoice> invoicesList = ((ResidentialInvoicesRealmProxyInterface) newObject).realmGet$invoices();
        RealmList<Invoice> invoicesRealmList = ((ResidentialInvoicesRealmProxyInterface) realmObject).realmGet$invoices();
        // Cleared first, so the managed list ends up matching the source, or empty when the source
        // list is null.
        invoicesRealmList.clear();
        if (invoicesList != null) {
            for (int i = 0; i < invoicesList.size(); i++) {
                Invoice invoicesItem = invoicesList.get(i);
                Invoice cacheinvoices = (Invoice) cache.get(invoicesItem);
                if (cacheinvoices != null) {
                    invoicesRealmList.add(cacheinvoices);
                } else {
                    // Nested Invoices are always copied with update true, whatever flag the
                    // top-level call received.
                    invoicesRealmList.add(InvoiceRealmProxy.copyOrUpdate(realm, invoicesList.get(i), true, cache));
                }
            }
        }

        // A null source Amount clears the managed link; otherwise the cached or copied Amount is
        // linked.
        Amount totalOpenAmountObj = ((ResidentialInvoicesRealmProxyInterface) newObject).realmGet$totalOpenAmount();
        if (totalOpenAmountObj != null) {
            Amount cachetotalOpenAmount = (Amount) cache.get(totalOpenAmountObj);
            if (cachetotalOpenAmount != null) {
                ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(cachetotalOpenAmount);
            } else {
                ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(AmountRealmProxy.copyOrUpdate(realm, totalOpenAmountObj, true, cache));
            }
        } else {
            ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOpenAmount(null);
        }

        // Same steps for the overdue link.
        Amount totalOverdueAmountObj = ((ResidentialInvoicesRealmProxyInterface) newObject).realmGet$totalOverdueAmount();
        if (totalOverdueAmountObj != null) {
            Amount cachetotalOverdueAmount = (Amount) cache.get(totalOverdueAmountObj);
            if (cachetotalOverdueAmount != null) {
                ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(cachetotalOverdueAmount);
            } else {
                ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(AmountRealmProxy.copyOrUpdate(realm, totalOverdueAmountObj, true, cache));
            }
        } else {
            ((ResidentialInvoicesRealmProxyInterface) realmObject).realmSet$totalOverdueAmount(null);
        }
        return realmObject;
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Gives callers such as copyOrUpdate and the setters access to this proxy's Realm and row.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines Realm path, table name and row index, the same three values equals compares, so
        // equal proxies get equal hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 multipliers; a null path or table name contributes 0 instead of
        // throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for example,
        // row 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a proxy never equals an unmanaged
        // ResidentialInvoices, even one with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        ResidentialInvoicesRealmProxy aResidentialInvoices = (ResidentialInvoicesRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aResidentialInvoices.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aResidentialInvoices.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal Realm path and table name plus an equal row index means both proxies view the same
        // row.
        if (proxyState.getRow$realm().getIndex() != aResidentialInvoices.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
