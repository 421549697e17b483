/*
 * Shows a class's exam timetable for the term chosen in a spinner. onCreate reads the class name
 * from the "studclass" extra, swaps the term choices for Class IX, and attaches an empty examlist
 * to an ExamAdapter. Each spinner selection, including the spinner's initial one, rebuilds the URL
 * from the class and exam name and calls getData. Its Volley response then replaces examlist with
 * the returned rows.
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

public class campionExam extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private RecyclerView.Adapter adapterex;
    private RecyclerView eList;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private List<ExamEntry> examlist;
    String selectedexam;
    String studentclass;
    String url;
    /**
     * The spinner choices. onItemSelected also indexes this array by position, so it must stay
     * aligned with the adapter's items.
     */
    String[] exams = {"Term I","Term II","Term III"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campion_exam);
        setTitle("Greenfield - Exam time table");
        Spinner spinner = findViewById(R.id.spinnerexam);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,exams);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        Intent intent = getIntent();
        // The last two characters of the class name are treated as a division suffix, e.g. "Class
        // IX A" trims to "Class IX" in the check below.
        studentclass = intent.getStringExtra("studclass");
        // Throws if the "studclass" extra is missing. For Class IX (any division) only the first
        // choice is meaningful, and the other two become empty strings.
        if(studentclass.substring(0,studentclass.length()-2).equals("Class IX")){
            exams[0] = "Annual Exam";
            exams[1] = "";
            exams[2] = "";
        }
        spinner.setOnItemSelectedListener(this);
        eList = (RecyclerView)findViewById(R.id.eLists);
        examlist = new ArrayList<>();
        adapterex = new ExamAdapter(this,examlist);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(eList.getContext(), linearLayoutManager.getOrientation());
        eList.setHasFixedSize(true);
        eList.setLayoutManager(linearLayoutManager);
        eList.addItemDecoration(dividerItemDecoration);
        eList.setAdapter(adapterex);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes exams directly, so after the Class IX change, choosing the second or
        // third item gives an empty exam name and a URL ending in "ExamName=".
        selectedexam = exams[position];
        selectedexam = selectedexam.replaceAll("\\s","%20");
        // Replaces each whitespace character with %20, e.g. "Class IX A" becomes "Class%20IX%20A".
        // The field is overwritten, but a second pass finds no whitespace, so repeated selections
        // leave it unchanged.
        studentclass = studentclass.replaceAll("\\s","%20");
        url ="http://school.example/api/School/GetClassExam?ClassName="+studentclass+"&ExamName="+selectedexam;
        getData();
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    private void getData(){
        final ProgressDialog progressDialog = new ProgressDialog(campionExam.this);
        progressDialog.setMessage("Loading student exams...");
        progressDialog.show();
        // Volley's json array request object
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first makes each response replace the previous term's rows
                        // instead of appending to them.
                        examlist.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                ExamEntry examEntry = new ExamEntry();
                                examEntry.setExamDate(obj.getString("ExamDate"));
                                examEntry.setExamDay(obj.getString("ExamDay"));
                                examEntry.setSubject(obj.getString("ExamSubject"));
                                examlist.add(examEntry);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapterex.notifyDataSetChanged();
                        progressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the rows from the previous selection stay on screen, because examlist
                // is cleared only in onResponse.
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }
        });
        // Adding Volley request to the queue
        VolleySingleton.getInstance(this).addToRequestQueue(req);
    }
    public void backevent(View view){
        Intent starts = new Intent(this,studentHome.class);
        startActivity(starts);
    }
}
