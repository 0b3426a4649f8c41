/*
 * Holds a text string and a key, both replaced together by set.
 */
package unnamed;

public final class MenuItem {
    public String text;
    public long key;

    public final void set(long key, String s) {
        this.key = key;
        text = s;
    }
}
