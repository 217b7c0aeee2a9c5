/*
 * Draws a rotating pie chart with OpenGL ES 2.0 on the GL thread. On surface creation it loads the
 * PieChart model data and sets the clear color, camera, face culling and depth testing. On surface
 * change it sets the viewport and perspective projection. Each frame multiplies projection by view
 * into mvpMatrix and moves the light into eye space. The chart is built on the first frame after
 * percentages arrive; later frames draw it, then rotate the view for the next one. setPercentages
 * and onDrawFrame share model and percentages under the object lock. compileShader and linkProgram
 * are static helpers that throw on failure.
 */
package nr.views;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import nr.pie.PieChart;

public class SceneRenderer implements GLSurfaceView.Renderer {

	private float[] modelMatrix = new float[16];
	private float[] viewMatrix = new float[16];
	private float[] projectionMatrix = new float[16];
	private float[] tempMatrix = new float[16];

	/**
	 * Light position in world coordinates; w of 1 marks a point rather than a direction.
	 */
	private float[] lightPosition = new float[] { 0.0f, 4.0f, 2.5f, 1.0f };
	private float[] lightPositionEye = new float[4];

	/**
	 * Holds projection times view only, with no separate model transform.
	 */
	float[] mvpMatrix = new float[16];

	Context context;
	double[] percentages;

	public SceneRenderer(Context context) {
		this.context = context;

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		log("onSurface created");
		PieChart.initModel(context);
		GLES20.glClearColor(0.98f, 0.98f, 0.98f, 1.0f);
		updateCamera();
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		updateProjection(width, height);
	}

	long startTime = -1;
	long frameTime = -1;
	int frameCount = 0;
	PieChart model;

	@Override
	public synchronized void onDrawFrame(GL10 gl) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
		// Uses the current view, so the light stays fixed in the world while the camera turns.
		Matrix.multiplyMV(lightPositionEye, 0, viewMatrix, 0, lightPosition, 0);
		if (model != null) {
			model.draw(mvpMatrix, viewMatrix, lightPositionEye);
			// one full turn every 10 seconds
			float angle = ((int) (SystemClock.uptimeMillis() % 10000L)) * (360f/10000f);
			// The view is reset and then rotated about Y, so the angle does not pile up; the new
			// view takes effect on the next frame.
			updateCamera();
			Matrix.rotateM(viewMatrix, 0, angle, 0f, 1f, 0f);
		}
		else if (model == null && percentages != null) {
			model = new PieChart(context, percentages);
			model.draw(mvpMatrix, viewMatrix, lightPositionEye);
		}
	}

	public void updateProjection(int width, int height) {
		// A 1080 by 1920 surface gives a ratio of 0.5625, with the near plane at 1 and the far
		// plane at 20.
		float ratio = (float) width / height;
		Matrix.frustumM(projectionMatrix, 0, -ratio, ratio, -1, 1, 1, 20);
	}

	public static int compileShader(int type, String shaderSource) {
		int shaderId = GLES20.glCreateShader(type);
		if (shaderId != 0) {
			GLES20.glShaderSource(shaderId, shaderSource);
			GLES20.glCompileShader(shaderId);
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS,
					compileStatus, 0);
			if (compileStatus[0] == 0) {
				// If it failed, delete the shader object.
				log(GLES20.glGetShaderInfoLog(shaderId));
				GLES20.glDeleteShader(shaderId);
				shaderId = 0;
			}
		}
		// This catches both a failed glCreateShader, which returns 0, and a failed compile.
		if (shaderId == 0) {
			throw new RuntimeException("Unable to create shader !!! ====> " + shaderSource);
		}
		return shaderId;
	}

	/**
	 * The body is empty, so messages passed here are dropped.
	 */
	static void log(String message) {
	}

	public static int linkProgram(int vertexShaderId, int fragmentShaderId) {

		// Create a new program object.
		int programId = GLES20.glCreateProgram();

		if (programId != 0) {
			// Bind the vertex shader to the program.
			GLES20.glAttachShader(programId, vertexShaderId);

			// Bind the fragment shader to the program.
			GLES20.glAttachShader(programId, fragmentShaderId);

			// Link the two shaders together into a program.
			GLES20.glLinkProgram(programId);

			// Get the link status.
			final int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus,
					0);

			// If the link failed, delete the program.
			if (linkStatus[0] == 0) {

				GLES20.glDeleteProgram(programId);
				programId = 0;
			}
		}

		// This catches both a failed glCreateProgram and a failed link.
		if (programId == 0) {
			throw new RuntimeException("Error creating program.");
		}

		return programId;
	}

	void updateCamera() {

		// Camera at (0, 3, 4.5) looking at the origin, with Y as up.
		Matrix.setLookAtM(viewMatrix, 0, 0, 3, 4.5f, 0, 0, 0, 0, 1, 0);

	}

	/**
	 * Clearing model forces the next frame to rebuild from percentages. Synchronized with
	 * onDrawFrame, so a frame never builds the model between the two writes.
	 */
	synchronized void setPercentages(double[] percentages) {
		this.model = null;
		this.percentages = percentages;
	}
}
