package syrizo.roleplayassist.client.renderer.smd;

import syrizo.roleplayassist.RoleplayAssist;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * The body mesh of a model ($body): the skeleton from "nodes" and the time 0 "skeleton" block,
 * and the "triangles" block. Vertices that share position, normal and bone links are merged into
 * one DeformVertex; texture coordinates stay with each triangle corner.
 */
public class SmdModelData {

	public final ValveStudioModel owner;
	public ResourceLocation resource;
	public ArrayList<Bone> bones = new ArrayList<Bone>();
	public Bone root;
	public boolean isBodyGroupPart;
	public ArrayList<DeformVertex> verts = new ArrayList<DeformVertex>();
	public SmdAnimation currentAnim;
	/** Smooth (per-vertex) normals when true, one normal per triangle when false. */
	public Boolean smoothing = true;

	private final ArrayList<Face> faces = new ArrayList<Face>();

	/** A triangle: three indices into verts, the u/v of each corner, and its flat normal. */
	private static class Face {
		final int[] verts;
		final float[] uvs;
		float nx, ny, nz;

		Face(int[] verts, float[] uvs) {
			this.verts = verts;
			this.uvs = uvs;
		}
	}

	public SmdModelData(ValveStudioModel owner, ResourceLocation resource) throws SMDException {
		this.owner = owner;
		this.resource = resource;
		read();
		for (Bone bone : bones) {
			if (bone.parent == null) {
				root = bone;
				break;
			}
		}
		if (root == null)
			throw new SMDException("The model " + resource + " has no root bone");
		ValveStudioModel.print("Loaded body " + resource + ": " + bones.size() + " bones, " + verts.size() + " vertices, " + faces.size() + " triangles");
		owner.sendBoneData(this);
	}

	/** Copies the bones, vertices and triangles of src for another model. */
	public SmdModelData(SmdModelData src, ValveStudioModel owner) {
		this.owner = owner;
		this.resource = src.resource;
		this.isBodyGroupPart = src.isBodyGroupPart;
		this.smoothing = src.smoothing;
		for (DeformVertex v : src.verts)
			verts.add(new DeformVertex(v));
		for (Bone b : src.bones)
			bones.add(new Bone(b, this));
		for (Bone b : src.bones) {
			Bone copy = bones.get(b.index);
			if (b.parent != null) {
				copy.parent = bones.get(b.parent.index);
				copy.parent.children.add(copy);
			}
			b.verts.forEach((v, weight) -> copy.verts.put(verts.get(v.id), weight));
		}
		root = bones.get(src.root.index);
		for (Face f : src.faces)
			faces.add(new Face(f.verts, f.uvs));
		owner.sendBoneData(this);
	}

	/**
	 * Opens a model file the way ValveStudioModel opens the PQC: the mod's own domain from the
	 * classpath, any other domain through the game's resource manager.
	 */
	static BufferedReader openResource(ResourceLocation resloc) throws SMDException {
		InputStream in;
		try {
			if (resloc.func_110624_b().equals("roleplayassist"))
				in = RoleplayAssist.class.getResourceAsStream("/assets/" + resloc.func_110624_b() + "/" + resloc.func_110623_a());
			else
				in = Minecraft.func_71410_x().func_110442_L().func_110536_a(resloc).func_110527_b();
		}
		catch (Exception e) {
			throw new SMDException("Could not open " + resloc, e);
		}
		if (in == null)
			throw new SMDException("Could not open " + resloc);
		return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	private void read() throws SMDException {
		int lineCount = 0;
		String section = null;
		boolean firstFrame = false;
		HashMap<Integer, Bone> bonesById = new HashMap<Integer, Bone>();
		HashMap<String, DeformVertex> vertsByKey = new HashMap<String, DeformVertex>();
		// 0: expecting a material line, 1-3: expecting that corner of the triangle
		int corner = 0;
		int[] faceVerts = null;
		float[] faceUVs = null;

		try (BufferedReader reader = openResource(resource)) {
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
				else if (corner == 0 && params[0].equalsIgnoreCase("end"))
					section = null;
				else if (section.equals("nodes")) {
					Matcher m = RegexPatterns.NODE.matcher(trimmed);
					if (!m.find())
						throw new SMDException("Bad node line: " + trimmed);
					int id = Integer.parseInt(m.group(1));
					Bone bone = new Bone(bones.size(), id, m.group(2), Integer.parseInt(m.group(3)), this);
					bones.add(bone);
					bonesById.put(id, bone);
				}
				else if (section.equals("skeleton")) {
					// Only the first time block is the rest pose.
					if (params[0].equalsIgnoreCase("time"))
						firstFrame = Integer.parseInt(params[1]) == 0;
					else if (firstFrame)
						bonesById.get(Integer.parseInt(params[0])).setRest(
								Float.parseFloat(params[1]), Float.parseFloat(params[2]), Float.parseFloat(params[3]),
								Float.parseFloat(params[4]), Float.parseFloat(params[5]), Float.parseFloat(params[6]));
				}
				else if (section.equals("triangles")) {
					if (corner == 0) {
						// The material line; the texture is bound by the renderer.
						faceVerts = new int[3];
						faceUVs = new float[6];
						corner = 1;
						continue;
					}
					DeformVertex vertex = readVertex(params, bonesById, vertsByKey);
					faceVerts[corner - 1] = vertex.id;
					faceUVs[(corner - 1) * 2] = Float.parseFloat(params[7]);
					faceUVs[(corner - 1) * 2 + 1] = Float.parseFloat(params[8]);
					if (corner == 3) {
						faces.add(new Face(faceVerts, faceUVs));
						corner = 0;
					}
					else
						corner++;
				}
			}
		}
		catch (SMDException e) {
			throw new SMDException("Error in " + resource + " on line #" + lineCount + ": " + e.getMessage(), e);
		}
		catch (Exception e) {
			throw new SMDException("An error occurred reading " + resource + " on line #" + lineCount, e);
		}

		for (Bone bone : bones) {
			if (bone.parentId >= 0) {
				bone.parent = bonesById.get(bone.parentId);
				if (bone.parent == null)
					throw new SMDException("Bone " + bone.name + " in " + resource + " has an unknown parent " + bone.parentId);
				bone.parent.children.add(bone);
			}
		}
	}

