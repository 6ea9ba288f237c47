// Stand-in for the outside library's text (font) callback that RectLayout's text constructor
// creates for itself; it keeps its kind and the owner it reports to.
package text;

public final class TextUpdater {
    public final int kind;
    public final Object owner;

    public TextUpdater(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
