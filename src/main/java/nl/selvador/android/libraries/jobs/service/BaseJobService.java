/*
 * Runs a job queue inside a service that accepts no binding. onCreate builds the JobManager from
 * the subclass configuration or from a default one. Each start intent that carries a serialized
 * job under KEY_JOB_INTENT adds that job to the queue. The inner injector hands the service to
 * each EIBaseJob as its Context, which gives those jobs the preferences they read while running.
 */
package nl.selvador.android.libraries.jobs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.path.android.jobqueue.BaseJob;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;

import java.io.Serializable;

import nl.selvador.android.libraries.jobs.EIBaseJob;

public abstract class BaseJobService extends Service {

  public static final String KEY_JOB_INTENT = "key_job";

  private JobManager jobManager;

  @Override public void onCreate() {
    super.onCreate();
    Configuration conf = getConf();
    if (conf == null) {
      conf = new Configuration.Builder(this).injector(new JobDependencyInjector())
          .minConsumerCount(1)//always keep at least one consumer alive
          .build();
    } else if (conf.getDependencyInjector() == null) {
      // A custom configuration without an injector is rejected, and the message points to
      // JobDependencyInjector, which calls init on each EIBaseJob.
      throw new RuntimeException("There is no dependency injector! Use JobDependencyInjector");
    }
    jobManager = new JobManager(this, conf);
  }

  @Override public int onStartCommand(final Intent intent, final int flags, final int startId) {
    if (intent != null && intent.getExtras() != null) {
      Serializable serializableJob = intent.getExtras().getSerializable(KEY_JOB_INTENT);
      if (serializableJob != null) {
        addJob((Job) serializableJob);
      }
    }
    // START_STICKY lets the system restart the service after killing it, possibly with a null
    // intent, which the check above tolerates.
    return START_STICKY;
  }

  @Override public IBinder onBind(final Intent intent) {
    return null;
  }

  public void addJob(Job job) {
    jobManager.addJob(job);
  }

  public abstract Configuration getConf();

  public class JobDependencyInjector implements DependencyInjector {

    @Override public void inject(BaseJob job) {
      if (job instanceof EIBaseJob) {
        ((EIBaseJob) job).init(BaseJobService.this);
      }
    }
  }
}
