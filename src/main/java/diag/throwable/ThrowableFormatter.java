package diag.throwable;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility class for formatting {@link Throwable} instances and their nested
 * causes,
 * including handling suppressed exceptions and filtering stack traces.
 */
public abstract class ThrowableFormatter {
  /** Default class name prefixes whose frames are always kept. */
  static final Set<String> defaultKeptPrefixes = Collections.synchronizedSet(new HashSet<String>());

  /** Default class name prefixes whose consecutive frames are grouped. */
  static final Set<String> defaultGroupedPrefixes = Collections.synchronizedSet(new HashSet<String>());

  /** Default class name prefixes whose frames are dropped. */
  static final Set<String> ignoredClasses = Collections.synchronizedSet(new HashSet<String>());

  /** Class name prefixes of throwables whose causes are not formatted. */
  static final Set<String> rootOnlyClasses = Collections.synchronizedSet(new HashSet<String>());

  /** Default {@code showPackage} flag of the default overloads. */
  static boolean defaultShowPackage = true;

  /** Default {@code showSuppressed} flag of the default overloads. */
  static boolean defaultShowSuppressed = true;

  /**
   * This is the initial value of defaultIgnoreCause, the ignoreCause default, so causes are formatted
   * unless a caller says otherwise.
   */
  public static final boolean TRIM_ROOT_DEFAULT = false;

  public static final boolean TRIM_PACKAGES_DEFAULT = true;

  public static final boolean SHOW_FRAME_DETAILS_DEFAULT = true;

  /**
   * This is the initial value of showVersion, the simplify default handed to the serializer.
   */
  public static final boolean SHOW_VERSION_DEFAULT = false;

  /** Default depth limit when walking cause chains. */
  public static final int MAX_CAUSE_DEPTH = 10;

  /** Default {@code ignoreCause} flag of the default overloads. */
  static boolean defaultIgnoreCause = TRIM_ROOT_DEFAULT;

  /** Default {@code simplify} flag of the default overloads. */
  static boolean showVersion = SHOW_VERSION_DEFAULT;

  /** Serializer to be used for outputting stack trace elements. */
  static StackTraceSerializer serializer;

  /**
   * Clears all entries from the default kept prefixes set.
   */
  public static void clearKeptPrefixes() {
    // The set is cleared in place, and the configured-set overloads pass this same set, so they
    // see the change.
    ThrowableFormatter.defaultKeptPrefixes.clear();
  }

  /**
   * Adds a prefix to the default kept prefixes set.
   *
   * @param pkg class name prefix whose frames are always kept
   */
  public static void addKeptPrefix(String pkg) {
    // This is process-wide static state. A prefix added here applies to every later call of
    // formatDefault and formatChainBasic(ti, ignoreCause).
    ThrowableFormatter.defaultKeptPrefixes.add(pkg);
  }

  /**
   * Clears all entries from the default grouped prefixes set.
   */
  public static void clearGroupedPrefixes() {
    ThrowableFormatter.defaultGroupedPrefixes.clear();
  }

  /**
   * Adds a prefix to the default grouped prefixes set.
   *
   * @param pkg class name prefix whose consecutive frames are grouped
   */
  public static void addGroupedPrefix(String pkg) {
    ThrowableFormatter.defaultGroupedPrefixes.add(pkg);
  }

  /**
   * Clears all entries from the ignore and root only sets.
   */
  public static void clearSets() {
    // Both sets are cleared together because addIgnoredPackage always puts a root-only prefix into
    // the ignored set as well.
    ThrowableFormatter.ignoredClasses.clear();
    ThrowableFormatter.rootOnlyClasses.clear();
  }

  /**
   * Adds a prefix to the ignored packages set, optionally marking it as
   * root only.
   *
   * @param pkg class name prefix to ignore
   * @param rootOnly whether causes of matching throwables are not formatted
   */
  public static void addIgnoredPackage(String pkg, boolean rootOnly) {
    ThrowableFormatter.ignoredClasses.add(pkg);

    // formatChainRecursive reads root-only prefixes from this static set directly. It therefore
    // stops cause output even when callers pass their own prefix sets.
    if (rootOnly)
      ThrowableFormatter.rootOnlyClasses.add(pkg);
  }

  /**
   * Sets the default {@code showSuppressed} flag.
   *
   * @param showSuppressed the new default
   */
  public static void setDefaultShowSuppressed(boolean showSuppressed) {
    ThrowableFormatter.defaultShowSuppressed = showSuppressed;
  }

  /**
   * Sets the default {@code showPackage} flag.
   *
   * @param showPackage the new default
   */
  public static void setDefaultShowPackage(boolean showPackage) {
    ThrowableFormatter.defaultShowPackage = showPackage;
  }

  /**
   * Sets the serializer used for stack trace elements.
   *
   * @param serializer {@link #serializer} to use for stack trace element outputs.
   */
  public static void setSerializer(StackTraceSerializer serializer) {
    ThrowableFormatter.serializer = serializer;
  }

  /**
   * Returns the serializer used for stack trace elements.
   *
   * @return {@link #serializer} currently used for serializing stack trace elements.
   */
  public static StackTraceSerializer getSerializer() {
    return ThrowableFormatter.serializer;
  }

