// Stand-in for B4A's runtime.
package anywheresoftware.b4a.objects;

import android.graphics.*;
import android.graphics.drawable.*;
import android.widget.*;
import anywheresoftware.b4a.keywords.Common.ObjectWrapper;

public class ImageViewWrapper extends ObjectWrapper<ImageView> {
	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}
}
