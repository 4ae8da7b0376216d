package syrizo.roleplayassist.client.renderer.smd;

/**
 * A mesh vertex that bones can move. The base position and normal come from the SMD file (bind
 * pose); each animate() pass resets the accumulators, every bone adds its weighted transform, and
 * applyChange() commits the result to the current position and normal.
 */
public class DeformVertex {

	/** Index of this vertex in SmdModelData.verts. */
	public final int id;

	public final float x, y, z;
	public final float nx, ny, nz;

	public float curX, curY, curZ;
	public float curNX, curNY, curNZ;

	private float accX, accY, accZ;
	private float accNX, accNY, accNZ;
	private float accWeight;

	public DeformVertex(int id, float x, float y, float z, float nx, float ny, float nz) {
		this.id = id;
		this.x = x; this.y = y; this.z = z;
		this.nx = nx; this.ny = ny; this.nz = nz;
		this.curX = x; this.curY = y; this.curZ = z;
		this.curNX = nx; this.curNY = ny; this.curNZ = nz;
	}

	/** Copies the base and current state; the accumulators start empty. */
	public DeformVertex(DeformVertex src) {
		this(src.id, src.x, src.y, src.z, src.nx, src.ny, src.nz);
		this.curX = src.curX; this.curY = src.curY; this.curZ = src.curZ;
		this.curNX = src.curNX; this.curNY = src.curNY; this.curNZ = src.curNZ;
	}

	/** Clears the accumulated deformation before the bones are applied. */
	public void reset() {
		accX = 0; accY = 0; accZ = 0;
		accNX = 0; accNY = 0; accNZ = 0;
		accWeight = 0;
	}

	/**
	 * Adds the base position and normal moved by the given row-major 4x4 matrix, times weight.
	 */
	void addChange(float[] m, float weight) {
		accX += weight * (m[0] * x + m[1] * y + m[2] * z + m[3]);
		accY += weight * (m[4] * x + m[5] * y + m[6] * z + m[7]);
		accZ += weight * (m[8] * x + m[9] * y + m[10] * z + m[11]);
		accNX += weight * (m[0] * nx + m[1] * ny + m[2] * nz);
		accNY += weight * (m[4] * nx + m[5] * ny + m[6] * nz);
		accNZ += weight * (m[8] * nx + m[9] * ny + m[10] * nz);
		accWeight += weight;
	}

	/**
	 * Commits the accumulated change. Weights are divided by their sum; a vertex no bone touched
	 * returns to its base position.
	 */
	public void applyChange() {
		if (accWeight <= 0) {
			curX = x; curY = y; curZ = z;
			curNX = nx; curNY = ny; curNZ = nz;
			return;
		}
		curX = accX / accWeight;
		curY = accY / accWeight;
		curZ = accZ / accWeight;
		float len = (float) Math.sqrt(accNX * accNX + accNY * accNY + accNZ * accNZ);
		if (len > 0) {
			curNX = accNX / len; curNY = accNY / len; curNZ = accNZ / len;
		}
	}
}
