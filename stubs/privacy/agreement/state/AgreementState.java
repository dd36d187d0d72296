// Stand-in for an outside helper that holds whether the membership agreement box is ticked
// (only ChargeActivity sets it).
package privacy.agreement.state;

public class AgreementState {
    private static boolean checked;

    public static void setChecked(boolean isChecked) {
        checked = isChecked;
    }
}
