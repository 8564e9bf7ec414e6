/*
 * Validates the upload form when the upload button is pressed and then starts an UploadTask.
 * Without a login it calls appUtils.logout(), and when offline it shows a toast. A missing
 * thumbnail blocks every upload. For non-local sources, the URL, title and duration must all be
 * non-blank.
 */
package syledor.videostatus.activity;

import android.view.View;
import android.widget.Toast;

import syledor.videostatus.utils.ApiConfig;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class UploadClickListener implements View.OnClickListener {
    private ActivityUpload activity;

    UploadClickListener(ActivityUpload activityUpload) {
        this.activity = activityUpload;
    }

    @Override
    public final void onClick(View v) {
        if (ApiConfig.loggedIn) {
            if (this.activity.appUtils.isNetworkAvailable()) {
                if (this.activity.imagePath.equals("")) {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.select_thumb), Toast.LENGTH_SHORT).show();
                } else {
                    // Setting submitted to false makes UploadTask's background step call the
                    // activity's uploadFile with the thumbnail path.
                    this.activity.submitted = false;
                    if (this.activity.sourceType.equals("local")) {
                        // Local sources skip the text-field checks here; FileUploadTask sends the
                        // video file itself afterwards.
                        UploadTask uploadTask = new UploadTask(this.activity);
                        String[] strArr = new String[1];
                        strArr[0] = this.activity.imagePath;
                        uploadTask.execute(strArr);
                    } else if (this.activity.urlEdit.getText().toString().trim().isEmpty() || this.activity.titleEdit.getText().toString().trim().isEmpty() || this.activity.durationEdit.getText().toString().trim().isEmpty()) {
                        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.fill_details), Toast.LENGTH_SHORT).show();
                    } else {
                        new UploadTask(this.activity).execute(new String[]{this.activity.imagePath});
                    }
                }
                return;
            }
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.appUtils.logout();
    }
}
