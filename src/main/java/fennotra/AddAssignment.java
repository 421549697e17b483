/*
 * Lets a teacher choose a class, division and subject from fixed lists, type a description, pick a
 * gallery image and upload it to the school server as a multipart POST. Tapping the pick button
 * starts the gallery. onActivityResult stores the chosen Uri in imageUri and previews it. Publish
 * then validates the form, decodes the stored Uri into a bitmap, scales it so its longer side is
 * 600 pixels, and passes it to uploadBitmap. uploadBitmap builds the query string from the
 * spinners, the description and the teacher name kept in SharedPreferences, and queues the request
 * on the shared Volley queue.
 */
package fennotra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAssignment extends AppCompatActivity {
    EditText textheading;
    private ImageView imageView;
    /**
     * Request code that pairs the gallery launch in openGallery with the result check in
     * onActivityResult.
     */
    private static final int PICK_IMAGE = 100;
    /**
     * Set only in onActivityResult and read when publishing. If no image was ever picked it stays
     * null, and the drawable check on the preview is what guards the publish path.
     */
    Uri imageUri;
    Spinner spin,spindiv,spinsubj;
    /**
     * The text of the selected entry is sent to the server as is, so these strings must match what
     * the server expects for class, division and subject.
     */
    String[] spclassname = {"I","II", "III", "IV", "V","VI", "VII", "VIII", "IX","X", "XI","XII"};
    String[] spclassdiv = {"A","B", "C", "D","E"};
    String[] spsubjects = {"English","Hindi", "Malayalam", "Maths", "EVS","Computer", "Science", "Social Science","Physics","Chemistry", "Biology","Accountancy"};


    /**
     * Base endpoint only; uploadBitmap appends tags, classname, subject and tuname as query
     * parameters.
     */
    private  String url = "http://school.example/api/School/UploadFiles";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_assignment);
        spin = (Spinner) findViewById(R.id.spinclassn);
        // Each spinner gets an adapter over its own array; the item order shown is the array
        // order.
        ArrayAdapter classAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,spclassname);
        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(classAdapter);

        spindiv = (Spinner) findViewById(R.id.spinclassdivi);
        ArrayAdapter divisionAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,spclassdiv);
        divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spindiv.setAdapter(divisionAdapter);

        spinsubj = (Spinner) findViewById(R.id.spinsubject);
        ArrayAdapter subjectAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item,spsubjects);
        subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinsubj.setAdapter(subjectAdapter);


        textheading = (EditText) findViewById(R.id.editshortdesc);


        // Starts teacherHome on top of this screen without finishing it, so Back returns here.
        Button goback = (Button) findViewById(R.id.btnhome);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(AddAssignment.this,teacherHome.class);
                startActivity(intent);
            }
        });

        imageView = (ImageView) findViewById(R.id.image_view);
        Button btnPick = (Button) findViewById(R.id.pick_image_button);
        btnPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
            }
        });



        Button btnupload = (Button) findViewById(R.id.btnpublish);
        btnupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whitespace-only text counts as empty, because of trim.
                if (textheading.getText().toString().trim().isEmpty()) {
                    textheading.setError("Enter description");
                    textheading.requestFocus();
                    return;
                }
                // A picked image is detected by the preview having a drawable. The error goes on
                // the description field because the image view cannot show one.
                if(imageView.getDrawable() == null) {
                    textheading.setError("Attach an image / doc");
                    return;
                }
                else {
                    Bitmap bitmap = null;
                    try {
                        // Decodes the full-size image from the Uri saved by onActivityResult; a
                        // read failure lands in the IOException branch below.
                        bitmap = MediaStore.Images.Media.getBitmap(getApplication().getContentResolver(), imageUri);
                        // For example, 1200x800 becomes 600x400 and 800x1200 becomes 400x600.
                        Bitmap resized = getResizedBitmap(bitmap, 600); // 600 is the max size of the image
                        uploadBitmap(resized);
                        // The upload is queued asynchronously, so the preview fades over two
                        // seconds and the toast only says it has started; the real outcome arrives
                        // in the request callbacks.
                        imageView.animate().alpha(0).setDuration(2000);
                        Toast.makeText(getApplicationContext(), "Uploading ...", Toast.LENGTH_LONG).show();

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Could not read the image ! Try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
        private void openGallery() {
            // Clears the "Attach an image" error left on the description field by an earlier
            // publish attempt.
            textheading.setError(null);
        Intent gallery = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, PICK_IMAGE);
    }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the previous imageUri and preview
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
            imageUri = data.getData();
            imageView.setImageURI(imageUri);
        }
        }
        /**
         * Encodes the bitmap as PNG for the upload body. PNG is lossless, so Android ignores the
         * quality value of 90.
         */
        public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
        }
        /**
         * Scales so the longer side equals maxSize while keeping the aspect ratio. For 1200x800
         * the ratio is 1.5, giving width 600 and height 400. For 800x1200 the ratio is about
         * 0.667, giving height 600 and width 400. A square image takes the else branch and becomes
         * 600x600. Smaller images are scaled up: 300x200 becomes 600x400.
         */
        public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    private void uploadBitmap(final Bitmap bitmap){
        // Expects "Name" in the "mypref" preferences to have been stored earlier as a
        // comma-separated string with at least three fields. The third field is sent as tuname.
        SharedPreferences pref = this.getSharedPreferences("mypref",MODE_PRIVATE);
        final String teacheruname = pref.getString("Name",null);
        final String tuname = teacheruname.split(",")[2];

        final String tags = textheading.getText().toString().trim();

        String selclass = spin.getSelectedItem().toString();
        String selcdiv = spindiv.getSelectedItem().toString();
        // For example, class IX and division B give "Class IX B", which becomes "Class%20IX%20B".
        // This value is escaped by hand, while the other query values go through Uri.encode.
        String fullclass = "Class "+selclass+" "+selcdiv;
        String Finalclass = fullclass.replaceAll("\\s+","%20");

        String selsub = spinsubj.getSelectedItem().toString();

        // The description travels twice, once as the tags query parameter and once as a form part
        // from getParams.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url+"?tags="+Uri.encode(tags)+"&classname="+Finalclass+"&subject="+Uri.encode(selsub)+"&tuname="+Uri.encode(tuname) ,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                        // A body that parses as a JSON object is treated as success. A reply that
                        // is not a JSON object shows the retry toast even though the HTTP call
                        // itself succeeded.
                        JSONObject obj = new JSONObject(new String(response.data));
                        Toast.makeText(getApplicationContext(), "Image Uploaded", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Could not upload ! Try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows Volley's own message text for network or HTTP errors.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("tags", tags);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // Volley calls this when it builds the body, so the PNG encoding happens then, and
                // the part is named after the current time in milliseconds, for example
                // "<millis>.png".
                long imagename = System.currentTimeMillis();
                params.put("pic", new DataPart(imagename + ".png", getFileDataFromDrawable(bitmap)));
                return params;
            }
        };
        // Requests go through the app-wide queue held by VolleySingleton rather than a
        // per-activity queue.
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }
}
