/*
 * Page view for an extra-bundles screen. It inflates a stored layout, binds named children and
 * hands the content container to an ExtraBundlesReusableViewCreator. supplyData feeds a bundle
 * list to both the migration manager and the creator, refreshes the list and updates the
 * navigation button. setState switches between loading and content and marks the error row. The
 * button carries validateLink only while the migration manager reports changes and no validation
 * runs, so setValidateLink needs to be called first for the button to get a link.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.MainNavigationButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.model.bundles.BundlesMigrationManager;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;

/**
 * View displaying the extra bundles
 */
public class ExtraBundlesView extends LinearContainerView
{
    // --- ---
    // Viewlet references
    // --- ---

    @ViewletRef("extraBundlesPageLoadingContainer") ViewGroup loadingContainer;
    @ViewletRef("extraBundlesPageContentContainer") View contentContainer;
    @ViewletRef("extraBundlesPageMainNavigationButton") MainNavigationButtonView navigationButtonView;
    @ViewletRef("extraBundlesPageValidateContainer") ViewGroup validateContainer;

    // --- ---
    // Members
    // --- ---

    private ExtraBundlesReusableViewCreator reusableViewCreator = new ExtraBundlesReusableViewCreator();
    private BundlesMigrationManager migrationManager = new BundlesMigrationManager();
    /**
     * The placeholder hash makes the first supplied list count as different unless its own hash
     * equals this string.
     */
    private String lastBundleListHash = "notset";
    private String validateLink = null;

    // --- ---
    // Initialization
    // --- ---

    public ExtraBundlesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflation binds the ViewletRef fields, and the creator can be attached only after
        // contentContainer is bound.
        init(attrs);
    }

    public ExtraBundlesView(Context context)
    {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public ExtraBundlesView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    @SuppressWarnings("unused")
    public ExtraBundlesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // General set-up
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Init with general layout
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/contract/extra_bundles", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Set content container's view creator
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
    }


    // --- ---
    // Validation link
    // --- ---

    public void setValidateLink(PageLinks link)
    {
        this.validateLink = link.toString();
    }


    // --- ---
    // Migration helper
    // --- ---

    public BundlesMigrationManager getMigrationManager()
    {
        return migrationManager;
    }


    // --- ---
    // Set state
    // --- ---

    public void setState(ViewState state, boolean animated)
    {
        // Update view visibility
        loadingContainer.setVisibility(state == ViewState.Loading ? View.VISIBLE : View.GONE);
        // The Error state keeps the content visible so the creator's error row can show.
        contentContainer.setVisibility(state == ViewState.Idle || state == ViewState.Error ? View.VISIBLE : View.GONE);

        // Set error
        reusableViewCreator.setLoadError(state == ViewState.Error);
        // Only the Error state refreshes the list here; after Idle, the refresh comes from
        // supplyData.
        if (state == ViewState.Error)
        {
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }


    // --- ---
    // Supply data
    // --- ---

    public void supplyData(BundlesList bundleList, boolean prepaid, ExtraBundlesScreenType extraBundlesScreenType)
    {
        // Load new bitlet into migration manager
        if (bundleList != null)
        {
            // Hashes compare the new list with the previous one; a null list leaves the view and
            // manager unchanged.
            boolean different = !bundleList.generateHash().equals(lastBundleListHash);

            loadingContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            lastBundleListHash = bundleList.generateHash();

            // Completely new list, apply initial state
            if (different)
            {
                migrationManager.applyInitialState(bundleList);
            }
            // Same list, reapply the initial state and restore the current state from the order ids
            else
            {
                // Order ids are read before applyInitialState so they can be reapplied after it on
                // the same list.
                String[] orderIds = migrationManager.getOrderIds();
                migrationManager.applyInitialState(bundleList);
                migrationManager.applyCurrentStateFromOrderIds(orderIds);
            }
            // Type and prepaid flag go in before setBundlesList, which rebuilds the rows
            // immediately using both.
            reusableViewCreator.setExtraBundleType(extraBundlesScreenType);
            reusableViewCreator.setPrepaid(prepaid);
            reusableViewCreator.setBundlesList(bundleList);
            // The second argument is true exactly when the list's hash matches the previous one.
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, !different);
            updateMigrationData();
        }
    }


    // --- ---
    // Migration data updates
    // --- ---

    public void updateMigrationData()
    {
        // Without changes the button gets a null link.
        navigationButtonView.setLink(migrationManager.hasChanges() ? validateLink : null);
    }

    public void setValidateProgress(boolean validating)
    {
        validateContainer.setVisibility(validating ? VISIBLE : GONE);
        // When validation ends, the link is restored to validateLink whether or not the manager
        // still reports changes.
        navigationButtonView.setLink(validating ? null : validateLink);
    }
}
