/*
 * Extends the job service base class from the jobs library, passing creation straight to the base
 * and overriding its configuration hook.
 */
package nl.belsavo.belstatus.android.service;

import com.path.android.jobqueue.config.Configuration;

import nl.selvador.android.libraries.jobs.service.BaseJobService;

public class JobService extends BaseJobService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Configuration getConf() {
        return null;
    }

}
