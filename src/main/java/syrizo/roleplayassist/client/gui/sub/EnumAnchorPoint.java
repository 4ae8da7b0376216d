/*
 * Eight anchor positions: four corners and four edge midpoints, with no centre.
 */
package syrizo.roleplayassist.client.gui.sub;

public enum EnumAnchorPoint {
    TOP_LEFT,
    TOP_MIDDLE,
    TOP_RIGHT,
    MIDDLE_LEFT,
    MIDDLE_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_MIDDLE,
    BOTTOM_RIGHT
}
