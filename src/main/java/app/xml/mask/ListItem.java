package app.xml.mask;

/**
 * An item of the list a {@link BitMaskOperation} masks.
 */
public class ListItem {
}
