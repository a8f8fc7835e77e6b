/*
 * Holds, as static fields, the state shared by all waterfall drawing objects: the tick clock, the
 * view and projection matrices, one quad index buffer and the handles of one flat-colour shader
 * program. init must run on the GL thread once a context exists, as the renderer does from
 * onSurfaceCreated, and before any Rectangle draws. Drawing reads mProgram, the handles and
 * mRectangleIndexBuffer. The singleton instance only carries init; all data lives in the static
 * fields.
 */
package cn.cyletro.projectbase.presentation.customviews.WaterFallView.opengl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import cn.cyletro.projectbase.kernel.midiplayer.TickTimeEngine;

import java.nio.ByteBuffer;

public class GLWaterFallGlobal {
    /**
     * Ticks per GL unit of height; the renderer multiplies it by the height/width ratio to get the
     * ticks visible on one screen.
     */
    public static final long TICKS_PER_SCREEN = 19200;
    public static long startTick;
    public static long currentTick;
    public static TickTimeEngine tickTimeEngine = new TickTimeEngine();
    public static float ticksCurScreen;

    private GLWaterFallGlobal() {
    }


    public static GLWaterFallGlobal getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final GLWaterFallGlobal INSTANCE = new GLWaterFallGlobal();
    }

    public static float[] mProjMatrix = new float[16];
    public static float[] mVMatrix = new float[16];
    public static float[] mMMatrix = new float[16];

    public static float[] getFinalMatrix(float[] spec) {
        // Returns a fresh array on each call, computed as projection × view × spec, so spec is
        // applied to each vertex first.
        float[] mMVPMatrix = new float[16];
        float[] mVSpecMatrix = new float[16];
        Matrix.multiplyMM(mVSpecMatrix, 0, mVMatrix, 0, spec, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mVSpecMatrix, 0);
        return mMVPMatrix;
    }

    public static ByteBuffer mRectangleIndexBuffer;

    protected void initColorData() {
        // Two triangles, 0-1-2 and 0-2-3, cover the quad whose corners Rectangle stores in the
        // order top-left, bottom-left, bottom-right, top-right.
        byte indexBufferData[] = new byte[]{//0,1,2,3 四个顶点的索引
                0, 1, 2, 0, 2, 3
        };
        mRectangleIndexBuffer = ByteBuffer.allocateDirect(indexBufferData.length);
        mRectangleIndexBuffer.put(indexBufferData);
        // Rewinds the buffer so glDrawElements reads the indices from the start.
        mRectangleIndexBuffer.position(0);
    }

    private static final String vertexShaderCode =
            // This matrix member variable provides a hook to manipulate
            // the coordinates of the objects that use this vertex shader
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 aPosition;" +
                    "void main() {" +
                    // The matrix must be included as a modifier of gl_Position.
                    // Note that the uMVPMatrix factor *must be first* in order
                    // for the matrix multiplication product to be correct.
                    "  gl_Position = uMVPMatrix * aPosition;" +
                    "}";
    private static final String fragmentShaderCode =
            "precision lowp float;" +
                    "uniform vec4 aColor;" +
                    "void main() {" +
                    "  gl_FragColor = aColor;" +
                    "}";
    public static int mProgram;
    public static int muMVPMatrixHandle;
    public static int maPositionHandle;
    public static int maColorHandle;

    protected void initShader() {
        //加载顶点着色器的脚本内容
        mProgram = ShaderUtil.createProgram(vertexShaderCode, fragmentShaderCode);
        //获取程序中顶点位置属性引用  
        maPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");

        //获取程序中颜色属性引用  
        maColorHandle = GLES20.glGetUniformLocation(mProgram, "aColor");

        //获取程序中总变换矩阵引用  
        muMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
    }

    public void init() {
        initColorData();
        initShader();
    }
}
