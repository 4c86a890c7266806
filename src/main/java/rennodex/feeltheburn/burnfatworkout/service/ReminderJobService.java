/*
 * Job service that turns a fired scheduled job back into a broadcast to Receiver. It copies the
 * action and set time from the job extras and adds the job id and the type "JOB".
 */
package rennodex.feeltheburn.burnfatworkout.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.PersistableBundle;
import android.util.Log;

import rennodex.feeltheburn.burnfatworkout.utils.reminder.Receiver;

@TargetApi(21)
public class ReminderJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e("-job-", "-job success-" + params.getJobId());

        try {
            PersistableBundle extra = params.getExtras();
            // Without extras nothing is broadcast; any exception is printed and swallowed.
            if (null != extra) {
                long setTime = extra.getLong        (   "setTime");
                String action = extra.getString(    "action") ;

                Intent intent = new Intent(this, Receiver.class);
                intent.setAction(action);
                intent.putExtra("id", params.getJobId());
                intent.putExtra("setTime", setTime);
                intent.putExtra("type", "JOB");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells the JobScheduler the work is done, since the broadcast has already
        // been sent.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the JobScheduler not to reschedule a job that is stopped early.
        return false;
    }
}
