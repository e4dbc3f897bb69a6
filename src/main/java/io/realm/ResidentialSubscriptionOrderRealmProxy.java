/*
 * Backs the ResidentialSubscriptionOrder model with a Realm table row. Each realmGet$/realmSet$
 * accessor reads or writes one column of the row held in proxyState, using column indexes resolved
 * once into ResidentialSubscriptionOrderColumnInfo. The static methods create or check the
 * class_ResidentialSubscriptionOrder table schema and fill new rows from a JSONObject, a streaming
 * JsonReader, an unmanaged object (copyOrUpdate/copy) or direct native table calls
 * (insert/insertOrUpdate). They also build unmanaged copies cut off at a depth limit. Linked
 * objects (one ResidentialSubscriptionContent, four Amount links and a list of
 * ResidentialSubscriptionOptionItem) are handed to the matching proxy classes, and an identity
 * cache passed through every recursive call maps each source object to one target, so shared or
 * cyclic references are written once. The column indexes the accessors use come from
 * validateTable, so the schema must be set up or checked before proxies are built.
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
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionContent;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptionItem;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A proxy is made only through the package-private constructor and works on the row that its
 * proxyState carries. Equality and hashing use the Realm path, table name and row index rather
 * than field values, so two proxy objects for one row compare equal.
 */
