/*
 * Keeps a doubly linked chain of Node objects, tracking both ends and a count that every insertion
 * and removal updates. The public end operations delegate to addBefore, addAfter and removeNode,
 * which Node also calls so a node can insert neighbours or unlink itself through its owning list.
 * Each node holds a reference to that list, set by createNode and cleared on removal, so a node
 * passed in is expected to belong to this list.
 */
package app.dlist;

public class DoublyLinkedList {
    
    protected Node first = null;
    protected Node last = null;
    
    /**
     * The insert and remove paths test this count rather than first for emptiness, so it must stay
     * in step with the links.
     */
    protected int size = 0;
    
    
    public void addFirst(Object value) {
        // On an empty list first is null, which addBefore accepts because it checks size before
        // touching the node.
        addBefore(first, value);
    }
    
    public void addLast(Object value) {
        addAfter(last, value);
    }
    
    protected void addBefore(Node node, Object value) {
        Node newNode = createNode(value);
        // In an empty list the new node becomes both ends and the node argument is ignored.
        if (size == 0) {
            first = newNode;
            last = newNode;
        } else if (node == first) {
            newNode.next = first;
            first.previous = newNode;
            first = newNode;
        } else {
            // Since node is not first, it has a predecessor, and the new node is spliced between
            // the two.
            Node prevNode = node.previous;
            prevNode.next = newNode;
            newNode.previous = prevNode;
            node.previous = newNode;
            newNode.next = node;
        }
        ++ size;
    }
    
    protected void addAfter(Node node, Object value) {
        Node newNode = createNode(value);
        if (size == 0) {
            first = newNode;
            last = newNode;
        } else if (node == last) {
            newNode.previous = last;
            last.next = newNode;
            last = newNode;
        } else {
            // Since node is not last, it has a successor, and the new node is spliced between the
            // two.
            Node nextNode = node.next;
            nextNode.previous = newNode;
            newNode.next = nextNode;
            node.next = newNode;
            newNode.previous = node;
        }
        ++ size;
    }
    
    
    public Object removeFirst() {
        return removeNode(first);
    }
    
    public Object removeLast() {
        return removeNode(last);
    }
    
    protected Object removeNode(Node node) {
        // Returning null here means callers cannot tell an empty list from a stored null value.
        if (size == 0) {
            return null;
        } else {
            Object result = node.value;
            if (node == first) {
                // If advancing first gives null, the node was the only one, so last is cleared as
                // well; otherwise the new head drops its back link.
                if ((first = first.next) == null) {
                    last = null;
                } else {
                    first.previous = null;
                }
            } else if (node == last) {
                (last = last.previous).next = null;
            } else {
                // An interior node has both neighbours, so they are joined directly around it.
                node.previous.next = node.next;
                node.next.previous = node.previous;
            }
            // Clearing owner detaches the node from this list, while its next and previous links
            // stay as they were.
            node.owner = null;
            -- size;
            return result;
        }
    }
    
    protected Node createNode(Object value) {
        return new Node(this, value);
    }
    
    public Node getFirst() {
        return first;
    }

    public Node getLast() {
        return last;
    }
    
    public int size() {
    	return size;
    }
    
    public boolean isEmpty() {
    	return size == 0;
    }
    
    @Override
    public String toString() {
        // The buffer is presized at six characters per element; for values 1, 2 and 3 the result
        // is "[1, 2, 3]".
        StringBuffer sb = new StringBuffer(6 * size);
        sb.append("[");
        Node t = first;
        // The first value is written without a separator, so commas fall only between elements.
        if (t != null) {
            sb.append(t.value);
            t = t.next;
        }
        while (t != null) {
            sb.append(", ");
            sb.append(t.value);
            t = t.next;            
        }
        sb.append("]");
        return sb.toString();
    }
    
    /*
     * The data structure to hold the
     * information about a single node
     * for a linked list.
     */
    public static class Node {
        
        protected DoublyLinkedList owner = null;
        protected Object value = null;
        
        protected Node next = null;
        protected Node previous = null;
        
        protected Node(DoublyLinkedList owner, Object value) {
            this.owner = owner;
            this.value = value;
        }
        
        public Node getNext() {
            return next;
        }
        
        public Node getPrevious() {
            return previous;
        }
        
        public Object getValue() {
            return value;
        }
        
        public void setValue(Object value) {
            this.value = value;
        }
        
        public DoublyLinkedList getList() {
            return owner;
        }
        
        /**
         * The owning list unlinks this node and clears its owner.
         */
        public void remove() {
            owner.removeNode(this);
        }
        
        public void insertAfter(Object value) {
            owner.addAfter(this, value);
        }
        
        public void insertBefore(Object value) {
            owner.addBefore(this, value);
        }
        
    }
    
}
