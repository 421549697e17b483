/*
 * Static helpers that hand RefreshLatestDiaryWorker to WorkManager, either for a single run or for
 * repeated runs. Each one builds input data, wraps the worker in a request and enqueues it on the
 * default WorkManager instance. No request id or name is kept, so scheduled work cannot be found
 * or cancelled through this class.
 */
package fennotra;

import android.arch.lifecycle.LifecycleOwner;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class RefreshScheduler {

        /**
         * Enqueues one run with no constraints, so WorkManager may start it without a network
         * connection.
         */
        public static void refreshDiaryOneTimeWork(LifecycleOwner lifecycleOwner) {
            Data inputData = new Data.Builder()
                    .putString("Classname",  "Class V")
                    .build();

            OneTimeWorkRequest refreshWorkRequest =
                    new OneTimeWorkRequest.Builder(RefreshLatestDiaryWorker.class)
                            .setInputData(inputData)
                            .build();
            WorkManager.getInstance().enqueue(refreshWorkRequest);
        }

        /**
         * Each call enqueues a new, unnamed periodic request, so calling it twice schedules two
         * repeating jobs.
         */
        public static void refreshDiaryPeriodicWork() {
            // Runs only while a network is connected; the device does not need to be charging.
            Constraints constraints = new Constraints.Builder()
                    .setRequiresCharging(false)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            Data inputData = new Data.Builder()
                    .putString("workType",  "PeriodicTime")
                    .build();

            // A 16-minute repeat interval, just above WorkManager's 15-minute minimum for periodic
            // work.
            PeriodicWorkRequest refreshWorkRequest =
                    new PeriodicWorkRequest.Builder(RefreshLatestDiaryWorker.class,
                            16, TimeUnit.MINUTES)
                            .setConstraints(constraints)
                            .setInputData(inputData)
                            .build();
            WorkManager.getInstance().enqueue(refreshWorkRequest);
        }

}
