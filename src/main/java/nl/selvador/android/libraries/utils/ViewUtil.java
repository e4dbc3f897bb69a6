/*
 * Declares a public class with no fields or methods.
 */
package nl.selvador.android.libraries.utils;

public class ViewUtil {
}
