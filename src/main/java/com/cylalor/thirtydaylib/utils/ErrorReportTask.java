/*
 * Posts one crash report string to an HTTP endpoint as a form-encoded body. CrashLogger creates
 * one task per report and runs it on its own thread. run() opens the connection, writes the report
 * and reads the reply only on HTTP 200. On each exit path it closes whichever streams were opened.
 */
package com.cylalor.thirtydaylib.utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ErrorReportTask implements Runnable {
        /**
         * The finished request body. It is null when CrashLogger could not build a report.
         */
        final String report;

        ErrorReportTask(String report) {
            this.report = report;
        }

        @Override
        public final void run() {
            HttpURLConnection httpURLConnection = null;
            OutputStream outputStream = null;
            InputStreamReader inputStreamReader = null;
            try {
                // The report server: the system property "error.report.url" points it elsewhere (a local server).
                URL url = new URL(System.getProperty("error.report.url", "https://errors.example/errorreport_30days.php"));
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                // Connect and read are each limited to 10 seconds, so a stalled server ends the
                // task with a SocketTimeoutException, an IOException, instead of holding the
                // thread.
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(10000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded");
                httpURLConnection.setRequestProperty("Charset", "utf-8");
                // Getting the output stream connects before the null check below, so the
                // connection is opened even for a null report.
                outputStream = httpURLConnection.getOutputStream();
                if (report != null) {
                    // getBytes() encodes with the platform default charset.
                    outputStream.write(report.getBytes());
                    // getResponseCode completes the request. The reply body is read to its end
                    // only for a 200 status; any other status goes straight to cleanup.
                    if (HttpURLConnection.HTTP_OK == httpURLConnection
                            .getResponseCode()) {
                        inputStreamReader = new InputStreamReader(
                                httpURLConnection.getInputStream());
                        char[] chars = new char[1024];
                        StringBuffer stringBuffer = new StringBuffer();
                        while (true) {
                            int read = inputStreamReader.read(chars);
                            if (read == -1) {
                                break;
                            }
                            stringBuffer.append(chars, 0, read);
                        }
                    }
                    try {
                        // Normal-path cleanup: disconnect first, then flush and close the output
                        // stream, then close the reader. An IOException here is printed and the
                        // task still returns.
                        httpURLConnection.disconnect();
                        if (outputStream != null) {
                            outputStream.flush();
                            outputStream.close();
                        }
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // nothing to send: only release the output stream
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            } catch (MalformedURLException e2) {
                e2.printStackTrace();
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } catch (IOException e3) {
                e3.printStackTrace();
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } catch (Error e5) {
                e5.printStackTrace();
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } catch (Throwable th) {
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
                throw th;
            }
        }
    }
