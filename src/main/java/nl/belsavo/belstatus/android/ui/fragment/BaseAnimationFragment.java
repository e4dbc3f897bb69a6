/*
 * Sits between BaseRealmFragment and the drawer screens that share a floating bundles button.
 * AndroidAnnotations binds the view with id bundles_fab into bundlesFab after the layout of a
 * subclass is inflated. A tap on that view starts the bundles activity through its generated
 * intent builder.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.view.View;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.bundles.BundlesActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Base for the drawer screens that float a bundles button over their content. The screens decide
 * whether the button shows; a tap opens the bundles screen.
 */
@EFragment
public abstract class BaseAnimationFragment extends BaseRealmFragment {

    // ------------------------------------------------------------------------------------------
    //  Properties
    // ------------------------------------------------------------------------------------------

    @ViewById
    protected View bundlesFab;


    // ------------------------------------------------------------------------------------------
    //  Interaction
    // ------------------------------------------------------------------------------------------

    /**
     * These screens show no empty view unless they name one.
     */
    @Override
    public View getEmptyView() {
        return null;
    }

    @Click(R.id.bundles_fab)
    protected void clickBundlesFab() {
        // BundlesActivity_ is the generated class of the bundles activity, and its intent builder
        // starts that activity from the fragment's context.
        BundlesActivity_.intent(getContext()).start();
    }

}
