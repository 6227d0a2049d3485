/*
 * Numeric text field for a number-type attribute: the attribute's name becomes the hint, and the
 * typed text is read when asked rather than tracked. getSelectedAttr and getFilterItems both
 * rebuild their result from the current text and return null when the field is empty, so they
 * reflect edits made at any time.
 */
package com.lorvotec.views.product_attributes_view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorvotec.R;
import com.lorvotec.data.model.ProdTypeAttribute;

import java.util.HashMap;
import java.util.Map;

public class NumberAttrEditText extends AppCompatEditText implements AttrView {
    private ProdTypeAttribute attribute;
    /**
     * Holds the last getSelectedAttr result; overwritten on each call.
     */
    Attr selectedAttr;


    public NumberAttrEditText(Context context) {
        super(context);
        init();
    }

    public NumberAttrEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberAttrEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Number input class brings up a numeric keyboard; the value is still passed on as a
        // string.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Must run before getSelectedAttr or getFilterItems see non-empty text, since both read the
     * attribute's id or name.
     */
    public void setProdTypeAttribute(ProdTypeAttribute attribute) {
        this.attribute = attribute;
        setHint(attribute.getValue().getName());
    }

    @Override
    public Attr getSelectedAttr() {
        String value = getText().toString();
        // Empty text means no selection, so a required field fails validation; text "42" gives an
        // Attr whose value is "42".
        if (getText().toString().isEmpty()) {
            selectedAttr = null;
        } else {
            selectedAttr = new Attr();
            selectedAttr.setId(attribute.getId());
            selectedAttr.setValue(value);
        }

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
       // A single field has no child level.
       return false;
    }

    @Override
    public void showErrorMessage() {
        setError(getResources().getString(R.string.error_required_field));
    }

    @Override
    public Map<String, String> getFilterItems() {
        // One entry keyed by the attribute name, e.g. {name=42}; null when empty so the caller
        // skips it.
        String value = getText().toString();
        if (getText().toString().isEmpty()) {
            return null;

        } else {
            Map<String, String> filterMap = new HashMap<>();
            filterMap.put(attribute.getValue().getName(), value);
            return filterMap;
        }
    }
}
