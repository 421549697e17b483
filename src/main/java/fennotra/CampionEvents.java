/*
 * Shows a vertical list of school events fetched as a JSON array from the events endpoint, and
 * opens the details screen for a tapped row. onCreate builds the RecyclerView around an empty
 * eventlist that is shared with EventAdapter. getData later fills that same list from the network
 * response and tells the adapter to redraw. The tap handler reads the row from eventlist by the
 * adapter position that RecyclerTouchListener reports, so the list and the adapter must keep
 * holding the same object.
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
 * Lists the school events; a tap opens CampionEventDetails with the event's id in "event".
 */
public class CampionEvents extends AppCompatActivity {
    private static final String url = "http://school.example/api/School/GetCampEvents";
    private RecyclerView eventList;
    private RecyclerView.Adapter adapter;
    /**
     * The one backing list handed to EventAdapter; getData appends to it in place rather than
     * replacing it, so the adapter sees the new rows once notifyDataSetChanged runs.
     */
    private List<EventEntry> eventlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campion_events);
        setTitle("Example School - Events");

        eventList = (RecyclerView) findViewById(R.id.eventList);
        eventlist = new ArrayList<>();
        adapter = new EventAdapter(getApplicationContext(), eventlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        eventList.setHasFixedSize(true);
        eventList.setLayoutManager(linearLayoutManager);
        eventList.addItemDecoration(new DividerItemDecoration(eventList.getContext(), linearLayoutManager.getOrientation()));
        eventList.setAdapter(adapter);
        // getData only queues the request and returns, so the list is still empty when onCreate
        // finishes and rows appear later on the response callback.
        getData();

        eventList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), eventList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(CampionEvents.this, CampionEventDetails.class);
                // The "event" extra carries the int EventID of the tapped row, looked up in
                // eventlist by the reported position.
                intent.putExtra("event", eventlist.get(position).getEventID());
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
                // Each array element becomes one EventEntry. An element missing EventHeader,
                // EvDate or EventID throws JSONException, which is printed and skipped while the
                // rest still load; for example, three elements with the second lacking EvDate give
                // two rows.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject json = response.getJSONObject(i);
                        eventlist.add(new EventEntry(json.getString("EventHeader"),
                                json.getString("EvDate"),
                                json.getInt("EventID")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is notified once, after the whole array has been added, rather than
                // once per row.
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                // The dialog is dismissed on failure as well, so a failed request leaves an empty
                // list instead of a dialog that never closes.
                progressDialog.dismiss();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }

    public void homeevent(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }
}
