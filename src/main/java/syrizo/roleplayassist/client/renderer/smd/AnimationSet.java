/*
 * Declares an empty type with no fields or methods.
 */
package syrizo.roleplayassist.client.renderer.smd;

public class AnimationSet {
	
	
}
