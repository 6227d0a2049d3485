/*
 * Lists product attributes in a RecyclerView, one row per ProdTypeAttribute, showing its value's
 * name and value. setAllAttributes replaces the whole list and redraws every row, and a null list
 * shows no rows.
 */
package com.lorvotec.activities.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotec.R;
import com.lorvotec.data.model.ProdTypeAttrValue;
import com.lorvotec.data.model.ProdTypeAttribute;

import java.util.List;

public class ProductAttrsAdapter extends RecyclerView.Adapter<ProductAttrsAdapter.ProductInfoItemVH> {
    /**
     * May be null until set; getItemCount treats null as an empty list.
     */
    List<ProdTypeAttribute> allAttributes;

    public List<ProdTypeAttribute> getAllAttributes() {
        return allAttributes;
    }

    public void setAllAttributes(List<ProdTypeAttribute> allAttributes) {
        this.allAttributes = allAttributes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductInfoItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ProductInfoItemVH.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductInfoItemVH holder, int position) {
        holder.bind(allAttributes.get(position));
    }

    @Override
    public int getItemCount() {
        return allAttributes == null ? 0 : allAttributes.size();
    }

    public static class ProductInfoItemVH extends RecyclerView.ViewHolder {
        public static final int LAYOUT_RES = R.layout.item_product_info;

        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.attrName)
        TextView attrName;
        @BindView(R.id.attrValue)
        TextView attrValue;

        public static ProductInfoItemVH createViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            return new ProductInfoItemVH(LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RES, parent, false));
        }

        public ProductInfoItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An attribute without a value object shows an empty row. A null value string is shown as
         * a dash.
         */
        public void bind(ProdTypeAttribute prodTypeAttribute) {
            ProdTypeAttrValue prodTypeAttributeValue = prodTypeAttribute.getValue();
            if (prodTypeAttributeValue != null) {
                attrName.setText(prodTypeAttributeValue.getName());
                attrValue.setText(prodTypeAttributeValue.getValue() == null ? "-" : prodTypeAttributeValue.getValue());
            } else {
                attrName.setText(null);
                attrValue.setText(null);
            }
        }
    }
}
