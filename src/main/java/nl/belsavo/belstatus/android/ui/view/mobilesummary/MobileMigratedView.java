/*
 * Shows the mobile summary page for migrated accounts: the layout stored under PAGE_ID is inflated
 * and its containers and buttons are bound into fields during init. setMigratedAccount then hides
 * the linked container and shows the postpaid or prepaid container. For each of two external apps
 * it shows either the open or the download button, depending on whether that app's package is
 * installed.
 */
package nl.belsavo.belstatus.android.ui.view.mobilesummary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.BannerSplitContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class MobileMigratedView extends FrameContainerView
{
    // --
    // Constants
    // --

    public static final String PAGE_ID = "mobile";


    // --
    // Initialize
    // --

    public MobileMigratedView(Context context)
    {
        this(context, null);
    }

    public MobileMigratedView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public MobileMigratedView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public MobileMigratedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Define UI
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load(PAGE_ID, getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        // Binding happens inside assertInflateOn, so the container fields are only set after it
        // and the card setup below must follow it.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));

        // Initialize card layouts
        linkedContainerView.setScrollingBanner(true);
        // Both migrated containers are forced to compact size, while the linked container scrolls
        // its banner.
        migratedPostpaidContainerView.setForceCompactSize(true);
        migratedPrepaidContainerView.setForceCompactSize(true);
    }


    // --
    // Viewlet binding
    // --

    @ViewletRef("mobileSummaryPageLinkedContainer")
    BannerSplitContainerView linkedContainerView;

    @ViewletRef("mobileSummaryPageMigratedPostpaidContainer")
    BannerSplitContainerView migratedPostpaidContainerView;

    @ViewletRef("mobileSummaryPageMigratedPrepaidContainer")
    BannerSplitContainerView migratedPrepaidContainerView;

    @ViewletRef("mobileSummaryPageOpenKPNApp")
    View openKpnAppButton;

    @ViewletRef("mobileSummaryPageDownloadKPNApp")
    View downloadKpnAppButton;

    @ViewletRef("mobileSummaryPageOpenPrepaidApp")
    View openPrepaidAppButton;

    @ViewletRef("mobileSummaryPageDownloadPrepaidApp")
    View downloadPrepaidAppButton;


    // --
    // Logic
    // --

    /**
     * For a migrated account, shows the postpaid or prepaid container and the open or download buttons depending on which apps are installed
     */
    public void setMigratedAccount(boolean migrated, boolean prepaid)
    {
        // With migrated false nothing changes, so the visibilities from the inflated layout stay
        // as they were.
        if (migrated)
        {
            boolean kpnAppAvailable = true;
            boolean prepaidAppAvailable = true;
            // Each app starts as available and is marked missing when getPackageInfo throws
            // NameNotFoundException, which the package manager does for packages that are not
            // installed.
            try
            {
                getContext().getPackageManager().getPackageInfo("nl.kpn.mijn", 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                kpnAppAvailable = false;
            }
            try
            {
                getContext().getPackageManager().getPackageInfo("com.kpn.prepaid", 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                prepaidAppAvailable = false;
            }
            linkedContainerView.setVisibility(View.GONE);
            // Exactly one of the two migrated containers is visible, chosen by prepaid; each app's
            // open and download buttons are likewise shown as an opposite pair.
            migratedPostpaidContainerView.setVisibility(prepaid ? View.GONE : View.VISIBLE);
            migratedPrepaidContainerView.setVisibility(prepaid ? View.VISIBLE : View.GONE);
            openKpnAppButton.setVisibility(kpnAppAvailable ? View.VISIBLE : View.GONE);
            downloadKpnAppButton.setVisibility(kpnAppAvailable ? View.GONE : View.VISIBLE);
            openPrepaidAppButton.setVisibility(prepaidAppAvailable ? View.VISIBLE : View.GONE);
            downloadPrepaidAppButton.setVisibility(prepaidAppAvailable ? View.GONE : View.VISIBLE);
        }
    }
}
