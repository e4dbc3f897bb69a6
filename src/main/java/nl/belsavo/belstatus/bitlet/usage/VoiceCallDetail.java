/*
 * Plain holder of seven preformatted strings for one call. It does no formatting or parsing, so
 * each value is shown exactly as it was set. The empty constructor serves filling setter by
 * setter, and the full one serves the case where all texts are at hand at once.
 */
package nl.belsavo.belstatus.bitlet.usage;

/**
 * The details of one call as display texts. Voice.getVoiceCallDetail fills one through the
 * setters; the detail screen rebuilds it from its intent extras through the constructor.
 */
public class VoiceCallDetail
{
    private String date;
    private String startTime;
    private String endTime;
    /**
     * A text, not a number, so no arithmetic is done on it here.
     */
    private String duration;
    private String callFrom;
    private String callTo;
    /**
     * Also a text, so whoever sets it has already formatted the amount.
     */
    private String totalAmount;

    /**
     * Leaves every field null until its setter is called.
     */
    public VoiceCallDetail()
    {
    }

    /**
     * All seven parameters are Strings, so swapping two, such as startTime and endTime, still
     * compiles but shows the wrong text.
     */
    public VoiceCallDetail(String date, String startTime, String endTime, String duration,
                           String callFrom, String callTo, String totalAmount)
    {
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.callFrom = callFrom;
        this.callTo = callTo;
        this.totalAmount = totalAmount;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getDuration()
    {
        return duration;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    public String getCallFrom()
    {
        return callFrom;
    }

    public void setCallFrom(String callFrom)
    {
        this.callFrom = callFrom;
    }

    public String getCallTo()
    {
        return callTo;
    }

    public void setCallTo(String callTo)
    {
        this.callTo = callTo;
    }

    public String getTotalAmount()
    {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount)
    {
        this.totalAmount = totalAmount;
    }
}
