/*
 * Shows the static contact layout; backevent opens MainActivity as a new activity rather than
 * finishing this one.
 */
package fennotra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class contactpage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactpage);
    }


    public  void backevent(View v)
    {
        startActivity(new Intent(this,MainActivity.class));
    }
}
