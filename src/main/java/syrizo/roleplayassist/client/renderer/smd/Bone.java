package syrizo.roleplayassist.client.renderer.smd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One node of an SMD skeleton. Matrices are row-major float[16] in the file's own (Z-up) space.
 * <ul>
 * <li>restLocal: the time 0 skeleton entry, relative to the parent;</li>
 * <li>rest: model space, filled down the tree by reformChildren();</li>
 * <li>restInverse: filled by invertRestMatrix();</li>
 * <li>modified: the current pose in model space, filled by setModified().</li>
 * </ul>
 */
public class Bone implements IModulized {

	/** Position of this bone in SmdModelData.bones. */
	public final int index;
	/** Node id from the "nodes" block. */
	public final int id;
	public String name;
	/** Parent node id, -1 for a root. */
	public final int parentId;
	public Bone parent;
	public ArrayList<Bone> children = new ArrayList<Bone>();
	/** The offsets and rotations set through IModulized, applied on top of the pose. */
	public BoneAlterations alterations = new BoneAlterations();

	protected final SmdModelData owner;
	/** Vertices this bone moves, with their weights. */
	protected final LinkedHashMap<DeformVertex, Float> verts = new LinkedHashMap<DeformVertex, Float>();

	protected float[] restLocal = identity();
	protected float[] rest = identity();
	protected float[] restInverse = identity();
	protected float[] modified = identity();

	public Bone(int index, int id, String name, int parentId, SmdModelData owner) {
		this.index = index;
		this.id = id;
		this.name = name;
		this.parentId = parentId;
		this.owner = owner;
	}

	/** Copies the name, matrices and alterations; links and vertices are set by the caller. */
	public Bone(Bone src, SmdModelData owner) {
		this(src.index, src.id, src.name, src.parentId, owner);
		this.alterations = new BoneAlterations(src.alterations.xloc, src.alterations.yloc, src.alterations.zloc,
				src.alterations.xrot, src.alterations.yrot, src.alterations.zrot);
		this.restLocal = src.restLocal.clone();
		this.rest = src.rest.clone();
		this.restInverse = src.restInverse.clone();
		this.modified = src.modified.clone();
	}

	/** Sets the rest pose from a skeleton line (position, then x/y/z rotation in radians). */
	void setRest(float px, float py, float pz, float rx, float ry, float rz) {
		restLocal = fromPosRot(px, py, pz, rx, ry, rz);
		rest = restLocal.clone();
	}

	void addVertex(DeformVertex vertex, float weight) {
		verts.merge(vertex, weight, Float::sum);
	}

	/** Carries the rest matrices from this bone down to every descendant. */
	public void reformChildren() {
		if (parent == null)
			rest = restLocal.clone();
		for (Bone child : children) {
			child.rest = mul(rest, child.restLocal);
			child.reformChildren();
		}
	}

	public void invertRestMatrix() {
		restInverse = invertRigid(rest);
	}

	/**
	 * Poses this bone and its descendants: the current animation frame (or the rest pose when the
	 * animation has no entry for this bone), then the alterations, under the parent's pose.
	 */
	public void setModified() {
		float[] local = null;
		if (owner.currentAnim != null)
			local = owner.currentAnim.getFrameMatrix(index);
		if (local == null)
			local = restLocal;
		BoneAlterations a = alterations;
		if (a.xloc != 0 || a.yloc != 0 || a.zloc != 0 || a.xrot != 0 || a.yrot != 0 || a.zrot != 0)
			local = mul(local, fromPosRot(a.xloc, a.yloc, a.zloc, a.xrot, a.yrot, a.zrot));
		modified = parent == null ? local.clone() : mul(parent.modified, local);
		for (Bone child : children)
			child.setModified();
	}

	/** Adds this bone's move (pose times inverse rest) to each of its weighted vertices. */
	public void applyModified() {
		float[] change = mul(modified, restInverse);
		for (Map.Entry<DeformVertex, Float> entry : verts.entrySet())
			entry.getKey().addChange(change, entry.getValue());
	}

	@Override
	public float setValue(float value, EnumGeomData data) {
		switch (data) {
			case xloc -> alterations.xloc = value;
			case yloc -> alterations.yloc = value;
			case zloc -> alterations.zloc = value;
			case xrot -> alterations.xrot = value;
			case yrot -> alterations.yrot = value;
			case zrot -> alterations.zrot = value;
		}
		return value;
	}

	@Override
	public float getValue(EnumGeomData data) {
		return switch (data) {
			case xloc -> alterations.xloc;
			case yloc -> alterations.yloc;
			case zloc -> alterations.zloc;
			case xrot -> alterations.xrot;
			case yrot -> alterations.yrot;
			case zrot -> alterations.zrot;
		};
	}

	// ---- row-major 4x4 matrix helpers ----

	static float[] identity() {
		return new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
	}

	/** Translation times Rz * Ry * Rx, the order SMD angles are given in. */
	static float[] fromPosRot(float px, float py, float pz, float rx, float ry, float rz) {
		float cx = (float) Math.cos(rx), sx = (float) Math.sin(rx);
		float cy = (float) Math.cos(ry), sy = (float) Math.sin(ry);
		float cz = (float) Math.cos(rz), sz = (float) Math.sin(rz);
		return new float[] {
			cy * cz, sx * sy * cz - cx * sz, cx * sy * cz + sx * sz, px,
			cy * sz, sx * sy * sz + cx * cz, cx * sy * sz - sx * cz, py,
			-sy,     sx * cy,                cx * cy,                pz,
			0, 0, 0, 1
		};
	}

	static float[] mul(float[] a, float[] b) {
		float[] r = new float[16];
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++)
				r[row * 4 + col] = a[row * 4] * b[col] + a[row * 4 + 1] * b[4 + col]
						+ a[row * 4 + 2] * b[8 + col] + a[row * 4 + 3] * b[12 + col];
		return r;
	}

	/** Inverse of a rotation plus translation (SMD bones carry no scale). */
	static float[] invertRigid(float[] m) {
		float[] r = identity();
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				r[row * 4 + col] = m[col * 4 + row];
		for (int row = 0; row < 3; row++)
			r[row * 4 + 3] = -(r[row * 4] * m[3] + r[row * 4 + 1] * m[7] + r[row * 4 + 2] * m[11]);
		return r;
	}
}
