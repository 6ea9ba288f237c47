/*
 * Final subclass of OffsetBase that adds no members, so it behaves exactly as OffsetBase.
 */
package app.decor;

import compat.OffsetBase;

public final class EndOffsetHolder extends OffsetBase {
}
