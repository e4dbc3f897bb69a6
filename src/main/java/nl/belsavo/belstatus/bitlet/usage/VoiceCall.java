/*
 * Holds one voice call parsed from JSON, with its date read through the CustomDate adapter, and
 * derives display strings from the raw fields. getToFormatted rewrites the called number's
 * international prefix, getDurationFormatted renders durationSeconds as a clock time, and
 * getEndTimeLabel adds the duration to the start date. Voice uses these three helpers when it
 * fills a VoiceCallDetail.
 */
package nl.belsavo.belstatus.bitlet.usage;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.android.utility.CustomDate;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.bitlet.cost.Amount;

public class VoiceCall
{
	// Fields.

	@SerializedName("to")
	private String to;
	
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
	
	@SerializedName("durationSeconds")
	private int durationSeconds;

	@SerializedName("from")
	private String from;

    /**
     * Makes Gson parse this field with CustomDate instead of its default Date handling.
     */
    @JsonAdapter(CustomDate.class)
	@SerializedName("date")
	private Date date;
	
	
	// GET || SET || TOSTRING.

    /**
     * Get the phone number that was called, formatted to an implied Dutch number.
     * @return The phone number that was called, without country code.
     */
    public String getToFormatted()
    {
        String to = getTo();

        if (to != null)
        {
            // The 0031 check must come before the general 00 check, or Dutch numbers would become
            // +31. For example, 0031612345678 becomes 0612345678, 0044207 becomes +44207, other
            // numbers pass unchanged, and null becomes an empty string.
            if (to.startsWith("0031") == true)
            {
                to = "0" + to.substring(4);
            }
            else if (to.startsWith("00") == true)
            {
                to = "+" + to.substring(2);
            }
        }
        else
        {
            to = "";
        }

        return to;
    }

    /**
     * Format the duration of the Voice Call to a human-readable formatted String.
     * @return    Duration of the call, eg. 00:15:30, in HH:mm:ss notation.
     */
    public String getDurationFormatted()
    {
        // The duration is treated as milliseconds from the epoch, and UTC stops the local offset
        // from shifting it, so 930 seconds gives 00:15:30. HH counts hours within a day, so 90000
        // seconds shows as 01:00:00.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.GERMAN);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        return formatter.format(new Date(TimeUnit.SECONDS.toMillis(getDurationSeconds())));
    }

    public String getEndTimeLabel()
    {
        // A call at 10:00:00 lasting 930 seconds adds 15 minutes and then 30 seconds, giving
        // 10:15:30.
        int minutes = (int)TimeUnit.SECONDS.toMinutes(getDurationSeconds());
        int seconds = (int)(getDurationSeconds() - TimeUnit.MINUTES.toSeconds(minutes));

        // Uses the default time zone, and date must be set, because Calendar.setTime needs a Date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDate());
        cal.add(Calendar.MINUTE, minutes);
        cal.add(Calendar.SECOND, seconds);

        return DateUtil.dateToString(cal.getTime(), "HH:mm:ss");
    }

	public String getTo()
	{
		return to;
	}
	
	public void setTo(String to)
	{
		this.to = to;
	}

	public String getCategory()
	{
		return category;
	}
	
	public void setCategory(String category)
	{
		this.category = category;
	}
	
	public String getLocation()
	{
		return location;
	}
	
	public void setLocation(String location)
	{
		this.location = location;
	}
	
	public Amount getSetupAmount()
	{
		return setupAmount;
	}
	
	public void setSetupAmount(Amount setupAmount)
	{
		this.setupAmount = setupAmount;
	}
	
	public Amount getTotalAmount()
	{
		return totalAmount;
	}
	
	public void setTotalAmount(Amount totalAmount)
	{
		this.totalAmount = totalAmount;
	}
	
	public String getDurationLabel()
	{
		return durationLabel;
	}
	
	public void setDurationLabel(String durationLabel)
	{
		this.durationLabel = durationLabel;
	}
	
	public int getDurationSeconds()
	{
		return durationSeconds;
	}
	
	public void setDurationSeconds(int durationSeconds)
	{
		this.durationSeconds = durationSeconds;
	}

	public String getFrom()
	{
		return from;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	@Override
	public String toString()
	{
		return "VoiceCall{" + "to='" + to + '\'' + ", category='" + category +
				'\'' + ", location='" + location + '\'' + ", setupAmount=" +
				setupAmount + ", totalAmount=" + totalAmount +
				", durationLabel='" + durationLabel + '\'' +
				", durationSeconds=" + durationSeconds + ", from='" + from +
				'\'' + ", date=" + date + '}';
	}
}
