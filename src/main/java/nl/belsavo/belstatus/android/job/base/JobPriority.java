package nl.belsavo.belstatus.android.job.base;

/**
 * The priorities to give the jobs..
 */
public class JobPriority
{
    /**
     * Ui jobs should be high job
     */
    public static final int HIGH = 1000;
    /**
     * standard priority
     */
    public static final int MID  = 500;
    /**
     * Low priority
     */
    public static final int LOW  = 0;
}
