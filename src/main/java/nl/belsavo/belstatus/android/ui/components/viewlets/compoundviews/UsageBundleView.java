/*
 * Shows a usage bundle either as a progress frame, with bar, label, value and extra texts, or as a
 * simple frame with a label and description. Which one shows is decided by alpha: progress above
 * zero shows the progress frame, zero or below shows the simple frame. Switching between them can
 * cross-fade. The viewlet update applies every attribute and sets progress last, after
 * autoAnimation, so the stored flag decides whether that call animates. If the view has no size
 * yet, an animated setProgress retries through a Handler up to four times, counted in
 * recursionSafety. An optional background image and an action button complete the view; the button
 * forwards its stored link to the interaction listener.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.CorrelatedProgressBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.ImageViewlet;

/**
 * A usage bundle progress view
 */
public class UsageBundleView extends FrameContainerView
{
    //---
    // Constants
    //---

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new UsageBundleView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup root, ViewletBinder viewletBinder)
        {
            if (view instanceof UsageBundleView)
            {
                UsageBundleView bundleView = (UsageBundleView)view;
                bundleView.setAutoAnimation(ViewletMapUtil.optionalBoolean(attributes, "autoAnimation", false));
                bundleView.setLabel(ViewletMapUtil.optionalString(attributes, "label", ""));
                bundleView.setValue(ViewletMapUtil.optionalString(attributes, "value", ""));
                bundleView.setExtra(ViewletMapUtil.optionalString(attributes, "extra", ""));
                bundleView.setSimpleLabel(ViewletMapUtil.optionalString(attributes, "simpleLabel", ""));
                bundleView.setSimpleDescription(ViewletMapUtil.optionalString(attributes, "simpleDescription", ""));
                bundleView.setButtonText(ViewletMapUtil.optionalString(attributes, "actionText", ""));
                bundleView.setLink(ViewletMapUtil.optionalString(attributes, "actionLink", null));
                String background = ViewletMapUtil.optionalString(attributes, "backgroundImage", "");
                // An empty value makes the image INVISIBLE rather than GONE, so it still takes its
                // place in the layout; an image is only loaded for a non-empty value.
                bundleView.backgroundImage.setVisibility(background.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (background.length() > 0)
                {
                    ImageViewlet.applyImageUri(bundleView.backgroundImage, background);
                }
                bundleView.setStart(ViewletMapUtil.optionalString(attributes, "start", ""));
                bundleView.setEnd(ViewletMapUtil.optionalString(attributes, "end", ""));
                // remainingProgress defaults to -1.0 when absent and is passed on unchanged to the
                // progress bar.
                bundleView.setRemaining(ViewletMapUtil.optionalFloat(attributes, "remainingProgress", -1.0f), ViewletMapUtil.optionalString(attributes, "remainingText", ""));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                float progress = ViewletMapUtil.optionalFloat(attributes, "progress", 0.0f);
                // This runs after setAutoAnimation above, so the single-argument setProgress uses
                // the flag from this same attribute map.
                bundleView.setProgress(progress);
                if (root instanceof PageViewInteractionListener)
                {
                    bundleView.setInteractionListener((PageViewInteractionListener)root);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            if (view instanceof UsageBundleView)
            {
                // Reuse only happens when the current label text equals the label attribute. A
                // reused view keeps its bar amount, so an animated update starts from that old
                // value.
                return ((UsageBundleView)view).progressLabel.getText().equals(ViewletMapUtil.optionalString(attributes, "label", null));
            }
            return false;
        }
    };


    //---
    // Members
    //---

    @ViewletRef("usageBundleBackgroundImage") UniImageView backgroundImage;
    @ViewletRef("usageBundleProgressBar") CorrelatedProgressBarView progressBar;
    @ViewletRef("usageBundleProgressFrame") View progressFrame;
    @ViewletRef("usageBundleProgressLabel") TextView progressLabel;
    @ViewletRef("usageBundleProgressValue") TextView progressValue;
    @ViewletRef("usageBundleProgressExtra") TextView progressExtra;
    @ViewletRef("usageBundleSimpleFrame") View simpleFrame;
    @ViewletRef("usageBundleSimpleLabel") TextView simpleLabel;
    @ViewletRef("usageBundleSimpleDescription") TextView simpleDescription;
    @ViewletRef("usageBundleActionButton") TextView actionButton;

    /**
     * Read by setProgress(float); only changed through setAutoAnimation.
     */
    private boolean autoAnimation;
    /**
     * Read when the button is clicked, so setLink takes effect without rebinding the click
     * listener.
     */
    private String link;

    /**
     * Counts deferred setProgress retries while the view has no size; it is reset to 0 whenever
     * progress is finally applied.
     */
    private int recursionSafety;


    //---
    // Initialization
    //---

    public UsageBundleView(Context context)
    {
        this(context, null);
    }

    public UsageBundleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public UsageBundleView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public UsageBundleView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Fills every ViewletRef field; the progress bar and action button are used right after,
        // so this must come first.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.viewlet_usage_bundle), null, new ViewletAnnotationBinder(this));
        progressBar.setColorizeBefore(0.2f);
        actionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onActionButtonClick();
            }
        });
    }


    //---
    // Set auto animation
    //---

    public void setAutoAnimation(boolean enabled)
    {
        autoAnimation = enabled;
    }


    //---
    // Check for progress change and show panels
    //---

    public void setProgress(final float progress)
    {
        setProgress(progress, autoAnimation);
    }

    public void setProgress(final float progress, boolean optionalAnimation)
    {
        boolean showAnimation = optionalAnimation;
        // Without a width and height the view is not laid out, so animating would run unseen; the
        // value is applied directly or retried instead.
        if (getWidth() == 0 || getHeight() == 0)
        {
            showAnimation = false;
        }
        // Both frames are made visible; from here on, only their alpha decides which one can be
        // seen.
        progressFrame.setVisibility(View.VISIBLE);
        simpleFrame.setVisibility(View.VISIBLE);
        if (showAnimation)
        {
            recursionSafety = 0;
            // When going from a positive amount to zero or below, the bar is set first. Both
            // frames then cross-fade over 500 ms after a 400 ms delay. For example, going from 0.6
            // to 0, the progress frame fades from 1 to 0 between 400 and 900 ms.
            if (progressBar.getAmount() > 0.0f && progress <= 0.0f)
            {
                progressBar.setAmount(progress, true, 0);
                progressFrame.setAlpha(1.0f);
                progressFrame.animate().alpha(0.0f).setDuration(500).setStartDelay(400);
                simpleFrame.setAlpha(0.0f);
                simpleFrame.animate().alpha(1.0f).setDuration(500).setStartDelay(400);
            }
            else if (progressBar.getAmount() <= 0.0f && progress > 0.0f)
            {
                progressFrame.setAlpha(0.0f);
                progressFrame.animate().alpha(1.0f).setDuration(500);
                simpleFrame.setAlpha(1.0f);
                simpleFrame.animate().alpha(0.0f).setDuration(500);
                progressBar.setAmount(progress, true, 500);
            }
            else
            {
                // The value stays on the same side of zero, so only the bar changes and the frame
                // alphas are left as they are.
                progressBar.setAmount(progress, true, 0);
            }
        }
        else if (optionalAnimation && recursionSafety < 4)
        {
            // Not laid out yet: retry a limited number of times once the view may have a size
            recursionSafety++;
            // While waiting for a size, the bar is shown full with the progress frame visible. The
            // posted task has a 0 ms delay, so it runs after the current message, and it asks for
            // animation only if the view has a size by then. After four unsized retries, the
            // counter is at 4 and the next call falls through to the plain branch.
            progressBar.setAmount(1.0f);
            progressFrame.setAlpha(1.0f);
            simpleFrame.setAlpha(0.0f);
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    setProgress(progress, getWidth() != 0 && getHeight() != 0);
                }
            }, 0);
        }
        else
        {
            // In the plain branch, for example, progress 0.0 gives progress-frame alpha 0 and
            // simple-frame alpha 1, while 0.3 gives the reverse.
            recursionSafety = 0;
            progressBar.setAmount(progress);
            progressFrame.setAlpha(progress > 0.0f ? 1.0f : 0.0f);
            simpleFrame.setAlpha(progress <= 0.0f ? 1.0f : 0.0f);
        }
    }

    public void setRemaining(float progress, String text)
    {
        // The progress value and text are passed unchanged to the bar's correlation.
        progressBar.setCorrelation(progress, text);
    }


    //---
    // Setters
    //---

    public void setLabel(String text)
    {
        // Null becomes empty text; unlike the setters below, the label is never hidden.
        if (text != null)
        {
            progressLabel.setText(text);
        }
        else
        {
            progressLabel.setText("");
        }
    }

    public void setValue(String text)
    {
        if (text != null)
        {
            progressValue.setText(text);
        }
        else
        {
            progressValue.setText("");
        }
        // TextUtils.isEmpty treats null and "" alike, so either value removes the view from layout
        // with GONE.
        progressValue.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setExtra(String text)
    {
        if (text != null)
        {
            progressExtra.setText(text);
        }
        else
        {
            progressExtra.setText("");
        }
        progressExtra.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setSimpleLabel(String text)
    {
        if (text != null)
        {
            simpleLabel.setText(text);
        }
        else
        {
            simpleLabel.setText("");
        }
        simpleLabel.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setSimpleDescription(String text)
    {
        if (text != null)
        {
            simpleDescription.setText(text);
        }
        else
        {
            simpleDescription.setText("");
        }
        simpleDescription.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setStart(String text)
    {
        // Null is passed to the bar as "".
        if (text != null)
        {
            progressBar.setStartIndicator(text);
        }
        else
        {
            progressBar.setStartIndicator("");
        }
    }

    public void setEnd(String text)
    {
        if (text != null)
        {
            progressBar.setEndIndicator(text);
        }
        else
        {
            progressBar.setEndIndicator("");
        }
    }

    @Override
    public void setLink(String linkUrl)
    {
        // Null turns off click forwarding in onActionButtonClick.
        link = linkUrl;
    }

    public void setButtonText(String text)
    {
        if (text != null)
        {
            actionButton.setText(text);
        }
        else
        {
            actionButton.setText("");
        }
        // With no text, the button is GONE, so it cannot be clicked at all.
        actionButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setBackgroundImageResource(int resourceId)
    {
        // Only positive resource ids load an image; 0 or less hides the view and leaves the
        // previous image set on it.
        if (resourceId > 0)
        {
            backgroundImage.setImageResource(resourceId);
        }
        backgroundImage.setVisibility(resourceId > 0 ? VISIBLE : INVISIBLE);
    }

    private void onActionButtonClick()
    {
        // Forwards only when a listener is set, what it holds is non-null, and a link is stored;
        // the component info is built at click time.
        if (interactionListener != null && interactionListener.get() != null && link != null)
        {
            interactionListener.get().onLinkClick(link, this.obtainComponentInfo());
        }
    }


    //---
    // Override: Provide component info
    //---

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // The view is always present; label comes from the progress label and actionLabel from the
        // button text, each only when non-empty.
        Map<String, Object> info = new HashMap<>();
        info.put("view", this);
        if (!TextUtils.isEmpty(this.progressLabel.getText()))
        {
            info.put("label", this.progressLabel.getText());
        }
        if (!TextUtils.isEmpty(this.actionButton.getText()))
        {
            info.put("actionLabel", this.actionButton.getText());
        }
        return info;
    }
}