  /**
   * Sets the default {@code simplify} flag.
   *
   * @param showVersion the new default
   */
  public static void setShowVersion(boolean showVersion) {
    ThrowableFormatter.showVersion = showVersion;
  }

  /**
   * Returns the default {@code simplify} flag.
   *
   * @return the default {@code simplify} flag
   */
  public static boolean isShowVersion() {
    return ThrowableFormatter.showVersion;
  }

  /**
   * Sets the default {@code ignoreCause} flag.
   *
   * @param ignoreCause the new default
   */
  public static void setDefaultIgnoreCause(boolean ignoreCause) {
    ThrowableFormatter.defaultIgnoreCause = ignoreCause;
  }

  /**
   * Returns the default {@code showSuppressed} flag.
   *
   * @return the default {@code showSuppressed} flag
   */
  public static boolean isDefaultShowSuppressed() {
    return ThrowableFormatter.defaultShowSuppressed;
  }

  /**
   * Returns the default {@code showPackage} flag.
   *
   * @return the default {@code showPackage} flag
   */
  public static boolean isDefaultShowPackage() {
    return ThrowableFormatter.defaultShowPackage;
  }

  /**
   * Serializes a {@link Throwable} and its nested causes into a string.
   *
   * @param ti {@link ThrowableInfo} containing throwable.
   * @param cause whether the formatted output is a cause of another {@link Throwable}.
   * @param suppressed whether the formatted output is a suppressed {@link Throwable} of another {@link Throwable}.
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param groupedPackagePrefixes class name prefixes to compact repeated frames from.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @param maxStackDepth maximum number of stack trace elements to display, or 0 to filter instead.
   * @param ignoreCause whether to ignore cause exceptions during formatting.
   * @param simplify second formatting flag passed to the serializer.
   * @param showPackage first formatting flag passed to the serializer.
   * @param showSuppressed whether to display suppressed exceptions in formatted stack traces.
   * @return a formatted string representation of the throwable chain.
   */
  public static String formatChain(ThrowableInfo ti, boolean cause, boolean suppressed,
      Set<String> includedPackagePrefixes, Set<String> groupedPackagePrefixes, Set<String> excludedPackagePrefixes,
      int maxStackDepth, boolean ignoreCause, boolean simplify, boolean showPackage, boolean showSuppressed) {
    // Recursion starts with no indent. The cause and suppressed flags only add a leading line
    // separator and a "Caused by: " or "Suppressed: " header.
    return formatChainRecursive(ti, "", cause, suppressed, includedPackagePrefixes,
        groupedPackagePrefixes, excludedPackagePrefixes, maxStackDepth, ignoreCause, simplify, showPackage,
        showSuppressed);
  }

  /**
   * Formats a {@link Throwable} and its cause chain, showing suppressed
   * exceptions per the {@link #defaultShowSuppressed} default.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param groupedPackagePrefixes class name prefixes to compact consecutive frames from.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @param maxStackDepth maximum number of stack frames to include starting from
   *           the top of the stack, or 0 to filter instead.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @param simplify second formatting flag passed to the serializer.
   * @param showPackage first formatting flag passed to the serializer.
   * @return a human-readable string representation of the throwable and its
   *         nested causes.
   */
  public static String formatChainWithOptions(ThrowableInfo ti,
      Set<String> includedPackagePrefixes, Set<String> groupedPackagePrefixes, Set<String> excludedPackagePrefixes,
      int maxStackDepth, boolean ignoreCause, boolean simplify, boolean showPackage) {
    // showSuppressed comes from defaultShowSuppressed, read on each call.
    return formatChain(ti, false, false, includedPackagePrefixes, groupedPackagePrefixes, excludedPackagePrefixes,
        maxStackDepth, ignoreCause, simplify, showPackage, ThrowableFormatter.defaultShowSuppressed);
  }

