/*
 * Plays video in one VideoView from either of two sources: a clip recorded with the device's
 * camera app, or a fixed remote address. dispatchTakeVideoIntent launches the capture app with a
 * request code. onActivityResult plays the returned clip only when that code comes back together
 * with RESULT_OK.
 */
package fennotra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

public class livevideo extends AppCompatActivity {
    VideoView videoView;
    Button btnrecord;
    Button btnonlinevideo;
    /**
     * Request code that links the capture result to this launch.
     */
    static final int REQUEST_VIDEO_CAPTURE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livevideo);
        videoView=(VideoView)findViewById(R.id.recordedvideo);
        btnrecord=(Button)findViewById(R.id.btnrecord);
        btnonlinevideo=(Button)findViewById(R.id.btnonline);
    }

    public void dispatchTakeVideoIntent(View v) {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no app handles video capture, so the tap does nothing
        // instead of throwing ActivityNotFoundException.
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null)
        {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK) {
            // For a capture result, getData holds the Uri of the recorded clip.
            Uri videoUri = data.getData();
            videoView.setVideoURI(videoUri);
            videoView.start();
        }
    }

    public void onlinevideo(View v)
    {
        // Adds on-screen playback controls before the stream starts.
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        Uri videoUri = Uri.parse("https://www.youtube.com/watch?v=8z8SMqvE02E&feature=emb_logo");
        videoView.setVideoURI(videoUri);
        videoView.start();
    }
}
