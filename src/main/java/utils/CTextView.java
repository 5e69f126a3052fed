package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws in the text style stored under K.FontStyle (bold or normal).
 */
public class CTextView extends AppCompatTextView {
    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), K.getFontStyle().equalsIgnoreCase(K.BOLD) ? Typeface.BOLD : Typeface.NORMAL);
    }
}
