/*
 * Switches an EditText between masked and plain text by swapping its transformation method.
 */
package nl.selvador.android.libraries.utils.view;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class DefaultPasswordAware implements EditTextPasswordAware {

  private final EditText editText;

  public DefaultPasswordAware(EditText editText) {
    this.editText = editText;
  }

  @Override public void togglePasswordVisibility() {
    // The selection is saved first and restored after the swap so the cursor stays where the user
    // left it.
    int selectionStart = editText.getSelectionStart();
    int selectionEnd = editText.getSelectionEnd();

    // Any transformation present is removed, so the first toggle of a masked field shows the text.
    if (editText.getTransformationMethod() != null) {
      editText.setTransformationMethod(null);
    } else {
      editText.setTransformationMethod(new PasswordTransformationMethod());
    }

    editText.setSelection(selectionStart, selectionEnd);
  }

  @Override public boolean isPasswordVisible() {
    // A password transformation means the text is masked
    return !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
  }
}
