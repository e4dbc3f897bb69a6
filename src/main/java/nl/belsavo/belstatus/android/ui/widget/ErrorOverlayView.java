/*
 * A vertical banner, inflated from a layout, that shows an error title and message, then clears
 * and hides itself 4000 ms later. Each setAndDisplayError variant resolves any resource ids to
 * text, shows the view and schedules resetAndHideError on a Handler. setStyle chooses the title,
 * message and background colors.
 */
package nl.belsavo.belstatus.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;

/**
 * An Error Overlay View
 */
public class ErrorOverlayView extends LinearLayout {
  /**
   * The different styles in which a ErrorOverlayView can be displayed
   * <ul>
   *   <li>The {@code Inverted} style displays the title in the attention color and the message in the text color on the background color.</li>
   *   <li>The {@code Default} style displays inverted text on the primary color.</li>
   * </ul>
   */
  public enum Style {
    Default,
    Inverted;
  }

  private TextView errorTitle;
  private TextView errorMessage;

  public ErrorOverlayView(Context context) {
    this(context, null);
  }

  public ErrorOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public ErrorOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs);
  }

  @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
  public ErrorOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    this(context, attrs);
  }

  private void init(AttributeSet attrs) {
    LayoutInflater.from(getContext()).inflate(R.layout.view_error_overlay, this, true);

    // The padding is taken from the page margin dimensions, in pixels, and applied horizontally
    // and vertically.
    int padding_horizontal = getResources().getDimensionPixelSize(R.dimen.pageHorizontalMargin);
    int padding_vertical = getResources().getDimensionPixelSize(R.dimen.pageVerticalMargin);

    this.errorTitle = (TextView) findViewById(R.id.error_title);
    this.errorMessage = (TextView) findViewById(R.id.error_message);

    setOrientation(VERTICAL);
    setPadding(padding_horizontal, padding_vertical, padding_horizontal, padding_vertical);

    this.errorTitle.setTypeface(FontTable.instance.getTypeface("bold"));
    this.errorMessage.setTypeface(FontTable.instance.getTypeface("normal"));
    setStyle(Style.Default);
  }

  /**
   * Shows the texts at once and schedules the automatic hide. The view is shown even when both
   * texts are empty.
   */
  public void setAndDisplayError(int errorTitleResource, int errorMessageResource) {
    this.errorTitle.setText(errorTitleResource);
    this.errorMessage.setText(errorMessageResource);
    this.setVisibility(View.VISIBLE);
    hideErrorView();
  }

  public void setAndDisplayError(String errorTitle, String errorMessage) {
    this.errorTitle.setText(errorTitle);
    this.errorMessage.setText(errorMessage);
    this.setVisibility(View.VISIBLE);
    hideErrorView();
  }

  public void setAndDisplayError(String errorTitle, int errorMessageResource){
    // The delegated call already sets the texts, shows the view and schedules a hide.
    setAndDisplayError(errorTitle,this.getResources().getString(errorMessageResource));
    hideErrorView();
  }

  public void setAndDisplayError(int errorTitleResource, String errorMessage){
    setAndDisplayError(this.getResources().getString(errorTitleResource),errorMessage);
    hideErrorView();
  }

  /**
   * Clears both texts as well as hiding the view, so a later display starts from empty text.
   */
  public void resetAndHideError() {
    this.setVisibility(View.GONE);
    this.errorTitle.setText("");
    this.errorMessage.setText("");
  }

  /**
   * new Handler() binds to the calling thread's Looper, so callers must be on a thread that has
   * one, normally the main thread. Posted resets are never removed. If a second error is shown
   * 3000 ms after the first, the first reset fires 1000 ms later and hides the second error as
   * well.
   */
  void hideErrorView(){
    Handler h = new Handler();
    h.postDelayed(new Runnable() {
      @Override
      public void run() {
        resetAndHideError();
      }
    }, 4000);
  }

  /**
   * Each of the two enum values sets both text colors and the background color.
   */
  public void setStyle(Style style) {
    switch (style) {
      case Default:
       this.errorTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.textInverted));
       this.errorMessage.setTextColor(ContextCompat.getColor(getContext(),R.color.textInverted));
       this.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.primary));
        break;
      case Inverted:
        this.errorTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.attention));
        this.errorMessage.setTextColor(ContextCompat.getColor(getContext(),R.color.text));
        this.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.background));
        break;
    }
  }
}
