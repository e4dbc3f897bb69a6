/*
 * Declares getter and setter pairs for each persisted field of a bundle list record: an int id,
 * four single Bundle links, nine Addon lists, one single Addon, a BundleCombination list and an
 * Amount. Each accessor name carries the realmGet$ or realmSet$ prefix that proxy classes such as
 * BundleRealmProxy implement, and each setter takes the type its getter returns.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.bundles.Addon;
import nl.belsavo.belstatus.database.model.bundles.Bundle;
import nl.belsavo.belstatus.database.model.bundles.BundleCombination;
import nl.belsavo.belstatus.database.model.cost.Amount;

public interface BundlesListRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * Four separate Bundle links, each pointing at an object stored in the same shape
     * BundleRealmProxy handles.
     */
    public Bundle realmGet$textBundle();
    public void realmSet$textBundle(Bundle value);
    public Bundle realmGet$voiceBundle();
    public void realmSet$voiceBundle(Bundle value);
    public Bundle realmGet$dataBundle();
    public void realmSet$dataBundle(Bundle value);
    public Bundle realmGet$otherBundle();
    public void realmSet$otherBundle(Bundle value);
    /**
     * Setters for the Addon lists take a whole RealmList, while extraDataAddon further down holds
     * a single Addon.
     */
    public RealmList<Addon> realmGet$dataAddons();
    public void realmSet$dataAddons(RealmList<Addon> value);
    public RealmList<Addon> realmGet$onderlingAddons();
    public void realmSet$onderlingAddons(RealmList<Addon> value);
    public RealmList<Addon> realmGet$voiceAddons();
    public void realmSet$voiceAddons(RealmList<Addon> value);
    public RealmList<Addon> realmGet$roamingAddons();
    public void realmSet$roamingAddons(RealmList<Addon> value);
    public RealmList<Addon> realmGet$textAddons();
    public void realmSet$textAddons(RealmList<Addon> value);
    public RealmList<Addon> realmGet$serviceAddons();
    public void realmSet$serviceAddons(RealmList<Addon> value);
    public RealmList<Addon> realmGet$extraDataAddons();
    public void realmSet$extraDataAddons(RealmList<Addon> value);
    public RealmList<Addon> realmGet$blackBerryAddons();
    public void realmSet$blackBerryAddons(RealmList<Addon> value);
    public RealmList<Addon> realmGet$otherAddons();
    public void realmSet$otherAddons(RealmList<Addon> value);
    public Addon realmGet$extraDataAddon();
    public void realmSet$extraDataAddon(Addon value);
    public RealmList<BundleCombination> realmGet$combinations();
    public void realmSet$combinations(RealmList<BundleCombination> value);
    public Amount realmGet$currentTotal();
    public void realmSet$currentTotal(Amount value);
}
