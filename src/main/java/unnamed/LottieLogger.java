/*
 * Writes warnings to the platform log under the tag "LOTTIE", logging each distinct message once.
 * Debug messages are written only while com.airbnb.lottie.c.a is true.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements com.airbnb.lottie.H {

  // Each warning message is only logged once.
  private static final Set<String> warnedMessages = new HashSet<>();

  public LottieLogger() {
  }

  @Override
  public void a(String message) {
    a(message, null /* throwable */);
  }

  @Override
  public void b(String message) {
    debugWithThrowable(message, null /* throwable */);
  }

  @Override
  public void a(String message, Throwable e) {
    // Only the text is the key; the same message with a different throwable is still skipped.
    if (warnedMessages.contains(message)) {
      return;
    }

    Log.w("LOTTIE", message, e);
    warnedMessages.add(message);
  }

  public void debugWithThrowable(String message, Throwable e) {
    if (com.airbnb.lottie.c.a) {
      Log.d("LOTTIE", message, e);
    }
  }
}
