/*
 * Holds a text string and a timestamp, both replaced together by set.
 */
package unnamed;

public final class MenuItem {
    public String text;
    public long timestamp;

    public final void set(long time, String s) {
        timestamp = time;
        text = s;
    }
}
