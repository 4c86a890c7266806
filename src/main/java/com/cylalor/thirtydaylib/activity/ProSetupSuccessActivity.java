/*
 * Shows the plan-created screen after pro setup. It starts the content download, records the
 * "has_pro_setup_complete" preference, and then plays a chained animation on a board image. A
 * pencil fades in and sweeps across three bars, the bars fade, the pencil returns and a check mark
 * fades in. Each step starts the next from its onAnimationEnd, so the layout values computed once
 * in computeLayout are shared by all steps. The chain ends in openMainPage, which the Next button
 * can also call at any time; mainPageOpened keeps the chain's own call from opening the level
 * screen a second time.
 */
package com.cylalor.thirtydaylib.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.StatusBarUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import unnamed.DownloadController;

public class ProSetupSuccessActivity extends BaseActivity {

    // views
    private ImageView boardImage;
    View whiteLine1;
    View whiteLine2;
    View whiteLine3;
    /**
     * The red bars only get their height set here; the white bars above them are the ones that
     * slide.
     */
    private View redLine1;
    private View redLine2;
    private View redLine3;
    LinearLayout lineContainer;
    private ImageView pencilImage;
    ImageView checkImage;
    private LinearLayout completeLayout;
    private RelativeLayout creatingLayout;
    private TextView workoutsPerWeekText;
    private TextView programLengthText;
    private TextView workoutTagText;
    private ImageView backButton;

    //layout related
    private int boardWidth;
    private int boardHeight;
    private int boardTop;
    private int boardLeft;
    /**
     * Distance each white bar slides and the basis of each pencil sweep.
     */
    int lineWidth;
    private int frameHeight;
    private int lineHeight;
    private int lineX;
    private int lineY;
    private int lineMarginDp;
    private int checkWidth;
    private int checkHeight;
    private int checkX;
    private int checkY;
    /**
     * Vertical offset that centers the pencil on a bar band; also used to step it down one band.
     */
    private int pencilOffsetY;
    private int pencilMarginX;

    private int from;

    /**
     * Set only when a pro user actually opens the level screen, which stops the animation's end
     * from doing it again.
     */
    private boolean mainPageOpened;