  /**
   * Overload of {@link #formatChainWithOptions(ThrowableInfo, Set, Set, Set, int, boolean, boolean, boolean)}
   * with {@code showPackage} taken from {@link #defaultShowPackage}.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param groupedPackagePrefixes class name prefixes to compact consecutive frames from.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @param maxStackDepth maximum number of stack frames to include starting from the top of the stack.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @param simplify second formatting flag passed to the serializer.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatChainWithSets(ThrowableInfo ti,
      Set<String> includedPackagePrefixes, Set<String> groupedPackagePrefixes, Set<String> excludedPackagePrefixes,
      int maxStackDepth, boolean ignoreCause, boolean simplify) {
    // showPackage comes from defaultShowPackage, read on each call. Every overload built on this one
    // inherits both static defaults.
    return formatChainWithOptions(ti, includedPackagePrefixes, groupedPackagePrefixes, excludedPackagePrefixes,
        maxStackDepth, ignoreCause, simplify, ThrowableFormatter.defaultShowPackage);
  }

  /**
   * Overload of {@link #formatChainWithSets(ThrowableInfo, Set, Set, Set, int, boolean, boolean)}
   * with {@code maxStackDepth} set to 0.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param groupedPackagePrefixes class name prefixes to compact consecutive frames from.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @param simplify second formatting flag passed to the serializer.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatChainBasic(ThrowableInfo ti,
      Set<String> includedPackagePrefixes, Set<String> groupedPackagePrefixes, Set<String> excludedPackagePrefixes,
      boolean ignoreCause, boolean simplify) {
    // A depth of 0 selects prefix filtering rather than truncation.
    return formatChainWithSets(ti, includedPackagePrefixes, groupedPackagePrefixes, excludedPackagePrefixes, 0,
        ignoreCause, simplify);
  }

  /**
   * Overload of {@link #formatChainWithSets(ThrowableInfo, Set, Set, Set, int, boolean, boolean)}
   * with {@code maxStackDepth} set to 0 and the flags taken from
   * {@link #defaultIgnoreCause} and {@link #showVersion}.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param groupedPackagePrefixes class name prefixes to compact consecutive frames from.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatChainWithSetsOnly(
      ThrowableInfo ti, Set<String> includedPackagePrefixes, Set<String> groupedPackagePrefixes, Set<String> excludedPackagePrefixes) {
    // ignoreCause comes from defaultIgnoreCause and simplify from showVersion, both read on each
    // call.
    return formatChainWithSets(ti, includedPackagePrefixes, groupedPackagePrefixes, excludedPackagePrefixes, 0,
        defaultIgnoreCause, showVersion);
  }

  /**
   * Overload of {@link #formatChainWithSets(ThrowableInfo, Set, Set, Set, int, boolean, boolean)}
   * with empty prefix sets.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param maxStackDepth maximum number of stack frames to include starting from
   *           the top of the stack.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @param simplify second formatting flag passed to the serializer.
   * @return a human-readable string representation of the throwable and its
   *         nested causes.
   */
  public static String formatChainLimited(ThrowableInfo ti,
      int maxStackDepth, boolean ignoreCause, boolean simplify) {
    // With empty sets and depth 0, the filter keeps every frame with a non-blank class name and
    // nothing is grouped. With a positive depth, the sets are not consulted.
    return formatChainWithSets(ti, new HashSet<String>(), new HashSet<String>(), new HashSet<String>(),
        maxStackDepth, ignoreCause, simplify);
  }

  /**
   * Formats a {@link Throwable} and its cause chain with a single kept prefix
   * and a single grouped prefix.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param includedPackagePrefix a single class name prefix whose frames are always kept.
   * @param groupedPackagePrefix a single class name prefix to compact consecutive frames from.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatWithPackage(ThrowableInfo ti,
      String includedPackagePrefix, String groupedPackagePrefix) {
    // Nothing is excluded, so if no frame is under the kept prefix, every non-blank frame is
    // shown.
    return formatChainWithSets(ti, Collections.singleton(includedPackagePrefix),
        Collections.singleton(groupedPackagePrefix), new HashSet<String>(), 0, defaultIgnoreCause, showVersion);
  }

  /**
   * Formats a {@link Throwable} and its cause chain with a single kept prefix.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param packagePrefix a single class name prefix whose frames are always kept.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatChainWithPackage(ThrowableInfo ti, String packagePrefix) {
    return formatChainWithSets(ti, Collections.singleton(packagePrefix),
        new HashSet<String>(), new HashSet<String>(), 0, defaultIgnoreCause, showVersion);
  }

  /**
   * Formats a {@link Throwable} and its cause chain using the configured
   * prefix sets.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatChainBasic(ThrowableInfo ti, boolean ignoreCause) {
    // This passes the configured static sets themselves, not copies.
    return formatChainWithSets(ti, defaultKeptPrefixes, defaultGroupedPrefixes, ignoredClasses, 0, ignoreCause, showVersion);
  }

  /**
   * Formats a {@link Throwable} and its cause chain using the configured
   * prefix sets and default flags.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatDefault(ThrowableInfo ti) {
    // ignoreCause comes from defaultIgnoreCause, simplify from showVersion, showPackage from
    // defaultShowPackage and showSuppressed from defaultShowSuppressed.
    return formatChainWithSets(ti, defaultKeptPrefixes, defaultGroupedPrefixes, ignoredClasses, 0, defaultIgnoreCause,
        showVersion);
  }

  /**
   * Formats a {@link Throwable} and its cause chain with empty prefix sets,
   * limited to the given number of frames.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param maxStackDepth maximum number of stack frames to include starting from
   *           the top of the stack.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatLimited(ThrowableInfo ti, int maxStackDepth, boolean ignoreCause) {
    return formatChainWithSets(ti, new HashSet<String>(), new HashSet<String>(), new HashSet<String>(),
        maxStackDepth, ignoreCause, showVersion);
  }

  /**
   * Formats a {@link Throwable} and its cause chain with empty prefix sets,
   * limited to the given number of frames.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param maxStackDepth maximum number of stack frames to include starting from
   *           the top of the stack.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatLimited(ThrowableInfo ti, int maxStackDepth) {
    // A positive depth keeps only the top frames. At 0 or below, the empty sets keep all non-blank
    // frames.
    return formatChainWithSets(ti, new HashSet<String>(), new HashSet<String>(), new HashSet<String>(),
        maxStackDepth, defaultIgnoreCause, showVersion);
  }

  /**
   * Overload of {@link #formatChain(ThrowableInfo, boolean, boolean, Set, Set, Set, int, boolean, boolean, boolean, boolean)}
   * for a top-level throwable.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param groupedPackagePrefixes class name prefixes to compact consecutive frames from.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @param maxStackDepth maximum number of stack frames to include starting from the top of the stack.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @param simplify second formatting flag passed to the serializer.
   * @param showPackage first formatting flag passed to the serializer.
   * @param showSuppressed whether to display suppressed exceptions.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatChainWithFlags(ThrowableInfo ti,
      Set<String> includedPackagePrefixes, Set<String> groupedPackagePrefixes, Set<String> excludedPackagePrefixes,
      int maxStackDepth, boolean ignoreCause, boolean simplify, boolean showPackage, boolean showSuppressed) {
    // Unlike formatChainWithOptions, showSuppressed is taken from the argument rather than from
    // defaultShowSuppressed.
    return formatChain(ti, false, false, includedPackagePrefixes, groupedPackagePrefixes, excludedPackagePrefixes,
        maxStackDepth, ignoreCause, simplify, showPackage, showSuppressed);
  }

  /**
   * Overload of {@link #formatChainWithFlags(ThrowableInfo, Set, Set, Set, int, boolean, boolean, boolean, boolean)}
   * with {@code maxStackDepth} set to 0 and {@code showPackage} taken from {@link #defaultShowPackage}.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param groupedPackagePrefixes class name prefixes to compact consecutive frames from.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @param simplify second formatting flag passed to the serializer.
   * @param showSuppressed whether to display suppressed exceptions.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatChainWithSetsFlags(ThrowableInfo ti,
      Set<String> includedPackagePrefixes, Set<String> groupedPackagePrefixes,
      Set<String> excludedPackagePrefixes, boolean ignoreCause, boolean simplify, boolean showSuppressed) {
    return formatChainWithFlags(ti, includedPackagePrefixes, groupedPackagePrefixes, excludedPackagePrefixes, 0,
        ignoreCause, simplify, defaultShowPackage, showSuppressed);
  }

  /**
   * Returns the default {@code ignoreCause} flag.
   *
   * @return the default {@code ignoreCause} flag
   */
  public static boolean isDefaultIgnoreCause() {
    return ThrowableFormatter.defaultIgnoreCause;
  }

