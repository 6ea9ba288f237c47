// Stand-in for the outside library's measuring helper that RectLayout's constructors create and
// drop; nothing of it is called.
package measure;

public final class MeasureHelper {
}
