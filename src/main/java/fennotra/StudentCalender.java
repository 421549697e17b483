/*
 * Loads the school calendar as a JSON array and shows it in a ListView. onCreate only finds the
 * list view and creates an empty calendarlist, then calls getData. The response handler fills
 * calendarlist and only then builds and sets a MyListView adapter over it, so the ListView has no
 * adapter until a response arrives.
 */
package fennotra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the school calendar in a ListView through MyListView.
 */
public class StudentCalender extends AppCompatActivity {
    private static final String url = "http://school.example/api/School/GetSchoolCalendar";
    private ListView calendarList;
    private List<calendarEntry> calendarlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_calender);
        setTitle("Example School - School Calendar");

        calendarList = (ListView) findViewById(R.id.calendarList);
        calendarlist = new ArrayList<>();
        getData();
    }

    private void getData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Each element needs Title, SubTitle and ImgURL as strings. An element missing any
                // of them is printed and skipped, and the rest are still added.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject json = response.getJSONObject(i);
                        calendarlist.add(new calendarEntry(json.getString("Title"),
                                json.getString("SubTitle"),
                                json.getString("ImgURL")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A new adapter is created and set once, after the loop, instead of notifying an
                // existing one. An empty array still sets an adapter, just over an empty list.
                calendarList.setAdapter(new MyListView(StudentCalender.this, calendarlist));
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                // On failure no adapter is ever set, so the list stays blank; the dialog is still
                // dismissed.
                progressDialog.dismiss();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }

    public void homeevent(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }
}
