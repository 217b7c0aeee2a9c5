/*
 * Checks the sample size ImageUtils.calculateInSampleSize returns for a 96 by 96 request when it
 * is given only an image's outer dimensions.
 */
package nr.images;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

	private static int sampleSize(int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return ImageUtils.calculateInSampleSize(options, 96, 96);
	}

	@Test
	public void sampleSizeHalvesWhileBothSidesStayAboveTheRequest() {
		// 4000 by 3000 is expected to halve four times to reach 16, while 4000 by 150 stays at 1,
		// so one long side alone does not raise the size here.
		assertEquals(16, sampleSize(4000, 3000));
		assertEquals(1, sampleSize(80, 60));
		assertEquals(1, sampleSize(4000, 150));
		assertEquals(2, sampleSize(400, 200));
	}
}
