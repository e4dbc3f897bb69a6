package nl.belsavo.belstatus.android.job.base;

import android.content.Context;

import com.path.android.jobqueue.Job;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import nl.selvador.android.libraries.jobs.EIBaseJob;
import nl.selvador.android.libraries.jobs.JobParams;
import nl.belsavo.belstatus.android.service.JobService;

import org.androidannotations.api.builder.IntentBuilder;

/**
 * Base realm job to let other jobs extend on it for working with realm stuff..
 */
public abstract class BaseRealmJob extends EIBaseJob implements RealmChangeListener<Realm>
{
    /**
     * The current started realm..
     */
    protected Realm realm;

    /**
     * Constructor of the base realm job
     * @param jobParams is the job params
     */
    public BaseRealmJob(final JobParams jobParams)
    {
        super(jobParams);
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
    @Override
    public void init(final Context context)
    {
        super.init(context);
    }

    /**
     * Opens the realm and listens for its changes when the job is added
     */
    @Override
    protected void jobIsAdded()
    {
        // The realm is opened when the job is added and stays open until onCancel closes it.
        // Subclasses must call super before querying the realm field.
        realm = Realm.getDefaultInstance();
        realm.addChangeListener(this);
    }

    /**
     * What to do after the job has ended..
     */
    @Override
    protected void jobHasEnded()
    {
    }

    /**
     * What to do on canceling the job..
     */
    @Override
    protected void onCancel()
    {
        // The listener is removed before closing, in the reverse order of jobIsAdded.
        realm.removeChangeListener(this);

        try
        {
            // An IllegalStateException from close is swallowed, so cancelling never fails on the
            // close itself.
            realm.close();
        }
        catch (final IllegalStateException e)
        {
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(final Throwable throwable)
    {
        return super.shouldReRunOnThrowable(throwable);
    }

    /**
     * This listener registration has no effect on its own; subclasses may override to react to
     * realm changes.
     */
    @Override
    public void onChange(final Realm element)
    {
    }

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
            super(context, JobService.class);
        }

        /**
         * Puts the job as an extra on the service intent
         */
        public JobBuilder job(final Job job) {
            return super.extra("key_job", job);
        }
    }
}
