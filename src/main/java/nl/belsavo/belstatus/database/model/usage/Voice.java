/*
 * Holds a voice-usage summary that Gson reads from JSON and Realm stores, and turns its call list
 * into views for display. getGroupedTransactions sorts the calls newest first and splits them into
 * per-day groups. getVoiceCallDetail rebuilds those groups, picks one call by group and child
 * position, and fills a detail object from that call's own formatters. getTotalDurationFormatted
 * renders the stored total seconds as localized minutes-and-seconds text.
 */
package nl.belsavo.belstatus.database.model.usage;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.database.model.cost.Amount;

public class Voice extends RealmObject {

    /**
     * The primary key defaults to 1 unless setId assigns another value.
     */
    @PrimaryKey
    private long id = 1;

    @SerializedName("total")
    private Amount total;

    @SerializedName("transactions")
    private RealmList<VoiceCall> transactions;

    @SerializedName("totalDurationLabel")
    private String totalDurationLabel;

    @SerializedName("totalDurationSeconds")
    private int totalDurationSeconds;

    @SerializedName("daysRemaining")
    private String daysRemaining;

    /**
     * Returns one group per day, newest day first, each holding that day's calls newest first; a
     * call list with no entries yields an empty result. A group is added when a call from another
     * day appears, and the open group is added after the last call, so each call lands in exactly
     * one group.
     */
    public List<GroupedVoiceCalls> getGroupedTransactions() {
        List<GroupedVoiceCalls> groupedVoiceCallsList = new ArrayList<>();
        GroupedVoiceCalls currentGroupedVoiceCalls = new GroupedVoiceCalls();

        // Sorting by date descending puts calls from the same day next to each other, which the
        // single pass below relies on to split days with one comparison.
        RealmResults<VoiceCall> allVoiceTransactionsSorted = getTransactions().where().findAllSorted("date", Sort.DESCENDING);

        Date previousDate = null;
        for (int index = 0; index < allVoiceTransactionsSorted.size(); index++) {
            VoiceCall voiceCall = allVoiceTransactionsSorted.get(index);
            //group VoiceCalls that occurred on the same day
            if (previousDate != null && !DateUtil.isSameDay(voiceCall.getDate(), previousDate)) {
                groupedVoiceCallsList.add(currentGroupedVoiceCalls);
                //start new VoiceCall group
                currentGroupedVoiceCalls = new GroupedVoiceCalls();
                currentGroupedVoiceCalls.getTransactions().add(voiceCall);
            } else {
                currentGroupedVoiceCalls.getTransactions().add(voiceCall);
            }

            // Adds the final open group; without this step the oldest day would never reach the
            // result.
            if (index == allVoiceTransactionsSorted.size() - 1) {
                groupedVoiceCallsList.add(currentGroupedVoiceCalls);
            }

            // The group date ends up as the date of its last, oldest call, for example 09:00 when
            // the day has calls at 18:00 and 09:00. Setting it after the group was added to the
            // list still works because the list holds the same object.
            currentGroupedVoiceCalls.setDate(voiceCall.getDate());
            previousDate = voiceCall.getDate();
        }

        return groupedVoiceCallsList;
    }

    /**
     * Returns null when either position is out of range, so callers must handle a missing detail.
     * Positions index into the grouping produced by getGroupedTransactions.
     */
    public VoiceCallDetail getVoiceCallDetail(int groupPosition, int childPosition) {
        List<GroupedVoiceCalls> groupedVoiceCallsList = getGroupedTransactions();
        VoiceCall voiceCall = null;
        if (groupPosition < groupedVoiceCallsList.size() && childPosition < groupedVoiceCallsList.get(groupPosition).getTransactions().size()) {
            voiceCall = getGroupedTransactions().get(groupPosition).getTransactions().get(childPosition);
        }

        VoiceCallDetail item = null;
        if (voiceCall != null) {
            item = new VoiceCallDetail();
            // The date line and the start time both come from the call's start date, while the end
            // time is computed by the call from its duration.
            item.setDate(DateUtil.dateToString(voiceCall.getDate(), "EEEE d MMMM yyyy"));
            item.setStartTime(DateUtil.dateToString(voiceCall.getDate(), "HH:mm:ss"));
            item.setEndTime(voiceCall.getEndTimeLabel());
            item.setDuration(voiceCall.getDurationFormatted());
            item.setCallFrom(voiceCall.getFrom());
            item.setCallTo(voiceCall.getToFormatted());
            item.setTotalAmount(voiceCall.getTotalAmount().getLabel());
        }

        return item;
    }

    /**
     * Splits the total into whole minutes and leftover seconds, with no hours part: 3725 seconds
     * gives 62 minutes and 5 seconds. Each count also selects the plural form of its string
     * resource.
     */
    public String getTotalDurationFormatted(Context context) {
        int minutes = (int) TimeUnit.SECONDS.toMinutes(getTotalDurationSeconds());
        int seconds = (int) (getTotalDurationSeconds() - TimeUnit.MINUTES.toSeconds(minutes));

        String totalMinutes = context.getResources().getQuantityString(R.plurals.residential_voice_time_minutes, minutes, minutes);
        String totalSeconds = context.getResources().getQuantityString(R.plurals.residential_voice_time_seconds, seconds, seconds);
        return totalMinutes + ", " + totalSeconds;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Amount getTotal() {
        return total;
    }

    public void setTotal(Amount total) {
        this.total = total;
    }

    public RealmList<VoiceCall> getTransactions() {
        return transactions;
    }

    public void setTransactions(RealmList<VoiceCall> transactions) {
        this.transactions = transactions;
    }

    public String getTotalDurationLabel() {
        return totalDurationLabel;
    }

    public void setTotalDurationLabel(String totalDurationLabel) {
        this.totalDurationLabel = totalDurationLabel;
    }

    public int getTotalDurationSeconds() {
        return totalDurationSeconds;
    }

    public String getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    @Override
    public String toString() {
        return "Voice [" + "total = " + total + ", transactions = " + transactions + ", totalDurationLabel = " + totalDurationLabel + ", daysRemaining = " + daysRemaining + "]";
    }
}
