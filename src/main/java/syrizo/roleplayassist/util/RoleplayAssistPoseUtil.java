/*
 * Copies a full body pose from player data onto biped data, part by part over every EnumBodyParts
 * value: translation, rotation, the master and per-axis scale, and the lock, visible and mirror
 * flags.
 */
package syrizo.roleplayassist.util;

import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

public class RoleplayAssistPoseUtil {

	public static void CopyBodyPose(RPPlayerData from, RPBipedData to) {
		for (EnumBodyParts part: EnumBodyParts.values()) {
			BodyPartData fromPart = from.getPartBodyData(part);
			BodyPartData toPart = to.getPartBodyData(part);
			toPart.translate(fromPart.getXTrans(), fromPart.getYTrans(), fromPart.getZTrans());
			toPart.rotate(fromPart.getXRot(), fromPart.getYRot(), fromPart.getZRot());
			// Master scale is passed first, followed by the X, Y and Z scales.
			toPart.scale(fromPart.getMasterScale(), fromPart.getXScale(), fromPart.getYScale(), fromPart.getZScale());
			toPart.setLock(fromPart.isLock());
			toPart.setVisible(fromPart.isVisible());
			toPart.setMirror(fromPart.isMirror());
		}
	}
}
