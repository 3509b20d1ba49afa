/* Stand-in for RongCloud io.rong.message.ImageMessage: an image message body. */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private final Uri imageUri;

    private ImageMessage(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public static ImageMessage obtain(Uri imageUri) {
        return new ImageMessage(imageUri);
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
