/*
 * Copies class diary entries for the logged-in student's class from the school server into the
 * local database whenever this broadcast arrives. onReceive reads the student record from shared
 * preferences and works out a class name. It then asks DatabaseManager for the last stored diary
 * id and calls getClassDiaryFromServer once per returned row, or once with "0" when there is none.
 * Each call queues a Volley request whose handler writes every returned entry through
 * addClassDiaryFromServer. The context and db fields are shared with these callbacks, which run
 * after onReceive returns.
 */
package fennotra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyScheduleReceiver extends BroadcastReceiver {

    private Context context;

    private DatabaseManager db;
    public String  url_get_serverclassdiary;
    String diaryID, diarycontent, diarydate, diaryclass, diaryteacher;


    @Override
    public void onReceive(Context pcontext, Intent intent) {
        // Kept in fields because the Volley listeners created later run asynchronously and still
        // need the context and the database.
        context = pcontext;
        db = new DatabaseManager(context);
        //reading the student string from shared preferences to get the class name
        SharedPreferences pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String studentString = pref.getString("Name", null);
        // Only a "student" role goes on; any other role, or no stored role, ends the broadcast
        // here.
        if (!"student".equals(pref.getString("userrole", null))) return; // no student has logged in
        // Name is comma-separated with the class at index 1. Fewer than two parts throws
        // ArrayIndexOutOfBoundsException, and a null Name throws NullPointerException.
        String[] parts = studentString.split(",");
        String studentclass = parts[1];

        // All whitespace is removed, then the first five characters are dropped. For example,
        // "Class V" becomes "ClassV" and then "V". A value shorter than five characters throws
        // StringIndexOutOfBoundsException.
        String unspacedclass = studentclass.replaceAll("\\s+","");
        String classname = unspacedclass.substring(5);
        String  lastDiaryId;

        Cursor cursor = db.getlastLocalDiary(classname);
        // Every row of the last-diary query starts its own server request. With no local row, "0"
        // is sent as the starting id.
        if(cursor.moveToFirst()){
            do{
                lastDiaryId = cursor.getString(0);

                getClassDiaryFromServer(lastDiaryId,classname);

            }while (cursor.moveToNext());
        }else{
            lastDiaryId = "0";
            getClassDiaryFromServer(lastDiaryId, classname);

        }
        // Closing here is safe for the requests, because they have already copied the id string
        // and do not read the cursor.
        cursor.close();

    }


    /**
     * Builds the query URL from the id and class name, queues the request and returns at once; the
     * response is handled later on Volley's callback.
     */
    private void getClassDiaryFromServer(String diaryId,String classname) {

        Toast.makeText(context,"DiaryID:" + diaryId,Toast.LENGTH_LONG).show();

        url_get_serverclassdiary = "http://school-portal.example/api/School/GetClassDiaryForApp?dID=" + diaryId +"&classname="+classname;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url_get_serverclassdiary,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        // The try sits inside the loop, so a JSONException on one element skips
                        // only that element and the loop goes on with the next.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);

                                // These writes go to shared fields, overwritten per element; a
                                // later response can overwrite them again before another handler
                                // reads them.
                                diaryID = jsonObject.getString("ID");

                                diarycontent = jsonObject.getString("DiaryContent");

                                diarydate= jsonObject.getString("DDate");

                                diaryclass = jsonObject.getString("ClassName");

                                diaryteacher = jsonObject.getString("TeacherName");



                                // ID is parsed with Integer.parseInt. A non-numeric ID throws
                                // NumberFormatException, which the JSONException catch does not
                                // cover. The boolean returned by the insert only chooses which
                                // toast is shown.
                                if(db.addClassDiaryFromServer(Integer.parseInt(diaryID),diarycontent,diarydate, diaryclass, diaryteacher)){
                                    Toast.makeText(context, "Diary LOCAL", Toast.LENGTH_SHORT).show();

                                }else{
                                    Toast.makeText(context, "nothing ! error", Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; nothing is retried here, and the next broadcast starts
                // again from the last stored id.
                Log.e("VolleyNoticeServer", error.toString());

            }
        });

        //adding our request to queue
        VolleySingleton.getInstance(context).addToRequestQueue(jsonArrayRequest);

    }


}
