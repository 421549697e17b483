/*
 * Records a competition winner for the category passed in the starting intent under the extra
 * "winnercat". The category appears in the screen header and is sent with the student name,
 * description, the text of the checked position radio button and the teacher name taken from the
 * "mypref" preferences. Saving POSTs these as form fields, and a successful reply opens
 * teacherHome.
 */
package fennotra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AddWinner extends AppCompatActivity  {
    Button homebtn,savebtn;
    String category,Description,teacheruname;
    TextView mainheader;
    RadioGroup winposition;
    RadioButton selectedposition;
    SharedPreferences pref;
    private EditText desc;
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_winner);

        homebtn = (Button) findViewById(R.id.btnhome);
        savebtn = (Button) findViewById(R.id.btnsave);


        // Expects the starting intent to carry extras with a "winnercat" string; that category is
        // reused in the header and in the request.
        Bundle bundle = getIntent().getExtras();
        category = bundle.getString("winnercat");


        mainheader = (TextView) findViewById(R.id.txtmainheader);
        mainheader.setText("Add Winner - " + category);

        pref=this.getSharedPreferences("mypref", MODE_PRIVATE);
        // Uses the third comma-separated field of the stored "Name" value as the teacher name.
        teacheruname =  pref.getString("Name",null).split(",")[2];

        desc = (EditText) findViewById(R.id.textdescription);
        // Declared final so the save listener can capture it.
        final EditText winner = (EditText) findViewById(R.id.textstudname);

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gohome = new Intent(AddWinner.this,teacherHome.class);
                startActivity(gohome);
            }
        });

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up on each tap. Assumes one position button is checked, because its label
                // text is what gets sent as winposition.
                winposition = (RadioGroup) findViewById(R.id.radioposition);
                int selectedId=winposition.getCheckedRadioButtonId();
                selectedposition = (RadioButton)findViewById(selectedId);

                savewinner(desc.getText().toString(),winner.getText().toString(),selectedposition.getText().toString(),teacheruname);
            }
        });

    }
    /**
     * Sends a form POST; the arguments are captured as finals and read by getParams when Volley
     * builds the body.
     */
    public void savewinner(final String Description, final String Student, final String winposition, final String teacheruname)
    {
        url = "http://school.example/api/School/AddWinnerStud";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("Response", response);
                        Toast.makeText(getApplicationContext(), "Added Successful", Toast.LENGTH_SHORT).show();
                        // After a success, teacherHome is started on top of this screen without
                        // finishing it.
                        startActivity(new Intent(AddWinner.this, teacherHome.class));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Could not save ! Try again.", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("WinnerName", Student);
                params.put("Eventdesc", Description);
                // The category comes from the activity field set in onCreate, not from an
                // argument.
                params.put("Eventcat", category);
                params.put("winposition", winposition);
                params.put("Tuname", teacheruname);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


}
