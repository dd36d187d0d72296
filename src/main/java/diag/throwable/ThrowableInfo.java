package diag.throwable;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Holds information about a {@link Throwable} and its cause, suppressed
 * exceptions, and stack trace.
 *
 * <p>This class recursively collects information from the throwable chain.</p>
 */
public class ThrowableInfo {
  private final ThrowableInfo cause;
  private final ThrowableInfo[] suppressed;
  private final StackFrame[] stackTrace;
  private final String message;
  private final String className;

  /**
   * Constructs a {@code ThrowableInfo} with the given cause, suppressed
   * throwables, and stack trace information.
   *
   * @param message the exception message
   * @param cause the cause exception info, may be null
   * @param className the throwable class name
   * @param suppressed the suppressed throwables info array
   * @param stackTrace the stack trace frames info array
   */
  public ThrowableInfo(String message, ThrowableInfo cause, String className, ThrowableInfo[] suppressed,
      StackFrame[] stackTrace) {
    // The arrays are stored as given, without copying, and the getters return these same arrays.
    this.message = message;
    this.cause = cause;
    this.className = className;
    this.suppressed = suppressed;
    this.stackTrace = stackTrace;
  }

  /**
   * Returns the class name of {@link Throwable} represented in this instance.
   * @return {@link #className} throwable class name.
   */
  public String getClassName() {
    return this.className;
  }
  /**
   * Returns the suppressed throwables information.
   *
   * @return an array of suppressed {@link ThrowableInfo} objects
   */
  public ThrowableInfo[] getSuppressed() {
    return this.suppressed;
  }

  /**
   * Returns information about the cause of this throwable.
   *
   * @return the cause {@link ThrowableInfo}, or null if no cause
   */
  public ThrowableInfo getCause() {
    return this.cause;
  }

  /**
   * Returns the stack trace of this throwable as an array of stack frames.
   *
   * @return an array of {@link StackFrame} objects
   */
  public StackFrame[] getStackTrace() {
    return this.stackTrace;
  }

  /**
   * Returns the message of this throwable.
   *
   * @return the {@link #message}
   */
  public String getMessage() {
    return this.message;
  }

  /**
   * Constructs a {@code ThrowableInfo} collecting data from the given throwable
   * and avoiding cycles in cause and suppressed chains.
   *
   * @param throwable the throwable to inspect
   */
  public ThrowableInfo(Throwable throwable) {
    // An identity set tells throwables apart by reference, so instances that override equals are
    // never merged. A cycle is caught when the same object reappears.
    this(throwable, Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>()));
  }

  /**
   * Constructs a {@code ThrowableInfo} collecting data from the given throwable,
   * using the given set to track visited throwables to avoid cyclic references.
   *
   * @param throwable the throwable to inspect
   * @param visited set of already visited throwables to avoid loops
   */
  public ThrowableInfo(Throwable throwable, Set<Throwable> visited) {
    // The throwable is marked before any recursion, so a cause or suppressed chain that leads back
    // here stops instead of looping.
    visited.add(throwable);

    this.message = throwable.getMessage();

    // The visited set is shared across the whole tree, so a throwable already placed elsewhere is
    // not repeated. Its slot then reads as no cause.
    if (throwable.getCause() != null && !visited.contains(throwable.getCause()))
      this.cause = new ThrowableInfo(throwable.getCause(), visited);
    else
      this.cause = null;

    this.className = throwable.getClass().getName();

    Throwable[] suppressed = throwable.getSuppressed();
    List<ThrowableInfo> suppressedList = new LinkedList<ThrowableInfo>();
    // This runs after the cause branch, so a throwable reachable both as cause and as suppressed
    // appears only under the cause.
    for (Throwable t : suppressed) {
      if (!visited.contains(t))
        suppressedList.add(new ThrowableInfo(t, visited));
    }
    // Never null; empty when nothing is suppressed or every suppressed throwable was already
    // visited.
    this.suppressed = suppressedList.toArray(new ThrowableInfo[0]);

    StackTraceElement[] trace = throwable.getStackTrace();
    this.stackTrace = new StackFrame[trace.length];
    for (int i = 0; i < trace.length; i++)
      this.stackTrace[i] = new StackFrame(trace[i]);
  }
}