  /**
   * Overload of {@link #formatChainWithSets(ThrowableInfo, Set, Set, Set, int, boolean, boolean)}
   * with {@code maxStackDepth} set to 0 and {@code simplify} taken from {@link #showVersion}.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param groupedPackagePrefixes class name prefixes to compact consecutive frames from.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @return a human-readable string representation of the throwable and its nested causes.
   */
  public static String formatChainWithSets(ThrowableInfo ti,
      Set<String> includedPackagePrefixes, Set<String> groupedPackagePrefixes,
      Set<String> excludedPackagePrefixes, boolean ignoreCause) {
    return formatChainWithSets(ti, includedPackagePrefixes, groupedPackagePrefixes, excludedPackagePrefixes,
        0, ignoreCause, showVersion);
  }

  /**
   * Formats a {@link Throwable} and its cause chain with empty prefix sets,
   * limited to the given number of frames.
   *
   * @param ti {@link ThrowableInfo} representing the throwable.
   * @param maxStackDepth maximum number of stack frames to include starting from
   *           the top of the stack.
   * @param ignoreCause whether to omit cause exceptions in the output.
   * @param simplify second formatting flag passed to the serializer.
   * @param showSuppressed whether to display suppressed exceptions.
   * @return a human-readable string representation of the throwable and its
   *         nested causes.
   */
  public static String formatLimitedWithFlags(ThrowableInfo ti,
      int maxStackDepth, boolean ignoreCause, boolean simplify, boolean showSuppressed) {
    // showPackage still comes from defaultShowPackage.
    return formatChainWithFlags(ti, new HashSet<String>(), new HashSet<String>(), new HashSet<String>(),
        maxStackDepth, ignoreCause, simplify, defaultShowPackage, showSuppressed);
  }

  /**
   * Extracts the package of the given class name, without verifying it.
   * @param className class name to extract package from.
   * @return package or an empty {@link String} if there is none.
   */
  public static String getPackageName(String className) {
    // For example, "a.b.C" gives "a.b", "a.b.Outer$Inner" gives "a.b", and "C" gives an empty
    // result.
    if (className == null)
      return "";

    int lastDot = className.lastIndexOf(".");
    return lastDot >= 0 ? className.substring(0, lastDot) : "";
  }

  /**
   * Returns whether the given string is null or contains only whitespace.
   *
   * @param s the string to check
   * @return true if the string is null or blank
   */
  public static boolean isBlank(String s) {
    if (s == null)
      return true;
    // String.trim strips every character up to U+0020, so strings of control characters also count
    // as blank.
    return s.trim().length() == 0;
  }

