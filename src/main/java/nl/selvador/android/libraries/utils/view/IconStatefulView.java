/*
 * Shows one of two drawables on an ImageView according to a boolean state, taking the drawables
 * from the statefulOn and statefulOff layout attributes. Every state change calls update, and the
 * view starts in the off state.
 */
package nl.selvador.android.libraries.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import nl.selvador.android.libraries.utils.R;

/**
 * Mandatory custom attributes (inside &lt;?xml version="1.0" encoding="utf-8"?&gt;
 * &lt;resources&gt;
 *     &lt;declare-styleable name="IconStateful"&gt;
 *         &lt;attr name="statefulOn" format="reference" /&gt;
 *         &lt;attr name="statefulOff" format="reference" /&gt;
 *     &lt;/declare-styleable&gt;
 * &lt;/resources&gt;
 */
public class IconStatefulView extends ImageView {

  private boolean state;
  private final int onDrawable;
  private final int offDrawable;

  public IconStatefulView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconStateful);
    try {
      // -1 marks an attribute that was not set in the layout.
      onDrawable = typedArray.getResourceId(R.styleable.IconStateful_statefulOn, -1);
      offDrawable = typedArray.getResourceId(R.styleable.IconStateful_statefulOff, -1);
    } finally {
      typedArray.recycle();
    }

    update();
  }

  public void setState(boolean state) {
    this.state = state;
    update();
  }

  public boolean getState() {
    return state;
  }

  public void toggleState() {
    state = !state;
    update();
  }

  private void update() {
    // Both drawables must be set; if either is missing, the image is never changed here and
    // whatever the layout gave stays shown.
    if (onDrawable != -1 && offDrawable != -1) {
      setImageResource(state ? onDrawable : offDrawable);
    }
  }
}
