/*
 * Wraps a context so that Calligraphy can apply fonts, and reroutes lookups of named preference
 * stores. Only names ending in "custom.app.config" reach the real store. Every other name gets
 * BaseApplication.securePreferences.
 */
package nl.belsavo.belstatus.android.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import nl.belsavo.belstatus.android.BaseApplication;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BelsavoContextWrapper extends CalligraphyContextWrapper {
	BelsavoContextWrapper(Context base) {
		super(base, CalligraphyConfig.get().getAttrId());
	}

	public static ContextWrapper wrap(Context base) {
		return new BelsavoContextWrapper(base);
	}

	@Override
	public SharedPreferences getSharedPreferences(String name, int mode) {
		// The mode is ignored for rerouted names. For example, "PreferenceManager" with mode 0
		// returns securePreferences.
		return name.endsWith("custom.app.config") ? super.getSharedPreferences(name, mode) : BaseApplication.securePreferences;
	}

}
