/*
 * Home screen for a signed-in teacher. It requires the stored role to be "teacher" and a stored
 * "Name"; otherwise it opens login with role "teacher" and closes. The welcome text is the first
 * comma-separated part of the name. When that part is "adminApp", the notice controls are shown
 * and the diary controls are hidden. Logout wipes the stored preferences and opens MainActivity.
 * Each public method that takes a View starts one other screen.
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

public class teacherHome extends AppCompatActivity {
    SharedPreferences pref;
    TextView welcome;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_home);
        pref = getSharedPreferences("mypref", Context.MODE_PRIVATE);

        // Putting the literal first makes a missing role fail the check instead of throwing. Both
        // checks run before split, so split never sees null.
        if(!"teacher".equals(pref.getString("userrole",null)) || pref.getString("Name",null) == null){
            Intent intent=new Intent(teacherHome.this,login.class);
            intent.putExtra("role","teacher");
            startActivity(intent);
            finish();
            // The return keeps the rest of onCreate from running on a screen that is already
            // finishing.
            return;
        }

        String teachername=pref.getString("Name",null);
        String[] tname=teachername.split(",");

        if(tname[0].equals("adminApp"))
        {
            ImageButton ibaddnotice=(ImageButton)findViewById(R.id.imageaddnotice);
            ibaddnotice.setVisibility(View.VISIBLE);
            TextView tvaddnotice=(TextView)findViewById(R.id.txtviewnotice);
            tvaddnotice.setVisibility(View.VISIBLE);
            ImageButton imageaddDiary=(ImageButton)findViewById(R.id.imagediary);
            imageaddDiary.setVisibility(View.INVISIBLE);
            TextView addDiarytxt=(TextView) findViewById(R.id.textView15);
            addDiarytxt.setVisibility(View.INVISIBLE);
        }
         welcome = (TextView) findViewById(R.id.welcometeacher);
        welcome.setText(tname[0]);

        Button btnlogout=(Button)findViewById(R.id.btnlogout);
        // Built once here and reused by the logout click.
        intent = new Intent(teacherHome.this, MainActivity.class);
        btnlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = pref.edit();
                // clear removes every stored key, including role and Name. commit writes
                // synchronously, so the empty state is saved before MainActivity starts.
                editor.clear();
                editor.commit();

                startActivity(intent);
                finish();
            }
        });
    }
      public void addDiaryEntry(View v)
      {
          Intent intent=new Intent(this,AddDiaryEntry.class);
          startActivity(intent);
      }

    public void addWinnerSports(View v)
    {
        Intent intent=new Intent(this,AddWinner.class);
        // The "winnercat" extra tells AddWinner which category the winner belongs to; the next
        // handler sends "Co-Curricular".
        intent.putExtra("winnercat","Sports");
        startActivity(intent);


    }
    public void addWinnercoci(View v)
    {
        Intent intent=new Intent(this,AddWinner.class);
        intent.putExtra("winnercat","Co-Curricular");
        startActivity(intent);


    }
    public void homeevent(View v)
    {

        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
    }
    public void videoevent(View v)
    {

        Intent intent=new Intent(this,livevideo.class);
        startActivity(intent);
    }
    public  void addNotice(View v)
    {
        Intent intent=new Intent(this,AddNoticeBoard.class);
        startActivity(intent);
    }
    public  void addchats(View v)
    {
        Intent intent=new Intent(this,viewallchat.class);
        startActivity(intent);
    }
    public void addassignment(View v)
    {
        Intent intent=new Intent(this,AddAssignment.class);
        startActivity(intent);
    }
}
