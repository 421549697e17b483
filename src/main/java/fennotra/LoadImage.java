/*
 * Decodes a Base64 image string off the main thread and shows it in an ImageView. If decoding
 * yields nothing, it shows a launcher drawable instead. The view is held only weakly, so a pending
 * task does not keep it alive. If the view has gone by the time the result arrives, nothing is
 * set.
 */
package fennotra;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class LoadImage extends AsyncTask<String, Integer, Bitmap> {
    /**
     * A weak reference, so the task does not stop the ImageView from being garbage-collected while
     * decoding runs.
     */
    private final WeakReference<ImageView> imageViewReference;

    public LoadImage(ImageView imageView) {
        imageViewReference = new WeakReference<ImageView>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = null;
        try
        {
            bitmap = decodeBitmap(params[0]);
        }
        catch(Exception ex)
        {
            // Any failure becomes null, which onPostExecute turns into the placeholder image.
            bitmap=null;
        }
        return bitmap;
    }
    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    protected void onPostExecute(Bitmap bitmap) {

        // A cancelled task is treated like a failed decode, so the placeholder is shown.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null) {
            ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
                else
                {
                    // Used whenever no bitmap is available, both after a decode failure and after
                    // cancellation.
                    imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.ic_launcher_foreground));
                }
            }
        }
    }

    // Decodes a Base64-encoded image string into a bitmap.
    private Bitmap decodeBitmap(String imageString)
    {
        try
        {
            // Strings of five characters or fewer count as no image and return null.
            // decodeByteArray also returns null when the bytes are not a valid image.
            if(imageString.length()>5){
                byte[] bytesarray = Base64.decode(imageString, Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(bytesarray, 0, bytesarray.length);
                return bm;
            }
            else{
                return null;
            }


        } catch (Exception ex)
        {
            Log.w("ImageDownloader", "Error downloading image from ");
            return null;

        }
    }
}