    @Override
    public void setupActionBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pro_setup_success;
    }

    @Override
    public void initViews() {
        DownloadController.getInstance(this).download(this);
        StatusBarUtils.setupStatusBarFallback(this);

        //statistics
        com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "IAB", "进入success页面");

        from = getIntent().getIntExtra("from", 0);
        UserPrefs.setPrefBoolean(this, "has_pro_setup_complete", true);

        // Positions come from getWidth, getHeight, getX and getY, which are 0 before layout, so
        // the computation is delayed 200 ms to run after the first layout.
        lineContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                computeLayout();
            }
        }, 200);

        // Skips the animation; for a pro user this sets mainPageOpened, so the later animation end
        // does nothing.
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainPage();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must run after layout. It scales the bar area from the board image, centers the bars and the
     * check over it, places the pencil at the start of the first bar, and starts the animation
     * chain.
     */
    public void computeLayout() {

        lineMarginDp = DensityUtils.dpToPx(this, 4.0F);
        pencilMarginX = DensityUtils.dpToPx(this, 4.0F);
        setLineHeights(lineMarginDp);

        /*
         * coordinates
         */

        boardWidth = boardImage.getWidth();
        boardHeight = boardImage.getHeight();
        boardTop = (int) boardImage.getY();
        boardLeft = (int) boardImage.getX();

        /*
         * scale
         */

        lineWidth = boardWidth * (130 - 40) / 130;
        // The frame is 100/172 of the board height and the bars take 90% of it. For example, a
        // 344px board gives frameHeight 200 and lineHeight 180. The width above is 90/130 of the
        // board, so a 260px board gives 180.
        frameHeight = boardHeight * 100 / 172;
        lineHeight = (int) (frameHeight * 0.9);

        RelativeLayout.LayoutParams lineLP = new RelativeLayout.LayoutParams(lineWidth, lineHeight);
        lineContainer.setLayoutParams(lineLP);

        // transform
        lineX = boardLeft + (boardWidth - lineWidth) / 2;
        // Continuing the example: lineX is boardLeft + (260 - 180) / 2 = boardLeft + 40, and lineY
        // is boardTop + 102 + (200 - 180) / 2 = boardTop + 112. All divisions truncate.
        lineY = boardTop + boardHeight * 51 / 172 + (frameHeight - lineHeight) / 2;

        lineContainer.setY(lineY);
        lineContainer.setX(lineX);

        checkWidth = checkImage.getWidth();
        checkHeight = checkImage.getHeight();

        // Centers the check image inside the bar area using its own measured size.
        checkX = lineX + (lineWidth - checkWidth) / 2;
        checkY = lineY + (lineHeight - checkHeight) / 2;

        checkImage.setX(checkX);
        checkImage.setY(checkY);

        // pencil
        pencilOffsetY = (lineHeight / 3 - lineMarginDp) / 2;

        // start of the first line
        pencilImage.setX(lineX + pencilMarginX);
        // With lineHeight 180 and a 4dp margin of 8px, pencilOffsetY is (60 - 8) / 2 = 26,
        // centering the pencil on the first third.
        pencilImage.setY(lineY + pencilOffsetY);

        // appear
        pencilImage.setAlpha(0);
        pencilImage.setVisibility(View.VISIBLE);
        // The first link of the chain; the pencil's fade-in end starts the first bar sweep.
        pencilImage.animate().alpha(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveRedLine1();
            }
        });
    }

    /**
     * set the height of line containers
     */
    private void setLineHeights(int height) {
        // Each of the six bars gets the 4dp margin height passed in from computeLayout.
        redLine1.getLayoutParams().height = height;
        redLine2.getLayoutParams().height = height;
        redLine3.getLayoutParams().height = height;
        whiteLine1.getLayoutParams().height = height;
        whiteLine2.getLayoutParams().height = height;
        whiteLine3.getLayoutParams().height = height;
    }

    int animationCount;

    /**
     * line 1 animation
     * on end => pencil to line 2
     */
    final void moveRedLine1() {
        // The white bar slides a full line width without a listener; only the pencil's animation
        // drives the next step.
        whiteLine1.animate().translationXBy(lineWidth).setDuration(500).start();
        // The sweep is shorter than the bar by pencilMarginX on each side, so the pencil ends as
        // far inside the right edge as it started from the left. A ViewPropertyAnimator keeps its
        // listener for later animations on the same view, so each pencil step sets its own.
        pencilImage.animate()
                .translationXBy(lineWidth - pencilMarginX * 2) // margin on both sides
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animatePencilToSecondLine();
                    }
                }).start();
    }

    /**
     * pencil animation
     * on end => line 2
     */
    final void animatePencilToSecondLine() {
        // The pencil returns to the left start and drops one band. With the example numbers, 2 *
        // 26 + 8 = 60, which is lineHeight / 3 give or take integer rounding.
        pencilImage.animate()
                .x(lineX + pencilMarginX)
                .translationYBy(pencilOffsetY * 2 + lineMarginDp) // middle line
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        moveRedLine2();
                    }
                })
                .start();
    }

    /**
     * line 2 animation
     * on end => pencil to line 3
     */
    final void moveRedLine2() {
        // Same sweep as the first bar, on the second bar.
        whiteLine2.animate().translationXBy(lineWidth).setDuration(500).start();
        pencilImage.animate()
                .translationXBy(lineWidth - pencilMarginX * 2) // margin on both sides
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animatePencilToThirdLine();
                    }
                }).start();
    }

    /**
     * pencil animation
     * on end => line 3
     */
    final void animatePencilToThirdLine() {
        // Same one-band drop as before, onto the third bar.
        pencilImage.animate()
                .x(lineX + pencilMarginX)
                .translationYBy(pencilOffsetY * 2 + lineMarginDp)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        moveRedLine3();
                    }
                })
                .start();
    }

    /**
     * pencil animation back to the first line
     * on end => check in
     */
    final void movePencilBack() {
        // Absolute x and y return the pencil to its first-bar start, undoing both downward steps
        // at once.
        pencilImage.animate()
                .x(lineX + pencilMarginX)
                .y(lineY + pencilOffsetY)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeInCheck();
                    }
                })
                .start();
    }

    /**
     * line 3 animation
     * on end => fade out lines
     */
    final void moveRedLine3() {
        // After the third sweep the chain turns from bars to the fade-out.
        whiteLine3.animate().translationXBy(lineWidth).setDuration(500).start();
        pencilImage.animate()
                .translationXBy(lineWidth - pencilMarginX * 2) // margin on both sides
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeOutLineContainer();
                    }
                }).start();
    }

    /**
     * fade out line containers
     * on end => pencil back
     */
    final void fadeOutLineContainer() {
        // The whole bar container fades at once, including the white and red bars inside it.
        animationCount++;
        lineContainer.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                movePencilBack();
            }
        }).start();
    }

    /**
     * check image animation
     * on end => open main page
     */
    final void fadeInCheck() {
        // Becomes visible at alpha 0 so that it fades in rather than appearing suddenly.
        checkImage.setVisibility(View.VISIBLE);
        checkImage.setAlpha(0);
        checkImage.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ProSetupSuccessActivity.this.onAnimationEnd();
            }
        }).start();
    }

    final void onAnimationEnd() {
        // The Next button may already have opened the level screen for a pro user; in that case
        // the chain stops here.
        if (!mainPageOpened) {
            openMainPage();
        }
    }

    /**
     * open the main page for a paid user
     */
    final void openMainPage() {
        // Only pro users are sent on. For others the click is logged and nothing else happens, and
        // a later animation end tries again. This activity is not finished when the level screen
        // opens.
        com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "IAB", "success页面start");
        if (UserPrefs.isProUser(this)) {
            mainPageOpened = true;
            beforeOpenMainPage();
            com.obrobex.firebase_analytics.FirebaseEventLogger.logCustomEvent(this, "IAB", "success页面start-已付费");
            ThirtyDayUtils.setLevelPos(this, 1);
            Intent intent = new Intent(this, ThirtyDayManager.getInstance(this).levelClass);
            intent.putExtra("TAG_TAB", 9);
            startActivity(intent);
        }
    }

    @Override
    public String getPageName() {
        return "ProSetupSuccessActivity";
    }


    @Override
    public void findViews() {
        boardImage = findViewById(R.id.iv_board);
        redLine1 = findViewById(R.id.view_line1_red);
        whiteLine1 = findViewById(R.id.view_line1_white);
        redLine2 = findViewById(R.id.view_line2_red);
        whiteLine2 = findViewById(R.id.view_line2_white);
        redLine3 = findViewById(R.id.view_line3_red);
        whiteLine3 = findViewById(R.id.view_line3_white);

        lineContainer = findViewById(R.id.ly_line_container);
        pencilImage = findViewById(R.id.iv_pencil);
        checkImage = findViewById(R.id.iv_check);

        creatingLayout = findViewById(R.id.ly_creating);
        completeLayout = findViewById(R.id.ly_complete);
        workoutsPerWeekText = findViewById(R.id.tv_workouts_per_week);
        programLengthText = findViewById(R.id.tv_program_length);
        workoutTagText = findViewById(R.id.tv_workout_per_week_tag);

        backButton = findViewById(R.id.iv_back);
    }

}
