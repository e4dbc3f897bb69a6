/*
 * Fragment that only inflates the fragment_empty layout through its annotation; its after-views
 * hook does nothing.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.support.v4.app.Fragment;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_empty)
public class EmptyFragment extends Fragment {

    @AfterViews
    protected void init() { }

}
