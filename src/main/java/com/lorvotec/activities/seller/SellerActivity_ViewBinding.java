/*
 * Connects a SellerActivity to its layout. The constructor finds each required view by id under a
 * root view, checks that it has the field's type, and stores it in the activity's field. It also
 * gives the phone text view a debounced click listener that calls onPhoneTextViewClick. unbind
 * undoes all of this by clearing every field and removing the listener; because it also clears
 * target, it can run only once per binding.
 */
package com.lorvotec.activities.seller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class SellerActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private SellerActivity target;
    /**
     * Kept apart from target.phoneTextView so unbind can still remove the click listener after the
     * activity's field has been cleared.
     */
    private View phoneTextViewClickView;

    @UiThread
    public SellerActivity_ViewBinding(SellerActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellerActivity_ViewBinding(final SellerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is of another class;
        // the string names the field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressCircularBar = Utils.findRequiredViewAsType(source, R.id.progress_circular_bar, "field 'progressCircularBar'", ProgressBar.class);
        target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'profileImageView'", CircleImageView.class);
        target.sellerNameTextView = Utils.findRequiredViewAsType(source, R.id.sellerNameTextView, "field 'sellerNameTextView'", TextView.class);
        View view;
        // The phone view is fetched without a type first because the same view object serves both
        // the field and the click listener.
        view = Utils.findRequiredView(source, R.id.phoneTextView, "field 'phoneTextView' and method 'onPhoneTextViewClick'");
        target.phoneTextView = Utils.castView(view, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
        phoneTextViewClickView = view;
        // The debounced listener ignores quick repeated taps, so a burst of taps runs
        // onPhoneTextViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneTextViewClick();
            }
        });
        target.secondaryPhoneTextView = Utils.findRequiredViewAsType(source, R.id.secondaryPhoneTextView, "field 'secondaryPhoneTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
        target.productsViewPager = Utils.findRequiredViewAsType(source, R.id.productsViewPager, "field 'productsViewPager'", ViewPager.class);
        target.productsViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.productsViewPagerContainer, "field 'productsViewPagerContainer'", PagerContainer.class);
        target.sellerLayout = Utils.findRequiredViewAsType(source, R.id.sellerLayout, "field 'sellerLayout'", LinearLayout.class);
        target.moreProductFromSellerTextView = Utils.findRequiredViewAsType(source, R.id.moreProductFromSellerTextView, "field 'moreProductFromSellerTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellerActivity target = this.target;
        // Guards against a double unbind, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progressCircularBar = null;
        target.profileImageView = null;
        target.sellerNameTextView = null;
        target.phoneTextView = null;
        target.secondaryPhoneTextView = null;
        target.addressTextView = null;
        target.productsViewPager = null;
        target.productsViewPagerContainer = null;
        target.sellerLayout = null;
        target.moreProductFromSellerTextView = null;

        // Removes the listener so the view no longer calls into an activity whose views are
        // unbound.
        phoneTextViewClickView.setOnClickListener(null);
        phoneTextViewClickView = null;
    }
}
