/*
 * Loads the raw wedge model through PieModel.loadModel and checks the parsed arrays. Each face
 * takes nine floats, every vertex has a normal, and each face is wound so its edge cross product
 * points along the normals. The wedge must reach exactly one degree.
 */
package nr.pie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nrapps.android.storagetree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The raw wedge model as PieModel.loadModel parses it: triangles with a normal on every vertex,
 * facing out, one degree wide.
 */
@RunWith(RobolectricTestRunner.class)
public class PieModelTest {

	@Test
	public void wedgeModelParsesIntoOutwardTriangles() throws Exception {
		// Clearing the static vertices first means an array left over from an earlier load cannot
		// pass the checks.
		PieModel.vertices = null;
		PieModel.loadModel(RuntimeEnvironment.getApplication(), R.raw.piearc);
		float[] v = PieModel.vertices, n = PieModel.normals;
		assertEquals(PieModel.faceCount * 9, v.length);
		assertEquals(v.length, n.length);
		double maxAngle = 0;
		for (int f = 0; f < v.length; f += 9) {
			float[] e1 = { v[f + 3] - v[f], v[f + 4] - v[f + 1], v[f + 5] - v[f + 2] };
			float[] e2 = { v[f + 6] - v[f], v[f + 7] - v[f + 1], v[f + 8] - v[f + 2] };
			float[] cross = { e1[1] * e2[2] - e1[2] * e2[1], e1[2] * e2[0] - e1[0] * e2[2], e1[0] * e2[1] - e1[1] * e2[0] };
			// The cross product of e1 and e2, dotted with each vertex normal, must be positive, so
			// the face turns counter-clockwise when seen from where its normal points.
			for (int k = 0; k < 9; k += 3)
				assertTrue("face " + f / 9 + " is clockwise", cross[0] * n[f + k] + cross[1] * n[f + k + 1] + cross[2] * n[f + k + 2] > 0);
		}
		for (int i = 0; i < v.length; i += 3)
			maxAngle = Math.max(maxAngle, Math.toDegrees(Math.atan2(v[i], v[i + 2])));
		assertEquals(1.0, maxAngle, 1e-4);
	}
}