	/**
	 * A vertex line: parent bone, position, normal, u, v, then optionally a link count and that
	 * many (bone, weight) pairs. Weight the links leave over goes to the parent bone.
	 */
	private DeformVertex readVertex(String[] params, HashMap<Integer, Bone> bonesById, HashMap<String, DeformVertex> vertsByKey) throws SMDException {
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < params.length; i++)
			if (i != 7 && i != 8)
				key.append(params[i]).append(' ');
		DeformVertex vertex = vertsByKey.get(key.toString());
		if (vertex != null)
			return vertex;

		vertex = new DeformVertex(verts.size(),
				Float.parseFloat(params[1]), Float.parseFloat(params[2]), Float.parseFloat(params[3]),
				Float.parseFloat(params[4]), Float.parseFloat(params[5]), Float.parseFloat(params[6]));
		verts.add(vertex);
		vertsByKey.put(key.toString(), vertex);

		float total = 0;
		if (params.length > 9) {
			int links = Integer.parseInt(params[9]);
			for (int i = 0; i < links; i++) {
				float weight = Float.parseFloat(params[11 + i * 2]);
				findBone(bonesById, Integer.parseInt(params[10 + i * 2])).addVertex(vertex, weight);
				total += weight;
			}
		}
		if (total < 1)
			findBone(bonesById, Integer.parseInt(params[0])).addVertex(vertex, 1 - total);
		return vertex;
	}

	private Bone findBone(HashMap<Integer, Bone> bonesById, int id) throws SMDException {
		Bone bone = bonesById.get(id);
		if (bone == null)
			throw new SMDException("Unknown bone " + id);
		return bone;
	}

	public void setAnimation(SmdAnimation anim) {
		currentAnim = anim;
	}

	/**
	 * Draws the triangles with the bound texture. Source models are Z-up, so (x, y, z) is drawn as
	 * (x, -z, y): up in the file is up in the entity's model space, whose Y axis points down. The
	 * v coordinate is flipped because SMD counts it from the bottom of the image.
	 */
	public void render(boolean hasChanged, float partialTick) {
		if (hasChanged) {
			for (Face face : faces)
				updateFaceNormal(face);
			owner.hasChanged = false;
		}
		boolean smooth = smoothing != null && smoothing;
		GlStateManager.func_187447_r(4); // GL_TRIANGLES
		for (Face face : faces) {
			for (int c = 0; c < 3; c++) {
				DeformVertex v = verts.get(face.verts[c]);
				if (smooth)
					GL11.glNormal3f(v.curNX, -v.curNZ, v.curNY);
				else
					GL11.glNormal3f(face.nx, -face.nz, face.ny);
				GL11.glTexCoord2f(face.uvs[c * 2], 1 - face.uvs[c * 2 + 1]);
				GL11.glVertex3f(v.curX, -v.curZ, v.curY);
			}
		}
		GlStateManager.func_187437_J();
	}

	private void updateFaceNormal(Face face) {
		DeformVertex a = verts.get(face.verts[0]);
		DeformVertex b = verts.get(face.verts[1]);
		DeformVertex c = verts.get(face.verts[2]);
		float ux = b.curX - a.curX, uy = b.curY - a.curY, uz = b.curZ - a.curZ;
		float vx = c.curX - a.curX, vy = c.curY - a.curY, vz = c.curZ - a.curZ;
		float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
		float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
		if (len > 0) {
			nx /= len; ny /= len; nz /= len;
		}
		face.nx = nx; face.ny = ny; face.nz = nz;
	}
}
