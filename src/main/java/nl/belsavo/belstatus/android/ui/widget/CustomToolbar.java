/*
 * A toolbar view, inflated from a layout, with a back button, two optional image buttons, a text
 * button and a title held in two text views. Setters toggle each button's visibility and enabled
 * look, and attach click listeners to the highlight views that receive touches for the image
 * buttons. setStyle picks the background and one foreground color for the title, the back icon and
 * the highlight backgrounds. After each layout pass, onLayout checks whether the overlay title
 * intersects any visible button. If it does, the overlay title fades out and the between title
 * fades in; both title views always carry the same text.
 */
package nl.belsavo.belstatus.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;

public class CustomToolbar extends FrameLayout {

    /**
     * Default uses the primary background with inverted text, and Inverted uses the inverted
     * background with primary text. The two transparent styles keep the matching foreground colors
     * but draw no background.
     */
    public enum Style {
        Default,
        Inverted,
        Transparent,
        TransparentInverted;
    }

    private View backButton;
    private ImageView backButtonImage;

    private View actionButton;
    private View actionButtonHighlight;
    private ImageView actionButtonImage;

    private TextView actionTextButton;

    private View extraButton;
    private View extraButtonHighlight;
    private ImageView extraButtonImage;

    private View secondExtraButton;
    private View secondExtraButtonHighlight;
    private ImageView secondExtraButtonImage;

    private TextView overlayTitleView;
    private TextView betweenTitleView;

