/*
 * Feeds a RecyclerView of paywall pages, one page per entry in the supplied type list. Type 0
 * inflates a plan page with month and year options and a pay button; any other value inflates an
 * FAQ page. Every page is forced to the width and height given at construction. Most texts come
 * from string resources holding a title and a description split at the first newline. The three
 * FAQ entries are built once in the constructor, and all FAQ pages show them through one shared
 * list adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.auto_fit_textview.AutoResizeTextView;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.ScreenUtils;
import com.cylalor.thirtydaylib.utils.IabManager;
import com.cylalor.thirtydaylib.views.LinearLayoutForListView;

import java.util.ArrayList;

public class ExerciseListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type values expected in itemTypes; only TYPE_FREE is tested, so any other value gets
     * the FAQ layout.
     */
    private final int TYPE_FREE = 0;
    private final int TYPE_PAY =1;
    /**
     * One entry per page: its size is the item count, and each entry is the view type at that
     * position.
     */
    private ArrayList<Integer> itemTypes;
    private Context context;
    private ArrayList<ExerciseInfo> faqItems = new ArrayList<>();
    PayActionListener actionListener;
    private int itemWidth;
    private int itemHeight;
    BaseListAdapter<ExerciseInfo> faqAdapter;
    int pageCount;
    int lastIndex;
    /**
     * initFaqItems runs last because it reads resources through context; if any of its three
     * strings lacks a newline, substring throws and construction fails.
     */
    public ExerciseListAdapter2(Context context, ArrayList<Integer>itemTypes, int itemWidth, int itemHeight, PayActionListener listener) {
        this.context = context;
        this.itemTypes = itemTypes;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.actionListener = listener;

        initFaqItems();
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list falls back to the base type, which is 0 and so
        // selects the plan layout.
        if (itemTypes != null && position < itemTypes.size()){
            return itemTypes.get(position);
        }
        return super.getItemViewType(position);
    }

    /**
     * Callbacks for the month purchase, the year purchase and plan selection; the instance is kept
     * in actionListener.
     */
    public interface PayActionListener{
        void onPayMonth();
        void onPayYear();
        void onPlanSelected();
    }

    /**
     * Looks up the plan page's views once per holder, so binding does no further findViewById
     * calls.
     */
    public static class ExerciseItem extends RecyclerView.ViewHolder{

        public ImageView icon;
        public ImageView iconBg;
        public AutoResizeTextView freeTitle;
        public TextView freeTip;
        public View freeTipBg;
        public View monthBg;
        public View yearBg;
        public TextView monthTitle;
        public TextView monthSubTitle;
        public ImageView monthChecked;
        public TextView yearTitle;
        public ImageView yearChecked;
        public View payButton;
        public TextView cancelTip;

        public ExerciseItem(View itemView) {
            super(itemView);
            freeTitle = (AutoResizeTextView) itemView.findViewById(R.id.tv_free);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iconBg = (ImageView) itemView.findViewById(R.id.iv_icon_bg);
            freeTip = (TextView) itemView.findViewById(R.id.tv_free_tip);
            freeTipBg = itemView.findViewById(R.id.view_free_tip_bg);
            monthBg = itemView.findViewById(R.id.view_month_bg);
            yearBg = itemView.findViewById(R.id.view_year_bg);
            payButton = itemView.findViewById(R.id.bg_pay_btn);
            monthTitle = (TextView) itemView.findViewById(R.id.tv_month_title);
            monthSubTitle = (TextView) itemView.findViewById(R.id.tv_month_sub_title);
            monthChecked = (ImageView) itemView.findViewById(R.id.iv_month_checked);
            yearTitle = (TextView) itemView.findViewById(R.id.tv_year_title);
            yearChecked = (ImageView) itemView.findViewById(R.id.iv_year_checked);
            cancelTip = (TextView) itemView.findViewById(R.id.tv_cancel_tip);
        }
    }
    /**
     * Holds the FAQ page's list and its three title and description pairs, looked up once per
     * holder.
     */
    public static class FaqViewHolder extends RecyclerView.ViewHolder{
        public LinearLayoutForListView faqList;
        public View yearBg;
        public TextView noRiskTitle;
        public TextView noRiskDesc;
        public TextView noChargeTitle;
        public TextView noChargeDesc;
        public TextView easyCancelTitle;
        public TextView easyCancelDesc;
       public FaqViewHolder(View itemView) {
          super(itemView);
          faqList = (LinearLayoutForListView) itemView.findViewById(R.id.faqlist);
          yearBg = itemView.findViewById(R.id.view_year_bg);
          noRiskTitle = (TextView) itemView.findViewById(R.id.tv_no_risk);
          noRiskDesc = (TextView) itemView.findViewById(R.id.tv_no_risk_des);
          noChargeTitle = (TextView) itemView.findViewById(R.id.tv_no_charge);
          noChargeDesc = (TextView) itemView.findViewById(R.id.tv_no_charge_des);
          easyCancelTitle = (TextView) itemView.findViewById(R.id.tv_easy_cancel);
          easyCancelDesc = (TextView) itemView.findViewById(R.id.tv_easy_cancel_des);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate with attachToRoot false, so the params match the parent's type,
        // and then replace width and height with the fixed page size.
        if (viewType == TYPE_FREE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_1, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            view.setLayoutParams(layoutParams);
            return new ExerciseItem(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_2, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            view.setLayoutParams(layoutParams);
            return new FaqViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof ExerciseItem){
            ExerciseItem exerciseItem = (ExerciseItem) holder;
            // If the width from ScreenUtils is under 720, the icon, free title and tip are hidden
            // instead of filled.
            setTrialTextOrHide(exerciseItem.icon, exerciseItem.iconBg, exerciseItem.freeTip, exerciseItem.freeTipBg, exerciseItem.freeTitle,
                    context.getString(R.string.free));
            // Formats the monthly price from IabManager into the sub_month string.
            exerciseItem.monthSubTitle.setText(context.getString(R.string.sub_month, IabManager.getMonthPrice(context)));
            String noRiskTitle = context.getString(R.string.no_risk);
            String freeTip = context.getString(R.string.free_7_days_trial);
            // Keeps only the text after the first newline; with no newline, indexOf gives -1 and
            // the whole string is kept. For example, "A\nB" becomes "B".
            freeTip = freeTip.substring(freeTip.indexOf("\n") + 1, freeTip.length());
            exerciseItem.freeTip.setText(freeTip);
            try {
                noRiskTitle = noRiskTitle.substring(noRiskTitle.indexOf("\n") + 1, noRiskTitle.length());
                // The cancel tip is the trial text, a comma, the yearly price line, a newline and
                // the part of no_risk after its first newline. Any exception is printed and the
                // tip keeps its earlier text.
                String cancelTip = context.getString(R.string.free_7_days_trial_1) + ","
                        + context.getString(R.string.then_year, IabManager.getYearTotalPrice(context)) + "\n" + noRiskTitle;
                exerciseItem.cancelTip.setText(cancelTip);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // New listeners are set on every bind, replacing those from an earlier use of a
            // recycled holder; month and year listeners also get the holder, while the pay
            // listener gets only the adapter.
            exerciseItem.monthBg.setOnClickListener(new ExerciseClickHandler(this, exerciseItem));
            exerciseItem.yearBg.setOnClickListener(new ClickListener(this, exerciseItem));
            exerciseItem.payButton.setOnClickListener(new PayButtonClickListener(this));
        }else {
            // Any holder that is not an ExerciseItem is treated as an FAQ holder.
            FaqViewHolder  faqViewHolder = (FaqViewHolder) holder;
            String angry = null;
            try {
                String angryTitle = context.getString(R.string.no_risk);
                angry = context.getString(R.string.no_charges);
                String mistake = context.getString(R.string.easy_to_cancel_android);

                // Each string splits at its first newline into a title and a description. For
                // example, "Title\nDesc" gives indexOf 5, so the title is "Title" and the
                // description "Desc". With no newline, substring(0, -1) throws, the exception is
                // printed, and the remaining texts keep their earlier values.
                String angryTitleText = angryTitle.substring(0, angryTitle.indexOf("\n"));
                String angryDescText = angryTitle.substring(angryTitle.indexOf("\n") + 1, angryTitle.length());

                String mistakeTitleText = angry.substring(0, angry.indexOf("\n"));
                String mistakeDescText = angry.substring(angry.indexOf("\n") + 1, angry.length());
                String riskTitleText = mistake.substring(0, mistake.indexOf("\n"));
                String riskDescText = mistake.substring(mistake.indexOf("\n") + 1, mistake.length());

                faqViewHolder.noRiskTitle.setText(angryTitleText);
                faqViewHolder.noRiskDesc.setText(angryDescText);
                faqViewHolder.noChargeTitle.setText(mistakeTitleText);
                faqViewHolder.noChargeDesc.setText(mistakeDescText);
                faqViewHolder.easyCancelTitle.setText(riskTitleText);
                faqViewHolder.easyCancelDesc.setText(riskDescText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every FAQ page gets the same faqAdapter instance built in initFaqItems.
            faqViewHolder.faqList.setAdapter(faqAdapter);
            faqViewHolder.yearBg.setOnClickListener(new FaqYearOptionClickListener(this));
            // Posting defers the runnable to the list's message queue, so it runs after this bind
            // returns rather than inside it.
            faqViewHolder.faqList.post(new LayoutAdapterRunnable(this, faqViewHolder));
        }
        // Tags the item view with its current position on every bind, so a recycled view carries
        // the right value.
        holder.itemView.setTag(position);
    }
    /**
     * Builds three FAQ entries with sortOrder 1, 2 and 3, each split at the first newline into
     * title and subtitle. The second string is formatted with the app name first. All three must
     * contain a newline, or substring(0, -1) throws.
     */
    private void initFaqItems() {
        String diet = context.getString(R.string.faq_1_no_diet);
        String timer = context.getString(R.string.faq_2_android, context.getString(R.string.app_name));
        String personal_plan = context.getString(R.string.faq_3);

        String dietTitleText = diet.substring(0, diet.indexOf("\n"));
        String dietDescText = diet.substring(diet.indexOf("\n") + 1, diet.length());
        String timerTtleText = timer.substring(0, timer.indexOf("\n"));
        String timerDescText = timer.substring(timer.indexOf("\n") + 1, timer.length());
        String personal_planTtleText = personal_plan.substring(0, personal_plan.indexOf("\n"));
        String personal_planDescText = personal_plan.substring(personal_plan.indexOf("\n") + 1, personal_plan.length());

        ExerciseInfo faqItem1 = new ExerciseInfo();
        faqItem1.sortOrder = 1;
        faqItem1.title = dietTitleText;
        faqItem1.subtitle = dietDescText;
        faqItems.add(faqItem1);
        ExerciseInfo faqItem2 = new ExerciseInfo();
        faqItem2.sortOrder = 2;
        faqItem2.title = timerTtleText;
        faqItem2.subtitle = timerDescText;
        faqItems.add(faqItem2);
        ExerciseInfo faqItem3 = new ExerciseInfo();
        faqItem3.sortOrder = 3;
        faqItem3.title = personal_planTtleText;
        faqItem3.subtitle = personal_planDescText;
        faqItems.add(faqItem3);
        // The FAQ adapter receives this adapter, the context, the shared entry list and the row
        // layout.
        faqAdapter = new FaqListAdapter(this, context, faqItems, R.layout.layout_pay_page_faq);


    }
    /**
     * Selected: filled background, white title and description, check mark visible. Unselected:
     * empty background, grey text, and the check mark set to GONE so it takes no space. desc may
     * be null, but layout, title and checked may not.
     */
    final void updatePlanStyle(View layout, TextView title, TextView desc, ImageView checked, boolean select){
        if (select) {
            layout.setBackgroundResource(R.drawable.bg_pay_btn_fill_ripple);
            title.setTextColor(context.getResources().getColor(R.color.white));
            if (desc != null) {
                desc.setTextColor(context.getResources().getColor(R.color.white));
            }
            checked.setVisibility(View.VISIBLE);
        } else {
            layout.setBackgroundResource(R.drawable.bg_pay_btn_empty_ripple);
            title.setTextColor(context.getResources().getColor(R.color.black_4a_50));
            if (desc != null) {
                desc.setTextColor(context.getResources().getColor(R.color.black_4a_50));
            }
            checked.setVisibility(View.GONE);
        }
    }

    private void setTrialTextOrHide(ImageView icon, ImageView iconBg, View tip, View tipBg, AutoResizeTextView freeBtn, String text) {
        // At exactly 720 the text is set. The else branch only sets the text and does not make the
        // views visible again.
        int width = ScreenUtils.getScreenWidth(this.context);
        if (width < 720) {
            icon.setVisibility(View.GONE);
            iconBg.setVisibility(View.GONE);
            freeBtn.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
            tipBg.setVisibility(View.GONE);
        } else {
            freeBtn.setText(text);
        }
    }

}
