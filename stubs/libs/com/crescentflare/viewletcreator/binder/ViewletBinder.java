// Stand-in for the crescentflare ViewletCreator library (not served by any registry), written
// from how this project calls it.
package com.crescentflare.viewletcreator.binder;

import android.view.View;

/**
 * Receives the views that carry a reference id ("refId") while a viewlet tree is built
 */
public interface ViewletBinder
{
    void onBind(String refId, View view);
}
