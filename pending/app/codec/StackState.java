/*
 * Keeps a stack of SafeBagPayload entries in history, with current always pointing at the top or
 * null when empty. currentValue and setValue read or write the top entry's mode, or fall back to
 * defaultValue when the stack is empty.
 */
package app.codec;

import java.util.Vector;

public class StackState {
    public SafeBagPayload current;
    public Vector<SafeBagPayload> history;
    public int defaultValue = 0;

    public StackState() {
        this.history = new Vector<>();
        this.current = null;
    }

    public boolean hasCurrent() {
        return this.current != null;
    }

    /**
     * Needs a current entry; on an empty stack current is null and this throws
     * NullPointerException.
     */
    public void increment() {
        this.current.flags++;
    }

    public void push(int payloadType) {
        // Any other payload type is ignored and leaves the stack and current unchanged.
        if (payloadType == 0 || payloadType == 1) {
            this.history.add(new SafeBagPayload(payloadType));
            this.current = this.history.get(this.history.size() - 1);
        }
    }

    public int currentValue() {
        SafeBagPayload safeBagPayload = this.current;
        return safeBagPayload == null ? this.defaultValue : safeBagPayload.mode;
    }

    public void setValue(int type) {
        SafeBagPayload safeBagPayload = this.current;
        if (safeBagPayload != null) {
            safeBagPayload.mode = type;
        } else {
            this.defaultValue = type;
        }
    }

    public void pop() {
        // Popping an empty stack does nothing, and defaultValue keeps its value.
        if (this.history.size() > 0) {
            this.history.removeElementAt(this.history.size() - 1);
            this.current = this.history.size() > 0 ? this.history.get(this.history.size() - 1) : null;
            // Emptying the stack resets defaultValue to 4, which replaces any value given to
            // setValue while the stack was empty.
            if (this.current == null) {
                this.defaultValue = 4;
            }
        }
    }
}
