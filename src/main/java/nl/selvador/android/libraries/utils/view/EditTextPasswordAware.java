/*
 * Contract for text fields that switch between masked and readable display.
 */
package nl.selvador.android.libraries.utils.view;

public interface EditTextPasswordAware {

  void togglePasswordVisibility();

  boolean isPasswordVisible();
}
