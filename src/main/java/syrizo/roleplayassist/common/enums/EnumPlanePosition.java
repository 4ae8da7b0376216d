/*
 * Six plane positions (top, bottom, right, left, front and back), whose ordinals the comment below
 * lists.
 */
package syrizo.roleplayassist.common.enums;

public enum EnumPlanePosition {
    //	0	1 	2 	3 	4 	5
    TOP,BOTTOM,RIGHT,LEFT,FRONT,BACK;
}
