/*
 * Stores the signed-in account in Realm, with its profiles, usernames and tokens taken from JSON.
 * Most helpers filter the profile list by SSO type on every call and take the first mobile or
 * residential profile. They then read features, names or the phone number from that profile,
 * returning null or false when no such profile exists. The account checks build on the same
 * filters: validity, linked state, the residential login test and migration flags.
 */
package nl.belsavo.belstatus.database.model.user;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.RealmString;

public class User extends RealmObject {

    @PrimaryKey
    private long id = 1;

    @SerializedName("profiles")
    private RealmList<UserProfile> profiles;

    /**
     * The usernames and both tokens start as empty strings rather than null.
     */
    @SerializedName("mobileUsername")
    private String mobileUsername = "";

    @SerializedName("residentialUsername")
    private String residentialUsername = "";

    @SerializedName("token")
    private String authToken = "";

    @SerializedName("csrfToken")
    private String csrfToken = "";

    public RealmList<RealmString> getFeatures() {
        UserProfile userProfile = getFirstMobileProfile();
        return userProfile != null ? userProfile.getFeatureStrings() : null;
    }

    /**
     * Looks only at the first mobile profile, so a feature held only by a residential profile must
     * be checked with hasResidentialFeature.
     */
    public static boolean hasFeature(User user, UserFeature userFeature) {
        UserProfile userProfile = user.getFirstMobileProfile();
        return userProfile != null ? userProfile.hasFeature(userFeature) : false;
    }

    public static boolean hasResidentialFeature(User user, UserFeature userFeature) {
        UserProfile userProfile = user.getFirstResidentialProfile();
        return userProfile != null ? userProfile.hasFeature(userFeature) : false;
    }

    public String getUserFullName() {
        UserProfile userProfile = getFirstMobileProfile();
        return userProfile != null ? userProfile.getFullName() : null;
    }

    public String getResidentialUserFullName() {
        UserProfile userProfile = getFirstResidentialProfile();
        return userProfile != null ? userProfile.getFullName() : null;
    }

    public String getUserNumber() {
        UserProfile userProfile = getFirstMobileProfile();
        return userProfile != null ? userProfile.getPhoneNumber() : null;
    }

    /**
     * True when either type has exactly one profile, whatever the other count. Two mobile profiles
     * plus one residential profile still pass, while zero of each or two of each fail.
     */
    public boolean isValidAccount() {
        return getMobileProfiles().size() == 1 || getResidentialProfiles().size() == 1;
    }

    public String getInvalidAccountMessage(Context context) {
        String message;
        RealmList<UserProfile> profiles = getProfiles();

        // The tests run in order. Too many profiles of one type wins over a MobileManager profile,
        // which wins over the no-profile message. Two mobile profiles plus a MobileManager profile
        // therefore give the multiple-profile text.
        if (getMobileProfiles().size() > 1 || getResidentialProfiles().size() > 1)
            message = context.getString(R.string.login_error_multiple_profile);
        else if (profiles != null && containsMobileManager(profiles))
            message = context.getString(R.string.login_error_blocked_business_manager);
        else
            message = context.getString(R.string.login_error_no_profiles);

        return message;
    }

    private static boolean containsMobileManager(RealmList<UserProfile> profiles) {
        for (UserProfile profile : profiles) {
            if (profile.getSSOType() == UserSSOType.MobileManager) {
                return true;
            }
        }

        return false;
    }

    public UserProfile getFirstMobileProfile() {
        List<UserProfile> profiles = getMobileProfiles();
        return profiles.size() > 0 ? profiles.get(0) : null;
    }

    /**
     * Builds a fresh list on each call and keeps the stored order. A null profile list gives an
     * empty list, so callers can test the size without checking for null.
     */
    public List<UserProfile> getMobileProfiles() {
        List<UserProfile> mobileProfiles = new ArrayList<>();
        RealmList<UserProfile> profiles = getProfiles();
        if (profiles != null) {
            for (UserProfile userProfile : profiles) {
                if (userProfile.getSSOType() == UserSSOType.Mobile) {
                    mobileProfiles.add(userProfile);
                }
            }
        }

        return mobileProfiles;
    }

    public UserProfile getFirstResidentialProfile() {
        List<UserProfile> profiles = getResidentialProfiles();
        return profiles.size() > 0 ? profiles.get(0) : null;
    }

    public List<UserProfile> getResidentialProfiles() {
        List<UserProfile> residentialProfiles = new ArrayList<>();
        RealmList<UserProfile> profiles = getProfiles();
        if (profiles != null) {
            for (UserProfile userProfile : profiles) {
                if (userProfile.getSSOType() == UserSSOType.Residential) {
                    residentialProfiles.add(userProfile);
                }
            }
        }

        return residentialProfiles;
    }


    public boolean hasMobileProfile() {
        return getMobileProfiles().size() > 0;
    }

    public boolean hasResidentialProfile() {
        return getResidentialProfiles().size() > 0;
    }

    /**
     * Linked means at least one mobile profile and at least one residential profile.
     */
    public boolean isLinked() {
        return hasMobileProfile() && hasResidentialProfile();
    }

    /**
     * Evaluates as (has a residential profile and the first mobile profile carries MIGRATED_KPN) ?
     * true : username match. Only when that test fails is loggedInUsername compared with the
     * stored residential username, and it must then be non-null.
     */
    public boolean checkIfLoggedInAsResidential(String loggedInUsername) {
        return hasResidentialProfile() && hasFeature(this, UserFeature.MIGRATED_KPN) ? true
                : loggedInUsername.equals(getResidentialUsername());
    }

    public boolean isCombinedBenefitMigrated() {
        boolean featureMigrated = false;

        if (hasResidentialProfile()) {
            // With a residential profile the flag may come from either profile type; without one,
            // only the first mobile profile counts.
            featureMigrated = User.hasResidentialFeature(this, UserFeature.MIGRATED_KPN) || User.hasFeature(this, UserFeature.MIGRATED_KPN);
        } else {
            featureMigrated = User.hasFeature(this, UserFeature.MIGRATED_KPN);
        }

        return featureMigrated;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RealmList<UserProfile> getProfiles() {
        return profiles;
    }

    public void setProfiles(RealmList<UserProfile> profiles) {
        this.profiles = profiles;
    }

    public String getMobileUsername() {
        return mobileUsername;
    }

    public void setMobileUsername(String mobileUsername) {
        this.mobileUsername = mobileUsername;
    }

    public String getResidentialUsername() {
        return residentialUsername;
    }

    public void setResidentialUsername(String residentialUsername) {
        this.residentialUsername = residentialUsername;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }
}
