// Stand-in for the crescentflare ViewletCreator library (not served by any registry), written
// from how this project calls it.
package com.crescentflare.viewletcreator.utility;

import android.content.Context;

/**
 * Resolves "$name" dimensions to the app's dimension resources of that name, in pixels
 */
public class ViewletResourceDimensionLookup implements ViewletMapUtil.DimensionLookup
{
    private final Context context;

    public ViewletResourceDimensionLookup(Context context)
    {
        this.context = context;
    }

    @Override
    public Integer getDimension(String name)
    {
        int id = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
        return id != 0 ? context.getResources().getDimensionPixelSize(id) : null;
    }
}
