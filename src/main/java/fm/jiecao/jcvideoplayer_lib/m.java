package fm.jiecao.jcvideoplayer_lib;

import java.util.TimerTask;

public final class m extends TimerTask{
    final k a;

    public m(k player) {
        this.a = player;
    }

    @Override
    public final void run() {
        // Only states 2, 3 and 5 post work through a.k; every other state lets the tick pass.
        if (a.d == 2
                || a.d == 5
                || a.d == 3) {

            a.k.post(new n(this));
        }
    }
}
