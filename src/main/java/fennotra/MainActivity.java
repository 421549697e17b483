/*
 * Serves as the main menu and, on start, keeps a local notice table in step with the server.
 * onCreate reads the last locally stored notice. If there is one, getlastNoticeFromServer compares
 * its create date with the server's latest and, when they differ, clears the table and fetches
 * again. If there is none, getNoticeFromServer fetches from a fixed start date and stores each
 * notice through DatabaseManager. The other public methods take a View and open other screens. The
 * student and teacher ones open the role's home only when the stored userrole matches, and
 * otherwise open login with the wanted role as an extra.
 */
package fennotra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Last role read from preferences by imagestudent or imageteacher.
     */
    String userdetail="";

    private Context context;
    private DatabaseManager db;

    /**
     * Shared by both fetch methods, which each overwrite it before queuing their request.
     */
    public String url_get_servernotice;

    /**
     * Scratch fields overwritten for each parsed notice. noticecrdate is also set to the server's
     * latest date by getlastNoticeFromServer.
     */
    String noticehead;
    String noticetext;
    String noticedate;
    String noticecrdate;

    SharedPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        setTitle("Example School");

        context = this;
        db = new DatabaseManager(context);
        Cursor cursor = db.getlastLocalNotice();
        // Every row the cursor returns starts its own server check, reading column 0 as that
        // notice's create date.
        if (cursor.moveToFirst()) {
            do {
               String noticecreateDate=cursor.getString(0);
                getlastNoticeFromServer(noticecreateDate);
            }while (cursor.moveToNext());

        } else {
            // With no local notice, everything from the fixed start date in this literal is
            // fetched.
            getNoticeFromServer("12/1/2019");
        }
        // Closing here is fine because the queued requests run later and never read the cursor.
        cursor.close();
    }

    private void getNoticeFromServer(String createDate) {



        // Only spaces are escaped, e.g. "a b" becomes "a%20b"; other characters go into the query
        // as they are.
        url_get_servernotice="http://school.example/api/School/GetCampNoticeFromDate?createdate="+createDate.replaceAll(" ", "%20");

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url_get_servernotice, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response) {

                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject json = response.getJSONObject(i);
                        noticehead = json.getString("NoticeHeader");
                        noticetext = json.getString("NoticeContent");
                        noticedate = json.getString("NoticeDate");
                        noticecrdate=json.getString("NoticeCreateDate");
                        // Each notice is stored as "Synced", and each shows its own toast, chosen
                        // by the boolean that addNoticeFromServer returns.
                        if (db.addNoticeFromServer(noticehead, noticetext, noticedate, "Synced", noticecrdate)) {
                            Toast.makeText(context, "Notice Board updated", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "no updates !", Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        // A malformed element is skipped with no toast, and the loop goes on with
                        // the next one.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a log line is written, and the local table stays as it was.
                Log.e("VolleyNoticeServer", error.toString());

            }
        });

        VolleySingleton.getInstance(context).addToRequestQueue(jsonArrayRequest);

    }

    private void getlastNoticeFromServer(final String noticecreateDate) {

        url_get_servernotice="http://school.example/api/School/GetCampNoticeLastDate";

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url_get_servernotice, new Response.Listener<String>() {
            @Override
            public void onResponse(String response){
                // Strip the surrounding quotes from the returned date
                noticecrdate=response.substring(1,response.length()-1);

                // Any difference wipes the local notices and reloads from the fixed start date,
                // not only a newer server date. Equal dates leave the table untouched.
                if(!noticecreateDate.equals(noticecrdate)) {
                    db.deleteAlllocalNotice();
                    getNoticeFromServer("12/1/2019");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyNoticeServer", error.toString());

            }
        });
        // Adding request to request queue
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);

    }
   public void btnHome(View view)
   {
        startActivity(new Intent(MainActivity.this,HomePage.class));
   }
    public void imagenotice(View view)
    {
        startActivity(new Intent(MainActivity.this,ViewNoticeBoardAll.class));
    }

    public void imagestudent(View view)
    {
        pref = getSharedPreferences("mypref", MODE_PRIVATE);
        userdetail = pref.getString("userrole", "");
        // getString returns "" when the key is unset, so an unset role and any role other than
        // "student" both lead to login.
        if(userdetail!=null&&(!userdetail.equals("")))
        {
            if (userdetail.equals("student")) {
                startActivity(new Intent(MainActivity.this, studentHome.class));
            }
            else
            {
                final Intent in=new Intent(MainActivity.this, login.class);
                in.putExtra("role","student");
                startActivity(in);
            }
        }
        else
        {
            final Intent in=new Intent(MainActivity.this, login.class);
            in.putExtra("role","student");
            startActivity(in);
        }
    }
    public void imageteacher(View view)
    {
        pref = getSharedPreferences("mypref", MODE_PRIVATE);
        userdetail = pref.getString("userrole","");
        // One test covers both the unset role and any other role, with the same outcome as
        // imagestudent.
        if (userdetail!=null&&userdetail.equals("teacher")) {
            startActivity(new Intent(MainActivity.this, teacherHome.class));
        }
        else
        {
            final Intent in=new Intent(MainActivity.this, login.class);
            in.putExtra("role","teacher");
            startActivity(in);
        }
    }
    public void imagefacility(View view)
    {
        startActivity(new Intent(MainActivity.this, facilitiesactivity.class));
    }
    public void imagecontact(View view)
    {
        startActivity(new Intent(MainActivity.this, contactpage.class));
    }
    public void imagestars(View view)
    {
        startActivity(new Intent(MainActivity.this, starsofmonth.class));
    }
    public void imageEvents(View view)
    {
        startActivity(new Intent(MainActivity.this, CampionEvents.class));
    }
    public void imageschoolcalender(View view)
    {
        startActivity(new Intent(MainActivity.this, StudentCalender.class));
    }

}
