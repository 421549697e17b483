/*
 * Shows the fee schedule for one class. onCreate connects a RecyclerView to a FeeAdapter backed by
 * feelist, builds the request URL from the "studclass" intent extra, and calls getData. getData
 * fetches a JSON array over Volley and refills feelist from it. The adapter holds the same list
 * object that getData changes, so the list has to exist before the adapter is built and must never
 * be replaced, only cleared and refilled.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class campionFees extends AppCompatActivity {

    private RecyclerView fList;
    private List<FeeEntry> feelist;
    private RecyclerView.Adapter adapterfee;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    String studentclass,url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campion_fees);
        setTitle("Greenfield - Fee Details");
        fList= (RecyclerView) findViewById(R.id.fLists);

        // Created before the adapter, which keeps this same list; later loads change its contents
        // in place rather than assigning a new list.
        feelist=new ArrayList<>();

        adapterfee=new FeeAdapter(this,feelist);
        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration=new DividerItemDecoration(fList.getContext(),linearLayoutManager.getOrientation());
        // Row changes never alter the RecyclerView's own size, so it need not remeasure itself
        // when the data changes.
        fList.setHasFixedSize(true);
        fList.setLayoutManager(linearLayoutManager);
        fList.addItemDecoration(dividerItemDecoration);
        fList.setAdapter(adapterfee);
        Intent intent= getIntent();
        studentclass =  intent.getStringExtra("studclass");
        // The extra must be present, since replaceAll is called on it. Each whitespace character
        // becomes %20 so the class name fits in the query string, e.g. "VII A" becomes "VII%20A";
        // no other character is encoded.
        studentclass = studentclass.replaceAll("\\s", "%20");

        url="http://school-portal.example/api/School/GetClassFee?ClassName="+studentclass;
        getData();
    }

    private  void getData()
    {
        // Shown while the request runs; the success callback and the error callback both dismiss
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading student exams...");
        progressDialog.show();

        JsonArrayRequest request= new JsonArrayRequest(url, new Response.Listener<JSONArray>() {


            @Override
            public void onResponse(JSONArray response) {
                // Clearing first means a repeated load replaces the rows instead of appending
                // duplicates.
                feelist.clear();
                for(int i=0;i<response.length();i++) {
                    // Each object needs the string keys FeeDate, FeeTerm, FeeDetail and FeeAmount;
                    // if one is missing, getString throws, that object is skipped and the loop
                    // goes on with the next.
                    try {
                        JSONObject jsonObject=response.getJSONObject(i);
                        FeeEntry studentfee=new FeeEntry();
                        studentfee.setFeeDate(jsonObject.getString("FeeDate"));
                        studentfee.setFeeTerm(jsonObject.getString("FeeTerm"));
                        studentfee.setFeeDetail(jsonObject.getString("FeeDetail"));
                        studentfee.setFeeAmount(jsonObject.getString("FeeAmount"));
                        feelist.add(studentfee);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                // A single notification after the loop redraws every row at once.
                adapterfee.notifyDataSetChanged();
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                Toast.makeText(getApplicationContext(), "Could not load fees ! Try again.", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
        // The request joins the shared queue held by VolleySingleton; Volley runs both callbacks
        // on the main thread, so they can change the list and the views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    public  void backevent(View v)
    {
        // Starts a new studentHome rather than finishing this screen.
        startActivity(new Intent(this,studentHome.class));
    }
}
