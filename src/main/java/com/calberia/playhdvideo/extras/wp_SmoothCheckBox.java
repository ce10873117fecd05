package com.calberia.playhdvideo.extras;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * The check box of a grid cell. A tap toggles it, and its listener hears every change of state.
 */
public class wp_SmoothCheckBox extends AppCompatCheckBox {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(wp_SmoothCheckBox checkBox, boolean isChecked);
    }

    public wp_SmoothCheckBox(Context context) {
        super(context);
    }

    public wp_SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener, as CompoundButton does; null removes it.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(wp_SmoothCheckBox.this, isChecked);
            }
        });
    }
}
