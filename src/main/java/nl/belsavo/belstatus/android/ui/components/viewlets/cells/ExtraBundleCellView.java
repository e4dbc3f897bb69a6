/*
 * A selectable list cell showing a label, an optional extra label and a checkmark that is visible
 * only while the cell is selected. The cell keeps its own selected flag. Every change to that flag
 * shows or hides the checkmark, either at once or with a scale animation. The viewlet reuses a
 * cell only when its label matches the model. Update then sets the link, both texts and the
 * selection without animation.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniReusableView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * A small view with a label, optional additional label and a checkmark image made specifically for the extra bundle cell
 */
@SuppressWarnings("unused")
public class ExtraBundleCellView extends LinearContainerView implements UniReusableView.AnimatingItemView
{
    // --
    // Definitions
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_extra_bundle_cell;

    // --
    // Viewlet construction
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public boolean canRecycle(View view, Map<String, Object> models)
        {
            if (view instanceof ExtraBundleCellView)
            {
                ExtraBundleCellView bundleCell = (ExtraBundleCellView)view;
                // Reuse needs the shown label to equal the model's label; a model without a label
                // gives null here, which never matches.
                return bundleCell.labelView.getText().equals(ViewletMapUtil.optionalString(models, "label", null));
            }
            return false;
        }

        @Override
        public View create(Context context)
        {
            return new ExtraBundleCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> models, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof ExtraBundleCellView)
            {
                ExtraBundleCellView bundleCell = (ExtraBundleCellView)view;
                bundleCell.setLink(ViewletMapUtil.optionalString(models, "link", null));
                bundleCell.setLabel(ViewletMapUtil.optionalString(models, "label", ""));
                bundleCell.setAdditional(ViewletMapUtil.optionalString(models, "additional", ""));
                // Set without animation, so rebinding a recycled cell does not animate its
                // checkmark.
                bundleCell.setSelected(ViewletMapUtil.optionalBoolean(models, "selected", false), false);
                ViewletUtil.applyGenericViewAttributes(view, models);
                return true;
            }
            return false;
        }
    };


    // --
    // Members
    // --

    @ViewletRef("extraBundleCellLabel")
    UniTextView labelView;

    @ViewletRef("extraBundleCellAdditional")
    UniTextView additionalView;

    @ViewletRef("extraBundleCellCheckmarkImage")
    UniImageView checkmarkImage;

    /**
     * The source of truth for isSelected and updateImage, kept apart from View's own selected
     * state.
     */
    private boolean selected;


    // --
    // Initialization
    // --

    public ExtraBundleCellView(Context context)
    {
        this(context, null);
    }

    public ExtraBundleCellView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public ExtraBundleCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public ExtraBundleCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    /**
     * Inflation binds the three ViewletRef fields first. The checkmark is then synced with the
     * unselected start state, hiding it if the layout shows it.
     */
    private void init(AttributeSet attrs)
    {
        // Inflate from XML
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE), null, new ViewletAnnotationBinder(this));

        // Update the image non-animated
        updateImage(false);
    }


    // --
    // Mark as selected
    // --

    @Override
    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public void setSelected(boolean flag)
    {
        setSelected(flag, false);
    }

    @Override
    public void setSelected(boolean value, boolean animated)
    {
        // The change is worked out before storing the flag. super.setSelected is still called
        // every time so View's selected state stays in step with the flag.
        boolean change = value != isSelected();
        selected = value;
        super.setSelected(value);
        if (change)
        {
            updateImage(animated);
        }
    }


    // --
    // Mark as enabled
    // --

    @Override
    public void setEnabled(boolean flag, boolean animated)
    {
        // The animated flag is ignored; enabling always happens at once.
        setEnabled(flag);
    }


    // --
    // Set data
    // --

    /**
     * Set the label
     */
    public void setLabel(String label)
    {
        // Null becomes an empty label; this text is also the key for canRecycle and component
        // info.
        if (label != null)
        {
            labelView.setText(label);
        }
        else
        {
            labelView.setText("");
        }
    }

    /**
     * Set the additional label
     */
    public void setAdditional(String additional)
    {
        if (additional != null)
        {
            additionalView.setText(additional);
        }
        else
        {
            additionalView.setText("");
        }
        // Hidden for both null and empty text, so no empty gap is left in the row.
        additionalView.setVisibility(TextUtils.isEmpty(additional) ? View.GONE : View.VISIBLE);
    }


    // --
    // Component helpers
    // --

    private void updateImage(boolean animated)
    {
        // Compares the wanted state with what is on screen, so nothing happens when they already
        // match, for example selected with the checkmark already visible.
        boolean visible = (checkmarkImage.getVisibility() == View.VISIBLE);
        if (selected != visible)
        {
            if (animated)
            {
                // Made visible first so both growing and shrinking can be seen. Selecting scales
                // from 0 to 1 and deselecting from 1 to 0, over 200 ms.
                checkmarkImage.setVisibility(View.VISIBLE);
                checkmarkImage.setScaleX(selected ? 0.0f : 1.0f);
                checkmarkImage.setScaleY(selected ? 0.0f : 1.0f);
                checkmarkImage.animate().setListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        // Resets the scale and sets the final visibility from selected as it is
                        // when the animation ends. A toggle made during the animation therefore
                        // settles on the latest flag; cancel runs the same code.
                        checkmarkImage.setScaleX(1.0f);
                        checkmarkImage.setScaleY(1.0f);
                        checkmarkImage.setVisibility(selected ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {
                        onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {
                    }
                }).scaleX(selected ? 1.0f : 0.0f).scaleY(selected ? 1.0f : 0.0f).setDuration(200);
            }
            else
            {
                // Without animation the visibility is switched directly and the scale is left as
                // it is.
                checkmarkImage.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Component info
     */
    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // Set table cell as component including some additional fields
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        if (!TextUtils.isEmpty(labelView.getText()))
        {
            componentInfo.put("label", labelView.getText());
            // The same text is given under both "label" and "actionLabel", and only when the label
            // is not empty.
            componentInfo.put("actionLabel", labelView.getText());
        }
        return componentInfo;
    }
}
