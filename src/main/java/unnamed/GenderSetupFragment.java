/*
 * Shows a male and a female icon with text labels and keeps exactly one label highlighted.
 * bindViews looks up the views, and initViews then reads the stored gender, colours the labels and
 * wires both icons to onClick. A tap recolours the labels and writes the tapped code straight to
 * UserPrefs. Gender codes are 1 for male and 2 for female, and the validity and navigation checks
 * accept every state.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.UserPrefs;

/**
 * Setup step that lets the user pick a gender; the choice is written to UserPrefs on each tap, so
 * canGoNext has nothing left to save.
 */
public class GenderSetupFragment extends BaseSetupFragment implements View.OnClickListener {
    ImageView maleIcon;
    ImageView femaleIcon;
    private TextView maleLabel;
    private TextView femaleLabel;
    LinearLayout imageContainer;
    LinearLayout imageLayout;
    /**
     * Codes passed to updateGenderColors and stored through UserPrefs; only 1 gets the male
     * highlight.
     */
    private final int maleGender = 1;
    private final int femaleGender = 2;
    private int gender;

    /**
     * Any value other than maleGender takes the female branch, so an unexpected stored value such
     * as 0 highlights the female label. The isAdded guard matters because getResources needs a
     * host context.
     */
    private void updateGenderColors(int selectedGender) {
        if (!isAdded()) {
            return; // 如果 Fragment 没有 Activity，直接返回
        }
        if (selectedGender == maleGender) {
            maleLabel.setTextColor(getResources().getColor(R.color.td_main_blue));
            femaleLabel.setTextColor(getResources().getColor(R.color.td_gray));
        } else {
            maleLabel.setTextColor(getResources().getColor(R.color.td_gray));
            femaleLabel.setTextColor(-1023598);
        }
    }

    @Override
    public void onClick(View view) {
        if (!isAdded()) {
            return; // 如果 Fragment 没有 Activity，直接返回
        }
        int id = view.getId();
        // Ids other than the two icons are ignored. The label colours change before the preference
        // write, and the write uses the hosting activity as its context, which is present once
        // isAdded has passed.
        if (id == R.id.iv_female) {
            updateGenderColors(femaleGender);
            UserPrefs.setUserGender(getActivity(), femaleGender);
        } else if (id == R.id.iv_male) {
            updateGenderColors(maleGender);
            UserPrefs.setUserGender(getActivity(), maleGender);
        }
    }

    @Override
    public void bindViews() {
        maleIcon = (ImageView) findView(R.id.iv_male);
        femaleIcon = (ImageView) findView(R.id.iv_female);
        femaleLabel = (TextView) findView(R.id.tv_female);
        maleLabel = (TextView) findView(R.id.tv_male);
        imageContainer = (LinearLayout) findView(R.id.ly_img_container);
        imageLayout = (LinearLayout) findView(R.id.ly_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pro_setup1;
    }

    @Override
    public void initViews() {
        if (!isAdded()) {
            return; // 如果 Fragment 没有 Activity，直接返回
        }
        imageContainer.post(new GenderPostRunnable(this));
        // Key user_gender falls back to 2 when nothing is stored, so on a first visit the female
        // label is highlighted.
        gender = UserPrefs.getPrefInt(getActivity(), "user_gender", 2);
        updateGenderColors(gender);
        maleIcon.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);
    }

    @Override
    public boolean isInputValid(Activity activity) {
        return true;
    }

    @Override
    protected String getFragmentName() {
        return "ProSetup1Fragment";
    }

    @Override
    public String getWarning() {
        return "";
    }

    @Override
    public boolean canGoNext() {
        return true;

    }
}
