package nl.belsavo.belstatus.network.service;

import org.json.JSONObject;

import nl.belsavo.belstatus.bitlet.idealpayment.Transaction;
import nl.belsavo.belstatus.database.model.invoices.Invoices;
import nl.belsavo.belstatus.database.model.invoices.ResidentialInvoices;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Invoices, their PDFs, the residential payment agreement and iDEAL payment links. The list,
 * agreement and transaction paths are those of ApiPaths; the transaction paths start with a slash
 * like there, so they resolve against the host root.
 */
public interface InvoicesService {

    @GET("vamo/mobile/postpaid/v5/invoices")
    Observable<Invoices> mobileInvoices();

    @GET("vamo/residential/invoices")
    Observable<ResidentialInvoices> residentialInvoices();

    /**
     * The body is the PDF itself.
     */
    @GET("vamo/mobile/postpaid/v5/invoices/{invoiceId}/pdf")
    Observable<ResponseBody> mobileInvoice(@Path("invoiceId") String invoiceId);

    @GET("vamo/residential/invoices/{invoiceId}/pdf")
    Observable<ResponseBody> residentialInvoice(@Path("invoiceId") String invoiceId);

    /**
     * The billing date goes as yyyy-MM-dd; the body is the empty JSONObject the caller passes.
     */
    @PUT("vamo/residential/payment/agreement")
    Observable<ResponseBody> residentialAgreementConfirm(@Query("billingDate") String billingDate, @Body JSONObject body);

    @PUT("/vamo/mobile/postpaid/v5/payment/agreement")
    Observable<ResponseBody> mobileAgreementConfirm(@Query("billingDate") String billingDate, @Body JSONObject body);

    @POST("/vamo/residential/payment/transaction")
    Observable<Transaction> getBankTransactionLink(@Query("invoiceNumber") String invoiceNumber,
                                                   @Query("channel") String channel,
                                                   @Body JSONObject body);

    @POST("/vamo/mobile/postpaid/v5/payment/transaction")
    Observable<Transaction> getMobileBankTransactionLink(@Query("invoiceNumber") String invoiceNumber,
                                                         @Query("channel") String channel,
                                                         @Body JSONObject body);
}
