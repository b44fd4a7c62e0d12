/*
 * Counts consecutive failures from HTTP status codes and computes when the next attempt may start,
 * taking the time from the Firebase installations Utils clock. onHttpStatus is synchronized on the
 * instance.
 */
package app.retry;

import java.util.concurrent.TimeUnit;

import com.google.firebase.installations.Utils;
import com.google.firebase.installations.time.SystemClock;

public final class RetryBackoff {

  public static final long HALF_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(30);
  public static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

  public final Utils store;
  public int failureCount;
  public long nextAttemptMillis;

  public RetryBackoff() {
    store = Utils.getInstance(SystemClock.getInstance());
  }

  public synchronized void onHttpStatus(int statusCode) {

    // 2xx, 404 and 401 count as success. They reset failureCount and leave nextAttemptMillis
    // unchanged.
    boolean success =
        (statusCode >= 200 && statusCode < 300)
            || statusCode == 404
            || statusCode == 401;

    if (success) {
      failureCount = 0;
      return;
    }

    failureCount++;

    boolean retryable =
        statusCode == 429
            || (statusCode >= 500 && statusCode < 600);

    long delayMillis;

    // Any status other than 429 or 5xx waits a full day.
    if (!retryable) {
      // Logical / permanent failure
      delayMillis = DAY_MILLIS;
    } else {
      // Exponential backoff + jitter
      double expBackoff = Math.pow(2, failureCount);
      long jitter = (long) (Math.random() * 1000);

      // At 3 failures this gives 8 plus 0 to 999 of jitter. The 1,800,000 cap applies only from 21
      // failures, where 2^21 exceeds it.
      delayMillis = (long) Math.min(
          expBackoff + jitter,
          HALF_HOUR_MILLIS
      );
    }

    // This class only writes the absolute deadline, in the clock's milliseconds, and never reads
    // it.
    nextAttemptMillis = store.currentTimeInMillis() + delayMillis;
  }
}
