/*
 * Backs a navigation drawer list with items that inflate and fill their own rows. Each item
 * reports a type name, and the adapter numbers the distinct names by the order they were first
 * added, using that number as the list view type. The injected context is only usable after init
 * has run, so items must be added after injection.
 */
package nl.belsavo.belstatus.android.ui.adapter.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import nl.belsavo.belstatus.android.ui.model.interfaces.IDrawerItem;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DrawerAdapter extends BaseAdapter {

    @RootContext
    Context context;
    private LayoutInflater inflater;

    private List<IDrawerItem> drawerItems;
    /**
     * Holds each distinct type name once, in first-seen order; a name's place in iteration order
     * is its view type.
     */
    private LinkedHashSet<String> typeMapper;

    @AfterInject
    public void init() {
        inflater = LayoutInflater.from(context);
        drawerItems = new ArrayList<>();
        typeMapper = new LinkedHashSet<>();
    }

    public void add(IDrawerItem... items) {
        if(items != null)
        {
            Collections.addAll(drawerItems, items);
        }
        // Rescans all items, including earlier ones; the set ignores names it already holds.
        mapTypes();
    }

    private void mapTypes() {
        for(IDrawerItem drawerItem : drawerItems)
        {
            typeMapper.add(drawerItem.getType());

        }
    }

    public void add(IDrawerItem drawerItem)
    {
        if(drawerItem != null)
        {
            drawerItems.add(drawerItem);
            typeMapper.add(drawerItem.getType());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: types added as "header", "entry", "header" give the set [header, entry], so
        // position 2 returns 0 and position 1 returns 1. A position past the end returns -1.
        if(drawerItems != null && drawerItems.size() > position) {
            String type = drawerItems.get(position).getType();
            int i = 0;
            for (String typeName : typeMapper) {
                if (typeName.equals(type)) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        // A list view needs at least one view type, so an empty adapter still reports 1.
        return typeMapper.size() == 0 ? 1 : typeMapper.size();
    }

    @Override
    public int getCount() {
        return drawerItems == null ? 0 : drawerItems.size();
    }

    @Override
    public IDrawerItem getItem(int position) {
        // Positions past the end give null instead of throwing.
        return position < getCount() ? drawerItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IDrawerItem item =(IDrawerItem) getItem(position);
        return item.convertView(inflater, convertView, parent);
    }

    @Override
    public boolean areAllItemsEnabled() {

        // Returning false makes the list ask isEnabled for each row, so each item decides whether
        // it can be tapped.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return drawerItems.get(position).isEnabled();
    }

    public void clear() {
        drawerItems.clear();
        // Clearing both lists lets type numbering start again from zero for the next items.
        typeMapper.clear();
        notifyDataSetChanged();
    }
}
