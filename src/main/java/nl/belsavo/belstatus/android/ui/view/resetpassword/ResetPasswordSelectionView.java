/*
 * A reset-method choice page: it inflates its layout from page storage and binds a selection
 * container and a loading overlay. Callers rebuild the list with clearSelectionCells and
 * addSelectionCell, one cell per method id, optionally preselect one by id, and read the chosen id
 * back with getSelectedId.
 */
package nl.belsavo.belstatus.android.ui.view.resetpassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SelectableCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.SelectionContainerView;
import nl.belsavo.belstatus.android.utility.PageStorage;

public class ResetPasswordSelectionView extends FrameContainerView {

    @ViewletRef("resetPasswordSelectionPageContainer")
    private SelectionContainerView selectionContainerView;

    @ViewletRef("resetPasswordSelectionPageValidateContainer")
    private View loadingView;

    public ResetPasswordSelectionView(Context context) {
        this(context, null);
    }

    public ResetPasswordSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public ResetPasswordSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public ResetPasswordSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    /**
     * The binder assigns both ViewletRef fields here, so the methods below need this inflate to
     * have run.
     */
    private void init(AttributeSet attrs) {
        //Inflate layout and apply annotation binder to apply elements
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("login/reset_password/method", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }

    /**
     * Selects the cell that was added under this id.
     */
    public void setSelectedCell(String id) {
        selectionContainerView.setSelectedItem(id, false);
    }

    /**
     * Clears the item views of the container so the list can be rebuilt with addSelectionCell.
     */
    public void clearSelectionCells() {
        selectionContainerView.removeAllItemViews();
    }

    /**
     * Each cell shows only its label. Additional text and value are cleared, and the cell starts
     * unselected. The id is handed to the container together with the view.
     */
    public void addSelectionCell(String id, String label) {
        SelectableCellView view = new SelectableCellView(getContext());
        view.setLabel(label);
        view.setAdditional(null);
        view.setValue(null);
        view.setSelected(false);
        selectionContainerView.addItemView(view, true, 0, id);
    }

    /**
     * Returns the selected item as reported by the container.
     */
    public String getSelectedId() {
        return selectionContainerView.getSelectedItem();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no space.
     */
    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
