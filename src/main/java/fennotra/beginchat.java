/*
 * Lets the user enter a student number and open studentchat for that student, or go back to
 * teacherHome. The start-chat click trims the input and refuses an empty value by marking the
 * field with an error. Otherwise it passes the number to studentchat under the "studid" extra.
 */
package fennotra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

public class beginchat extends AppCompatActivity {
    Button homebtn;
    Button btnstartchat;
    private EditText studentnum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beginchat);
        homebtn= (Button) findViewById(R.id.btnhome);
        btnstartchat = (Button)findViewById(R.id.btnstartchat);
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(beginchat.this,teacherHome.class);
                startActivity(intent);
            }
        });
        studentnum = (EditText) findViewById(R.id.textstudnumb);
        btnstartchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String studentnumber = studentnum.getText().toString().trim();
                // Whitespace-only input counts as empty because of the trim above, and return
                // stops before any activity starts.
                if (studentnumber.isEmpty()) {
                    studentnum.setError("Student can't be empty");
                    studentnum.requestFocus();
                    return;
                }
                else{
                    btnstartchat.onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
                // Reached only after the non-empty branch.
                Intent intent = new Intent(beginchat.this, studentchat.class);
                // studentchat must read this exact "studid" key to get the number.
                intent.putExtra("studid", studentnumber);
                startActivity(intent);
            }
        });
    }

}
