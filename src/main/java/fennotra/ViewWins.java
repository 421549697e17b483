/*
 * Fetches the student's wins for one category from the school web API and lists them in a
 * RecyclerView. onCreate takes the category from the "mywin" extra and the student number from
 * shared preferences, builds the request URL, and wires an empty winlist to a WinnerAdapter before
 * getData runs. getData sends a Volley JSON array request whose response fills winlist and
 * notifies the adapter, with a progress dialog shown until the response or error arrives.
 */
package fennotra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewWins extends AppCompatActivity{
    private RecyclerView.Adapter adapter;
    private RecyclerView wList;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private List<WinnerEntry> winlist;
    SharedPreferences pref;
    private String url;
    String stud;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_wins);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras returns null when the intent carries no extras, and this line then throws. The
        // category string goes as-is into both the title and the URL.
        String category= bundle.getString("mywin");
        setTitle(" Greenfield School - " + category);
        pref = this.getSharedPreferences("mypref",Context.MODE_PRIVATE);
        // The stored "Name" value is split on commas and its third field is taken, e.g. "a,b,1234"
        // gives "1234". A missing key or fewer than three fields throws.
        stud  = pref.getString("Name",null).split(",")[2];
        url= "http://school.example/api/School/GetWinEntries?studnumber="+stud +"&category=" + category;
        wList = (RecyclerView)findViewById(R.id.wLists);
        winlist = new ArrayList<>();
        // winlist is shared with the adapter by reference, so rows added in onResponse appear once
        // notifyDataSetChanged is called.
        adapter = new WinnerAdapter(getApplicationContext(),winlist);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(wList.getContext(), linearLayoutManager.getOrientation());
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring on updates.
        wList.setHasFixedSize(true);
        wList.setLayoutManager(linearLayoutManager);
        wList.addItemDecoration(dividerItemDecoration);
        wList.setAdapter(adapter);
        getData();
    }
    private void getData(){
        final ProgressDialog progressDialog = new ProgressDialog(ViewWins.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Volley's json array request object
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Each element needs "EventDesc" and "Winposition". setWinPosition wraps
                        // the latter, so "First" is stored as "Won : First prize", which
                        // WinnerAdapter later scans to pick the medal.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                WinnerEntry winnerEntry = new WinnerEntry();
                                winnerEntry.setWinnerDesc(obj.getString("EventDesc"));
                                winnerEntry.setWinPosition(obj.getString("Winposition"));
                                winlist.add(winnerEntry);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }

                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the list stays empty and only a log entry is
                // written.
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }
        });

        // Adding Volley request to the queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(req);
    }
    /**
     * Starts studentHome as a new activity instead of finishing this one.
     */
    public void backevent(View view){
        Intent starts = new Intent(this, studentHome.class);
        startActivity(starts);
    }
}
