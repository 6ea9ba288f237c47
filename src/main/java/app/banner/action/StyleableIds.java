/*
 * Holds three static int arrays of attribute resource ids, with fifteen, two and one entries; none
 * of the code here reads them.
 */
package app.banner.action;

public abstract class StyleableIds {

    public static final int[] attrsPrimary = new int[]{16842948,
            2130904292,
            2130904293,
            2130904294,
            2130904295,
            2130904296,
            2130904297,
            2130904298,
            2130904299,
            2130904300,
            2130904301,
            2130904303,
            2130904304,
            2130904305,
            2130904308};
    public static final int[] attrsSecondary = new int[]{2130904290, 2130904302};
    public static final int[] attrsTertiary = new int[]{2130904306};
}
