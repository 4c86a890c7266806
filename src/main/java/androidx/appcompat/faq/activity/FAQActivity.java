/*
 * Shows an FAQ screen with a horizontal strip of section tabs above a vertical list of section
 * headers and expandable questions. FaqLoader delivers groups of questions. onLoaded flattens them
 * into one row list, where header rows have type 1 and question rows type 2, and builds one tab
 * per header covering an inclusive index range of that list. Both recyclers are set up only after
 * that data arrives on the UI thread. Scrolling the list chooses the tab whose section fills the
 * most visible space, and tapping a tab jumps the list to that section's header. The launch extras
 * give the initial tab, the question to open and dark mode; setupContent reads them before loading
 * starts.
 */
package androidx.appcompat.faq.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.faq.R;
import androidx.appcompat.faq.base.BaseActivity;
import androidx.appcompat.faq.vo.FAQGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsUtils;
import unnamed.CustomViewFactory;
import unnamed.ExpandableUtils;
import unnamed.FaqConfig;
import unnamed.FaqContent;
import unnamed.FaqLoader;
import unnamed.FontManager;
import unnamed.RtlUtils;
import unnamed.ScreenUtils;

/**
 * The items and tabs lists are shared by reference with the adapters, the item decoration and the
 * scroll logic, so they are refilled in place rather than replaced.
 */
public class FAQActivity extends BaseActivity {
    private List<FaqItem> items;
    private List<TabItem> tabs;
    /**
     * Tab to preselect from the launch intent; -1 when absent, which leaves the default selection
     * and scroll untouched.
     */
    private int tabPosition = 0;
    /**
     * Holds the question index within the chosen group until onLoaded rewrites it to that
     * question's index in the flattened row list.
     */
    private int itemPosition = 0;
    /**
     * Last tab reported to analytics; -1 means none yet, and it stops repeated events for the same
     * tab.
     */
    private int selectedTab = -1;
    private boolean darkMode = false;

    private RecyclerView tabRecycler;
    private RecyclerView itemRecycler;
    private TabAdapter tabAdapter;
    private ItemAdapter itemAdapter;
    private LinearLayoutManager layoutManager;
    private ConstraintLayout parentLayout;

    int accentColor;
    private ConstraintLayout feedbackView;
    /**
     * Acts as the readiness gate for recycler setup: setup is posted through this view and skipped
     * when it is absent.
     */
    private View heightView;


    {
        items = new ArrayList<>();
        tabs = new ArrayList<>();
    }

    /**
     * 传递两个position来跳转到相应的item
     *
     * @param context     透传参数
     * @param tabPosition 点亮对应的tab
     * @param itemPostion 定位到对应的item
     * @param darkmode    是否设置为darkmode
     * @param cls         透传参数
     */
    public static void start(Activity context, int tabPosition, int itemPostion, boolean darkmode, Class cls) {
        // With no class given, FAQActivity itself is launched; otherwise the given class receives
        // the same three extras.
        Intent intent = null;
        if (cls == null) {
            intent = new Intent(context, FAQActivity.class);
        } else {
            intent = new Intent(context, cls);
        }
        intent.putExtra("intent_tab_position", tabPosition);
        intent.putExtra("intent_item_position", itemPostion);
        intent.putExtra("intent_dark", darkmode);
        context.startActivity(intent);
        // Slide-in from the right, the reverse of the transition used by closeWithAnimation.
        context.overridePendingTransition(R.anim.faq_slide_in_right, R.anim.faq_slide_out_left);
    }

    @Override
    public void findViews() {
        tabRecycler = findViewById(R.id.tab_view);
        feedbackView = findViewById(R.id.send_feedback_view);
        heightView = findViewById(R.id.helght_view);
        itemRecycler = findViewById(R.id.recycler_view);
        parentLayout = findViewById(R.id.parent_cl);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.faq_activity_faq;
    }

