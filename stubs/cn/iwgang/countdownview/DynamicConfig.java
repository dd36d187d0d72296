// Stand-in for countdownview's DynamicConfig (not on Maven Central): which time units a CountdownView
// shows; the builder's setters carry the obfuscated names the app calls.
package cn.iwgang.countdownview;

public class DynamicConfig {

    final boolean showDay;
    final boolean showHour;
    final boolean showMinute;
    final boolean showSecond;
    final boolean showMillisecond;

    private DynamicConfig(Builder builder) {
        showDay = builder.showDay;
        showHour = builder.showHour;
        showMinute = builder.showMinute;
        showSecond = builder.showSecond;
        showMillisecond = builder.showMillisecond;
    }

    public static class Builder {
        private boolean showDay;
        private boolean showHour;
        private boolean showMinute = true;
        private boolean showSecond = true;
        private boolean showMillisecond;

        /** Obfuscated name of setShowDay. */
        public Builder IiIll丨Li(boolean show) {
            showDay = show;
            return this;
        }

        /** Obfuscated name of setShowHour. */
        public Builder IliI丨丨LIl(boolean show) {
            showHour = show;
            return this;
        }

        /** Obfuscated name of setShowMinute. */
        public Builder i11Ll丨(boolean show) {
            showMinute = show;
            return this;
        }

        /** Obfuscated name of setShowSecond. */
        public Builder 丨丨Ii1iII(boolean show) {
            showSecond = show;
            return this;
        }

        /** Obfuscated name of setShowMillisecond. */
        public Builder I丨i1l1丨ii(boolean show) {
            showMillisecond = show;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
