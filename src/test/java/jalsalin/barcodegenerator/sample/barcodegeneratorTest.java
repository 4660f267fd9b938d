/*
 * Runs barcodegenerator's subs under Robolectric, against a local BarcodeService started for each
 * test, so that dialogs and views work without a device. Each test calls a generator sub and then
 * polls through result() until an alert dialog appears or the image view gets a background. It
 * then decodes the saved JPEG with ZXing to check the barcode's format and text.
 */
package jalsalin.barcodegenerator.sample;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.widget.*;
import anywheresoftware.b4a.*;
import anywheresoftware.b4a.objects.*;
import com.google.zxing.*;
import com.google.zxing.client.j2se.*;
import com.google.zxing.common.*;
import java.io.File;
import javax.imageio.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class barcodegeneratorTest {
	Activity activity = Robolectric.setupActivity(Activity.class);
	String dir = activity.getExternalFilesDir(null).getPath();
	barcodegenerator generator = new barcodegenerator();
	ImageViewWrapper view = new ImageViewWrapper();

	@Before
	public void start() throws Exception {
		view.setObject(new ImageView(activity));
		generator._initialize(new BA(null, activity, null, null));
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		// Because @Before runs before every test, each test gets its own server.
		generator._serverurl = "http://127.0.0.1:" + barcodeservice.BarcodeService.start(0).getAddress().getPort();
	}

	String result() throws Exception {
		AlertDialog dialog = null;
		// Waits at most 500 rounds of 20 ms, about 10 s. Each round idles the main looper because
		// the stub HTTP client posts its events there. The loop stops early on the first dialog or
		// background.
		for (int i = 0; i < 500 && (dialog = ShadowAlertDialog.getLatestAlertDialog()) == null && view.getObject().getBackground() == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		// Gives an empty string when no dialog appeared within the wait, so a test that expects
		// text fails its assertion rather than throwing.
		return dialog == null ? "" : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
	}

	String read(String fileName) throws Exception {
		Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(ImageIO.read(new File(dir, fileName))))));
		return result.getBarcodeFormat() + " " + result.getText();
	}

	@Test
	public void generateBarcode() throws Exception {
		generator._generatebarcode(view, "qrcode", "", "", "");
		generator._savebarcode(dir, "a.jpg", "", "", "", "", false);
		result();
		assertNotNull(view.getObject().getBackground());
		assertEquals("QR_CODE NULL", read("Barcode.jpg"));
	}

	@Test
	public void saveBarcode() throws Exception {
		generator._savebarcode(dir, "a.jpg", "nosuchtype", "A+B 12", "FFFF00", "0000FF", true);
		assertEquals("Success: a.jpg saved.", result());
		assertEquals("CODE_39 A+B 12", read("a.jpg"));
	}

	@Test
	public void refusedDataIsReported() throws Exception {
		generator._savebarcode(dir, "a.jpg", "EAN-13", "abc", "", "", false);
		assertTrue(result().startsWith("Error: Reason: "));
	}
}
