package nl.belsavo.belstatus.android.ui.navigation;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum ActionLinks {
    // generic
    CloseMessage("action://closeMessage"),
    Next("action://next"),
    Previous("action://previous"),
    Retry("action://retry"),
    Confirm("action://confirm"),
    Cancel("action://cancel"),
    Open("action://open"),
    Install("action://install"),
    Update("action://update"),
    Select("action://select"),
    DeleteMessage("action://deleteMessage"),

    // mobile bundles
    SelectBundle("action://selectBundle"),
    DeselectBundle("action://deselectBundle"),
    AddExtra("action://addExtra"),
    RemoveExtra("action://removeExtra"),
    SelectBundleCombination("action://selectBundleCombination"),
    DeselectBundleCombination("action://deselectBundleCombination"),

    // payment
    StartPaymentTransaction("action://startPaymentTransaction"),
    StartPaymentAgreement("action://startPaymentAgreement"),

    // opt ins
    ChangePersonalOptin("action://optInPersonal"),
    ChangeTrafficOptin("action://optInTraffic"),
    ChangeEmailOptin("action://optInEmail"),
    ChangeLetterOptin("action://optInLetter"),
    ChangePhoneOptin("action://optInPhone"),
    ChangeSmsOptin("action://optInSms"),
    ChangeRememberCredentials("action://changeRememberCredentials"),
    ClearPincode("action://clearPincode"),

    // n.b.a
    OpenNBABanner("action://openNBABanner"),
    CloseNBABanner("action://closeNBABanner"),

    // password reset
    SendCode("action://sendCode");

    /**
     * Holds only the scheme part; every path below starts with it followed by ://.
     */
    public static String scheme = "action";
    private String path;

    ActionLinks(String path) {
        this.path = path;
    }

    /**
     * Passes the text, all constants and null to EnumUtil.fromString, which decides how the text
     * is matched.
     */
    public static ActionLinks fromString(String text) {
        return EnumUtil.fromString(text, ActionLinks.values(), null);
    }

    @Override
    public String toString() {
        return this.path;
    }
}
