package app.coroutines;

/** Node of a doubly linked list. A removed node keeps its own links; only its neighbours skip it. */
public abstract class ListNode {
    private ListNode prev;
    private ListNode next;

    public ListNode(ListNode prev) {
        if (prev != null) {
            this.prev = prev;
            this.next = prev.next;
            if (this.next != null) {
                this.next.prev = this;
            }
            prev.next = this;
        }
    }

    public final ListNode getNext() {
        return this.next;
    }

    public final void remove() {
        if (this.prev != null) {
            this.prev.next = this.next;
        }
        if (this.next != null) {
            this.next.prev = this.prev;
        }
    }

    public abstract boolean isRemoved();
}
