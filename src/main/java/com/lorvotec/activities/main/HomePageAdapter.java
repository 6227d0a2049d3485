/*
 * Shows one row per category on the home page, each holding a logo, a name, a tinted card and a
 * two-column grid of that category's products. The activity supplies the callback and replaces the
 * category list. Each bind passes the callback down into a new nested product adapter, so category
 * clicks and product clicks reach the same receiver.
 */
package com.lorvotec.activities.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.model.Product;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.HomePageCategoryItemVH> {
    List<Category> categoryList = new ArrayList<>();
    private CategoryItemsCallback categoryItemsCallback;

    public void setCategoryItemsCallback(CategoryItemsCallback categoryItemsCallback) {
        this.categoryItemsCallback = categoryItemsCallback;
    }

    @NonNull
    @Override
    public HomePageCategoryItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return HomePageCategoryItemVH.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageCategoryItemVH holder, int position) {
        // Must come before bind: bind hands the holder's current callback to the nested product
        // adapter, so reversing the order would give that adapter the callback from the holder's
        // previous bind, or null on a fresh holder.
        holder.setCategoryItemsCallback(categoryItemsCallback);
        holder.bind(categoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        // Swaps the list reference and redraws every row; no diff is computed.
        notifyDataSetChanged();
    }

    static public class HomePageCategoryItemVH extends RecyclerView.ViewHolder {
        public static final int LAYOUT_RES = R.layout.item_category_in_home_page;
        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.name_text_view)
        TextView nameTextView;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        private Category category;
        private CategoryItemsCallback categoryItemsCallback;

        public static HomePageCategoryItemVH createViewHolder(ViewGroup parent) {
            return new HomePageCategoryItemVH(LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RES, parent, false));
        }

        public HomePageCategoryItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener reads category at click time, so it reports whatever category the
            // holder was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryItemsCallback != null) {
                        categoryItemsCallback.onCategoryClick(category);
                    }
                }
            });
        }

        public void bind(Category model) {
            this.category = model;
            // The logo path is appended to a fixed base address.
            GlideApp.with(imageView).load("https://www.marketplace.example/" + model.getLogo()).into(imageView);
            nameTextView.setText(model.getName());
            try {
                // Color.parseColor throws for a malformed color string; the error is only logged
                // and the card background is left unchanged.
                cardView.setCardBackgroundColor(Color.parseColor(model.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A fresh two-column grid manager and nested adapter are created on every bind, built
            // from the category's product list and the callback set just before.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            recyclerView.setAdapter(new HomeCategoryProductsAdapter(model.getProducts(), categoryItemsCallback));
        }

        public void setCategoryItemsCallback(CategoryItemsCallback categoryItemsCallback) {
            this.categoryItemsCallback = categoryItemsCallback;
        }
    }

    public interface CategoryItemsCallback {
        void onCategoryClick(Category category);

        void onProductClick(Product product);
    }
}
