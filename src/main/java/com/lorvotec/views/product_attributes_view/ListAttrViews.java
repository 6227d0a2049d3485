/*
 * Shows a vertical stack of spinners for a list-type attribute: a top spinner of the attribute's
 * values and, when the chosen value has a matching sub-attribute with values, a second spinner
 * beneath it. Choosing a top value rebuilds selectedAttr and filterMap from scratch and replaces
 * any second spinner, so a child choice never outlives its parent. Choosing from the second
 * spinner adds the child value to both, and choosing a hint clears that level.
 * setProdTypeAttribute must run first; until then the getters return null.
 */
package com.lorvotec.views.product_attributes_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lorvotec.R;
import com.lorvotec.data.model.ProdTypeAttribute;
import com.lorvotec.data.model.SubAttribute;
import com.lorvotec.views.batat_spinner.LorvotecSpinner;
import com.lorvotec.views.batat_spinner.LorvotecSpinnerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAttrViews extends LinearLayout implements AttrView {
    /**
     * Top spinner; null until setProdTypeAttribute runs, which is why showErrorMessage checks it.
     */
    private LorvotecSpinner attrSpinner;
    /**
     * Second-level spinner; null whenever no child list is shown, and every path that removes the
     * view also resets this field.
     */
    private LorvotecSpinner subAttributeSpinner;
    private ProdTypeAttribute attribute;
    private ProdTypeAttribute subAttribute;
    /**
     * Filter entries keyed by the attribute name and, once chosen, the child name; null before any
     * choice and while the hint is selected.
     */
    private Map<String, String> filterMap;
    /**
     * Current selection, rebuilt on each top-level choice and set to null on the hint.
     */
    Attr selectedAttr;

    public ListAttrViews(Context context) {
        super(context);
        init();
    }

    public ListAttrViews(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListAttrViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Vertical, so a second spinner added later appears under the top one.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Builds the top spinner from the attribute's value list with its name as hint and attaches
     * it; each call adds one more spinner, so call it once per instance.
     */
    public void setProdTypeAttribute(final ProdTypeAttribute attribute) {
        this.attribute = attribute;
        attrSpinner = new LorvotecSpinner(getContext());

        attrSpinner.setAdapter(new LorvotecSpinnerAdapter(getContext(), attribute.getValue().getValues(), attribute.getValue().getName()));
        attrSpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(final String item) {

                selectedAttr = new Attr();
                selectedAttr.setId(attribute.getId());
                selectedAttr.setValue(item);

                // A fresh map drops any child entry from the previous choice: switching from value
                // A with child X to value B leaves only name -> B.
                filterMap = new HashMap<>();
                filterMap.put(attribute.getValue().getName(), item);

                selectedAttr.setChild_value(null);

                // Removes the old child spinner before a new one may be built, so at most one
                // second spinner is shown.
                if (subAttributeSpinner != null) {
                    removeView(subAttributeSpinner);
                    subAttributeSpinner = null;
                }
                // Runs after the removal above, so the old child spinner is gone before a new one
                // is added.
                initSubAttributeOf(item, attribute);
            }

            @Override
            public void onHintSelected() {
                // Hint means nothing is chosen, so the selection and filters are cleared and
                // isAllAttrValid can flag a required attribute.
                selectedAttr = null;
                filterMap = null;
                if (subAttributeSpinner != null) {
                    removeView(subAttributeSpinner);
                    subAttributeSpinner = null;
                }

            }
        });


        addView(attrSpinner);


    }

    /**
     * Adds a second spinner only when the attribute has sub-attributes and one whose parent equals
     * item has a non-empty value list; otherwise nothing is added and the child value stays null.
     */
    private void initSubAttributeOf(final String item, final ProdTypeAttribute attribute) {
        subAttribute = attribute;
        final List<SubAttribute> subAttrribute = attribute.getValue().getSubAttributes();
        if (subAttrribute != null && subAttrribute.size() > 0) {
            SubAttribute subAttribute = findSubAttributeOfItem(item, subAttrribute);

            if (subAttribute != null && subAttribute.getValues() != null && !subAttribute.getValues().isEmpty()) {
                // Hint for the child spinner; stays empty when the child's name is null or reading
                // the child throws.
                String name = "";
                try {
                    name = attribute.getValue().getChild().getName() == null ? "" : attribute.getValue().getChild().getName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subAttributeSpinner = new LorvotecSpinner(getContext());
                subAttributeSpinner.setAdapter(new LorvotecSpinnerAdapter(getContext(), subAttribute.getValues(), name));
                subAttributeSpinner.setOnLorvotecItemSelected(new LorvotecSpinner.OnLorvotecSpinnerItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(String value) {
                        // A child choice is stored only while a top-level selection exists.
                        if (selectedAttr != null) {
                            selectedAttr.setChild_value(value);
                        }

                        if (filterMap != null) {
                            try {
                                // Keyed by the child name next to the top entry, e.g.
                                // {parentName=item, childName=value}; an exception reading the
                                // child is caught and only printed.
                                filterMap.put(attribute.getValue().getChild().getName(), value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onHintSelected() {
                        // Clearing only the child keeps the top selection but lets isAllAttrValid
                        // flag a required child.
                        selectedAttr.setChild_value(null);
                        if (filterMap != null && attribute.getValue().getChild() != null) {
                            filterMap.remove(attribute.getValue().getChild().getName());
                        }
                    }
                });
                addView(subAttributeSpinner);
            }
        }

    }

    /**
     * Linear search returning the first sub-attribute whose parent equals item, or null when none
     * match; each entry's parent must be non-null.
     */
    private SubAttribute findSubAttributeOfItem(String item, List<SubAttribute> subAttrribute) {
        for (SubAttribute si : subAttrribute) {
            if (si.getParent().equals(item)) {
                return si;
            }
        }
        return null;
    }

    @Override
    public Attr getSelectedAttr() {
        return selectedAttr;
    }

    @Override
    public boolean isRequered() {
        // The required flag comes from the attribute's value; false before setProdTypeAttribute.
        if (this.attribute != null && this.attribute.getValue() != null) {
            return this.attribute.getValue().isRequired();
        }
        return false;
    }

    @Override
    public boolean isSubAttrRequered() {
        // The parent's required flag carries over to the child only when the child has a non-empty
        // value list; otherwise false.
        if (this.attribute != null && this.attribute.getValue().getChild() != null && this.attribute.getValue().getChild().getValues() != null && !this.attribute.getValue().getChild().getValues().isEmpty()) {
            return this.attribute.getValue().isRequired();
        }
        return false;
    }

    @Override
    public void showErrorMessage() {
        // Marks whichever spinners are shown; the child spinner only when one exists.
        if (attrSpinner != null) {
            attrSpinner.setError(getResources().getString(R.string.error_required_field));
        }

        if (subAttributeSpinner != null) {
            subAttributeSpinner.setError(getResources().getString(R.string.error_required_field));
        }

    }

    @Override
    public Map<String, String> getFilterItems() {
        // Returns the field itself, so later choices change the map the caller holds; null when
        // nothing is chosen.
        return filterMap;

    }
}
