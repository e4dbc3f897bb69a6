/*
 * Contract for a length-limited field that reports characters left to a listener.
 */
package nl.selvador.android.libraries.utils.view;

public interface EditTextCountableAware {

  void setMaxLength(final int length);

  interface CountableTextViewListener {
    void onCountChanged(final int charactersLeft);
  }
}
