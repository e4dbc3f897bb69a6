/*
 * Sends the read status of locally changed messages to the server and clears their pending flag
 * once each request succeeds. jobIsAdded relies on the base class having opened the realm, then
 * collects every Message whose needStatusUpdate flag is true into a map keyed by id.
 * doWorkInBackground then sends one markAsRead request per id. Errors are only logged, so a failed
 * message keeps its flag and is included again the next time the job is added.
 */
package nl.belsavo.belstatus.android.job.messages;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import nl.selvador.android.libraries.jobs.JobParams;
import nl.belsavo.belstatus.android.job.base.BaseRealmJob;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl_;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.database.model.messages.Message;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MarkAsReadJob extends BaseRealmJob
{
    private static final String GROUP_ID = MarkAsReadJob.class.getSimpleName();

    private ApiExecutor apiExecutor;
    // map with the ids and messages whose read status still has to be sent
    private Map<Integer, Message> readMessages;

    private MarkAsReadJob()
    {
        super(new JobParams(0));
    }

    /**
     *  Start static method to invoke the service intent at one place..
     *  @param context of the current app..
     */
    public static Intent newInstance(final Context context)
    {
        return intent(context)
                .job(new MarkAsReadJob())
                .get();
    }

    /**
     * Prepares the job with the given context before it runs
     * @param context of the application
     */
    @Override
    public void init(final Context context)
    {
        super.init(context);
        // Set here rather than in the constructor because the executor needs a Context, which the
        // job only receives in init.
        apiExecutor = ApiExecutorImpl_.getInstance_(context);
    }

    @Override
    protected void jobIsAdded()
    {
        super.jobIsAdded();
        readMessages = new HashMap<>();
        final RealmResults<Message> realmResults = realm
                .where(Message.class)
                .equalTo("needStatusUpdate", true)
                .findAll();
        for (final RealmObject realmObject : realmResults)
        {
            final Message message = (Message) realmObject;
            // A duplicate id would overwrite the earlier entry, so at most one request is sent per
            // id.
            readMessages.put(message.getId(),message);
        }
    }

    @Override
    protected void jobHasStarted() {
        // do nothing
    }

    @Override
    protected void doWorkInBackground() throws Throwable
    {
        if (!readMessages.isEmpty())
        {
            for (final int id : readMessages.keySet())
            {
                apiExecutor.fire(apiExecutor.markAsRead(id), new Subscriber<ResponseBody>()
                {
                    @Override
                    public void onCompleted() {
                        Log.d(GROUP_ID, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing else happens on failure; the unchanged flag is what lets a later
                        // run retry.
                        Log.d(GROUP_ID, "onError");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.d(GROUP_ID, "onNext");
                        realm.beginTransaction();
                        // Clearing the flag inside a transaction saves it, so the message no
                        // longer matches the needStatusUpdate query in later runs.
                        readMessages.get(id).setNeedStatusUpdate(false);
                        realm.commitTransaction();
                    }
                });
            }
        }
    }

    @Override
    protected boolean jobFailed(Throwable throwable) {
        return false;
    }

    @Override
    protected String getSharedPreferenceKey() {
        return null;
    }
}
