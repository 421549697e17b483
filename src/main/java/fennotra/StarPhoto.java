/*
 * A screen that shows a star's photo. onCreate reads the image address from the "starimage" intent
 * extra, and Picasso loads it into the detail image view.
 */
package fennotra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class StarPhoto extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_photo);
        setTitle("Sample School - Star Details");

        String url =getIntent().getStringExtra("starimage");

        ImageView img =findViewById(R.id.imagestardetail);
        Picasso.get()
                .load(url)
                .into(img);


    }

    /**
     * Click handler named in the layout. It starts starsofmonth as a new activity and does not
     * finish this one, so StarPhoto stays on the back stack.
     */
    public void backevent(View view)
    {
        Intent i = new Intent(StarPhoto.this,starsofmonth.class);
        startActivity(i);
    }

}
