/*
 * Shows a Lottie vector animation with an optional placeholder image as two children of the same
 * container, both sized to the padded content area. The viewlet's update call pushes placeholder,
 * animation source, aspect ratio and autoplay into the view in that order. The flags lottieLoaded
 * and placeholderReady decide which child is visible. A loaded animation always hides the
 * placeholder, and clearing the animation brings a ready placeholder back. Network loads go
 * through OkHttp, and the current call is kept as a token so that a result arriving after the
 * source has changed is dropped. onMeasure keeps the content to an explicit aspect ratio, or
 * otherwise to the ratio of whichever child is showing.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.Map;

import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.utility.PageUri;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Container view: vector animation view
 * Will show a Lottie view to handle the vector animation, manages placeholder image and animation state
 */

public class VectorAnimationView extends FrameContainerView
{
    // --
    // Viewlet integration
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new VectorAnimationView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof VectorAnimationView)
            {
                VectorAnimationView vectorAnimationView = (VectorAnimationView) view;
                // The placeholder is set before the animation source so that the clear step inside
                // setUri already sees the new placeholderReady value when it decides whether to
                // show the placeholder. While the previous animation is still loaded, the new
                // placeholder stays hidden until setUri clears that animation.
                vectorAnimationView.setPlaceholderImageUri(ViewletMapUtil.optionalString(attributes, "placeholderImageUri", null));
                vectorAnimationView.setUri(ViewletMapUtil.optionalString(attributes, "uri", null));
                // An aspect ratio of 0, the default when the attribute is absent, makes onMeasure
                // take the ratio from the content instead.
                vectorAnimationView.setAspectRatio(ViewletMapUtil.optionalFloat(attributes, "aspectRatio", 0));
                // Autoplay is applied after the source. A raw resource loads synchronously in
                // setUri, so switching autoplay on here still starts an animation that loaded
                // while the old flag was false.
                vectorAnimationView.setAutoPlay(ViewletMapUtil.optionalBoolean(attributes, "autoPlay", false));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                if (parent instanceof PageViewInteractionListener)
                {
                    vectorAnimationView.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            // Any instance can be recycled, because update resets placeholder, source, ratio and
            // autoplay on every call.
            return view instanceof VectorAnimationView;
        }
    };


    // --
    // Initialization
    // --

    public VectorAnimationView(Context context)
    {
        this(context, null);
    }

    public VectorAnimationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public VectorAnimationView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // The style arguments are not passed on; both longer constructors fall back to the
        // two-argument one.
        this(context, attrs);
    }

    public VectorAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Both children start hidden until a source is set. The placeholder is added first, so the
        // Lottie view comes later in child order and draws over it.
        placeholderImageView = new ImageView(getContext());
        placeholderImageView.setVisibility(View.GONE);
        addView(placeholderImageView);
        lottieView = new LottieAnimationView(getContext());
        lottieView.setVisibility(View.GONE);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        addView(lottieView);
    }


    // --
    // Placeholder handling
    // --

    public void setPlaceholderImageUri(String uri)
    {
        // Clearing first means a null or unresolvable URI leaves the view with no placeholder.
        clearPlaceholderView();
        if (uri != null)
        {
            PageUri imageUri = new PageUri(uri);
            // The "internal" scheme names a drawable by its resource name. getIdentifier returns 0
            // for an unknown name, and setPlaceholderImageResource then only clears.
            if (imageUri.getScheme().equals("internal"))
            {
                String identifier = imageUri.getPath();
                setPlaceholderImageResource(getContext().getResources().getIdentifier(identifier, "drawable", getContext().getPackageName()));
            }
            else
            {
                String url = null;
                if (imageUri.getScheme().equals("image"))
                {
                    // For the "image" scheme the path is appended to the configured image base
                    // URL, for example a path of "a.png" becomes base + "/a.png".
                    url = BelsavoAppConfigManager.currentConfig().getImageUrl() + "/" + imageUri.getPath();
                }
                else if (imageUri.isWebUrl())
                {
                    url = imageUri.recomposeUriString();
                }
                if (url != null)
                {
                    if (url.startsWith("assets://"))
                    {
                        url = url.replace("assets:///", "file:///android_asset/");
                    }
                    RequestCreator requestCreator = Picasso.with(getContext()).load(url);
                    requestCreator.into(placeholderImageView);
                    // The placeholder counts as ready as soon as the request is queued, not when
                    // Picasso finishes. It becomes visible only if no animation is loaded yet.
                    placeholderImageView.setVisibility(lottieLoaded ? View.GONE : View.VISIBLE);
                    placeholderReady = true;
                }
            }
        }
    }

    public void setPlaceholderImageResource(int drawableIdentifier)
    {
        clearPlaceholderView();
        if (drawableIdentifier > 0)
        {
            placeholderImageView.setImageResource(drawableIdentifier);
            placeholderImageView.setVisibility(lottieLoaded ? View.GONE : View.VISIBLE);
            placeholderReady = true;
        }
    }


    // --
    // Lottie handling
    // --

    public void setUri(String uri)
    {
        // Any pending download is cancelled here, so a result from an earlier URI cannot replace
        // the new one. Schemes other than internal, image and web leave the view with no
        // animation.
        clearLottieView();
        if (uri != null)
        {
            PageUri imageUri = new PageUri(uri);
            if (imageUri.getScheme().equals("internal"))
            {
                String identifier = imageUri.getPath();
                // Animations with the internal scheme come from the raw resource folder, whereas
                // placeholders come from drawables.
                setResource(getContext().getResources().getIdentifier(identifier, "raw", getContext().getPackageName()));
            }
            else
            {
                String url = null;
                if (imageUri.getScheme().equals("image"))
                {
                    url = BelsavoAppConfigManager.currentConfig().getImageUrl() + "/" + imageUri.getPath();
                }
                else if (imageUri.isWebUrl())
                {
                    url = imageUri.recomposeUriString();
                }
                if (url != null)
                {
                    if (url.startsWith("assets://"))
                    {
                        url = url.replace("assets:///", "file:///android_asset/");
                    }
                    loadFromUrl(url);
                }
            }
        }
    }

    public void setResource(int rawIdentifier)
    {
        clearLottieView();
        if (rawIdentifier > 0)
        {
            // Resource animations are set synchronously, so the view switches to the animation and
            // hides the placeholder right away.
            lottieView.setAnimation(rawIdentifier);
            lottieView.setVisibility(View.VISIBLE);
            placeholderImageView.setVisibility(View.GONE);
            lottieLoaded = true;
            if (autoPlay)
            {
                play();
            }
        }
    }

    private void clearPlaceholderView()
    {
        Picasso.with(getContext()).cancelRequest(placeholderImageView);
        placeholderImageView.setImageResource(0);
        placeholderImageView.setVisibility(View.GONE);
        placeholderReady = false;
    }

    private void clearLottieView()
    {
        // Cancelling and nulling the call also invalidates the token check inside loadFromUrl's
        // callback.
        if (lottieCall != null)
        {
            lottieCall.cancel();
            lottieCall = null;
        }
        // Rewinds to the first frame before hiding, so a later autoplay starts from the beginning.
        stop();
        lottieView.setVisibility(View.GONE);
        lottieView.clearAnimation();
        // Falls back to the placeholder only when one has been set up.
        placeholderImageView.setVisibility(placeholderReady ? View.VISIBLE : View.GONE);
        lottieLoaded = false;
    }

    private void loadFromUrl(String url)
    {
        OkHttpClient client = new OkHttpClient();
        Request request;
        try
        {
            // A malformed URL makes the builder throw, and the load is skipped; the view then
            // keeps showing no animation.
            request = new Request.Builder().url(url).build();
        }
        catch (IllegalArgumentException e)
        {
            return;
        }
        // The call is captured in a final local so the callback can compare it with the field and
        // find out whether it is still current.
        final Call lottieLoadCall = client.newCall(request);
        lottieCall = lottieLoadCall;
        lottieLoadCall.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                try
                {
                    // The response body is read as a string and parsed into a composition. Any
                    // exception during this step leaves the view without an animation.
                    LottieComposition.Factory.fromJsonString(response.body().string(), new OnCompositionLoadedListener()
                    {
                        @Override
                        public void onCompositionLoaded(final LottieComposition composition)
                        {
                            // If setUri or a clear step has run since this request started,
                            // lottieCall no longer refers to this call and the composition is
                            // discarded.
                            if (lottieCall != lottieLoadCall)
                            {
                                return;
                            }
                            lottieView.setComposition(composition);
                            lottieView.setVisibility(View.VISIBLE);
                            placeholderImageView.setVisibility(View.GONE);
                            lottieLoaded = true;
                            if (autoPlay)
                            {
                                play();
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                    // Ignored, animation is left out
                }
            }
        });
    }


    // --
    // General properties
    // --

    public float getAspectRatio()
    {
        return aspectRatio;
    }

    /**
     * This only stores the value; a value of 0 or below means the ratio is derived in onMeasure.
     */
    public void setAspectRatio(float imageAspectRatio)
    {
        aspectRatio = imageAspectRatio;
    }

    public boolean isAutoPlay()
    {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay)
    {
        this.autoPlay = autoPlay;
        // Starts playback only when an animation is loaded and not already running. Setting the
        // flag to false does not stop an animation that is playing.
        if (autoPlay && lottieLoaded && !lottieView.isAnimating())
        {
            play();
        }
    }


    // --
    // Actions
    // --

    public void play()
    {
        lottieView.playAnimation();
    }

    public void stop()
    {
        // Progress is reset before pausing, so stop leaves the animation on its first frame rather
        // than frozen midway.
        lottieView.setProgress(0);
        lottieView.pauseAnimation();
    }


    // --
    // Layout
    // --

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Set aspect ratio for layout (default on the image size if aspect ratio is not given)
        float wantAspectRatio = aspectRatio;
        int intrinsicWidth = 0;
        int intrinsicHeight = 0;
        // The Lottie composition bounds take precedence. The placeholder drawable's intrinsic size
        // is used only while the animation is hidden.
        if (lottieView.getVisibility() != View.GONE && lottieView.getComposition() != null && lottieView.getComposition().getBounds() != null)
        {
            intrinsicWidth = lottieView.getComposition().getBounds().width();
            intrinsicHeight = lottieView.getComposition().getBounds().height();
        }
        else if (placeholderImageView.getVisibility() != View.GONE && placeholderImageView.getDrawable() != null)
        {
            intrinsicWidth = placeholderImageView.getDrawable().getIntrinsicWidth();
            intrinsicHeight = placeholderImageView.getDrawable().getIntrinsicHeight();
        }
        if (wantAspectRatio <= 0)
        {
            // With no content both sizes are 0, and 0f/0f gives NaN. NaN fails the > 0 test below,
            // so measuring drops to the exact-size fallback.
            wantAspectRatio = (float)intrinsicWidth / (float)intrinsicHeight;
        }

        // Scale within the given bounds, while respecting the aspect ratio
        if (wantAspectRatio > 0)
        {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            boolean useWidth = false;
            boolean useHeight = false;
            // When both specs are EXACTLY, no side is derived and the exact-size fallback applies.
            if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY)
            {
                // A fixed width makes the height derived from it, and a fixed height makes the
                // width derived.
                if (widthMode == MeasureSpec.EXACTLY)
                {
                    useHeight = true;
                }
                else if (heightMode == MeasureSpec.EXACTLY)
                {
                    useWidth = true;
                }
                else if (intrinsicWidth > 0 && intrinsicHeight > 0)
                {
                    // A scale of 1 stands for an unconstrained side; AT_MOST sides get limit /
                    // intrinsic. Example: AT_MOST 300x1000 with 600x400 content gives scales 0.5
                    // and 2.5, so the width is the tighter side and useHeight derives a height of
                    // 300 / 1.5 = 200.
                    float scaledWidth = 1;
                    float scaledHeight = 1;
                    if (widthMode == MeasureSpec.AT_MOST)
                    {
                        scaledWidth = (float)widthSize / (float)intrinsicWidth;
                    }
                    if (heightMode == MeasureSpec.AT_MOST)
                    {
                        scaledHeight = (float)heightSize / (float)intrinsicHeight;
                    }
                    // When neither scale is below 1 the content already fits, and neither flag is
                    // set, so the intrinsic size branch below applies.
                    if (scaledWidth < scaledHeight && scaledWidth < 1)
                    {
                        useHeight = true;
                    }
                    else if (scaledHeight < 1)
                    {
                        useWidth = true;
                    }
                }
            }
            if (useWidth)
            {
                // When the width is not AT_MOST this large cap lets the computed width win the min
                // below.
                int usingWidthSize = 0xFFFFFFF;
                if (widthMode == MeasureSpec.AT_MOST)
                {
                    usingWidthSize = widthSize;
                }
                // The width is (height minus vertical padding) times the ratio, plus horizontal
                // padding. Example: height 200, no padding, ratio 1.5 gives width 300, capped at
                // widthSize when the width spec is AT_MOST.
                setMeasuredDimension(Math.min(usingWidthSize, (int)(((float)(heightSize - getPaddingTop() - getPaddingBottom()) * wantAspectRatio) + getPaddingLeft() + getPaddingRight())), heightSize);
                return;
            }
            else if (useHeight)
            {
                int usingHeightSize = 0xFFFFFFF;
                if (heightMode == MeasureSpec.AT_MOST)
                {
                    usingHeightSize = heightSize;
                }
                // The height is (width minus horizontal padding) divided by the ratio, plus
                // vertical padding. Example: width 400 with ratio 2 gives height 200.
                setMeasuredDimension(widthSize, Math.min(usingHeightSize, (int)(((float)(widthSize - getPaddingLeft() - getPaddingRight()) / wantAspectRatio) + getPaddingTop() + getPaddingBottom())));
                return;
            }
            else if (intrinsicWidth > 0 && intrinsicHeight > 0 && (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY))
            {
                // Content that fits within its limits keeps its natural pixel size, and padding is
                // not added.
                setMeasuredDimension(intrinsicWidth, intrinsicHeight);
                return;
            }
        }

        // Otherwise, only use the sizes which are given exactly
        int width = 0;
        int height = 0;
        // Sides that are not EXACTLY measure as 0 here.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
        {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
        {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Layout the views separately within the given bounds, excluding padding going outside the actual view
        int contentWidth = (right - left) - getPaddingLeft() - getPaddingRight();
        int contentHeight = (bottom - top) - getPaddingTop() - getPaddingBottom();
        if (placeholderImageView.getVisibility() != View.GONE)
        {
            // Both children get the same padded content rectangle, and hidden children are not
            // laid out.
            placeholderImageView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + contentWidth, getPaddingTop() + contentHeight);
        }
        if (lottieView.getVisibility() != View.GONE)
        {
            lottieView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + contentWidth, getPaddingTop() + contentHeight);
        }
    }


    // --
    // Animation listener
    // --

    public void setVectorAnimationListener(Animator.AnimatorListener listener)
    {
        // Listeners are added, not replaced, so each call registers one more listener on the
        // Lottie view.
        lottieView.addAnimatorListener(listener);
    }


    // --
    // Members
    // --

    private ImageView placeholderImageView = null;
    private LottieAnimationView lottieView = null;
    /**
     * The most recently started download. It doubles as the token that callbacks compare against
     * to detect stale results.
     */
    private Call lottieCall = null;
    /**
     * 0 or below means no explicit ratio; onMeasure then takes the ratio from the visible content.
     */
    private float aspectRatio;
    private boolean autoPlay = false;
    /**
     * True once a composition or raw resource is set on the Lottie view. It keeps the placeholder
     * hidden and gates autoplay.
     */
    private boolean lottieLoaded = false;
    /**
     * True once the placeholder has an image source. clearLottieView uses it to decide whether to
     * show the placeholder again.
     */
    private boolean placeholderReady = false;

}
