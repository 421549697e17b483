/*
 * Home screen for a logged-in student. onCreate reads the "Name" preference written at login, a
 * comma-joined Name,Info,ID string, and passes its parts as extras to the screens that the image
 * buttons open; the Info part serves as the class name. Every intent is built once in onCreate, so
 * its extras hold the preference values read at that moment. The logout button clears all
 * preferences and opens MainActivity.
 */
package fennotra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class studentHome extends AppCompatActivity {
String studname;
String classname;
String studnum;
TextView welcome;
Intent intent,intentDia,intentstudchat;
SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_home);
        pref = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Needs a prior login: with no stored "Name", getString returns null and split cannot run.
        // The string must split into at least three parts, e.g. "N,VII A,1023" gives name N, class
        // VII A and number 1023.
        String[] names=pref.getString("Name", null).split(",");
        welcome=(TextView)findViewById(R.id.welcomemsg);
        welcome.setText(names[0]+ " , " + names[1]);
        studname=names[0];
        studnum=names[2];
        classname=names[1];

        Button btnlogout=(Button)findViewById(R.id.btnlogout);
        intent=new Intent(this,MainActivity.class);
        btnlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear removes every key in mypref, including userrole, so a later start of this
                // screen would find no Name.
                SharedPreferences.Editor editor=pref.edit();
                editor.clear();
                editor.commit();
                startActivity(intent);
            }
        });

        //Student Diary
        ImageButton btnDiary=(ImageButton) findViewById(R.id.btnclassDiary);
        // The anonymous listeners can read intents kept in fields; the later intents are final
        // locals, which anonymous classes may also capture.
        intentDia=new Intent(this,ClassDiary.class);
        btnDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentDia);
            }
        });

        //student chat
        ImageButton btncchat=(ImageButton) findViewById(R.id.btnstudchat);
        intentstudchat=new Intent(this,studentchat.class);
        // The number read from the preference goes out as studid here and as admissionnum to
        // Academics.
        intentstudchat.putExtra("studid",studnum);
        btncchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentstudchat);
            }
        });

        //student Academic
        ImageButton btnacademics=(ImageButton) findViewById(R.id.imgbtnacademics);
        final Intent intentacademics=new Intent(this,Academics.class);
        intentacademics.putExtra("admissionnum",studnum);
        intentacademics.putExtra("studclass",classname);
        intentacademics.putExtra("studname",studname);
        btnacademics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentacademics);
            }
        });
        //student Sports
        ImageButton btnsports=(ImageButton) findViewById(R.id.btnsports);
        final Intent intentsports=new Intent(this,ViewWins.class);
        // Both the sports and the co-curricular buttons open ViewWins; the two intents differ only
        // in the mywin extra.
        intentsports.putExtra("mywin","Sports");
        btnsports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentsports);
            }
        });
        //student Co-Curricular
        ImageButton btncocuri=(ImageButton) findViewById(R.id.btncoci);
        final Intent intentcocuri=new Intent(this,ViewWins.class);
        intentcocuri.putExtra("mywin","Co-Curricular");
        btncocuri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentcocuri);
            }
        });

        //student exam time table
        ImageButton btnexamtime=(ImageButton) findViewById(R.id.btnexamtimetable);
        final Intent intentexamtime=new Intent(this,campionExam.class);
        // The exam screen gets the class under the same studclass key as the fee and assignment
        // screens.
        intentexamtime.putExtra("studclass",classname);
        btnexamtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentexamtime);
            }
        });

        //student fees
        ImageButton btnfees=(ImageButton) findViewById(R.id.btnfees);
        final Intent intentfees=new Intent(this,campionFees.class);
        // campionFees reads this studclass extra, turns its whitespace into %20 and uses it as the
        // class in its fee request.
        intentfees.putExtra("studclass",classname);
        btnfees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentfees);
            }
        });

        //Student Assignments
        ImageButton btnassignments=(ImageButton) findViewById(R.id.btnstudassignments);
        final Intent intentassign=new Intent(this,AssignmentsubjectlistActivity.class);
        intentassign.putExtra("studclass",classname);
        btnassignments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intentassign);
            }
        });
    }

    public void homeevent(View v){
        // Opens MainActivity without clearing the preferences, unlike the logout button.
        startActivity(new Intent(this,MainActivity.class));
    }


}
