package syledor.videostatus.activity;

import android.support.v4.app.aa;
import android.support.v4.app.au;
import android.support.v4.app.m;

import java.util.List;

final class FragmentListAdapter extends au {
    private List<m> fragments;

    public FragmentListAdapter(aa fm, List<m> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public final m a(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final int a() {
        return fragments.size();
    }
}
