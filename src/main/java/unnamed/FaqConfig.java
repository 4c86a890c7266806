/*
 * Holds FAQ screen settings: title, groups, tags, start index, style, listener, a show flag and a
 * colour. No setters are offered, and instances come only from Builder.build(). The Builder starts
 * with an empty title, no groups, the show flag set, a DefaultFaqStyle and a fixed colour.
 * FaqListener lets the host wrap the context, react once the activity is ready and send feedback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.cylalor.faqlib.vo.FAQGroup;
import com.cylalor.faqlib.vo.FAQItem;

import java.util.ArrayList;
import java.util.List;

public class FaqConfig {
    /**
     * The Builder has no setters for color, showEnabled or style, so a built config always keeps
     * the Builder defaults for these.
     */
    private boolean showEnabled;
    private int color;
    private String title;
    private List<FAQGroup> groups;
    private FaqConfig.FaqListener listener;
    private FaqStyle style;

    private String[] tags;

    public String getTitle() {
        return title;
    }

    public FaqStyle getStyle() {
        return style;
    }

    public FaqConfig.FaqListener getListener() {
        return listener;
    }

    public List<FAQGroup> getGroups() {
        return groups;
    }

    public String[] getTags() {
        return tags;
    }

    public int getIndex() {
        return index;
    }

    public boolean isShowEnabled() {
        return showEnabled;
    }

    /**
     * The initializer runs before the constructor body, which then overwrites it with the
     * Builder's index.
     */
    private int index = 0;

    public static class Builder {
        private int color = 0xff00BC73;
        private int index;

        private String title = "";
        /**
         * build hands over this list itself, so groups added to the Builder after build also
         * appear in configs already built.
         */
        private List<FAQGroup> groups = new ArrayList<>();
        private FaqListener listener;
        private boolean showEnabled = true;
        private FaqStyle style = new DefaultFaqStyle();
        private String[] tags;

        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addGroup(int icon, String name, String desc, List<FAQItem> items) {
            // The name is passed twice: as the group name and as the fourth constructor argument.
            groups.add(new FAQGroup(icon, name, desc, name, items));
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setListener(FaqListener listener) {
            this.listener = listener;
            return this;
        }

        public FaqConfig build() {
            return new FaqConfig(
                    color,
                    index,
                    title,
                    groups,
                    listener,
                    showEnabled,
                    tags,
                    style
            );
        }

    }

    /**
     * Private, so the Builder is the only way to create a config.
     */
    private FaqConfig(
            int color,
            int index,
            String title,
            List<FAQGroup> group,
            FaqListener listener,
            boolean showEnabled,
            String[] tags,
            FaqStyle style) {
        this.showEnabled = showEnabled;
        this.color = color;
        this.title = title;
        this.index = index;
        this.groups = group;
        this.listener = listener;
        this.style = style;
        this.tags = tags;
    }


    public interface FaqListener {
        Context wrapContext(Context context);
        void onActivityReady(Activity activity);
        void sendFeedback(Context context, String src, String extras);
    }
}
