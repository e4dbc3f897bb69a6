/*
 * Shows add-on bundles in a list, one row per add-on with its name and description, and maps a set
 * of selected list positions back to the add-on codes. The caller passes the selected positions,
 * and each one still inside the list yields the matching add-on's code.
 */
package nl.belsavo.belstatus.android.ui.adapter.bundles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.bundles.Addon;

public class ExtraBundleAdapter extends ArrayAdapter<Addon> {

    private final LayoutInflater inflater;

    /**
     * Both constructors give the row layout and name field to the base adapter and keep an
     * inflater, which getView uses to build rows itself.
     */
    public ExtraBundleAdapter(Context context, Addon[] objects) {
        super(context, R.layout.view_extra_bundle, R.id.extra_bundle_name, objects);

        inflater = LayoutInflater.from(context);

    }
    public ExtraBundleAdapter(Context context,  List<Addon>  objects){
        super(context, R.layout.view_extra_bundle, R.id.extra_bundle_name, objects);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Row ids come from the inherited getItemId, which returns the position.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only a missing one is inflated; attachToRoot is
        // false because the list view attaches the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_extra_bundle, parent, false);
        }


        TextView title = (TextView) convertView.findViewById(R.id.extra_bundle_name);

        TextView description = (TextView) convertView.findViewById(R.id.extra_bundle_description);

        Addon addon = getItem(position);
        title.setText(addon.getName());

        description.setText(addon.getDescription());

        return convertView;
    }
    public String[] getIdsFromSelection(long[] selection) {
        List<String> ids =new ArrayList<>();
        for(long selectedPosition : selection){
            // Positions at or past getCount are skipped; e.g. with three add-ons, a selection of
            // {0, 2, 5} yields the codes of items 0 and 2 only.
            if(selectedPosition < getCount()){
                Addon addon = getItem((int) selectedPosition);
                ids.add(addon.getCode());
            }
        }
        return ids.toArray(new String[ids.size()]);
    }
}
