/*
 * Declares the app's stored settings for the AndroidAnnotations SharedPref processor, which
 * generates typed reader and editor classes from it. Each method names one key, and its annotation
 * gives the default value. Methods without a default annotation fall back to 0, an empty string or
 * an empty set.
 */
package nl.belsavo.belstatus.android.manager.prefs;

import java.util.Set;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SuppressWarnings("unused")
@SharedPref(SharedPref.Scope.UNIQUE)
public interface PreferenceManager {

	@DefaultBoolean(true)
	boolean isFirstStartUp();

	int versionCode();

	/**
	 * With keyRes, the stored key is the string resource's text rather than the method name, so it
	 * must be resolved through a Context.
	 */
	@DefaultBoolean(value = false, keyRes = R.string.preferences_login_auto)
	boolean loginAuto();

	@DefaultBoolean(value = true, keyRes = R.string.preferences_show_welcome_message)
	boolean showWelcomeMessage();

	@DefaultString(value = "", keyRes = R.string.preferences_login_username)
	String username();

	@DefaultString(value = "", keyRes = R.string.preferences_login_password)
	String password();

	String pincode();

	@DefaultInt(0)
	int failedPincodeAttempts();

	/**
	 * No default annotation, so the generated reader defaults this to an empty set.
	 */
	Set<String> onboardingPages();

	@DefaultBoolean(false)
	boolean isPersonalMessagesDecisionMade();

	@DefaultString("")
	String authToken();

	@DefaultLong(0)
	long lastInboxTimestamp();
}
