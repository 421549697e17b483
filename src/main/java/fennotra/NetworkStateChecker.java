/*
 * Syncs notices both ways between the local database and the school server when a broadcast
 * arrives and the active network is Wi-Fi or mobile. First, each notice the database reports as
 * unsynced is posted through saveNotice, whose success handler marks that row Synced and
 * broadcasts "datasaved". Next, the date of the last local notice is passed to
 * getNoticeFromServer, which fetches notices from that date and stores each one locally as Synced.
 * Every request goes through the VolleySingleton queue, so both phases run asynchronously and
 * their responses may arrive in any order. The context and db fields are shared with those
 * callbacks.
 */
package fennotra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkStateChecker extends BroadcastReceiver {

    //context and database helper object
    private Context context;
    private DatabaseManager db;
    public String  url_get_servernotice;
    String noticehead, noticetext, noticedate, noticecrdate;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored in a field so that the Volley listeners, which run after onReceive returns, can
        // still toast and broadcast.
        this.context = context;

        db = new DatabaseManager(context);
        // The toast shows on every broadcast, before the connectivity check.
        Toast.makeText(context, "Started", Toast.LENGTH_LONG).show();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // With no active network nothing more happens; a network of any type other than Wi-Fi or
        // mobile is skipped too.
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                    || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

            // Columns are read by position in saveNotice's parameter order: 0 id, 1 header, 2
            // content, 3 date, 4 status.
            Cursor cursor = db.getUnsyncedNotice();
            if (cursor.moveToFirst()) {
                do {
                    //calling the method to save the unsynced notice to the server
                    saveNotice(
                            cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4)
                    );
                } while (cursor.moveToNext());
            }
            // The queued requests hold copied values, not the cursor, so it can be closed before
            // they run.
            cursor.close();

            // This local variable is separate from the noticedate field that the response handler
            // in getNoticeFromServer writes.
            String noticedate;

            // Column 0 of each row is sent as the starting date, with one request per row.
            Cursor lastNoticeCursor = db.getlastLocalNotice();
            if(lastNoticeCursor.moveToFirst()){
                do{
                    noticedate = lastNoticeCursor.getString(0);
                    getNoticeFromServer(noticedate);
                }while (lastNoticeCursor.moveToNext());
            }else{
                // A fixed starting value is used when no notice is stored locally.
                noticedate = "12/1/2019";
                getNoticeFromServer(noticedate);
            }
            lastNoticeCursor.close();

            }


        }

    }

    /*
     * sends an unsynced notice to the server
     * if the notice is successfully sent
     * we will update the status as synced locally
     * */


    private void saveNotice(final int id, final String NotiHeader, final String NotiCon, final String NotiDate, String notiStatus) {


            // Sends the notice as POST form fields built in getParams; the request is queued at
            // the end of the method and runs later.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://school-portal.example/api/School/AddCampionNotice",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any successful response counts as saved: the body is not inspected
                            // before the row is marked Synced. The "datasaved" broadcast lets
                            // registered receivers react to the change.
                            try {
                                    //updating the local status
                                    db.updateStatus(id, "Synced");

                                    //sending the data saved broadcast
                                    context.sendBroadcast(new Intent("datasaved"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // On a failed post nothing changes locally, so the row keeps its previous
                        // status.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // NoticeStatus is always sent as "Active"; the header, content and date are
                    // the values captured from the cursor.
                    Map<String, String> params = new HashMap<>();
                    params.put("NoticeHeader", NotiHeader);
                    params.put("NoticeContent", NotiCon);
                    params.put("NoticeDate", NotiDate);
                    params.put("NoticeStatus", "Active");

                    return params;
                }
            };

            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);

        }



    /**
     * Escapes spaces so the date can go in the query string. For example, "a b" becomes "a%20b";
     * no other characters are escaped.
     */
    private void getNoticeFromServer(String ndate) {
        String createdate = ndate.replaceAll(" ", "%20");

        Toast.makeText(context,"Date:" + createdate,Toast.LENGTH_LONG).show();

        url_get_servernotice = "http://school-portal.example/api/School/GetCampNoticeFromDate?createdate=" + createdate;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url_get_servernotice,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        // A JSONException on one element skips only that element, not the rest of
                        // the response.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);

                                noticehead = jsonObject.getString("NoticeHeader");

                                noticetext = jsonObject.getString("NoticeContent");

                               // Here noticedate is the field, not the onReceive local of the same
                               // name.
                               noticedate= jsonObject.getString("NoticeDate");

                                noticecrdate = jsonObject.getString("NoticeCreateDate");



                                // Server notices are stored with status "Synced", and
                                // NoticeCreateDate is passed as the last argument; the result only
                                // picks the toast.
                                if(db.addNoticeFromServer(noticehead,noticetext,noticedate, "Synced", noticecrdate)){
                                    Toast.makeText(context, "Notice LOCAL", Toast.LENGTH_SHORT).show();

                                }else{
                                    Toast.makeText(context, "nothing !", Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyNoticeServer", error.toString());

            }
        });

        //adding our request to queue
        VolleySingleton.getInstance(context).addToRequestQueue(jsonArrayRequest);

    }


}
