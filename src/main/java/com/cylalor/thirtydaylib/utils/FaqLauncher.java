/*
 * Builds the FAQ library's FaqConfig. Each of three groups gets its tab and title from string
 * resources and its items from a string array, with each entry split at its first line break. The
 * RTL flag is read once and passed to every item. FaqHandler supplies the localised context for
 * the FAQ screen and its feedback action.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.content.Context;

import com.cylalor.faqlib.vo.FAQItem;
import com.cylalor.thirtydaylib.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FaqConfig;

/**
 * Makes the FAQ library's config at start-up.
 */
public class FaqLauncher {

    /**
     * Three groups, in the tabs the app opens: the plan (0), the workout (1; the workout's quit
     * dialog), the pro subscription (2; the pro setup pages). Each entry of a group's array is its
     * question, a line break, then its answer.
     */
    public static FaqConfig buildConfig(Context context) {
        boolean rtl = LocaleUtil.isRtl(context);
        return new FaqConfig.Builder()
                .setTitle(context.getString(R.string.faq_common_questions))
                .addGroup(0, context.getString(R.string.faq_tab_plan), context.getString(R.string.faq_group_plan),
                        items(context, rtl, "plan", R.array.faq_plan))
                .addGroup(1, context.getString(R.string.faq_tab_workout), context.getString(R.string.faq_group_workout),
                        items(context, rtl, "workout", R.array.faq_workout))
                .addGroup(2, context.getString(R.string.faq_tab_pro), context.getString(R.string.faq_group_pro),
                        items(context, rtl, "pro", R.array.faq_pro))
                .setListener(new FaqHandler())
                .build();
    }

    private static List<FAQItem> items(Context context, boolean rtl, String key, int arrayRes) {
        List<FAQItem> items = new ArrayList<>();
        String[] entries = context.getResources().getStringArray(arrayRes);
        for (int i = 0; i < entries.length; i++) {
            // Every entry needs a line break: without one, indexOf gives -1 and substring(0, -1)
            // throws StringIndexOutOfBoundsException.
            int split = entries[i].indexOf('\n');
            // Ids are the group key plus a 1-based position, so the third plan entry is "plan_3";
            // reordering the array changes which id a question has.
            items.add(new FAQItem(key + "_" + (i + 1))
                    .setLabelAndContent(rtl, entries[i].substring(0, split), entries[i].substring(split + 1)));
        }
        return items;
    }

    /**
     * The FAQ screen shows in the language chosen in the app, and its feedback button writes an
     * email.
     */
    static class FaqHandler implements FaqConfig.FaqListener {

        @Override
        public Context wrapContext(Context context) {
            // When no language index is stored, -1 is passed on.
            return LocaleUtil.createLocalizedContext(context, UserPrefs.getPrefInt(context, "langage_index", -1));
        }

        @Override
        public void onActivityReady(Activity activity) {
        }

        @Override
        public void sendFeedback(Context context, String src, String extras) {
            // Only the source becomes the mail subject; extras is not passed on.
            FeedbackUtils.sendFeedback(context, src);
        }
    }
}
