/*
 * Keeps a zoomMatrix of pinch zoom and pan on top of a fit-to-view transform that applyMatrix
 * rebuilds from the current size and drawable. The scale detector changes zoom and the matrix
 * together, and a drag pans the image while it is zoomed in. A new image resets both, and a size
 * change only reapplies them. zoom stays between 1 and maxZoom, and at 1 the matrix is cleared, so
 * no pan remains.
 */
package nl.belsavo.belstatus.android.ui.view.shared;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that fits its image and lets the user zoom in with a pinch (up to the maximum
 * zoom) and pan the zoomed image by dragging
 */
public class TouchImageView extends ImageView
{
    // --
    // Members
    // --

    private final Matrix zoomMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float maxZoom = 3.0f;
    /**
     * This is the current total zoom factor, kept in step with the scale stored in zoomMatrix.
     */
    private float zoom = 1.0f;
    /**
     * lastX and lastY hold the last touch position, which turns each move event into a pan
     * distance.
     */
    private float lastX;
    private float lastY;


    // --
    // Initialization
    // --

    public TouchImageView(Context context)
    {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with the matrix that applyMatrix sets, instead
        // of its own scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                // The requested zoom is clamped; for example zoom 2.5 with a scale factor of 1.5
                // asks for 3.75, which is capped at the default maxZoom of 3.
                float newZoom = Math.max(1.0f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                // Only the ratio to the old zoom is posted to the matrix; continuing the example,
                // 3 / 2.5 gives 1.2.
                float factor = newZoom / zoom;
                zoom = newZoom;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at zoom 1 any leftover pan is dropped as well, so the image returns to its
                // fitted position.
                if (zoom == 1.0f)
                {
                    zoomMatrix.reset();
                }
                applyMatrix();
                return true;
            }
        });
    }


    // --
    // Zoom
    // --

    public void setMaxZoom(float maxZoom)
    {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // While the ImageView constructor is still running, the field initializers haven't run
        // yet, so zoomMatrix is null then and the reset is skipped.
        if (zoomMatrix == null)
        {
            return;
        }
        // A new image always starts unzoomed and unpanned.
        zoom = 1.0f;
        zoomMatrix.reset();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit scale depends on the view's size, so it is recomputed after every size change.
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The detector sees every event first, and moves don't pan while it reports a pinch in
        // progress.
        scaleDetector.onTouchEvent(event);
        // Panning happens only while zoomed in, so the fitted image can't be dragged at zoom 1.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && zoom > 1.0f)
        {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyMatrix();
        }
        // The position is stored for every event, including the down event, so the first move of a
        // drag measures from where the finger touched.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true claims the whole gesture, so the later move events are delivered to this
        // view.
        return true;
    }

    /**
     * Fits the image in the view, then applies the zoom and pan
     */
    private void applyMatrix()
    {
        Drawable drawable = getDrawable();
        // With no drawable of known size, or before layout has given the view a size, there is
        // nothing to fit; the next size change or new image tries again.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0)
        {
            return;
        }
        // The smaller ratio fits the whole image; for example a 1000x500 image in a 500x500 view
        // gives min(0.5, 1) = 0.5.
        float fitScale = Math.min((float)getWidth() / drawable.getIntrinsicWidth(), (float)getHeight() / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(fitScale, fitScale);
        // This centers the scaled image; continuing the example, the 500x250 result moves down by
        // (500 - 250) / 2 = 125.
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fitScale) / 2, (getHeight() - drawable.getIntrinsicHeight() * fitScale) / 2);
        // The zoom and pan are applied after the fit, in view coordinates, which is why the pinch
        // focus point can be used directly.
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }
}
