/*
 * Shows a localized alert that cannot be cancelled, saying the app is damaged and offering to
 * reinstall it from the store or to send feedback, and the activity finishes once the dialog is
 * gone. onCreate sets a layout, fills the four text fields from the device language, then builds
 * the dialog. The fields must be filled first because the dialog and the fallback toast both read
 * them. The positive button opens this package's store listing, and the negative button passes a
 * fixed subject to FeedbackUtils. If building or showing the dialog throws, the message appears as
 * a toast instead.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import rennodex.feeltheburn.burnfatworkout.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.cylalor.thirtydaylib.utils.FeedbackUtils;
import unnamed.LanguageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EntranceCrashHandleActivity extends AppCompatActivity {

    /**
     * Single static holder for launch(), so callers write
     * EntranceCrashHandleActivity.Companion.launch(activity).
     */
    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> views = new LinkedHashMap<>();

    /**
     * These stay empty until selectLocalizedStrings runs, and the dialog and toast read them, so
     * showing either before initStrings would give blank text.
     */
    private String title = "";
    private String message = "";
    private String positiveText = "";
    private String negativeText = "";
    /**
     * A fixed feedback subject that, unlike the other four texts, is never localized.
     */
    private String feedbackSubject = "Resource Not Found";

    public static final class Companion {

        private Companion() {
        }

        /**
         * Starts this activity with an explicit intent that carries no extras, so all shown text
         * comes from the device language at creation.
         */
        public void launch(Activity activity) {
            activity.startActivity(new Intent(activity, EntranceCrashHandleActivity.class));
        }

        /**
         * Takes a marker argument that is ignored and only forwards to the private constructor, so
         * the static field above can build the single instance.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private void showMessageToast() {
        // A duration of 1 is Toast.LENGTH_LONG. This is reached only when the dialog could not be
        // shown.
        Toast.makeText(this, this.message, 1).show();
    }

    private void selectLocalizedStrings() {
        // Only the language code is compared, not country or script. Branches are tested top to
        // bottom and the first entry with the same language code wins, so if two entries share a
        // code the later one is never chosen. Intrinsics.areEqual is an equals that tolerates
        // null. Example: if the device language equals the German entry's language code, the
        // earlier branches fail and the title becomes "Tipp" with the button "Installieren".
        String language = LanguageUtils.getCurrentLocale().getLanguage();
        if (Intrinsics.areEqual(language, LanguageUtils.english().getLocale().getLanguage())) {
            this.title = "Tip";
            this.message = "Program corrupted, please reinstall the app from Google Play.";
            this.positiveText = "Install";
            this.negativeText = "Feedback";
        } else if (Intrinsics.areEqual(language, LanguageUtils.arabic().getLocale().getLanguage())) {
            this.title = "\u0646\u0635\u064a\u062d\u0647";
            this.message = "\u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c \u062a\u0627\u0644\u0641\u060c \u064a\u0631\u062c\u0649 \u0625\u0639\u0627\u062f\u0629 \u062a\u062b\u0628\u064a\u062a \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0646 Google Play.";
            this.positiveText = "\u062a\u062b\u0628\u064a\u062a";
            this.negativeText = "\u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a";
        } else if (Intrinsics.areEqual(language, LanguageUtils.danish().getLocale().getLanguage())) {
            this.title = "Tip";
            this.message = "Program beskadiget, skal du geninstallere App fra Google Play.";
            this.positiveText = "Installer";
            this.negativeText = "Feedback";
        } else if (Intrinsics.areEqual(language, LanguageUtils.german().getLocale().getLanguage())) {
            this.title = "Tipp";
            this.message = "Programm besch\u00e4digt, bitte installieren Sie die Anwendung von Google Play neu.";
            this.positiveText = "Installieren";
            this.negativeText = "Feedback";
        } else if (Intrinsics.areEqual(language, LanguageUtils.spanish().getLocale().getLanguage())) {
            this.title = "Consejo";
            this.message = "Programa da\u00f1ado, vuelva a instalar la aplicaci\u00f3n desde Google Play.";
            this.positiveText = "Instalar";
            this.negativeText = "Sugerir";
        } else if (Intrinsics.areEqual(language, LanguageUtils.persian().getLocale().getLanguage())) {
            this.title = "\u062a\u0648\u062c\u0647";
            this.message = "\u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0631\u0627\u0628 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0646\u0635\u0628 \u0645\u062c\u062f\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0632 Google Play.";
            this.positiveText = "\u0646\u0635\u0628";
            this.negativeText = "\u0628\u0627\u0632\u062e\u0648\u0631\u062f\u06cc";
        } else if (Intrinsics.areEqual(language, LanguageUtils.french().getLocale().getLanguage())) {
            this.title = "Astuce";
            this.message = "Programme corrompu, s'il vous pla\u00eet r\u00e9installer l'application \u00e0 partir de Google Play.";
            this.positiveText = "L'installer";
            this.negativeText = "Avis";
        } else if (Intrinsics.areEqual(language, LanguageUtils.indonesian().getLocale().getLanguage())) {
            this.title = "Saran";
            this.message = "Program rusak, silahkan menginstal ulang aplikasi dari Google Play.";
            this.positiveText = "Pasang";
            this.negativeText = "Masukan";
        } else if (Intrinsics.areEqual(language, LanguageUtils.italian().getLocale().getLanguage())) {
            this.title = "Consiglio";
            this.message = "Programma corrotto, reinstallare l'app da Google Play.";
            this.positiveText = "Installa";
            this.negativeText = "Feedback";
        } else if (Intrinsics.areEqual(language, LanguageUtils.japanese().getLocale().getLanguage())) {
            this.title = "\u30d2\u30f3\u30c8";
            this.message = "\u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u7834\u640d\u3057\u3066\u3044\u307e\u3059\u3001Google Play\u304b\u3089\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u518d\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
            this.positiveText = "\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb";
            this.negativeText = "\u30d5\u30a3\u30fc\u30c9\u30d0\u30c3\u30af";
        } else if (Intrinsics.areEqual(language, LanguageUtils.korean().getLocale().getLanguage())) {
            this.title = "\ub3c4\uc6c0\ub9d0";
            this.message = "\ud504\ub85c\uadf8\ub7a8 \uc190\uc0c1\ub428, \uad6c\uae00 \ud50c\ub808\uc774\uc5d0\uc11c \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8\uc744 \ub2e4\uc2dc \uc124\uce58\ud558\uc2ed\uc2dc\uc624.";
            this.positiveText = "\uc124\uce58";
            this.negativeText = "\uc758\uacac";
        } else if (Intrinsics.areEqual(language, LanguageUtils.dutch().getLocale().getLanguage())) {
            this.title = "Tips\u00a0van";
            this.message = "Programma is beschadigd, neem dan opnieuw installeren van de applicatie van Google Play.";
            this.positiveText = "Installeren";
            this.negativeText = "Feedback";
        } else if (Intrinsics.areEqual(language, LanguageUtils.polish().getLocale().getLanguage())) {
            this.title = "Porada";
            this.message = "Program uszkodzony, nale\u017cy ponownie zainstalowa\u0107 aplikacj\u0119 z Google Play.";
            this.positiveText = "Instaluj";
            this.negativeText = "Opini\u0119";
        } else if (Intrinsics.areEqual(language, LanguageUtils.portuguese().getLocale().getLanguage())) {
            this.title = "Dica";
            this.message = "Programa corrompido, reinstale o aplicativo do Google Play.";
            this.positiveText = "Instalar";
            this.negativeText = "Opini\u00e3o";
        } else if (Intrinsics.areEqual(language, LanguageUtils.russian().getLocale().getLanguage())) {
            this.title = "\u0421\u043e\u0432\u0435\u0442\u044b";
            this.message = "\u041f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0430 \u0438\u0441\u043f\u043e\u0440\u0447\u0435\u043d\u0430, \u043f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u0435\u0440\u0435\u0443\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0438\u0437 Google Play.";
            this.positiveText = "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c";
            this.negativeText = "\u041e\u0431\u0440\u0430\u0442\u043d\u0430\u044f \u0441\u0432\u044f\u0437\u044c";
        } else if (Intrinsics.areEqual(language, LanguageUtils.swedish().getLocale().getLanguage())) {
            this.title = "Tips";
            this.message = "Program skadat, v\u00e4nligen installera programmet fr\u00e5n Google Play.";
            this.positiveText = "Installera";
            this.negativeText = "Feedback";
        } else if (Intrinsics.areEqual(language, LanguageUtils.turkish().getLocale().getLanguage())) {
            this.title = "\u0130pucu";
            this.message = "Program bozuk, l\u00fctfen Google Play'den uygulamay\u0131 tekrar y\u00fckleyin.";
            this.positiveText = "Y\u00fckle";
            this.negativeText = "Geri bildirim";
        } else if (Intrinsics.areEqual(language, LanguageUtils.vietnamese().getLocale().getLanguage())) {
            this.title = "L\u1eddi khuy\u00ean";
            this.message = "Ch\u01b0\u01a1ng tr\u00ecnh b\u1ecb h\u1ecfng, xin vui l\u00f2ng c\u00e0i \u0111\u1eb7t l\u1ea1i c\u00e1c \u1ee9ng d\u1ee5ng t\u1eeb Google Play.";
            this.positiveText = "C\u00e0i \u0111\u1eb7t";
            this.negativeText = "Ph\u1ea3n h\u1ed3i";
        } else if (Intrinsics.areEqual(language, LanguageUtils.chineseSimplified().getLocale().getLanguage())) {
            this.title = "\u63d0\u793a";
            this.message = "\u7a0b\u5e8f\u635f\u574f\uff0c\u8bf7\u4eceGoogle Play\u91cd\u65b0\u5b89\u88c5\u5e94\u7528\u7a0b\u5e8f\u3002";
            this.positiveText = "\u5b89\u88c5";
            this.negativeText = "\u53cd\u9988";
        } else if (Intrinsics.areEqual(language, LanguageUtils.chineseTraditional().getLocale().getLanguage())) {
            this.title = "\u63d0\u793a";
            this.message = "\u7a0b\u5f0f\u5df2\u640d\u6bc0\uff0c\u8acb\u5f9e Google Play \u91cd\u65b0\u5b89\u88dd\u61c9\u7528\u7a0b\u5e8f\u3002";
            this.positiveText = "\u5b89\u88dd";
            this.negativeText = "\u53cd\u994b";
        } else {
            // Any language not listed above gets the same English texts as the first branch.
            this.title = "Tip";
            this.message = "Program corrupted, please reinstall the app from Google Play.";
            this.positiveText = "Install";
            this.negativeText = "Feedback";
        }
    }

    private void showCrashDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        // Because the dialog cannot be cancelled, back and outside touches do not close it on
        // their own; the key listener below handles back instead.
        builder.setCancelable(false);

        // The outer instance is captured so the positive-button lambda can pass it as the Context.
        final EntranceCrashHandleActivity activity = this;

        // The store activity is started before this one finishes.
        builder.setPositiveButton(this.positiveText, (dialog, which) -> {
            EntranceCrashHandleActivity.this.openAppStore(activity);
            EntranceCrashHandleActivity.this.finish();
        });

        // Hands the fixed subject to FeedbackUtils, then finishes.
        builder.setNegativeButton(this.negativeText, (dialog, which) -> {
            EntranceCrashHandleActivity.this.sendFeedback(feedbackSubject);
            EntranceCrashHandleActivity.this.finish();
        });

        // Back finishes the activity directly because the dialog cannot be cancelled. Returning
        // false leaves the key event unconsumed, so the dialog's default handling still sees it.
        builder.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                EntranceCrashHandleActivity.this.finish();
            }
            return false;
        });

        // Whichever way the dialog goes away, including after a button click, the activity
        // finishes, so it does not stay open without its dialog.
        builder.setOnDismissListener(dialog -> EntranceCrashHandleActivity.this.finish());

        builder.create();
        builder.show();
    }

    private void sendFeedback(String subject) {
        FeedbackUtils.sendFeedback(this, subject);
    }

    private void openAppStore(Context context) {
        // The web listing URL is built from the running package name; for a package
        // com.example.app it ends in id=com.example.app.
        String appID = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appID));
            // Limiting the intent to the store app's package opens the listing there. If that app
            // is missing, startActivity throws and the catch below retries.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appID));
                // The second attempt drops the package limit, so any app that handles the https
                // link, such as a browser, may open it. NEW_TASK lets the start work from a
                // context that is not an activity. If this also fails, the error is only logged
                // and the user sees nothing.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance_v1);
        // This must run before showCrashDialogSafely, which reads the chosen texts.
        initStrings();
        showCrashDialogSafely();
    }

    public void initStrings() {
        selectLocalizedStrings();
    }

    /**
     * Catches every Throwable from building or showing the dialog, not only exceptions, and falls
     * back to a long toast with the message already localized. On that path nothing here finishes
     * the activity.
     */
    public void showCrashDialogSafely() {
        try {
            showCrashDialog();
        } catch (Throwable e) {
            showMessageToast();
        }
    }
}
