package syrizo.roleplayassist.client.renderer.smd;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

import net.minecraft.util.ResourceLocation;

/**
 * One animation sequence ($anim): the "nodes" block and one "time N" block per frame of the
 * "skeleton". Bones are matched to the body by name in precalculateAnimation.
 */
public class SmdAnimation {

	public final ValveStudioModel owner;
	public String animName;
	public ResourceLocation resource;
	public int totalFrames;
	public int currentFrame;

	/** Node names by the animation's own node ids. */
	private final HashMap<Integer, String> nodeNames;
	/** Per frame, node id to {px, py, pz, rx, ry, rz}. */
	private final ArrayList<HashMap<Integer, float[]>> frames;
	/** Per frame, per body bone index, the local matrix; null entries fall back to the rest pose. */
	private float[][][] boneFrames;

	public SmdAnimation(ValveStudioModel owner, String animName, ResourceLocation resource) throws SMDException {
		this.owner = owner;
		this.animName = animName;
		this.resource = resource;
		this.nodeNames = new HashMap<Integer, String>();
		this.frames = new ArrayList<HashMap<Integer, float[]>>();
		read();
		totalFrames = frames.size();
		ValveStudioModel.print("Loaded animation " + animName + " (" + resource + "): " + totalFrames + " frames");
	}

	/** Shares the parsed frames of src, which are never changed after loading. */
	public SmdAnimation(SmdAnimation src, ValveStudioModel owner) {
		this.owner = owner;
		this.animName = src.animName;
		this.resource = src.resource;
		this.nodeNames = src.nodeNames;
		this.frames = src.frames;
		this.boneFrames = src.boneFrames;
		this.totalFrames = src.totalFrames;
		this.currentFrame = 0;
	}

	private void read() throws SMDException {
		int lineCount = 0;
		String section = null;
		HashMap<Integer, float[]> frame = null;
		try (BufferedReader reader = SmdModelData.openResource(resource)) {
			String line;
			while ((line = reader.readLine()) != null) {
				++lineCount;
				String trimmed = line.trim();
				if (trimmed.isEmpty() || trimmed.startsWith("//"))
					continue;
				String[] params = RegexPatterns.MULTIPLE_WHITESPACE.split(trimmed);
				if (section == null) {
					if (!params[0].equalsIgnoreCase("version"))
						section = params[0].toLowerCase();
				}
				else if (params[0].equalsIgnoreCase("end"))
					section = null;
				else if (section.equals("nodes")) {
					Matcher m = RegexPatterns.NODE.matcher(trimmed);
					if (!m.find())
						throw new SMDException("Bad node line: " + trimmed);
					nodeNames.put(Integer.parseInt(m.group(1)), m.group(2));
				}
				else if (section.equals("skeleton")) {
					if (params[0].equalsIgnoreCase("time")) {
						frame = new HashMap<Integer, float[]>();
						frames.add(frame);
					}
					else {
						float[] values = new float[6];
						for (int i = 0; i < 6; i++)
							values[i] = Float.parseFloat(params[i + 1]);
						frame.put(Integer.parseInt(params[0]), values);
					}
				}
			}
		}
		catch (SMDException e) {
			throw new SMDException("Error in animation " + resource + " on line #" + lineCount + ": " + e.getMessage(), e);
		}
		catch (Exception e) {
			throw new SMDException("An error occurred reading animation " + resource + " on line #" + lineCount, e);
		}
	}

	/**
	 * Builds a local matrix per frame for every body bone whose name the animation has. A bone a
	 * frame leaves out keeps its matrix from the frame before.
	 */
	public void precalculateAnimation(SmdModelData body) {
		HashMap<String, Integer> idsByName = new HashMap<String, Integer>();
		for (java.util.Map.Entry<Integer, String> entry : nodeNames.entrySet())
			idsByName.put(entry.getValue(), entry.getKey());

		boneFrames = new float[totalFrames][body.bones.size()][];
		for (Bone bone : body.bones) {
			Integer nodeId = idsByName.get(bone.name);
			if (nodeId == null)
				continue;
			float[] last = null;
			for (int f = 0; f < totalFrames; f++) {
				float[] v = frames.get(f).get(nodeId);
				if (v != null)
					last = Bone.fromPosRot(v[0], v[1], v[2], v[3], v[4], v[5]);
				boneFrames[f][bone.index] = last;
			}
		}
	}

	public void setCurrentFrame(int frame) {
		currentFrame = frame;
	}

	/** The local matrix of a body bone at the current frame, or null to use its rest pose. */
	float[] getFrameMatrix(int boneIndex) {
		if (boneFrames == null || currentFrame < 0 || currentFrame >= boneFrames.length)
			return null;
		float[][] frame = boneFrames[currentFrame];
		return boneIndex < frame.length ? frame[boneIndex] : null;
	}
}
