/*
 * Runs a background job that fetches the message inbox through ApiExecutor and stores the result
 * in Realm. init obtains the executor, jobIsAdded reads the first stored Inbox, and
 * doWorkInBackground fires the request with a subscriber that writes each received inbox inside
 * its own transaction.
 */
package nl.belsavo.belstatus.android.job.messages;

import android.content.Context;
import android.content.Intent;

import nl.selvador.android.libraries.jobs.JobParams;
import nl.belsavo.belstatus.android.job.base.BaseRealmJob;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl_;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.database.model.messages.Inbox;

import rx.Subscriber;

public class DownloadMessagesJob extends BaseRealmJob {
    public static final String GROUP_ID = DownloadMessagesJob.class.getSimpleName();

    private static final String CACHE_MESSAGES_TIMEOUT = "cache_messages_timeout";

    private ApiExecutor apiExecutor;
    private Inbox inbox;

    /**
     * Private, so jobs are only created through newInstance, which wraps the job in an Intent.
     */
    private DownloadMessagesJob() {
        super(new JobParams(0));
    }

    public static Intent newInstance(Context context) {
        return intent(context).job(new DownloadMessagesJob()).get();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        apiExecutor = ApiExecutorImpl_.getInstance_(context);
    }

    @Override
    protected void jobIsAdded() {
        super.jobIsAdded();
        inbox = realm.where(Inbox.class).findFirst();
    }

    @Override
    protected void jobHasStarted() {

    }

    @Override
    protected void doWorkInBackground() throws Throwable {
        Subscriber<Inbox> subscriber = new Subscriber<Inbox>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Inbox messages) {

                // A null result is ignored; otherwise the id is forced to 0, so every download
                // goes through copyToRealmOrUpdate with the same id instead of adding a
                // differently numbered inbox.
                if( messages != null){
                    messages.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(messages);
                    realm.commitTransaction();
                }
            }
        };

        apiExecutor.fire(apiExecutor.getMessages(), subscriber);
    }

    @Override
    protected boolean jobFailed(Throwable throwable) {
        return false;
    }

    @Override
    protected String getSharedPreferenceKey() {
        return CACHE_MESSAGES_TIMEOUT;
    }
}
