package syledor.videostatus.fragment;

import android.support.v4.app.Fragment;

// The settings page; the main screen creates it without adding it to its pages
public class SettingsFragment extends Fragment {
}
