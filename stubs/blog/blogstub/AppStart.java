/*
 * Starts the app as a device would, under Robolectric, with the blog stand-in serving the sample
 * blog: the manifest's launcher activity opens; on a first launch its sync dialog is answered
 * "synchronize Now" as a user would; once the screen has settled it is drawn to
 * target/welcome-screen.png. Run by the README's start command; not one of the tests.
 */
package blogstub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.miritro.AppHarness;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHarness {

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			settle();
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/welcome-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen of " + activity.getClass().getSimpleName() + " written to target/welcome-screen.png");
	}
}