  /**
   * Recursively formats a {@link ThrowableInfo} into a string representation,
   * including suppressed exceptions and nested causes.
   *
   * @param ti the {@link ThrowableInfo} representing the throwable
   * @param indent the current indentation prefix
   * @param cause whether this throwable is a cause of another
   * @param suppressed whether this throwable is a suppressed exception
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param groupedPackagePrefixes class name prefixes to compact repeated frames from.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @param maxStackDepth maximum number of stack frames to include starting from
   *           the top of the stack, or 0 to filter instead.
   * @param ignoreCause whether to omit the cause from the output.
   * @param simplify second formatting flag passed to the serializer.
   * @param showPackage first formatting flag passed to the serializer.
   * @param showSuppressed whether to display suppressed exceptions in formatted stack traces.
   * @return formatted string representation of the throwable chain
   */
  public static String formatChainRecursive(ThrowableInfo ti, String indent, boolean cause, boolean suppressed,
      Set<String> includedPackagePrefixes, Set<String> groupedPackagePrefixes, Set<String> excludedPackagePrefixes,
      int maxStackDepth, boolean ignoreCause, boolean simplify, boolean showPackage, boolean showSuppressed) {
    // The output never ends with a line separator, because every frame line and nested header
    // starts with one and the top-level header has none.
    StringBuilder sb = new StringBuilder();
    int consecutiveCount = 0;
    StackTraceElement lastGroupedElement = null;
    String groupedPackage = null;
    // A null entry contributes nothing. The check comes before any access to ti.
    if (ti == null) return "";
    String className = ti.getClassName();
    // A positive depth keeps the first N frames and ignores the include and exclude sets. At 0 or
    // less, frames are filtered by prefix instead. Grouping applies in both cases.
    StackTraceElement[] filteredStackTrace = maxStackDepth > 0 ?
        truncateStackTrace(ti, maxStackDepth) : filterStackTrace(ti, includedPackagePrefixes, excludedPackagePrefixes);
    String message = ti.getMessage();
    if (isBlank(message))
      message = ti.getMessage();

    // A cause keeps the parent's indent, while a suppressed entry gets one extra tab from its
    // caller. A top-level throwable starts directly with its class name.
    if (cause) {
      sb.append(System.lineSeparator());
      sb.append(indent);
      sb.append("Caused by: ");
    } else if (suppressed) {
      sb.append(System.lineSeparator());
      sb.append(indent);
      sb.append("Suppressed: ");
    }

    sb.append(className);
    // A blank message is omitted together with the ": " separator.
    if (!isBlank(message)) {
      sb.append(": ");
      sb.append(message);
    }

    // Consecutive frames under the same grouped prefix collapse into one line. The run is opened
    // by its first frame and closed when the prefix changes, a plain frame appears, or the trace
    // ends.
    for (StackTraceElement element : filteredStackTrace) {
      // This takes the first match in set iteration order. With overlapping prefixes in a HashSet,
      // which one wins is unspecified.
      String pkg = findMatchingPrefix(element.getClassName(), groupedPackagePrefixes);
      if (pkg != null) {
        if (!pkg.equals(groupedPackage)) {
          // The previous run is flushed before a new one starts under a different prefix, and the
          // returned 0 resets the count.
          consecutiveCount = appendRepeatedFrames(sb, groupedPackage, consecutiveCount, lastGroupedElement,
              showPackage, simplify, indent);
          // Only the line start is written here. The frame text follows when the run is flushed,
          // once its length is known.
          sb.append(System.lineSeparator());
          sb.append(indent);
          sb.append("\tat ");
          // The run is shown by its first frame.
          lastGroupedElement = element;
          groupedPackage = pkg;
          consecutiveCount = 1;
        } else consecutiveCount++;
      } else {
        // A plain frame ends any open run, and the run has to be written first to keep frames in
        // order.
        consecutiveCount = appendRepeatedFrames(sb, groupedPackage, consecutiveCount, lastGroupedElement,
            showPackage, simplify, indent);
        sb.append(System.lineSeparator());
        sb.append(indent);
        sb.append("\tat ");
        // The serializer is needed only once a frame is printed, so a throwable with no frames
        // formats without one.
        if (serializer == null)
          throw new IllegalArgumentException("Stack trace element serializer not initialized.");
        sb.append(indent).append(serializer.formatFrame(element, showPackage, simplify));
        // Clearing the prefix makes a later frame under the same prefix open a new run instead of
        // extending the one just flushed.
        groupedPackage = null;
      }
    }

    // This flushes a run that reaches the end of the trace. The returned 0 is not needed here.
    appendRepeatedFrames(sb, groupedPackage, consecutiveCount, lastGroupedElement, showPackage, simplify, indent);

    ThrowableInfo[] suppressedExceptions = ti.getSuppressed();
    // Suppressed entries are printed before the cause, one tab deeper and with the same options.
    // When showSuppressed is false, they are hidden at every level.
    if (suppressedExceptions != null && suppressedExceptions.length > 0 && showSuppressed) {
      for (ThrowableInfo suppEx : suppressedExceptions)
        sb.append(formatChainRecursive(suppEx, indent + "\t", false, true, includedPackagePrefixes, groupedPackagePrefixes,
            excludedPackagePrefixes, maxStackDepth, ignoreCause, simplify, showPackage, showSuppressed));
    }

    ThrowableInfo causeEx = ti.getCause();
    // Root-only prefixes come from the static set, not from the arguments. The cause is dropped if
    // the class matches one of them or if ignoreCause is set.
    if (causeEx != null && !hasPrefixIn(className, rootOnlyClasses) && !ignoreCause)
      sb.append(formatChainRecursive(causeEx, indent, true, false, includedPackagePrefixes, groupedPackagePrefixes,
          excludedPackagePrefixes, maxStackDepth, ignoreCause, simplify, showPackage, showSuppressed));

    return sb.toString();
  }

