/*
 * Each call returns a new SecureRandom using the platform's default algorithm; nothing is cached.
 */
package lib.sdk.core.client.util;

import java.security.SecureRandom;

/**
 * Creates the random sources of the retry policies.
 */
public final class SecureRandoms {
  private SecureRandoms() {
  }

  public static SecureRandom create() {
    return new SecureRandom();
  }
}