    @Override
    public void setupContent() {
        // The -1 defaults mean "nothing requested"; setUpRecyclers only selects or scrolls when
        // tabPosition is zero or more.
        tabPosition = getIntent().getIntExtra("intent_tab_position", -1);
        itemPosition = getIntent().getIntExtra("intent_item_position", -1);
        darkMode = getIntent().getBooleanExtra("intent_dark", false);

        accentColor = getResources().getColor(R.color.faq_colorAccent);
        if (darkMode) {
            parentLayout.setBackgroundColor(getResources().getColor(R.color.faq_colorAccent_dark));
            feedbackView.setBackgroundResource(R.drawable.faq_bg_feedback_view_dark);
        }

        // Loading is asynchronous, so the listener below is attached before any rows exist.
        loadFaqData();
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores clicks that arrive after the activity has been destroyed.
                if (isDestroyed()) {
                    return;
                }
                AnalyticsUtils.logEvent(FAQActivity.this, "feedback", "list");
                // The feedback handler is optional; without one a click is only logged.
                if (FaqConfig.getInstance().getFeedbackHandler() != null) {
                    FaqConfig.getInstance().getFeedbackHandler().openFeedback(FAQActivity.this);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeWithAnimation so the exit uses the reverse slide; returning true
        // consumes the key so default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the same way, then still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            closeWithAnimation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupToolbar() {
        // darkMode must already hold the intent value for this branch to apply.
        if (darkMode) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.faq_toolbar_bg_color_dark));
            toolbar.setTitleTextColor(getResources().getColor(R.color.faq_toolbar_primary_color_dark));
            getSupportActionBar().t(R.drawable.faq_btn_back_dark);
            AnalyticsUtils.setStatusBarColor(this, getResources().getColor(R.color.faq_statusbar_color_dark), getResources()
                    .getBoolean(R.bool.faq_statusbar_text_isblack_dark));
        } else {
            AnalyticsUtils.setStatusBarColor(this, getResources().getColor(R.color.faq_statusbar_color), getResources()
                    .getBoolean(R.bool.faq_statusbar_text_isblack));
        }
        getSupportActionBar().v(R.string.faq_common_questions);
        getSupportActionBar().s(true);

        // The navigation bar is restyled only when the shared FaqConfig enables it.
        if (FaqConfig.getInstance().shouldStyleNavigationBar()) {
            AnalyticsUtils.setNavigationBarColor(this, getResources()
                    .getColor(darkMode ? R.color.faq_navigation_bar_color_dark : R.color.faq_navigation_bar_color));
            AnalyticsUtils.setNavigationBarLightMode(this, getResources()
                    .getBoolean(darkMode ? R.bool.faq_navigation_bar_lightmode_dark : R.bool.faq_navigation_bar_lightmode));
        }
    }

    /**
     * Requests FAQ groups, flattens them into rows and tabs inside the callback, and hands both to
     * the UI thread, which then schedules recycler setup.
     */
    public void loadFaqData() {
        FaqLoader.load(this, new FaqLoader.LoadCallback() {
            @Override
            public void onLoadFailed() {
                // A failed load closes the screen instead of showing an empty list.
                closeWithAnimation();
            }

            @Override
            public void onLoaded(List<FAQGroup> groups) {
                List<FaqItem> faqItems = new ArrayList<>();
                // Ensures only the first matching group and question pair rewrites itemPosition.
                boolean note_found = false;

                // Example: group 0 has 2 questions and group 1 has 3, so the rows become H0, q0,
                // q1, H1, q0, q1, q2 at indexes 0 to 6.
                for (int i = 0; i < groups.size(); ++i) {
                    FAQGroup group = groups.get(i);
                    faqItems.add(new FaqItem(group.getTitle(), group.getContent(), group.getId(), group.getKey()));

                    for (int j = 0; j < group.getItems().size(); ++j) {
                        // The check runs before the row is added, so faqItems.size() is the index
                        // the row is about to get; for tab 1, item 2 that is 6. When no pair
                        // matches, itemPosition keeps its intent value.
                        if (tabPosition == i && itemPosition == j && note_found == false) {
                            itemPosition = faqItems.size();
                            note_found = true;
                        }
                        FaqContent content = (FaqContent) group.getItems().get(j);
                        faqItems.add(new FaqItem(content));
                    }
                }

                final List<TabItem> tabItems = new ArrayList<>();
                // Each header opens a new tab and closes the previous one at the row before it;
                // with headers at 0 and 3 in seven rows, the tabs cover 0 to 2 and 3 to 6.
                for (int i = 0; i < faqItems.size(); ++i) {
                    FaqItem faqItem = faqItems.get(i);
                    if (faqItem.type == 1) {
                        if (tabItems.size() > 0) {
                            tabItems.get(tabItems.size() - 1).endIndex = i - 1;
                        }
                        // The tab keeps the group key as its label for analytics and shows the
                        // group content as its text.
                        tabItems.add(new TabItem(faqItem.key, faqItem.content, i));
                    }
                }
                // The last tab runs to the final row; with no headers there are no tabs at all.
                if (tabItems.size() > 0) {
                    tabItems.get(tabItems.size() - 1).endIndex = faqItems.size() - 1;
                }
                // Lists are swapped on the UI thread, where the adapters, decorations and scroll
                // listener read them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // clear plus addAll keeps the same list objects that the adapters hold by
                        // reference.
                        items.clear();
                        items.addAll(faqItems);
                        tabs.clear();
                        tabs.addAll(tabItems);
                        if (heightView == null) {
                            return;
                        }
                        // Posting queues setup behind work already pending on the UI thread, so
                        // the recyclers are built after the current layout work.
                        heightView.post(new Runnable() {
                            @Override
                            public void run() {
                                setUpRecyclers();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Wires both recyclers to the shared lists and applies the initial tab and question selection
     * from the intent; it returns early when the data or the gate view is missing.
     */
    public void setUpRecyclers() {
        if (heightView == null || tabs == null || items == null) {
            return;
        }
        //tab view
        final boolean is_rtl = RtlUtils.isLayoutDirectionRtl(FAQActivity.this);
        // The tab strip is reversed only for an RTL language without an RTL layout direction, so
        // tabs still read right to left.
        tabRecycler.setLayoutManager(new LinearLayoutManager(FAQActivity.this, LinearLayoutManager.HORIZONTAL,
                !is_rtl && RtlUtils.isRtlLanguage(FAQActivity.this)));
        tabRecycler.setAdapter(tabAdapter = new TabAdapter(tabs));
        final int tab_margin_width = (int) getResources().getDimension(R.dimen.faq_details_content_margin_right);
        // Every tab gets a right gap and the first also gets a left gap, which gives equal spacing
        // between tabs and at both edges.
        tabRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                int pos = recyclerView.getChildLayoutPosition(view);
                outRect.right = tab_margin_width;
                if (pos == 0) {
                    outRect.left = tab_margin_width;
                }
            }
        });

        // Half a screen of padding under the final row lets the last sections scroll high enough
        // to be chosen by updateSelectedTab.
        int bottom_item_spacing = ScreenUtils.getScreenHeight(FAQActivity.this) / 2;
        final int space_width = (int) getResources().getDimension(R.dimen.faq_details_content_margin_bottom);

        layoutManager = new LinearLayoutManager(FAQActivity.this);
        itemRecycler.setLayoutManager(layoutManager);
        itemRecycler.setAdapter(itemAdapter = new ItemAdapter(items));
        itemRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                int pos = recyclerView.getChildLayoutPosition(view);

                // The row just before a header gets a gap that separates sections; the final row's
                // half-screen padding overrides it because it is applied afterwards.
                boolean last_pos = (pos + 1 < items.size() && items.get(pos + 1).type == 1);
                if (last_pos) {
                    outRect.bottom = space_width;
                }

                if (pos == items.size() - 1) {
                    outRect.bottom = bottom_item_spacing;
                }
            }
        });

        RecyclerView.OnScrollListener scroll_listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager == null || recyclerView == null) {
                    return;
                }

                // Idle callbacks are ignored, so only dragging or settling scrolls change the
                // highlighted tab, not jumps made in code.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // Only completely visible rows count; either call can return -1 when no
                        // row is fully shown.
                        int first_pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int second_pos = layoutManager.findLastCompletelyVisibleItemPosition();

                        updateSelectedTab(first_pos, second_pos);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        itemRecycler.addOnScrollListener(scroll_listener);

        if (tabPosition >= 0) {
            if (tabAdapter != null) {
                tabAdapter.setSelected(tabPosition);
            }

            // selectTab also scrolls the strip to the tab and logs it, while setSelected above
            // only changes the highlight.
            selectTab(tabPosition);

            // A requested question is scrolled to the top and expanded; otherwise the tab's header
            // is scrolled to the top.
            if (itemPosition >= 0) {
                scrollToItem(itemPosition);
            } else {
                scrollToTab(tabPosition);
            }
        }
    }

    /**
     * Scores every tab by how much of its section is visible between the first and last fully
     * visible rows and highlights the highest. Sections that are fully shown, or that cover the
     * whole visible range, score Integer.MAX_VALUE. A section cut at the top scores the bottom
     * edge of its last row. A section cut at the bottom scores the distance from its header's top
     * to the bottom of the last visible row. Because the comparison is strict, ties keep the
     * earliest tab. Example: rows 4 to 10 visible, tab A spans 0 to 5 and tab B spans 6 to 12; A
     * scores row 5's bottom and B scores row 10's bottom minus row 6's top.
     */
    public void updateSelectedTab(int firstPos, int lastPos) {
        int selectedIndex = -1;
        int maxHeight = 0;
        int height;
        try {
            for (int tabIndex = 0; tabIndex < tabs.size(); tabIndex++) {
                TabItem tabItem = tabs.get(tabIndex);
                // a section lying wholly inside the visible range counts as the largest one
                if (tabItem.startIndex <= firstPos && tabItem.endIndex >= lastPos) {
                    height = Integer.MAX_VALUE;
                } else if (tabItem.startIndex <= firstPos && tabItem.endIndex <= lastPos && tabItem.endIndex >= firstPos) {
                    if (tabItem.startIndex == firstPos) {
                        height = Integer.MAX_VALUE;
                    } else {
                        ItemAdapter.ItemViewHolder endViewForEnd = (ItemAdapter.ItemViewHolder) itemRecycler.findViewHolderForAdapterPosition(tabItem.endIndex);
                        height = (int) (endViewForEnd.itemView.getY() + endViewForEnd.itemView.getHeight());
                    }
                } else if (tabItem.startIndex >= firstPos && tabItem.startIndex <= lastPos && tabItem.endIndex >= lastPos) {
                    if (tabItem.endIndex == lastPos) {
                        height = Integer.MAX_VALUE;
                    } else {
                        ItemAdapter.ItemViewHolder startViewForStart = (ItemAdapter.ItemViewHolder) itemRecycler.findViewHolderForAdapterPosition(tabItem.startIndex);
                        ItemAdapter.ItemViewHolder endViewForStart = (ItemAdapter.ItemViewHolder) itemRecycler.findViewHolderForAdapterPosition(lastPos);
                        height = (int) (endViewForStart.itemView.getY() + endViewForStart.itemView.getHeight() - startViewForStart.itemView.getY());
                    }
                } else if (tabItem.startIndex >= firstPos && tabItem.startIndex <= lastPos && tabItem.endIndex <= lastPos) {
                    height = Integer.MAX_VALUE;
                } else {
                    height = 0;
                }
                if (height > maxHeight) {
                    selectedIndex = tabIndex;
                    maxHeight = height;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tabAdapter != null && selectedIndex >= 0) {
            tabAdapter.setSelected(selectedIndex);
        }
        selectTab(selectedIndex);
    }

    /**
     * Logs the tab only when it is a valid index that differs from the last logged one, but always
     * tries to scroll the strip to it; scroll failures are printed and ignored.
     */
    private void selectTab(int tabIndex) {
        if (tabRecycler == null) {
            return;
        }
        if (tabs != null && tabIndex != selectedTab &&
                tabIndex >= 0 && tabIndex < tabs.size()) {
            if (tabs.get(tabIndex) != null) {
                selectedTab = tabIndex;
                AnalyticsUtils.logEvent(FAQActivity.this, "faq_content_show", tabs.get(tabIndex).label);
            }
        }
        try {
            tabRecycler.smoothScrollToPosition(tabIndex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Puts the tab's header row at the top of the list; out-of-range positions and a list that is
     * not yet set up are ignored.
     */
    public void scrollToTab(int pos) {
        if (layoutManager == null || tabs == null || tabs.size() <= pos || pos < 0) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(tabs.get(pos).startIndex, 0);
    }

    /**
     * Scrolls the row to the top and toggles its expansion, so calling it on an already expanded
     * row collapses that row.
     */
    public void scrollToItem(int itemPos) {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(itemPos, 0);
        }
        if (itemAdapter != null) {
            itemAdapter.toggleItem(itemPos);
        }
    }

    /**
     * The exit uses the reverse of the slide used by start.
     */
    public void closeWithAnimation() {
        this.finish();
        overridePendingTransition(R.anim.faq_slide_in_left, R.anim.faq_slide_out_right);
    }

    /**
     * Type 1 is a section header carrying the group's title, content, id and key; type 2 wraps one
     * question. The type also serves as the view type.
     */
    public class FaqItem {
        public int type;
        public String key;
        public String title;
        public String content;
        public int groupId;
        public FaqContent customItem;

        public FaqItem(String title, String content, int groupId, String key) {
            this.title = title;
            this.content = content;
            this.groupId = groupId;
            this.key = key;
            this.type = 1;
        }

        public FaqItem(FaqContent customItem) {
            this.customItem = customItem;
            this.type = 2;
        }
    }

    /**
     * startIndex is the header's row index and endIndex the last row of the section, inclusive;
     * endIndex stays 0 until onLoaded sets it.
     */
    public class TabItem {
        public String label;
        public String text;
        public int startIndex;
        public int endIndex;

        public TabItem(String label, String text, int startIndex) {
            this.label = label;
            this.text = text;
            this.startIndex = startIndex;
        }
    }

    /**
     * Binds headers and expandable questions. A question shows either a custom view from its
     * factory or its plain text content. At most one question is expanded at a time.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        private List<FaqItem> items;
        /**
         * Factories are keyed by row position as it was when the adapter was built, so the row
         * list must not shift afterwards.
         */
        private Map<Integer, CustomViewFactory> customViews = new HashMap<>();

        ExpandableUtils.SingleSelector<ItemViewHolder> selector = new ExpandableUtils.SingleSelector<>();

        class ItemViewHolder extends RecyclerView.ViewHolder implements ExpandableUtils.ExpandableHolder {
            ConstraintLayout itemParent;
            LinearLayout contentContainer;
            LinearLayout itemContent;
            TextView titleView;
            TextView contentView;
            ImageView arrowView;

            @Override
            public View getExpandView() {
                return itemContent;
            }

            /**
             * Header rows bind only the title view; question rows bind the full set used for
             * expansion, and dark mode recolors both.
             */
            public ItemViewHolder(View itemView, int viewType) {
                super(itemView);
                if (viewType == 1) {
                    titleView = itemView.findViewById(R.id.title_tv);
                    if (darkMode) {
                        titleView.setTextColor(getResources().getColor(R.color.faq_title_color_dark));
                    }
                } else {
                    itemParent = itemView.findViewById(R.id.item_parent_cl);
                    arrowView = itemView.findViewById(R.id.arrow_iv);
                    contentContainer = itemView.findViewById(R.id.content_ll);
                    itemContent = itemView.findViewById(R.id.item_content_ll);
                    titleView = itemView.findViewById(R.id.title_tv);
                    contentView = itemView.findViewById(R.id.content_tv);
                    if (darkMode) {
                        titleView.setTextColor(getResources().getColor(R.color.faq_item_title_color_dark));
                        contentView.setTextColor(getResources().getColor(R.color.faq_item_content_color_dark));
                        itemParent.setBackgroundResource(R.drawable.faq_bg_item_dark);
                    }
                }
            }
        }

        public ItemAdapter(List<FaqItem> items) {
            this.items = items;
            initCustomViews();
        }

        /**
         * Returns false when the row has no factory or the factory produces no view, and the
         * caller then falls back to text content.
         */
        private boolean addCustomView(int pos, FaqContent customItem, ViewGroup container) {
            if (!this.customViews.containsKey(pos)) {
                return false;
            }
            CustomViewFactory factory = this.customViews.get(pos);
            if (factory == null) {
                return false;
            }
            View view = factory.createView(container, customItem);
            if (view == null) {
                return false;
            }
            container.addView(view);
            return true;
        }

        /**
         * 实例化自定义组件
         */
        private void initCustomViews() {
            // Builds one factory per question that names a factory class, using a public
            // constructor that takes an Activity. Construction failures, or objects that are not
            // CustomViewFactory, are printed or skipped, and those rows show text instead.
            for (int pos = 0; pos < items.size(); ++pos) {
                FaqItem i = items.get(pos);

                if (i.type != 2 || i.customItem == null) {
                    continue;
                }

                CustomViewFactory factory = null;
                if (i.customItem.getViewFactoryClass() != null) {
                    try {
                        Constructor<?> ctor = i.customItem.getViewFactoryClass()
                                .getConstructor(Activity.class);
                        Object obj = ctor.newInstance(FAQActivity.this);
                        if (obj instanceof CustomViewFactory) {
                            factory = (CustomViewFactory) obj;
                        }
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

                if (factory != null) {
                    customViews.put(pos, factory);
                }
            }
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            final FaqItem item = items.get(position);
            // Header rows get no selector binding or click listener.
            if (item.type == 1) {
                holder.titleView.setText(item.title);
            } else {
                final FaqContent customItem = item.customItem;
                if (customItem == null) {
                    return;
                }
                holder.titleView.setText(customItem.getTitle());

                // Holders are recycled, so the previous row's custom view has to be removed before
                // this row adds its own.
                holder.contentContainer.removeAllViews();
                if (addCustomView(position, item.customItem, holder.contentContainer)) {
                    holder.contentContainer.setVisibility(View.VISIBLE);
                    holder.contentView.setVisibility(View.GONE);
                } else {
                    holder.contentContainer.setVisibility(View.GONE);
                    holder.contentView.setVisibility(View.VISIBLE);
                    //设置content
                    holder.contentView.setText(item.customItem.getContent());
                }

                selector.bind(holder, position, holder.arrowView);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click is logged only when it opens a different question, not when it
                        // collapses the open one.
                        if (selector.getSelected() != position && view != null && view.getContext() != null) {
                            if (item != null && item.customItem != null) {
                                AnalyticsUtils.logEvent(view.getContext(), "faq_item_click", item.customItem.getKey());
                            }
                        }
                        toggleItem(position);//切换为新的或收起
                    }
                });
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = R.layout.faq_item;
            // Headers use their own layout; question rows switch to a mirrored layout for RTL
            // languages.
            if (viewType == 1) {
                layout = R.layout.faq_item_title;
            } else if (RtlUtils.isRtlLanguage(parent.getContext())) {
                layout = R.layout.faq_item_rtl;
            }
            ItemViewHolder holder = new ItemViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(layout, parent, false),
                    viewType);
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        /**
         * Selecting the open row collapses it (-1); any other row replaces the selection, and the
         * full rebind redraws the old and new rows.
         */
        public void toggleItem(int pos) {
            if (selector.getSelected() == pos) {
                selector.setSelected(-1);
            } else {
                selector.setSelected(pos);
            }
            notifyDataSetChanged();
        }
    }

    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
        private List<TabItem> tabs;
        /**
         * Starts at 0, so the first tab is highlighted before any scroll or intent selection.
         */
        private int selectedIndex = 0;

        class TabViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public TabViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tab_tv);
            }
        }

        public TabAdapter(List<TabItem> tabs) {
            this.tabs = tabs;
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, final int position) {
            final TabItem i = tabs.get(position);
            holder.textView.setText(i.text);
            //选中状态。
            if (position == selectedIndex) {
                holder.textView.setTextColor(getResources().getColor(R.color.faq_colorAccent));
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.cm_sp_16));
                holder.textView.setBackgroundResource(darkMode ?
                        R.drawable.faq_bg_tab_item_select_dark : R.drawable.faq_bg_tab_item_select);
                holder.textView.setTypeface(FontManager.getInstance().getBoldTypeface());
            } else {
                holder.textView.setTextColor(getResources()
                        .getColor(darkMode ? R.color.faq_tab_unselected_text_color_dark : R.color.faq_tab_unselected_text_color));
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.cm_sp_16));
                holder.textView.setBackgroundResource(darkMode ?
                        R.drawable.faq_bg_tab_item_dark : R.drawable.faq_bg_tab_item);
                holder.textView.setTypeface(FontManager.getInstance().getRegularTypeface());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap highlights the tab, jumps the list to its header, then logs the tab
                    // and scrolls the strip to it.
                    selectedIndex = position;
                    notifyDataSetChanged();
                    scrollToTab(position);
                    selectTab(selectedIndex);
                }
            });
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TabViewHolder holder = new TabViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_tab_item, parent, false));
            return holder;
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        /**
         * Skips the full rebind when the index is unchanged.
         */
        public void setSelected(int index) {
            if (this.selectedIndex == index) {
                return;
            }
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }
}
