/*
 * Adapts a list to a spinner with one extra leading row for a hint, so each adapter position is
 * the list index plus one. Row 0 shows the hint and has a null item, and row n shows getLabelFor
 * of list item n-1, which subclasses override for their labels. LorvotecSpinner relies on this by
 * treating position 0 as the hint.
 */
package com.lorvotec.views.batat_spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a hint in row 0 and the items after it; getLabelFor gives an item's text.
 */
public class LorvotecSpinnerAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;
    private String hint;

    public LorvotecSpinnerAdapter(Context context, List<T> items, int hintRes) {
        this(context, items, context.getString(hintRes));
    }

    public LorvotecSpinnerAdapter(Context context, List<T> items, String hint) {
        this.context = context;
        this.items = items;
        this.hint = hint;
    }

    public String getLabelFor(T item) {
        return String.valueOf(item);
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list of 3 items gives 4 rows, and an empty list still shows the hint row.
        return items.size() + 1;
    }

    @Override
    public T getItem(int position) {
        // Position 2 maps to items.get(1).
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates the platform dropdown row
        // otherwise. BaseAdapter's getDropDownView calls this too, so the open list looks like the
        // closed spinner.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        view.setText(position == 0 ? hint : getLabelFor(getItem(position)));
        return view;
    }
}
