package app.codec;

/**
 * Groups three Slot instances, each created at construction.
 */
public class TripleTableSet {
    public Slot first = new Slot();
    public Slot second;
    public Slot third;

    public TripleTableSet() {
        this.second = new Slot();
        this.third = new Slot();
    }
}
