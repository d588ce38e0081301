package com.solradex.livefamilytracker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.solradex.livefamilytracker.utils.PNI_Utils;

/**
 * The group id field of activity_group and activity_group_switch.
 */
public class PNI_GroupIdView extends AppCompatEditText {

    public PNI_GroupIdView(Context context) {
        super(context);
    }

    public PNI_GroupIdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PNI_GroupIdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The entered id, trimmed, when it has the form that PNI_Utils.generateGroupId() makes
     * (PNI_Utils.GROUP_ID_REGEX); null otherwise, an empty field included.
     */
    public String getTextIfValid() {
        String text = getText().toString().trim();
        if (PNI_Utils.isPatternMatched(PNI_Utils.GROUP_ID_REGEX, text)) {
            return text;
        }
        return null;
    }
}
