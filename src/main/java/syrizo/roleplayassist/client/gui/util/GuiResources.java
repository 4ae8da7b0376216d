/*
 * Defines fixed texture locations for the mod's GUI: button and body-part icons, profile and model
 * backgrounds, a highlight overlay, numbered buttons and sync icons. Each is a ResourceLocation in
 * the roleplayassist domain, so a path such as textures/gui/icons/plus.png resolves under
 * assets/roleplayassist/ in the mod's resources. The fields are created once, when the class
 * initializes, and hold only locations. Image data is read when a texture is bound, not here, so a
 * wrong path does not fail at this point.
 */
package syrizo.roleplayassist.client.gui.util;

import net.minecraft.util.ResourceLocation;

public class GuiResources {

	// BUTTON SPRITE RESOURCES
	public static final ResourceLocation PROFILE_TEXTURE = new ResourceLocation("roleplayassist","textures/gui/profile.png");
	/**
	 * Paths are looked up inside the packaged resources, where entry names are case-sensitive, so
	 * the lower-case file names must match the assets exactly.
	 */
	public static final ResourceLocation ICON_REFRESH = new ResourceLocation("roleplayassist","textures/gui/icons/refresh.png");
	public static final ResourceLocation ICON_CONFIRM = new ResourceLocation("roleplayassist","textures/gui/icons/confirm.png");
	public static final ResourceLocation ICON_CLOSE = new ResourceLocation("roleplayassist","textures/gui/icons/close.png");
	public static final ResourceLocation ICON_PLUS = new ResourceLocation("roleplayassist","textures/gui/icons/plus.png");
	public static final ResourceLocation ICON_MINUS = new ResourceLocation("roleplayassist","textures/gui/icons/minus.png");
	public static final ResourceLocation ICON_CURSOR = new ResourceLocation("roleplayassist","textures/gui/icons/cursor.png");
	public static final ResourceLocation ICON_RESET = new ResourceLocation("roleplayassist","textures/gui/icons/reset.png");
	public static final ResourceLocation ICON_RESET_ALL = new ResourceLocation("roleplayassist","textures/gui/icons/reset_all.png");
	public static final ResourceLocation ICON_RESET_POSE = new ResourceLocation("roleplayassist","textures/gui/icons/reset_pose.png");
	public static final ResourceLocation ICON_RESET_M = new ResourceLocation("roleplayassist","textures/gui/icons/reset_m.png");
	public static final ResourceLocation ICON_REPLACE = new ResourceLocation("roleplayassist","textures/gui/icons/replace.png");
	public static final ResourceLocation ICON_MOVE = new ResourceLocation("roleplayassist","textures/gui/icons/move.png");
	public static final ResourceLocation ICON_SKIN = new ResourceLocation("roleplayassist","textures/gui/icons/skin.png");
	public static final ResourceLocation ICON_LEFT = new ResourceLocation("roleplayassist","textures/gui/icons/left.png");
	public static final ResourceLocation ICON_RIGHT = new ResourceLocation("roleplayassist","textures/gui/icons/right.png");
	/**
	 * This constant points at double_arrow.png; the field name and the file name differ.
	 */
	public static final ResourceLocation ICON_DOUBLE_AAROW = new ResourceLocation("roleplayassist","textures/gui/icons/double_arrow.png");
	public static final ResourceLocation ICON_FOLDER = new ResourceLocation("roleplayassist","textures/gui/icons/folder.png");
	public static final ResourceLocation ICON_SETTINGS = new ResourceLocation("roleplayassist","textures/gui/icons/settings.png");
	public static final ResourceLocation ICON_BACKFACECULLING = new ResourceLocation("roleplayassist","textures/gui/icons/backfaceculling.png");
	public static final ResourceLocation ICON_SMOOTHING = new ResourceLocation("roleplayassist","textures/gui/icons/smoothing.png");
	public static final ResourceLocation ICON_BILLBOARDING = new ResourceLocation("roleplayassist","textures/gui/icons/billboarding.png");
	public static final ResourceLocation ICON_LOCK = new ResourceLocation("roleplayassist","textures/gui/icons/lock.png");
	public static final ResourceLocation ICON_MIRROR = new ResourceLocation("roleplayassist","textures/gui/icons/mirror.png");
	public static final ResourceLocation ICON_TEXTURE = new ResourceLocation("roleplayassist","textures/gui/icons/texture.png");
	public static final ResourceLocation ICON_ANIMATION = new ResourceLocation("roleplayassist","textures/gui/icons/animation.png");
	/**
	 * The body-part icons share a body_ prefix: ICON_BODY maps to body_body.png, and the arm and
	 * leg constants carry the side in the file name, e.g. ICON_ARM_RIGHT to body_arm_right.png.
	 */
	public static final ResourceLocation ICON_BODY = new ResourceLocation("roleplayassist","textures/gui/icons/body_body.png");
	public static final ResourceLocation ICON_BODY_HEAD = new ResourceLocation("roleplayassist","textures/gui/icons/body_head.png");
	public static final ResourceLocation ICON_BODY_TORSO = new ResourceLocation("roleplayassist","textures/gui/icons/body_torso.png");
	public static final ResourceLocation ICON_ARM_RIGHT = new ResourceLocation("roleplayassist","textures/gui/icons/body_arm_right.png");
	public static final ResourceLocation ICON_ARM_LEFT = new ResourceLocation("roleplayassist","textures/gui/icons/body_arm_left.png");
	public static final ResourceLocation ICON_LEG_RIGHT = new ResourceLocation("roleplayassist","textures/gui/icons/body_leg_right.png");
	public static final ResourceLocation ICON_LEG_LEFT = new ResourceLocation("roleplayassist","textures/gui/icons/body_leg_left.png");
	/**
	 * These three also live outside icons/. PROFILE_BG_1 reads profile_bg.png and MODEL_BG_1 reads
	 * model_bg.png, so the _1 suffix exists only in the field names.
	 */
	public static final ResourceLocation PROFILE_BG_1 = new ResourceLocation("roleplayassist","textures/gui/profile_bg.png");
	public static final ResourceLocation MODEL_BG_1 = new ResourceLocation("roleplayassist","textures/gui/model_bg.png");
	public static final ResourceLocation HIGHLIGHT = new ResourceLocation("roleplayassist","textures/gui/button_highlight.png");
	
