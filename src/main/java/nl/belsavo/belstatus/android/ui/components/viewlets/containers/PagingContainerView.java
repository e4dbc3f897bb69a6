/*
 * A paging container built by a viewlet from an attribute map: a ViewPager fills the remaining
 * height, and a centred row of indicator dots sits below it. Each update first applies the page
 * margin, the transformation style and the selection setting. It then empties the adapter, creates
 * one child viewlet per entry in "items" and adds each one as a page. Every change to the adapter
 * notifies its observers, which the indicator uses to rebuild its dots, while page changes
 * recolour the current dot. Tap and programmatic page selection, and pager page changes, are
 * reported to an optional PageUpdateListener; link and swipe-refresh events go to a weakly held
 * interaction listener.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.containers.UniLinearContainer;
import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

public class PagingContainerView extends UniLinearContainer implements PageViewInteractionListener, PageViewComponentInfo
{
    // ------------------------
    // Constants
    // ------------------------

    private static final float TRANSFORM_ALPHA_AMOUNT = 0.4f;
    private static final float TRANSFORM_SCALE_AMOUNT = 0.15f;


    // ------------------------
    // Viewlet
    // ------------------------

    //Viewlet to create this UI element
    public final static ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new PagingContainerView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup rootView, ViewletBinder binder)
        {
            if (view instanceof PagingContainerView)
            {
                PagingContainerView pageContainer = (PagingContainerView)view;
                // The margin defaults to 0, so pages sit edge to edge unless "pageMargin" is
                // given.
                pageContainer.setPageMargin(ViewletMapUtil.optionalDimension(attributes, "pageMargin", 0));
                // A missing style gives "", which fromString maps to Standard, so the scaling
                // transformer is removed.
                pageContainer.setTransformationStyle(TransformationStyle.fromString(ViewletMapUtil.optionalString(attributes, "transformationStyle", "")));
                // This runs before the old pages are removed, so when selection is off, a
                // still-selected old page is deselected and reported to the page listener first.
                pageContainer.setSelectionEnabled(ViewletMapUtil.optionalBoolean(attributes, "selectionEnabled", false));
                // Pages already there are removed first, so a recycled container only shows the
                // new items.
                pageContainer.removeAllItemViews();
                List<Map<String, Object>> items = ViewletCreator.attributesForSubViewletList(attributes.get("items"));
                for (Map<String, Object> item : items)
                {
                    // The container is passed as the parent, and each created view becomes a page
                    // rather than a direct child.
                    View subView = ViewletCreator.create(view.getContext(), item, pageContainer, binder);
                    ViewletUtil.bindRef(subView, item, binder);
                    // Each addition notifies the adapter's observers. For example, three items
                    // make the indicator rebuild its dots at counts 1, 2 and 3.
                    pageContainer.addItemView(subView);
                }
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                // The interaction listener changes only when the root implements the interface; an
                // earlier one stays otherwise.
                if (rootView instanceof PageViewInteractionListener)
                {
                    pageContainer.setInteractionListener((PageViewInteractionListener)rootView);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            // Any PagingContainerView may be reused, because update clears its pages before adding
            // the new ones.
            return view instanceof PagingContainerView;
        }
    };


    // ------------------------
    // Members
    // ------------------------

    private ViewPager viewPager;
    /**
     * Holds the page views; selection and indicator state are looked up through it by index.
     */
    private Adapter pagerAdapter;
    /**
     * Read at tap time by the click handler that instantiateItem installs on each page.
     */
    private boolean selectionEnabled = false;
    /**
     * May be null, in which case no page events are reported.
     */
    private PageUpdateListener currentPageListener;

    // ------------------------
    // Constructors
    // ------------------------

    public PagingContainerView(Context context, AttributeSet attrs)
    {
        // Every constructor ends here, so the pager and indicator are created once per instance.
        super(context, attrs);
        init(attrs);
    }

    public PagingContainerView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public PagingContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public PagingContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    // ------------------------
    // Initialize
    // ------------------------

    private void init(AttributeSet attrs)
    {
        //Create view pager view
        UniLayoutParams params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, 0);
        // The adapter is set on the pager before the indicator is attached, so setViewPager finds
        // an adapter, reads its count and registers its observer.
        pagerAdapter = new Adapter();
        viewPager = new ViewPager(getContext());
        // Zero height with weight 1 lets the pager take all the height left after the indicator
        // and its margins.
        params.weight = 1.0f;
        viewPager.setLayoutParams(params);
        viewPager.setAdapter(pagerAdapter);
        addView(viewPager);

        //Create view pager indicator
        PagingIndicator pagingIndicator = new PagingIndicator(getContext());
        params = new UniLayoutParams(UniLayoutParams.WRAP_CONTENT, UniLayoutParams.WRAP_CONTENT);
        // Centres the indicator horizontally and pins it to the bottom.
        params.horizontalGravity = 0.5f;
        params.verticalGravity = 1.0f;
        // 10 dp, converted with the system display density, used as the margin both above and
        // below the dots.
        params.topMargin = (int)(10 * Resources.getSystem().getDisplayMetrics().density);
        params.bottomMargin = params.topMargin;
        pagingIndicator.setLayoutParams(params);
        pagingIndicator.setViewPager(viewPager);
        addView(pagingIndicator);

        //Page change event
        viewPager.setClipToPadding(false);
        // Clipping is turned off on both views, so pages can still draw inside the padding, for
        // example to show parts of the neighbouring pages.
        setClipToPadding(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            //Page is changed
            @Override
            public void onPageSelected(int position)
            {
                if (currentPageListener != null)
                {
                    // Swiping to a page is reported as onPageChanged, separate from the tap-based
                    // select and deselect events.
                    currentPageListener.onPageChanged(position);
                }
            }

            //Ignored
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    //Padding is applied to the view pager instead of this container
    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        // viewPager is null when this is called before init has run during construction, and the
        // padding is then dropped. The container itself never gets padding.
        if (viewPager != null)
        {
            viewPager.setPadding(left, top, right, bottom);
        }
    }


    // ------------------------
    // Adding views (done by viewlet creator)
    // ------------------------

    private void addItemView(View view)
    {
        // Only the viewlet update adds or removes pages; both calls go through the adapter so its
        // observers are notified.
        pagerAdapter.addPage(view);
    }

    private void removeAllItemViews()
    {
        pagerAdapter.removeAllPages();
    }


    // ------------------------
    // Styling
    // ------------------------

    public void setTransformationStyle(TransformationStyle style)
    {
        // Only Scaling installs a transformer (minimum scale 0.85, minimum alpha 0.6); Standard
        // clears any transformer set before.
        if (style == TransformationStyle.Scaling)
        {
            viewPager.setPageTransformer(false, new PagingContainerView.PageScalingTransformer(0.85f, 0.6f));
        }
        else
        {
            viewPager.setPageTransformer(false, null);
        }
    }

    public enum TransformationStyle
    {
        Standard,
        Scaling;

        public static TransformationStyle fromString(String styleString)
        {
            // The match is exact and case-sensitive, and any unknown string, "" included, falls
            // back to Standard.
            return styleString.equals("standard") ? Standard : (styleString.equals("scaling") ? Scaling : Standard);
        }
    }

    public void setPageMargin(int pageMargin)
    {
        // The margin is in pixels, as produced by the dimension lookup in update.
        viewPager.setPageMargin(pageMargin);
    }

    public void setSelectionEnabled(boolean selectionEnabled)
    {
        this.selectionEnabled = selectionEnabled;

        //When selection is disabled, reset it
        if (!selectionEnabled)
        {
            // Every selected page is cleared and reported with its own index, not only the first
            // one found.
            int index = -1;
            for (int i = 0; i < pagerAdapter.getCount(); i++)
            {
                if (pagerAdapter.getPage(i).isSelected())
                {
                    index = i;
                    pagerAdapter.getPage(i).setSelected(false);
                    if (currentPageListener != null)
                    {
                        currentPageListener.onPageDeselected(index);
                    }
                }
            }
        }
    }

    /**
     * A previously selected page is deselected and reported before the new one is selected. For
     * example, with page 1 selected, selectPage(2) reports a deselect of 1 and then a select of 2.
     * selectPage(1) returns at once without any events, and an index outside 0..count-1 only
     * clears.
     */
    public void selectPage(int index)
    {
        //Search already selected view and reset it
        for (int i = 0; i < pagerAdapter.pages.size(); i++)
        {
            View view = pagerAdapter.pages.get(i);
            if (view.isSelected())
            {
                if (i == index)
                {
                    return;
                }
                if (currentPageListener != null)
                {
                    currentPageListener.onPageDeselected(i);
                }
                view.setSelected(false);
            }
        }

        //Select new view
        if (index >= 0 && index < pagerAdapter.pages.size())
        {
            pagerAdapter.pages.get(index).setSelected(true);
            if (currentPageListener != null)
            {
                currentPageListener.onPageSelected(index);
            }
        }
    }

    public void deselectPage()
    {
        // -1 is never a valid index, so only the clearing part of selectPage runs.
        selectPage(-1);
    }


    // ------------------------
    // Interaction listener
    // ------------------------

    protected WeakReference<PageViewInteractionListener> interactionListener;

    public void setInteractionListener(PageViewInteractionListener interactionListener)
    {
        // Held weakly, as in LinearContainerView, so the container does not keep the root listener
        // alive.
        this.interactionListener = new WeakReference<>(interactionListener);
    }

    public void setOnPageChangeListener(PageUpdateListener listener)
    {
        this.currentPageListener = listener;
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onLinkClick(link, componentInfo);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependingViews)
    {
        if (interactionListener != null && interactionListener.get() != null)
        {
            interactionListener.get().onSwipeRefreshEnable(enable, dependingViews);
        }
    }


    // ------------------------
    // Component info
    // ------------------------

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        // Unlike LinearContainerView, no label keys are added, even when a content description is
        // set.
        return componentInfo;
    }


    // ------------------------
    // Adapter
    // ------------------------

    private class Adapter extends PagerAdapter
    {
        // ------------------------
        // Members
        // ------------------------

        private List<View> pages = new ArrayList<>();

        @Override
        public int getCount()
        {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Pages still in the list keep their index, and removed ones return POSITION_NONE, so
            // after removeAllPages the pager drops the old views on the next notifyDataSetChanged.
            int index = pages.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // The page view itself serves as the item key returned by instantiateItem.
            return (view == object);
        }

        // ------------------------
        // Instantiate and destroy items
        // ------------------------

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            View page = pages.get(position);
            // This replaces any click listener the page already had, and it is set again each time
            // the page is instantiated.
            page.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // First, every other selected page is cleared and reported. Then, only when
                    // selection is enabled and the tapped page is not yet selected, it is selected
                    // and its index reported. Tapping the page that is already selected changes
                    // nothing; with selection off, a tap only clears the others.
                    int index;
                    for (index = 0; index < getCount(); index++)
                    {
                        if (pages.get(index) != view && pages.get(index).isSelected())
                        {
                            pages.get(index).setSelected(false);
                            if (currentPageListener != null)
                            {
                                currentPageListener.onPageDeselected(index);
                            }
                        }
                    }
                    if (selectionEnabled && !view.isSelected())
                    {
                        view.setSelected(true);
                        if (currentPageListener != null)
                        {
                            for (index = 0; index < getCount(); index++)
                            {
                                if (pages.get(index) == view)
                                {
                                    currentPageListener.onPageSelected(index);
                                }
                            }
                        }
                    }
                }
            });
            // The view is added to the pager and returned as its own key, matching
            // isViewFromObject.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The view is only detached from the pager; it stays in pages, so it can be
            // instantiated again later.
            container.removeView((View)object);
        }

        // ------------------------
        // Add page
        // ------------------------

        public void addPage(View page)
        {
            pages.add(page);
            // Notifying refreshes the pager and also triggers the indicator's observer, which
            // resizes the dot row.
            notifyDataSetChanged();
        }

        // ------------------------
        // Remove all pages
        // ------------------------

        public void removeAllPages()
        {
            pages.clear();
            notifyDataSetChanged();
        }

        // ------------------------
        // Get page
        // ------------------------

        public View getPage(int index)
        {
            // An index past the end gives null instead of throwing.
            return (index < pages.size()) ? pages.get(index) : null;
        }
    }


    // ------------------------
    // Scaling transformer
    // ------------------------

    private class PageScalingTransformer implements ViewPager.PageTransformer
    {
        private float minScale;
        private float minAlpha;

        public PageScalingTransformer(float minScale, float minAlpha)
        {
            this.minScale = minScale;
            this.minAlpha = minAlpha;
        }

        //Transform (scale + alpha)
        @Override
        public void transformPage(View page, float position)
        {
            // position is relative to the page width, and the shift subtracts (page margin + left
            // padding) / container width, so a page inset by the padding counts as centred.
            // Example: margin 0, padding 100, width 1000 give a shift of 0.1, so a page at
            // position 0.1 has wholePosition 0 and full size.
            float wholePosition = position - ((float)(viewPager.getPageMargin() + viewPager.getPaddingLeft()) / (float)getWidth());
            // Shrinks linearly from 1 down to minScale. For example, wholePosition 0.5 gives 1 -
            // 0.5 × 0.15 = 0.925, and 1 or more gives 0.85.
            float scale = Math.max(minScale, 1.0f - Math.abs(wholePosition) * (1.0f - minScale));
            // Fades the same way. For example, wholePosition 0.5 gives 1 - 0.5 × 0.4 = 0.8, and 1
            // or more gives 0.6.
            float alpha = Math.max(minAlpha, 1.0f - Math.abs(wholePosition) * (1.0f - minAlpha));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(alpha);
        }
    }


    // ------------------------
    // Paging indicator
    // ------------------------

    private static class PagingIndicator extends LinearContainerView implements ViewPager.OnPageChangeListener
    {
        // ------------------------
        // Constants
        // ------------------------

        private static final int CIRCLE_DPI = 8;

        // ------------------------
        // Members
        // ------------------------

        private ViewPager viewPager;
        /**
         * Registered with the current pager's adapter, so the dots follow additions and removals
         * of pages.
         */
        private AdapterObserver adapterObserver = new AdapterObserver();
        /**
         * Index of the dot drawn in the primary colour; it is not reset when the dots are rebuilt.
         */
        private int currentPage = 0;
        private int numCircles = 0;
        private int cachedCircleSize;

        // ------------------------
        // Constructors
        // ------------------------

        public PagingIndicator(Context context)
        {
            this(context, null);
        }

        public PagingIndicator(Context context, AttributeSet attrs)
        {
            super(context, attrs);
            init();
        }

        public PagingIndicator(Context context, AttributeSet attrs, int defStyle)
        {
            this(context, attrs);
        }

        public PagingIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
        {
            this(context, attrs);
        }

        // ------------------------
        // Initialization
        // ------------------------

        public void init()
        {
            //Horizontal row of circles
            setOrientation(0);
            // The dot size is worked out once from the system density. For example, at density 2
            // it is 16 px.
            cachedCircleSize = (int)(CIRCLE_DPI * Resources.getSystem().getDisplayMetrics().density);
        }

        // ------------------------
        // Set view pager
        // ------------------------

        public void setViewPager(ViewPager view)
        {
            // Switching pagers detaches the observer and page listener from the old one before
            // attaching them to the new one. A null pager, or one without an adapter, gives zero
            // dots.
            if (viewPager != view)
            {
                int circleCount = 0;
                if (viewPager != null)
                {
                    if (viewPager.getAdapter() != null)
                    {
                        viewPager.getAdapter().unregisterDataSetObserver(adapterObserver);
                    }
                    viewPager.removeOnPageChangeListener(this);
                }
                viewPager = view;
                if (viewPager != null)
                {
                    viewPager.addOnPageChangeListener(this);
                    if (viewPager.getAdapter() != null)
                    {
                        circleCount = viewPager.getAdapter().getCount();
                        viewPager.getAdapter().registerDataSetObserver(adapterObserver);
                    }
                }
                setNumCircles(circleCount);
            }
        }

        // ------------------------
        // Set number of circles, batch creation
        // ------------------------

        private void setNumCircles(int count)
        {
            // The dots are rebuilt only when the count changes, and all of them are recreated. The
            // gap between dots equals one dot size, with none after the last, so three 16 px dots
            // span 80 px.
            if (count != numCircles)
            {
                numCircles = count;
                removeAllViews();
                for (int i = 0; i < numCircles; i++)
                {
                    View circle = new View(getContext());
                    UniLayoutParams params = new UniLayoutParams(cachedCircleSize, cachedCircleSize);
                    if (i + 1 < numCircles)
                    {
                        params.rightMargin = cachedCircleSize;
                    }
                    circle.setLayoutParams(params);
                    // The dot at currentPage is highlighted if it exists; when currentPage is at
                    // or past the new count, no dot is highlighted.
                    ViewletCompat.setBackgroundDrawable(circle, createCircleDrawable(ContextCompat.getColor(getContext(), i == currentPage ? R.color.primary : R.color.backgroundShape)));
                    addView(circle);
                }
            }
        }

        // ------------------------
        // Create oval shape drawable with a given color
        // ------------------------

        private ShapeDrawable createCircleDrawable(int color)
        {
            ShapeDrawable drawable = new ShapeDrawable();
            drawable.setShape(new OvalShape());
            drawable.getPaint().setColor(color);
            return drawable;
        }

        // ------------------------
        // Update selected state of child
        // ------------------------

        private void applyCurrentItem(int item)
        {
            // Only the old and new dots are recoloured, and each range check skips an index with
            // no matching dot.
            if (currentPage != item)
            {
                if (currentPage >= 0 && currentPage < getChildCount())
                {
                    ViewletCompat.setBackgroundDrawable(getChildAt(currentPage), createCircleDrawable(ContextCompat.getColor(getContext(), R.color.backgroundShape)));
                }
                if (item >= 0 && item < getChildCount())
                {
                    ViewletCompat.setBackgroundDrawable(getChildAt(item), createCircleDrawable(ContextCompat.getColor(getContext(), R.color.primary)));
                }
                currentPage = item;
            }
        }

        // ------------------------
        // View pager changes
        // ------------------------

        //Ignored scrolled state
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        //Scrolled to another page
        @Override
        public void onPageSelected(int position)
        {
            applyCurrentItem(position);
        }

        //Ignored
        @Override
        public void onPageScrollStateChanged(int state) { }

        // ------------------------
        // View observer (regenerate view when data changes in adapter)
        // ------------------------

        private class AdapterObserver extends DataSetObserver
        {
            //Data is changed, reset
            @Override
            public void onChanged()
            {
                super.onChanged();
                // The count is read from the pager's adapter, which makes the number of dots match
                // the number of pages after every change.
                setNumCircles(viewPager.getAdapter().getCount());
            }
        }
    }


    // ------------------------
    // Event listener
    // ------------------------

    public interface PageUpdateListener
    {
        /**
         * Called when a page becomes selected by a tap or through selectPage.
         */
        void onPageSelected(int index);

        /**
         * Called for each page whose selection is cleared by a tap, selectPage, deselectPage or by
         * turning selection off.
         */
        void onPageDeselected(int index);

        /**
         * Called when the pager settles on a new page, whether by a swipe or in code.
         */
        void onPageChanged(int index);
    }
}
