/*
 * Lets a component supply a key-value map describing itself.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import java.util.Map;

public interface PageViewComponentInfo {
    Map<String, Object> obtainComponentInfo();
}
