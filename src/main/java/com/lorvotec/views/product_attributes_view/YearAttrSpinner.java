/*
 * Single spinner of years for a year-type attribute, newest first, whose choice is recorded by a
 * listener. The year list and spinner are built in the constructor, while setProdTypeAttribute
 * supplies the hint and attaches the listener, so no choice is recorded before it runs. Choosing a
 * year sets selectedAttr and filterMap; choosing the hint clears both, and the getters only return
 * those fields.
 */
package com.lorvotec.views.product_attributes_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvotec.R;
import com.lorvotec.data.model.ProdTypeAttribute;
import com.lorvotec.views.batat_spinner.LorvotecSpinner;
import com.lorvotec.views.batat_spinner.LorvotecSpinnerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YearAttrSpinner extends FrameLayout implements AttrView{
    private LorvotecSpinner lorvotecSpinner;
    private ProdTypeAttribute attribute;
    /**
     * Kept so setProdTypeAttribute can replace the hint set in init.
     */
    private LorvotecSpinnerAdapter<String> adapter;
    Attr selectedAttr;
    /**
     * Single entry keyed by the attribute name; null while no year is chosen.
     */
    private Map<String,String> filterMap;


    public YearAttrSpinner(Context context) {
        super(context);
        init();
    }

    public YearAttrSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YearAttrSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<String> data = new ArrayList<>();
        // Start year is fixed at 1950 and the end is the current year from the device clock; both
        // ends are included, so the count is the current year minus 1949.
        for (int year = 1950; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
            data.add("" + year);
        }
        // Reversed so the most recent year is listed first.
        Collections.reverse(data);
        lorvotecSpinner = new LorvotecSpinner(getContext());
        // Starts with a resource hint, replaced by the attribute name in setProdTypeAttribute.
        adapter = new LorvotecSpinnerAdapter<>(getContext(), data, R.string.hint_year);

        lorvotecSpinner.setAdapter(adapter);
        addView(lorvotecSpinner);
    }

    public void setProdTypeAttribute(final ProdTypeAttribute attribute) {
        this.attribute = attribute;
        // The attribute's name is read here, so the attribute's value must be non-null.
        adapter.setHint(attribute.getValue().getName());
        lorvotecSpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(String item) {
                selectedAttr = new Attr();
                selectedAttr.setId(attribute.getId());
                selectedAttr.setValue(item);

                // A new map per choice holds exactly one entry, e.g. {name=chosen year}.
                filterMap = new HashMap<>();
                filterMap.put(attribute.getValue().getName(), item);
            }

            @Override
            public void onHintSelected() {
                // Clearing both lets isAllAttrValid flag a required year and keeps the year out of
                // the filters.
                selectedAttr = null;
                filterMap = null;
            }
        });

    }

    @Override
    public Attr getSelectedAttr() {
        // Returns what the listener recorded, not a fresh read of the spinner.
        return selectedAttr;
    }

    @Override
    public boolean isRequered() {
        if (this.attribute != null && this.attribute.getValue() != null) {
            return this.attribute.getValue().isRequired();
        }
        return false;
    }

    @Override
    public boolean isSubAttrRequered() {
        return false;
    }

    @Override
    public void showErrorMessage() {
        // The error is shown on the inner spinner, not on this frame.
        lorvotecSpinner.setError(getResources().getString(R.string.error_required_field));
    }

    @Override
    public Map<String, String> getFilterItems() {
        return filterMap;
    }
}
