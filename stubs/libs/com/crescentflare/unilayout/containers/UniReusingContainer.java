// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.containers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniScrollListener;
import com.crescentflare.unilayout.views.UniReusableView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list that reuses its item views, on a RecyclerView that fills it. Each item sits in
 * a UniReusableView; a tap selects an enabled item (or toggles it in multi-select mode) and the
 * adapter keeps the selected and enabled state of every item. The padding of the container is
 * the padding of the list content, and the list's scroll position is reported through
 * onScrollChanged
 */
public class UniReusingContainer extends ViewGroup
{
    // --
    // Members
    // --

    private final RecyclerView recyclerView;
    private final List<String> viewTypes = new ArrayList<>();
    private final ItemAdapter itemAdapter = new ItemAdapter();
    private Adapter adapter;
    private boolean multiSelect;
    private UniScrollListener scrollListener;


    // --
    // Initialization
    // --

    public UniReusingContainer(Context context)
    {
        this(context, null);
    }

    public UniReusingContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        recyclerView.setClipToPadding(getClipToPadding());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy)
            {
                int y = view.computeVerticalScrollOffset();
                onScrollChanged(0, y, 0, y - dy);
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    // --
    // Measure and layout: the list fills the container, its padding goes to the list content
    // --

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        recyclerView.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        recyclerView.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        super.setPadding(left, top, right, bottom);
        if (recyclerView != null)
        {
            recyclerView.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setClipToPadding(boolean clipToPadding)
    {
        super.setClipToPadding(clipToPadding);
        if (recyclerView != null)
        {
            recyclerView.setClipToPadding(clipToPadding);
        }
    }


    // --
    // Scrolling
    // --

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY)
    {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null)
        {
            scrollListener.onScrollChanged(x, y, oldX, oldY);
        }
    }

    @Override
    public boolean canScrollVertically(int direction)
    {
        return recyclerView.canScrollVertically(direction);
    }

    public void scrollToPosition(int position)
    {
        recyclerView.scrollToPosition(position);
    }

    public void setScrollListener(UniScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }


    // --
    // Settings
    // --

    public void setAdapter(Adapter adapter)
    {
        this.adapter = adapter;
        if (adapter != null)
        {
            adapter.container = this;
        }
        recyclerView.setAdapter(adapter != null ? itemAdapter : null);
    }

    public Adapter getAdapter()
    {
        return adapter;
    }

    public boolean isMultiSelect()
    {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect)
    {
        this.multiSelect = multiSelect;
    }


    // --
    // Item views
    // --

    /**
     * The item container shown for the position, or null when it is not on screen. The flag picks
     * the adapter position (true) or the position of the last layout (false)
     */
    public UniReusableView getReusableView(int position, boolean adapterPosition)
    {
        RecyclerView.ViewHolder holder = adapterPosition ? recyclerView.findViewHolderForAdapterPosition(position) : recyclerView.findViewHolderForLayoutPosition(position);
        return holder != null ? (UniReusableView)holder.itemView : null;
    }

    /**
     * Slides back every item that is swiped open
     */
    public void closeSwipedOpen()
    {
        for (int i = 0; i < recyclerView.getChildCount(); i++)
        {
            View child = recyclerView.getChildAt(i);
            if (child instanceof UniReusableView && ((UniReusableView)child).isSwipedOpen())
            {
                ((UniReusableView)child).setSwipedOpen(false, true);
            }
        }
    }

    private void onItemClick(int position)
    {
        if (adapter == null || position == RecyclerView.NO_POSITION || !adapter.isItemEnabled(position))
        {
            return;
        }
        if (multiSelect)
        {
            adapter.setItemSelected(position, !adapter.isItemSelected(position));
        }
        else if (!adapter.isItemSelected(position))
        {
            adapter.setItemSelected(position, true);
            for (int i = 0; i < adapter.getItemCount(); i++)
            {
                if (i != position && adapter.isItemSelected(i))
                {
                    adapter.setItemSelected(i, false);
                }
            }
        }
    }

    private void showItemState(int position, boolean selectedChanged)
    {
        UniReusableView view = getReusableView(position, true);
        if (view != null && view.getItemView() instanceof UniReusableView.AnimatingItemView)
        {
            UniReusableView.AnimatingItemView itemView = (UniReusableView.AnimatingItemView)view.getItemView();
            if (selectedChanged)
            {
                itemView.setSelected(adapter.isItemSelected(position), true);
            }
            else
            {
                itemView.setEnabled(adapter.isItemEnabled(position), true);
            }
        }
    }


    // --
    // Adapter
    // --

    /**
     * Gives the items of the container with their view types (as strings), creates and updates
     * their views, and keeps their selected and enabled state
     */
    public static abstract class Adapter
    {
        private UniReusingContainer container;
        private final SparseBooleanArray selectedItems = new SparseBooleanArray();
        private final SparseBooleanArray disabledItems = new SparseBooleanArray();

        public abstract int getItemCount();

        public abstract String getItemViewType(int position);

        public abstract View onCreateView(UniReusableView container, String viewType);

        public abstract void onUpdateView(UniReusableView container, View view, String viewType, int itemPosition);

        /**
         * The view shown under an item when it is swiped open, none by default
         */
        public View onCreateUnderView(UniReusableView container, String viewType)
        {
            return null;
        }

        public void onUpdateUnderView(UniReusableView container, View view, String viewType, int itemPosition)
        {
        }

        /**
         * Told after the selection of an item changed
         */
        public void onSelectionChanged(int itemPosition, boolean selected)
        {
        }

        public boolean isItemSelected(int itemPosition)
        {
            return selectedItems.get(itemPosition);
        }

        public void setItemSelected(int itemPosition, boolean selected)
        {
            if (selected != isItemSelected(itemPosition))
            {
                selectedItems.put(itemPosition, selected);
                if (container != null)
                {
                    container.showItemState(itemPosition, true);
                }
                onSelectionChanged(itemPosition, selected);
            }
        }

        public boolean isItemEnabled(int itemPosition)
        {
            return !disabledItems.get(itemPosition);
        }

        public void setItemEnabled(int itemPosition, boolean enabled)
        {
            if (enabled != isItemEnabled(itemPosition))
            {
                disabledItems.put(itemPosition, !enabled);
                if (container != null)
                {
                    container.showItemState(itemPosition, false);
                }
            }
        }

        public void notifyDataSetChanged()
        {
            if (container != null)
            {
                container.itemAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Updates the item's view again, so that it shows its selected and enabled state
         */
        public void notifyItemStateChanged(final int itemPosition)
        {
            final UniReusingContainer shownOn = container;
            if (shownOn != null)
            {
                // A change that an item's update reports while the list lays out its items is
                // applied right after that pass
                if (shownOn.recyclerView.isComputingLayout())
                {
                    shownOn.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            shownOn.itemAdapter.notifyItemChanged(itemPosition);
                        }
                    });
                }
                else
                {
                    shownOn.itemAdapter.notifyItemChanged(itemPosition);
                }
            }
        }
    }


    // --
    // The RecyclerView adapter over the container's adapter
    // --

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @Override
        public int getItemCount()
        {
            return adapter != null ? adapter.getItemCount() : 0;
        }

        @Override
        public int getItemViewType(int position)
        {
            String viewType = adapter.getItemViewType(position);
            if (!viewTypes.contains(viewType))
            {
                viewTypes.add(viewType);
            }
            return viewTypes.indexOf(viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            UniReusableView view = new UniReusableView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            view.setItemView(adapter.onCreateView(view, viewTypes.get(viewType)));
            view.setUnderView(adapter.onCreateUnderView(view, viewTypes.get(viewType)));
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view)
            {
            };
            view.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onItemClick(holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            UniReusableView view = (UniReusableView)holder.itemView;
            String viewType = viewTypes.get(holder.getItemViewType());
            view.setSwipedOpen(false, false);
            adapter.onUpdateView(view, view.getItemView(), viewType, position);
            if (view.getUnderView() != null)
            {
                adapter.onUpdateUnderView(view, view.getUnderView(), viewType, position);
            }
            if (view.getItemView() instanceof UniReusableView.AnimatingItemView)
            {
                ((UniReusableView.AnimatingItemView)view.getItemView()).setSelected(adapter.isItemSelected(position), false);
            }
        }
    }
}
