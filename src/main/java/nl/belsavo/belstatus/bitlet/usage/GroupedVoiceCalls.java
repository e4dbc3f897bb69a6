/*
 * Holds one day's date and its calls; callers set the date and append calls to the list that
 * getTransactions returns.
 */
package nl.belsavo.belstatus.bitlet.usage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The calls of one day, as Voice.getGroupedTransactions builds them. The list starts empty so that
 * calls can be added straight away.
 */
public class GroupedVoiceCalls
{
    private Date date;

    private List<VoiceCall> transactions = new ArrayList<>();

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }

    public List<VoiceCall> getTransactions()
    {
        // Returns the live list, not a copy, so additions through it change this group.
        return transactions;
    }
}
