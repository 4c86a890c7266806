/*
 * Shows a FAQ screen with two linked lists: a horizontal row of group tabs, and a vertical list of
 * group title rows, each followed by its question rows. initListener reads the tab and item extras
 * and asks FaqDataLoader for data. ItemsLoadCallback flattens the groups into items and tabs with
 * row ranges, and UpdateListsRunnable copies them in on the UI thread. After a post on heightView,
 * setupLists builds the adapters, decorations and scroll listener and applies the starting
 * position. While the user scrolls, ScrollListener calls updateSelection, which highlights the tab
 * whose group shows the most.
 */
package com.cylalor.faqlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.faqlib.R;
import com.cylalor.faqlib.base.BaseActivity;
import com.cylalor.faqlib.base.ItemViewFactory;
import com.cylalor.faqlib.vo.FAQItem;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnimationUtils;
import unnamed.FaqDataLoader;
import unnamed.FontManager;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.ScreenUtils;
import com.cylalor.thirtydaylib.utils.StatusBarUtils;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

public class FAQActivity extends BaseActivity {
    private RecyclerView tabList;
    private RecyclerView contentList;
    /**
     * Both values come from intent extras, with -1 meaning none. ItemsLoadCallback rewrites
     * itemPosition from an index inside a group into an index in the flat items list.
     */
    int tabPosition = 0;
    int itemPosition = 0;
    private ContentAdapter contentAdapter;
    private TabAdapter tabAdapter;
    private ConstraintLayout sendFeedbackView;
    View heightView;
    LinearLayoutManager layoutManager;
    int accentColor;
    /**
     * The last tab for which a show event was logged. Starting at -1 ensures the first valid
     * selection is always logged.
     */
    private int currentTab = -1;

    /**
     * Shared with ItemsLoadCallback, UpdateListsRunnable and SectionSpacingDecoration. The lists
     * are refilled in place (clear, then addAll), so every holder of these list objects sees the
     * same rows.
     */
    List<FaqListEntry> items = new ArrayList<>();
    List<FaqTab> tabs = new ArrayList<>();

    /**
     * type 1 is a group title row holding title, subtitle, group order and, in extra, the group
     * key. type 2 is a question row wrapping a FAQItem. type also serves as the RecyclerView view
     * type.
     */
    public class FaqListEntry {
        public int type;
        public String title;
        public String subtitle;
        public FAQItem content;
        public String extra;
        public int groupId;

        public FaqListEntry(String title, String subtitle, int groupId, String extra) {
            this.title = title;
            this.subtitle = subtitle;
            this.groupId = groupId;
            this.extra = extra;
            type = 1;
        }

        public FaqListEntry(FAQItem content) {
            this.content = content;
            type = 2;
        }
    }

    /**
     * startIndex is the group's title row in items, and endIndex is the group's last row,
     * inclusive; ItemsLoadCallback sets endIndex. For example, groups of 2 and 3 questions give
     * tab 0 rows 0 to 2 and tab 1 rows 3 to 6.
     */
    public class FaqTab {
        public String name;
        public String subtitle;
        public int startIndex;
        public int endIndex;

        public FaqTab(String name, String subtitle, int startIndex) {
            this.name = name;
            this.subtitle = subtitle;
            this.startIndex = startIndex;
        }
    }

    final void exitActivity() {
        finish();
        // Plays the reverse of the slide used by launch.
        overridePendingTransition(R.anim.faq_slide_in_left, R.anim.faq_slide_out_right);
    }

    private void loadData() {
        FaqDataLoader.load(this, new ItemsLoadCallback(this));
    }

