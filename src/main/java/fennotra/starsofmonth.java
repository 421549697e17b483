/*
 * Lists the stars of the month, fetched as a JSON array from the stars endpoint, and opens a
 * tapped star's photo. onCreate wires the RecyclerView to StarAdapter over an empty starlist and
 * then calls getData. The response handler appends rows to that same list and notifies the
 * adapter. The tap handler looks up the tapped row in starlist by the position
 * RecyclerTouchListener reports, so the adapter and the handler must keep sharing one list.
 */
package fennotra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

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
 * Lists the stars of the month; a tap on a star opens its photo in StarPhoto.
 */
public class starsofmonth extends AppCompatActivity {
    private static final String url = "http://school.example/api/School/GetStarsOfMonth";
    private RecyclerView starList;
    private RecyclerView.Adapter adapter;
    /**
     * The backing list for StarAdapter. It is filled in place by getData and never replaced, so
     * the adapter and the tap handler always read the same rows.
     */
    private List<stars> starlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starsofmonth);
        setTitle("Example School - Stars of the Month");

        starList = (RecyclerView) findViewById(R.id.starList);
        starlist = new ArrayList<>();
        adapter = new StarAdapter(getApplicationContext(), starlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        starList.setHasFixedSize(true);
        starList.setLayoutManager(linearLayoutManager);
        starList.addItemDecoration(new DividerItemDecoration(starList.getContext(), linearLayoutManager.getOrientation()));
        starList.setAdapter(adapter);
        // getData only queues the request and returns, so the list is still empty at this point;
        // rows arrive later on the response callback.
        getData();

        starList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), starList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(starsofmonth.this, StarPhoto.class);
                // The "starimage" extra carries the tapped row's StarImage string unchanged.
                intent.putExtra("starimage", starlist.get(position).getStarImage());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
                //do nothing
            }
        }));
    }

    private void getData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Each element needs StarName, StarClass and StarImage as strings. A bad element
                // throws JSONException, which is printed and skipped; for example, four elements
                // with one missing StarClass give three rows.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject json = response.getJSONObject(i);
                        starlist.add(new stars(json.getString("StarName"),
                                json.getString("StarClass"),
                                json.getString("StarImage")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A single notify after the loop redraws every added row at once.
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                // The dialog is dismissed on failure too, leaving the list empty rather than
                // blocked behind the dialog.
                progressDialog.dismiss();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }

    public void homeevent(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }
}
