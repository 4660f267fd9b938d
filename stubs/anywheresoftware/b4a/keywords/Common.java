// Stand-in for B4A's runtime.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.graphics.*;
import anywheresoftware.b4a.BA;
import java.io.*;

public class Common {
	public static final boolean True = true, False = false;
	public static final Common File = new Common();

	public static class ObjectWrapper<T> {
		T object;

		public T getObject() { return object; }

		public ObjectWrapper<T> setObject(T object) {
			this.object = object;
			return this;
		}
	}

	public String getDirDefaultExternal() { return BA.context.getExternalFilesDir(null).getPath(); }

	public ObjectWrapper<OutputStream> OpenOutput(String dir, String fileName, boolean append) throws IOException {
		return new ObjectWrapper<OutputStream>().setObject(new FileOutputStream(dir + "/" + fileName, append));
	}

	public static ObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) {
		return new ObjectWrapper<Bitmap>().setObject(BitmapFactory.decodeFile(dir + "/" + fileName));
	}

	/**
	 * This shows the dialog and returns at once, unlike B4A's Msgbox, which waits for the user to
	 * close it.
	 */
	public static void Msgbox(String message, String title, BA ba) {
		new AlertDialog.Builder(BA.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}
}
