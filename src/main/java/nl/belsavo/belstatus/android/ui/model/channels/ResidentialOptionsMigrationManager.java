/*
 * Tracks a residential subscription's option selection while it is edited. applyInitialState
 * snapshots the active options and keeps the ResidentialSubscriptionOptions as the source for
 * every lookup by id. The add, remove and applyCurrentState methods then change a separate working
 * list. hasChanges, getPriceDifference and the getChanged lists compare that list with the
 * snapshot, and getOrderIds turns it back into ids. Every id lookup reads optionList, so
 * applyInitialState must run before any method that takes an id.
 */
package nl.belsavo.belstatus.android.ui.model.channels;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptionItem;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;

public class ResidentialOptionsMigrationManager {

    /**
     * Active options with a non-zero id, captured by applyInitialState; only that method replaces
     * this list.
     */
    private List<ResidentialSubscriptionOptionItem> initialItems;
    /**
     * Working selection; it starts as a copy of initialItems and holds an item more than once if
     * its id is added twice.
     */
    private List<ResidentialSubscriptionOptionItem> currentItems;

    private ResidentialSubscriptionOptions optionList;

    public ResidentialOptionsMigrationManager() {
        this.initialItems = new ArrayList<>();
        this.currentItems = new ArrayList<>();
    }

    /**
     * Both lists are rebuilt from scratch, so a second call discards earlier edits; right
     * afterwards hasChanges is false and getPriceDifference is 0.
     */
    public void applyInitialState(ResidentialSubscriptionOptions optionsList) {
        this.initialItems = new ArrayList<>();
        this.currentItems = new ArrayList<>();

        addActiveOptions(initialItems, optionsList.getTvAddOns());
        addActiveOptions(initialItems, optionsList.getInternetAddOns());
        addActiveOptions(initialItems, optionsList.getTelephonyAddOns());
        addActiveOptions(initialItems, optionsList.getTvReceiverPackages());
        addActiveOptions(initialItems, optionsList.getTelephonyNumbers());
        addActiveOptions(initialItems, optionsList.getInternetSpeed());
        addActiveOptions(initialItems, optionsList.getChannelAddons());
        addActiveOptions(initialItems, optionsList.getFoxSportsPackages());

        // A shallow copy: both lists hold the same item objects, which lets contains and remove
        // match them later.
        currentItems.addAll(initialItems);

        this.optionList = optionsList;
    }

    /**
     * Replaces the working list with the items for the given ids; zero ids and ids with no
     * matching option are skipped, and a repeated id adds its item again.
     */
    public void applyCurrentStateFromOrderIds(long[] orderIds) {
        currentItems.clear();
        for (long orderId : orderIds) {
            if (orderId != 0) {
                ResidentialSubscriptionOptionItem item = findItemForCode(orderId);
                if (item != null) {
                    if (item.getOptionIdString() != null && orderId == item.getOptionId()) {
                        addOptionItem(orderId);
                    } else {
                        removeOptionItem(item.getOptionIdString());
                    }
                }
            }
        }
    }

