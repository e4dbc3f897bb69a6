/*
 * Holder of seven display strings for one call, filled through setters; it has no getters and no
 * constructor with arguments.
 */
package nl.belsavo.belstatus.database.model.usage;

/**
 * Display texts of one call, as Voice.getVoiceCallDetail fills them; not stored in Realm.
 */
public class VoiceCallDetail {

    private String date;

    private String startTime;

    private String endTime;

    private String duration;

    private String callFrom;

    private String callTo;

    /**
     * Stored as text, so the amount arrives already formatted and no arithmetic is done on it
     * here.
     */
    private String totalAmount;

    /**
     * Each setter stores its value as given, null included.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCallFrom(String callFrom) {
        this.callFrom = callFrom;
    }

    public void setCallTo(String callTo) {
        this.callTo = callTo;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
