/*
 * Forwards invalidate, schedule and unschedule requests from any drawable it is attached to onto
 * the owning ForwardingDrawable, so the owner redraws and schedules as if the request were its
 * own; the source drawable is ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class DrawableCallbackAdapter implements Drawable.Callback {
    final ForwardingDrawable owner;

    DrawableCallbackAdapter(ForwardingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        this.owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.owner.unscheduleSelf(what);
    }
}
