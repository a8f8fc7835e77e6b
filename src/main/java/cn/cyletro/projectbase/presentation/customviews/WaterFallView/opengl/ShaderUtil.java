/*
 * Builds a GL program from a vertex and a fragment source. loadShader compiles each source, and
 * then both shaders are attached and linked. When any step yields 0, the whole call returns 0, and
 * compile and link failures are logged through LogKit with GL's info log.
 */
package cn.cyletro.projectbase.presentation.customviews.WaterFallView.opengl;

import android.opengl.GLES20;

import com.altevan.basekit.LogKit;

/**
 * Compiles and links GLSL ES shader programs. Needs a current GL context.
 */
public class ShaderUtil {

    /**
     * Returns the linked program, or 0 when a shader does not compile or the program does not
     * link (the reason is logged).
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // The vertex shader has already compiled, so it is deleted here so that it does not
            // stay allocated in the context.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // The link status has to be queried explicitly, because glLinkProgram reports nothing by
        // itself; a failed program is deleted before returning 0.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            LogKit.e("Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        // The shader objects stay attached to the returned program.
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A compile status of 0 means failure; the info log is read before glDeleteShader, because
        // it cannot be read from a deleted shader.
        if (compiled[0] == 0) {
            LogKit.e("Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
