package fm.jiecao.jcvideoplayer_lib;

final class n implements Runnable {
    private m a;

    n(m task) {
        this.a = task;
    }

    @Override
    public final void run() {
        // Calls h() on the player held by the task that posted this.
        a.a.h();
    }
}
