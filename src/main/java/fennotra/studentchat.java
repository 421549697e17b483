/*
 * Shows the chat messages for one student number and lets the user post a new one. The number
 * comes from the "studid" extra. The messages are fetched as a JSON array through the shared
 * Volley queue and added to the list the RecyclerView adapter reads. A successful post restarts
 * this screen with the same extra, so the list is fetched again. The sender label is the first
 * comma-separated part of the stored "Name", with "Teacher " in front when the stored role is
 * "teacher". The home button picks the home screen from the stored role.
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class studentchat extends AppCompatActivity {
    /**
     * The same list object is handed to the adapter, so getData only appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<ChatEntry> chatlist;
    private RecyclerView cList;
    private RecyclerView.Adapter adapter;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Holds the fetch address set in onCreate; sendchat replaces it with the post address.
     */
    private String url;
    private LinearLayoutManager linearLayoutManager;
    EditText chattext;
    Button btnsendchat,homebtn;
    SharedPreferences pref;
    /**
     * tname ends up as the sender label sent in the "ChatOrigin" field.
     */
    String userrole,tname;
    String stud;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentchat);
        btnsendchat=(Button)findViewById(R.id.sendchat);
        homebtn=(Button)findViewById(R.id.homebutton);
        // The launching intent must carry extras with "studid"; viewallchat and this screen's own
        // restart both supply it.
        stud=getIntent().getExtras().getString("studid");
         pref = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Both "userrole" and "Name" must already be stored, because equals and split are called
        // on them without null checks.
        userrole=pref.getString("userrole",null);
        tname=pref.getString("Name",null);
        // Only the text before the first comma is kept: a stored Name of "adminApp, 4B" becomes
        // "adminApp", and "Teacher adminApp" for a teacher.
        String[] names=tname.split(",");
        tname=names[0];
        if(userrole.equals("teacher"))
        {
            tname="Teacher "+tname;
        }

        setTitle(" Messages - student number : "+stud);
        url="http://school.example/api/School/GetChatEntries?studnumber="+stud;
        cList=(RecyclerView)findViewById(R.id.chatLists);
        chatlist=new ArrayList<>();
        adapter=new ChatAdapter(getApplicationContext(),chatlist);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(cList.getContext(), linearLayoutManager.getOrientation());
        cList.setHasFixedSize(true);
        cList.setLayoutManager(linearLayoutManager);
        cList.setAdapter(adapter);
        // The request is asynchronous, so the list is still empty when the click listeners are
        // attached.
        getData();
        btnsendchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendchat();
            }
        });

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any role other than "student" goes to teacherHome, which itself sends
                // non-teachers to login.
                if(userrole.equals("student")) {
                    Intent intent = new Intent(studentchat.this, studentHome.class);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(studentchat.this, teacherHome.class);
                    startActivity(intent);
                }

            }
        });
    }



    /**
     * Shows a progress dialog and queues a GET for url. Each array element becomes a ChatEntry
     * with ChatDesc, ChatDate and ChatOrigin.
     */
    private void getData(){

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        JsonArrayRequest request = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // An element missing one of the keys throws JSONException and is skipped,
                        // while the rest of the array is still read. The dialog is dismissed there
                        // and again after the loop.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject json = response.getJSONObject(i);
                                ChatEntry chatEntry = new ChatEntry();
                                chatEntry.setChatDesc(json.getString("ChatDesc"));
                                chatEntry.setDDate(json.getString("ChatDate"));
                                chatEntry.setChatOrigin(json.getString("ChatOrigin"));
                                chatlist.add(chatEntry);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                        // The adapter is notified once, after every element has been appended.
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse failure the error is only logged, and the list keeps what
                // it already held.
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Posts the typed text as a form to the add-chat address. Success shows a toast and restarts
     * this screen; failure shows a toast and leaves the screen as it is.
     */
    public void sendchat()
    {
        url="http://school.example/api/School/AddStudChats";
        // The input field is looked up here because onCreate never binds it.
        chattext=(EditText)findViewById(R.id.chatinput);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        Toast.makeText(getApplicationContext(),"Added Successful",Toast.LENGTH_SHORT).show();
                        // reopen this screen so the chat list is reloaded, in place of this one
                        Intent intent = new Intent(studentchat.this, studentchat.class);
                        intent.putExtra("studid",stud);
                        startActivity(intent);
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Could not send ! Try again.",Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                params.put("studentID",stud );
                params.put("ChatDesc",chattext.getText().toString());
                params.put("ChatOrigin",tname);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
        // This runs right after queuing, before any reply, and sends a Done action to the input
        // field.
        chattext.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }


}
