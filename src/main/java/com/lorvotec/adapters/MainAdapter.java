/*
 * Lists categories as cards in a RecyclerView and reports a tapped card's Category to an optional
 * listener. The list and the listener are set from outside. The adapter stores both and passes the
 * listener to each holder on every bind. Each holder keeps the Category it last showed, so a click
 * reports the right item even after the row is recycled.
 */
package com.lorvotec.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.data.model.Category;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainCategoryItemVH> {

    private List<Category> categoryList;
    private OnCategoryClickListener onCategoryClickListener;

    /**
     * Stores the reference as given and redraws every row; a null list shows no rows.
     */
    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }

    @NonNull
    @Override
    public MainCategoryItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MainCategoryItemVH.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull MainCategoryItemVH holder, int position) {
        holder.bind(categoryList.get(position));
        // Set on every bind so that a listener assigned after the holder was created still reaches
        // it.
        holder.setOnCategoryClickListener(onCategoryClickListener);
    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    public static class MainCategoryItemVH extends RecyclerView.ViewHolder {
        public static final int LAYOUT_RES = R.layout.item_main_category;

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.image_view)
        ImageView imageView;

        @BindView(R.id.name_text_view)
        TextView nameTextView;

        private Category category;
        private OnCategoryClickListener onCategoryClickListener;

        public static MainCategoryItemVH createViewHolder(ViewGroup container) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            return new MainCategoryItemVH(LayoutInflater.from(container.getContext()).inflate(LAYOUT_RES, container, false));
        }

        public MainCategoryItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder. At click time it reads the current category and listener
            // fields, so it follows whatever the last bind set, and with no listener a tap does
            // nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCategoryClickListener != null) {
                        onCategoryClickListener.onCategoryClick(category);
                    }
                }
            });
        }

        public void bind(Category category) {
            this.category = category;
            // bind category data
            GlideApp.with(imageView)
                    .load("https://www.catalog.example/" + category.getLogo())
                    .into(imageView);
            nameTextView.setText(category.getName());
            // parseColor throws for a color string it cannot parse; the exception is caught and
            // printed, and the card keeps whatever background it already had.
            try {
                cardView.setCardBackgroundColor(Color.parseColor(category.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
            this.onCategoryClickListener = onCategoryClickListener;
        }
    }
}
