/*
 * Shows categories in a horizontal RecyclerView. Each row draws the category's name and an image
 * and text color chosen by whether the category is selected, and taps go to a single listener. The
 * adapter holds the list and the listener. Each bind passes the current listener to the view
 * holder, whose click handler reads the category it last bound. A change in selection appears only
 * after the list is set again or the adapter is notified.
 */
package com.lorvotec.activities.category_products;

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

public class HorizontalCategoriesAdapter
        extends RecyclerView.Adapter<HorizontalCategoriesAdapter.HorizontalCategoryItemVH> {

    /**
     * Starts empty, so getItemCount returns zero before a list is set. setCategoryList keeps the
     * given list itself, so later changes to it show only after a notify call.
     */
    List<Category> categoryList = new ArrayList<>();
    OnCategorySelectedListener onCategorySelectedListener;


    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    /**
     * A listener set after rows are bound reaches those rows only when they are bound again.
     */
    public void setOnCategorySelectedListener(OnCategorySelectedListener onCategorySelectedListener) {
        this.onCategorySelectedListener = onCategorySelectedListener;
    }

    @NonNull
    @Override
    public HorizontalCategoryItemVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return HorizontalCategoryItemVH.createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalCategoryItemVH vh, int position) {
        vh.bind(categoryList.get(position));
        // Passed on every bind because view holders are recycled and may have been created before
        // the listener was set.
        vh.setOnCategorySelectedListener(onCategorySelectedListener);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(Category category, int position);
    }

    public static class HorizontalCategoryItemVH extends RecyclerView.ViewHolder {
        public static final int LAYOUT_RES = R.layout.item_category_horizontal;
        @BindView(R.id.categoryImageView)
        ImageView categoryImageView;
        @BindView(R.id.categoryNameTextView)
        TextView categoryNameTextView;
        OnCategorySelectedListener onCategorySelectedListener;

        private Category category;

        public static HorizontalCategoryItemVH createViewHolder(@NonNull ViewGroup parent) {
            return new HorizontalCategoryItemVH(LayoutInflater.from(parent.getContext())
                    .inflate(LAYOUT_RES, parent, false));
        }


        public HorizontalCategoryItemVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is reported before the first bind or without a listener. The
                    // position is read at tap time, so it follows later moves of the row, and it
                    // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                    if (onCategorySelectedListener != null && category != null) {
                        onCategorySelectedListener.onCategorySelected(category, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * A selected category uses getLogo and the selected text color; otherwise getLogo2 and the
         * unselected color are used.
         */
        public void bind(Category category) {
            this.category = category;
            categoryNameTextView.setText(category.getName());
            if (category.isSelected()) {
                setImage("https://www.marketplace.example/" + category.getLogo());
                setCategoryNameTextViewColor(itemView.getResources().getColor(R.color.category_horizontal_selected));
            } else {
                setImage("https://www.marketplace.example/" + category.getLogo2());
                setCategoryNameTextViewColor(itemView.getResources().getColor(R.color.category_horizontal_not_selected));
            }
        }

        /**
         * Glide is scoped to the image view, so a recycled holder's new load replaces the one
         * still pending for its previous category.
         */
        private void setImage(String url) {
            GlideApp
                    .with(categoryImageView)
                    .load(url)
                    .into(categoryImageView);
        }

        private void setCategoryNameTextViewColor(int color) {
            try {
                categoryNameTextView.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setOnCategorySelectedListener(OnCategorySelectedListener onCategorySelectedListener) {
            this.onCategorySelectedListener = onCategorySelectedListener;
        }
    }
}
