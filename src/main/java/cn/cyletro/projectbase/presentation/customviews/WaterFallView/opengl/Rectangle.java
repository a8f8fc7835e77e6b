/*
 * Draws one axis-aligned quad with the shared flat-colour shader. The vertex data are fixed at
 * construction. On each frame, draw asks its OnDrawListener for a vertical offset and a colour, so
 * a listener must be set before draw, and GLWaterFallGlobal.init must already have run.
 */
package cn.cyletro.projectbase.presentation.customviews.WaterFallView.opengl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Rectangle {
    OnDrawListener listener;
    private FloatBuffer mVertexBuffer;

    private float left;
    private float top;
    private float width;
    private float height;

    public Rectangle(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        initVertexData();
    }

    public void setDrawListener(OnDrawListener listener) {
        this.listener = listener;
    }

    public void initVertexData() {
        // The corner order top-left, bottom-left, bottom-right, top-right matches the shared index
        // buffer; top - height is the bottom edge.
        float vertices[] = new float[]{
                left, top, 0,
                left, top - height, 0,
                left + width, top - height, 0,
                left + width, top, 0
        };

        // Four bytes per float, in native byte order, as GL expects for client-side vertex arrays.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());

        mVertexBuffer = vbb.asFloatBuffer();
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);
    }

    public void draw(long ticksFirstInView) {
        GLES20.glUseProgram(GLWaterFallGlobal.mProgram);

        // A zero-angle rotation resets the shared model matrix to identity, so the translation
        // below does not add to the previous quad's offset.
        Matrix.setRotateM(GLWaterFallGlobal.mMMatrix, 0, 0, 0, 1, 0.0f);
        Matrix.translateM(GLWaterFallGlobal.mMMatrix, 0, 0, listener.getYOffset(ticksFirstInView), 0);
        //将最终变换矩阵传入渲染管线
        GLES20.glUniformMatrix4fv(GLWaterFallGlobal.muMVPMatrixHandle, 1, false,
                GLWaterFallGlobal.getFinalMatrix(GLWaterFallGlobal.mMMatrix), 0);
        GLES20.glVertexAttribPointer(GLWaterFallGlobal.maPositionHandle, 3,
                GLES20.GL_FLOAT, false,
                0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(GLWaterFallGlobal.maPositionHandle);

        //将矩形的统一颜色传入渲染管线
        GLES20.glUniform4fv(GLWaterFallGlobal.maColorHandle, 1, listener.getColor(), 0);

        // Six unsigned-byte indices from the shared buffer form the quad's two triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_BYTE, GLWaterFallGlobal.mRectangleIndexBuffer);
    }

    public interface OnDrawListener {
        //根据已播放offset计算顶点的Y偏移
        float getYOffset(long ticksFirstInView);

        float[] getColor();
    }
}
