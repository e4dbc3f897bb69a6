/*
 * Gives the drawer item binding access to a row's icon and name views.
 */
package nl.belsavo.belstatus.android.ui.model.interfaces;

import android.widget.ImageView;
import android.widget.TextView;

public interface IDrawerItemView {

    ImageView getIcon();

    TextView getName();
}