  /**
   * Appends the pending group of consecutive stack trace elements: the single
   * frame, or a "... N more" line for several.
   *
   * @param sb StringBuilder to append to
   * @param groupedPackage the prefix associated with the repeated elements
   * @param consecutiveCount the number of consecutive repeats
   * @param lastGroupedElement the first {@link StackTraceElement} of the group
   * @param showPackage first formatting flag passed to the serializer.
   * @param simplify second formatting flag; also appends frame details to a group line.
   * @param indent the current indentation prefix
   * @return always 0 (used to reset the consecutive count)
   */
  public static int appendRepeatedFrames(StringBuilder sb, String groupedPackage, int consecutiveCount,
      StackTraceElement lastGroupedElement, boolean showPackage, boolean simplify, String indent) {
    // An empty run writes nothing and needs no serializer, so callers can flush unconditionally.
    if (consecutiveCount > 0) {
      if (serializer == null)
        throw new IllegalArgumentException("Stack trace element serializer not initialized.");
      sb.append(indent);
      // A run of one is printed like an ordinary frame.
      if (consecutiveCount == 1) sb.append(serializer.formatFrame(lastGroupedElement, showPackage, simplify));
      else {
        // For example, four consecutive frames under prefix G print the first frame's class part,
        // then G, then " ... 3 more".
        sb.append(String.format("%s%s ... %d more", serializer.formatClassName(lastGroupedElement),
            groupedPackage, consecutiveCount - 1));
        // With simplify set, the first frame's details follow the summary.
        if (simplify)
          sb.append(serializer.formatFrameDetails(lastGroupedElement));
      }
    } return 0;
  }

  /**
   * Returns the first of the given prefixes that the class name starts with.
   *
   * @param className the class name to check
   * @param packagePrefixes set of prefixes
   * @return the matching prefix, or null if none matches
   */
  public static String findMatchingPrefix(String className, Set<String> packagePrefixes) {
    // This is a linear scan. An empty set yields null, so nothing is grouped or kept by prefix.
    for (String pkg : packagePrefixes)
      if (className.startsWith(pkg))
        return pkg;

    return null;
  }

  /**
   * Returns whether the given class name starts with one of the given prefixes.
   *
   * @param className the class name to check
   * @param packagePrefixes set of prefixes
   * @return true if className starts with any prefix, false otherwise
   */
  public static boolean hasPrefixIn(String className, Set<String> packagePrefixes) {
    return findMatchingPrefix(className, packagePrefixes) != null;
  }

  /**
   * Returns a subset of the stack trace by truncating it to the given limit.
   *
   * @param ti {@link ThrowableInfo} to retrieve stack trace from
   * @param limit maximum number of elements
   * @return an array of {@link StackTraceElement} trimmed to length
   */
  public static StackTraceElement[] truncateStackTrace(ThrowableInfo ti, int limit) {
    // Index 0 is the innermost call, so this keeps the top of the stack. For example, 50 frames
    // with limit 10 keep frames 0 to 9. A null ti or a limit of 0 or less gives an empty array.
    List<StackTraceElement> result = new ArrayList<StackTraceElement>();
    if (ti != null) {
      StackFrame[] trace = ti.getStackTrace();
      for (int i = 0; i < trace.length && i < limit; i++)
        result.add(trace[i].getElement());
    } return result.toArray(new StackTraceElement[0]);
  }

  /**
   * Extracts the name of the archive holding the given {@link Class}.
   * @param cl Class to look up.
   * @return archive file name, or null if it cannot be determined.
   */
  public static String getJarName(Class<?> cl) {
    try {
      if (cl != null) {
        // Bootstrap classes report a null loader. The exception that follows is swallowed and the
        // method returns null.
        ClassLoader cll = cl.getClassLoader();
        URL res = cll.getResource(cl.getName().replace('.', '/') + ".class");
        if (res != null) {
          String resString = res.toString();
          // For example, "jar:file:/x/lib/foo.jar!/a/B.class" is cut at the last "!" and then
          // after the last "/", giving "foo.jar". A class loaded from a directory URL has no "!"
          // and yields null.
          int sepIdx = resString.lastIndexOf('!');
          if (sepIdx > 0) {
            resString = resString.substring(0, sepIdx);
            sepIdx = resString.lastIndexOf('/');
            if (sepIdx > 0)
              resString = resString.substring(sepIdx + 1);

            // This also strips a directory part separated by backslashes.
            sepIdx = resString.lastIndexOf('\\');
            if (sepIdx > 0)
              resString = resString.substring(sepIdx + 1);
            return resString;
          }
        }
      }
    } catch (Exception ex) { /* NOOP */ }

    return null;
  }

