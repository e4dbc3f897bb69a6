/*
 * Shows the message and button that follow a completed account migration. The layout is inflated
 * from a stored page path and bound to the two fields. The background is then set to the extra
 * background color. setSkipValidation picks which of two texts the message and button show.
 */
package nl.belsavo.belstatus.android.ui.view.login;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.ScrollContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class MigrateBelsavoIDConfirmView extends ScrollContainerView
{
    @ViewletRef("migrateBelsavoIDConfirmedPageMessage")
    UniTextView messageView;

    @ViewletRef("migrateBelsavoIDConfirmedPageButton")
    ButtonView button;

    public MigrateBelsavoIDConfirmView(Context context)
    {
        this(context, null);
    }

    public MigrateBelsavoIDConfirmView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The three- and four-argument constructors both chain to the two-argument one, so init runs
     * once for each instance whichever constructor is used.
     */
    public MigrateBelsavoIDConfirmView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public MigrateBelsavoIDConfirmView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("login/migrate_belsavo_id/confirmed", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
    }

    public void setSkipValidation(boolean validationSkipped)
    {
        // The same flag picks both the message and the button text, so the two always come from
        // the same pair of strings: the success pair when validation was skipped, the validate
        // pair when it was not.
        messageView.setText(getResources().getString(validationSkipped ? R.string.migrate_belsavo_id_success_message : R.string.migrate_belsavo_id_validate_message));
        button.setText(getResources().getString(validationSkipped ? R.string.migrate_belsavo_id_success_button : R.string.migrate_belsavo_id_validate_button));
    }
}
