/*
 * Feeds a list of products into a grid of product cards nested inside a home-page category row.
 * The adapter creates holders from the product item layout and, for each position, binds the
 * product and hands over the shared click callback. The holder fills in price, image, name and
 * post date, and reports row clicks through that callback. The list and callback arrive only
 * through the constructors, and the list reference is used as given.
 */
package com.lorvotec.activities.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.data.model.Image;
import com.lorvotec.data.model.Product;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryProductsAdapter extends RecyclerView.Adapter<HomeCategoryProductsAdapter.HomeCategoryProductItemVH> {
    /**
     * Starts empty, so an adapter built with the no-argument constructor shows zero items.
     */
    List<Product> productList = new ArrayList<>();
    private HomePageAdapter.CategoryItemsCallback categoryItemsCallback;

    public HomeCategoryProductsAdapter() {
    }

    public HomeCategoryProductsAdapter(List<Product> productList) {
        this.productList = productList;
    }

    public HomeCategoryProductsAdapter(List<Product> productList, HomePageAdapter.CategoryItemsCallback categoryItemsCallback) {
        this.productList = productList;
        this.categoryItemsCallback = categoryItemsCallback;
    }

    @NonNull
    @Override
    public HomeCategoryProductItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return HomeCategoryProductItemVH.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCategoryProductItemVH holder, int position) {
        holder.bind(productList.get(position));
        // The callback is read only when a row is clicked, so setting it after bind still takes
        // effect.
        holder.setCategoryItemsCallback(categoryItemsCallback);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public static class HomeCategoryProductItemVH extends RecyclerView.ViewHolder {
        public static final int LAYOUT_RES = R.layout.item_product_of_home_category;
        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.productNameTextView)
        TextView productNameTextView;
        @BindView(R.id.productPriceTextView)
        TextView productPriceTextView;
        @BindView(R.id.productPostDateTextView)
        TextView productPostDateTextView;
        @BindView(R.id.viewLayout)
        LinearLayout viewLayout;
        private Product product;
        private HomePageAdapter.CategoryItemsCallback categoryItemsCallback;

        public static HomeCategoryProductItemVH createViewHolder(ViewGroup parent) {
            return new HomeCategoryProductItemVH(LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RES, parent, false));
        }

        public HomeCategoryProductItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.viewLayout)
        public void onViewLayoutClick() {
            // With no callback, as with the one-argument constructor, clicks are ignored.
            if (categoryItemsCallback != null) {
                categoryItemsCallback.onProductClick(product);
            }
        }


        public void bind(Product model) {
            this.product = model;
            // The price is shown as its string form followed by a space and a currency sign.
            productPriceTextView.setText(model.getPrice() + " ₪");
            try {
                String url = getFirstImageOfProductUrl(model);
                // With no usable image path the default product drawable is loaded directly;
                // otherwise it serves only as a placeholder while the remote image loads.
                if (url == null) {
                    GlideApp.with(itemView).load(R.drawable.ic_default_product).into(productImageView);
                } else {
                    GlideApp.with(itemView).load(url).placeholder(R.drawable.ic_default_product).into(productImageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing or empty language list throws, and the name text is cleared instead.
            try {
                productNameTextView.setText(model.getProductlangs().get(0).getName());
            } catch (Exception e) {
                productNameTextView.setText(null);
                e.printStackTrace();
            }
            try {
                // Keeps the text before the first space, so a value like "day time" shows as
                // "day"; a string made only of spaces splits to an empty array, which the length
                // check skips.
                String[] dateParts = model.getCreatedAt().split(" ");
                if (dateParts.length > 0) {
                    productPostDateTextView.setText(dateParts[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Scans images in order and returns the base address plus the first non-null path,
         * preferring image, then image200, then image700 within one image. For images [all paths
         * null, {image200 = "a.jpg"}] the result is the base plus "a.jpg". A null or empty list,
         * or all paths null, yields null.
         */
        private String getFirstImageOfProductUrl(Product product) {
            if (product.getImages() == null || product.getImages().isEmpty()) {
                return null;
            }
            for (Image image : product.getImages()) {
                if (image.getImage() != null) {
                    return "https://www.marketplace.example/" + image.getImage();
                }
                if (image.getImage200() != null) {
                    return "https://www.marketplace.example/" + image.getImage200();
                }
                if (image.getImage700() != null) {
                    return "https://www.marketplace.example/" + image.getImage700();
                }
            }
            return null;
        }

        public void setCategoryItemsCallback(HomePageAdapter.CategoryItemsCallback categoryItemsCallback) {
            this.categoryItemsCallback = categoryItemsCallback;
        }
    }
}
