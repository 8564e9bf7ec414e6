/*
 * Logs the index of the pressed rate-prompt button under MainActivity.TAG and does nothing else;
 * the MainActivity argument is not kept.
 */
package syledor.videostatus.activity;

import android.util.Log;

import hotchemi.android.rate.OnClickButtonListener;

// Hears which button of the rate prompt was pressed
final class BottomNavListener implements OnClickButtonListener {

    BottomNavListener(MainActivity activity) {
    }

    @Override
    public final void onClickButton(int which) {
        Log.d(MainActivity.TAG, Integer.toString(which));
    }
}
