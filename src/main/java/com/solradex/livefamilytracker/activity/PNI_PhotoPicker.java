package com.solradex.livefamilytracker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.DialogPhotoPickerBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The photo picker dialog of sign up and the profile: btnCamera takes a picture with the camera
 * app, btnGallery picks one from the gallery. The activity hands its onActivityResult to getImage,
 * which returns the picture as a data: URI string (there is no file store); Glide loads it as is.
 */
class PNI_PhotoPicker {

    private static final String TAG = "PhotoPicker";
    private static final int REQUEST_CAMERA = 501;
    private static final int REQUEST_GALLERY = 502;
    // Longest side of the stored picture in pixels, so the string stays small.
    private static final int MAX_SIZE = 300;

    private final Dialog dialog;

    PNI_PhotoPicker(Activity activity) {
        DialogPhotoPickerBinding dialogBinder = DialogPhotoPickerBinding.inflate(activity.getLayoutInflater());
        dialog = new Dialog(activity, R.style.MaterialDialogSheet);
        dialog.setContentView(dialogBinder.getRoot());
        dialogBinder.btnCamera.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        });
        dialogBinder.btnGallery.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        });
    }

    void show() {
        dialog.show();
    }

    /**
     * Returns the picked picture, scaled down and JPEG-compressed, as a "data:image/jpeg;base64,..."
     * URI; null when the result is not the picker's, was cancelled or could not be read.
     */
    static String getImage(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA) {
            // Without EXTRA_OUTPUT the camera app returns a thumbnail in the "data" extra.
            bitmap = data.getParcelableExtra("data");
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.i(TAG, "getImage: " + e.getMessage());
            }
        }
        if (bitmap == null) {
            return null;
        }

        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIZE) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIZE / longest, bitmap.getHeight() * MAX_SIZE / longest, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
