/*
 * Captures the upload screen's thumbnail view as a bitmap by forcing its drawing cache, copies it,
 * restores the cache settings, then passes the copy to saveBitmap and keeps the returned path in
 * imagePath.
 */
package syledor.videostatus.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import java.security.AccessController;

final class CaptureClickListener implements View.OnClickListener {

    private ActivityUpload activity;

    CaptureClickListener(ActivityUpload activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.thumbImage.setVisibility(View.VISIBLE);
        // render the view into a bitmap through its drawing cache
        View view1 = this.activity.thumbImage;
        view1.clearFocus();
        view1.setPressed(false);
        // The caching flag and background color are saved here so they can be put back after the
        // capture.
        boolean willNotCache = view1.willNotCacheDrawing();
        view1.setWillNotCacheDrawing(false);
        int color = view1.getDrawingCacheBackgroundColor();
        view1.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background color is discarded, so the rebuild uses a
        // transparent background.
        if (color != 0) {
            view1.destroyDrawingCache();
        }
        view1.buildDrawingCache();
        Bitmap cacheBitmap = view1.getDrawingCache();
        Bitmap bitmap;
        if (cacheBitmap == null) {
            bitmap = null;
        } else {
            // The copy is taken before destroyDrawingCache releases the cache bitmap; when no
            // cache could be built, null is passed to saveBitmap.
            bitmap = Bitmap.createBitmap(cacheBitmap);
            view1.destroyDrawingCache();
            view1.setWillNotCacheDrawing(willNotCache);
            view1.setDrawingCacheBackgroundColor(color);
        }
        AccessController.getContext();
        this.activity.imagePath = this.activity.saveBitmap(bitmap);
        Log.e("imagePath", "" + this.activity.imagePath);
    }
}