    /**
     * A null response, or a missing nested subscription or options list, leaves the working list
     * empty. Each id is looked up in optionList instead of storing the response's own objects, so
     * the stored items are ones initialItems can match.
     */
    public void applyCurrentStateFromValidatedOrders(ResidentialSubscriptionValidation validatedOrders) {
        currentItems.clear();
        if (validatedOrders != null && validatedOrders.getSimpleSubscription() != null && validatedOrders.getSimpleSubscription().getResidentialSubscriptionOptions() != null) {
            for (ResidentialSubscriptionOptionItem order : validatedOrders.getSimpleSubscription().getResidentialSubscriptionOptions()) {
                if (order.getOptionId() != 0) {
                    addOptionItem(order.getOptionId());
                }
            }
        }
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text.
     */
    public void addOptionItem(String code) {
        addOptionItem(Long.parseLong(code));
    }

    /**
     * Ids found in no option list are ignored; an id already present is appended again.
     */
    public void addOptionItem(long code) {
        ResidentialSubscriptionOptionItem item = findItemForCode(code);
        if (item != null) {
            currentItems.add(item);
        }
    }

    public void removeOptionItem(String code) {
        removeOptionItem(Long.parseLong(code));
    }

    /**
     * List.remove drops only the first matching entry, so an item added twice needs two removals.
     */
    public void removeOptionItem(long code) {
        ResidentialSubscriptionOptionItem item = findItemForCode(code);
        if (item != null) {
            currentItems.remove(item);
        }
    }

    /**
     * Order is ignored: with initial [A, B], current [B, A] gives false, while current [A] passes
     * containsAll but fails the size check and gives true.
     */
    public boolean hasChanges() {
        return !initialItems.containsAll(currentItems) || initialItems.size() != currentItems.size();
    }

    /**
     * Sums getPriceAfterDiscount over each list; with initial prices 1000 and 500 and current
     * 1000, 500 and 250 the result is 250, and a removal gives a negative result.
     */
    public int getPriceDifference(boolean exVat) {
        return addPrices(currentItems, exVat) - addPrices(initialItems, exVat);
    }

    public long[] getOrderIds() {
        long[] foundIds = new long[currentItems.size()];
        for (int i = 0; i < currentItems.size(); i++) {
            foundIds[i] = this.currentItems.get(i).getOptionId();
        }

        return foundIds;
    }

    /**
     * Items in the snapshot that are no longer selected, in snapshot order.
     */
    public List<ResidentialSubscriptionOptionItem> getChangedDisabledItems() {
        List<ResidentialSubscriptionOptionItem> items = new ArrayList<>();
        for (ResidentialSubscriptionOptionItem initialItem : initialItems) {
            if (!currentItems.contains(initialItem)) {
                items.add(initialItem);
            }
        }
        return items;
    }

    /**
     * Items selected now but absent from the snapshot, in working-list order.
     */
    public List<ResidentialSubscriptionOptionItem> getChangedEnabledItems() {
        List<ResidentialSubscriptionOptionItem> items = new ArrayList<>();
        for (ResidentialSubscriptionOptionItem currentItem : currentItems) {
            if (!initialItems.contains(currentItem)) {
                items.add(currentItem);
            }
        }
        return items;
    }

    private void addActiveOptions(List<ResidentialSubscriptionOptionItem> activeOptions, List<ResidentialSubscriptionOptionItem> options) {
        if (options != null) {
            for (ResidentialSubscriptionOptionItem item : options) {
                // A null getActive counts as inactive; id 0 is treated as no option throughout
                // this class.
                if (Boolean.TRUE.equals(item.getActive()) && item.getOptionId() != 0) {
                    activeOptions.add(item);
                }
            }
        }
    }

    /**
     * Searches the eight option lists in the order applyInitialState reads them and returns the
     * first match, inactive items included, so an inactive option can still be added to the
     * selection.
     */
    private ResidentialSubscriptionOptionItem findItemForCode(long code) {
        if (code != 0) {
            List<RealmList<ResidentialSubscriptionOptionItem>> checkOptionLists = Arrays.asList(this.optionList.getTvAddOns(),
                    this.optionList.getInternetAddOns(),
                    this.optionList.getTelephonyAddOns(),
                    this.optionList.getTvReceiverPackages(),
                    this.optionList.getTelephonyNumbers(),
                    this.optionList.getInternetSpeed(),
                    this.optionList.getChannelAddons(),
                    this.optionList.getFoxSportsPackages());

            for (RealmList<ResidentialSubscriptionOptionItem> optionList : checkOptionLists) {
                ResidentialSubscriptionOptionItem item = findItemForCodeInOptionList(code, optionList);
                if (item != null) {
                    return item;
                }
            }
        }

        return null;
    }

    private ResidentialSubscriptionOptionItem findItemForCodeInOptionList(long code, List<ResidentialSubscriptionOptionItem> options) {
        if (code != 0 && options != null) {
            for (ResidentialSubscriptionOptionItem item : options) {
                // An item whose string id is null is never matched, even if getOptionId equals the
                // code.
                if (item.getOptionIdString() != null && item.getOptionId() == code) {
                    return item;
                }
            }
        }

        return null;
    }

    private int addPrices(List<ResidentialSubscriptionOptionItem> items, boolean exVat) {
        int price = 0;
        for (ResidentialSubscriptionOptionItem item : items) {
            price += item.getPriceAfterDiscount(exVat);
        }
        return price;
    }
}
