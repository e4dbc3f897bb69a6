// Stand-in for the crescentflare ViewletCreator library (not served by any registry), written
// from how this project calls it.
package com.crescentflare.viewletcreator.utility;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Resolves "$name" colors to the app's color resources of that name
 */
public class ViewletResourceColorLookup implements ViewletMapUtil.ColorLookup
{
    private final Context context;

    public ViewletResourceColorLookup(Context context)
    {
        this.context = context;
    }

    @Override
    public Integer getColor(String name)
    {
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return id != 0 ? ContextCompat.getColor(context, id) : null;
    }
}
