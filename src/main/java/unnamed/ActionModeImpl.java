/*
 * Action mode that shows its title, subtitle, custom view and menu in an ActionBarContextView and
 * reports item clicks and teardown to a BaseActionMode.Callback. The constructor builds a
 * MenuBuilder and registers this object as its callback, so item selections come back through
 * onMenuItemSelected to the callback's onActionItemClicked. invalidate, which also runs when the
 * menu changes mode, asks the callback to prepare the same menu again. Title and subtitle are not
 * kept here; the getters read them back from the view. finish runs the destroy callback at most
 * once.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ActionModeImpl extends  BaseActionMode implements MenuBuilder.Callback {

    private Context context;
    private ActionBarContextView contextView;
    private BaseActionMode.Callback callback;

    private MenuBuilder menu;
    private boolean finished;
    private WeakReference<View> customViewRef;
    private boolean titleOptional;

    public ActionModeImpl(Context paramContext, ActionBarContextView paramActionBarContextView, BaseActionMode.Callback paramActionMode$Callback, boolean showHideAnimationEnabled) {
        this.context = paramContext;
        this.contextView = paramActionBarContextView;
        this.callback = paramActionMode$Callback;
        // The menu is built on the context view's own context rather than the constructor's
        // context.
        MenuBuilder menuBuilder = new MenuBuilder(paramActionBarContextView.getContext());
        // Every item added later without its own setting takes show-as-action value 1.
        menuBuilder.setDefaultShowAsAction(1);
        this.menu = menuBuilder;
        // Registering this as the menu callback routes selections and mode changes to the two
        // overrides at the bottom.
        this.menu.setCallback(this);
        this.titleOptional = showHideAnimationEnabled;
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is created on every call, bound to the context view's context.
        return new ActionMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // The callback's return value is ignored; its edits show up because it changes the shared
        // menu object.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public void setSubtitle(int i) {
        // String resources are resolved through the constructor's context, then stored on the view
        // through setSubtitle(CharSequence).
        setSubtitle(this.context.getString(i));
    }

    @Override
    public void setTitle(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public void setTitleOptional(boolean z) {
        // Both the base class state and the view are updated so the two agree.
        super.setTitleOptional(z);
        this.contextView.setTitleOptional(z);
    }

    @Override
    public View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        // Null when no view was set, when null was set, or when the view has already been garbage
        // collected.
        if (weakReference != null) {
            return (View)weakReference.get();
        }
        return null;
    }

    @Override
    public void setCustomView(View paramView) {
        // The view receives the new view first; passing null stores no reference, so getCustomView
        // then returns null.
        this.contextView.setCustomView(paramView);
        WeakReference<View> weakReference2 = null;
        if (paramView != null) {
            weakReference2 = new WeakReference<View>(paramView);
        }
        this.customViewRef = weakReference2;
    }

    @Override
    public void finish() {
        // The flag is never reset, so a second call does nothing and the destroy callback cannot
        // run twice.
        if (this.finished) {
            return;
        } else {
            this.finished = true;
            // The accessibility event is sent before the callback runs.
            this.contextView.sendAccessibilityEvent(32);
            this.callback.onDestroyActionMode(this);
            return;
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The callback's result becomes the menu's answer to whether the selection was handled.
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // The menu is prepared again before the overflow opens, so the overflow shows the current
        // items.
        invalidate();
        this.contextView.showOverflowMenu();
    }

}
