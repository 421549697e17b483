/*
 * Shows the subjects for a student's class in a spinner and, for whichever subject is selected,
 * loads that subject's assignments from the school web API into a vertical list. Tapping an
 * assignment opens ViewAssignment with its file path. The "studclass" intent extra drives both
 * parts: with its last two characters removed it picks the subject set, and the full value is sent
 * to the server as the class name. Each spinner selection sets the shared url and selectedsubj
 * fields and then calls getData. getData's response replaces the contents of asnlist, which the
 * adapter also holds, and then refreshes the list.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignmentsubjectlistActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private RecyclerView aList;
    private List<assignment> asnlist;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private Intent intent;
    String studclass, studentclass,studentclassname, url,selectedsubj;
    ArrayList<String> subjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assignmentsubjectlist);
        setTitle("Subject List");

        studclass = getIntent().getStringExtra("studclass");
        // Removes the last two characters, so "Class VII A" becomes "Class VII", which the checks
        // below compare against. This throws if the extra is missing or is shorter than two
        // characters.
        studentclass = studclass.substring(0, studclass.length() - 2);
        studentclassname = studclass;
        // The equals checks are exact and case-sensitive. A base class that matches none of the
        // three groups leaves subjects empty, so the spinner has nothing to select.
        if (studentclass.equals("Class I") || studentclass.equals("Class II") || studentclass.equals("Class III") || studentclass.equals("Class IV") || studentclass.equals("Class V")) {
                subjects.add("English");
                subjects.add("Hindi");
                subjects.add("Malayalam");
                subjects.add("Maths");
                subjects.add("EVS");
                subjects.add("Computer");
            }
            else if (studentclass.equals("Class VI") || studentclass.equals("Class VII") || studentclass.equals("Class VIII") || studentclass.equals("Class IX") || studentclass.equals("Class X")) {
            subjects.add("English");
            subjects.add("Hindi");
            subjects.add("Malayalam");
            subjects.add("Maths");
            subjects.add("Science");
            subjects.add("Social Science");
            }
        else if (studentclass.equals("Class XI") || studentclass.equals("Class XII")) {
            subjects.add("English");
            subjects.add("Physics");
            subjects.add("Chemistry");
            subjects.add("Maths");
            subjects.add("Biology");
            subjects.add("Accountancy");
        }
        //SPINNER CODE
        Spinner subjectslist = (Spinner)findViewById(R.id.spinnersubj);
        ArrayAdapter<String> dataAdapter;
        // This adapter wraps the same subjects list that onItemSelected indexes, so spinner
        // positions map directly to subject names.
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, subjects);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        subjectslist.setAdapter(dataAdapter);

        aList = (RecyclerView)findViewById(R.id.aLists);
        asnlist = new ArrayList<>();
        // The adapter keeps a reference to asnlist. getData changes that list in place and calls
        // notifyDataSetChanged, rather than building a new list.
        adapter = new AssignmentAdapter(getApplicationContext(),asnlist);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(aList.getContext(),linearLayoutManager.getOrientation());
        aList.setHasFixedSize(true);
        aList.setLayoutManager(linearLayoutManager);
        aList.setAdapter(adapter);


        // The click position indexes asnlist directly, so the list must not change between binding
        // and the tap.
        aList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), aList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                final assignment asn = asnlist.get(position);
                intent = new Intent(getApplicationContext(),ViewAssignment.class);
                intent.putExtra("assignmenturl",asn.getAssignmenturl());
                startActivity(intent);
            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The listener is attached after the spinner has its adapter. The spinner reports its
        // initial selection once it is laid out, so the first subject's assignments load without
        // any user action.
        subjectslist.setOnItemSelectedListener(this);


    }
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes subjects, the list behind the spinner's adapter.
        selectedsubj = subjects.get(position);
        // Only whitespace is replaced with %20, for example "Social Science" becomes
        // "Social%20Science". Other characters are sent as they are.
        url = "http://school.example/api/School/GetStudAssignments?classname=" + studentclassname.replaceAll("\\s", "%20") +"&subject=" + selectedsubj.replaceAll("\\s", "%20");
        getData();
    }
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
    private void getData(){
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Loading ...");
        loading.show();
        // Records which subject this request was made for, so the response can be compared with
        // the current selection when it arrives.
        final String subject = selectedsubj;
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // an answer for a subject no longer selected would overwrite the list
                if (!subject.equals(selectedsubj)) { loading.dismiss(); return; }
                // Clearing first makes each response replace the list, so entries from the
                // previous subject do not remain.
                asnlist.clear();
                for(int i = 0; i < response.length(); i++){
                    try {
                        JSONObject object = response.getJSONObject(i);
                        assignment asn = new assignment();
                        asn.setAssignmentheader(object.getString("Header"));
                        asn.setAssignmenturl(object.getString("FilePath"));
                        // At this point selectedsubj equals the captured subject, because of the
                        // check above.
                        asn.setSubjectname(selectedsubj);
                        asnlist.add(asn);
                    } catch (JSONException e){
                        e.printStackTrace();
                        loading.dismiss();
                    }
                }
                adapter.notifyDataSetChanged();
                loading.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                loading.dismiss();
            }
        });
        // Queued on the shared VolleySingleton queue. Volley delivers the listener callbacks on
        // the main thread, so the list and dialog can be changed there directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }


}
