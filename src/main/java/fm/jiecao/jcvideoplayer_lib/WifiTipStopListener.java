/*
 * The stop button of the Wi-Fi tip dialog closes the dialog and never starts the player's video.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.DialogInterface;

final class WifiTipStopListener implements DialogInterface.OnClickListener {
    /**
     * The player argument is not kept. A click only dismisses the dialog.
     */
    WifiTipStopListener(JCVideoPlayerStandard player) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
