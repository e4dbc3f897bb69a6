/*
 * Callbacks for link clicks with component info, and for toggling swipe refresh with dependency
 * keys.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import java.util.List;
import java.util.Map;

public interface PageViewInteractionListener {

    void onLinkClick(String url, Map<String, Object> componentInfo);

    void onSwipeRefreshEnable(boolean enable, List<String> dependencyKeys);
}
