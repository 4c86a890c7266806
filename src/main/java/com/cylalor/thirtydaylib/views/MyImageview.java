/*
 * An image view that catches any exception thrown while drawing. It logs an event through
 * EventLogger with empty extra fields and prints the stack trace instead of letting the exception
 * escape.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cylalor.thirtydaylib.utils.EventLogger;

public class MyImageview extends AppCompatImageView {
    public MyImageview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // A failure in the logger is caught on its own, so it cannot escape onDraw either.
            try {
                EventLogger.logEvent(getContext(), "onDraw崩溃", "", "");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
