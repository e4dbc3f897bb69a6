/*
 * Backs the Bundle model with a Realm table row whose only column, offers, is a list of links to
 * Offer rows. Each instance reads and writes that list through a ProxyState that holds its Realm
 * and row. Static methods create the table, check a stored schema against the expected one-column
 * layout, and build rows from JSON, from other Bundle objects or from iterators. Every path that
 * copies or inserts recurses into OfferRealmProxy for each offer and passes along one shared
 * cache, so an object reached twice maps to a single row or copy. createDetachedCopy goes the
 * other way, building plain Bundle objects down to a depth limit.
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

import nl.belsavo.belstatus.database.model.bundles.Bundle;
import nl.belsavo.belstatus.database.model.bundles.Offer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleRealmProxy extends Bundle
        implements RealmObjectProxy, BundleRealmProxyInterface {

    /**
     * Persisted field names in schema order, wrapped as unmodifiable so getFieldNames can hand the
     * same list to every caller.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("offers");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Holds the column index of offers in this Realm's Bundle table, as resolved by
     * BundleColumnInfo.
     */
    private final BundleColumnInfo columnInfo;
    private final ProxyState proxyState;
    /**
     * Lazily built wrapper over the row's link list, created on the first realmGet$offers call and
     * reused after that.
     */
    private RealmList<Offer> offersRealmList;

    /**
     * The ColumnInfo passed in must be a BundleColumnInfo; any other subclass makes this cast
     * throw ClassCastException.
     */
    BundleRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (BundleColumnInfo)columnInfo;
        this.proxyState = new ProxyState<Bundle>(Bundle.class, this);
    }

    @SuppressWarnings("cast")
    public RealmList<Offer> realmGet$offers() {
        // Checks that the owning Realm is still usable before any row access.
        proxyState.getRealm$realm().checkIfValid();
        if (offersRealmList != null) {
            return offersRealmList;
        } else {
            // First call only: wraps the native link list at the offers column, so adds and
            // removes on the returned list act on the stored links.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.offersIndex);
            offersRealmList = new RealmList<Offer>(Offer.class, linkView, proxyState.getRealm$realm());
            return offersRealmList;
        }
    }

    /**
     * Replaces the stored links rather than merging into them: the list is cleared first, so a
     * null value leaves the row with an empty offers list.
     */
    public void realmSet$offers(RealmList<Offer> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.offersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be a valid managed object of this very Realm instance, otherwise
        // IllegalArgumentException is thrown; since the clear already ran, a failure part way
        // leaves only the links added before the bad element.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (!(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() == proxyState.getRealm$realm())) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Stores the Offer's row index, so the link points at that row and not at the Java
            // object.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the Bundle table only when it is absent; a missing Offer table is created first
     * because the list column must link to an existing target table.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Bundle")) {
            Table table = transaction.getTable("class_Bundle");
            if (!transaction.hasTable("class_Offer")) {
                OfferRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "offers", transaction.getTable("class_Offer"));
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is, with no schema check here.
        return transaction.getTable("class_Bundle");
    }

    /**
     * Compares the stored Bundle table with the expected schema and throws
     * RealmMigrationNeededException at the first mismatch, checked in this order: table missing,
     * column count not 1, offers missing, offers not a LIST, Offer table missing, link target with
     * a different schema. On success it returns the resolved column indices.
     */
    public static BundleColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Bundle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Bundle' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Bundle");
        if (table.getColumnCount() != 1) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 1 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps each column name to its type; the bound of 1 matches the column count already
        // checked above.
        for (long i = 0; i < 1; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the property checks because its constructor resolves offersIndex, which the
        // link-target check below reads.
        final BundleColumnInfo columnInfo = new BundleColumnInfo(transaction.getPath(), table);

        // Check properties
        if (!columnTypes.containsKey("offers")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'offers'");
        }
        if (columnTypes.get("offers") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Offer' for field 'offers'");
        }
        if (!transaction.hasTable("class_Offer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Offer' for field 'offers'");
        }
        Table table_0 = transaction.getTable("class_Offer");
        // Compares the table the offers column actually links to with the current Offer table.
        if (!table.getLinkTarget(columnInfo.offersIndex).hasSameSchema(table_0)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'offers': '" + table.getLinkTarget(columnInfo.offersIndex).getName() + "' expected - was '" + table_0.getName() + "'");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_Bundle";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static Bundle createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Always creates a new Bundle row; update is only passed on to each nested Offer. A
        // missing offers key leaves the list empty, and an explicit JSON null goes through
        // realmSet$offers(null), which clears it.
        final Bundle obj = realm.createObject(Bundle.class);
        if (json.has("offers")) {
            if (json.isNull("offers")) {
                ((BundleRealmProxyInterface) obj).realmSet$offers(null);
            } else {
                ((BundleRealmProxyInterface) obj).realmGet$offers().clear();
                // Because the list was cleared just before, the array becomes its whole contents
                // in array order; for example, an array of two objects yields two linked Offers at
                // positions 0 and 1.
                JSONArray array = json.getJSONArray("offers");
                for (int i = 0; i < array.length(); i++) {
                    Offer item = OfferRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((BundleRealmProxyInterface) obj).realmGet$offers().add(item);
                }
            }
        }
        return obj;
    }

    public static Bundle createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Reads one JSON object from the stream; keys other than offers are skipped, so extra
        // fields do not break the parse.
        final Bundle obj = realm.createObject(Bundle.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("offers")) {
                // The null token is consumed with skipValue so the reader moves past it before the
                // next name is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BundleRealmProxyInterface) obj).realmSet$offers(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is parsed as a complete Offer object and appended in
                        // stream order.
                        Offer item = OfferRealmProxy.createUsingJsonStream(realm, reader);
                        ((BundleRealmProxyInterface) obj).realmGet$offers().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Managed objects from a Realm on another thread are rejected, and objects already managed by
     * a Realm at the same path are returned unchanged, without copying.
     */
    public static Bundle copyOrUpdate(Realm realm, Bundle object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        Bundle realmObject = null;
        // The cache maps source objects to their copies for the whole operation, so a Bundle
        // reached from several places is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            realmObject = (Bundle) cachedRealmObject;
        } else {
            realmObject = copy(realm, object, update, cache);
        }
        return realmObject;
    }

    public static Bundle copy(Realm realm, Bundle newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Bundle) cachedRealmObject;
        } else {
            Bundle realmObject = realm.createObject(Bundle.class);
            // Registered in the cache before its offers are copied, so a path that leads back to
            // this Bundle resolves to this new object instead of recursing again.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            RealmList<Offer> offersList = ((BundleRealmProxyInterface) newObject).realmGet$offers();
            // A null source list leaves the new object's offers list empty.
            if (offersList != null) {
                RealmList<Offer> offersRealmList = ((BundleRealmProxyInterface) realmObject).realmGet$offers();
                for (int i = 0; i < offersList.size(); i++) {
                    Offer offersItem = offersList.get(i);
                    // An Offer already copied during this operation is linked again rather than
                    // copied a second time.
                    Offer cacheoffers = (Offer) cache.get(offersItem);
                    if (cacheoffers != null) {
                        offersRealmList.add(cacheoffers);
                    } else {
                        offersRealmList.add(OfferRealmProxy.copyOrUpdate(realm, offersList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes the object as a new row through native table calls and returns the row index; each
     * call adds a row.
     */
    public static long insert(Realm realm, Bundle object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Bundle.class);
        long tableNativePtr = table.getNativeTablePointer();
        BundleColumnInfo columnInfo = (BundleColumnInfo) realm.schema.getColumnInfo(Bundle.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the offers are written, so an Offer that refers back to this Bundle finds
        // its row index.
        cache.put(object, rowIndex);

        RealmList<Offer> offersList = ((BundleRealmProxyInterface) object).realmGet$offers();
        if (offersList != null) {
            // Native handle to the new row's offers link list; it is closed once all links have
            // been added.
            long offersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.offersIndex, rowIndex);
            for (Offer offersItem : offersList) {
                // An Offer already written in this pass reuses its row index; any other is
                // inserted recursively, which adds it to the cache.
                Long cacheItemIndexoffers = cache.get(offersItem);
                if (cacheItemIndexoffers == null) {
                    cacheItemIndexoffers = OfferRealmProxy.insert(realm, offersItem, cache);
                }
                LinkView.nativeAdd(offersNativeLinkViewPtr, cacheItemIndexoffers);
            }
            LinkView.nativeClose(offersNativeLinkViewPtr);
        }
        return rowIndex;
    }

    /**
     * Batch form that looks up the table, pointer and column info once for all objects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Bundle.class);
        long tableNativePtr = table.getNativeTablePointer();
        BundleColumnInfo columnInfo = (BundleColumnInfo) realm.schema.getColumnInfo(Bundle.class);
        Bundle object = null;
        while (objects.hasNext()) {
            object = (Bundle) objects.next();
            // Objects already in the cache are skipped, so an object repeated in the iterator, or
            // already written as a nested link, produces one row.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                RealmList<Offer> offersList = ((BundleRealmProxyInterface) object).realmGet$offers();
                if (offersList != null) {
                    long offersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.offersIndex, rowIndex);
                    for (Offer offersItem : offersList) {
                        Long cacheItemIndexoffers = cache.get(offersItem);
                        if (cacheItemIndexoffers == null) {
                            cacheItemIndexoffers = OfferRealmProxy.insert(realm, offersItem, cache);
                        }
                        LinkView.nativeAdd(offersNativeLinkViewPtr, cacheItemIndexoffers);
                    }
                    LinkView.nativeClose(offersNativeLinkViewPtr);
                }
            }
        }
    }

    /**
     * Follows the same flow as insert, except that the link list is fetched and cleared even when
     * the source list is null, and nested Offers go through OfferRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Bundle object, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Bundle.class);
        long tableNativePtr = table.getNativeTablePointer();
        BundleColumnInfo columnInfo = (BundleColumnInfo) realm.schema.getColumnInfo(Bundle.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        long offersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.offersIndex, rowIndex);
        LinkView.nativeClear(offersNativeLinkViewPtr);
        RealmList<Offer> offersList = ((BundleRealmProxyInterface) object).realmGet$offers();
        if (offersList != null) {
            for (Offer offersItem : offersList) {
                Long cacheItemIndexoffers = cache.get(offersItem);
                if (cacheItemIndexoffers == null) {
                    cacheItemIndexoffers = OfferRealmProxy.insertOrUpdate(realm, offersItem, cache);
                }
                LinkView.nativeAdd(offersNativeLinkViewPtr, cacheItemIndexoffers);
            }
        }
        // Closed outside the null check because the handle is opened whether or not a source list
        // exists.
        LinkView.nativeClose(offersNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, skipping objects the cache already holds, in the same way as
     * the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Bundle.class);
        long tableNativePtr = table.getNativeTablePointer();
        BundleColumnInfo columnInfo = (BundleColumnInfo) realm.schema.getColumnInfo(Bundle.class);
        Bundle object = null;
        while (objects.hasNext()) {
            object = (Bundle) objects.next();
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                long offersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.offersIndex, rowIndex);
                LinkView.nativeClear(offersNativeLinkViewPtr);
                RealmList<Offer> offersList = ((BundleRealmProxyInterface) object).realmGet$offers();
                if (offersList != null) {
                    for (Offer offersItem : offersList) {
                        Long cacheItemIndexoffers = cache.get(offersItem);
                        if (cacheItemIndexoffers == null) {
                            cacheItemIndexoffers = OfferRealmProxy.insertOrUpdate(realm, offersItem, cache);
                        }
                        LinkView.nativeAdd(offersNativeLinkViewPtr, cacheItemIndexoffers);
                    }
                }
                LinkView.nativeClose(offersNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged Bundle from a managed one, following offers down to maxDepth, and
     * returns null past that limit or for null input.
     */
    public static Bundle createDetachedCopy(Bundle realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Bundle unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Bundle) cachedObject.object;
            }
            // A copy made earlier at a deeper level is filled again from this shallower depth so
            // it can hold more levels. For example, with maxDepth 1, a Bundle first reached at
            // depth 1 gets null offers, and reaching it again at depth 0 fills them in.
            unmanagedObject = (Bundle) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Bundle();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // At the depth limit the list is set to null, not to an empty list; with maxDepth 0 the
        // result has offers null.
        if (currentDepth == maxDepth) {
            ((BundleRealmProxyInterface) unmanagedObject).realmSet$offers(null);
        } else {
            RealmList<Offer> managedoffersList = ((BundleRealmProxyInterface) realmObject).realmGet$offers();
            // A fresh list replaces any list set during an earlier, deeper visit.
            RealmList<Offer> unmanagedoffersList = new RealmList<Offer>();
            ((BundleRealmProxyInterface) unmanagedObject).realmSet$offers(unmanagedoffersList);
            int nextDepth = currentDepth + 1;
            int size = managedoffersList.size();
            for (int i = 0; i < size; i++) {
                Offer item = OfferRealmProxy.createDetachedCopy(managedoffersList.get(i), nextDepth, maxDepth, cache);
                unmanagedoffersList.add(item);
            }
        }
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Objects that fail isValid print a fixed string, and the row is not read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Bundle = [");
        stringBuilder.append("{offers:");
        // Only the number of offers is printed, e.g. "Bundle = [{offers:RealmList<Offer>[3]}]" for
        // three offers.
        stringBuilder.append("RealmList<Offer>[").append(realmGet$offers().size()).append("]");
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
        // Hashes the same three values that equals compares (Realm path, table name and row
        // index), so equal proxies get equal hashes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its upper and lower halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain Bundle never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        BundleRealmProxy aBundle = (BundleRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBundle.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBundle.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aBundle.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Finds the offers column index in the given table and records it in the name-to-index map of
     * the ColumnInfo base class.
     */
    static final class BundleColumnInfo extends ColumnInfo {

        public final long offersIndex;

        BundleColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.offersIndex = getValidColumnIndex(path, table, "Bundle", "offers");
            indicesMap.put("offers", this.offersIndex);

            setIndicesMap(indicesMap);
        }
    }
}
