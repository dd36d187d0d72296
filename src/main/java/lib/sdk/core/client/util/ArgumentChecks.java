/*
 * The checks return their argument, so a check can sit inside an assignment.
 */
package lib.sdk.core.client.util;

/**
 * Checks of constructor and method arguments.
 */
public final class ArgumentChecks {
  private ArgumentChecks() {
  }

  /**
   * Returns the value if it is greater than zero.
   *
   * @throws IllegalArgumentException if the value is zero or negative
   */
  public static int requireValid(int value, String name) {
    // Zero is rejected too. A value of -5 named count fails with the message "count must be
    // positive: -5".
    if (value <= 0)
      throw new IllegalArgumentException(name + " must be positive: " + value);
    return value;
  }
}
