/*
 * Shows an assignment image from the URL passed in the "assignmenturl" extra and lets the user
 * save that same file through the system DownloadManager. onCreate reads the URL into filepath,
 * shows a spinner dialog and has Picasso load the image into mImageView, closing the dialog on
 * either outcome. The download button reuses filepath, so both the preview and the download depend
 * on that one extra.
 */
package fennotra;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ViewAssignment extends AppCompatActivity {
    Context context;
    Activity activity;
    ImageView mImageView;
    String filepath;
    ProgressDialog mProgressDialog;
    AsyncTask mMyTask;
    URL url;
    Button button;
    CoordinatorLayout coordinatorLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_assignment);
        context = getApplicationContext();
        activity = this;
        button = (Button)findViewById(R.id.buttondownload);
        mImageView = (ImageView)findViewById(R.id.imagev);
        // Both the Picasso load and the download button below read this value, so the launching
        // intent must supply a complete URL string.
        filepath = getIntent().getStringExtra("assignmenturl");
        // The indeterminate spinner style fits here because the Picasso callback reports only
        // success or failure, with no progress in between.
        mProgressDialog = new ProgressDialog(ViewAssignment.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setTitle("Workspace");
        mProgressDialog.setMessage("Please wait, we are downloading your file...");
        // The dialog is shown before loading starts and is dismissed in Picasso's onSuccess or onError.
        mProgressDialog.show();

        // Picasso loads off the main thread and runs this callback on the main thread, which is
        // why the dialog can be dismissed directly inside it.
        Picasso.get().load(filepath).into(mImageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                mProgressDialog.dismiss();
            }

            @Override
            public void onError(Exception e) {
                mProgressDialog.dismiss();
                Toast.makeText(ViewAssignment.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setDestinationUri below points at this File, so the download is saved at a path
                // named "Download" inside the app's external files directory, not in the public
                // downloads folder.
                File direct = new File(getExternalFilesDir(null), "Download");
                DownloadManager mgr = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri download_uri = Uri.parse(filepath);
                DownloadManager.Request request = new DownloadManager.Request(download_uri);
                // Allows both Wi-Fi and mobile data, including roaming, so the request is not held
                // back waiting for one network type.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                        DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(true).setTitle("Downloads")
                        .setDescription("Downloaded Greenfield")
                        .setDestinationUri(Uri.fromFile(direct));
                // enqueue returns at once and the system service carries on with the transfer, so
                // the toast confirms only that the download was queued, not that it finished.
                mgr.enqueue(request);
                Toast.makeText(getApplicationContext(),"Downloading...", Toast.LENGTH_LONG).show();
            }
        });
    }
    protected URL stringToURL() {
        try {
            url = new URL(filepath);
            return url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    private class DownloadTask extends AsyncTask<URL, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        protected Bitmap doInBackground(URL... urls) {
            URL url = urls[0];
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                return BitmapFactory.decodeStream(bufferedInputStream);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        protected void onPostExecute(Bitmap bitmap) {
            mProgressDialog.dismiss();
            if (bitmap != null) {
                mImageView.setImageBitmap(bitmap);
            } else {
                Toast.makeText(ViewAssignment.this, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
