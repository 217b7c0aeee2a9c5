/*
 * Hosts an OpenGL ES 2.0 surface drawn by a SceneRenderer and passes pie percentages to it; the
 * client version is set before setRenderer, which the surface requires.
 */
package nr.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class NRGLView extends GLSurfaceView {

	private SceneRenderer renderer;
	Context context;

	public NRGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NRGLView(Context context) {
		super(context);
		init(context);
	}

	void init(Context context) {
		setEGLContextClientVersion(2);
		renderer = new SceneRenderer(context);
		setRenderer(renderer);
		this.context = context;
	}

	public void setPercent(double[] percent) {
		renderer.setPercentages(percent);
	}

}
