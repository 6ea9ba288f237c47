// Stand-in for the outside compat library's base class of the offset holders in app.decor; they
// add nothing to it, so it holds nothing.
package compat;

public class OffsetBase {
}
