package com.lorvotec.views.batat_spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner over a LorvotecSpinnerAdapter, whose first row is a hint rather than an item.
 */
public class LorvotecSpinner extends AppCompatSpinner {

    public LorvotecSpinner(Context context) {
        super(context);
    }

    public LorvotecSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Selecting the hint row calls onHintSelected; any other row calls onItemSelected with its
     * item.
     */
    public <T> void setOnLorvotecItemSelected(final OnLorvotecSpinnerItemSelectedListener<T> listener) {
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    listener.onHintSelected();
                } else {
                    listener.onItemSelected((T) getItemAtPosition(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onHintSelected();
            }
        });
    }

    /**
     * Shows the error on the row the closed spinner displays.
     */
    public void setError(String error) {
        View selectedView = getSelectedView();
        if (selectedView instanceof TextView) {
            ((TextView) selectedView).setError(error);
        }
    }

    public interface OnLorvotecSpinnerItemSelectedListener<T> {
        void onItemSelected(T item);

        void onHintSelected();
    }
}
