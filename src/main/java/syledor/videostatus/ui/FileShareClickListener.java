package syledor.videostatus.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class FileShareClickListener implements android.view.View.OnClickListener {
    /**
     * The FileAdapter constructor argument is not kept; the adapter is reached through
     * holder.adapter instead.
     */
    private FileViewHolder holder;

    FileShareClickListener(FileViewHolder fileviewholder, FileAdapter fileadapter)
    {
        holder = fileviewholder;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent("android.intent.action.SEND");
        // The position is read at click time, so the file follows the row's current place. A row
        // without a position gives NO_POSITION, -1, which get() rejects with an exception.
        String s = ((File)holder.adapter.files.get(holder.getAdapterPosition())).getAbsolutePath();
        intent.setType("video/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A file:// Uri of the row's file, as OpenFileClickListener builds it.
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(s)));
        // The store link ends with this app's runtime package name, so it follows whatever package
        // the app is installed under.
        intent.putExtra("android.intent.extra.TEXT", (new StringBuilder("Video Song Status App In PlayStore: \nhttps://play.google.com/store/apps/details?id=")).append(holder.adapter.context.getPackageName()).toString());
        // Fragment.startActivity needs the fragment attached to an activity at click time.
        holder.adapter.fragment.startActivity(Intent.createChooser(intent, "share video via"));
    }
}
