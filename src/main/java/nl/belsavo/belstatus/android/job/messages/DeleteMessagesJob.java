/*
 * Removes messages that are flagged as deleted, first on the server and then from the local Realm
 * database. init must run before the job is added so that the API executor and context are set.
 * jobIsAdded then copies the flagged messages into a map keyed by id, and doWorkInBackground sends
 * one delete request per id. Each successful response deletes the matching local message inside a
 * write transaction. A failure shows a no-network toast and leaves that message flagged, so it is
 * picked up again the next time the job is added.
 */
package nl.belsavo.belstatus.android.job.messages;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import nl.selvador.android.libraries.jobs.JobParams;
import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.job.base.BaseRealmJob;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl_;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.database.model.messages.Message;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class DeleteMessagesJob extends BaseRealmJob
{
    /**
     * Tag to use for logging within android..
     */
    public static final String GROUP_ID = DeleteMessagesJob.class.getSimpleName();

    private ApiExecutor apiExecutor;
    /**
     * The current set context of this job..
     */
    private Context localContext;
    /**
     * Map with the ids and messages to remove
     */
    private Map<Integer, Message> messagesToRemove;

    /**
     * Constructor of the job
     */
    private DeleteMessagesJob()
    {
        super(new JobParams(0));
    }

    /**
     * Start static method to invoke the service intent at one place..
     *
     * @param context of the current app..
     */
    public static Intent newInstance(final Context context)
    {
        // Wraps a new job as the key_job extra of an intent for JobService; the caller still has
        // to start the service with the returned intent.
        return intent(context)
                .job(new DeleteMessagesJob())
                .get();
    }

    /**
     * Prepares the job with the given context before it runs
     *
     * @param context of the application
     */
    @Override
    public void init(final Context context)
    {
        super.init(context);
        // Kept for the toast shown from the error callback.
        localContext = context;
        apiExecutor = ApiExecutorImpl_.getInstance_(context);
    }

    @Override
    protected void jobIsAdded()
    {
        // Must come first, because the base class opens the realm that the query below reads from.
        super.jobIsAdded();
        messagesToRemove = new HashMap<>();

        final RealmResults<Message> realmResults = realm
            .where(Message.class)
            .equalTo("deleted", true)
            .findAll();
        for (final RealmObject realmObject : realmResults)
        {
            final Message message = (Message) realmObject;
            // Keyed by id so each success callback can find its Message; each addition builds a
            // fresh map, so earlier copies are dropped.
            messagesToRemove.put(message.getId(), message);
        }
    }

    @Override
    protected void doWorkInBackground() throws Throwable
    {
        if (!messagesToRemove.isEmpty())
        {
            for (final int id : messagesToRemove.keySet())
            {
                apiExecutor.fire(apiExecutor.deleteMessage(id), new Subscriber<ResponseBody>()
                {
                    @Override
                    public void onCompleted()
                    {
                        Log.d(GROUP_ID, "onCompleted");
                    }

                    @Override
                    public void onError(final Throwable e)
                    {
                        Log.d(GROUP_ID, "onError");
                        Toast.makeText(
                                localContext,
                                localContext.getText(R.string.error_no_network_title) + "\n\n" + localContext.getText(R.string.error_no_network),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(final ResponseBody responseBody)
                    {
                        Log.d(GROUP_ID, "onNext");
                        // Realm only allows deleteFromRealm inside a write transaction, hence the
                        // begin and commit around it.
                        realm.beginTransaction();
                        messagesToRemove.get(id).deleteFromRealm();
                        realm.commitTransaction();
                    }
                });
            }
        }
    }

    @Override
    protected boolean jobFailed(final Throwable throwable)
    {
        return false;
    }

    @Override
    protected String getSharedPreferenceKey()
    {
        return null;
    }

    @Override
    protected void jobHasStarted()
    {
        // do nothing
    }

}
