/*
 * Abstract contract for operations on BitSet masks: subclasses define applying, merging, loading
 * from a BitSet array or a ListItem list, and copying themselves.
 */
package app.xml.mask;

import java.util.BitSet;
import java.util.List;

public abstract class BitMaskOperation {
	
	public abstract void applyMask(BitSet target);
	public abstract boolean hasBits();
	public abstract void mergeMask(BitSet source);
	public abstract void setItems(List<ListItem> items);
	
	public abstract void setMasks(BitSet[] src);
	
	public abstract BitMaskOperation copy();
}