    final void setupLists() {
        // Nothing is built until the layout's heightView has been found.
        if (heightView == null) {
            return;
        }
        if (tabs == null) {
            return;
        }
        if (items == null) {
            return;
        }

        // The row is laid out in reverse for right-to-left locales, so tab order follows the
        // reading direction.
        tabList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, LocaleUtil.isRtl(this)));
        tabAdapter = new TabAdapter(tabs);
        tabList.setAdapter(tabAdapter);
        int tabSpacing = (int) getResources().getDimension(R.dimen.dp_14);
        tabList.addItemDecoration(new SpacingDecoration(this, tabSpacing));

        // Half a screen of space below the last row, so the final groups can still be scrolled up
        // to the top of the list.
        int bottomSpacing = ScreenUtils.getScreenHeight(this) / 2;
        int topSpacing = (int) getResources().getDimension(R.dimen.dp_30);
        layoutManager = new LinearLayoutManager(this);
        contentList.setLayoutManager(layoutManager);
        contentAdapter = new ContentAdapter(items);
        contentList.setAdapter(contentAdapter);
        // topSpacing is applied as a gap below the row that comes before each title row, not above
        // the title itself.
        contentList.addItemDecoration(new SectionSpacingDecoration(this, topSpacing, bottomSpacing));

        ScrollListener scrollListener = new ScrollListener(this);
        contentList.addOnScrollListener(scrollListener);

        // A tabPosition of -1 (no extra) skips initial positioning. With an item, that row is
        // scrolled to the top and expanded; otherwise the group's title row is scrolled to. For
        // example, tab 1 item 0, after a first group of 2 questions, gives itemPosition 4.
        if (tabPosition >= 0) {
            // scroll to selected tab
            if (tabAdapter != null) {
                tabAdapter.setSelected(tabPosition);
            }
            selectTab(tabPosition);
            if (itemPosition >= 0) {
                // scroll to selected item
                scrollToItem(itemPosition);
            } else {
                scrollToGroup(tabPosition);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always leaves through exitActivity so the closing slide plays, and the key is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button also exits with the slide, but the event still goes on to super.
        if (id == android.R.id.home) {
            exitActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        tabList = findViewById(R.id.tab_view);
        sendFeedbackView = findViewById(R.id.send_feedback_view);
        heightView = findViewById(R.id.helght_view);
        contentList = findViewById(R.id.recycler_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.faq_activity_faq;
    }

    @Override
    public void initListener() {
        // Both extras default to -1 when the activity was started without them.
        tabPosition = getIntent().getIntExtra("intent_tab_position", -1);
        itemPosition = getIntent().getIntExtra("intent_item_position", -1);
        accentColor = getResources().getColor(R.color.faq_colorAccent);
        // The rows arrive later through ItemsLoadCallback, so the lists are built after this
        // method returns, not here.
        loadData();
        sendFeedbackView.setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    public void initData() {
        StatusBarUtils.applyStatusBarColor(this, accentColor, true);

        getSupportActionBar().setTitle(R.string.faq_common_questions);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Highlights selectedIndex (0 at first) with the accent color, the selected background and the
     * selected typeface; every other tab uses a fixed grey with the normal typeface.
     */
    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
        private List<FaqTab> tabs;
        int selectedIndex = 0;
        final FAQActivity faqActivity = FAQActivity.this;

        public TabAdapter(List<FaqTab> tabs) {
            this.tabs = tabs;
        }

        public void setSelected(int index) {
            // Skips the refresh when the tab is already selected; otherwise every tab rebinds so
            // the old highlight is cleared.
            if (selectedIndex == index) {
                return;
            }
            selectedIndex = index;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_tab_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            FaqTab data = tabs.get(position);
            holder.tabView.setText(data.subtitle);

            if (position == selectedIndex) {
                holder.tabView.setTextColor(FAQActivity.this.getResources().getColor(R.color.faq_colorAccent));
                holder.tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FAQActivity.this.getResources().getDimension(R.dimen.sp_16));
                holder.tabView.setBackgroundResource(R.drawable.faq_bg_tab_item_select);
                holder.tabView.setTypeface(FontManager.getInstance().getSelectedTypeface());
            } else {
                holder.tabView.setTextColor(0xFF8A8D99);
                holder.tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FAQActivity.this.getResources().getDimension(R.dimen.sp_16));
                holder.tabView.setBackgroundResource(R.drawable.faq_bg_tab_item);
                holder.tabView.setTypeface(FontManager.getInstance().getNormalTypeface());
            }

            // Each bind installs a new listener carrying this row's position.
            holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position));
        }

        class TabViewHolder extends RecyclerView.ViewHolder {
            TextView tabView;

            public TabViewHolder(View itemView) {
                super(itemView);
                tabView = itemView.findViewById(R.id.tab_tv);
            }
        }
    }

    /**
     * Binds both row kinds, using entry.type as the view type. A question row shows a plugin view
     * when one was created for its position, and otherwise its plain text content.
     */
    public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
        private List<FaqListEntry> items;
        private Map<Integer, ItemViewFactory> pluginMap = new HashMap<>();

        public ContentAdapter(List<FaqListEntry> items) {
            this.items = items;
            createPlugins();
        }

        /**
         * For each question row whose FAQItem names a target class, constructs that class through
         * a constructor taking one Activity. Any failure is only logged, and the row falls back to
         * text. Only ItemViewFactory instances are kept, keyed by flat row position, so the map
         * matches only the items list present when the adapter was built.
         */
        private void createPlugins() {
            for (int i = 0; i < items.size(); i++) {
                FaqListEntry item = items.get(i);
                if (item.type == 2 && item.content != null) {
                    Object pluginInstance = null;
                    if (item.content.getTargetClass() != null) {
                        try {
                            pluginInstance = item.content.getTargetClass().getConstructor(Activity.class).newInstance(FAQActivity.this);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (pluginInstance instanceof ItemViewFactory) {
                        pluginMap.put(i, (ItemViewFactory) pluginInstance);
                    }
                }
            }
        }

        /**
         * Holds a single expanded position, with -1 meaning none.
         */
        AnimationUtils.ExpandableAdapterHelper<ContentViewHolder> expandState = new AnimationUtils.ExpandableAdapterHelper<>();

        public void toggleExpand(int position) {
            // Tapping the expanded row collapses it; tapping another row expands that row instead,
            // which also collapses the previous one. The whole list is rebound so arrows and
            // details update.
            if (expandState.getExpandedPosition() == position) {
                expandState.setExpandedPosition(-1);
            } else {
                expandState.setExpandedPosition(position);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = 0;
            // Any view type other than 1 gets the question layout.
            if (viewType == 1) {
                layoutId = R.layout.faq_item_title;
            } else {
                layoutId = R.layout.faq_item;
            }
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {
            FaqListEntry entry = items.get(position);
            if (entry.type == 1) {
                holder.titleView.setText(entry.title);
            } else {
                FAQItem data = entry.content;
                if (data == null) {
                    return;
                }

                holder.titleView.setText(data.getLabel());
                // Clears plugin views left in a recycled holder before a new one is attached.
                holder.contentLayout.removeAllViews();
                if (attachPlugin(position, entry.content, holder.contentLayout)) {
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    holder.contentView.setVisibility(View.GONE);
                } else {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.contentView.setText(entry.content.getContent());
                }
                // Reapplies the expanded or collapsed state for this position, because holders are
                // reused across positions.
                expandState.updateExpansion(holder, position, holder.arrowView);
                holder.itemView.setOnClickListener(new ItemClickListener(this, position, entry));
            }
        }

        /**
         * Returns false when no plugin exists for the position or its view is null; the caller
         * then shows the text content instead.
         */
        private boolean attachPlugin(int position, FAQItem data, ViewGroup parent) {
            if (!pluginMap.containsKey(position)) {
                return false;
            }
            ItemViewFactory plugin = pluginMap.get(position);
            if (plugin == null) {
                return false;
            }
            View view = plugin.createView(parent, data);
            if (view == null) {
                return false;
            }
            parent.addView(view);
            return true;
        }

        /**
         * Title rows look up only title_tv, so the other fields stay null for them. getDetailView
         * hands the item content layout to the AnimationUtils helper.
         */
        class ContentViewHolder extends RecyclerView.ViewHolder implements AnimationUtils.Expandable {
            TextView titleView;
            ImageView arrowView;
            LinearLayout contentLayout;
            LinearLayout itemContentLayout;
            TextView contentView;

            public ContentViewHolder(View itemView, int viewType) {
                super(itemView);
                if (viewType == 1) {
                    titleView = itemView.findViewById(R.id.title_tv);
                } else {
                    arrowView = itemView.findViewById(R.id.arrow_iv);
                    contentLayout = itemView.findViewById(R.id.content_ll);
                    itemContentLayout = itemView.findViewById(R.id.item_content_ll);
                    titleView = itemView.findViewById(R.id.title_tv);
                    contentView = itemView.findViewById(R.id.content_tv);
                }
            }

            @Override
            public View getDetailView() {
                return itemContentLayout;
            }
        }
    }

    /**
     * initListener reads these extras back. The new screen slides in from the right, and
     * exitActivity plays the reverse.
     */
    public static void launch(Activity activity, int tabPosition, int itemPosition) {
        Intent intent = new Intent(activity, FAQActivity.class);
        intent.putExtra("intent_tab_position", tabPosition);
        intent.putExtra("intent_item_position", itemPosition);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.faq_slide_in_right, R.anim.faq_slide_out_left);
    }

    final void selectTab(int tabIndex) {
        if (tabList == null) {
            return;
        }
        // A faq_content_show event with the tab's name (the group key) is logged only when the
        // index is valid and differs from the last logged tab. The scroll below is attempted even
        // for an invalid index, and any exception it throws is logged.
        if (tabs != null && tabIndex != currentTab && tabIndex >= 0 && tabIndex < tabs.size() && tabs.get(tabIndex) != null) {
            currentTab = tabIndex;
            FirebaseEventLogger.logCustomEvent(this, "faq_content_show", tabs.get(tabIndex).name);
        }
        try {
            tabList.smoothScrollToPosition(tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToItem(int itemIndex) {
        if (layoutManager != null) {
            // Puts the row at the top before toggling it. At setup nothing is expanded yet, so the
            // toggle expands the row.
            layoutManager.scrollToPositionWithOffset(itemIndex, 0);
        }
        if (contentAdapter != null) {
            contentAdapter.toggleExpand(itemIndex);
        }
    }

    final void scrollToGroup(int tabIndex) {
        // Scrolls to the group's title row; an out-of-range index does nothing.
        if (layoutManager != null && tabs != null && tabs.size() > tabIndex && tabIndex >= 0) {
            layoutManager.scrollToPositionWithOffset(tabs.get(tabIndex).startIndex, 0);
        }
    }

    /**
     * Measures how much of each group shows between the first and last completely visible rows and
     * keeps the largest; ties keep the earlier tab. Example: rows 3 to 8 visible, tab 0 covering
     * rows 0 to 4, tab 1 covering rows 5 to 9. Tab 0 scores the bottom of row 4, say 100. Tab 1
     * scores the bottom of row 8 minus the top of row 5, say 500 minus 100, which is 400. Tab 1
     * wins.
     */
    final void updateSelection(int firstIndex, int lastIndex) {
        int current = -1;
        int currentVisibleHeight = 0;
        try {
            for (int i = 0; i < tabs.size(); i++) {
                FaqTab tab = tabs.get(i);
                // a group that is fully visible counts as the largest
                int visibleHeight = Integer.MAX_VALUE;
                // The group spans the whole window, or lies wholly inside it when no later branch
                // matches; either way it keeps the maximum.
                if (tab.startIndex <= firstIndex && tab.endIndex >= lastIndex) {
                    visibleHeight = Integer.MAX_VALUE;
                } else if (tab.startIndex <= firstIndex && tab.endIndex <= lastIndex && tab.endIndex >= firstIndex) {
                    if (tab.startIndex != firstIndex) {
                        ContentAdapter.ContentViewHolder endHolder = (ContentAdapter.ContentViewHolder) contentList.findViewHolderForAdapterPosition(tab.endIndex);
                        visibleHeight = (int) (endHolder.itemView.getY() + endHolder.itemView.getHeight());
                    }
                } else if (tab.startIndex >= firstIndex && tab.startIndex <= lastIndex && tab.endIndex >= lastIndex) {
                    if (tab.endIndex != lastIndex) {
                        ContentAdapter.ContentViewHolder startHolder = (ContentAdapter.ContentViewHolder) contentList.findViewHolderForAdapterPosition(tab.startIndex);
                        ContentAdapter.ContentViewHolder endHolder = (ContentAdapter.ContentViewHolder) contentList.findViewHolderForAdapterPosition(lastIndex);
                        visibleHeight = (int) (endHolder.itemView.getY() + endHolder.itemView.getHeight() - startHolder.itemView.getY());
                    }
                } else if (tab.startIndex < firstIndex || tab.startIndex > lastIndex || tab.endIndex > lastIndex) {
                    visibleHeight = 0;
                }
                if (visibleHeight > currentVisibleHeight) {
                    current = i;
                    currentVisibleHeight = visibleHeight;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // current stays -1 when no group scored, which leaves the highlight unchanged; selectTab
        // is still called with that value.
        if (tabAdapter != null && current >= 0) {
            tabAdapter.setSelected(current);
        }
        selectTab(current);
    }
}