	public static final ResourceLocation BUTTON_DEFAULT = new ResourceLocation("roleplayassist","textures/gui/icons/default.png");
	public static final ResourceLocation BUTTON_CUSTOM = new ResourceLocation("roleplayassist","textures/gui/icons/custom.png");
	
	/**
	 * Numbered button images: BUTTON_n points at icons/n.png for n from 1 to 7. Adding an eighth
	 * needs both a new constant and an 8.png asset.
	 */
	public static final ResourceLocation BUTTON_1 = new ResourceLocation("roleplayassist","textures/gui/icons/1.png");
	public static final ResourceLocation BUTTON_2 = new ResourceLocation("roleplayassist","textures/gui/icons/2.png");
	public static final ResourceLocation BUTTON_3 = new ResourceLocation("roleplayassist","textures/gui/icons/3.png");
	public static final ResourceLocation BUTTON_4 = new ResourceLocation("roleplayassist","textures/gui/icons/4.png");
	public static final ResourceLocation BUTTON_5 = new ResourceLocation("roleplayassist","textures/gui/icons/5.png");
	public static final ResourceLocation BUTTON_6 = new ResourceLocation("roleplayassist","textures/gui/icons/6.png");
	public static final ResourceLocation BUTTON_7 = new ResourceLocation("roleplayassist","textures/gui/icons/7.png");
	
	/**
	 * The three sync icons differ only by the letter suffix, which is the same in field and file
	 * name.
	 */
	public static final ResourceLocation SYNC_S = new ResourceLocation("roleplayassist","textures/gui/icons/sync_s.png");
	public static final ResourceLocation SYNC_C = new ResourceLocation("roleplayassist","textures/gui/icons/sync_c.png");
	public static final ResourceLocation SYNC_D = new ResourceLocation("roleplayassist","textures/gui/icons/sync_d.png");

	/**
	 * The remaining icons follow one pattern: each file name is the constant's suffix in lower
	 * case, e.g. ICON_TELEPORT to teleport.png.
	 */
	public static final ResourceLocation ICON_S = new ResourceLocation("roleplayassist","textures/gui/icons/s.png");
	public static final ResourceLocation ICON_SHADOW = new ResourceLocation("roleplayassist","textures/gui/icons/shadow.png");
	public static final ResourceLocation ICON_HEART =  new ResourceLocation("roleplayassist","textures/gui/icons/heart.png");
	public static final ResourceLocation ICON_COLLISION = new ResourceLocation("roleplayassist","textures/gui/icons/collision.png");
	public static final ResourceLocation ICON_TELEPORT = new ResourceLocation("roleplayassist","textures/gui/icons/teleport.png");
	public static final ResourceLocation ICON_ANGLES = new ResourceLocation("roleplayassist","textures/gui/icons/angles.png");
	public static final ResourceLocation ICON_ROTATION = new ResourceLocation("roleplayassist","textures/gui/icons/rotation.png");
	public static final ResourceLocation ICON_BONE = new ResourceLocation("roleplayassist","textures/gui/icons/bone.png");
}
