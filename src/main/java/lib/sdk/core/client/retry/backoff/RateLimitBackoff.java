/*
 * Computes the wait before a retry in milliseconds. Responses with status 429 get equal-jitter
 * delays, and all others get full-jitter delays. Both nested strategies grow their delay through
 * exponentialDelay, which is capped at the maximum, and each one draws from its own SecureRandom.
 */
package lib.sdk.core.client.retry.backoff;

import lib.sdk.core.client.retry.RetryCall;
import lib.sdk.core.client.util.ArgumentChecks;
import lib.sdk.core.client.util.SecureRandoms;

import java.security.SecureRandom;

public class RateLimitBackoff implements BackoffStrategy {
  public static final int EQUAL_JITTER_OFFSET_MS = 300;
  public static final int MAX_DELAY_MS = 60_000; // 60s max backoff
  public static final int FULL_JITTER_OFFSET_MS = 60;
  public static final int DEFAULT_BASE_DELAY_MS = 5; // base delay for backoff
  public static final int MAX_EXPONENT = 30; // Cap on the backoff exponent
  public static final int DEFAULT_MULTIPLIER = 2; // Exponential backoff multiplier
  private final EqualJitterBackoff equalJitterPolicy;
  private final FullJitterBackoff fullJitterPolicy;

  /**
   * The policy is chosen again on every call, so one instance can switch between the two schedules
   * as status codes change across attempts.
   */
  @Override
  public <ResT> long computeDelay(RetryCall<ResT> retryCall) {
    if (isRateLimited(retryCall))
      return this.equalJitterPolicy.computeDelay(retryCall);
    else
      return this.fullJitterPolicy.computeDelay(retryCall);
  }

  /**
   * Reached only through create(), so both policies use the 5 ms base and the 60 s cap.
   */
  private RateLimitBackoff() {
    this.equalJitterPolicy = new EqualJitterBackoff();
    this.fullJitterPolicy = new FullJitterBackoff();
  }

  private <ResT> boolean isRateLimited(RetryCall<ResT> retryCall) {
    // 429 = Too Many Requests
    int statusCode = retryCall.getStatusCode();
    return statusCode == 429;
  }

  public static RateLimitBackoff create() {
    return new RateLimitBackoff();
  }

  /**
   * The exponent is capped at 30 and the pow result stays a double until the cap is applied, so
   * the int cast cannot overflow. With base 5, attempt 3 gives 40 ms, while attempt 14 gives
   * 81920, which is cut to 60000.
   */
  private static int exponentialDelay(int attemptCount, int baseDelayMs, int maxBackoffMs) {
    double exponentialDelay = Math.pow(DEFAULT_MULTIPLIER, Math.min(attemptCount, MAX_EXPONENT)) * baseDelayMs;
    return (int) Math.min(exponentialDelay, maxBackoffMs);
  }

  public static class EqualJitterBackoff implements BackoffStrategy {
    private final int baseDelayMs;
    private final int maxBackoffMs;
    private final SecureRandom random = SecureRandoms.create();

    public EqualJitterBackoff() {
      this.baseDelayMs = DEFAULT_BASE_DELAY_MS;
      this.maxBackoffMs = MAX_DELAY_MS;
    }

    public EqualJitterBackoff(int baseDelay, int maxBackoff) {
      this.baseDelayMs = ArgumentChecks.requireValid(baseDelay, "baseDelay");
      this.maxBackoffMs = ArgumentChecks.requireValid(maxBackoff, "maxBackoffTime");
    }

    @Override
    public <ResT> long computeDelay(RetryCall<ResT> retryCall) {
      int delay = RateLimitBackoff.exponentialDelay(retryCall.getAttemptCount(), baseDelayMs, maxBackoffMs);
      // Half of the delay is fixed and the other half is random. With a delay of 40 the result
      // falls in 320 to 340 ms, which includes the 300 ms offset.
      int delayLimit = delay / 2;
      return delayLimit + RateLimitBackoff.EQUAL_JITTER_OFFSET_MS
          + this.random.nextInt(delayLimit + 1);
    }
  }

  public static class FullJitterBackoff implements BackoffStrategy {
    private final int baseDelayMs;
    private final int maxBackoffMs;
    private final SecureRandom random = SecureRandoms.create();

    public FullJitterBackoff() {
      this.baseDelayMs = DEFAULT_BASE_DELAY_MS;
      this.maxBackoffMs = MAX_DELAY_MS;
    }

    public FullJitterBackoff(int baseDelay, int maxBackoff) {
      this.baseDelayMs = ArgumentChecks.requireValid(baseDelay, "baseDelay");
      this.maxBackoffMs = ArgumentChecks.requireValid(maxBackoff, "maxBackoffTime");
    }

    @Override
    public <ResT> long computeDelay(RetryCall<ResT> retryCall) {
      int delay = RateLimitBackoff.exponentialDelay(retryCall.getAttemptCount(), baseDelayMs, maxBackoffMs);
      // nextInt(delay) returns 0 to delay-1, so a delay of 40 gives 60 to 99 ms.
      return this.random.nextInt(delay) + RateLimitBackoff.FULL_JITTER_OFFSET_MS;
    }
  }

  /**
   * Both policies get the same base and cap, so their exponential curves match and they differ
   * only in jitter.
   */
  public RateLimitBackoff(int baseDelay, int maxBackoff) {
    this.equalJitterPolicy = new EqualJitterBackoff(baseDelay, maxBackoff);
    this.fullJitterPolicy = new FullJitterBackoff(baseDelay, maxBackoff);
  }
}
