/*
 * Collects a notice heading, text and date, POSTs them to the server, and keeps a copy in the
 * local DatabaseManager store. saveNoticeToServer checks that all three fields are non-empty and
 * shows a progress dialog while the request runs. On success it posts a system notification and
 * saves the notice locally as "Synced". On a network or HTTP error it saves the notice locally as
 * "Active". A single onClick method handles the add, view and home buttons by view id.
 */
package fennotra;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AddNoticeBoard extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate. addNotice writes each notice here together with a status string.
     */
    DatabaseManager mDatabase;

    EditText noticeHeader, noticeText, noticeDate;
    public static final String URL_SAVE_NOTICE = "http://school.example/api/School/AddCampionNotice";
    public static final String DATA_SAVED_BROADCAST = "datasaved";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notice_board);

        mDatabase = new DatabaseManager(this);

        noticeHeader = (EditText) findViewById(R.id.textnoticeheader);
        noticeText = (EditText) findViewById(R.id.textnoticetext);
        noticeDate = (EditText) findViewById(R.id.textnoticedate);


        // The activity is the listener for all three buttons; onClick tells them apart by id.
        findViewById(R.id.btnaddnotice).setOnClickListener(this);
        findViewById(R.id.btnviewnotice).setOnClickListener(this);
        findViewById(R.id.buttonhome).setOnClickListener(this);

    }

    /**
     * Reads the text fields again when the server callback runs, so the local row holds whatever
     * is in the fields at that moment. Reports success or failure by the boolean that
     * DatabaseManager.addNotice returns.
     */
    private void addNotice(String status) {
        String header = noticeHeader.getText().toString().trim();
        String content = noticeText.getText().toString().trim();
        String Noticedate = noticeDate.getText().toString().trim();

        if (mDatabase.addNotice(header, content, Noticedate, status)) {
            Toast.makeText(this, "Notice Added", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Could not add Notice", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Creates channel "1" on Android 8.0 and later, where a notification must name an existing
     * channel. Creating a channel that already exists does not duplicate it.
     */
    void showNotification(String title, String message) {
        // Check if Android version is greater than or equal to Android 8.0 (Oreo)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String id = "1";
            String name = "channelname";
            String description = "channel_description";

            // High importance lets the notification pop up as a heads-up alert on Android 8.0 and
            // later.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // The channel id here must match the id of the channel created above, or the notification
        // is dropped on Android 8.0 and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "1")
                .setSmallIcon(R.drawable.logofingercc) // notification icon
                .setContentTitle(title) // title for notification
                .setContentText(message)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE) // set default sound and vibrate
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("message", "This is a notification message");

        // Request code 0 with FLAG_UPDATE_CURRENT means each new notice replaces the extras of the
        // earlier pending intent rather than making a new one.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);
        Notification notification = mBuilder.build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The notification id is fixed at 1, so each new notice replaces the previous notification
        // instead of adding another.
        notificationManager.notify(1, notification);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnaddnotice:
                saveNoticeToServer();
                break;
            case R.id.btnviewnotice:
                Intent intentviewnotice = new Intent(AddNoticeBoard.this, ViewNoticeBaord.class);
                startActivity(intentviewnotice);
                break;

            case R.id.buttonhome:
                Intent intenthome = new Intent(AddNoticeBoard.this, MainActivity.class);
                startActivity(intenthome);
                break;
        }
    }

    private void saveNoticeToServer() {
        final String notiheader = noticeHeader.getText().toString().trim();
        final String notitext = noticeText.getText().toString().trim();
        final String notidate = noticeDate.getText().toString().trim();
        // The checks run in order, heading then text then date. Only the first empty field gets
        // the error and focus, and nothing is sent.
        if (notiheader.isEmpty()) {
            noticeHeader.setError("Heading can't be empty");
            noticeHeader.requestFocus();
            return;
        }

        if (notitext.isEmpty()) {
            noticeText.setError("Content can't be empty");
            noticeText.requestFocus();
            return;
        }

        if (notidate.isEmpty()) {
            noticeDate.setError("Date can't be empty");
            noticeDate.requestFocus();
            return;
        }

        // Dismissed in both the success and the error callback, so it never outlives the request.
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setMessage("Saving Notice...");
        loading.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_SAVE_NOTICE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The notification uses the values that were sent, captured as finals, not
                        // the current contents of the fields.
                        showNotification(notiheader,notitext);
                        loading.dismiss();
                        // Any exception from the local save is printed and swallowed, so a failed
                        // local write cannot crash the success path.
                        try {
                            addNotice("Synced");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        // A notice whose POST failed is kept only locally, with status "Active";
                        // only notices the server accepted are stored as "Synced".
                        addNotice("Active");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("NoticeHeader", notiheader);
                params.put("NoticeContent", notitext);
                params.put("NoticeDate", notidate);
                // The server always receives "Active" as the status, whatever status the local
                // copy later gets.
                params.put("NoticeStatus", "Active");
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

}
