/*
 * Declares one customer detail request per account kind, mobile and residential. Each returns an
 * Rx Observable, so the request is only sent once a caller subscribes.
 */
package nl.belsavo.belstatus.network.service;

import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerData;
import nl.belsavo.belstatus.database.model.customerinfo.ResidentialCustomerDetails;

import retrofit2.http.GET;

import rx.Observable;

/**
 * Customer details, on the paths of ApiPaths.
 */
public interface CustomerService {

    @GET("vamo/mobile/v5/customerdata")
    Observable<MobileCustomerData> mobileCustomerDetails();

    @GET("vamo/residential/customer/details")
    Observable<ResidentialCustomerDetails> residentialCustomerDetails();
}
