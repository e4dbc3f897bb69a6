/*
 * Header that shows a centered image above a title, both given to bind as resource ids.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Header view showing an image and a title.
 */
@EViewGroup(R.layout.view_extra_bundle_header)
public class ExtraBundleHeader extends LinearLayout {

    @ViewById
    ImageView extraBundleImage;

    @ViewById
    TextView extraBundleTitle;


    public ExtraBundleHeader(Context context) {
        // Views are not yet available here; the annotation wiring fills extraBundleImage and
        // extraBundleTitle before bind can be used.
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Both arguments are resource ids. setText(int) looks up a string resource, so a number that
     * is not a string id throws Resources.NotFoundException.
     */
    public void bind(int resID, int title) {
        extraBundleImage.setImageResource(resID);
        extraBundleTitle.setText(title);

    }
}