  /**
   * Attempts to find the implementation version of a given class.
   * Prefers {@link Package#getImplementationVersion()} of the class's package, and falls back to
   * {@link PackageLocator#findPackage(ClassLoader, String)} for class loader-based lookup.
   *
   * @param locator the fallback package lookup
   * @param cl the class to inspect for implementation version information
   * @param packageName the package name used for the fallback lookup
   * @return the implementation version string if available; {@code null} otherwise
   */
  public static String findImplementationVersion(PackageLocator locator, Class<?> cl, String packageName) {
    // Any exception, including one caused by a null cl, results in null.
    try {
      // A non-null Package ends the lookup even if its version is null. The locator is consulted
      // only when the class has no Package.
      Package pkg = cl.getPackage();
      if (pkg != null)
        return pkg.getImplementationVersion();

      pkg = locator.findPackage(cl.getClassLoader(), packageName);
      if (pkg != null)
        return pkg.getImplementationVersion();
    } catch (Exception ex) { /* IGNORE */ }

    return null;
  }

  /**
   * Filters the stack trace: frames matching the included prefixes are kept
   * together with the non-excluded frames before them; if none match, all
   * non-excluded frames are kept.
   *
   * @param ti {@link ThrowableInfo} to inspect.
   * @param includedPackagePrefixes class name prefixes whose frames are always kept.
   * @param excludedPackagePrefixes class name prefixes whose frames are dropped.
   * @return filtered {@link StackTraceElement} array
   */
  public static StackTraceElement[] filterStackTrace(ThrowableInfo ti,
      Set<String> includedPackagePrefixes, Set<String> excludedPackagePrefixes) {
    // For example, with frames from top to bottom A plain, B excluded, C included and D plain, the
    // result is A, C. D stays pending and is dropped because an included frame was found. Without
    // C, the result would be A, D.
    List<StackTraceElement> result = new ArrayList<StackTraceElement>();
    List<StackTraceElement> tempList = new ArrayList<StackTraceElement>();

    if (ti != null) {
      for (StackFrame frame : ti.getStackTrace()) {
        String className = frame.getElement().getClassName();
        // Frames with a blank class name are always dropped.
        if (!isBlank(className)) {
          // Inclusion is checked before exclusion, so a class matching both sets is kept.
          if (hasPrefixIn(className, includedPackagePrefixes)) {
            // Pending plain frames above an included frame are kept in their original order.
            result.addAll(tempList);
            tempList.clear();
            result.add(frame.getElement());
          }

          else if (!hasPrefixIn(className, excludedPackagePrefixes))
            tempList.add(frame.getElement());
        }
      }
    }

    // If no frame matched an included prefix, all non-excluded frames survive.
    if (result.isEmpty())
      result.addAll(tempList);
    return result.toArray(new StackTraceElement[0]);
  }

  /**
   * Finds the deepest (root) cause exception within the exception chain.
   *
   * @param throwable the throwable to analyze
   * @return the root cause {@link Throwable}
   */
  public static Throwable findRootCause(Throwable throwable) {
    // This follows at most 10 cause links. A longer chain returns the throwable at depth 10, not
    // the true root.
    return findRootCause(throwable, MAX_CAUSE_DEPTH);
  }

  /**
   * Finds the deepest (root) cause exception within the exception chain.
   *
   * @param throwable the throwable to analyze
   * @param maxDepth the maximum depth of appended causes.
   * @return the root cause {@link Throwable}
   */
  public static Throwable findRootCause(Throwable throwable, int maxDepth) {
    if (throwable == null) return null;
    // For example, with the chain A to B to C, maxDepth 1 returns B and maxDepth 0 returns A. The
    // depth bound also stops a cycle in getCause.
    if (maxDepth <= 0) return throwable;
    Throwable cause = throwable.getCause();
    if (cause == null) return throwable;
    else return findRootCause(cause, maxDepth - 1);
  }

  /**
   * Finds a cause in the exception chain that matches the given type (and
   * optional message).
   *
   * @param throwable the throwable to inspect
   * @param type the exception class to match
   * @param message optional message content to match (blank = only type match)
   * @param maxDepth the maximum depth of appended causes.
   * @return the matched {@link Throwable}, or null if not found
   */
  public static Throwable findCause(Throwable throwable, Class<?> type,
      String message, int maxDepth) {
    if (throwable == null) return null;
    else if (isBlank(message)) {
      // The runtime class must match exactly, so subclasses of type do not match.
      if (throwable.getClass().equals(type))
        return throwable;
    } else {

      // This is a case-insensitive substring test over the whole message chain from this throwable
      // down. The text may therefore come from a deeper cause while this outer throwable is
      // returned.
      if (throwable.getClass().equals(type) &&
          getMessageChain(throwable).toLowerCase().contains(message.toLowerCase()))
        return throwable;
    }

    // At most maxDepth + 1 throwables are checked: the start plus maxDepth causes. MAX_CAUSE_DEPTH
    // of 10 gives 11.
    if (maxDepth <= 0) return null;
    Throwable cause = throwable.getCause();
    if (cause == null) return null;
    return findCause(cause, type, message, maxDepth - 1);
  }

