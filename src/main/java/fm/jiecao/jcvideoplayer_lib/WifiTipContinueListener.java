/*
 * The continue button of the Wi-Fi tip dialog: it closes the dialog, starts this player's video
 * and then marks the tip as shown.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.DialogInterface;

final class WifiTipContinueListener implements DialogInterface.OnClickListener {
    private JCVideoPlayerStandard player;

    WifiTipContinueListener(JCVideoPlayerStandard player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // WIFI_TIP_DIALOG_SHOWED is a static field, so the flag set here outlives this dialog and this player.
        player.startVideo();
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
    }
}
