/*
 * A message bar that inflates its single TextView into itself and takes its starting text from the
 * "text" XML attribute. slideIn slides the bar down into place over one second from 60dp above.
 * The listener built in slideIn receives both this layout and the caller's DismissListener. The
 * layout itself holds only the hidden offset and the message view.
 */
package com.cylalor.thirtydaylib.views;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.DensityUtils;

public class AutoDismissMessageLayout extends LinearLayout {
    /**
     * Minus 60dp in pixels. slideIn starts from this Y, so the bar begins above its usual place.
     */
    final float hiddenY;
    private final TextView messageView;

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Gives empty bodies for three of the callbacks, so a subclass only has to write
     * onAnimationEnd.
     */
    abstract class EmptyAnimatorListener implements Animator.AnimatorListener {
        public void onAnimationCancel(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationStart(Animator animation) {
        }

        EmptyAnimatorListener() {
        }
    }

    public AutoDismissMessageLayout(Context context) {
        this(context, null);
    }

    public AutoDismissMessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoDismissMessageLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.hiddenY = -DensityUtils.dpToPx(context, 60.0f);
        String text;
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AutoDismissMessageLayout);
            text = obtainStyledAttributes.getString(R.styleable.AutoDismissMessageLayout_text);
            obtainStyledAttributes.recycle();
        } else {
            text = "";
        }
        // With attachToRoot true, the inflated views are added to this LinearLayout and this is
        // returned, so findViewById searches the new children.
        this.messageView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_auto_dismiss_message, this, true).findViewById(R.id.tvMessage);
        this.messageView.setText(text);
        setBackgroundResource(R.color.dark_blue);
    }

    public void setText(String str) {
        this.messageView.setText(str);
    }

    public void setText(int i) {
        this.messageView.setText(getContext().getString(i));
    }

    /**
     * setY puts the bar at hiddenY, and animating translationY to 0 brings it back to its laid-out
     * position over 1000 ms. Each call restarts from the top.
     */
    public void slideIn(DismissListener dismissListener) {
        setY(this.hiddenY);
        setVisibility(VISIBLE);
        animate().translationY(0.0f).setDuration(1000).setListener(new SlideInAnimationListener(this, dismissListener)).start();
    }
}