    private boolean disableOverlayTitle = false;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    /**
     * The style arguments are not used; construction is the same as for the two-argument
     * constructor.
     */
    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_toolbar, this, true);

        this.backButton = findViewById(R.id.view_custom_toolbar_back_button);
        this.backButtonImage = (ImageView)findViewById(R.id.view_custom_toolbar_back_button_image);

        this.actionButton = findViewById(R.id.view_custom_toolbar_action_button);
        this.actionButtonHighlight = findViewById(R.id.view_custom_toolbar_action_button_highlight);
        this.actionButtonImage = (ImageView)findViewById(R.id.view_custom_toolbar_action_button_image);

        this.actionTextButton = (TextView)findViewById(R.id.view_custom_toolbar_text_button);

        this.extraButton = findViewById(R.id.view_custom_toolbar_extra_button);
        this.extraButtonHighlight = findViewById(R.id.view_custom_toolbar_extra_button_highlight);
        this.extraButtonImage = (ImageView)findViewById(R.id.view_custom_toolbar_extra_button_image);

        this.secondExtraButton = findViewById(R.id.view_custom_toolbar_second_extra_button);
        this.secondExtraButtonHighlight = findViewById(R.id.view_custom_toolbar_second_extra_button_highlight);
        this.secondExtraButtonImage = (ImageView)findViewById(R.id.view_custom_toolbar_second_extra_button_image);

        this.overlayTitleView = (TextView)findViewById(R.id.view_custom_toolbar_title_overlay);
        this.betweenTitleView = (TextView)findViewById(R.id.view_custom_toolbar_title_between);

        this.overlayTitleView.setTypeface(FontTable.instance.getTypeface("titleBold"));
        this.betweenTitleView.setTypeface(FontTable.instance.getTypeface("titleBold"));
        this.actionTextButton.setTypeface(FontTable.instance.getTypeface("titleBold"));

        // Applying Default here gives every new toolbar a background and foreground colors before
        // any caller sets a style.
        setStyle(Style.Default);
    }

    /**
     * Disable the overlay title mode, so the title is always shown in between the icons instead of
     * switching between the overlay and the between title mode depending on overlap with the icons.
     * @param disableOverlayTitle true to always show the between title
     */
    public void setDisableOverlayTitle(boolean disableOverlayTitle) {
        // Only onLayout reads this flag, and this setter does not request a layout, so the change
        // shows at the next layout pass.
        this.disableOverlayTitle = disableOverlayTitle;
    }

    public void setBackButtonEnabled(boolean enabled) {
        this.backButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * A resource id of 0 or less hides the button, and any positive id sets the image and shows
     * it. Hiding uses GONE, so onLayout then skips this button in its overlap check.
     */
    public void setActionButton(int resource) {
        if (resource > 0) {
            this.actionButtonImage.setImageResource(resource);
            this.actionButton.setVisibility(View.VISIBLE);
        } else {
            this.actionButton.setVisibility(View.GONE);
        }

    }

    /**
     * Null and empty text both hide the text button; any other text is set and shown.
     */
    public void setActionTextButton(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.actionTextButton.setText(text);
            this.actionTextButton.setVisibility(View.VISIBLE);
        } else {
            this.actionTextButton.setVisibility(View.GONE);
        }
    }

    public void setExtraButton(int resource) {
        if (resource > 0) {
            this.extraButtonImage.setImageResource(resource);
            this.extraButton.setVisibility(View.VISIBLE);
        } else {
            this.extraButton.setVisibility(View.GONE);
        }
    }

    public void setSecondExtraButton(int resource) {
        if (resource > 0) {
            this.secondExtraButtonImage.setImageResource(resource);
            this.secondExtraButton.setVisibility(View.VISIBLE);
        } else {
            this.secondExtraButton.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling only dims the image to half opacity and makes the highlight view unclickable,
     * while its listener stays attached. Order matters: setActionButtonListener calls
     * setOnClickListener, which makes the highlight clickable again, so disable the button after
     * attaching a listener. The same holds for both extra buttons.
     */
    public void setActionButtonEnabled(boolean enabled) {
        this.actionButtonImage.setAlpha(enabled ? 1.0f : 0.5f);
        this.actionButtonHighlight.setClickable(enabled);
    }

    /**
     * Unlike the image buttons, the text button is disabled through setEnabled and keeps its full
     * alpha.
     */
    public void setActionTextButtonEnabled(boolean enabled) {
        this.actionTextButton.setEnabled(enabled);
    }

    public void setExtraButtonEnabled(boolean enabled) {
        this.extraButtonImage.setAlpha(enabled ? 1.0f : 0.5f);
        this.extraButtonHighlight.setClickable(enabled);
    }

    public void setSecondExtraButtonEnabled(boolean enabled) {
        this.secondExtraButtonImage.setAlpha(enabled ? 1.0f : 0.5f);
        this.secondExtraButtonHighlight.setClickable(enabled);
    }

    /**
     * Both title views get the same text, so whichever one onLayout makes visible shows the
     * current title.
     */
    public void setTitle(String title) {
        this.overlayTitleView.setText(title);
        this.betweenTitleView.setText(title);
    }

    public void setTitle(int resource) {
        setTitle(getContext().getResources().getString(resource));
    }

    public void setBackButtonListener(OnClickListener listener) {
        this.backButton.setOnClickListener(listener);
    }

    /**
     * Image button listeners go on the highlight view, not on the outer container, because that is
     * the view the enabled setters make clickable or not.
     */
    public void setActionButtonListener(OnClickListener listener) {
        this.actionButtonHighlight.setOnClickListener(listener);
    }

    public void setActionTextButtonListener(OnClickListener listener) {
        this.actionTextButton.setOnClickListener(listener);
    }

    public void setExtraButtonListener(OnClickListener listener) {
        this.extraButtonHighlight.setOnClickListener(listener);
    }

    public void setSecondExtraButtonListener(OnClickListener listener) {
        this.secondExtraButtonHighlight.setOnClickListener(listener);
    }

    /**
     * Background and foreground are chosen separately. Transparency depends only on the two
     * Transparent variants, and inversion is true for Inverted and TransparentInverted. The back
     * icon is tinted with a MULTIPLY filter, which multiplies the color into the icon's pixels.
     * The action and extra images get no tint here.
     */
    public void setStyle(Style style) {
        if (style == Style.Transparent || style == Style.TransparentInverted) {
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), style == Style.Default ? R.color.primary : R.color.primaryInverted));
        }

        boolean inverted = (style != Style.Default && style != Style.Transparent);

        int color = ContextCompat.getColor(getContext(), inverted ? R.color.primary : R.color.textInverted);
        this.overlayTitleView.setTextColor(color);
        this.betweenTitleView.setTextColor(color);
        this.backButtonImage.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        this.backButton.setBackgroundResource(inverted ? R.drawable.action_bar_highlight_inverted : R.drawable.action_bar_highlight);
        this.actionButtonHighlight.setBackgroundResource(inverted ? R.drawable.action_bar_highlight_inverted : R.drawable.action_bar_highlight);
        this.extraButtonHighlight.setBackgroundResource(inverted ? R.drawable.action_bar_highlight_inverted : R.drawable.action_bar_highlight);
        this.secondExtraButtonHighlight.setBackgroundResource(inverted ? R.drawable.action_bar_highlight_inverted : R.drawable.action_bar_highlight);
    }

    /**
     * Runs after the children are placed, so their bounds are current. The between title is shown
     * when overlay mode is disabled or the overlay title intersects any visible button; otherwise
     * the overlay title is shown. Only alpha changes, so both titles keep their space in the
     * layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The short-circuit keeps the result true once any overlap is found and skips the
        // remaining checks.
        boolean layout = false;

        if (this.disableOverlayTitle) {
            layout = true;
        } else {
            if (this.backButton.getVisibility() == View.VISIBLE) {
                layout = layout || viewsOverlap(this.overlayTitleView, this.backButton);
            }
            if (this.actionButton.getVisibility() == View.VISIBLE) {
                layout = layout || viewsOverlap(this.overlayTitleView, this.actionButton);
            }
            if (this.actionTextButton.getVisibility() == View.VISIBLE) {
                layout = layout || viewsOverlap(this.overlayTitleView, this.actionTextButton);
            }
            if (this.extraButton.getVisibility() == View.VISIBLE) {
                layout = layout || viewsOverlap(this.overlayTitleView, this.extraButton);
            }
            if (this.secondExtraButton.getVisibility() == View.VISIBLE) {
                layout = layout || viewsOverlap(this.overlayTitleView, this.secondExtraButton);
            }
        }

        this.overlayTitleView.setAlpha(layout ? 0.0f : 1.0f);
        this.betweenTitleView.setAlpha(layout ? 1.0f : 0.0f);
    }

    /**
     * getTop, getLeft and the other edges are relative to each view's parent, so the result is
     * meaningful only when both views have the same parent. The bottom and right tests use >=, so
     * views that only touch count as overlapping. Example: a title from left 100 to right 300 and
     * a button from 300 to 350 overlap horizontally, since 300 >= 300 and 100 < 350.
     */
    private boolean viewsOverlap(View firstView, View secondView) {
        return  firstView.getBottom() >= secondView.getTop() &&
                firstView.getTop() < secondView.getBottom() &&
                firstView.getRight() >= secondView.getLeft() &&
                firstView.getLeft() < secondView.getRight();
    }
}
