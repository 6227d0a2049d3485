/*
 * Builds a form from a list of product-type attributes, adding one input view per attribute into
 * an inflated container and reading them back later. setProdTypeAttrsList clears the container,
 * then picks a view by the attribute's type string; unknown types and entries with no value or
 * type get no view. The three read methods walk the container's children and use only those
 * implementing AttrView, to collect selections, check requirements or merge filter entries. The
 * container is bound during construction, so it exists before any list is set.
 */
package com.lorvotec.views.product_attributes_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotec.R;
import com.lorvotec.data.model.ProdTypeAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductTypeAttrsView extends FrameLayout {
    private List<ProdTypeAttribute> prodTypeAttributesList;
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;

    public ProductTypeAttrsView(@NonNull Context context) {
        super(context);
        init();
    }

    public ProductTypeAttrsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductTypeAttrsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view and binds layoutContainer; every other method needs
        // that field set.
        inflate(getContext(), R.layout.layout_product_type_attrs, this);
        ButterKnife.bind(this);
    }

    /**
     * Replaces the whole form, with views in list order; the list must be non-null.
     */
    public void setProdTypeAttrsList(List<ProdTypeAttribute> prodTypeAttrsList) {
        this.prodTypeAttributesList = prodTypeAttrsList;
        clearAll();
        for (ProdTypeAttribute prodTypeAttr : prodTypeAttrsList) {
            if (prodTypeAttr.getValue() != null) {
                if (prodTypeAttr.getValue().getType() != null) {
                    addAppropriateInputView(prodTypeAttr);
                }
            }
        }
    }

    private void addAppropriateInputView(ProdTypeAttribute prodTypeAttribute) {
        // Exact, case-sensitive match on the type string, so "List" matches no case and adds
        // nothing.
        switch (prodTypeAttribute.getValue().getType()) {
            case "list":
                addSpinnerList(prodTypeAttribute);
                break;
            case "text":
                addEditTextText(prodTypeAttribute);
                break;
            case "number":
                addEditTextNumber(prodTypeAttribute);
                break;
            case "year":
                addYearSpinner(prodTypeAttribute);
                break;
        }
    }

    private void addEditTextText(ProdTypeAttribute prodTypeAttribute) {
        TextAttrEditText textAttrEditText = new TextAttrEditText(getContext());
        textAttrEditText.setProdTypeAttribute(prodTypeAttribute);
        layoutContainer.addView(textAttrEditText);
    }

    private void addSpinnerList(ProdTypeAttribute prodTypeAttribute) {
        ListAttrViews listAttrViews = new ListAttrViews(getContext());
       listAttrViews.setProdTypeAttribute(prodTypeAttribute);
        layoutContainer.addView(listAttrViews);
    }

    private void addYearSpinner(ProdTypeAttribute prodTypeAttribute) {
        YearAttrSpinner yearAttrSpinner = new YearAttrSpinner(getContext());
        yearAttrSpinner.setProdTypeAttribute(prodTypeAttribute);
        layoutContainer.addView(yearAttrSpinner);
    }

    private void addEditTextNumber(ProdTypeAttribute prodTypeAttribute) {
        NumberAttrEditText numberAttrEditText = new NumberAttrEditText(getContext());
        numberAttrEditText.setProdTypeAttribute(prodTypeAttribute);
        layoutContainer.addView(numberAttrEditText);
    }

    /**
     * Drops every input view together with its selection state.
     */
    public void clearAll() {
        layoutContainer.removeAllViews();
    }

    /**
     * Skips views with no selection, so the result holds only answered attributes, in container
     * order.
     */
    public List<Attr> getSelectedAttrs() {
        List<Attr> selectedAttrs = new ArrayList<>();
        int count = layoutContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layoutContainer.getChildAt(i);
            if (v instanceof AttrView) {
                AttrView attrView = (AttrView) v;
                Attr selectedAttr = attrView.getSelectedAttr();
                if (selectedAttr != null) {
                    selectedAttrs.add(selectedAttr);
                }
            }
        }
        return selectedAttrs;
    }

    /**
     * Checks every view instead of stopping at the first failure, so all missing fields show their
     * errors at once.
     */
    public boolean isAllAttrValid() {
        int count = layoutContainer.getChildCount();
        boolean isValid = true;
        for (int i = 0; i < count; i++) {
            View v = layoutContainer.getChildAt(i);
            if (v instanceof AttrView) {
                AttrView attrView = (AttrView) v;

                Attr selectedAttr = attrView.getSelectedAttr();

                // Required but unanswered: mark the view and fail.
                if (selectedAttr == null && attrView.isRequered()) {
                    attrView.showErrorMessage();
                    isValid = false;
                }
                // Answered but the child is missing while required, e.g. a list value chosen with
                // its child spinner left on the hint.
                if (selectedAttr != null && selectedAttr.child_value == null && attrView.isSubAttrRequered()) {
                    attrView.showErrorMessage();
                    isValid = false;
                }
            }
        }

        return isValid;
    }

    /**
     * Merges each view's entries into one map; when two views share a key, the later child in the
     * container wins through putAll.
     */
    public Map<String, String> getSelectedToFilter() {
        Map<String, String> items = new HashMap<>();
        int count = layoutContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = layoutContainer.getChildAt(i);
            if (v instanceof AttrView) {
                Map<String, String> subItem = ((AttrView) v).getFilterItems();
                if (subItem != null) {
                    items.putAll(subItem);
                }
            }
        }

        return items;

    }
}
