package diag.throwable;

/**
 * Simple wrapper class for {@link StackTraceElement}.
 */
public class StackFrame {

  /** The wrapped stack trace element. */
  private final StackTraceElement element;

  /**
   * Constructs a new StackFrame wrapping the given stack trace element.
   *
   * @param element the stack trace element to wrap
   */
  public StackFrame(StackTraceElement element) {
    // The element is stored as given, without a null check, and getElement returns the same
    // reference.
    this.element = element;
  }

  /**
   * Returns the wrapped stack trace element.
   *
   * @return the underlying {@link StackTraceElement}
   */
  public StackTraceElement getElement() {
    return this.element;
  }
}
