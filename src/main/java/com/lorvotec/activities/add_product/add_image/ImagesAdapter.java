/*
 * Backs the images grid: one tile per chosen image, followed by a trailing add tile, or no rows at
 * all when the list is empty. Image tiles load their path through Glide and report remove taps;
 * the add tile reports taps. Both go through the callback the host sets. The list object is handed
 * in and out as is, so the host may change it in place and then call the notify methods itself.
 */
package com.lorvotec.activities.add_product.add_image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotec.GlideApp;
import com.lorvotec.R;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_IMAGE = 2;

    /**
     * Replaced wholesale by setImagesList and clearList. getImagesList returns this same object,
     * not a copy.
     */
    List<String> imagesList;
    ImagesAdapterCallback adapterCallback;

    public ImagesAdapter() {
        this.imagesList = new ArrayList<>();
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        // Stored without copying, so later changes the caller makes reach the grid once it is
        // notified.
        this.imagesList = imagesList;

        notifyDataSetChanged();
    }

    public void clearList() {
        this.imagesList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setAdapterCallback(ImagesAdapterCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType only ever comes from getItemViewType, so one of these two branches applies.
        if(viewType == TYPE_ADD) {
            viewHolder = ItemAddImageVH.createViewHolder(parent);
        } else if(viewType == TYPE_IMAGE) {
            viewHolder = ItemGridImageViewHolder.createViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       if(holder instanceof ItemGridImageViewHolder) {
           ItemGridImageViewHolder vh = (ItemGridImageViewHolder) holder;
           // Image rows map directly to list indexes because the add tile is always last and never
           // reaches this branch.
           vh.bind(imagesList.get(position));
           // The callback is set on every bind because holders are recycled. The listener reads
           // the field at click time, so setting it after bind is enough.
           vh.setAdapterCallback(adapterCallback);
       }
       if(holder instanceof ItemAddImageVH) {
           ((ItemAddImageVH) holder).setAdapterCallback(adapterCallback);
       }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, which hides even the add tile. Otherwise the add tile adds
        // one row, so 3 images give 4 rows.
        if (imagesList == null || imagesList.isEmpty()) {
            return 0;
        }
        return imagesList.size() + 1;  // one more for add item
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 images, position 3 is TYPE_ADD and positions 0 to 2 are TYPE_IMAGE.
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        }
        return TYPE_IMAGE;
    }

    public static class ItemAddImageVH extends RecyclerView.ViewHolder {
        public static final int LAYOUT_RES = R.layout.item_add_image;
        ImagesAdapterCallback adapterCallback;

        public static ItemAddImageVH createViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RES, parent, false);
            return new ItemAddImageVH(v);
        }

        public ItemAddImageVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole tile is clickable; taps are ignored until a callback is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterCallback != null) {
                        adapterCallback.addMoreImages();
                    }
                }
            });
        }

        public void setAdapterCallback(ImagesAdapterCallback adapterCallback) {
            this.adapterCallback = adapterCallback;
        }
    }

    public static class ItemGridImageViewHolder extends RecyclerView.ViewHolder {
        public static final int LAYOUT_RES = R.layout.item_grid_image;
        ImagesAdapterCallback adapterCallback;
        private String imageUrl;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.removeButton)
        ImageView removeButton;


        public static ItemGridImageViewHolder createViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RES, parent, false);
            return new ItemGridImageViewHolder(v);
        }

        public ItemGridImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final String url) {
            this.imageUrl = url;

            // The load is tied to imageView, so binding a recycled holder starts a new load into
            // the same view.
            GlideApp.with(imageView)
                    .load(url)
                    .into(imageView);

            // A new listener is set on every bind, so the captured url always matches the image
            // currently shown; getAdapterPosition is read only at click time.
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterCallback != null) {
                        adapterCallback.removeImage(url, getAdapterPosition());
                    }
                }
            });
        }

        public void setAdapterCallback(ImagesAdapterCallback adapterCallback) {
            this.adapterCallback = adapterCallback;
        }
    }
}
