/*
 * Fetches the details of one event, identified by the int extra "event", from the school API and
 * fills in the event's header, three description fields and an optional Base64 thumbnail. getData
 * runs once from onCreate, and backevent opens CampionEvents.
 */
package fennotra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampionEventDetails extends AppCompatActivity {
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campion_event_details);
        setTitle("Example School - Event Details");

        //get event id
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when no extras were passed, and getInt gives 0 when the key is
        // absent.
        int id_event = bundle.getInt("event");
        url= "http://school.example/api/School/GetCampEventDetails?eventid=" + id_event;
        getData();

    }
    public void backevent(View view){
        Intent back = new Intent(CampionEventDetails.this, CampionEvents.class);
        startActivity(back);
    }

    private void getData(){

        final ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Loading...");
        loading.show();

        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Every element writes to the same views, so if the response holds several objects
                // the values of the last one remain on screen.
                for(int i = 0; i < response.length(); i++){
                    try {
                        JSONObject object = response.getJSONObject(i);
                        ImageView eventPic = (ImageView) findViewById(R.id.imageeventdetail);
                        String imgstring = object.getString("EventThImage");
                        // A string of five characters or fewer counts as having no image, and the
                        // image view keeps whatever the layout set.
                        if(imgstring.length()>5) {
                            byte[] decodedString = Base64.decode(imgstring, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            // Scaling to the bitmap's own width and height produces a copy of the
                            // same size.
                            eventPic.setImageBitmap(Bitmap.createScaledBitmap(decodedByte, decodedByte.getWidth(), decodedByte.getHeight(), false));
                        }
                        TextView headername= (TextView) findViewById(R.id.eventhead);
                        headername.setText(object.getString("EventHeader"));
                        TextView detailsdesc1 = (TextView) findViewById(R.id.txtedetails1);
                        detailsdesc1.setText(object.getString("EventDesc1"));
                        TextView detailsdesc2 = (TextView) findViewById(R.id.txtedetails2);
                        detailsdesc2.setText(object.getString("EventDesc2"));
                        TextView detailsdesc3 = (TextView) findViewById(R.id.txtedetails3);
                        detailsdesc3.setText(object.getString("EventDesc3"));


                    } catch (JSONException e){
                        // A missing field stops filling the views for this element. The views
                        // already set keep their new values.
                        e.printStackTrace();
                        loading.dismiss();
                    }
                }

                loading.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                loading.dismiss();
            }
        });
        // A new request queue is created for this single request, instead of using the shared
        // VolleySingleton queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }
}
