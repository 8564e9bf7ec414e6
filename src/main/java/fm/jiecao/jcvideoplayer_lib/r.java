package fm.jiecao.jcvideoplayer_lib;

import android.view.View;

final class r implements Runnable {
    private q a;

    r(q task) {
        this.a = task;
    }

    @Override
    public final void run() {
        a.a.j.setVisibility(View.INVISIBLE);
        a.a.i.setVisibility(View.INVISIBLE);
        a.a.g_3.setVisibility(View.INVISIBLE);
        if (a.a.e != 3)
            a.a.o.setVisibility(View.VISIBLE);
    }
}
