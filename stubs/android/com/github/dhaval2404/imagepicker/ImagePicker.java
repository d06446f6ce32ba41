// Stand-in for the image picker library (not served here): it asks the system for an image with
// ACTION_GET_CONTENT through startActivityForResult, so the picked Uri comes back to the
// activity's onActivityResult under the given request code. It does no cropping.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Ignored here; the library crops the picked image.
         */
        public Builder crop() {
            return this;
        }

        public void start(int requestCode) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
        }
    }
}
