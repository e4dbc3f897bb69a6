/*
 * Models one call from the usage JSON, stored in Realm, with its date parsed by the CustomDate
 * adapter. Besides plain accessors it derives three display strings: the callee number with its
 * prefix rewritten, the duration as HH:mm:ss, and the end time found by adding the duration to the
 * start date. Voice uses these to fill a call detail.
 */
package nl.belsavo.belstatus.database.model.usage;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.android.utility.CustomDate;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.database.model.cost.Amount;

public class VoiceCall extends RealmObject {

    @SerializedName("date")
    @JsonAdapter(value = CustomDate.class)
    private Date date;

    @SerializedName("category")
    private String category;

    @SerializedName("location")
    private String location;

    @SerializedName("setupAmount")
    private Amount setupAmount;

    @SerializedName("totalAmount")
    private Amount totalAmount;

    @SerializedName("durationLabel")
    private String durationLabel;

    @SerializedName("to")
    private String to;

    @SerializedName("durationSeconds")
    private int durationSeconds;

    @SerializedName("from")
    private String from;

    /**
     * "0031201234567" becomes "0201234567", and any other number starting with "00", such as
     * "00441234", becomes "+441234". Other numbers pass unchanged, and null becomes an empty
     * string. The "0031" test must run first because those numbers also start with "00".
     */
    public String getToFormatted() {
        String to = getTo();

        if (to != null) {
            if (to.startsWith("0031")) {
                to = "0" + to.substring(4);
            } else if (to.startsWith("00")) {
                to = "+" + to.substring(2);
            }
        } else {
            to = "";
        }

        return to;
    }

    public String getDurationFormatted() {
        // Formats the duration as milliseconds after the epoch in UTC, so no local offset shifts
        // it: 3725 seconds gives "01:02:05". Only the part under 24 hours shows, so 90000 seconds
        // gives "01:00:00".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.GERMAN);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(TimeUnit.SECONDS.toMillis(getDurationSeconds())));
    }

    /**
     * Adds the whole minutes and then the leftover seconds to the start date in the default time
     * zone, which equals adding the full duration. A call starting at 14:58:30 and lasting 125
     * seconds ends at "15:00:35".
     */
    public String getEndTimeLabel() {
        int minutes = (int) TimeUnit.SECONDS.toMinutes(getDurationSeconds());
        int seconds = (int) (getDurationSeconds() - TimeUnit.MINUTES.toSeconds(minutes));

        Calendar cal = Calendar.getInstance();
        cal.setTime(getDate());
        cal.add(Calendar.MINUTE, minutes);
        cal.add(Calendar.SECOND, seconds);

        return DateUtil.dateToString(cal.getTime(), "HH:mm:ss");
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Amount getSetupAmount() {
        return setupAmount;
    }

    public void setSetupAmount(Amount setupAmount) {
        this.setupAmount = setupAmount;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDurationLabel() {
        return durationLabel;
    }

    public void setDurationLabel(String durationLabel) {
        this.durationLabel = durationLabel;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Date getDate() {
        return date;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    @Override
    public String toString() {
        return "VoiceCall [to = " + to + ", category = " + category + ", location = " + location + ", setupAmount = " + setupAmount + ", totalAmount = " + totalAmount + ", durationLabel = " + durationLabel + ", from = " + from + ", date = " + date + "]";
    }
}
