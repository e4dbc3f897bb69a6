/*
 * Holds a date and the calls of that day. The date has only a setter, and calls are appended
 * through getTransactions.
 */
package nl.belsavo.belstatus.database.model.usage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The calls of one day, as Voice.getGroupedTransactions builds them; not stored in Realm.
 */
public class GroupedVoiceCalls {

    private Date date;

    /**
     * Created with the object and never reassigned, so getTransactions never returns null.
     */
    private List<VoiceCall> transactions = new ArrayList<>();

    public void setDate(Date date) {
        this.date = date;
    }

    public List<VoiceCall> getTransactions() {
        return transactions;
    }
}
