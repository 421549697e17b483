/*
 * Lets a teacher write a diary entry for one class and division and POST it to the server as form
 * fields. The teacher name is read once in onCreate from the "mypref" preferences and captured by
 * the publish listener. The listener then passes it to addDiaryEntry together with the entry text
 * and the combined class name. A successful reply opens teacherHome, and a separate button opens
 * the DeleteDiary screen.
 */
package fennotra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AddDiaryEntry extends AppCompatActivity {
    Button publishbtn;
    EditText diaryEntry;
    Spinner spin,spindiv;
    String[] spclassname = {"I","II", "III", "IV", "V","VI", "VII", "VIII", "IX","X", "XI","XII"};
    String[] spclassdiv = {"A","B", "C", "D","E"};
    /**
     * Assigned each time addDiaryEntry runs.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_diary_entry);
        setTitle("Sample School - Add Class Diary");

        publishbtn=(Button) findViewById(R.id.publish);
        diaryEntry=(EditText) findViewById(R.id.dentry);
        SharedPreferences pref = this.getSharedPreferences("mypref", MODE_PRIVATE);
        // Expects the stored "Name" value to have at least three comma-separated fields; the third
        // one is used as the teacher name for every entry sent from this screen.
        String teacheruname = pref.getString("Name",null);
        final String tuname = teacheruname.split(",")[2];


        spin = (Spinner) findViewById(R.id.spinclassname);
        ArrayAdapter classAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,spclassname);
        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(classAdapter);
        spindiv = (Spinner) findViewById(R.id.spinclassdiv);
        ArrayAdapter divisionAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,spclassdiv);
        divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spindiv.setAdapter(divisionAdapter);


        publishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String selclass = spin.getSelectedItem().toString();
                String seldiv = spindiv.getSelectedItem().toString();

                // Class and division are joined with no separator, so IX and B give "IXB". This
                // differs from the "Class IX B" form used when uploading assignments. None of the
                // array entries contain whitespace, so the replaceAll leaves them unchanged.
                String Finalclass = selclass+seldiv;
                final String classname = Finalclass.replaceAll("\\s+","");

                addDiaryEntry(diaryEntry.getText().toString(),classname,tuname);
            }
        });


        Button deletediary = (Button) findViewById(R.id.deletedia);
        // Built once and reused on every tap of the delete button.
        final Intent intentdel=new Intent(this,DeleteDiary.class);
        deletediary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intentdel);
            }
        });

    }

    /**
     * Sends the entry as an application form POST. The Tuname and ClassName arguments are captured
     * for getParams, which Volley calls later when it builds the body.
     */
    public  void addDiaryEntry(final String DiaryContent, final String ClassName, final String Tuname) {
        url = "http://school.example/api/School/AdDiaryEntries";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response", response);
                        Toast.makeText(getApplicationContext(), "Added Successful", Toast.LENGTH_SHORT).show();
                        // After a success, teacherHome is started on top of this screen; this
                        // activity is not finished.
                        startActivity(new Intent(AddDiaryEntry.this, teacherHome.class));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The entry text stays in the field, so the user can tap publish again.
                        Toast.makeText(getApplicationContext(), "Could not save ! Try again.", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Re-reads the text field when the body is built rather than using the
                // DiaryContent argument. The two match unless the text is edited between the tap
                // and the send.
                params.put("DiaryContent",diaryEntry.getText().toString());
                params.put("Tuname",Tuname);
                params.put("ClassName", ClassName);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
