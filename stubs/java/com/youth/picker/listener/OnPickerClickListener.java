// Stand-in for the youth region picker library (com.youth.picker): reports the picker's choices.
package com.youth.picker.listener;

import com.youth.picker.entity.PickerData;

public interface OnPickerClickListener {
    /** An item of the current level was tapped; its text is already in the PickerData. */
    void OnPickerClick(PickerData pickerData);

    /** The confirm button was tapped. */
    void OnPickerConfirmClick(PickerData pickerData);
}
