/*
 * Models voice usage loaded through a SimpleBitlet on the residential voice usage path, and turns
 * its flat call list into per-day groups for display. getGroupedTransactions sorts the calls by
 * date and walks them once, starting a new GroupedVoiceCalls whenever the day changes.
 * getVoiceCallDetail rebuilds those groups on each call and picks one call by group and child
 * index to fill a VoiceCallDetail. The sort runs in place on the list held in transactions, so
 * each of these calls reorders that shared field.
 */
package nl.belsavo.belstatus.bitlet.usage;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class Voice
{
	// Fields.

	@SerializedName("total")
	private Amount total;

	@SerializedName("transactions")
	private List<VoiceCall> transactions;

    @SerializedName("totalDurationLabel")
    private String totalDurationLabel;

    /**
     * Has a getter and no setter; getTotalDurationFormatted splits this value.
     */
    @SerializedName("totalDurationSeconds")
    private int totalDurationSeconds;

    /**
     * Kept as a String, unlike the int with the same key in VideoOnDemand.
     */
    @SerializedName("daysRemaining")
    private String daysRemaining;

	
	// GET || SET || TOSTRING.

    public static SimpleBitlet<Voice> bitlet(Context context) {

        SimpleBitlet<Voice> bitlet =
                new SimpleBitlet<Voice>(ApiPaths.RESIDENTIAL_VOICE_USAGE,
                                                      Voice.class, context);

        return bitlet;
    }

    /**
     * Calls at Mon 10:00, Mon 14:00 and Tue 09:00 give two groups: Mon with two calls and Tue with
     * one. An empty list skips the loop and returns an empty list, and transactions must not be
     * null because it is sorted first.
     */
    public List<GroupedVoiceCalls> getGroupedTransactions()
	{
		GroupedVoiceCalls grouped = new GroupedVoiceCalls();
		List<GroupedVoiceCalls> groupedList = new ArrayList<>();
		List<VoiceCall> transactionList = getSortedTransactions();
        Date prevDate = null;
        VoiceCall item;

		// Categorize the data into a grouped list.

		for (int i = 0; i < transactionList.size(); i++)
		{
            item = transactionList.get(i);

			// The first call always joins the current group. Later calls join it only when
			// DateUtil.isSameDay matches the previous call's date, which groups whole days only
			// because the list is sorted.
			if (prevDate == null || DateUtil.isSameDay(item.getDate(),
			                                           prevDate) == true)
			{
				grouped.getTransactions().add(item);
			}
			else
			{
				// A finished group is stored only when the day changes, so the last group needs
				// the end-of-list check below.
				groupedList.add(grouped);

				grouped = new GroupedVoiceCalls();
				grouped.getTransactions().add(item);
			}

			// Flushes the final group, because no later day change will store it; a single call
			// produces one group this way.
			if (i == transactionList.size() - 1)
			{
				groupedList.add(grouped);
			}

			// Overwritten for every call, so a group ends up with the date of its last call; the
			// final group is already in the list but is the same object, so it still gets the
			// date.
			grouped.setDate(item.getDate());
            prevDate = item.getDate();
		}

		return groupedList;
	}

    /**
     * Get details for the selected Voice Call, specified by its position in the list.
     * @param groupIndex    The group the voice call resides in.
     * @param childIndex    The position of the voice call in the group.
     * @return    VoiceCallDetail, containing the extended details of the Voice Call.
     */
    public VoiceCallDetail getVoiceCallDetail(int groupIndex, int childIndex)
    {
        VoiceCall voiceCall = null;
        VoiceCallDetail detail = null;

        // Indices refer to the order that getGroupedTransactions produces on this call.
        List<GroupedVoiceCalls> groups = getGroupedTransactions();

        // Only upper bounds are checked, so indices must not be negative. An index at or past a
        // size leaves voiceCall null, and the method then returns null.
        if (groupIndex < groups.size())
        {
            List<VoiceCall> calls = groups.get(groupIndex).getTransactions();

            if (childIndex < calls.size())
            {
                voiceCall = calls.get(childIndex);
            }
        }

        if (voiceCall != null)
        {
            detail = new VoiceCallDetail();

            detail.setDate(DateUtil.dateToString(voiceCall.getDate(), "EEEE d MMMM yyyy"));
            detail.setStartTime(DateUtil.dateToString(voiceCall.getDate(), "HH:mm:ss"));
            detail.setEndTime(voiceCall.getEndTimeLabel());
            detail.setDuration(voiceCall.getDurationFormatted());
            detail.setCallFrom(voiceCall.getFrom());
            detail.setCallTo(voiceCall.getToFormatted());
            // The call's totalAmount must be set, because its label is read directly.
            detail.setTotalAmount(voiceCall.getTotalAmount().getLabel());
        }

        return detail;
    }

    /**
     * Get a formatted String representing the total voice minutes used, eg. '189 minuten, 55 secondes'
     * @param context Required to fetch the formatted String from.
     * @return    A formatted string describing the total voice minutes used, eg. '189 minuten, 55 secondes'
     */
    public String getTotalDurationFormatted(Context context)
    {
        // For example, 11395 seconds gives 189 minutes (11340 seconds) and 55 seconds. Each count
        // is passed twice to a plural lookup, once to pick the plural form and once as the format
        // argument.
        int minutes = (int)TimeUnit.SECONDS.toMinutes(getTotalDurationSeconds());
        int seconds = (int)(getTotalDurationSeconds() - TimeUnit.MINUTES.toSeconds(minutes));

        String timeString = context.getResources().getQuantityString(R.plurals.residential_voice_time_minutes,
                                                                     minutes, minutes) + ", " +
                            context.getResources().getQuantityString(R.plurals.residential_voice_time_seconds,
                                                                     seconds, seconds);

        return timeString;
    }

	public Amount getTotal()
	{
		return total;
	}
	
	public void setTotal(Amount total)
	{
		this.total = total;
	}

    public List<VoiceCall> getSortedTransactions()
	{
		// getTransactions returns the field itself, so the sort reorders the stored list, not a
		// copy.
		List<VoiceCall> sortedList = getTransactions();

		Collections.sort(sortedList, new Comparator<VoiceCall>()
		{
			@Override
			public int compare(VoiceCall lhs, VoiceCall rhs)
			{
                int result = 0;

				// When both dates are present, calls are ordered oldest first. If either date is
				// null the pair compares as equal, and Collections.sort is stable, so those calls
				// keep their relative order.
				if ((lhs.getDate() != null) && (rhs.getDate() != null))
                {
                    result = lhs.getDate().compareTo(rhs.getDate());
                }

                return result;
            }
		});

		return sortedList;
	}
	
	public List<VoiceCall> getTransactions()
	{
		return transactions;
	}
	
	public void setTransactions(List<VoiceCall> transactions)
	{
		this.transactions = transactions;
	}

    public String getTotalDurationLabel()
    {
        return this.totalDurationLabel;
    }

    public void setTotalDurationLabel(String totalDurationLabel)
    {
        this.totalDurationLabel = totalDurationLabel;
    }

    public int getTotalDurationSeconds()
    {
        return this.totalDurationSeconds;
    }

    public String getDaysRemaining()
    {
        return this.daysRemaining;
    }

    public void setDaysRemaining(String daysRemaining)
    {
        this.daysRemaining = daysRemaining;
    }

    @Override
    public String toString()
    {
        return "Voice [total = " + this.total + ", transactions = " + this.transactions +
               ", totalDurationLabel = " + this.totalDurationLabel + ", daysRemaining = " +
               this.daysRemaining + "]";
    }
}
