package fm.jiecao.jcvideoplayer_lib;

import android.content.DialogInterface;

final class o implements DialogInterface.OnClickListener {
    private JCVideoPlayerStandard a;

    o(JCVideoPlayerStandard player) {
        this.a = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // k.b is a static field, so the flag set here outlives this dialog and this player.
        a.a();
        k.b = true;
    }
}