public class ResidentialSubscriptionOrderRealmProxy extends ResidentialSubscriptionOrder
        implements RealmObjectProxy, ResidentialSubscriptionOrderRealmProxyInterface {

    /**
     * Holds the column index of each of the ten fields in one table, looked up once so that
     * accessors never search columns by name. The values follow the table's actual column order,
     * which can differ from the order these fields are declared in.
     */
    static final class ResidentialSubscriptionOrderColumnInfo extends ColumnInfo {

        /**
         * Each index is a column position within the table passed to the constructor, so a
         * ColumnInfo is only correct for rows of that table.
         */
        public final long contentIndex;
        public final long contractEndDateIndex;
        public final long packageIdIndex;
        public final long packageNameIndex;
        public final long totalPriceIndex;
        public final long vamoTypeIndex;
        public final long residentialSubscriptionOptionsIndex;
        public final long packagePriceIndex;
        public final long totalDiscountsIndex;
        public final long totalOptionsPriceIndex;

        /**
         * Resolves every field's column by name in table, passing the path and class name along.
         * The map built alongside lets the same indexes be found later by field name.
         */
        ResidentialSubscriptionOrderColumnInfo(String path, Table table) {
            // Sized for the ten entries it will receive.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.contentIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "content");
            indicesMap.put("content", this.contentIndex);

            this.contractEndDateIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "contractEndDate");
            indicesMap.put("contractEndDate", this.contractEndDateIndex);

            this.packageIdIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "packageId");
            indicesMap.put("packageId", this.packageIdIndex);

            this.packageNameIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "packageName");
            indicesMap.put("packageName", this.packageNameIndex);

            this.totalPriceIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "totalPrice");
            indicesMap.put("totalPrice", this.totalPriceIndex);

            this.vamoTypeIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "vamoType");
            indicesMap.put("vamoType", this.vamoTypeIndex);

            this.residentialSubscriptionOptionsIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "residentialSubscriptionOptions");
            indicesMap.put("residentialSubscriptionOptions", this.residentialSubscriptionOptionsIndex);

            this.packagePriceIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "packagePrice");
            indicesMap.put("packagePrice", this.packagePriceIndex);

            this.totalDiscountsIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "totalDiscounts");
            indicesMap.put("totalDiscounts", this.totalDiscountsIndex);

            this.totalOptionsPriceIndex = getValidColumnIndex(path, table, "ResidentialSubscriptionOrder", "totalOptionsPrice");
            indicesMap.put("totalOptionsPrice", this.totalOptionsPriceIndex);

            // Runs after every index has been put, so the registered map holds all ten field
            // names.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Comes from the ColumnInfo passed to the constructor. All accessors read their column index
     * from it, so it must describe the table of the row in proxyState.
     */
    private final ResidentialSubscriptionOrderColumnInfo columnInfo;
    /**
     * Supplies the Realm and the row for every accessor. Each accessor asks for both again on
     * every call rather than keeping them in locals.
     */
    private final ProxyState proxyState;
    /**
     * List view over the option links, built lazily on the first call to
     * realmGet$residentialSubscriptionOptions and then returned on every later call. It stays null
     * until that first call.
     */
    private RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptionsRealmList;
    /**
     * Field names in the same order as the columns initTable adds. The list is wrapped as
     * unmodifiable so callers of getFieldNames cannot change the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("content");
        fieldNames.add("contractEndDate");
        fieldNames.add("packageId");
        fieldNames.add("packageName");
        fieldNames.add("totalPrice");
        fieldNames.add("vamoType");
        fieldNames.add("residentialSubscriptionOptions");
        fieldNames.add("packagePrice");
        fieldNames.add("totalDiscounts");
        fieldNames.add("totalOptionsPrice");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be a ResidentialSubscriptionOrderColumnInfo, otherwise the cast throws
     * ClassCastException. The ProxyState is created with this proxy as its owner and is the only
     * source of Realm and row for the accessors below.
     */
    ResidentialSubscriptionOrderRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ResidentialSubscriptionOrderColumnInfo) columnInfo;
        this.proxyState = new ProxyState<ResidentialSubscriptionOrder>(ResidentialSubscriptionOrder.class, this);
    }

    /**
     * Checks that the Realm is usable before touching the row. A null link gives null; otherwise
     * the Realm turns the linked row index into a ResidentialSubscriptionContent object.
     */
    @SuppressWarnings("cast")
    public ResidentialSubscriptionContent realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.contentIndex)) {
            return null;
        }
        return (ResidentialSubscriptionContent) proxyState.getRealm$realm().get(ResidentialSubscriptionContent.class, proxyState.getRow$realm().getLink(columnInfo.contentIndex));
    }

    /**
     * Null clears the link. Otherwise value must be a valid managed object whose Realm is this
     * very Realm instance, compared by reference, so a different instance open on the same file is
     * also refused. Only value's row index is stored, so the field points at that row rather than
     * holding a copy. A refused value throws before setLink, leaving the old link in place.
     */
    public void realmSet$content(ResidentialSubscriptionContent value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.contentIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.contentIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The Date column is nullable, so the null check comes before getDate to return null for an
     * empty cell.
     */
    public Date realmGet$contractEndDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.contractEndDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.contractEndDateIndex);
    }

    /**
     * Null maps to setNull. Any other Date is stored as given, including dates before the epoch.
     */
    public void realmSet$contractEndDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contractEndDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.contractEndDateIndex, value);
    }

    /**
     * packageId is a non-nullable integer column, so there is no null branch. The cast to long
     * changes nothing.
     */
    public long realmGet$packageId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.packageIdIndex);
    }

    /**
     * Every long value is accepted, including 0 and negatives. There is no null case because the
     * parameter is primitive.
     */
    public void realmSet$packageId(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.packageIdIndex, (long) value);
    }

    /**
     * Reads the nullable string column directly, with no separate null branch, unlike the Date and
     * link getters.
     */
    public String realmGet$packageName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.packageNameIndex);
    }

    /**
     * Null goes through setNull because initTable creates this column nullable. Non-null strings,
     * including empty ones, are stored as given.
     */
    public void realmSet$packageName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.packageNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.packageNameIndex, value);
    }

    /**
     * Same pattern as the content getter. A null link gives null; otherwise the Realm builds an
     * Amount for the linked row index.
     */
    @SuppressWarnings("cast")
    public Amount realmGet$totalPrice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalPriceIndex)) {
            return null;
        }
        return (Amount) proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalPriceIndex));
    }

    /**
     * Same checks as realmSet$content. The Amount must be managed, valid and in this Realm
     * instance, or IllegalArgumentException is thrown and the link stays as it was.
     */
    public void realmSet$totalPrice(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalPriceIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.totalPriceIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The nullable string column is read as is.
     */
    public String realmGet$vamoType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vamoTypeIndex);
    }

    /**
     * Null clears the cell through setNull. Any other string is stored unchanged.
     */
    public void realmSet$vamoType(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vamoTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vamoTypeIndex, value);
    }

    /**
     * The RealmList is built once from the row's link list and then cached in
     * residentialSubscriptionOptionsRealmList, so later calls skip getLinkList and return the same
     * instance. Adds and removes on the returned list act on the row's links.
     */
    public RealmList<ResidentialSubscriptionOptionItem> realmGet$residentialSubscriptionOptions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (residentialSubscriptionOptionsRealmList != null) {
            return residentialSubscriptionOptionsRealmList;
        } else {
            // LinkView is the native list of linked row indexes stored in this row's list column.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.residentialSubscriptionOptionsIndex);
            residentialSubscriptionOptionsRealmList = new RealmList<ResidentialSubscriptionOptionItem>(ResidentialSubscriptionOptionItem.class, linkView, proxyState.getRealm$realm());
            return residentialSubscriptionOptionsRealmList;
        }
    }

    /**
     * Clears the existing links first, so null or an empty list leaves the field empty. Elements
     * are checked one at a time while being added. If a later element fails a check, the elements
     * before it stay linked and the old contents are already gone.
     */
    public void realmSet$residentialSubscriptionOptions(RealmList<ResidentialSubscriptionOptionItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.residentialSubscriptionOptionsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // The cast lets each element be checked as a RealmModel. A duplicate element is added
        // again as its own link to the same row.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Stores the element's row index, so the list links rows rather than holding objects.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * A null link gives null; otherwise the Realm builds an Amount for the row the link points to.
     */
    @SuppressWarnings("cast")
    public Amount realmGet$packagePrice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.packagePriceIndex)) {
            return null;
        }
        return (Amount) proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.packagePriceIndex));
    }

    /**
     * Refuses unmanaged, invalid or foreign-Realm Amount objects before writing, so the old link
     * survives a failed call.
     */
    public void realmSet$packagePrice(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.packagePriceIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.packagePriceIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same null-link handling as the other Amount getters, here on the totalDiscounts column.
     */
    @SuppressWarnings("cast")
    public Amount realmGet$totalDiscounts() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalDiscountsIndex)) {
            return null;
        }
        return (Amount) proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalDiscountsIndex));
    }

    /**
     * Null clears the link. A non-null value must be managed and valid and belong to this Realm
     * instance.
     */
    public void realmSet$totalDiscounts(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalDiscountsIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.totalDiscountsIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * A null link gives null; otherwise the Amount for the linked row is returned.
     */
    @SuppressWarnings("cast")
    public Amount realmGet$totalOptionsPrice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.totalOptionsPriceIndex)) {
            return null;
        }
        return (Amount) proxyState.getRealm$realm().get(Amount.class, proxyState.getRow$realm().getLink(columnInfo.totalOptionsPriceIndex));
    }

    /**
     * Same checks as the other Amount setters. Only the linked object's row index is written.
     */
    public void realmSet$totalOptionsPrice(Amount value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.totalOptionsPriceIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.totalOptionsPriceIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Creates the class_ResidentialSubscriptionOrder table only when it is absent, adding ten
     * columns in FIELD_NAMES order. An existing table is returned without its columns being
     * checked; validateTable does that. Each link target table is set up before the link column
     * that points at it, because addColumnLink takes the target table as an argument.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialSubscriptionOrder")) {
            Table table = transaction.getTable("class_ResidentialSubscriptionOrder");
            // The content target table is built first so that the link column added next can
            // reference it.
            if (!transaction.hasTable("class_ResidentialSubscriptionContent")) {
                ResidentialSubscriptionContentRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "content", transaction.getTable("class_ResidentialSubscriptionContent"));
            // true marks the column nullable to match the nullable Date field. packageId passes
            // false because a primitive long cannot hold null.
            table.addColumn(RealmFieldType.DATE, "contractEndDate", true);
            table.addColumn(RealmFieldType.INTEGER, "packageId", false);
            table.addColumn(RealmFieldType.STRING, "packageName", true);
            // Every Amount link repeats this existence check. After the first one builds
            // class_Amount, the later checks find the table and skip initTable.
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "totalPrice", transaction.getTable("class_Amount"));
            table.addColumn(RealmFieldType.STRING, "vamoType", true);
            if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
                ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
            }
            // LIST makes a link-list column, read through LinkView, rather than a single object
            // link.
            table.addColumnLink(RealmFieldType.LIST, "residentialSubscriptionOptions", transaction.getTable("class_ResidentialSubscriptionOptionItem"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "packagePrice", transaction.getTable("class_Amount"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "totalDiscounts", transaction.getTable("class_Amount"));
            if (!transaction.hasTable("class_Amount")) {
                AmountRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "totalOptionsPrice", transaction.getTable("class_Amount"));
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is handed back as is.
        return transaction.getTable("class_ResidentialSubscriptionOrder");
    }

    /**
     * Checks an existing file's table against this model and returns its column indexes. Any
     * mismatch throws RealmMigrationNeededException carrying the file path. Checks run in field
     * order and stop at the first failure, so only one problem is reported per call.
     */
    public static ResidentialSubscriptionOrderColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ResidentialSubscriptionOrder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'ResidentialSubscriptionOrder' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ResidentialSubscriptionOrder");
        final long columnCount = table.getColumnCount();
        // Exactly ten columns are required, so an extra column of any name fails here even when
        // all ten expected columns match. For example, a table with eleven columns reports
        // "expected 10 but was 11".
        if (columnCount != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + columnCount);
        }
        // The name-to-type map lets each field be checked by name, whatever its column position in
        // the file.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability and link-target checks below
        // need column indexes.
        final ResidentialSubscriptionOrderColumnInfo columnInfo = new ResidentialSubscriptionOrderColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // A link field must be an OBJECT column. A scalar column with the same name fails here.
        if (columnTypes.get("content") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionContent' for field 'content'");
        }
        if (!transaction.hasTable("class_ResidentialSubscriptionContent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionContent' for field 'content'");
        }
        Table table_1 = transaction.getTable("class_ResidentialSubscriptionContent");
        // The link column must target a table with the same schema as
        // class_ResidentialSubscriptionContent, not merely some table.
        if (!table.getLinkTarget(columnInfo.contentIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'content': '" + table.getLinkTarget(columnInfo.contentIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("contractEndDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contractEndDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contractEndDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'contractEndDate' in existing Realm file.");
        }
        // The nullable Date field needs a nullable column; a required column means the file must
        // be migrated.
        if (!table.isColumnNullable(columnInfo.contractEndDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contractEndDate' is required. Either set @Required to field 'contractEndDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("packageId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'packageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("packageId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'packageId' in existing Realm file.");
        }
        // The rule is reversed for the primitive long: a nullable column fails, because a null
        // cell could not be read into a long.
        if (table.isColumnNullable(columnInfo.packageIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'packageId' does support null values in the existing Realm file. Use corresponding boxed type for field 'packageId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("packageName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'packageName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("packageName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'packageName' in existing Realm file.");
        }
        // packageName, like vamoType below, is a String field, so its column must allow null.
        if (!table.isColumnNullable(columnInfo.packageNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'packageName' is required. Either set @Required to field 'packageName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalPrice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalPrice") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'totalPrice'");
        }
        // The Amount target table must exist before its schema can be compared.
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'totalPrice'");
        }
        // Each Amount link is checked against class_Amount on its own, so the error message names
        // the field that failed.
        Table table_2 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.totalPriceIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'totalPrice': '" + table.getLinkTarget(columnInfo.totalPriceIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("vamoType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'vamoType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vamoType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'vamoType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.vamoTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'vamoType' is required. Either set @Required to field 'vamoType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("residentialSubscriptionOptions")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'residentialSubscriptionOptions'");
        }
        // The option field must be a LIST column. A single OBJECT link with the same name fails.
        if (columnTypes.get("residentialSubscriptionOptions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ResidentialSubscriptionOptionItem' for field 'residentialSubscriptionOptions'");
        }
        if (!transaction.hasTable("class_ResidentialSubscriptionOptionItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ResidentialSubscriptionOptionItem' for field 'residentialSubscriptionOptions'");
        }
        Table table_3 = transaction.getTable("class_ResidentialSubscriptionOptionItem");
        // The list's target must have the same schema as class_ResidentialSubscriptionOptionItem.
        if (!table.getLinkTarget(columnInfo.residentialSubscriptionOptionsIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'residentialSubscriptionOptions': '" + table.getLinkTarget(columnInfo.residentialSubscriptionOptionsIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("packagePrice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'packagePrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("packagePrice") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'packagePrice'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'packagePrice'");
        }
        Table table_4 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.packagePriceIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'packagePrice': '" + table.getLinkTarget(columnInfo.packagePriceIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("totalDiscounts")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalDiscounts' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalDiscounts") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'totalDiscounts'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'totalDiscounts'");
        }
        Table table_5 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.totalDiscountsIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'totalDiscounts': '" + table.getLinkTarget(columnInfo.totalDiscountsIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        if (!columnTypes.containsKey("totalOptionsPrice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalOptionsPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalOptionsPrice") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Amount' for field 'totalOptionsPrice'");
        }
        if (!transaction.hasTable("class_Amount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Amount' for field 'totalOptionsPrice'");
        }
        Table table_6 = transaction.getTable("class_Amount");
        if (!table.getLinkTarget(columnInfo.totalOptionsPriceIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'totalOptionsPrice': '" + table.getLinkTarget(columnInfo.totalOptionsPriceIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        // Reached only when all ten fields pass. Proxies of this class read their columns through
        // these indexes.
        return columnInfo;
    }

    /**
     * The table name is the class name with the class_ prefix, the same string initTable and
     * validateTable use.
     */
    public static String getTableName() {
        return "class_ResidentialSubscriptionOrder";
    }

    /**
     * Returns the same unmodifiable list on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new row through realm.createObject. The update flag is passed only to the
     * nested proxies for linked objects and does not affect this object. Keys absent from json
     * leave their field at its default, and keys holding JSON null clear it, except packageId,
     * where null throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static ResidentialSubscriptionOrder createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ResidentialSubscriptionOrder obj = realm.createObject(ResidentialSubscriptionOrder.class);
        final ResidentialSubscriptionOrderRealmProxyInterface objProxy = (ResidentialSubscriptionOrderRealmProxyInterface) obj;
        // has tests whether the key is present and isNull tests for JSON null. Both are needed
        // because a present null must clear the field, while an absent key leaves it alone.
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                // The nested JSON object becomes its own row through the content proxy and is then
                // linked here.
                ResidentialSubscriptionContent contentObj = ResidentialSubscriptionContentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("content"), update);
                objProxy.realmSet$content(contentObj);
            }
        }
        if (json.has("contractEndDate")) {
            if (json.isNull("contractEndDate")) {
                objProxy.realmSet$contractEndDate(null);
            } else {
                // The date can arrive as a string, parsed by JsonUtils.stringToDate, or as a
                // number read as epoch milliseconds. For example, the number 0 gives new Date(0).
                Object timestamp = json.get("contractEndDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$contractEndDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$contractEndDate(new Date(json.getLong("contractEndDate")));
                }
            }
        }
        if (json.has("packageId")) {
            if (json.isNull("packageId")) {
                // Refused because packageId is a primitive column created non-nullable.
                throw new IllegalArgumentException("Trying to set non-nullable field 'packageId' to null.");
            } else {
                objProxy.realmSet$packageId((long) json.getLong("packageId"));
            }
        }
        if (json.has("packageName")) {
            if (json.isNull("packageName")) {
                objProxy.realmSet$packageName(null);
            } else {
                objProxy.realmSet$packageName((String) json.getString("packageName"));
            }
        }
        if (json.has("totalPrice")) {
            if (json.isNull("totalPrice")) {
                objProxy.realmSet$totalPrice(null);
            } else {
                // Each Amount key produces a separate row through AmountRealmProxy, even when two
                // keys hold identical JSON.
                Amount totalPriceObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totalPrice"), update);
                objProxy.realmSet$totalPrice(totalPriceObj);
            }
        }
        if (json.has("vamoType")) {
            if (json.isNull("vamoType")) {
                objProxy.realmSet$vamoType(null);
            } else {
                objProxy.realmSet$vamoType((String) json.getString("vamoType"));
            }
        }
        if (json.has("residentialSubscriptionOptions")) {
            if (json.isNull("residentialSubscriptionOptions")) {
                objProxy.realmSet$residentialSubscriptionOptions(null);
            } else {
                // The list is cleared first so that it ends up with exactly the array's items in
                // array order. Each item becomes a row through the option item proxy before being
                // linked, and an empty array leaves the list empty.
                objProxy.realmGet$residentialSubscriptionOptions().clear();
                JSONArray array = json.getJSONArray("residentialSubscriptionOptions");
                for (int i = 0; i < array.length(); i++) {
                    ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$residentialSubscriptionOptions().add(item);
                }
            }
        }
        if (json.has("packagePrice")) {
            if (json.isNull("packagePrice")) {
                objProxy.realmSet$packagePrice(null);
            } else {
                Amount packagePriceObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("packagePrice"), update);
                objProxy.realmSet$packagePrice(packagePriceObj);
            }
        }
        if (json.has("totalDiscounts")) {
            if (json.isNull("totalDiscounts")) {
                objProxy.realmSet$totalDiscounts(null);
            } else {
                Amount totalDiscountsObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totalDiscounts"), update);
                objProxy.realmSet$totalDiscounts(totalDiscountsObj);
            }
        }
        if (json.has("totalOptionsPrice")) {
            if (json.isNull("totalOptionsPrice")) {
                objProxy.realmSet$totalOptionsPrice(null);
            } else {
                Amount totalOptionsPriceObj = AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("totalOptionsPrice"), update);
                objProxy.realmSet$totalOptionsPrice(totalOptionsPriceObj);
            }
        }
        // The returned object is the managed proxy for the new row.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new row. Keys may come in any order and unknown
     * keys are skipped. A key that appears twice is applied twice, so the last value wins for
     * single fields. There is no update flag here, so nested objects go through the nested
     * createUsingJsonStream methods.
     */
    @SuppressWarnings("cast")
    public static ResidentialSubscriptionOrder createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ResidentialSubscriptionOrder obj = realm.createObject(ResidentialSubscriptionOrder.class);
        final ResidentialSubscriptionOrderRealmProxyInterface objProxy = (ResidentialSubscriptionOrderRealmProxyInterface) obj;
        // Expects the reader to be positioned at the object's opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("content")) {
                // A null token must be consumed with skipValue before moving on. Otherwise the
                // following nextName call would find a value still pending.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                } else {
                    // The nested proxy receives the reader at the start of the nested object and
                    // must consume it completely, so that this loop resumes at the next key.
                    ResidentialSubscriptionContent contentObj = ResidentialSubscriptionContentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$content(contentObj);
                }
            } else if (name.equals("contractEndDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$contractEndDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$contractEndDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$contractEndDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("packageId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed first; then the non-nullable packageId rejects it.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'packageId' to null.");
                } else {
                    objProxy.realmSet$packageId((long) reader.nextLong());
                }
            } else if (name.equals("packageName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$packageName(null);
                } else {
                    objProxy.realmSet$packageName((String) reader.nextString());
                }
            } else if (name.equals("totalPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$totalPrice(null);
                } else {
                    Amount totalPriceObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$totalPrice(totalPriceObj);
                }
            } else if (name.equals("vamoType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vamoType(null);
                } else {
                    objProxy.realmSet$vamoType((String) reader.nextString());
                }
            } else if (name.equals("residentialSubscriptionOptions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$residentialSubscriptionOptions(null);
                } else {
                    // Items are appended without clearing the list first, unlike the JSONObject
                    // path. A repeated key therefore adds its items after the earlier ones.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$residentialSubscriptionOptions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("packagePrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$packagePrice(null);
                } else {
                    Amount packagePriceObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$packagePrice(packagePriceObj);
                }
            } else if (name.equals("totalDiscounts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$totalDiscounts(null);
                } else {
                    Amount totalDiscountsObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$totalDiscounts(totalDiscountsObj);
                }
            } else if (name.equals("totalOptionsPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$totalOptionsPrice(null);
                } else {
                    Amount totalOptionsPriceObj = AmountRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$totalOptionsPrice(totalOptionsPriceObj);
                }
            } else {
                // Unknown keys are skipped whole, nested values included, so extra fields in the
                // JSON do not stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, which leaves the reader ready for a caller that is walking
        // an enclosing array or object.
        reader.endObject();
        return obj;
    }

    /**
     * Entry point for bringing a possibly unmanaged object into realm. Objects managed on another
     * thread are refused. Objects managed by a Realm at the same path are returned unchanged. An
     * object already copied in this pass is taken from cache. Anything else goes to copy.
     */
    public static ResidentialSubscriptionOrder copyOrUpdate(Realm realm, ResidentialSubscriptionOrder object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A proxy bound to a Realm on another thread throws, whatever its path. Unmanaged objects
        // and proxies without a Realm skip this check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching path counts as already stored, even for another Realm instance on this
        // thread. No copy is made and update has no effect.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // cache maps each source object to its new managed copy for the whole copy pass, including
        // the nested proxies' calls.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ResidentialSubscriptionOrder) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates one new row and fills it field by field from newObject, following links through the
     * other proxies' copyOrUpdate. The new object is put in cache before any link is followed, so
     * a link that leads back to newObject, directly or through other objects, resolves to this row
     * instead of recursing forever.
     */
    public static ResidentialSubscriptionOrder copy(Realm realm, ResidentialSubscriptionOrder newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ResidentialSubscriptionOrder) cachedRealmObject;
        } else {
            ResidentialSubscriptionOrder realmObject = realm.createObject(ResidentialSubscriptionOrder.class);
            // Registering the copy before recursing is what makes cyclic graphs terminate.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ResidentialSubscriptionContent contentObj = ((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$content();
            if (contentObj != null) {
                // A linked object already copied in this pass is reused, so two fields pointing at
                // one source object end up pointing at one new row.
                ResidentialSubscriptionContent cachecontent = (ResidentialSubscriptionContent) cache.get(contentObj);
                if (cachecontent != null) {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$content(cachecontent);
                } else {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$content(ResidentialSubscriptionContentRealmProxy.copyOrUpdate(realm, contentObj, update, cache));
                }
            } else {
                ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$content(null);
            }
            ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$contractEndDate(((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$contractEndDate());
            ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$packageId(((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$packageId());
            ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$packageName(((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$packageName());
            // The four Amount links follow the same cached-or-copy pattern. If totalPrice and
            // packagePrice are the same Amount instance, the second lookup finds the first copy in
            // cache and both fields link one row.
            Amount totalPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$totalPrice();
            if (totalPriceObj != null) {
                Amount cachetotalPrice = (Amount) cache.get(totalPriceObj);
                if (cachetotalPrice != null) {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$totalPrice(cachetotalPrice);
                } else {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$totalPrice(AmountRealmProxy.copyOrUpdate(realm, totalPriceObj, update, cache));
                }
            } else {
                ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$totalPrice(null);
            }
            ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$vamoType(((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$vamoType());
            // Items are appended in source order, and a null source list leaves the new list
            // untouched. A source item that appears twice maps to the same cached row, so both
            // positions link it.
            RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptionsList = ((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$residentialSubscriptionOptions();
            if (residentialSubscriptionOptionsList != null) {
                // Obtained through the new proxy's getter, which caches the RealmList, so every
                // add goes to the same link list.
                RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptionsRealmList = ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$residentialSubscriptionOptions();
                for (int i = 0; i < residentialSubscriptionOptionsList.size(); i++) {
                    ResidentialSubscriptionOptionItem residentialSubscriptionOptionsItem = residentialSubscriptionOptionsList.get(i);
                    ResidentialSubscriptionOptionItem cacheresidentialSubscriptionOptions = (ResidentialSubscriptionOptionItem) cache.get(residentialSubscriptionOptionsItem);
                    if (cacheresidentialSubscriptionOptions != null) {
                        residentialSubscriptionOptionsRealmList.add(cacheresidentialSubscriptionOptions);
                    } else {
                        residentialSubscriptionOptionsRealmList.add(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, residentialSubscriptionOptionsList.get(i), update, cache));
                    }
                }
            }
            Amount packagePriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$packagePrice();
            if (packagePriceObj != null) {
                Amount cachepackagePrice = (Amount) cache.get(packagePriceObj);
                if (cachepackagePrice != null) {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$packagePrice(cachepackagePrice);
                } else {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$packagePrice(AmountRealmProxy.copyOrUpdate(realm, packagePriceObj, update, cache));
                }
            } else {
                ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$packagePrice(null);
            }
            Amount totalDiscountsObj = ((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$totalDiscounts();
            if (totalDiscountsObj != null) {
                Amount cachetotalDiscounts = (Amount) cache.get(totalDiscountsObj);
                if (cachetotalDiscounts != null) {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$totalDiscounts(cachetotalDiscounts);
                } else {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$totalDiscounts(AmountRealmProxy.copyOrUpdate(realm, totalDiscountsObj, update, cache));
                }
            } else {
                ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$totalDiscounts(null);
            }
            Amount totalOptionsPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) newObject).realmGet$totalOptionsPrice();
            if (totalOptionsPriceObj != null) {
                Amount cachetotalOptionsPrice = (Amount) cache.get(totalOptionsPriceObj);
                if (cachetotalOptionsPrice != null) {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$totalOptionsPrice(cachetotalOptionsPrice);
                } else {
                    ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$totalOptionsPrice(AmountRealmProxy.copyOrUpdate(realm, totalOptionsPriceObj, update, cache));
                }
            } else {
                ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmSet$totalOptionsPrice(null);
            }
            // The returned object is the managed copy; newObject itself is not changed.
            return realmObject;
        }
    }

    /**
     * Writes object and its linked objects as new rows through native table calls without creating
     * proxies, and returns the new row index. cache maps source objects already written to their
     * row indexes and is shared with the nested insert calls, so each source object is written
     * once per pass. Null fields are skipped, so those cells keep whatever value the new row
     * starts with.
     */
    public static long insert(Realm realm, ResidentialSubscriptionOrder object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionOrder.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionOrderColumnInfo columnInfo = (ResidentialSubscriptionOrderColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionOrder.class);
        // Adds exactly one empty row; its index is both the link target for others and the return
        // value.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before linked objects are written, so a cycle back to object finds this row
        // instead of adding another.
        cache.put(object, rowIndex);
        ResidentialSubscriptionContent contentObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$content();
        if (contentObj != null) {
            // A linked object already written in this pass is linked by its stored row index;
            // otherwise it is inserted now and the returned index is used.
            Long cachecontent = cache.get(contentObj);
            if (cachecontent == null) {
                cachecontent = ResidentialSubscriptionContentRealmProxy.insert(realm, contentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contentIndex, rowIndex, cachecontent);
        }
        Date realmGet$contractEndDate = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$contractEndDate();
        if (realmGet$contractEndDate != null) {
            // Dates are written as getTime() milliseconds through the timestamp setter.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.contractEndDateIndex, rowIndex, realmGet$contractEndDate.getTime());
        }
        // The primitive long is always written, including 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.packageIdIndex, rowIndex, ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packageId());
        String realmGet$packageName = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packageName();
        if (realmGet$packageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameIndex, rowIndex, realmGet$packageName);
        }
        Amount totalPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalPrice();
        if (totalPriceObj != null) {
            Long cachetotalPrice = cache.get(totalPriceObj);
            if (cachetotalPrice == null) {
                cachetotalPrice = AmountRealmProxy.insert(realm, totalPriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalPriceIndex, rowIndex, cachetotalPrice);
        }
        String realmGet$vamoType = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$vamoType();
        if (realmGet$vamoType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoTypeIndex, rowIndex, realmGet$vamoType);
        }
        RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptionsList = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$residentialSubscriptionOptions();
        if (residentialSubscriptionOptionsList != null) {
            // The native link view is opened only when a source list exists and is closed right
            // after the loop; each nativeGetLinkView here is matched by one nativeClose.
            long residentialSubscriptionOptionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.residentialSubscriptionOptionsIndex, rowIndex);
            for (ResidentialSubscriptionOptionItem residentialSubscriptionOptionsItem : residentialSubscriptionOptionsList) {
                Long cacheItemIndexresidentialSubscriptionOptions = cache.get(residentialSubscriptionOptionsItem);
                if (cacheItemIndexresidentialSubscriptionOptions == null) {
                    cacheItemIndexresidentialSubscriptionOptions = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, residentialSubscriptionOptionsItem, cache);
                }
                // Appends the item's row index. Duplicates in the source list produce repeated
                // links to one row.
                LinkView.nativeAdd(residentialSubscriptionOptionsNativeLinkViewPtr, cacheItemIndexresidentialSubscriptionOptions);
            }
            LinkView.nativeClose(residentialSubscriptionOptionsNativeLinkViewPtr);
        }
        Amount packagePriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packagePrice();
        if (packagePriceObj != null) {
            Long cachepackagePrice = cache.get(packagePriceObj);
            if (cachepackagePrice == null) {
                cachepackagePrice = AmountRealmProxy.insert(realm, packagePriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.packagePriceIndex, rowIndex, cachepackagePrice);
        }
        Amount totalDiscountsObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalDiscounts();
        if (totalDiscountsObj != null) {
            Long cachetotalDiscounts = cache.get(totalDiscountsObj);
            if (cachetotalDiscounts == null) {
                cachetotalDiscounts = AmountRealmProxy.insert(realm, totalDiscountsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalDiscountsIndex, rowIndex, cachetotalDiscounts);
        }
        Amount totalOptionsPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalOptionsPrice();
        if (totalOptionsPriceObj != null) {
            Long cachetotalOptionsPrice = cache.get(totalOptionsPriceObj);
            if (cachetotalOptionsPrice == null) {
                cachetotalOptionsPrice = AmountRealmProxy.insert(realm, totalOptionsPriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOptionsPriceIndex, rowIndex, cachetotalOptionsPrice);
        }
        // This index can be stored by a caller as a link target.
        return rowIndex;
    }

    /**
     * Batch form of insert. It fetches the table, pointer and column info once, then writes each
     * object that is not already in cache. An object written earlier in the batch, or reached
     * first as another object's link, is skipped, so a repeated element yields one row. Here link
     * cells are set through table.setLink, while the other cells use the native static setters.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionOrder.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionOrderColumnInfo columnInfo = (ResidentialSubscriptionOrderColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionOrder.class);
        ResidentialSubscriptionOrder object = null;
        while (objects.hasNext()) {
            // Each element must be a ResidentialSubscriptionOrder, otherwise the cast throws
            // ClassCastException.
            object = (ResidentialSubscriptionOrder) objects.next();
            // Objects already written under this cache are skipped whole, including their links.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                ResidentialSubscriptionContent contentObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$content();
                if (contentObj != null) {
                    Long cachecontent = cache.get(contentObj);
                    if (cachecontent == null) {
                        cachecontent = ResidentialSubscriptionContentRealmProxy.insert(realm, contentObj, cache);
                    }
                    table.setLink(columnInfo.contentIndex, rowIndex, cachecontent);
                }
                Date realmGet$contractEndDate = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$contractEndDate();
                if (realmGet$contractEndDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.contractEndDateIndex, rowIndex, realmGet$contractEndDate.getTime());
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.packageIdIndex, rowIndex, ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packageId());
                String realmGet$packageName = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packageName();
                if (realmGet$packageName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packageNameIndex, rowIndex, realmGet$packageName);
                }
                Amount totalPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalPrice();
                if (totalPriceObj != null) {
                    Long cachetotalPrice = cache.get(totalPriceObj);
                    if (cachetotalPrice == null) {
                        cachetotalPrice = AmountRealmProxy.insert(realm, totalPriceObj, cache);
                    }
                    table.setLink(columnInfo.totalPriceIndex, rowIndex, cachetotalPrice);
                }
                String realmGet$vamoType = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$vamoType();
                if (realmGet$vamoType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoTypeIndex, rowIndex, realmGet$vamoType);
                }
                RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptionsList = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$residentialSubscriptionOptions();
                if (residentialSubscriptionOptionsList != null) {
                    // Opened only for a non-null list and closed after its items are added.
                    long residentialSubscriptionOptionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.residentialSubscriptionOptionsIndex, rowIndex);
                    for (ResidentialSubscriptionOptionItem residentialSubscriptionOptionsItem : residentialSubscriptionOptionsList) {
                        Long cacheItemIndexresidentialSubscriptionOptions = cache.get(residentialSubscriptionOptionsItem);
                        if (cacheItemIndexresidentialSubscriptionOptions == null) {
                            cacheItemIndexresidentialSubscriptionOptions = ResidentialSubscriptionOptionItemRealmProxy.insert(realm, residentialSubscriptionOptionsItem, cache);
                        }
                        LinkView.nativeAdd(residentialSubscriptionOptionsNativeLinkViewPtr, cacheItemIndexresidentialSubscriptionOptions);
                    }
                    LinkView.nativeClose(residentialSubscriptionOptionsNativeLinkViewPtr);
                }
                Amount packagePriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packagePrice();
                if (packagePriceObj != null) {
                    Long cachepackagePrice = cache.get(packagePriceObj);
                    if (cachepackagePrice == null) {
                        cachepackagePrice = AmountRealmProxy.insert(realm, packagePriceObj, cache);
                    }
                    table.setLink(columnInfo.packagePriceIndex, rowIndex, cachepackagePrice);
                }
                Amount totalDiscountsObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalDiscounts();
                if (totalDiscountsObj != null) {
                    Long cachetotalDiscounts = cache.get(totalDiscountsObj);
                    if (cachetotalDiscounts == null) {
                        cachetotalDiscounts = AmountRealmProxy.insert(realm, totalDiscountsObj, cache);
                    }
                    table.setLink(columnInfo.totalDiscountsIndex, rowIndex, cachetotalDiscounts);
                }
                Amount totalOptionsPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalOptionsPrice();
                if (totalOptionsPriceObj != null) {
                    Long cachetotalOptionsPrice = cache.get(totalOptionsPriceObj);
                    if (cachetotalOptionsPrice == null) {
                        cachetotalOptionsPrice = AmountRealmProxy.insert(realm, totalOptionsPriceObj, cache);
                    }
                    table.setLink(columnInfo.totalOptionsPriceIndex, rowIndex, cachetotalOptionsPrice);
                }
            }
        }
    }

    /**
     * Like insert, but every nullable field is written explicitly: null links are nullified, null
     * dates and strings are set to null, and the option list is cleared before items are added.
     * Linked objects go through the nested insertOrUpdate methods. A new row is added for object
     * on each call, and its index is returned.
     */
    public static long insertOrUpdate(Realm realm, ResidentialSubscriptionOrder object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionOrder.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionOrderColumnInfo columnInfo = (ResidentialSubscriptionOrderColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionOrder.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the links are followed, so cycles end at this row.
        cache.put(object, rowIndex);
        ResidentialSubscriptionContent contentObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$content();
        if (contentObj != null) {
            Long cachecontent = cache.get(contentObj);
            if (cachecontent == null) {
                cachecontent = ResidentialSubscriptionContentRealmProxy.insertOrUpdate(realm, contentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contentIndex, rowIndex, cachecontent);
        } else {
            // The link is nullified explicitly instead of being left as the new row has it.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.contentIndex, rowIndex);
        }
        Date realmGet$contractEndDate = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$contractEndDate();
        if (realmGet$contractEndDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.contractEndDateIndex, rowIndex, realmGet$contractEndDate.getTime());
        } else {
            // The null is written explicitly, the same as for the two string fields below.
            Table.nativeSetNull(tableNativePtr, columnInfo.contractEndDateIndex, rowIndex);
        }
        // packageId has no null branch; the long is always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.packageIdIndex, rowIndex, ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packageId());
        String realmGet$packageName = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packageName();
        if (realmGet$packageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packageNameIndex, rowIndex, realmGet$packageName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packageNameIndex, rowIndex);
        }
        Amount totalPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalPrice();
        if (totalPriceObj != null) {
            Long cachetotalPrice = cache.get(totalPriceObj);
            if (cachetotalPrice == null) {
                cachetotalPrice = AmountRealmProxy.insertOrUpdate(realm, totalPriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalPriceIndex, rowIndex, cachetotalPrice);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalPriceIndex, rowIndex);
        }
        String realmGet$vamoType = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$vamoType();
        if (realmGet$vamoType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vamoTypeIndex, rowIndex, realmGet$vamoType);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vamoTypeIndex, rowIndex);
        }
        // The link view is opened and cleared even when the source list is null, so a null list
        // gives an empty field. It is closed after the loop in both cases.
        long residentialSubscriptionOptionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.residentialSubscriptionOptionsIndex, rowIndex);
        LinkView.nativeClear(residentialSubscriptionOptionsNativeLinkViewPtr);
        RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptionsList = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$residentialSubscriptionOptions();
        if (residentialSubscriptionOptionsList != null) {
            for (ResidentialSubscriptionOptionItem residentialSubscriptionOptionsItem : residentialSubscriptionOptionsList) {
                Long cacheItemIndexresidentialSubscriptionOptions = cache.get(residentialSubscriptionOptionsItem);
                if (cacheItemIndexresidentialSubscriptionOptions == null) {
                    cacheItemIndexresidentialSubscriptionOptions = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, residentialSubscriptionOptionsItem, cache);
                }
                // Items are linked in source order, with repeats kept.
                LinkView.nativeAdd(residentialSubscriptionOptionsNativeLinkViewPtr, cacheItemIndexresidentialSubscriptionOptions);
            }
        }
        LinkView.nativeClose(residentialSubscriptionOptionsNativeLinkViewPtr);
        Amount packagePriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packagePrice();
        if (packagePriceObj != null) {
            Long cachepackagePrice = cache.get(packagePriceObj);
            if (cachepackagePrice == null) {
                cachepackagePrice = AmountRealmProxy.insertOrUpdate(realm, packagePriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.packagePriceIndex, rowIndex, cachepackagePrice);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.packagePriceIndex, rowIndex);
        }
        Amount totalDiscountsObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalDiscounts();
        if (totalDiscountsObj != null) {
            Long cachetotalDiscounts = cache.get(totalDiscountsObj);
            if (cachetotalDiscounts == null) {
                cachetotalDiscounts = AmountRealmProxy.insertOrUpdate(realm, totalDiscountsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalDiscountsIndex, rowIndex, cachetotalDiscounts);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalDiscountsIndex, rowIndex);
        }
        Amount totalOptionsPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalOptionsPrice();
        if (totalOptionsPriceObj != null) {
            Long cachetotalOptionsPrice = cache.get(totalOptionsPriceObj);
            if (cachetotalOptionsPrice == null) {
                cachetotalOptionsPrice = AmountRealmProxy.insertOrUpdate(realm, totalOptionsPriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.totalOptionsPriceIndex, rowIndex, cachetotalOptionsPrice);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.totalOptionsPriceIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache-based skipping as the batch insert. Every
     * cell of each row written is set explicitly, null included, and column info is fetched once
     * for the batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ResidentialSubscriptionOrder.class);
        long tableNativePtr = table.getNativeTablePointer();
        ResidentialSubscriptionOrderColumnInfo columnInfo = (ResidentialSubscriptionOrderColumnInfo) realm.schema.getColumnInfo(ResidentialSubscriptionOrder.class);
        ResidentialSubscriptionOrder object = null;
        while (objects.hasNext()) {
            object = (ResidentialSubscriptionOrder) objects.next();
            // An object already present in cache, from this batch or as someone's link, is not
            // written again.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                ResidentialSubscriptionContent contentObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$content();
                if (contentObj != null) {
                    Long cachecontent = cache.get(contentObj);
                    if (cachecontent == null) {
                        cachecontent = ResidentialSubscriptionContentRealmProxy.insertOrUpdate(realm, contentObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.contentIndex, rowIndex, cachecontent);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.contentIndex, rowIndex);
                }
                Date realmGet$contractEndDate = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$contractEndDate();
                if (realmGet$contractEndDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.contractEndDateIndex, rowIndex, realmGet$contractEndDate.getTime());
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contractEndDateIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.packageIdIndex, rowIndex, ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packageId());
                String realmGet$packageName = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packageName();
                if (realmGet$packageName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packageNameIndex, rowIndex, realmGet$packageName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.packageNameIndex, rowIndex);
                }
                Amount totalPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalPrice();
                if (totalPriceObj != null) {
                    Long cachetotalPrice = cache.get(totalPriceObj);
                    if (cachetotalPrice == null) {
                        cachetotalPrice = AmountRealmProxy.insertOrUpdate(realm, totalPriceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalPriceIndex, rowIndex, cachetotalPrice);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalPriceIndex, rowIndex);
                }
                String realmGet$vamoType = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$vamoType();
                if (realmGet$vamoType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vamoTypeIndex, rowIndex, realmGet$vamoType);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vamoTypeIndex, rowIndex);
                }
                long residentialSubscriptionOptionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.residentialSubscriptionOptionsIndex, rowIndex);
                // Cleared before appending so that the row holds only this object's items, in
                // order.
                LinkView.nativeClear(residentialSubscriptionOptionsNativeLinkViewPtr);
                RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptionsList = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$residentialSubscriptionOptions();
                if (residentialSubscriptionOptionsList != null) {
                    for (ResidentialSubscriptionOptionItem residentialSubscriptionOptionsItem : residentialSubscriptionOptionsList) {
                        Long cacheItemIndexresidentialSubscriptionOptions = cache.get(residentialSubscriptionOptionsItem);
                        if (cacheItemIndexresidentialSubscriptionOptions == null) {
                            cacheItemIndexresidentialSubscriptionOptions = ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, residentialSubscriptionOptionsItem, cache);
                        }
                        LinkView.nativeAdd(residentialSubscriptionOptionsNativeLinkViewPtr, cacheItemIndexresidentialSubscriptionOptions);
                    }
                }
                LinkView.nativeClose(residentialSubscriptionOptionsNativeLinkViewPtr);
                Amount packagePriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$packagePrice();
                if (packagePriceObj != null) {
                    Long cachepackagePrice = cache.get(packagePriceObj);
                    if (cachepackagePrice == null) {
                        cachepackagePrice = AmountRealmProxy.insertOrUpdate(realm, packagePriceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.packagePriceIndex, rowIndex, cachepackagePrice);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.packagePriceIndex, rowIndex);
                }
                Amount totalDiscountsObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalDiscounts();
                if (totalDiscountsObj != null) {
                    Long cachetotalDiscounts = cache.get(totalDiscountsObj);
                    if (cachetotalDiscounts == null) {
                        cachetotalDiscounts = AmountRealmProxy.insertOrUpdate(realm, totalDiscountsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalDiscountsIndex, rowIndex, cachetotalDiscounts);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalDiscountsIndex, rowIndex);
                }
                Amount totalOptionsPriceObj = ((ResidentialSubscriptionOrderRealmProxyInterface) object).realmGet$totalOptionsPrice();
                if (totalOptionsPriceObj != null) {
                    Long cachetotalOptionsPrice = cache.get(totalOptionsPriceObj);
                    if (cachetotalOptionsPrice == null) {
                        cachetotalOptionsPrice = AmountRealmProxy.insertOrUpdate(realm, totalOptionsPriceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.totalOptionsPriceIndex, rowIndex, cachetotalOptionsPrice);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.totalOptionsPriceIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged ResidentialSubscriptionOrder from a managed one, following links down to
     * maxDepth. currentDepth counts the links from the starting object: linked objects are copied
     * at currentDepth + 1, and anything beyond maxDepth comes back null. cache maps each managed
     * object to its unmanaged copy together with the shallowest depth at which it was reached.
     */
    public static ResidentialSubscriptionOrder createDetachedCopy(ResidentialSubscriptionOrder realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // For example, with maxDepth 1 the root at depth 0 copies its scalars and copies its links
        // at depth 1. Those copies get their own scalars, but their links at depth 2 come back
        // null. A null realmObject also yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        ResidentialSubscriptionOrder unmanagedObject;
        // An object seen again at the same or a greater depth reuses the earlier copy, which keeps
        // shared references shared and ends cycles.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ResidentialSubscriptionOrder) cachedObject.object;
            } else {
                // Reached at a shallower depth than before. The same copy is refilled from here,
                // so links that were cut off at the earlier, deeper visit are now followed
                // further.
                unmanagedObject = (ResidentialSubscriptionOrder) cachedObject.object;
                // Records the new minimum so that later visits at this depth or deeper reuse the
                // copy.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // Cached before any link is followed, so a cycle back to realmObject returns this
            // instance.
            unmanagedObject = new ResidentialSubscriptionOrder();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of content
        ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$content(ResidentialSubscriptionContentRealmProxy.createDetachedCopy(((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$content(), currentDepth + 1, maxDepth, cache));
        ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$contractEndDate(((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$contractEndDate());
        ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$packageId(((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$packageId());
        ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$packageName(((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$packageName());
        // Deep copy of totalPrice
        ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$totalPrice(AmountRealmProxy.createDetachedCopy(((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$totalPrice(), currentDepth + 1, maxDepth, cache));
        ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$vamoType(((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$vamoType());
        // Deep copy of residentialSubscriptionOptions
        if (currentDepth == maxDepth) {
            ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$residentialSubscriptionOptions(null);
        } else {
            // Reached only when currentDepth < maxDepth. At maxDepth the list field is set to null
            // rather than to a list of nulls.
            RealmList<ResidentialSubscriptionOptionItem> managedresidentialSubscriptionOptionsList = ((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$residentialSubscriptionOptions();
            // A plain in-memory RealmList that is not attached to any Realm.
            RealmList<ResidentialSubscriptionOptionItem> unmanagedresidentialSubscriptionOptionsList = new RealmList<ResidentialSubscriptionOptionItem>();
            ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$residentialSubscriptionOptions(unmanagedresidentialSubscriptionOptionsList);
            int nextDepth = currentDepth + 1;
            // The size is read once and items are copied in list order at nextDepth. nextDepth is
            // at most maxDepth here, so no item comes back null because of depth.
            int size = managedresidentialSubscriptionOptionsList.size();
            for (int i = 0; i < size; i++) {
                ResidentialSubscriptionOptionItem item = ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy(managedresidentialSubscriptionOptionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedresidentialSubscriptionOptionsList.add(item);
            }
        }
        // Deep copy of packagePrice
        ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$packagePrice(AmountRealmProxy.createDetachedCopy(((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$packagePrice(), currentDepth + 1, maxDepth, cache));
        // Deep copy of totalDiscounts
        ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$totalDiscounts(AmountRealmProxy.createDetachedCopy(((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$totalDiscounts(), currentDepth + 1, maxDepth, cache));
        // Deep copy of totalOptionsPrice
        ((ResidentialSubscriptionOrderRealmProxyInterface) unmanagedObject).realmSet$totalOptionsPrice(AmountRealmProxy.createDetachedCopy(((ResidentialSubscriptionOrderRealmProxyInterface) realmObject).realmGet$totalOptionsPrice(), currentDepth + 1, maxDepth, cache));
        // All fields are filled before return; the depths recorded in cache decide how far later
        // visits go.
        return unmanagedObject;
    }

    /**
     * Gives other code, including the setters' same-Realm checks, access to this proxy's Realm and
     * row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, matching equals. Field values take no part,
     * so changing a field leaves the hash as it was.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17 and 31 are the seed and multiplier; each part adds its hash in turn, with a null part
        // counting as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For 5 this gives 5. For 4294967297, shifting
        // gives 1, the XOR gives 4294967296, and the cast to int gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index, in
     * tables of the same name, in Realms at the same path. Proxies from two Realm instances on one
     * file can therefore be equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison makes any object of another class, unmanaged
        // ResidentialSubscriptionOrder objects included, unequal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ResidentialSubscriptionOrderRealmProxy aResidentialSubscriptionOrder = (ResidentialSubscriptionOrderRealmProxy)o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aResidentialSubscriptionOrder.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as a match, and a null against a non-null
        // path does not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aResidentialSubscriptionOrder.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table name, so the row index alone decides the result.
        if (proxyState.getRow$realm().getIndex() != aResidentialSubscriptionOrder.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
