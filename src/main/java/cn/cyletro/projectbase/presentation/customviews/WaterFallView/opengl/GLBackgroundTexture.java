package cn.cyletro.projectbase.presentation.customviews.WaterFallView.opengl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The waterfall's background: one plain quad behind the notes (z = -1) covering the whole view,
 * drawn with the shared program of GLWaterFallGlobal, so init() must have run first.
 */
public class GLBackgroundTexture {
    private static final float[] COLOR = {0x20 / 255f, 0x20 / 255f, 0x28 / 255f, 1};

    private final FloatBuffer vertexBuffer;
    private final float[] modelMatrix = new float[16];

    public GLBackgroundTexture(Context context) {
        // The view is 1 unit wide and at most a few units tall; 10 covers any aspect ratio.
        float[] vertices = new float[]{
                0, 10, -1,
                0, 0, -1,
                1, 0, -1,
                1, 10, -1
        };
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        Matrix.setIdentityM(modelMatrix, 0);
    }

    public void drawFrame() {
        GLES20.glUseProgram(GLWaterFallGlobal.mProgram);
        GLES20.glUniformMatrix4fv(GLWaterFallGlobal.muMVPMatrixHandle, 1, false,
                GLWaterFallGlobal.getFinalMatrix(modelMatrix), 0);
        GLES20.glVertexAttribPointer(GLWaterFallGlobal.maPositionHandle, 3,
                GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(GLWaterFallGlobal.maPositionHandle);
        GLES20.glUniform4fv(GLWaterFallGlobal.maColorHandle, 1, COLOR, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_BYTE, GLWaterFallGlobal.mRectangleIndexBuffer);
    }
}
