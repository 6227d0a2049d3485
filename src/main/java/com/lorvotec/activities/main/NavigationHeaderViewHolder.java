/*
 * Fills the navigation header from a Customer or with a guest state, and forwards its back and
 * add-product button taps to a callback that can be set after construction.
 */
package com.lorvotec.activities.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotec.GlideApp;
import com.lorvotec.R;
import com.lorvotec.data.model.Customer;

/**
 * The drawer's header: the signed-in user, or the signed-out state, with a back button and an add
 * product button.
 */
public class NavigationHeaderViewHolder {
    private final ImageView profileImageView;
    private final TextView nameTextView;
    private final TextView emailTextView;
    private NavigationHeaderCallback navigationHeaderCallback;

    public NavigationHeaderViewHolder(View headerView) {
        profileImageView = headerView.findViewById(R.id.navProfileImageView);
        nameTextView = headerView.findViewById(R.id.navNameTextView);
        emailTextView = headerView.findViewById(R.id.navEmailTextView);
        // The listeners read the field at tap time, so a callback set later is used, and a tap
        // before any is set is ignored.
        headerView.findViewById(R.id.navBackButton).setOnClickListener(v -> {
            if (navigationHeaderCallback != null) {
                navigationHeaderCallback.onNavigationBackButtonClick();
            }
        });
        headerView.findViewById(R.id.navAddProductButton).setOnClickListener(v -> {
            if (navigationHeaderCallback != null) {
                navigationHeaderCallback.onAddProductClick();
            }
        });
    }

    public void setNavigationHeaderCallback(NavigationHeaderCallback navigationHeaderCallback) {
        this.navigationHeaderCallback = navigationHeaderCallback;
    }

    public void setUser(Customer customer) {
        // The customer must be non-null; the name and email are shown as given.
        nameTextView.setText(customer.getName());
        emailTextView.setText(customer.getEmail());
        // The email view is made visible again because setLogoutState hides it, so calling the two
        // methods in either order leaves the right state.
        emailTextView.setVisibility(View.VISIBLE);
        // The stored image value is appended to a fixed site prefix; the placeholder shows while
        // it loads, and Glide ties the request to the image view.
        GlideApp.with(profileImageView)
                .load("https://www.marketplace.example/" + customer.getImage())
                .placeholder(R.drawable.default_user_image)
                .into(profileImageView);
    }

    public void setLogoutState() {
        nameTextView.setText(R.string.nav_header_guest);
        emailTextView.setVisibility(View.GONE);
        // Loading the default image through Glide, rather than setting it directly, replaces any
        // profile image request still pending for this view.
        GlideApp.with(profileImageView).load(R.drawable.default_user_image).into(profileImageView);
    }

    public interface NavigationHeaderCallback {
        void onNavigationBackButtonClick();

        void onAddProductClick();
    }
}
