/*
 * Robolectric tests of the FAQ screen, run against the app's FAQ config. The config is installed
 * before each test. A bare host activity calls FaqManager.start, and the intent it fires is
 * captured and used to build FAQActivity. The main looper is then drained so the lists lay out and
 * scroll. The tests check the tab strip and question list through their adapters and layout
 * managers, as well as tap-to-expand, the feedback mail intent, and that tabs and list follow each
 * other. A last test checks that a group and its items survive a Parcel round trip.
 */
package com.cylalor.faqlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.faqlib.FaqManager;
import com.cylalor.faqlib.R;
import com.cylalor.faqlib.vo.FAQGroup;
import com.cylalor.faqlib.vo.FAQItem;
import com.cylalor.thirtydaylib.utils.FaqLauncher;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The FAQ screen with the app's config (App.onCreate's FaqManager.init(FaqLauncher.buildConfig)),
 * opened as the pro setup page opens it: on the pro tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        // Runs before every test so that FaqManager holds the config that FAQActivity and the
        // parcel test read.
        FaqManager.init(FaqLauncher.buildConfig(app));
    }

    private FAQActivity open(int tab) {
        // An item of -1 means no question, which sends open(tab, item) down the tab-only start
        // call.
        return open(tab, -1);
    }

    /** As the result page's FAQ card opens it at a question: tab, then the question's index in it. */
    private FAQActivity open(int tab, int item) {
        // The host only has to be a context whose started activities the shadow records.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (item < 0) {
            FaqManager.start(host, tab, "pay_common");
        } else {
            FaqManager.start(host, tab, item, "result");
        }
        // Robolectric records the intent rather than launching it, so the test builds FAQActivity
        // from that intent itself.
        Intent intent = shadowOf(host).getNextStartedActivity();
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        // Drains work posted during setup so the positions asserted next are settled.
        ShadowLooper.idleMainLooper();
        return faq;
    }

    @Test
    public void opensOnTheAskedTabListsGroupsOpensAnItemAndSendsFeedback() {
        FAQActivity faq = open(2);
        RecyclerView tabs = faq.findViewById(R.id.tab_view);
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals(2, ((FAQActivity.TabAdapter) tabs.getAdapter()).selectedIndex);
        assertEquals(48, tabs.getLayoutManager().findViewByPosition(2).getHeight()); // its background's height
        // Three title rows and their twelve questions; the pro group's title is at the top.
        assertEquals(15, list.getAdapter().getItemCount());
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Rows 0-3 are group 0 (a title and three questions) and rows 4-8 are group 1 (a title and
        // four questions). That makes row 9 group 2's title and rows 10-14 its five questions: 3
        // titles + 12 questions = 15.
        assertEquals(9, rows.findFirstVisibleItemPosition());
        View top = rows.findViewByPosition(9);
        assertEquals(app.getString(com.cylalor.thirtydaylib.R.string.faq_group_pro),
                ((TextView) top.findViewById(R.id.title_tv)).getText().toString());

        // Row 10 is the first question of the tab-2 group. It is looked up again after the looper
        // runs, so the check reads the row bound at that position.
        View question = rows.findViewByPosition(10);
        question.performClick();
        ShadowLooper.idleMainLooper();
        View answer = rows.findViewByPosition(10).findViewById(R.id.item_content_ll);
        assertEquals(View.VISIBLE, answer.getVisibility());

        faq.findViewById(R.id.send_feedback_view).performClick();
        Intent mail = shadowOf(faq).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app.example", mail.getDataString()); // as the mine tab's feedback
    }

    @Test
    public void aGroupWithItsQuestionsGoesThroughAParcel() {
        FAQGroup group = FaqManager.getConfig().getGroups().get(2);
        Parcel parcel = Parcel.obtain();
        group.writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the first byte written, not from the end.
        parcel.setDataPosition(0);
        FAQGroup copy = FAQGroup.CREATOR.createFromParcel(parcel);
        assertEquals(group.getTitle(), copy.getTitle());
        assertEquals(group.getItems().size(), copy.getItems().size());
        FAQItem item = group.getItems().get(0);
        FAQItem itemCopy = copy.getItems().get(0);
        assertEquals(item.getKey() + item.getLabel() + item.getContent() + item.getTargetClass(),
                itemCopy.getKey() + itemCopy.getLabel() + itemCopy.getContent() + itemCopy.getTargetClass());
    }

    @Test
    public void aQuestionOpensExpandedAtTheTopAndTheTabsFollowTheList() {
        // Tab 1, item 3 is the fourth question of group 1, opened as the result page opens it.
        FAQActivity faq = open(1, 3);
        RecyclerView tabs = faq.findViewById(R.id.tab_view);
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Group 1's fourth question: after group 0's title and 3 questions and group 1's title.
        assertEquals(8, rows.findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, rows.findViewByPosition(8).findViewById(R.id.item_content_ll).getVisibility());
        assertEquals(1, ((FAQActivity.TabAdapter) tabs.getAdapter()).selectedIndex);

        // Tapping the expanded question collapses its answer.
        rows.findViewByPosition(8).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, rows.findViewByPosition(8).findViewById(R.id.item_content_ll).getVisibility());

        // Tapping tab 0 scrolls row 0, group 0's title, to the top and selects that tab.
        tabs.getLayoutManager().findViewByPosition(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, rows.findFirstVisibleItemPosition());
        assertEquals(0, ((FAQActivity.TabAdapter) tabs.getAdapter()).selectedIndex);

        list.smoothScrollToPosition(14);
        // Two seconds of looper time let the smooth scroll to row 14, group 2's last question,
        // finish before the tab selection is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Scrolled down to the last group, its tab is the selected one.
        assertEquals(2, ((FAQActivity.TabAdapter) tabs.getAdapter()).selectedIndex);
    }
}
