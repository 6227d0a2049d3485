/*
 * Renders a list of products as rows and reports row, seller and favourite taps to an optional
 * callback. The list is replaced whole and every row is then redrawn. Each view holder remembers
 * the product it last bound, so its listeners, set once when the holder is made, act on the row's
 * current product.
 */
package com.lorvotec.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.data.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists products with their image, name, price, city, seller and a favourite checkbox; taps are
 * reported to the ProductItemCallback, if one is set.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductItemVH> {
    /**
     * Starts empty so getItemCount works before data arrives; setProductsList must not receive
     * null, because getItemCount would then throw.
     */
    private List<Product> productsList = new ArrayList<>();
    private ProductItemCallback productItemCallback;

    public void setProductsList(List<Product> productsList) {
        // The list is kept by reference, not copied, and every row is redrawn.
        this.productsList = productsList;
        notifyDataSetChanged();
    }

    public void clearList() {
        // Swaps in a new empty list, so the list object a caller passed earlier is left unchanged.
        setProductsList(new ArrayList<>());
    }

    public void setProductItemCallback(ProductItemCallback productItemCallback) {
        this.productItemCallback = productItemCallback;
    }

    @NonNull
    @Override
    public ProductItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductItemVH holder, int position) {
        holder.bind(productsList.get(position));
    }

    @Override
    public int getItemCount() {
        return productsList.size();
    }

    class ProductItemVH extends RecyclerView.ViewHolder {
        private final ImageView productImageView;
        private final TextView productNameTextView;
        private final TextView productPriceTextView;
        private final TextView cityNameTextView;
        private final TextView sellerNameTextView;
        private final CheckBox checkbox;
        /**
         * Set by bind; the click listeners read it at tap time, so a recycled holder reports the
         * product it now shows.
         */
        private Product product;

        ProductItemVH(View itemView) {
            super(itemView);
            productImageView = itemView.findViewById(R.id.productImageView);
            productNameTextView = itemView.findViewById(R.id.productNameTextView);
            productPriceTextView = itemView.findViewById(R.id.productPriceTextView);
            cityNameTextView = itemView.findViewById(R.id.cityNameTextView);
            sellerNameTextView = itemView.findViewById(R.id.sellerNameTextView);
            checkbox = itemView.findViewById(R.id.checkbox);
            itemView.setOnClickListener(v -> {
                if (productItemCallback != null) {
                    productItemCallback.onProductItemClick(product);
                }
            });
            sellerNameTextView.setOnClickListener(v -> {
                if (productItemCallback != null) {
                    productItemCallback.onSellerNameClick(product);
                }
            });
        }

        void bind(Product model) {
            this.product = model;
            // The price is followed by a space and the shekel sign, so a price of 120 shows as
            // "120 ₪".
            productPriceTextView.setText(model.getPrice() + " ₪");
            // Only the first language entry's name is shown; a null or empty list throws, is
            // caught and logged, and the name view keeps its previous text.
            try {
                productNameTextView.setText(model.getProductlangs().get(0).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing city or seller sets null text, which leaves the view empty.
            cityNameTextView.setText(model.getCity() == null ? null : model.getCity().getName());
            sellerNameTextView.setText(model.getCustomer() == null ? null : model.getCustomer().getName());
            // The first image loads from the site prefix plus its path; if the image list is null
            // or empty, get throws and the catch loads the default product drawable instead.
            try {
                GlideApp.with(itemView)
                        .load("https://www.marketplace.example/" + model.getImages().get(0).getImage())
                        .placeholder(R.drawable.ic_default_product)
                        .into(productImageView);
            } catch (Exception e) {
                GlideApp.with(itemView).load(R.drawable.ic_default_product).into(productImageView);
            }
            // The listener is set after the stored state so that showing it sends no request.
            checkbox.setOnCheckedChangeListener(null);
            // An isfavorit value of 1 means favourite; any other value shows the box unchecked.
            checkbox.setChecked(model.getIsfavorit() == 1);
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Without a callback the box still toggles on screen, but nothing is reported.
                if (productItemCallback == null) {
                    return;
                }
                // Only user changes reach here, so checking an unchecked box calls
                // addProductToFavorite with the bound product.
                if (isChecked) {
                    productItemCallback.addProductToFavorite(product);
                } else {
                    productItemCallback.removeProductFromFavorite(product);
                }
            });
        }
    }

    public interface ProductItemCallback {
        void onProductItemClick(Product product);

        void addProductToFavorite(Product product);

        void removeProductFromFavorite(Product product);

        void onSellerNameClick(Product product);
    }
}
