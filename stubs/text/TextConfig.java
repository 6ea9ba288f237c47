// Stand-in for the outside library's text delegate type that RectLayout's text constructor keeps
// through a weak reference; nothing of it is called.
package text;

public interface TextConfig {
}
