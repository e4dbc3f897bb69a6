package nl.belsavo.belstatus.android.ui.fragment;

import android.support.v4.app.Fragment;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.EFragment;

/**
 * Drawer page about the app: its name
 */
@EFragment(R.layout.fragment_about_app)
public class AboutAppFragment extends Fragment {
}
