/*
 * Shares the finished picture. onClick draws the host fragment's adsContainer view into an ARGB
 * bitmap and inserts a PNG entry into the external media store. It writes the bitmap into that
 * entry, then opens a chooser for a send intent that carries the entry's URI. The host is stored
 * as Object and cast on every click, so it must be a PaintDoneFragment.
 */
package app.dialog;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.paint.PaintDoneFragment;
import app.ui.BaseBindingFragment;

import java.io.OutputStream;

/**
 * The done dialog's share button: hands the framed picture, with its labels, to another app.
 */
public final class ActionClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		// Kind 1, the only one in use, expects a PaintDoneFragment host.
		PaintDoneFragment fragment = (PaintDoneFragment) this.host;
		View picture = fragment.binding.adsContainer;
		// The size is taken from the laid-out view, so the view must already be measured;
		// createBitmap rejects a width or height of zero.
		Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
		picture.draw(new Canvas(bitmap));

		// Other apps read the picture through the media store, the one place they are allowed to.
		ContentResolver resolver = fragment.requireActivity().getContentResolver();
		ContentValues values = new ContentValues();
		// The current time in milliseconds gives each share a distinct display name, unless two
		// shares land in the same millisecond.
		values.put(MediaStore.Images.Media.DISPLAY_NAME, String.valueOf(System.currentTimeMillis()));
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		// A null URI means the insert failed, and the click then does nothing.
		if (imageUri == null) {
			return;
		}
		try (OutputStream stream = resolver.openOutputStream(imageUri)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		} catch (Exception writeError) {
			// A failed write deletes the entry just inserted, so no empty image is left in the
			// media store.
			resolver.delete(imageUri, null, null);
			return;
		}

		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/png");
		send.putExtra(Intent.EXTRA_STREAM, imageUri);
		// Lets the receiving app read this one URI without holding a storage permission of its
		// own.
		send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		fragment.startActivity(Intent.createChooser(send, null));
	}

	public final int type;
	public final Object host;

	public ActionClickListener(BaseBindingFragment fragment, int type) {
		this.type = type;
		this.host = fragment;
	}
}
