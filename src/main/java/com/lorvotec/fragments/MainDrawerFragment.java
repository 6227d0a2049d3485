/*
 * Drawer screen that inflates fragment_main_drawer, lets ButterKnife bind its back button, and
 * forwards clicks on it to the hosting context when that context implements MainDrawerCallback.
 * The callback is captured in onAttach and cleared in onDetach, so it lives exactly as long as the
 * attachment.
 */
package com.lorvotec.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.MainDrawerCallback;
import com.lorvotec.R;

public class MainDrawerFragment extends Fragment {

    MainDrawerCallback mainDrawerCallback;

    @BindView(R.id.back_button)
    ImageView backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_drawer, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.back_button)
    public void onClick() {
        // Null when the host lacks the interface or the fragment is detached; the click is then
        // ignored.
        if (mainDrawerCallback != null) {
            mainDrawerCallback.onBackButton();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainDrawerCallback) {
            mainDrawerCallback = (MainDrawerCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainDrawerCallback = null;
    }
}
