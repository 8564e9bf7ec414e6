/*
 * Maps the upload screen's source spinner to a sourceType string and switches the input layouts.
 * The local choice shows the local-file controls, and every other choice shows the URL field.
 * UploadClickListener and UploadTask later branch on whether sourceType equals "local".
 */
package syledor.videostatus.activity;

import android.view.View;
import android.widget.AdapterView;

final class SourceSelectedListener implements AdapterView.OnItemSelectedListener {
    private ActivityUpload activity;

    SourceSelectedListener(ActivityUpload activityUpload) {
        this.activity = activityUpload;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // Position 0 is local, 1 server_url, 2 youtube, 3 vimeo and 4 dailymotion. Any other
        // position leaves sourceType and both layouts unchanged.
        switch (pos) {
            case 0:
                this.activity.sourceType = "local";
                this.activity.urlLayout.setVisibility(View.GONE);
                this.activity.localLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.activity.sourceType = "server_url";
                this.activity.urlLayout.setVisibility(View.VISIBLE);
                this.activity.localLayout.setVisibility(View.GONE);
                return;
            case 2:
                this.activity.sourceType = "youtube";
                this.activity.urlLayout.setVisibility(View.VISIBLE);
                this.activity.localLayout.setVisibility(View.GONE);
                return;
            case 3:
                this.activity.sourceType = "vimeo";
                this.activity.urlLayout.setVisibility(View.VISIBLE);
                this.activity.localLayout.setVisibility(View.GONE);
                return;
            case 4:
                this.activity.sourceType = "dailymotion";
                this.activity.urlLayout.setVisibility(View.VISIBLE);
                this.activity.localLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
