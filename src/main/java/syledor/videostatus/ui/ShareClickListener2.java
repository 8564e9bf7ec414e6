package syledor.videostatus.ui;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

final class ShareClickListener2 implements android.view.View.OnClickListener {
    private FileViewHolder holder;

    ShareClickListener2(FileViewHolder fileviewholder, FileAdapter fileadapter)
    {
        holder = fileviewholder;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent("android.intent.action.SEND");
        String s = ((File)holder.adapter.files.get(holder.getAdapterPosition())).getAbsolutePath();
        intent.setType("video/*");
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(0x10000000);
        // A content:// Uri of the row's file from the app's FileProvider.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(holder.adapter.context, holder.adapter.context.getPackageName() + ".fileprovider", new File(s)));
        // The store link ends with this app's runtime package name, so it follows whatever package
        // the app is installed under.
        intent.putExtra("android.intent.extra.TEXT", (new StringBuilder("Video Song Status App In PlayStore: \nhttps://play.google.com/store/apps/details?id=")).append(holder.adapter.context.getPackageName()).toString());
        holder.adapter.fragment.startActivity(Intent.createChooser(intent, "share video via"));
    }
}
