/*
 * Shows the diary entries one teacher has made and deletes the one the user taps. onCreate takes
 * the teacher id from the stored "Name" preference, builds the fetch URL and attaches the
 * RecyclerView to diarylist through the adapter. It then calls getData, which fills diarylist
 * asynchronously with Volley and refreshes the adapter. A tap looks up that row's dID in the same
 * list and passes it to DeleteDiaryEntry, which sends the delete and, on success, opens
 * teacherHome. The list and the adapter share one List instance, so rows appear only when entries
 * are added to diarylist itself and the adapter is then notified.
 */
package fennotra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteDiary extends AppCompatActivity {
    private RecyclerView mList;
    /**
     * Holds the fetch URL built in onCreate. DeleteDiaryEntry later overwrites it with the delete
     * URL, and getData reads whatever it holds at the time of the call.
     */
    private String url;
    /**
     * Backing list shared with the adapter; positions reported by the touch listener index
     * directly into it.
     */
    private List<DiaryEntry> diarylist;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private RecyclerView.Adapter adapter;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_diary);
        setTitle("Delete Diary");
        pref = getSharedPreferences("mypref", MODE_PRIVATE);
        String teacherData = pref.getString("Name", null);
        // The stored value must hold at least three comma-separated fields, and the third is the
        // teacher id, e.g. "a,b,T 12" gives "T 12". With fewer fields, or no stored value, this
        // line throws.
        String teacherId = teacherData.split(",")[2];
        TextView diaryHead=(TextView)findViewById(R.id.diaryhead);
        diaryHead.setText("Entry made by : "+teacherId);

        // Whitespace is removed only for the query string, so "T 12" is sent as "T12" while the
        // heading above shows it as stored.
        url = "http://school.example/api/School/GetDiaryEntriesbyTeacher?TeachID="+ teacherId.replaceAll("\\s+", "");

        mList = (RecyclerView) findViewById(R.id.mLists);
        diarylist = new ArrayList<>();

        // Receives the same diarylist instance, so entries that getData adds show up after
        // notifyDataSetChanged.
        adapter = new DeleteDairyAdapter(getApplicationContext(), diarylist);

        linearLayoutManager = new LinearLayoutManager(DeleteDiary.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        dividerItemDecoration = new DividerItemDecoration(mList.getContext(), linearLayoutManager.getOrientation());

        mList.setHasFixedSize(true);
        mList.setLayoutManager(linearLayoutManager);
        mList.addItemDecoration(dividerItemDecoration);
        mList.setAdapter(adapter);


        // Called after the adapter is attached, so the refresh in the response callback reaches a
        // list that is already bound.
        getData();

        mList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), mList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The position indexes the current list, so it maps to the entry shown in the
                // tapped row.
                String selecteddID=diarylist.get(position).getdID();

                DeleteDiaryEntry(selecteddID);
            }
            @Override
            public void onLongClick(View view, int position)
            {
                //do nothing
            }
        }));
    }

    private void getData() {
        final ProgressDialog progressDialog = new ProgressDialog(DeleteDiary.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // Without an explicit method or request body this is a GET request. Both callbacks run on
        // the main thread, so they may touch the list and the views.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Each element needs DiaryContent, DDate and dID. Because the add comes last, an
                // element that fails any lookup is skipped whole, and the loop goes on with the
                // next one.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject json = response.getJSONObject(i);

                        DiaryEntry diary = new DiaryEntry();


                        diary.setDContent(json.getString("DiaryContent"));
                        // setDDate reorders the date and throws only on a malformed layout; a
                        // JSONException here still goes to the catch.
                        diary.setDDate(json.getString("DDate"));
                        diary.setdID(json.getString("dID"));
                        diarylist.add(diary);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The dismiss after the loop runs as well. Calling dismiss on a dialog
                        // that is no longer showing has no further effect.
                        progressDialog.dismiss();
                    }
                }

                // One refresh covers the whole batch rather than one per element.
                adapter.notifyDataSetChanged();

                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a log line is written, so the list stays empty and the dialog is
                // hidden.
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }
        });

        VolleySingleton.getInstance(this).addToRequestQueue(jsonArrayRequest);
    }
    public void DeleteDiaryEntry(String dID)
    {
        // Overwrites the shared url field with the delete endpoint for this id.
        url="http://school.example/api/School/DeleteDiaryEnt?did="+dID;

        // Sent as a POST with the id only in the query string and no body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response){
                Log.d("Response",response);
                Toast.makeText(getApplicationContext(), "Deleted Successful", Toast.LENGTH_SHORT).show();
                // On success this screen is left for teacherHome rather than refreshed, so the
                // deleted row is not removed from diarylist here.
                Intent nextIntent =new Intent(getApplicationContext(),teacherHome.class);

                startActivity(nextIntent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays as it was, so the user can tap the entry again.
                Toast.makeText(getApplicationContext(), "Could not delete ! Try again.", Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
    public void backevent(View view)
    {
        // Starts teacherHome as a new activity without finishing this one.
        startActivity(new Intent(DeleteDiary.this,teacherHome.class));
    }

}
