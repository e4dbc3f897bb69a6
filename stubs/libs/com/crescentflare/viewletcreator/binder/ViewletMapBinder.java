// Stand-in for the crescentflare ViewletCreator library (not served by any registry), written
// from how this project calls it.
package com.crescentflare.viewletcreator.binder;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the bound views by reference id
 */
public class ViewletMapBinder implements ViewletBinder
{
    private final Map<String, View> boundViews = new HashMap<>();

    @Override
    public void onBind(String refId, View view)
    {
        boundViews.put(refId, view);
    }

    public View findByReference(String refId)
    {
        return boundViews.get(refId);
    }
}
