/*
 * Click handler shared by two dialogs, with the behaviour chosen by type: 0 only dismisses an
 * EarnSuccessDialog. Any other value saves the PaintDoneFragment's adsContainer view as a PNG into
 * the shared images collection. It inserts a MediaStore entry first, then writes the bitmap into
 * it, and deletes the entry again if there is no bitmap or the write throws. imageUri stays
 * non-null only when each step succeeded, and that decides which toast is shown.
 */
package app.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.paint.PaintDoneFragment;
import app.paintdone.PaintDoneHandler;
import app.ui.BaseBindingFragment;

import com.fenmeto.gachagame.R;

import java.io.OutputStream;

public final class SaveImageClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		switch (this.type) {
		case 0:
			DialogFragment dialog = (EarnSuccessDialog) this.host;
			dialog.dismiss();
			break;
		default:
			PaintDoneFragment fragment = (PaintDoneFragment) this.host;

			// Destroying the cache before building it makes the bitmap reflect the view as it is
			// drawn now, not an earlier cached drawing.
			fragment.binding.adsContainer.setDrawingCacheEnabled(true);
			fragment.binding.adsContainer.destroyDrawingCache();
			fragment.binding.adsContainer.buildDrawingCache();

			ContentResolver resolver = fragment.requireActivity().getContentResolver();

			Bitmap bitmap = fragment.binding.adsContainer.getDrawingCache();

			Uri imageUri = null;
			// The millisecond clock names the file, so two saves get the same name only if they
			// happen in the same millisecond.
			String nameImage = String.valueOf(System.currentTimeMillis());

			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, nameImage);
			values.put(MediaStore.Images.Media.DISPLAY_NAME, nameImage);
			values.put(MediaStore.Images.Media.DESCRIPTION, "");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			// DATE_ADDED is in seconds, hence the division by 1000, while DATE_TAKEN below is in
			// milliseconds.
			values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
			}

			try {
				// A failed insert is ignored and leaves imageUri null, which ends in the
				// save_failed toast.
				imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} catch (Exception insertError) {
			}

			if (imageUri != null) {
				try {
					if (bitmap != null) {
						// try-with-resources closes the stream even when compress throws, before
						// the catch below deletes the entry.
						try (OutputStream stream = resolver.openOutputStream(imageUri)) {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						}
					} else {
						resolver.delete(imageUri, null, null);
						imageUri = null;
					}
				} catch (Exception writeError) {
					// Remove the entry again when the image could not be written.
					resolver.delete(imageUri, null, null);
					imageUri = null;
				}
			}

			if (imageUri != null) {
				imageUri.toString();
			}

			PaintDoneFragment.DoneListener listener = fragment.doneListener;
			// The done listener must be a PaintDoneHandler, because its activity provides the
			// context for the toast.
			Activity activity = ((PaintDoneHandler) listener).activity;
			// The toast tells whether saving succeeded, and the dialog is
			// dismissed either way.
			Toast toast = Toast.makeText(activity, activity.getString(imageUri != null ? R.string.saved : R.string.save_failed), Toast.LENGTH_SHORT);
			toast.show();
			fragment.dismiss();
		}
	}

	public final int type;
	public final Object host;

	public SaveImageClickListener(BaseBindingFragment fragment, int type) {
		this.type = type;
		this.host = fragment;
	}
}
