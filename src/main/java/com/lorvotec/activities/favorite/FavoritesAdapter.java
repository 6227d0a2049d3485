/*
 * Shows favorites in a RecyclerView, one row per Favorite with an image, a name and a trash
 * button. The adapter owns the list and passes the shared callback to each holder on every bind.
 * Rows then report item taps and trash taps for the Favorite they currently show. removeFavorite
 * drops one entry and animates only that row.
 */
package com.lorvotec.activities.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.data.model.Favorite;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteProductItemViewHolder> {
    private List<Favorite> favoritesList = new ArrayList<>();
    private FavotiteItemCallback favotiteItemCallback;

    /**
     * Keeps the passed list object rather than copying it, then redraws every row; removeFavorite
     * later changes this same object.
     */
    public void setFavoritesList(List<Favorite> favoritesList) {
        this.favoritesList = favoritesList;
        notifyDataSetChanged();
    }

    public void setFavotiteItemCallback(FavotiteItemCallback favotiteItemCallback) {
        this.favotiteItemCallback = favotiteItemCallback;
    }

    @NonNull
    @Override
    public FavoriteProductItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FavoriteProductItemViewHolder.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteProductItemViewHolder holder, int position) {
        holder.bind(this.favoritesList.get(position));
        // Set on every bind because holders are recycled and are created without a callback.
        holder.setFavotiteItemCallback(this.favotiteItemCallback);
    }

    @Override
    public int getItemCount() {
        return favoritesList.size();
    }

    public void removeFavorite(Favorite favoriteToRemove) {
        // Matching uses the list's equals. The index is taken first because notifyItemRemoved
        // needs the position: a favorite at index 2 animates row 2 away. A favorite not in the
        // list gives -1, and nothing changes.
        int index = this.favoritesList.indexOf(favoriteToRemove);
        if (index == -1)
            return;
        this.favoritesList.remove(favoriteToRemove);
        notifyItemRemoved(index);
    }

    public static class FavoriteProductItemViewHolder extends RecyclerView.ViewHolder {

        private FavotiteItemCallback favotiteItemCallback;

        public static final int LAYOUT_RES = R.layout.item_favorite_product;
        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.productNameTextView)
        TextView productNameTextView;
        @BindView(R.id.trashButton)
        ImageView trashButton;

        /**
         * The favorite from the last bind; both click handlers report this one, so a recycled row
         * reports its new item.
         */
        private Favorite favorite;

        public static FavoriteProductItemViewHolder createViewHolder(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(LAYOUT_RES, viewGroup, false);
            return new FavoriteProductItemViewHolder(view);
        }

        public FavoriteProductItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Taps anywhere on the row go to onFavoriteItemClick; with no callback set, the taps
            // are ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (favotiteItemCallback != null)
                        favotiteItemCallback.onFavoriteItemClick(favorite);
                }
            });
        }

        public void bind(Favorite favorite) {
            this.favorite = favorite;
            // A failure while building the image path, such as a missing product or an empty image
            // list, falls back to the default drawable.
            try {
                GlideApp.with(itemView)
                        .load("https://www.lorvotec.com/" + this.favorite.getProduct().getImages().get(0).getImage())
                        .placeholder(R.drawable.ic_default_product)
                        .into(productImageView);
            } catch (Exception e) {
                GlideApp.with(itemView).load(R.drawable.ic_default_product).into(productImageView);
                e.printStackTrace();
            }

            try {
                // Shows the name from the first productlang entry. If that can't be reached, the
                // text is cleared so a recycled row doesn't keep the previous name.
                productNameTextView.setText(this.favorite.getProduct().getProductlangs().get(0).getName());
            } catch (Exception e) {
                productNameTextView.setText(null);
                e.printStackTrace();
            }

        }

        @OnClick(R.id.trashButton)
        public void onTrashButtonClick() {
            if (favotiteItemCallback != null)
                favotiteItemCallback.trashFavotieItemClick(favorite);
        }

        public void setFavotiteItemCallback(FavotiteItemCallback favotiteItemCallback) {
            this.favotiteItemCallback = favotiteItemCallback;
        }
    }

    public interface FavotiteItemCallback {
        void onFavoriteItemClick(Favorite favorite);

        void trashFavotieItemClick(Favorite favorite);
    }
}
