/*
 * Defines three screen kinds: ExtraData, RoamingEurope and RoamingWorld.
 */
package nl.belsavo.belstatus.android.ui.model.bundles;

public enum ExtraBundlesScreenType {
    ExtraData,
    RoamingEurope,
    RoamingWorld,
}
