package nl.belsavo.belstatus.android.job.base;

import android.content.Context;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import nl.belsavo.belstatus.android.service.JobService;

import org.androidannotations.api.builder.IntentBuilder;

/**
 * Base job for all jobs
 */
public abstract class BaseJob extends Job
{
    /**
     * Constructor of the basejob..
     */
    protected BaseJob(final Params params)
    {
        // Params passed to the job queue library decide how the job is scheduled.
        super(params);
    }

    /**
     * Start static method to invoke the service intent at one place..
     */
    public static JobBuilder intent(final Context context) {
        return new JobBuilder(context);
    }

    /**
     * Prepares the job with the given context before it runs
     * @param context of the application
     */
    public abstract void init(final Context context);

    /**
     * The job builder to inject the context and job to the service intent
     */
    public static class JobBuilder extends IntentBuilder<JobBuilder>
    {
        /**
         * Constructor of the job..
         */
        public JobBuilder(final Context context)
        {
            // Every built intent targets JobService, which is expected to read the job back from
            // the extras.
            super(context, JobService.class);
        }

        /**
         * Puts the job as an extra on the service intent
         */
        public JobBuilder job(final Job job) {
            // The job travels as an intent extra under "key_job", so the job must be storable as
            // an extra. The service side has to read the same key.
            return super.extra("key_job", job);
        }
    }
}
