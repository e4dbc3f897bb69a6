/*
 * Gson model of one video purchase read from usage JSON, with its title, Amount and date exposed
 * through getters.
 */
package nl.belsavo.belstatus.bitlet.usage;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import nl.belsavo.belstatus.android.utility.CustomDate;
import nl.belsavo.belstatus.bitlet.cost.Amount;

/**
 * One video purchase: title, amount and date. The date is read by CustomDate, like the date of
 * VoiceCall.
 */
public class VideoTransactionItem
{
    @SerializedName("title")
    private String title;

    @SerializedName("amount")
    private Amount amount;

    /**
     * The field adapter takes precedence over the date format of ApiHelper's Gson, so only
     * CustomDate reads this value.
     */
    @JsonAdapter(CustomDate.class)
    @SerializedName("date")
    private Date date;

    public String getTitle()
    {
        return title;
    }

    public Amount getAmount()
    {
        return amount;
    }

    public Date getDate()
    {
        return date;
    }

    @Override
    public String toString()
    {
        // The date prints through Date.toString, which uses the device's default time zone.
        return "VideoTransactionItem{" +
                "title='" + title + '\'' +
                ", amount=" + amount +
                ", date=" + date +
                '}';
    }
}
