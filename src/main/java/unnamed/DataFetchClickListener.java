package unnamed;

import android.view.View;
import android.widget.Toast;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

class DataFetchClickListener implements View.OnClickListener {
    final IndexFragment host;

    DataFetchClickListener(IndexFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens before the embedded trouble-zone step exists.
        if (host.step1Fragment != null) {
            boolean show = host.step1Fragment.canGoNext();
            String error = host.step1Fragment.getWarning();
            // A null message becomes an empty string so the toast always gets text.
            if (error == null) {
                error = "";
            }
            if (show) {
                // The fragment may be detached; the event is logged only with a context, but the
                // pro setup starts either way.
                if (host.getContext() != null) {
                    FirebaseEventLogger.logCustomEvent(host.getContext(), "首页大卡片销售情况3.15", "资料获取");
                }
                host.startProSetup();
                return;
            }
            if (host.getContext() != null) {
                Toast.makeText(host.getContext(), error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
