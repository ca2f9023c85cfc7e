// Stands in for Android-PickerView 4.x com.bigkoo.pickerview.listener.OnOptionsSelectListener (not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the indices chosen on the options picker's wheels (0 for a wheel not in use).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
