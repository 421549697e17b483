/*
 * A WorkManager job that queues a diary request on the shared Volley queue and reports success at
 * once. doWork returns as soon as the request is queued. So the SUCCESS result and the refreshTime
 * output do not depend on whether the request later succeeds; failures only reach the error log.
 */
package fennotra;

import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.Data;
import androidx.work.Worker;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

public class RefreshLatestDiaryWorker extends Worker {

    private String url = "http://school-portal.example/api/School/GetDiaryEntries?Classname=Class V";

    @NonNull
    @Override
    public WorkerResult doWork() {

        // The request runs on Volley's own queue, outside the worker's run, so its callbacks may
        // fire after doWork has returned.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
            }
        });


        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonArrayRequest);

        // refreshTime is the current time in milliseconds since the epoch, stored as a decimal
        // string.
        Data outputData = new Data.Builder()
                .putString("refreshTime",  "" + System.currentTimeMillis())
                .build();
        setOutputData(outputData);
        return WorkerResult.SUCCESS;
    }
}
