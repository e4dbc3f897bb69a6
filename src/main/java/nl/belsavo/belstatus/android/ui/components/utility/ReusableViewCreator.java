package nl.belsavo.belstatus.android.ui.components.utility;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Reusable view creator: allows a lazy loading component to re-use views
 * It does so by providing general view information and creating the view(s) needed.
 */
public interface ReusableViewCreator {

    // ---------------------------------------------------------------------------------------------
    // Enumeration
    // ---------------------------------------------------------------------------------------------

    enum SwipableAction {
        Unknown,
        Delete
    }


    // ---------------------------------------------------------------------------------------------
    // Interface: views, dividers and selection
    // ---------------------------------------------------------------------------------------------

    // View type related
    @SuppressWarnings("SameReturnValue")
    boolean viewTypeSwipeable(int viewType);

    // View type and content creation
    int getViewType(int index);
    /**
     * Indices passed to the other methods range from 0 to getViewCount() minus 1.
     */
    int getViewCount();
    View createView(Context context, int viewType);
    /**
     * Fills a view made by createView for the given index, which may be a reused view.
     */
    void updateView(Context context, int index, View view);

    // Special action: linking
    boolean linkCustomInteraction(PageViewInteractionListener interactionListener, int index, View view);

    // Dividers
    int getDividerColor(Context context, int index, int nextViewType);

    // Selection
    int getSelectedBackgroundColor(Context context, int index, int viewType);
    /**
     * Selection is grouped by getSelectionGroup; requiresSelectedItems refers to other items by
     * getIdentifier.
     */
    boolean groupRequiresSelection(int index);
    int getSelectionGroup(int index);
    boolean isInitiallySelected(int index);
    String getIdentifier(int index);
    List<String> requiresSelectedItems(int index);


    // ---------------------------------------------------------------------------------------------
    // Interface: links, indentation and swipe actions
    // ---------------------------------------------------------------------------------------------

    String getViewLink(int index, boolean swipe);
    int getIndentMargin(int index);
    Map<SwipableAction, String> getSwipeableActionLinks(int index);
}
