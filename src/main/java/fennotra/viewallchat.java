/*
 * Lists chat entries for the signed-in user's class, fetched by a class name built from the second
 * comma-separated part of the stored "Name". The fetched entries are appended to the list the
 * adapter reads. Tapping a row looks up that position in the same list and opens studentchat with
 * the entry's studentID as the "studid" extra. newchat opens beginchat.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewallchat extends AppCompatActivity {

    private List<ChatEntry> chatlist;
    private RecyclerView cList;
    private RecyclerView.Adapter adapter;
    private DividerItemDecoration dividerItemDecoration;
    private String url;
    private LinearLayoutManager linearLayoutManager;
    SharedPreferences pref;
    String classname;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewallchat);
        setTitle("Chats");
        pref = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The stored Name must contain a comma, or reading info[1] throws
        // ArrayIndexOutOfBoundsException.
        classname=pref.getString("Name",null);
        String[] info=classname.split(",");
        // Example: "adminApp, 4B" splits into "adminApp" and " 4B". Trimming and the prefix give
        // "Class 4B", which becomes "Class%204B" after escaping.
        classname=info[1].trim();
        classname="Class "+classname;
        // spaces are escaped for the query string
        classname=classname.replaceAll("\\s","%20");
        // Only whitespace is escaped; every other character goes into the query unchanged.
        url="http://school.example/api/School/GetChatListClass?classname="+classname;
        cList=(RecyclerView)findViewById(R.id.cLists);
        chatlist=new ArrayList<>();

        // The adapter shares chatlist, so positions in the touch listener index the same entries
        // the rows show.
        adapter=new ViewAllChatAdapter(getApplicationContext(),chatlist);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(cList.getContext(), linearLayoutManager.getOrientation());
        cList.addItemDecoration(dividerItemDecoration);
        cList.setHasFixedSize(true);
        cList.setLayoutManager(linearLayoutManager);
        cList.setAdapter(adapter);
        getData();
        cList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),cList,new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                ChatEntry chatEntry = chatlist.get(position);

                intent = new Intent(getApplicationContext(), studentchat.class);
                // studentID is read from the JSON "studentID" key in getData and becomes the extra
                // that studentchat requires.
                intent.putExtra("studid", chatEntry.getstudentID());
                startActivity(intent);
            }

            // A long press does nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Same loading steps as in studentchat, but each entry also takes studentID. An element
     * missing any of the four keys is skipped, and the dialog is dismissed on the error and again
     * after the loop.
     */
    private void getData() {


        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        JsonArrayRequest request = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject json = response.getJSONObject(i);
                                ChatEntry chatEntry = new ChatEntry();
                                chatEntry.setChatDesc(json.getString("ChatDesc"));
                                chatEntry.setDDate(json.getString("ChatDate"));
                                chatEntry.setChatOrigin(json.getString("ChatOrigin"));
                                chatEntry.setstudentID(json.getString("studentID"));
                                chatlist.add(chatEntry);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged and the list stays as it was.
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Opens beginchat with no extras.
     */
    public void newchat(View v)
    {
        Intent intent=new Intent(this,beginchat.class);
        startActivity(intent);
    }
}
