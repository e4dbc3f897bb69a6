/*
 * Lists links that leave the app, either to a store page or to open another app; each constant
 * holds its full URI, which toString returns, and fromString maps text back through EnumUtil.
 */
package nl.belsavo.belstatus.android.ui.navigation;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum SpecialLinks {

    UpdateApp("store://update"),

    DownloadMijnKPN("store://mijnkpn"),
    OpenMijnKPN("mijnkpn://open"),

    DownloadKPNPrepaid("store://kpnprepaid"),
    OpenKPNPrepaid("kpnprepaid://open");

    /**
     * These paths use several different schemes, so unlike the other link enums there is no single
     * scheme field.
     */
    private String path;

    SpecialLinks(String path) {
        this.path = path;
    }

    public static SpecialLinks fromString(String text) {
        return EnumUtil.fromString(text, SpecialLinks.values(), null);
    }

    @Override
    public String toString() {
        return this.path;
    }
}
