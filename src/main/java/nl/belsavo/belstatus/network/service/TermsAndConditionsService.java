/*
 * Declares the single terms and conditions request, answered as a TermsAndConditionsModel through
 * an Observable.
 */
package nl.belsavo.belstatus.network.service;

import nl.belsavo.belstatus.network.model.TermsAndConditionsModel;

import retrofit2.http.GET;

import rx.Observable;

/**
 * The terms and conditions as HTML, cached by the screen that shows them.
 */
public interface TermsAndConditionsService {

    @GET("vamo/termsandconditions")
    Observable<TermsAndConditionsModel> getTermsAndConditions();
}
