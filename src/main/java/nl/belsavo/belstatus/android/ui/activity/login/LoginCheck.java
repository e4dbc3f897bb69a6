/*
 * Decides whether a logged-in User meets the requirement a screen asks for, giving one yes-or-no
 * test per check.
 */
package nl.belsavo.belstatus.android.ui.activity.login;

import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;

/**
 * An enum which provides a selection of available tests to apply on login status
 */
@SuppressWarnings("unused")
public enum LoginCheck {
    AlwaysReinitialize,
    None,
    RequiresGeneralMobile,
    RequiresMobilePrepaid,
    RequiresMobilePostpaid,
    RequiresResidential,
    RequiresLinkedAccount;

    /**
     * AlwaysReinitialize never passes, and None falls out of the switch to true. The prepaid and
     * postpaid tests look only at the first mobile profile: a user whose first profile lacks
     * POSTPAID counts as prepaid. hasMobileProfile is tested first, so getFirstMobileProfile is
     * only reached when a mobile profile exists.
     */
    public boolean fulfillsRequirement(User user) {
        switch (this) {
            case AlwaysReinitialize:
                return false;
            case RequiresGeneralMobile:
                return user.hasMobileProfile();
            case RequiresMobilePostpaid:
                return user.hasMobileProfile() && user.getFirstMobileProfile().hasFeature(UserFeature.POSTPAID);
            case RequiresMobilePrepaid:
                return user.hasMobileProfile() && !user.getFirstMobileProfile().hasFeature(UserFeature.POSTPAID);
            case RequiresResidential:
                return user.hasResidentialProfile();
            case RequiresLinkedAccount:
                return user.hasResidentialProfile() && user.hasMobileProfile();
        }
        return true;
    }
}
