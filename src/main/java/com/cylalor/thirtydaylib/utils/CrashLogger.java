/*
 * Keeps a local crash log and builds and sends crash reports. appendToLog adds timestamped entries
 * to a crash.log file in the directory given by StorageDirs.getInternalDir. getCrashLogFile and
 * ensureLogFile create that file and reset it once it grows past 1000 KiB. reportException and
 * reportExceptionWithMessage first build a report on the calling thread with buildReport, which
 * produces a form-encoded body whose data field holds the device details and stack trace after
 * ReportCrypto. They then hand that body to an ErrorReportTask on a new thread.
 */
package com.cylalor.thirtydaylib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.format.Time;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ReportOrigin;

public class CrashLogger {


    /**
     * Synchronized on the class so concurrent appends cannot interleave their bytes. Each entry is
     * a CRLF, a getTimestamp() value and "-->", followed by the text, written in append mode with
     * the platform default charset. Any failure, including a null log after the header is already
     * written, is printed and swallowed.
     */
    public static synchronized void appendToLog(Context context, String log) {
        try {
            File logfile = getCrashLogFile(context);
            String header = "\r\n" + getTimestamp() + "-->";

            FileOutputStream fos = new FileOutputStream(logfile, true);
            fos.write(header.getBytes());
            fos.write(log.getBytes());
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs ensureLogFile first so the file exists and is size-checked. If that step throws an
     * IOException, the path is still returned, and the file may then not exist.
     */
    public static File getCrashLogFile(Context context) {

        File logfile = null;

        try {
            ensureLogFile(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        logfile = new File(StorageDirs.getInternalDir(context) + "/crash.log");

        return logfile;
    }


    /**
     * The context is not used. The report, which is null when buildReport gave up, is posted on a
     * fresh thread so the caller does not wait on network I/O.
     */
    private static void startUpload(Context context, String report) {
        new Thread(new ErrorReportTask(report)).start();
    }

    @SuppressLint("NewApi")
    private static String buildReport(Context context, Throwable throwable, boolean uncatched,
                                      String detailMessage) {

        String mAppVersion = "unknown";
        int versionCode = 2;
        try {
            mAppVersion = "v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }


        StringBuffer dataSb = new StringBuffer();

        // The body is a form-encoded query: a fixed recipient, the numeric version code, and a
        // data field that receives the encoded ciphertext at the end.
        dataSb.append("to=" + URLEncoder.encode("crashreports@mail.example"));

        dataSb.append("&version=" + versionCode);

        dataSb.append("&data=");
        Md5Hasher md5Hash = new Md5Hasher();
        // The key is the first 16 characters of the hex MD5 of a fixed string, so it is the same
        // for every report. Md5Hasher returns "" when MD5 is unavailable, and then the method
        // returns null.
        String keyMd5 = md5Hash.md5("email=" + "crashreports@mail.example");

        if (keyMd5 == null || keyMd5.equals("") || keyMd5.length() < 16) {
            return null;
        }
        String key = keyMd5.substring(0, 16);

        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        if (throwable != null) {
            throwable.printStackTrace(writer);
        }
        StringBuffer strform = new StringBuffer();
        if (uncatched) {
            strform.append("Exception:uncatched");
            strform.append("\n");
        } else {
            strform.append("Exception:catched");
            strform.append("\n");
        }

        {
            strform.append("From:" + ReportOrigin.getInstance().source + "_" + ReportOrigin.getInstance().channel);
            strform.append("\n");
        }

        strform.append("App ");
        strform.append(mAppVersion + "-" + versionCode);
        strform.append(",");
        strform.append("Model ");
        strform.append(Build.MODEL);
        strform.append(",");
        strform.append("OS v");
        strform.append(Build.VERSION.RELEASE);
        strform.append(",");
        strform.append("Screen ");
        strform.append(context.getResources().getDisplayMetrics().widthPixels);
        strform.append("x");
        strform.append(context.getResources().getDisplayMetrics().heightPixels);
        strform.append(",");
        Locale locale = context.getResources().getConfiguration().locale;
        strform.append(" ");
        strform.append(locale.getLanguage());
        strform.append("_");
        strform.append(locale.getCountry() + "");
        strform.append(",");
        strform.append(" ");
        strform.append(TimeZone.getDefault().getDisplayName(false,
                TimeZone.SHORT));
        strform.append(", ");
        // A TextToSpeech instance is created only to read the default engine and language and is
        // then shut down. If either call throws an Exception or Error, the blanks stay and the
        // report is still built.
        TextToSpeech tts = new TextToSpeech(context, null);
        String engine = " ";
        String language = " ";

        try {
            engine = tts.getDefaultEngine();
            language = tts.getDefaultLanguage().toString();

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        tts.shutdown();
        strform.append("engine " + engine + " / " + language);

        strform.append(",");
        strform.append(" ");

        // Plaintext layout: kind line, origin line, one comma-separated device line, a blank line,
        // the stack trace, then the optional detail message after another blank line.
        strform.append("\n\n");
        strform.append(stringWriter.getBuffer());

        if (detailMessage != null) {
            strform.append("\n\n");
            strform.append(detailMessage);
        }

        // A null result from ReportCrypto means no report. Otherwise the bytes pass through
        // ReportCrypto.encode and become the data value.
        byte[] result = ReportCrypto.encrypt(key, strform.toString());
        if (result == null) {
            return null;
        }
        dataSb.append(ReportCrypto.encode(result));

        return dataSb.toString();

    }

    /**
     * android.text.format.Time counts months from 0, hence the +1. Fields are not zero-padded, so
     * minute 7 prints as "7".
     */
    public static String getTimestamp() {
        Time t = new Time();
        t.setToNow();
        String logTime = ("" + t.year) + "-" + (t.month + 1) + "-"
                + t.monthDay + " " + t.hour + ":" + t.minute + ":"
                + t.second;

        return logTime;
    }

    /**
     * Resets the log once it exceeds 1000 KiB. A 1,100,000-byte file gives 1100000 / 1024.0 ≈
     * 1074.2 > 1000, so it is deleted and recreated empty. A 1,024,000-byte file gives exactly
     * 1000 and is kept. The size comes from available() on a newly opened stream.
     */
    public static void ensureLogFile(Context context) throws IOException {

        File logfile = new File(StorageDirs.getInternalDir(context) + "/" + "crash.log");


        if (logfile.exists()) {

            FileInputStream inputStream = new FileInputStream(logfile);
            int size = inputStream.available();

            inputStream.close();



            if (size / 1024.0 > 1000) {

                logfile.delete();
                logfile.createNewFile();

            }

        } else {
            logfile.createNewFile();
        }

    }


    public static void reportException(Context context, Throwable throwable, boolean uncatched) {
        String devInfo = buildReport(context, throwable, uncatched, null);
        startUpload(context, devInfo);
    }

    public static void reportExceptionWithMessage(Context context, Throwable throwable,
                                                  boolean uncatched, String extramsg) {
        String devInfo = buildReport(context, throwable, uncatched, extramsg);
        startUpload(context, devInfo);
    }
}
