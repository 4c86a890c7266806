/*
 * Runs the work for one fatal exception: it creates the crash marker, records the fatal event,
 * then reads the current settings. Those settings decide whether open sessions are closed, which
 * session settings and limit are applied after cleanup, and whether reports are sent. Sending also
 * requires data collection to be enabled for the context.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;

class CrashReportTask implements Callable<Void> {
  final ScheduledTask handler;
  final Date timestamp;
  final Thread thread;
  final Throwable exception;
  final UncaughtHandler.SettingsProvider settingsSource;
  final boolean shouldReport;

  CrashReportTask(ScheduledTask handler, Date timestamp, Thread thread, Throwable exception, UncaughtHandler.SettingsProvider settingsSource, boolean shouldReport) {
    this.handler = handler;
    this.timestamp = timestamp;
    this.thread = thread;
    this.exception = exception;
    this.settingsSource = settingsSource;
    this.shouldReport = shouldReport;
  }

  public Void call() throws IOException {
    // The marker is created first, so it exists even if writing the event or later steps throw
    // IOException.
    this.handler.core.createCrashMarker();

    // Record the fatal exception event.
    this.handler.writeFatal(this.timestamp, this.thread, this.exception);

    SettingsData settings = this.settingsSource.getSettings();
    SessionSettings sessionSettings;
    FeatureSettings features;
    // Missing settings leave both parts null. Later steps then apply null session settings and
    // skip the limit.
    if(settings != null) {
      sessionSettings = settings.sessionSettings;
      features = settings.featureSettings;
    } else {
      sessionSettings = null;
      features = null;
    }

    // Sessions are closed when feature settings are missing or enabled, or whenever shouldReport
    // forces it.
    if((features == null || features.enabled) || this.shouldReport) {
      this.handler.closeSessions(this.timestamp.getTime());
    }

    this.handler.applySessionSettings(sessionSettings);
    this.handler.cleanUp();
    if(sessionSettings != null) {
      // The session limit is applied after cleanup, and only when session settings are present.
      this.handler.applyLimit(sessionSettings.limit);
    }

    if(DataCollectionChecker.from(this.handler.core.getContext()).isEnabled() && !this.handler.isReportSendingBlocked(settings)) {
      this.handler.sendReports(settings);
    }

    return null;

  }
}