  /**
   * Finds a cause in the exception chain that matches the given type.
   *
   * @param throwable the throwable to inspect
   * @param type the exception class to match
   * @return the matched {@link Throwable}, or null if not found
   */
  public static Throwable findCauseByType(Throwable throwable, Class<?> type) {
    // A null message means the match is by type only.
    return findCause(throwable, type, null, MAX_CAUSE_DEPTH);
  }

  /**
   * Utility method to find a cause in the exception chain that matches the given type (and
   * optional message).
   *
   * @param throwable the throwable to inspect
   * @param type the exception class to match
   * @param message optional message content to match (null = only type match)
   * @return the matched {@link Throwable}, or null if not found
   */
  public static Throwable findCauseOf(Throwable throwable, Class<?> type,
      String message) {
    return findCause(throwable, type, message, MAX_CAUSE_DEPTH);
  }

  /**
   * Checks whether any exception in the cause chain matches a given type.
   *
   * @param throwable the throwable to inspect
   * @param type the exception class to match
   * @return true if a matching cause is found
   */
  public static boolean hasCauseOfTypeOnly(Throwable throwable, Class<?> type) {
    return hasCauseOfType(throwable, type, null);
  }

  /**
   * Checks whether any exception in the cause chain matches a given type and
   * optional message.
   *
   * @param throwable the throwable to inspect
   * @param type the exception class to match
   * @param message optional message content to match (null = only type match)
   * @return true if a matching cause is found
   */
  public static boolean hasCauseOfType(Throwable throwable, Class<?> type,
      String message) {
    return findCause(throwable, type, message, MAX_CAUSE_DEPTH) != null;
  }

  /**
   * Finds a cause in the exception chain with exactly the given runtime class
   * type.
   *
   * @param throwable the throwable to start from
   * @param type the exception type to find
   * @param depth the maximum depth of appended causes.
   * @return the first matching throwable, or null if not found
   */
  public static Throwable findCauseOfType(
      Throwable throwable, Class<?> type, int depth) {
    if (throwable == null) return null;
    // This is the type-only counterpart of findCause, with the same depth rule.
    if (throwable.getClass().equals(type))
      return throwable;
    if (depth <= 0) return null;
    Throwable cause = throwable.getCause();
    if (cause == null) return null;
    return findCauseOfType(cause, type, depth - 1);
  }

  /**
   * Appends the messages of this {@link Throwable} and its causes to the given
   * {@link StringBuilder}, separated by "Caused by:".
   *
   * @param throwable the throwable to get the message chain from
   * @param sb the StringBuilder to append to
   */
  public static void appendMessages(Throwable throwable, StringBuilder sb) {
    if (throwable != null) {
      // Blank messages are skipped, but their causes are still walked. For example, A("x") to B
      // with no message to C("y") gives "x", a line separator, then " - Caused by: y".
      String message = throwable.getMessage();
      if (!isBlank(message)) {

        // The separator depends on sb being non-empty, so a caller that passes a non-empty builder
        // gets it before the first message too.
        if (sb.length() != 0) {
          sb.append(System.lineSeparator());
          sb.append(" - Caused by: ");
        } sb.append(message);
      } appendMessages(throwable.getCause(), sb);
    }
  }

  /**
   * Returns a string of all exception messages in the cause chain, with new line as separator.
   *
   * @param throwable the exception to analyze
   * @return the joined messages of the cause chain
   */
  public static String getMessageChain(Throwable throwable) {
    StringBuilder sb = new StringBuilder();
    appendMessages(throwable, sb);
    return sb.toString();
  }

  /**
   * Formats two strings into a bracketed representation.
   * <ul>
   * <li>If only one of {@code path} or {@code file} is non-{@code null}, it is formatted as {@code [path]} or {@code [file]}.</li>
   * <li>If both are provided and {@code path} does not contain {@code file} as substring,
   * the format {@code [path:file]} is used; otherwise {@code [path]}.</li>
   * <li>If both are {@code null}, an empty string is returned.</li>
   * </ul>
   *
   * @param path the path part of the string, may be {@code null}
   * @param file the file part of the string, may be {@code null}
   * @return a formatted string based on the inputs, or an empty string if both inputs are {@code null}
   */
  public static String formatBracketed(String path, String file) {
    // A non-empty result starts with a space. For example, ("a/B.java", "B.java") gives "
    // [a/B.java]", ("p", "f") gives " [p:f]", and (null, "f") gives " [f]".
    boolean hasPath = path != null;
    boolean hasFile = file != null;

    if (hasPath || hasFile) {
      StringBuilder sb = new StringBuilder();
      sb.append(" [");

      if (hasPath)
        sb.append(path);

      if (hasFile) {
        if (hasPath) {
          // The file is left out when the path already contains it, so it is not printed twice.
          if (!path.contains(file)) {
            sb.append(":");
            sb.append(file);
          }
        } else sb.append(file);
      }

      sb.append("]");
      return sb.toString();
    } return "";
  }
}
