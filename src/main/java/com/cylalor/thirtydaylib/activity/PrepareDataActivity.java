/*
 * Shows download progress for workout data and returns to the caller when the download ends.
 * initViews starts the download through DownloadController and wires the close button.
 * DownloadEvent objects, delivered on the main thread, then drive the UI: status 2 moves the
 * progress ring, status 1 swaps to the success layout and posts a result task after one second,
 * and status 3 shows a network toast and finishes. The views must be found before any event
 * arrives, because the handler touches them directly.
 */
package com.cylalor.thirtydaylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.views.RoundProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DownloadController;
import unnamed.DownloadEvent;

public class PrepareDataActivity extends BaseActivity {

  private FrameLayout successLayout;
  private TextView statusText;
  private RoundProgressBar roundProgressBar;
  private ImageView closeButton;

  /**
   * Uses request code 3003, so the caller's onActivityResult has to match that value.
   */
  public static void start(Activity activity) {
    PrepareDataActivity.startForResult(activity, 3003);
  }

  public static void startForResult(Activity activity, int reqCode) {
    Intent intent = new Intent(activity, PrepareDataActivity.class);
    activity.startActivityForResult(intent, reqCode);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(DownloadEvent event) {
    int status = event.status;
    if (status == 1) {//download success
      roundProgressBar.setVisibility(View.INVISIBLE);
      successLayout.setVisibility(View.VISIBLE);
      statusText.setText(getString(R.string.download_success));
      // The no-argument Handler binds to the main looper because this handler runs on the main
      // thread. The one-second delay keeps the success message on screen before the result task
      // runs.
      Handler handler = new Handler();
      handler.postDelayed(new PrepareDataResultTask(this), 1000);
    } else if (status == 3) { //network error
      Toast.makeText(PrepareDataActivity.this, getString(R.string.toast_network_error),
          Toast.LENGTH_SHORT).show();
      finish();
    } else if (status == 2) {//update downloading process
      roundProgressBar.setProgress(event.progress);
    }
  }

  @Override
  public void findViews() {
    successLayout = findViewById(R.id.ly_success);
    statusText = findViewById(R.id.tv_text);
    roundProgressBar = findViewById(R.id.progressbar);
    closeButton = findViewById(R.id.iv_close);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_prepare_data;
  }

  @Override
  public void initViews() {
    DownloadController.getInstance(this).download(this);
    closeButton.setOnClickListener(new PrepareDataFinishClickListener(this));
  }

  @Override
  public void setupActionBar() {

  }

  @Override
  public String getPageName() {
    return "PrepareDataActivity";
  }
}
