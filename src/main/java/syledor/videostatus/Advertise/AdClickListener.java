/*
 * Opens the link of the ad at one row position when that row's download button is tapped. The URL
 * is read from the adapter's adItems list at click time. It is started as a view intent through
 * the adapter's context, and if no activity can handle it, the same intent is offered again
 * through a system chooser.
 */
package syledor.videostatus.Advertise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AdClickListener implements View.OnClickListener {
    private AdListAdapter adapter;
    private int position;

    AdClickListener(AdListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The position was captured when the row was bound, so this lookup uses whatever item
            // sits at that index in adItems when the tap happens.
            Intent downloadIntent = new Intent("android.intent.action.VIEW", Uri.parse(adapter.adItems.get(position).getLinkUrl()));
            downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(downloadIntent);
        } catch (ActivityNotFoundException e1) {
            Intent openInBrowser = new Intent("android.intent.action.VIEW", Uri.parse(adapter.adItems.get(position).getLinkUrl()));
            openInBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // required when starting from Application
            adapter.context.startActivity(Intent.createChooser(openInBrowser, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
