/*
 * Abstract base for screens that must have the selected offers validated by the API before going
 * on. validateOffers shows the busy view and reports loading through validationOnProgress, then
 * fires the validate call. On success it stores the returned Checkout in the inherited realm and
 * calls nextStep with the same identifiers. On failure it sends an analytics event built from the
 * error message and the caller's tagging, then passes the error to handleError. Subclasses supply
 * the three hooks. The busy view is hidden and validationOnProgress(false) is called before either
 * nextStep or handleError runs.
 */
package nl.belsavo.belstatus.android.ui.activity.base;

import android.view.View;

import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.database.model.checkout.Checkout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity
public abstract class BaseValidationActivity extends BaseRealmActivity {

    @ViewById protected View busyValidating;
    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    @AfterViews
    protected void initValidationScreen(){
        // Hidden at setup so the busy view appears only while a validation is running.
        this.busyValidating.setVisibility(View.GONE);

    }

    /**
     * Called with true when a validation starts and with false once it ends, whether it succeeded
     * or failed.
     */
    protected abstract void validationOnProgress(boolean isLoading);
    protected abstract void nextStep(String[] offerings);
    protected abstract void handleError(Throwable throwable);

    /**
     * <p>Calls the validation API method for the selected <i>Offers</i> </p>
     *
     * @param selectedOfferingIdentifiers the selected <i>Offers</i> to be activated
     */
    protected void validateOffers(final String[] selectedOfferingIdentifiers, boolean hasPostpaid, final String fromTagging) {
        busyValidating.setVisibility(View.VISIBLE);
        validationOnProgress(true);
        final Subscriber<Checkout> validOfferingsSubscriber = new Subscriber<Checkout>() {
            @Override
            public void onCompleted() {
                // no-op --> onNext does everything...
            }

            @Override
            public void onError(Throwable e) {
                // The failure tag is built from the user-facing error text that ErrorManager
                // derives from the throwable.
                final OmnitureData data = new OmnitureData(OmnitureTags.fromSubscriptionChangeFailed(ErrorManager.obtainErrorMessage(BaseValidationActivity.this, e)));
                // Combines the failure tag with one built from the caller's fromTagging value
                // before tracking.
                data.overlapHierarchy(new OmnitureData(fromTagging));
                Tracker.track(data);
                busyValidating.setVisibility(View.GONE);
                validationOnProgress(false);
                handleError(e);
            }

            @Override
            public void onNext(Checkout checkout) {
                busyValidating.setVisibility(View.GONE);
                validationOnProgress(false);
                // With a null checkout the busy view is already hidden, but nothing is stored and
                // nextStep is not called, so the screen stays where it is.
                if (checkout != null) {
                    // Realm writes must happen inside a transaction. copyToRealmOrUpdate replaces
                    // a stored object with the same primary key instead of adding a duplicate.
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(checkout);
                    realm.commitTransaction();

                    nextStep(selectedOfferingIdentifiers);
                }
            }
        };

        apiExecutor.fire(apiExecutor.validate(selectedOfferingIdentifiers, hasPostpaid), validOfferingsSubscriber);
    }
}
