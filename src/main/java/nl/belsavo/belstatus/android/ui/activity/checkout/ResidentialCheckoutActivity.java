/*
 * Shows the residential checkout summary, built from one cached subscription, its options and a
 * validation result stored in Realm. On resume, the view is filled from the cache when all three
 * are present, and onRefresh downloads whatever is missing as a chain: subscription, then options,
 * then validation. The last step replaces all three cached tables in one transaction, and onChange
 * pushes the fresh rows into the view. A confirm link starts password validation with request code
 * 1. A successful result replaces the task with the tab screen and the order confirmation page.
 */
package nl.belsavo.belstatus.android.ui.activity.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePurpose;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.checkout.ResidentialCheckoutView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_residential_checkout)
public class ResidentialCheckoutActivity extends BaseAuthActivity
        implements PageViewInteractionListener
{
    /**
     * Base page tag; the incoming funnel tag is merged into it for page views, link clicks and
     * validation failures.
     */
    private static final String PAGE_TAGGING =
			"tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/overzicht?funnelstep=20-overzicht";

	/**
	 * Defaults to CheckoutChannels and is handed unchanged to the view with the data.
	 */
	@Extra
    ResidentialCheckoutPurpose checkoutPurpose = ResidentialCheckoutPurpose.CheckoutChannels;

	/**
	 * Selected option ids, sent to the validate call and to password validation; they may be null
	 * if the caller passes none.
	 */
	@Extra
	long[] optionIds;

	@Extra
	String fromTaggingFlow;

    @ViewById(R.id.residential_checkout_content)
    ResidentialCheckoutView checkoutView;

    /**
     * While true, link clicks are ignored, so nothing is launched from a page that is not in the
     * foreground.
     */
    private boolean paused;

    /**
     * Taken from the cached subscription in onResume and onChange; stays 0 until a subscription is loaded.
     */
    private long currentPackageId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The page requires a residential login; loginComplete re-runs onRefresh once login
        // succeeds.
        initializeAuth(LoginCheck.RequiresResidential);
    }

    @AfterViews
    protected void initCheckout()
    {
        setTitle(R.string.checkout_bundles_title);
       setupToolbar(CustomToolbar.Style.Default, true);

        checkoutView.setInteractionListener(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        paused = false;

        // A page view is tracked on every resume, including returns from password validation.
        OmnitureData  page = new OmnitureData(PAGE_TAGGING);
        page.overlapHierarchy(new OmnitureData(fromTaggingFlow));
        Tracker.track(page);

        // Called before the cache is read; the download in onRefresh still waits for a logged-in
        // user.
        startLoginIfNeeded();

        ResidentialSubscriptionValidation subscriptionValidation =
                realm.where(ResidentialSubscriptionValidation.class).findFirst();

        ResidentialSubscription subscription =
                realm.where(ResidentialSubscription.class).findFirst();

        ResidentialSubscriptionOptions options =
                realm.where(ResidentialSubscriptionOptions.class).findFirst();

	    // The package id is taken as soon as a subscription is cached, even if options or
	    // validation are still missing.
	    if (subscription != null) {
		    currentPackageId = subscription.getPackageId();
	    }

	    // Partial cache leaves the view as it is until onChange sees all three pieces.
	    if (subscriptionValidation != null && subscription != null && options != null)
        {
            // supply data
            checkoutView.supplyData(subscription, options, subscriptionValidation, checkoutPurpose);
        }
        // Fetches only the missing pieces; with all three cached it does nothing.
        onRefresh();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Code was verified
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			TaskStackBuilder pincodeStack = TaskStackBuilder.create(this);
			// Tab 1 is selected, matching the residential tab index used by the confirmation page.
			pincodeStack.addNextIntent(TabActivity_.intent(this)
			                                       .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
			                                       .keySelectedTab(1)
			                                       .get());
			pincodeStack.addNextIntent(ConfirmationOrderActivity_.intent(this)
					                                       .fromTaggingFlow(fromTaggingFlow)
					                                       .purpose(ValidatePurpose.OrderResidential)
					                                       .get());
			pincodeStack.startActivities();
			// Not needed for the activity itself, since CLEAR_TASK already removes it, but it
			// stops this instance from handling anything further.
			finish();
		}
	}

    public void onRefresh()
    {
        // Nothing is downloaded without a logged-in user.
        if (loggedInUser() != null) {
	        ResidentialSubscriptionValidation subscriptionValidation =
			        realm.where(ResidentialSubscriptionValidation.class).findFirst();

	        ResidentialSubscription subscription =
			        realm.where(ResidentialSubscription.class).findFirst();

	        ResidentialSubscriptionOptions options =
			        realm.where(ResidentialSubscriptionOptions.class).findFirst();

	        // Starts at the first missing piece, and each download continues the chain. For
	        // example, a cached subscription without options runs downloadOptions, whose result
	        // goes on to refreshValidate.
	        if (subscription == null) {
		        downloadSubscription();
	        } else if (options == null) {
		        downloadOptions(subscription);
	        } else if (subscriptionValidation == null) {
		        refreshValidate(subscription, options, optionIds);
	        }
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> attributes)
    {
        if (paused) {
            return;
        }
        PageUri uri = new PageUri(link);
        if (attributes != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            Object actionLabel = attributes.get("actionLabel");
            if (actionLabel instanceof String) {
                OmnitureData omnitureData = new OmnitureData(PAGE_TAGGING);
	            omnitureData.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                omnitureData = omnitureData.asPageLink((String) actionLabel);
                Tracker.track(omnitureData);
            }
        }
        if (uri.getScheme().equals(PageLinks.scheme)) {
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
            if (checkPage != null) {
                switch (checkPage) {
                    case ResidentialChannelPackagesCheckoutConfirm:
                    case ResidentialExtraOptionsCheckoutConfirm:
                        // Both confirm links launch the same validation; currentPackageId is still
                        // 0 if no subscription has been loaded yet.
                        ValidatePasswordActivity_.intent(this)
                                .fromTaggingFlow(fromTaggingFlow)
                                .residentialPackageId(currentPackageId)
                                .residentialOfferingIds(optionIds)
                                .purpose(ValidatePurpose.OrderResidential)
                                .startForResult(1);
                        break;
                }
            }
        }
    }

    @Override
    protected void loginComplete()
    {
        onRefresh();
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependencies)
    { }

    @Override
    public void onChange(Realm element)
    {
        // Reacts to Realm changes such as the commit in refreshValidate, and updates the view only
        // once all three objects exist.
        super.onChange(element);

        ResidentialSubscriptionValidation subscriptionValidation =
                realm.where(ResidentialSubscriptionValidation.class).findFirst();

        ResidentialSubscription subscription =
                realm.where(ResidentialSubscription.class).findFirst();

        ResidentialSubscriptionOptions options =
                realm.where(ResidentialSubscriptionOptions.class).findFirst();

        if (subscriptionValidation != null && subscription != null && options != null)
        {
            // Unlike onResume, the package id is updated here only when the full data set is
            // present.
            currentPackageId = subscription.getPackageId();
            // supply data
            checkoutView.supplyData(subscription, options, subscriptionValidation, checkoutPurpose);
        }
    }

	private void downloadSubscription()
	{
		apiExecutor.fire(apiExecutor.getResidentialSubscription(),
				new Subscriber<ResidentialSubscription>()
		{
			@Override
			public void onCompleted()
			{ }

			@Override
			public void onError(Throwable e)
			{
				// Errors that arrive while the activity is finishing are dropped.
				if (!isFinishing()) {
					handleApiError(e);

					// For the two session-related exceptions, no data error is shown in the view;
					// other errors are shown there.
					if (!(e instanceof BelsavoAuthorizationFailedException)
							&& !(e instanceof BelsavoSessionExpiredException)) {
						checkoutView.showDataError(e);
					}
				}
			}

			@Override
			public void onNext(ResidentialSubscription response)
			{
				if (response != null && !isFinishing()) {
					// An empty response or a finishing activity ends the chain silently.
					downloadOptions(response);
				}
			}
		});
	}

	private void downloadOptions(final ResidentialSubscription subscription)
	{
		// Options are requested for the subscription's package id.
		apiExecutor.fire(apiExecutor.getResidentialSubscriptionOptions(subscription.getPackageId()),
				new Subscriber<ResidentialSubscriptionOptions>()
				{
					@Override
					public void onCompleted()
					{ }

					@Override
					public void onError(Throwable e)
					{
						if (!isFinishing()) {
							handleApiError(e);

							if (!(e instanceof BelsavoAuthorizationFailedException)
									&& !(e instanceof BelsavoSessionExpiredException)) {
								checkoutView.showDataError(e);
							}
						}
					}

					@Override
					public void onNext(ResidentialSubscriptionOptions response)
					{
						if (response != null && !isFinishing()) {
							// The subscription and options go to validation together and are
							// stored only when it succeeds.
							refreshValidate(subscription, response, optionIds);
						}
					}
				});
	}

	private void refreshValidate(final ResidentialSubscription subscription,
	                             final ResidentialSubscriptionOptions subscriptionOptions,
	                             long[] optionIds)
	{
		apiExecutor.fire(apiExecutor.getResidentialSubscriptionValidate(subscription.getPackageId(), optionIds),
				new Subscriber<ResidentialSubscriptionValidation>()
				{
					@Override
					public void onCompleted()
					{ }

					@Override
					public void onError(Throwable e)
					{
						// The failure is tracked with the resolved error message before the
						// finishing check, so it is recorded even while the activity is closing.
						OmnitureData omnitureData = new OmnitureData(OmnitureTags.fromResidentialSubscriptionChangeFailed(ErrorManager.obtainErrorMessage(ResidentialCheckoutActivity.this, e)));
						omnitureData.overlapHierarchy(new OmnitureData(fromTaggingFlow));
						Tracker.track(omnitureData);

						if (!isFinishing()) {
							handleApiError(e);

							if (!(e instanceof BelsavoAuthorizationFailedException)
									&& !(e instanceof BelsavoSessionExpiredException)) {
								checkoutView.showDataError(e);
							}
						}
					}

					@Override
					public void onNext(ResidentialSubscriptionValidation response)
					{
						// A null validation leaves the cache untouched, so onChange never sees a
						// complete set.
						if (response != null) {

							// All three objects get id 0, so each table ends up holding the single
							// row that findFirst reads.
							subscription.setId(0L);
							subscriptionOptions.setId(0);
							response.setId(0);

							realm.beginTransaction();

							// Old rows of all three classes are removed first, so no earlier entry
							// can be returned by findFirst.
							realm.delete(ResidentialSubscription.class);
							realm.delete(ResidentialSubscriptionOptions.class);
							realm.delete(ResidentialSubscriptionValidation.class);

							realm.copyToRealmOrUpdate(subscription);
							realm.copyToRealmOrUpdate(subscriptionOptions);
							realm.copyToRealmOrUpdate(response);

							// The commit notifies Realm change listeners, which is how onChange
							// receives the new data.
							realm.commitTransaction();
						}
					}
				});
	}

}
