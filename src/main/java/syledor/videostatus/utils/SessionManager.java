/*
 * Groups helpers that need a Context: a private "login" SharedPreferences store, Uri-to-path
 * lookup, sharing a video image through ShareImageTask, RTL setup, a network check and logout.
 * Logout keeps two stores in step, clearing both the saved preferences and the session fields in
 * ApiConfig, then sends the user to LoginActivity. The Activity casts in logout mean the context
 * must be an Activity whenever logout runs while logged in.
 */
package syledor.videostatus.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import syledor.videostatus.activity.LoginActivity;
import syledor.videostatus.model.User;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

@SuppressWarnings("all")
public class SessionManager {

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    public SessionManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // One editor is created here and reused by every write, so later edits pile onto the same
        // pending batch until commit or apply is called.
        preferencesEditor = preferences.edit();
    }

    public static void setToolbarElevation(Toolbar toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && toolbar != null) {
            // setElevation takes pixels, so 10 is not scaled for screen density.
            toolbar.setElevation(10);
        }

    }

    /**
     * value is unboxed, so null throws. true shows the highlighted icon.
     */
    public static void setFavoriteIcon(Boolean value, ImageView favIcon) {
        if (value) {
            favIcon.setImageResource(R.drawable.fav_rect_hover);
        } else {
            favIcon.setImageResource(R.drawable.fav_rect);
        }
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. It returns "" when
     * no row matches, the Uri's own path when the resolver gives no cursor, and null for a null
     * Uri.
     */
    public final String getRealPathFromUri(Uri contentUri) {
        String path;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                // Document ids look like "image:42", which gives "42". An id without a colon, or a
                // Uri that is not a document, throws here and falls through to the generic query
                // in the catch.
                docId = docId.split(":")[1];
                String[] proj = {MediaStore.Images.Media.DATA};
                // Only external images are searched, so a document id from another collection
                // finds no row and yields "".
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, "_id=?", new String[]{docId}, null);
                int column_index = cursor.getColumnIndex(proj[0]);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                } else {
                    path = "";
                }
                cursor.close();
            } else if (contentUri == null) {
                path = null;
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // A missing column (index -1) or an empty cursor gives "" instead of throwing.
                    path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : "";
                    cursor.close();
                } else {
                    path = contentUri.getPath();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (contentUri == null) {
                path = null;
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : "";
                    cursor.close();
                } else {
                    path = contentUri.getPath();
                }
            }
        }

        return path;
    }

    /**
     * The array order is what ShareImageTask reads. Element 0 is opened as the image URL, element
     * 1 must parse as an int, element 2 becomes the title and element 3 the text that follows it.
     */
    public final void shareVideo(int id, String thumbnail, String title, String desc) {
        new ShareImageTask(this, context).execute(new String[]{desc + ".jpg", String.valueOf(id), title, thumbnail});
    }

    @TargetApi(17)
    public final void setRtlLayout(Window context)
    {
        // Only the exact string "true" in the isRTL resource turns on right-to-left. The parameter
        // is a Window despite its name.
        if (this.context.getResources().getString(R.string.isRTL).equals("true")) {
            if (Build.VERSION.SDK_INT >= 17) {
                context.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi are checked, and a network that is still connecting counts as
        // available.
        NetworkInfo mobileNet = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mobileNet != null && mobileNet.isConnectedOrConnecting()
                || wifiNet != null && wifiNet.isConnectedOrConnecting();
    }

    public final void logout() {
        if (ApiConfig.loggedIn) {
            Activity c = ((Activity) context);
            // The remember flag is committed synchronously before anything else. The cleared
            // credentials below are written later by apply.
            preferencesEditor.putBoolean("rem", false);
            preferencesEditor.commit();
            ApiConfig.currentUser = new User("", "", "", "", "", "");
            ApiConfig.userId = "";
            preferencesEditor.putString("uid", "");
            preferencesEditor.putString("user", "");
            preferencesEditor.putString("pass", "");
            preferencesEditor.putString("fbtoken", "");
            preferencesEditor.apply();
            ApiConfig.loggedIn = false;
            Intent mainIntent = new Intent(this.context, LoginActivity.class);
            // Clearing the task removes every screen behind the login one, so Back cannot return
            // to the signed-in app.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.context.startActivity(mainIntent);
            c.finish();
            ((Activity) context).finish();
            Toast.makeText(this.context, context.getResources().getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            Intent i = new Intent(this.context, LoginActivity.class);
            // When the user is not logged in, the current screen stays on the stack and the login
            // screen gets the extra "from" set to "app".
            i.putExtra("from", "app");
            this.context.startActivity(i);
        }
    }
}
