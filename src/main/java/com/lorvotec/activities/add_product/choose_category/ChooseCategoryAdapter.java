/*
 * Shows a list of categories in a RecyclerView, one row per category with a logo and a name, and
 * reports the category of a tapped row to a listener. The adapter holds the list and the listener
 * and hands both to each holder in onBindViewHolder. The holder keeps the last bound category, so
 * its click handler, set once in the constructor, reports the row's current data after recycling.
 * The selected flag on each category picks which of two logos the row shows.
 */
package com.lorvotec.activities.add_product.choose_category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.data.model.Category;

import java.util.ArrayList;
import java.util.List;

public class ChooseCategoryAdapter extends RecyclerView.Adapter<ChooseCategoryAdapter.AddProductCategotyItem> {

    /**
     * Must stay non-null, because getItemCount calls size() on it. An empty list means zero rows
     * until setCategoryList is called.
     */
    List<Category> categoryList = new ArrayList<>();

    SelectCategoryListener selectCategoryListener;

    public void setSelectCategoryListener(SelectCategoryListener selectCategoryListener) {
        this.selectCategoryListener = selectCategoryListener;
    }

    /**
     * Stores the given list reference as is and redraws every row. Later edits to that same list
     * show up only after another notify call.
     */
    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddProductCategotyItem onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return AddProductCategotyItem.createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull AddProductCategotyItem addProductCategotyItem, int i) {
        addProductCategotyItem.bind(categoryList.get(i));
        // The listener is pushed on every bind because holders are created without one. A holder
        // keeps whatever listener the adapter had at its last bind.
        addProductCategotyItem.setSelectCategoryListener(selectCategoryListener);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public static class AddProductCategotyItem extends RecyclerView.ViewHolder {
        public static final int LAYOUT_RES = R.layout.item_of_add_product_category;
        @BindView(R.id.categoryImageView)
        ImageView categoryImageView;
        @BindView(R.id.categoryNameTextView)
        TextView categoryNameTextView;

        private Category category;

        private SelectCategoryListener selectCategoryListener;

        public static AddProductCategotyItem createViewHolder(ViewGroup parent) {
            // Passing attachToRoot false lets RecyclerView add the view itself while the parent
            // still supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RES,parent,false);
            return new AddProductCategotyItem(view);
        }

        public AddProductCategotyItem(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The handler reads the category field at click time, so it reports whatever bind()
            // stored last. A click before any bind passes null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(selectCategoryListener != null){
                        selectCategoryListener.onCategorySelected(category);
                    }
                }
            });
        }

        public void setSelectCategoryListener(SelectCategoryListener selectCategoryListener) {
            this.selectCategoryListener = selectCategoryListener;
        }

        /**
         * First loads getLogo(), then loads again by the selected flag: selected rows get
         * getLogo() and others get getLogo2(). Glide replaces an earlier request into the same
         * ImageView with the later one. Exceptions thrown while starting a load are printed and do
         * not stop the name from being set.
         */
        public void bind(Category category){
            this.category = category;
            try {
                GlideApp
                    .with(categoryImageView)
                    .load("https://www.catalog-host.example/" + category.getLogo())
                    .into(categoryImageView);
            }catch (Exception e){
                e.printStackTrace();
            }
            categoryNameTextView.setText(category.getName());
            if (category.isSelected()) {
                try {
                    GlideApp
                            .with(categoryImageView)
                            .load("https://www.catalog-host.example/" + category.getLogo())
                            .into(categoryImageView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                try {
                    GlideApp
                            .with(categoryImageView)
                            .load("https://www.catalog-host.example/" + category.getLogo2())
                            .into(categoryImageView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * ChooseCategoryFragment implements this. It receives the very Category object from the list,
     * so flags set on it show on the next bind.
     */
    public interface SelectCategoryListener{
        void onCategorySelected(Category category);
    }
}
