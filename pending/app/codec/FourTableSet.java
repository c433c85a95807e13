/*
 * Groups four Slot instances, each created when the set is built.
 */
package app.codec;

public class FourTableSet {
    public Slot primary = new Slot();
    public Slot secondary = new Slot();
    public Slot tertiary = new Slot();
    public Slot quaternary;

    public FourTableSet() {
        this.quaternary = new Slot();
    }
}
