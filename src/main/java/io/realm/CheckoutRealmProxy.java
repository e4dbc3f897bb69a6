/*
 * Maps the Checkout model onto a Realm table named class_Checkout, with an integer primary key id,
 * two link lists of Offer rows and three single links to Amount rows. Instance accessors read and
 * write the bound row through proxyState, using column indexes that CheckoutColumnInfo resolves
 * once per table. Static methods create or check the table schema, build managed objects from JSON
 * or from unmanaged objects, write rows in bulk through native table calls, and make unmanaged
 * copies down to a chosen depth. The copy, insert and detach paths each thread one identity cache
 * map through their recursion, so an object reached twice, even through a cycle, maps to one row
 * or one copy. Nested Offer and Amount values go to the matching methods of OfferRealmProxy and
 * AmountRealmProxy.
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

import nl.belsavo.belstatus.database.model.bundles.Offer;
import nl.belsavo.belstatus.database.model.checkout.Checkout;
import nl.belsavo.belstatus.database.model.cost.Amount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of Checkout whose accessors go to a database row instead of to Java fields. A new
 * instance has neither Realm nor row; callers must give its proxyState both before any accessor
 * runs, as createOrUpdateUsingJsonObject and copyOrUpdate do right after construction.
 */
public class CheckoutRealmProxy extends Checkout
        implements RealmObjectProxy, CheckoutRealmProxyInterface {

    /**
     * Holds the column index of each of the six Checkout fields within one table, so accessors
     * index the row directly instead of looking up a column by name on each call.
     */
    static final class CheckoutColumnInfo extends ColumnInfo {
        public final long idIndex;
        public final long changedOffersIndex;
        public final long newAddonsIndex;
        public final long currentTotalIndex;
        public final long newTotalIndex;
        public final long oneTimeTotalIndex;

        /**
         * Resolves each field by name through getValidColumnIndex, passing the file path and class
         * name it uses for its errors, and records each name-to-index pair in a map sized for the
         * six entries.
         */
        CheckoutColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.idIndex = getValidColumnIndex(path, table, "Checkout", "id");
            indicesMap.put("id", this.idIndex);
            this.changedOffersIndex = getValidColumnIndex(path, table, "Checkout", "changedOffers");
            indicesMap.put("changedOffers", this.changedOffersIndex);
            this.newAddonsIndex = getValidColumnIndex(path, table, "Checkout", "newAddons");
            indicesMap.put("newAddons", this.newAddonsIndex);
            this.currentTotalIndex = getValidColumnIndex(path, table, "Checkout", "currentTotal");
            indicesMap.put("currentTotal", this.currentTotalIndex);
            this.newTotalIndex = getValidColumnIndex(path, table, "Checkout", "newTotal");
            indicesMap.put("newTotal", this.newTotalIndex);
            this.oneTimeTotalIndex = getValidColumnIndex(path, table, "Checkout", "oneTimeTotal");
            indicesMap.put("oneTimeTotal", this.oneTimeTotalIndex);

            // Reached only after all six lookups have returned, so if any earlier lookup throws,
            // no map is registered.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared by every accessor; its indexes are only meaningful for a table whose layout matches
     * the one validateTable checked.
     */
    private final CheckoutColumnInfo columnInfo;
    /**
     * Holds the Realm and row this object is bound to; each accessor asks it for both, so it must
     * be filled before first use.
     */
    private final ProxyState proxyState;
    /**
     * Built lazily by realmGet$changedOffers and returned on later calls; realmSet$changedOffers
     * edits the row's link list in place and leaves this field as it is.
     */
    private RealmList<Offer> changedOffersRealmList;
    /**
     * Same lazy caching as changedOffersRealmList, for the newAddons column.
     */
    private RealmList<Offer> newAddonsRealmList;
    /**
     * Field names in column order, wrapped read-only in the static block so getFieldNames can hand
     * out the shared list without callers changing it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("changedOffers");
        fieldNames.add("newAddons");
        fieldNames.add("currentTotal");
        fieldNames.add("newTotal");
        fieldNames.add("oneTimeTotal");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Casts the given ColumnInfo to CheckoutColumnInfo, so passing info for another class fails
     * with ClassCastException. The ProxyState created here has no Realm or row yet; those are set
     * afterwards by whoever builds the proxy.
     */
    CheckoutRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CheckoutColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Checkout>(Checkout.class, this);
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        // checkIfValid runs before any row access in each accessor, so an unusable Realm is
        // reported before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The column is read as a long and cast to int, keeping only the low 32 bits of the stored
        // value.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    public void realmSet$id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        // The int widens to long for setLong; this writes the primary key column, which is indexed
        // and used for lookups by id.
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    public RealmList<Offer> realmGet$changedOffers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (changedOffersRealmList != null) {
            return changedOffersRealmList;
        } else {
            // The first call wraps the row's link list for this column in a RealmList tied to this
            // Realm; that same RealmList is stored and returned on every later call.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.changedOffersIndex);
            changedOffersRealmList = new RealmList<Offer>(Offer.class, linkView, proxyState.getRealm$realm());
            return changedOffersRealmList;
        }
    }

    public void realmSet$changedOffers(RealmList<Offer> value) {
        proxyState.getRealm$realm().checkIfValid();
        // Existing links are cleared before any element is checked, so a null value leaves the
        // list empty, and an element that fails a check throws after the elements before it have
        // already been added.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.changedOffersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be a valid managed object; only its row index is stored in the link
        // list, not the Java object.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm instances are compared by reference, so an Offer managed by a different Realm
            // instance is rejected even if that instance uses the same file.
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same caching as realmGet$changedOffers, reading the newAddons link list instead.
     */
    public RealmList<Offer> realmGet$newAddons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (newAddonsRealmList != null) {
            return newAddonsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.newAddonsIndex);
            newAddonsRealmList = new RealmList<Offer>(Offer.class, linkView, proxyState.getRealm$realm());
            return newAddonsRealmList;
        }
    }

    /**
     * Same steps as realmSet$changedOffers for the newAddons column: clear first, then add each
     * checked element's row index in iteration order.
     */
    public void realmSet$newAddons(RealmList<Offer> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.newAddonsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns null when the link column holds no target; otherwise getLink gives the target row
     * index and Realm.get wraps that row as a managed Amount.
     */
    public Amount realmGet$currentTotal() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.currentTotalIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.currentTotalIndex));
    }

    /**
     * A null value clears the link with nullifyLink; a non-null value must be valid and managed by
     * this same Realm instance, and only its row index is stored.
     */
    public void realmSet$currentTotal(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.currentTotalIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link stores the target's row index within the Amount table, read from the value's
        // own proxy state.
        proxyState.getRow$realm().setLink(columnInfo.currentTotalIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same null check and lookup as realmGet$currentTotal, for the newTotal column.
     */
    public Amount realmGet$newTotal() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.newTotalIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.newTotalIndex));
    }

    /**
     * Same rules as realmSet$currentTotal: null clears the link, an invalid value or one from
     * another Realm instance throws IllegalArgumentException.
     */
    public void realmSet$newTotal(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.newTotalIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.newTotalIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same null check and lookup as realmGet$currentTotal, for the oneTimeTotal column.
     */
    public Amount realmGet$oneTimeTotal() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.oneTimeTotalIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.oneTimeTotalIndex));
    }

    /**
     * Same rules as realmSet$currentTotal, applied to the oneTimeTotal column.
     */
    public void realmSet$oneTimeTotal(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.oneTimeTotalIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.oneTimeTotalIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Creates the Checkout table and its columns only when it does not exist yet; an existing
     * table is returned unchanged without any schema check, which is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Checkout")) {
            Table table = transaction.getTable("class_Checkout");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            // A link column needs its target table to exist when the column is added, so the Offer
            // table is created first if missing; the Amount columns below use the same guard.
            if (!transaction.hasTable("class_Offer")) {
                OfferRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "changedOffers", transaction.getTable("class_Offer"));
            if (!transaction.hasTable("class_Offer")) {
                OfferRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "newAddons", transaction.getTable("class_Offer"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "currentTotal", transaction.getTable("class_Amount"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "newTotal", transaction.getTable("class_Amount"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "oneTimeTotal", transaction.getTable("class_Amount"));
            // The id column gets a search index and is made the primary key; the findFirstLong
            // lookups in copyOrUpdate and createOrUpdateUsingJsonObject search this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Checkout");
    }

    /**
     * Checks an existing Checkout table against the model and returns its resolved column info.
     * Each mismatch throws RealmMigrationNeededException carrying the file path, except stored
     * null ids, which throw IllegalStateException.
     */
    public static CheckoutColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Checkout")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Checkout' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Checkout");
        // Exactly six columns are required, so a table with a seventh column fails here before any
        // column name is looked at.
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each of the six column names to its type by column position 0 to 5, so the field
        // checks below can be made by name.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks so their nullable, link-target and index checks can
        // use resolved column indexes.
        final CheckoutColumnInfo columnInfo = new CheckoutColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // Only a nullable id column is searched for nulls; findFirstNull returns -1 when no row
        // holds null, and any null row blocks use as a primary key.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The table's primary key column index must equal the index of id, so a table keyed on
        // another column or on none fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The Offer lists must be LIST columns whose target table has the same schema as
        // class_Offer, compared with hasSameSchema.
        if (!columnTypes.containsKey("changedOffers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'changedOffers'");
        }
        if (columnTypes.get("changedOffers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Offer' for field 'changedOffers'");
        }
        if (!transaction.hasTable("class_Offer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Offer' for field 'changedOffers'");
        }
        Table table_4 = transaction.getTable("class_Offer");
        if (!table.getLinkTarget(columnInfo.changedOffersIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'changedOffers': '" + table.getLinkTarget(columnInfo.changedOffersIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        // Same three checks as changedOffers, for the newAddons list column.
        if (!columnTypes.containsKey("newAddons")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'newAddons'");
        }
        if (columnTypes.get("newAddons") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Offer' for field 'newAddons'");
        }
        if (!transaction.hasTable("class_Offer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Offer' for field 'newAddons'");
        }
        Table table_5 = transaction.getTable("class_Offer");
        if (!table.getLinkTarget(columnInfo.newAddonsIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'newAddons': '" + table.getLinkTarget(columnInfo.newAddonsIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        // The Amount fields must be single OBJECT links whose target table has the same schema as
        // class_Amount; the same checks repeat for newTotal and oneTimeTotal.
        if (!columnTypes.containsKey("currentTotal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentTotal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentTotal") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'currentTotal'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'currentTotal'");
        }
        Table table_6 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.currentTotalIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'currentTotal': '" + table.getLinkTarget(columnInfo.currentTotalIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        // Same checks as currentTotal, for the newTotal link column.
        if (!columnTypes.containsKey("newTotal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'newTotal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("newTotal") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'newTotal'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'newTotal'");
        }
        Table table_7 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.newTotalIndex).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'newTotal': '" + table.getLinkTarget(columnInfo.newTotalIndex).getName() + "' expected - was '" + table_7.getName() + "'");
        }
        // Same checks as currentTotal, for the oneTimeTotal link column.
        if (!columnTypes.containsKey("oneTimeTotal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'oneTimeTotal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("oneTimeTotal") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'oneTimeTotal'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'oneTimeTotal'");
        }
        Table table_8 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.oneTimeTotalIndex).hasSameSchema(table_8)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'oneTimeTotal': '" + table.getLinkTarget(columnInfo.oneTimeTotalIndex).getName() + "' expected - was '" + table_8.getName() + "'");
        }
        // Only reached when every check passed; the caller keeps this info and passes it to proxy
        // constructors.
        return columnInfo;
    }

    /**
     * Name of the table holding Checkout rows, matching the name used in initTable and
     * validateTable.
     */
    public static String getTableName() {
        return "class_Checkout";
    }

    /**
     * Returns the shared read-only list built in the static block, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds a managed Checkout from a JSONObject or updates an existing one. A key missing from
     * the JSON leaves its field as it is, while JSON null clears a list or link; nested Offer and
     * Amount objects go through their own createOrUpdateUsingJsonObject with the same update flag.
     */
    public static Checkout createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Checkout obj = null;
        // In update mode the JSON id is searched in the primary key column; a hit binds a fresh
        // proxy to that row, and a miss or a null id leaves obj null so a new object is created
        // below.
        if (update) {
            Table table = realm.getTable(Checkout.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // Realm and row are set on the proxy state right after construction, before any
                // accessor is used.
                obj = new io.realm.CheckoutRealmProxy(realm.schema.getColumnInfo(Checkout.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // A new object gets the JSON id as its primary key when the key is present, with JSON null
        // passed through as a null key; without an id key the object is created without one.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.CheckoutRealmProxy) realm.createObject(Checkout.class, null);
                } else {
                    obj = (io.realm.CheckoutRealmProxy) realm.createObject(Checkout.class, json.getInt("id"));
                }
            } else {
                obj = (io.realm.CheckoutRealmProxy) realm.createObject(Checkout.class);
            }
        }
        // The id is written again whether the row was found or just created; an id key holding
        // JSON null throws IllegalArgumentException because the column is a non-null int.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((CheckoutRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // Clearing before the loop makes the JSON array replace the list: a row holding three
        // offers given an array of two ends with exactly those two, each created or updated
        // recursively.
        if (json.has("changedOffers")) {
            if (json.isNull("changedOffers")) {
                ((CheckoutRealmProxyInterface) obj).realmSet$changedOffers(null);
            } else {
                ((CheckoutRealmProxyInterface) obj).realmGet$changedOffers().clear();
                JSONArray array = json.getJSONArray("changedOffers");
                for (int i = 0; i < array.length(); i++) {
                    Offer item = OfferRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CheckoutRealmProxyInterface) obj).realmGet$changedOffers().add(item);
                }
            }
        }
        // Same replace-then-fill handling as changedOffers, for the newAddons array.
        if (json.has("newAddons")) {
            if (json.isNull("newAddons")) {
                ((CheckoutRealmProxyInterface) obj).realmSet$newAddons(null);
            } else {
                ((CheckoutRealmProxyInterface) obj).realmGet$newAddons().clear();
                JSONArray array = json.getJSONArray("newAddons");
                for (int i = 0; i < array.length(); i++) {
                    Offer item = OfferRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CheckoutRealmProxyInterface) obj).realmGet$newAddons().add(item);
                }
            }
        }
        // A non-null object is created or updated as an Amount row first and then linked; JSON
        // null clears the link.
        if (json.has("currentTotal")) {
            if (json.isNull("currentTotal")) {
                ((CheckoutRealmProxyInterface) obj).realmSet$currentTotal(null);
            } else {
                Amount currentTotalObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("currentTotal"), update);
                ((CheckoutRealmProxyInterface) obj).realmSet$currentTotal(currentTotalObj);
            }
        }
        // Same handling as currentTotal, for the newTotal object.
        if (json.has("newTotal")) {
            if (json.isNull("newTotal")) {
                ((CheckoutRealmProxyInterface) obj).realmSet$newTotal(null);
            } else {
                Amount newTotalObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("newTotal"), update);
                ((CheckoutRealmProxyInterface) obj).realmSet$newTotal(newTotalObj);
            }
        }
        // Same handling as currentTotal, for the oneTimeTotal object.
        if (json.has("oneTimeTotal")) {
            if (json.isNull("oneTimeTotal")) {
                ((CheckoutRealmProxyInterface) obj).realmSet$oneTimeTotal(null);
            } else {
                Amount oneTimeTotalObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("oneTimeTotal"), update);
                ((CheckoutRealmProxyInterface) obj).realmSet$oneTimeTotal(oneTimeTotalObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into a newly created row; there is no primary-key
     * lookup and no update path. Keys are applied in stream order, and a key repeated in the
     * stream overwrites an earlier scalar or link but appends again to a list.
     */
    public static Checkout createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Checkout obj = realm.createObject(Checkout.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed with skipValue before the exception is thrown, so the
                // reader has moved past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((CheckoutRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("changedOffers")) {
                // A null list token is skipped and the list is cleared through the setter;
                // otherwise each array element is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CheckoutRealmProxyInterface) obj).realmSet$changedOffers(null);
                } else {
                    // Each array element is parsed by OfferRealmProxy from the same reader, which
                    // must leave the reader just after that element for the loop to continue;
                    // items are appended in array order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Offer item = OfferRealmProxy.createUsingJsonStream(realm, reader);
                        ((CheckoutRealmProxyInterface) obj).realmGet$changedOffers().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("newAddons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CheckoutRealmProxyInterface) obj).realmSet$newAddons(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Offer item = OfferRealmProxy.createUsingJsonStream(realm, reader);
                        ((CheckoutRealmProxyInterface) obj).realmGet$newAddons().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("currentTotal")) {
                // A nested object is read from the same reader and becomes a new Amount row, which
                // is then linked.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CheckoutRealmProxyInterface) obj).realmSet$currentTotal(null);
                } else {
                    Amount currentTotalObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((CheckoutRealmProxyInterface) obj).realmSet$currentTotal(currentTotalObj);
                }
            } else if (name.equals("newTotal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CheckoutRealmProxyInterface) obj).realmSet$newTotal(null);
                } else {
                    Amount newTotalObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((CheckoutRealmProxyInterface) obj).realmSet$newTotal(newTotalObj);
                }
            } else if (name.equals("oneTimeTotal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CheckoutRealmProxyInterface) obj).realmSet$oneTimeTotal(null);
                } else {
                    Amount oneTimeTotalObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    ((CheckoutRealmProxyInterface) obj).realmSet$oneTimeTotal(oneTimeTotalObj);
                }
            } else {
                // Unknown keys are skipped with their whole value, nested arrays and objects
                // included, so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        // Closes the object opened at the start; the reader is left after this Checkout for the
        // caller.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed Checkout in realm for the given object: the object itself if it is already
     * managed by a Realm on the same path, the cached result if this run has seen it, an existing
     * row updated in place when update is true and the id is found, or a fresh copy otherwise.
     */
    public static Checkout copyOrUpdate(Realm realm, Checkout object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a Realm whose threadId differs is refused before any other work.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same thread and same file path means the object already lives here, so it is returned
        // unchanged with no copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to their managed results for the whole copy run, so an
        // object reached again through another link is not copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Checkout) cachedRealmObject;
        }
        Checkout realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Checkout.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The source's id is searched in the primary key column; for example, id 42 stored at
            // row 7 yields rowIndex 7, and a proxy bound to row 7 is then updated.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((CheckoutRealmProxyInterface) object).realmGet$id());
            if (rowIndex != -1L) {
                realmObject = new io.realm.CheckoutRealmProxy(realm.schema.getColumnInfo(Checkout.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The found row is cached before update runs, so nested objects that link back to
                // this Checkout get this same proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row with this id exists, so the copy path runs; the original update flag is
                // still passed so nested objects can be updated.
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
     * Creates a new row keyed by newObject's id and copies each field into it, reusing cached
     * results for nested values and sending the rest through their own copyOrUpdate.
     */
    public static Checkout copy(Realm realm, Checkout newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Checkout) cachedRealmObject;
        } else {
            Checkout realmObject = realm.createObject(Checkout.class, ((CheckoutRealmProxyInterface) newObject).realmGet$id());
            // Cached right after creation and before any nested copy, so a cycle that leads back
            // to newObject ends at this row instead of recursing.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CheckoutRealmProxyInterface) realmObject).realmSet$id(((CheckoutRealmProxyInterface) newObject).realmGet$id());
            // A null source list leaves the new row's list empty; otherwise items are added in
            // source order, each taken from the cache or copied or updated.
            RealmList<Offer> changedOffersList = ((CheckoutRealmProxyInterface) newObject).realmGet$changedOffers();
            if (changedOffersList != null) {
                RealmList<Offer> changedOffersRealmList = ((CheckoutRealmProxyInterface) realmObject).realmGet$changedOffers();
                for (int i = 0; i < changedOffersList.size(); i++) {
                    Offer changedOffersItem = changedOffersList.get(i);
                    Offer cachechangedOffers = (Offer) cache.get(changedOffersItem);
                    if (cachechangedOffers != null) {
                        changedOffersRealmList.add(cachechangedOffers);
                    } else {
                        changedOffersRealmList.add(OfferRealmProxy.copyOrUpdate(realm, changedOffersList.get(i), update, cache));
                    }
                }
            }
            RealmList<Offer> newAddonsList = ((CheckoutRealmProxyInterface) newObject).realmGet$newAddons();
            if (newAddonsList != null) {
                RealmList<Offer> newAddonsRealmList = ((CheckoutRealmProxyInterface) realmObject).realmGet$newAddons();
                for (int i = 0; i < newAddonsList.size(); i++) {
                    Offer newAddonsItem = newAddonsList.get(i);
                    Offer cachenewAddons = (Offer) cache.get(newAddonsItem);
                    if (cachenewAddons != null) {
                        newAddonsRealmList.add(cachenewAddons);
                    } else {
                        newAddonsRealmList.add(OfferRealmProxy.copyOrUpdate(realm, newAddonsList.get(i), update, cache));
                    }
                }
            }
            // A null source Amount clears the link; otherwise the cached managed Amount or a fresh
            // copyOrUpdate result is linked.
            Amount currentTotalObj = ((CheckoutRealmProxyInterface) newObject).realmGet$currentTotal();
            if (currentTotalObj != null) {
                Amount cachecurrentTotal = (Amount) cache.get(currentTotalObj);
                if (cachecurrentTotal != null) {
                    ((CheckoutRealmProxyInterface) realmObject).realmSet$currentTotal(cachecurrentTotal);
                } else {
                    ((CheckoutRealmProxyInterface) realmObject).realmSet$currentTotal(AmountRealmProxy.copyOrUpdate(realm, currentTotalObj, update, cache));
                }
            } else {
                ((CheckoutRealmProxyInterface) realmObject).realmSet$currentTotal(null);
            }
            // Same handling as currentTotal, for newTotal.
            Amount newTotalObj = ((CheckoutRealmProxyInterface) newObject).realmGet$newTotal();
            if (newTotalObj != null) {
                Amount cachenewTotal = (Amount) cache.get(newTotalObj);
                if (cachenewTotal != null) {
                    ((CheckoutRealmProxyInterface) realmObject).realmSet$newTotal(cachenewTotal);
                } else {
                    ((CheckoutRealmProxyInterface) realmObject).realmSet$newTotal(AmountRealmProxy.copyOrUpdate(realm, newTotalObj, update, cache));
                }
            } else {
                ((CheckoutRealmProxyInterface) realmObject).realmSet$newTotal(null);
            }
            // Same handling as currentTotal, for oneTimeTotal.
            Amount oneTimeTotalObj = ((CheckoutRealmProxyInterface) newObject).realmGet$oneTimeTotal();
            if (oneTimeTotalObj != null) {
                Amount cacheoneTimeTotal = (Amount) cache.get(oneTimeTotalObj);
                if (cacheoneTimeTotal != null) {
                    ((CheckoutRealmProxyInterface) realmObject).realmSet$oneTimeTotal(cacheoneTimeTotal);
                } else {
                    ((CheckoutRealmProxyInterface) realmObject).realmSet$oneTimeTotal(AmountRealmProxy.copyOrUpdate(realm, oneTimeTotalObj, update, cache));
                }
            } else {
                ((CheckoutRealmProxyInterface) realmObject).realmSet$oneTimeTotal(null);
            }
            return realmObject;
        }
    }

    /**
     * Writes one unmanaged Checkout straight into the table through native calls and returns its
     * row index. It only adds rows and links; an id already present in the table throws through
     * throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, Checkout object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Checkout.class);
        long tableNativePtr = table.getNativeTablePointer();
        CheckoutColumnInfo columnInfo = (CheckoutColumnInfo) realm.schema.getColumnInfo(Checkout.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // The int id is boxed into an Integer so the lookup and id write below can be guarded by
        // the null checks.
        Integer primaryKeyValue = ((CheckoutRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // nativeFindFirstInt searches the primary key column and yields -1 when no row holds
            // this id, which is the case that allows insertion.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CheckoutRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            // One empty row is appended and its index kept; the id is then written into the
            // primary key column of that row.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CheckoutRealmProxyInterface) object).realmGet$id());
            }
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before nested objects are written, so a nested value that links
        // back to this Checkout reuses this row.
        cache.put(object, rowIndex);
        RealmList<Offer> changedOffersList = ((CheckoutRealmProxyInterface) object).realmGet$changedOffers();
        if (changedOffersList != null) {
            // The native link view handle is opened once per list and closed after the loop; each
            // Offer is inserted only when the cache has no row index for it yet.
            long changedOffersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.changedOffersIndex, rowIndex);
            for (Offer changedOffersItem : changedOffersList) {
                Long cacheItemIndexchangedOffers = cache.get(changedOffersItem);
                if (cacheItemIndexchangedOffers == null) {
                    cacheItemIndexchangedOffers = OfferRealmProxy.insert(realm, changedOffersItem, cache);
                }
                LinkView.nativeAdd(changedOffersNativeLinkViewPtr, cacheItemIndexchangedOffers);
            }
            // Releases the native handle opened above; it is only opened when the source list is
            // non-null.
            LinkView.nativeClose(changedOffersNativeLinkViewPtr);
        }
        RealmList<Offer> newAddonsList = ((CheckoutRealmProxyInterface) object).realmGet$newAddons();
        if (newAddonsList != null) {
            long newAddonsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.newAddonsIndex, rowIndex);
            for (Offer newAddonsItem : newAddonsList) {
                Long cacheItemIndexnewAddons = cache.get(newAddonsItem);
                if (cacheItemIndexnewAddons == null) {
                    cacheItemIndexnewAddons = OfferRealmProxy.insert(realm, newAddonsItem, cache);
                }
                LinkView.nativeAdd(newAddonsNativeLinkViewPtr, cacheItemIndexnewAddons);
            }
            LinkView.nativeClose(newAddonsNativeLinkViewPtr);
        }
        // Each non-null Amount is inserted once and linked by row index; a null Amount leaves the
        // new row's link unset.
        Amount currentTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$currentTotal();
        if (currentTotalObj != null) {
            Long cachecurrentTotal = cache.get(currentTotalObj);
            if (cachecurrentTotal == null) {
                cachecurrentTotal = AmountRealmProxy.insert(realm, currentTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.currentTotalIndex, rowIndex, cachecurrentTotal);
        }
        // Same handling as currentTotal, for newTotal.
        Amount newTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$newTotal();
        if (newTotalObj != null) {
            Long cachenewTotal = cache.get(newTotalObj);
            if (cachenewTotal == null) {
                cachenewTotal = AmountRealmProxy.insert(realm, newTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.newTotalIndex, rowIndex, cachenewTotal);
        }
        // Same handling as currentTotal, for oneTimeTotal.
        Amount oneTimeTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$oneTimeTotal();
        if (oneTimeTotalObj != null) {
            Long cacheoneTimeTotal = cache.get(oneTimeTotalObj);
            if (cacheoneTimeTotal == null) {
                cacheoneTimeTotal = AmountRealmProxy.insert(realm, oneTimeTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.oneTimeTotalIndex, rowIndex, cacheoneTimeTotal);
        }
        return rowIndex;
    }

    /**
     * Runs the single-object insert steps for each Checkout from the iterator, fetching table,
     * native pointer, column info and primary key index once. Objects already in the cache are
     * skipped, so one reached earlier as a nested value is not inserted twice.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Checkout.class);
        long tableNativePtr = table.getNativeTablePointer();
        CheckoutColumnInfo columnInfo = (CheckoutColumnInfo) realm.schema.getColumnInfo(Checkout.class);
        long pkColumnIndex = table.getPrimaryKey();
        Checkout object = null;
        while (objects.hasNext()) {
            object = (Checkout) objects.next();
            // Skipping cached objects also skips the duplicate-id check for them, since their row
            // is already known.
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((CheckoutRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CheckoutRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CheckoutRealmProxyInterface) object).realmGet$id());
                    }
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmList<Offer> changedOffersList = ((CheckoutRealmProxyInterface) object).realmGet$changedOffers();
                if (changedOffersList != null) {
                    long changedOffersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.changedOffersIndex, rowIndex);
                    for (Offer changedOffersItem : changedOffersList) {
                        Long cacheItemIndexchangedOffers = cache.get(changedOffersItem);
                        if (cacheItemIndexchangedOffers == null) {
                            cacheItemIndexchangedOffers = OfferRealmProxy.insert(realm, changedOffersItem, cache);
                        }
                        LinkView.nativeAdd(changedOffersNativeLinkViewPtr, cacheItemIndexchangedOffers);
                    }
                    LinkView.nativeClose(changedOffersNativeLinkViewPtr);
                }
                RealmList<Offer> newAddonsList = ((CheckoutRealmProxyInterface) object).realmGet$newAddons();
                if (newAddonsList != null) {
                    long newAddonsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.newAddonsIndex, rowIndex);
                    for (Offer newAddonsItem : newAddonsList) {
                        Long cacheItemIndexnewAddons = cache.get(newAddonsItem);
                        if (cacheItemIndexnewAddons == null) {
                            cacheItemIndexnewAddons = OfferRealmProxy.insert(realm, newAddonsItem, cache);
                        }
                        LinkView.nativeAdd(newAddonsNativeLinkViewPtr, cacheItemIndexnewAddons);
                    }
                    LinkView.nativeClose(newAddonsNativeLinkViewPtr);
                }
                Amount currentTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$currentTotal();
                if (currentTotalObj != null) {
                    Long cachecurrentTotal = cache.get(currentTotalObj);
                    if (cachecurrentTotal == null) {
                        cachecurrentTotal = AmountRealmProxy.insert(realm, currentTotalObj, cache);
                    }
                    // Links are written through the Table object here rather than the static
                    // native call used in the single insert.
                    table.setLink(columnInfo.currentTotalIndex, rowIndex, cachecurrentTotal);
                }
                Amount newTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$newTotal();
                if (newTotalObj != null) {
                    Long cachenewTotal = cache.get(newTotalObj);
                    if (cachenewTotal == null) {
                        cachenewTotal = AmountRealmProxy.insert(realm, newTotalObj, cache);
                    }
                    table.setLink(columnInfo.newTotalIndex, rowIndex, cachenewTotal);
                }
                Amount oneTimeTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$oneTimeTotal();
                if (oneTimeTotalObj != null) {
                    Long cacheoneTimeTotal = cache.get(oneTimeTotalObj);
                    if (cacheoneTimeTotal == null) {
                        cacheoneTimeTotal = AmountRealmProxy.insert(realm, oneTimeTotalObj, cache);
                    }
                    table.setLink(columnInfo.oneTimeTotalIndex, rowIndex, cacheoneTimeTotal);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of rejected, and every field is
     * overwritten: both lists are emptied before refilling and a null Amount clears its link.
     * Nested values go through insertOrUpdate as well.
     */
    public static long insertOrUpdate(Realm realm, Checkout object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Checkout.class);
        long tableNativePtr = table.getNativeTablePointer();
        CheckoutColumnInfo columnInfo = (CheckoutColumnInfo) realm.schema.getColumnInfo(Checkout.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Integer primaryKeyValue = ((CheckoutRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CheckoutRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CheckoutRealmProxyInterface) object).realmGet$id());
            }
        }
        cache.put(object, rowIndex);
        // Lists are cleared even when the source list is null; for example, a row holding three
        // offers and a source with one ends holding just that one.
        long changedOffersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.changedOffersIndex, rowIndex);
        LinkView.nativeClear(changedOffersNativeLinkViewPtr);
        RealmList<Offer> changedOffersList = ((CheckoutRealmProxyInterface) object).realmGet$changedOffers();
        if (changedOffersList != null) {
            for (Offer changedOffersItem : changedOffersList) {
                Long cacheItemIndexchangedOffers = cache.get(changedOffersItem);
                if (cacheItemIndexchangedOffers == null) {
                    cacheItemIndexchangedOffers = OfferRealmProxy.insertOrUpdate(realm, changedOffersItem, cache);
                }
                LinkView.nativeAdd(changedOffersNativeLinkViewPtr, cacheItemIndexchangedOffers);
            }
        }
        // Closed outside the null check because the handle is opened whether or not the source
        // list exists.
        LinkView.nativeClose(changedOffersNativeLinkViewPtr);
        // Same clear-then-refill handling as changedOffers, for newAddons.
        long newAddonsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.newAddonsIndex, rowIndex);
        LinkView.nativeClear(newAddonsNativeLinkViewPtr);
        RealmList<Offer> newAddonsList = ((CheckoutRealmProxyInterface) object).realmGet$newAddons();
        if (newAddonsList != null) {
            for (Offer newAddonsItem : newAddonsList) {
                Long cacheItemIndexnewAddons = cache.get(newAddonsItem);
                if (cacheItemIndexnewAddons == null) {
                    cacheItemIndexnewAddons = OfferRealmProxy.insertOrUpdate(realm, newAddonsItem, cache);
                }
                LinkView.nativeAdd(newAddonsNativeLinkViewPtr, cacheItemIndexnewAddons);
            }
        }
        LinkView.nativeClose(newAddonsNativeLinkViewPtr);
        // Unlike insert, a null Amount here nullifies the link so a value left from an earlier
        // write is removed.
        Amount currentTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$currentTotal();
        if (currentTotalObj != null) {
            Long cachecurrentTotal = cache.get(currentTotalObj);
            if (cachecurrentTotal == null) {
                cachecurrentTotal = AmountRealmProxy.insertOrUpdate(realm, currentTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.currentTotalIndex, rowIndex, cachecurrentTotal);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.currentTotalIndex, rowIndex);
        }
        // Same handling as currentTotal, for newTotal.
        Amount newTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$newTotal();
        if (newTotalObj != null) {
            Long cachenewTotal = cache.get(newTotalObj);
            if (cachenewTotal == null) {
                cachenewTotal = AmountRealmProxy.insertOrUpdate(realm, newTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.newTotalIndex, rowIndex, cachenewTotal);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.newTotalIndex, rowIndex);
        }
        // Same handling as currentTotal, for oneTimeTotal.
        Amount oneTimeTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$oneTimeTotal();
        if (oneTimeTotalObj != null) {
            Long cacheoneTimeTotal = cache.get(oneTimeTotalObj);
            if (cacheoneTimeTotal == null) {
                cacheoneTimeTotal = AmountRealmProxy.insertOrUpdate(realm, oneTimeTotalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.oneTimeTotalIndex, rowIndex, cacheoneTimeTotal);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.oneTimeTotalIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Runs the single-object insertOrUpdate steps for each Checkout from the iterator, with table
     * lookups done once; objects already in the cache are skipped because their row has been
     * written in this run.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Checkout.class);
        long tableNativePtr = table.getNativeTablePointer();
        CheckoutColumnInfo columnInfo = (CheckoutColumnInfo) realm.schema.getColumnInfo(Checkout.class);
        long pkColumnIndex = table.getPrimaryKey();
        Checkout object = null;
        while (objects.hasNext()) {
            object = (Checkout) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = -1L;
                Integer primaryKeyValue = ((CheckoutRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CheckoutRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetLong(tableNativePtr, pkColumnIndex, rowIndex, ((CheckoutRealmProxyInterface) object).realmGet$id());
                    }
                }
                cache.put(object, rowIndex);
                long changedOffersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.changedOffersIndex, rowIndex);
                LinkView.nativeClear(changedOffersNativeLinkViewPtr);
                RealmList<Offer> changedOffersList = ((CheckoutRealmProxyInterface) object).realmGet$changedOffers();
                if (changedOffersList != null) {
                    for (Offer changedOffersItem : changedOffersList) {
                        Long cacheItemIndexchangedOffers = cache.get(changedOffersItem);
                        if (cacheItemIndexchangedOffers == null) {
                            cacheItemIndexchangedOffers = OfferRealmProxy.insertOrUpdate(realm, changedOffersItem, cache);
                        }
                        LinkView.nativeAdd(changedOffersNativeLinkViewPtr, cacheItemIndexchangedOffers);
                    }
                }
                LinkView.nativeClose(changedOffersNativeLinkViewPtr);
                long newAddonsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.newAddonsIndex, rowIndex);
                LinkView.nativeClear(newAddonsNativeLinkViewPtr);
                RealmList<Offer> newAddonsList = ((CheckoutRealmProxyInterface) object).realmGet$newAddons();
                if (newAddonsList != null) {
                    for (Offer newAddonsItem : newAddonsList) {
                        Long cacheItemIndexnewAddons = cache.get(newAddonsItem);
                        if (cacheItemIndexnewAddons == null) {
                            cacheItemIndexnewAddons = OfferRealmProxy.insertOrUpdate(realm, newAddonsItem, cache);
                        }
                        LinkView.nativeAdd(newAddonsNativeLinkViewPtr, cacheItemIndexnewAddons);
                    }
                }
                LinkView.nativeClose(newAddonsNativeLinkViewPtr);
                Amount currentTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$currentTotal();
                if (currentTotalObj != null) {
                    Long cachecurrentTotal = cache.get(currentTotalObj);
                    if (cachecurrentTotal == null) {
                        cachecurrentTotal = AmountRealmProxy.insertOrUpdate(realm, currentTotalObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.currentTotalIndex, rowIndex, cachecurrentTotal);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.currentTotalIndex, rowIndex);
                }
                Amount newTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$newTotal();
                if (newTotalObj != null) {
                    Long cachenewTotal = cache.get(newTotalObj);
                    if (cachenewTotal == null) {
                        cachenewTotal = AmountRealmProxy.insertOrUpdate(realm, newTotalObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.newTotalIndex, rowIndex, cachenewTotal);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.newTotalIndex, rowIndex);
                }
                Amount oneTimeTotalObj = ((CheckoutRealmProxyInterface) object).realmGet$oneTimeTotal();
                if (oneTimeTotalObj != null) {
                    Long cacheoneTimeTotal = cache.get(oneTimeTotalObj);
                    if (cacheoneTimeTotal == null) {
                        cacheoneTimeTotal = AmountRealmProxy.insertOrUpdate(realm, oneTimeTotalObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.oneTimeTotalIndex, rowIndex, cacheoneTimeTotal);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.oneTimeTotalIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Checkout tree from a managed one, following links until currentDepth
     * reaches maxDepth; the cache maps each managed object to its copy and the shallowest depth it
     * was copied at.
     */
    public static Checkout createDetachedCopy(Checkout realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null input or a depth past the limit yields null, which is how nested Amount fields
        // end up null at the depth limit.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Checkout unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A copy made at this depth or shallower already reaches at least as deep, so it is
        // reused. One made deeper is refilled from here: for example, cached at depth 2 with
        // maxDepth 3 and met again at depth 1, its links are copied again to reach one more level.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Checkout) cachedObject.object;
            }
            unmanagedObject = (Checkout) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Checkout();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CheckoutRealmProxyInterface) unmanagedObject).realmSet$id(((CheckoutRealmProxyInterface) realmObject).realmGet$id());
        // At the depth limit both lists are set to null instead of being followed; with maxDepth 0
        // the top copy holds only its id and null links.
        if (currentDepth == maxDepth) {
            ((CheckoutRealmProxyInterface) unmanagedObject).realmSet$changedOffers(null);
        } else {
            RealmList<Offer> managedchangedOffersList = ((CheckoutRealmProxyInterface) realmObject).realmGet$changedOffers();
            // The new list is set on the copy before it is filled, and each item is copied one
            // level deeper with the same cache.
            RealmList<Offer> unmanagedchangedOffersList = new RealmList<Offer>();
            ((CheckoutRealmProxyInterface) unmanagedObject).realmSet$changedOffers(unmanagedchangedOffersList);
            int nextDepth = currentDepth + 1;
            // Size is read once from the managed list before the loop.
            int size = managedchangedOffersList.size();
            for (int i = 0; i < size; i++) {
                Offer item = OfferRealmProxy.createDetachedCopy(managedchangedOffersList.get(i), nextDepth, maxDepth, cache);
                unmanagedchangedOffersList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            ((CheckoutRealmProxyInterface) unmanagedObject).realmSet$newAddons(null);
        } else {
            // Same depth handling as changedOffers, for newAddons.
            RealmList<Offer> managednewAddonsList = ((CheckoutRealmProxyInterface) realmObject).realmGet$newAddons();
            RealmList<Offer> unmanagednewAddonsList = new RealmList<Offer>();
            ((CheckoutRealmProxyInterface) unmanagedObject).realmSet$newAddons(unmanagednewAddonsList);
            int nextDepth = currentDepth + 1;
            int size = managednewAddonsList.size();
            for (int i = 0; i < size; i++) {
                Offer item = OfferRealmProxy.createDetachedCopy(managednewAddonsList.get(i), nextDepth, maxDepth, cache);
                unmanagednewAddonsList.add(item);
            }
        }

        // Deep copy of currentTotal
        ((CheckoutRealmProxyInterface) unmanagedObject).realmSet$currentTotal(AmountRealmProxy.createDetachedCopy(((CheckoutRealmProxyInterface) realmObject).realmGet$currentTotal(), currentDepth + 1, maxDepth, cache));

        // Deep copy of newTotal
        ((CheckoutRealmProxyInterface) unmanagedObject).realmSet$newTotal(AmountRealmProxy.createDetachedCopy(((CheckoutRealmProxyInterface) realmObject).realmGet$newTotal(), currentDepth + 1, maxDepth, cache));

        // Deep copy of oneTimeTotal
        ((CheckoutRealmProxyInterface) unmanagedObject).realmSet$oneTimeTotal(AmountRealmProxy.createDetachedCopy(((CheckoutRealmProxyInterface) realmObject).realmGet$oneTimeTotal(), currentDepth + 1, maxDepth, cache));

        // The Amount copies above receive currentDepth plus one, so at currentDepth equal to
        // maxDepth they return null and the copy's Amount fields are null.
        return unmanagedObject;
    }

    /**
     * Overwrites the links of row-bound realmObject with newObject's values and returns
     * realmObject. id is not rewritten because the row was found by it; nested objects not in the
     * cache go through copyOrUpdate with update forced to true.
     */
    static Checkout update(Realm realm, Checkout realmObject, Checkout newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmList<Offer> changedOffersList = ((CheckoutRealmProxyInterface) newObject).realmGet$changedOffers();
        RealmList<Offer> changedOffersRealmList = ((CheckoutRealmProxyInterface) realmObject).realmGet$changedOffers();
        // The managed list is cleared before refilling, so a null source list leaves it empty.
        changedOffersRealmList.clear();
        if (changedOffersList != null) {
            for (int i = 0; i < changedOffersList.size(); i++) {
                Offer changedOffersItem = changedOffersList.get(i);
                Offer cachechangedOffers = (Offer) cache.get(changedOffersItem);
                if (cachechangedOffers != null) {
                    changedOffersRealmList.add(cachechangedOffers);
                } else {
                    changedOffersRealmList.add(OfferRealmProxy.copyOrUpdate(realm, changedOffersList.get(i), true, cache));
                }
            }
        }
        // Same clear-then-refill handling as changedOffers, for newAddons.
        RealmList<Offer> newAddonsList = ((CheckoutRealmProxyInterface) newObject).realmGet$newAddons();
        RealmList<Offer> newAddonsRealmList = ((CheckoutRealmProxyInterface) realmObject).realmGet$newAddons();
        newAddonsRealmList.clear();
        if (newAddonsList != null) {
            for (int i = 0; i < newAddonsList.size(); i++) {
                Offer newAddonsItem = newAddonsList.get(i);
                Offer cachenewAddons = (Offer) cache.get(newAddonsItem);
                if (cachenewAddons != null) {
                    newAddonsRealmList.add(cachenewAddons);
                } else {
                    newAddonsRealmList.add(OfferRealmProxy.copyOrUpdate(realm, newAddonsList.get(i), true, cache));
                }
            }
        }
        // A null source Amount clears the link; otherwise the cached or copied-or-updated Amount
        // is linked.
        Amount currentTotalObj = ((CheckoutRealmProxyInterface) newObject).realmGet$currentTotal();
        if (currentTotalObj != null) {
            Amount cachecurrentTotal = (Amount) cache.get(currentTotalObj);
            if (cachecurrentTotal != null) {
                ((CheckoutRealmProxyInterface) realmObject).realmSet$currentTotal(cachecurrentTotal);
            } else {
                ((CheckoutRealmProxyInterface) realmObject).realmSet$currentTotal(AmountRealmProxy.copyOrUpdate(realm, currentTotalObj, true, cache));
            }
        } else {
            ((CheckoutRealmProxyInterface) realmObject).realmSet$currentTotal(null);
        }
        // Same handling as currentTotal, for newTotal.
        Amount newTotalObj = ((CheckoutRealmProxyInterface) newObject).realmGet$newTotal();
        if (newTotalObj != null) {
            Amount cachenewTotal = (Amount) cache.get(newTotalObj);
            if (cachenewTotal != null) {
                ((CheckoutRealmProxyInterface) realmObject).realmSet$newTotal(cachenewTotal);
            } else {
                ((CheckoutRealmProxyInterface) realmObject).realmSet$newTotal(AmountRealmProxy.copyOrUpdate(realm, newTotalObj, true, cache));
            }
        } else {
            ((CheckoutRealmProxyInterface) realmObject).realmSet$newTotal(null);
        }
        // Same handling as currentTotal, for oneTimeTotal.
        Amount oneTimeTotalObj = ((CheckoutRealmProxyInterface) newObject).realmGet$oneTimeTotal();
        if (oneTimeTotalObj != null) {
            Amount cacheoneTimeTotal = (Amount) cache.get(oneTimeTotalObj);
            if (cacheoneTimeTotal != null) {
                ((CheckoutRealmProxyInterface) realmObject).realmSet$oneTimeTotal(cacheoneTimeTotal);
            } else {
                ((CheckoutRealmProxyInterface) realmObject).realmSet$oneTimeTotal(AmountRealmProxy.copyOrUpdate(realm, oneTimeTotalObj, true, cache));
            }
        } else {
            ((CheckoutRealmProxyInterface) realmObject).realmSet$oneTimeTotal(null);
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed text here, before any accessor could fail on its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Lists show only their size and links only Amount or null, for example Checkout =
        // [{id:3},{changedOffers:RealmList<Offer>[2]},{newAddons:RealmList<Offer>[0]},{currentTotal:Amount},{newTotal:null},{oneTimeTotal:Amount}].
        StringBuilder stringBuilder = new StringBuilder("Checkout = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{changedOffers:");
        stringBuilder.append("RealmList<Offer>[").append(realmGet$changedOffers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newAddons:");
        stringBuilder.append("RealmList<Offer>[").append(realmGet$newAddons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentTotal:");
        stringBuilder.append(realmGet$currentTotal() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newTotal:");
        stringBuilder.append(realmGet$newTotal() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{oneTimeTotal:");
        stringBuilder.append(realmGet$oneTimeTotal() != null ? "Amount" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, table name and row index, the same three values
        // equals compares; field values play no part.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR with its upper half; for example, row 5
        // adds 5 and row 4294967296 adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a CheckoutRealmProxy never equals a plain
        // Checkout.
        if (o == null || getClass() != o.getClass()) return false;

        CheckoutRealmProxy aCheckout = (CheckoutRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCheckout.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCheckout.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table are then told apart only by row index.
        if (proxyState.getRow$realm().getIndex() != aCheckout.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
