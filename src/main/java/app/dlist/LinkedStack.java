package app.dlist;

/*
 * A linked stack. You use this as a
 * last in first out data structure.
 */
public class LinkedStack extends DoublyLinkedList {
    
    /**
     * The top of the stack is the list's first node.
     */
    public void push(Object o) {
        super.addFirst(o);
    }
    
    public Object pop() {
        return super.removeFirst();
    }
    
    /**
     * An empty stack yields null, as pop does.
     */
    public Object peek() {
        return first == null ? null : first.getValue();
    }
    
}
