/*
 * Turns stored per-axis angles in degrees into axis-angle rotation matrices and applies them to
 * the current GL matrix through GlStateManager. Callers first set angles with rotateX, rotateY and
 * rotateZ, which overwrite any earlier value instead of adding to it. They then call
 * applyRotation, which applies the X, Y and Z rotations in that order and skips any angle that is
 * exactly zero.
 */
package syrizo.roleplayassist.client.renderer.smd;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import net.minecraft.client.renderer.GlStateManager;

public class RotationHelper {

    private float[] rotationVector = {0.0f, 0.0f, 0.0f};
    private float angleX = 0.0f;
    private float angleY = 0.0f;
    private float angleZ = 0.0f;

    /**
     * Rodrigues rotation about the unit axis (x, y, z); for axis (1, 0, 0) at 90 degrees, s=1 and
     * c=0 give the rows {1,0,0}, {0,0,-1}, {0,1,0}.
     */
    private float[][] rotationMatrix(float angle, float x, float y, float z) {
        float s = (float) Math.sin(Math.toRadians(angle));
        float c = (float) Math.cos(Math.toRadians(angle));

        return new float[][]{
            {x * x * (1 - c) + c, x * y* (1 - c) - z * s, x * z * (1 - c) + y * s},
            {y * x * (1 - c) + z * s, y * y * (1 - c) + c, y * z * (1 - c) - x * s},
            {z * x * (1 - c) - y * s, z * y* (1 - c) + x * s, z * z * (1 - c) + c}
        };
    }

    public void rotateX(float angle) {
        angleX = angle;
    }

    public void rotateY(float angle) {
        angleY = angle;
    }

    public void rotateZ(float angle) {
        angleZ = angle;
    }

    public void applyRotation() {
        if(angleX != 0.0f) {
            float[][] rotationMatrixX = rotationMatrix(angleX, 1.0f, 0.0f, 0.0f);
            applyMatrix(rotationMatrixX);
        }

        if(angleY != 0.0f) {
            float[][] rotationMatrixY = rotationMatrix(angleY, 0.0f, 1.0f, 0.0f);
            applyMatrix(rotationMatrixY);
        }

        if(angleZ != 0.0f) {
            float[][] rotationMatrixZ = rotationMatrix(angleZ, 0.0f, 0.0f, 1.0f);
            applyMatrix(rotationMatrixZ);
        }
    }

    // Writes the 3x3 rotation as a column-major 4x4 matrix and multiplies it onto the current GL matrix
    private void applyMatrix(float[][] matrix) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(16 * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(new float[]{
            matrix[0][0], matrix[1][0], matrix[2][0], 0.0f,
            matrix[0][1], matrix[1][1], matrix[2][1], 0.0f,
            matrix[0][2], matrix[1][2], matrix[2][2], 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f
        });
        // Rewinds the buffer to position zero so that all sixteen written floats are read from the
        // start.
        buffer.flip();
        GlStateManager.func_179110_a(buffer);
    }
}
