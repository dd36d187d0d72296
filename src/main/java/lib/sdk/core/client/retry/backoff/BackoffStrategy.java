package lib.sdk.core.client.retry.backoff;

import lib.sdk.core.client.retry.RetryCall;

/**
 * Interface representing a backoff strategy for computing delay before the
 * next retry attempt.
 *
 * Implementations should provide the delay based on retry state and context.
 */
public interface BackoffStrategy {
  /**
   * A backoff strategy that introduces no delay between retries.
   */
  BackoffStrategy NO_BACKOFF = new BackoffStrategy() {
    @Override
    public <ResT> long computeDelay(RetryCall<ResT> retryCall) {
      // Zero lets the next attempt start at once. The call context is ignored, so one shared
      // instance serves every caller.
      return 0;
    }
  };

  /**
   * Computes the delay in milliseconds to wait before the next retry attempt.
   *
   * @param <ResT> the response type expected from retry operation
   * @param retryCall The current retry call context with state and response
   *                  information.
   * @return The delay in milliseconds before the next retry should be
   *         attempted.
   */
  <ResT> long computeDelay(RetryCall<ResT> retryCall);
}
