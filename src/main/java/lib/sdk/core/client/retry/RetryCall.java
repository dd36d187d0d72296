package lib.sdk.core.client.retry;

/**
 * The state of a call that is being retried, as a backoff strategy reads it.
 *
 * @param <ResT> the response type expected from the call
 */
public interface RetryCall<ResT> {
  /**
   * @return the status code of the last response
   */
  int getStatusCode();

  /**
   * @return how many attempts have been made so far
   */
  int getAttemptCount();
}
