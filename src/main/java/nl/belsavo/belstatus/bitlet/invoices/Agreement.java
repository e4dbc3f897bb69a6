/*
 * Describes the payment-arrangement options returned by the server: whether an arrangement is
 * allowed, which dates are offered, and the overdue amount. The static factory picks the
 * residential or mobile endpoint for a SimpleBitlet that loads this class. The offered dates
 * arrive as strings, and getAgreementDatesAsDate turns them into Date objects through toDate.
 */
package nl.belsavo.belstatus.bitlet.invoices;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class Agreement {

    @SerializedName("agreementAllowed")
    private boolean agreementAllowed;

    @SerializedName("availableAgreementDates")
    private List<String> availableAgreementDates;

    @SerializedName("overdueAmount")
    private Amount overdueAmount;

    public static SimpleBitlet<Agreement> bitlet(Context context, boolean isResidential) {
        return new SimpleBitlet<>(
                isResidential ? ApiPaths.RESIDENTIAL_PAYMENT_AGREEMENT : ApiPaths.MOBILE_PAYMENT_AGREEMENT,
                Agreement.class,
                context);
    }

    public List<Date> getAgreementDatesAsDate() {
        List<Date> list = new ArrayList<>();
        // The order of the offered dates is kept. Entries that toDate cannot parse come back as
        // null and are left out, so the result can be shorter than the input list.
        for (String dateText : getAvailableAgreementDates()) {
            Date addDate = toDate(dateText);
            if (addDate != null) {
                list.add(addDate);
            }
        }

        return list;
    }

    private Date toDate(String dateString) {
        Date date = null;

        // A fresh formatter on each call avoids sharing a SimpleDateFormat, whose parse state is
        // mutable.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // A yyyy-MM-dd day parses to midnight of that day in CET, not in the device zone, so the
        // same string gives the same instant on every device.
        formatter.setTimeZone(TimeZone.getTimeZone("CET"));
        try {
            // A ParseException is swallowed and null is returned, which getAgreementDatesAsDate
            // treats as a date to skip.
            date = formatter.parse(dateString);
        } catch (ParseException ignored) {}

        return date;
    }

    public boolean isAgreementAllowed() {
        return agreementAllowed;
    }

    public void setAgreementAllowed(boolean agreementAllowed) {
        this.agreementAllowed = agreementAllowed;
    }

    public List<String> getAvailableAgreementDates() {
        return availableAgreementDates;
    }

    public void setAvailableAgreementDates(List<String> availableAgreementDates) {
        this.availableAgreementDates = availableAgreementDates;
    }

    public Amount getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(Amount overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    @Override
    public String toString() {
        return "Agreement{" +
                "agreementAllowed=" + agreementAllowed +
                ", availableAgreementDates=" + availableAgreementDates +
                ", overdueAmount=" + overdueAmount +
                '}';
    }

}
