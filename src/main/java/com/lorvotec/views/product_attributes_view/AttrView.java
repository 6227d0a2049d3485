/*
 * Methods an attribute input view offers: its chosen value, required checks, error display and
 * filter entries.
 */
package com.lorvotec.views.product_attributes_view;

import java.util.Map;

public interface AttrView {

    public Attr getSelectedAttr();

    public boolean isRequered();

    public boolean isSubAttrRequered();

    public void showErrorMessage();

    public Map<String,String> getFilterItems();

}
