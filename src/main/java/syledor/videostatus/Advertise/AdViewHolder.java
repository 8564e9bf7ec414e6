/*
 * Holds the title, image and download button views of one ad row, looked up once so AdListAdapter
 * can bind them on each reuse.
 */
package syledor.videostatus.Advertise;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    TextView appName;
    ImageView thumbnail;
    Button downloadButton;

    public AdViewHolder(AdListAdapter adListAdapter, View itemView) {
        super(itemView);
        appName = (TextView) itemView.findViewById(R.id.app_name);
        thumbnail = (ImageView) itemView.findViewById(R.id.img_view);
        // A TextView runs a marquee only while selected, so this lets a long name scroll if the
        // layout enables marquee ellipsizing.
        appName.setSelected(true);

        downloadButton = (Button) itemView.findViewById(R.id.downloadbtn);

        com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }
}
