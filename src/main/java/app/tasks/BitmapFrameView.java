/*
 * Centres a single wrap-content ImageView inside a FrameLayout and forwards bitmaps to it, so the
 * image sits in the middle of the frame at its own size.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class BitmapFrameView extends FrameLayout {

	public final ImageView imageView;

	public BitmapFrameView(Context ctx) {
		super(ctx);
		imageView = new ImageView(ctx);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
		lp.gravity = Gravity.CENTER;
		addView(imageView, lp);
	}

	public void setImageBitmap(Bitmap bmp) {
		imageView.setImageBitmap(bmp);
	}
}
